package com.cyrirex.cache;

/**
 * Namespaces of values put into the caches directly, apart from the method-name namespaces of
 * {@link com.cyrirex.annotation.CacheData}.
 */
public enum CacheNamespace {
	NEW_JUHUASUAN_CACHE("newJuhuasuanCache");

	private final String namespace;

	private CacheNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getNamespace() {
		return namespace;
	}
}
