package com.cyrirex.top;

import com.taobao.api.ApiException;
import com.taobao.api.TaobaoClient;
import com.taobao.api.TaobaoRequest;
import com.taobao.api.TaobaoResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A Taobao client bound to one app key and one seller nick; every call is made with the nick's
 * session key (none when it is not set).
 */
public class NickBindedClient {
	private static final Log log = LogFactory.getLog(NickBindedClient.class);

	private final TaobaoClient taobaoClient;

	private final String appKey;

	private final String nick;

	private final String sessionKey;

	public NickBindedClient(TaobaoClient taobaoClient, String appKey, String nick, String sessionKey) {
		if (taobaoClient == null) {
			throw new IllegalArgumentException("taobaoClient is null");
		}
		this.taobaoClient = taobaoClient;
		this.appKey = appKey;
		this.nick = nick;
		this.sessionKey = sessionKey;
	}

	/**
	 * Returns the response the request names; an unsuccessful answer is returned as it is (and
	 * logged), only a failed call throws.
	 */
	public <T extends TaobaoResponse> T execute(TaobaoRequest<T> request) throws ApiException {
		T response = taobaoClient.execute(request, sessionKey);
		if (response == null) {
			throw new ApiException("no response to " + request.getApiMethodName() + ", appKey:" + appKey);
		}
		if (!response.isSuccess() && log.isInfoEnabled()) {
			log.info("taobao api " + request.getApiMethodName() + " answered code:" + response.getErrorCode()
					+ ", msg:" + response.getMsg() + ", params:" + request.getTextParams() + ", appKey:" + appKey
					+ ", nick:" + nick);
		}
		return response;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getNick() {
		return nick;
	}
}
