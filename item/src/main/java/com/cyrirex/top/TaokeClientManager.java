/*
 * Builds one VIP taoke client on the first getVIPTaokeClient call and returns that same instance
 * afterwards. The setters must run before that call, since later changes to serverUrl, appKey or
 * nick never reach the built client.
 */
package com.cyrirex.top;

import com.taobao.api.DefaultTaobaoClient;

/**
 * The VIP taoke client: app key appKey on serverUrl, bound to nick.
 */
public class TaokeClientManager {

	private String serverUrl;

	private String appKey;

	private String nick;

	private NickBindedClient vipClient;

	public synchronized NickBindedClient getVIPTaokeClient() {
		if (vipClient == null) {
			vipClient = new NickBindedClient(new DefaultTaobaoClient(serverUrl, appKey), appKey, nick);
		}
		return vipClient;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}
}
