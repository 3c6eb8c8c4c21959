package com.cyrirex.top;

import com.taobao.api.DefaultTaobaoClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * One client per app key of appKeys (comma-separated), all on serverUrl and bound to nick. Taoke
 * and TAE calls each take the next client in turn. Clients are built on first use.
 */
public class MTopClientManager {
	private static final Log log = LogFactory.getLog(MTopClientManager.class);

	private String serverUrl;

	private String appKeys;

	private String nick;

	private String sessionKey;

	private volatile List<NickBindedClient> clients;

	private final AtomicInteger nextTaoke = new AtomicInteger();

	private final AtomicInteger nextTae = new AtomicInteger();

	public NickBindedClient getOneTaokeClient() {
		return pick(nextTaoke);
	}

	public NickBindedClient getOneTaeClient() {
		return pick(nextTae);
	}

	private NickBindedClient pick(AtomicInteger next) {
		List<NickBindedClient> current = getClients();
		int index = (next.getAndIncrement() & Integer.MAX_VALUE) % current.size();
		return current.get(index);
	}

	private List<NickBindedClient> getClients() {
		List<NickBindedClient> current = clients;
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

	private List<NickBindedClient> buildClients() {
		if (StringUtils.isBlank(serverUrl)) {
			throw new IllegalStateException("MTopClientManager: serverUrl is not set");
		}
		List<NickBindedClient> built = new ArrayList<NickBindedClient>();
		for (String appKey : StringUtils.split(StringUtils.defaultString(appKeys), ',')) {
			String key = appKey.trim();
			if (key.length() > 0) {
				built.add(new NickBindedClient(new DefaultTaobaoClient(serverUrl.trim(), key), key, nick, sessionKey));
			}
		}
		if (built.isEmpty()) {
			throw new IllegalStateException("MTopClientManager: appKeys is empty");
		}
		log.info("MTopClientManager: " + built.size() + " clients on " + serverUrl + " for nick " + nick);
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

	public String getNick() {
		return nick;
	}

	public synchronized void setNick(String nick) {
		this.nick = nick;
		this.clients = null;
	}

	/** Session key of nick, for calls that act for the seller; optional. */
	public synchronized void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
		this.clients = null;
	}
}
