package com.cyrirex.top;

import com.jd.open.api.sdk.DefaultJdClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * One JD client per app key of appKeys (comma-separated), all on serverUrl; each call to
 * getOneJDClient takes the next one in turn.
 */
public class JDClientManager {

	private String serverUrl;

	private String appKeys;

	private List<Tf8JDClient> clients;

	private int next;

	public synchronized Tf8JDClient getOneJDClient() {
		if (clients == null) {
			clients = new ArrayList<Tf8JDClient>();
			for (String appKey : StringUtils.split(appKeys, ',')) {
				clients.add(new Tf8JDClient(new DefaultJdClient(serverUrl, appKey.trim()), appKey.trim()));
			}
		}
		return clients.get((next++ & Integer.MAX_VALUE) % clients.size());
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public void setAppKeys(String appKeys) {
		this.appKeys = appKeys;
	}
}
