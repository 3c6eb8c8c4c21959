package com.cyrirex.top;

import com.taobao.api.DefaultTaobaoClient;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The VIP taoke client: app key appKey on serverUrl, bound to nick. Built on first use.
 */
public class TaokeClientManager {
	private static final Log log = LogFactory.getLog(TaokeClientManager.class);

	private String serverUrl;

	private String appKey;

	private String nick;

	private String sessionKey;

	private volatile NickBindedClient vipClient;

	public NickBindedClient getVIPTaokeClient() {
		NickBindedClient current = vipClient;
		if (current == null) {
			synchronized (this) {
				current = vipClient;
				if (current == null) {
					if (StringUtils.isBlank(serverUrl)) {
						throw new IllegalStateException("TaokeClientManager: serverUrl is not set");
					}
					if (StringUtils.isBlank(appKey)) {
						throw new IllegalStateException("TaokeClientManager: appKey is not set");
					}
					String key = appKey.trim();
					current = new NickBindedClient(new DefaultTaobaoClient(serverUrl.trim(), key), key, nick, sessionKey);
					log.info("TaokeClientManager: VIP client " + key + " on " + serverUrl + " for nick " + nick);
					vipClient = current;
				}
			}
		}
		return current;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	/** Takes effect for a client built afterwards. */
	public synchronized void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
		this.vipClient = null;
	}

	public String getAppKey() {
		return appKey;
	}

	public synchronized void setAppKey(String appKey) {
		this.appKey = appKey;
		this.vipClient = null;
	}

	public String getNick() {
		return nick;
	}

	public synchronized void setNick(String nick) {
		this.nick = nick;
		this.vipClient = null;
	}

	/** Session key of nick, for calls that act for the seller; optional. */
	public synchronized void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
		this.vipClient = null;
	}
}
