package com.cyrirex.domain;

/**
 * A result that can tell the cache not to keep it.
 */
public interface Cacheable {

	boolean isCacheable();

	void setCacheable(boolean cacheable);
}
