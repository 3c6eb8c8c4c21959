package com.cyrirex.top;

import com.jd.open.api.sdk.DefaultJdClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * One JD client per app key of appKeys (comma-separated), all on serverUrl; each call to
 * getOneJDClient takes the next one in turn. Clients are built on first use.
 */
public class JDClientManager {
	private static final Log log = LogFactory.getLog(JDClientManager.class);

	private String serverUrl;

	private String appKeys;

	private volatile List<Tf8JDClient> clients;

	private final AtomicInteger next = new AtomicInteger();

	public Tf8JDClient getOneJDClient() {
		List<Tf8JDClient> current = getClients();
		int index = (next.getAndIncrement() & Integer.MAX_VALUE) % current.size();
		return current.get(index);
	}

	private List<Tf8JDClient> getClients() {
		List<Tf8JDClient> current = clients;
		if (current == null) {
			synchronized (this) {
				current = clients;
				if (current == null) {
					current = buildClients();
					clients = current;
				}
			}
		}
		return current;
	}

	private List<Tf8JDClient> buildClients() {
		if (StringUtils.isBlank(serverUrl)) {
			throw new IllegalStateException("JDClientManager: serverUrl is not set");
		}
		List<Tf8JDClient> built = new ArrayList<Tf8JDClient>();
		for (String appKey : StringUtils.split(StringUtils.defaultString(appKeys), ',')) {
			String key = appKey.trim();
			if (key.length() > 0) {
				built.add(new Tf8JDClient(new DefaultJdClient(serverUrl.trim(), key), key));
			}
		}
		if (built.isEmpty()) {
			throw new IllegalStateException("JDClientManager: appKeys is empty");
		}
		log.info("JDClientManager: " + built.size() + " clients on " + serverUrl);
		return Collections.unmodifiableList(built);
	}

	public String getServerUrl() {
		return serverUrl;
	}

	/** Takes effect for clients built afterwards. */
	public synchronized void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
		this.clients = null;
	}

	public String getAppKeys() {
		return appKeys;
	}

	public synchronized void setAppKeys(String appKeys) {
		this.appKeys = appKeys;
		this.clients = null;
	}
}
