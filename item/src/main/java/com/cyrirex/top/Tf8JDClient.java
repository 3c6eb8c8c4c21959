package com.cyrirex.top;

import com.jd.open.api.sdk.JdClient;
import com.jd.open.api.sdk.JdException;
import com.jd.open.api.sdk.request.JdRequest;
import com.jd.open.api.sdk.response.AbstractResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A JD open API client bound to one app key.
 */
public class Tf8JDClient {
	private static final Log log = LogFactory.getLog(Tf8JDClient.class);

	private final JdClient jdClient;

	private final String appKey;

	public Tf8JDClient(JdClient jdClient, String appKey) {
		this.jdClient = jdClient;
		this.appKey = appKey;
	}

	/**
	 * Returns the response the request names; an answer with a code other than "0" is returned
	 * as it is (and logged), only a failed call throws.
	 */
	public <T extends AbstractResponse> T execute(JdRequest<T> request) throws JdException {
		T response = jdClient.execute(request);
		if (!"0".equals(response.getCode())) {
			log.info("JD api " + request.getApiMethod() + " answered code:" + response.getCode()
					+ ", msg:" + response.getMsg() + ", params:" + request.getTextParams() + ", appKey:" + appKey);
		}
		return response;
	}
}
