// Stands in for the Taobao open platform: a client that answers from a local catalogue instead of the platform.
package com.taobao.api;

import com.taobao.api.standin.Catalogue;
import com.taobao.api.standin.StandInPlatform;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * serverUrl names the catalogue ("classpath:taobao/catalogue.txt" or a "file:" URL); it is read on
 * the first call. A catalogue that cannot be read fails every call with an ApiException, as an
 * unreachable server would. A blank app key gets an error response.
 */
public class DefaultTaobaoClient implements TaobaoClient {

	public static final String ERROR_INVALID_APP_KEY = "invalid-app-key";

	private static final Log log = LogFactory.getLog(DefaultTaobaoClient.class);

	private final String serverUrl;

	private final String appKey;

	private volatile StandInPlatform platform;

	public DefaultTaobaoClient(String serverUrl, String appKey) {
		this.serverUrl = serverUrl;
		this.appKey = appKey;
	}

	public <T extends TaobaoResponse> T execute(TaobaoRequest<T> request) throws ApiException {
		String method = request.getApiMethodName();
		StandInPlatform answering = getPlatform();
		T response;
		if (appKey == null || appKey.trim().isEmpty()) {
			try {
				response = request.getResponseClass().newInstance();
			} catch (Exception e) {
				throw new ApiException("cannot create response " + request.getResponseClass().getName(), e);
			}
			response.setErrorCode(ERROR_INVALID_APP_KEY);
			response.setMsg("Invalid app key");
		} else {
			response = answering.answer(method, request.getTextParams(), request.getResponseClass());
		}
		if (log.isDebugEnabled()) {
			log.debug(method + " " + request.getTextParams() + " by app key " + appKey
					+ (response.isSuccess() ? " answered" : " failed: " + response.getErrorCode() + " "
							+ response.getMsg()));
		}
		return response;
	}

	private StandInPlatform getPlatform() throws ApiException {
		StandInPlatform current = platform;
		if (current == null) {
			synchronized (this) {
				current = platform;
				if (current == null) {
					try {
						current = new StandInPlatform(Catalogue.load(serverUrl));
					} catch (IOException e) {
						throw new ApiException("cannot read the catalogue " + serverUrl + ": " + e.getMessage(), e);
					}
					platform = current;
				}
			}
		}
		return current;
	}
}
