/*
 * Posts spider tasks without blocking the caller. executeAsyn wraps a request in a task on a fixed
 * pool of two daemon threads with a bounded queue. Each worker runs send, which flattens the
 * request through toParams and toFormBody, POSTs it to serverUrl and drains the reply. The
 * executor and serverUrl are the only state the threads share. setServerUrl has to come before
 * tasks run, and destroy ends the pool so that later executeAsyn calls are only logged.
 */
package com.cyrirex.common.product.task;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sends spider tasks to the spider at serverUrl, each as one form POST
 * (application/x-www-form-urlencoded, UTF-8) with the fields taskType, itemId, sellerNick,
 * account, source, mandatory, withPolicy (null fields left out). Sending runs on a small pool of
 * daemon threads; failures are logged, never thrown to the caller.
 */
public class SpiderTaskClient {
	private static final Log log = LogFactory.getLog(SpiderTaskClient.class);

	private static final String CHARSET = "UTF-8";
	private static final int POOL_SIZE = 2;
	/** Tasks waiting beyond this are dropped (and logged) so a dead spider cannot fill the heap. */
	private static final int QUEUE_CAPACITY = 10000;

	/**
	 * Read by every send rather than once, so a later change applies to tasks sent after it; a
	 * send while it is unset fails inside send and is logged there.
	 */
	private String serverUrl;
	/**
	 * Both are in milliseconds, so a stalled spider blocks a worker for at most 3 s on connecting
	 * and 5 s on any one read.
	 */
	private static final int CONNECT_TIMEOUT = 3000;
	private static final int READ_TIMEOUT = 5000;

	private final ExecutorService executor;

	public SpiderTaskClient() {
		// Numbers the threads for their names, spider-task-1 and spider-task-2; daemon threads do
		// not keep the JVM alive.
		final AtomicInteger threadNo = new AtomicInteger();
		ThreadFactory threadFactory = new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "spider-task-" + threadNo.incrementAndGet());
				thread.setDaemon(true);
				return thread;
			}
		};
		// Core and maximum are both 2, so the keep-alive of 0 never drops a thread. Once 2 tasks
		// are running and 10000 are waiting, the next execute throws RejectedExecutionException.
		executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 0L, TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue<Runnable>(QUEUE_CAPACITY), threadFactory);
	}

	/**
	 * Queues the request and returns at once.
	 */
	public void executeAsyn(final SpiderTaskRequest request) {
		try {
			// After destroy has shut the executor down, execute throws the same rejection, so that
			// case is also logged here.
			executor.execute(new Runnable() {
				@Override
				public void run() {
					send(request);
				}
			});
		} catch (RejectedExecutionException e) {
			log.error("spider task not queued (queue full or client closed): " + request);
		}
	}

	private void send(SpiderTaskRequest request) {
		HttpURLConnection conn = null;
		try {
			// The body is encoded before connecting so that its byte length is known for the
			// fixed-length mode below.
			byte[] body = toFormBody(request).getBytes(CHARSET);
			conn = (HttpURLConnection) new URL(serverUrl).openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=" + CHARSET);
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
			// Asking for the code sends the request and reads the reply status; status / 100 != 2
			// picks anything outside 200 to 299, e.g. 302 gives 3.
			int status = conn.getResponseCode();
			if (status / 100 != 2) {
				log.error("spider answered " + status + " to task " + request);
				// getErrorStream may return null, which drain accepts.
				drain(conn.getErrorStream());
			} else {
				drain(conn.getInputStream());
				if (log.isDebugEnabled()) {
					log.debug("spider task sent: " + request);
				}
			}
		} catch (Exception e) {
			log.error("spider task send failed to " + serverUrl + ": " + request, e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * The LinkedHashMap keeps the field order of the body. itemId is checked here because
	 * String.valueOf would turn a null Long into "null", which toFormBody would not skip. The null
	 * strings are skipped later, while the two flags are always sent as "true" or "false".
	 */
	private static Map<String, String> toParams(SpiderTaskRequest request) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("taskType", request.getTaskType());
		if (request.getItemId() != null) {
			params.put("itemId", String.valueOf(request.getItemId()));
		}
		params.put("sellerNick", request.getSellerNick());
		params.put("account", request.getAccount());
		params.put("source", request.getSource());
		params.put("mandatory", String.valueOf(request.isMandatory()));
		params.put("withPolicy", String.valueOf(request.isWithPolicy()));
		return params;
	}

	/**
	 * newSellerInfoTask("abc") gives
	 * taskType=SELLER_INFO&sellerNick=abc&source=taobao&mandatory=false&withPolicy=false, because
	 * itemId and account are absent.
	 */
	private static String toFormBody(SpiderTaskRequest request) throws UnsupportedEncodingException {
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, String> entry : toParams(request).entrySet()) {
			if (entry.getValue() == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
					.append(URLEncoder.encode(entry.getValue(), CHARSET));
		}
		return sb.toString();
	}

	/**
	 * Reads the reply to its end in 512-byte chunks and closes the stream even if a read fails.
	 */
	private static void drain(InputStream in) throws IOException {
		if (in == null) {
			return;
		}
		try {
			byte[] buf = new byte[512];
			while (in.read(buf) != -1) {
				// discard
			}
		} finally {
			in.close();
		}
	}

	/**
	 * Stops taking tasks and gives queued ones a short time to finish.
	 */
	public void destroy() {
		// Later submissions are rejected, while tasks already queued keep running.
		executor.shutdown();
		try {
			// Waits up to 5 s. shutdownNow then interrupts the workers and returns the tasks that
			// never started, whose count is logged.
			if (!executor.awaitTermination(5, TimeUnit.SECONDS)) {
				log.warn("spider task client closed with unsent tasks: "
						+ executor.shutdownNow().size());
			}
		} catch (InterruptedException e) {
			// Gives up waiting, stops the workers and restores the caller's interrupt flag.
			executor.shutdownNow();
			Thread.currentThread().interrupt();
		}
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}
}
