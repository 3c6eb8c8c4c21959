package com.cyrirex.top;

import com.taobao.api.DefaultTaobaoClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * A pool of Taobao clients, one per app key of appKeys (comma-separated), all on serverUrl and
 * bound to nick. Taoke and TAE calls each take the next client in turn.
 */
public class MTopClientManager {

	private String serverUrl;

	private String appKeys;

	private String nick;

	private List<NickBindedClient> clients;

	private int nextTaoke;

	private int nextTae;

	public synchronized NickBindedClient getOneTaokeClient() {
		return getClients().get((nextTaoke++ & Integer.MAX_VALUE) % clients.size());
	}

	public synchronized NickBindedClient getOneTaeClient() {
		return getClients().get((nextTae++ & Integer.MAX_VALUE) % clients.size());
	}

	private List<NickBindedClient> getClients() {
		if (clients == null) {
			clients = new ArrayList<NickBindedClient>();
			for (String appKey : StringUtils.split(appKeys, ',')) {
				clients.add(new NickBindedClient(new DefaultTaobaoClient(serverUrl, appKey.trim()), appKey.trim(), nick));
			}
		}
		return clients;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public void setAppKeys(String appKeys) {
		this.appKeys = appKeys;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}
}
