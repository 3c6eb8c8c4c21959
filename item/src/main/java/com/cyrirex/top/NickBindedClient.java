package com.cyrirex.top;

import com.taobao.api.ApiException;
import com.taobao.api.TaobaoClient;
import com.taobao.api.TaobaoRequest;
import com.taobao.api.TaobaoResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A Taobao client bound to one app key and one seller nick.
 */
public class NickBindedClient {
	private static final Log log = LogFactory.getLog(NickBindedClient.class);

	private final TaobaoClient taobaoClient;

	private final String appKey;

	private final String nick;

	public NickBindedClient(TaobaoClient taobaoClient, String appKey, String nick) {
		this.taobaoClient = taobaoClient;
		this.appKey = appKey;
		this.nick = nick;
	}

	/**
	 * Returns the response the request names; an unsuccessful answer is returned as it is (and
	 * logged), only a failed call throws.
	 */
	public <T extends TaobaoResponse> T execute(TaobaoRequest<T> request) throws ApiException {
		T response = taobaoClient.execute(request);
		if (!response.isSuccess()) {
			log.info("taobao api " + request.getApiMethodName() + " answered code:" + response.getErrorCode()
					+ ", msg:" + response.getMsg() + ", appKey:" + appKey + ", nick:" + nick);
		}
		return response;
	}
}
