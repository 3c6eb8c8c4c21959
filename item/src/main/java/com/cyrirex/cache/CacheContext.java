package com.cyrirex.cache;

/**
 * Per-thread switches read by the {@link CacheDataInterceptor}. An unset value counts as false.
 */
public class CacheContext {

	/** True: a held value is served as it is, even when refreshFlag is set. */
	public static final ThreadLocal<Boolean> onlyReadCache = new ThreadLocal<Boolean>();

	/** True: the method is called and its result overwrites the held value. */
	public static final ThreadLocal<Boolean> refreshFlag = new ThreadLocal<Boolean>();

	private CacheContext() {
	}

	static boolean isSet(ThreadLocal<Boolean> flag) {
		return Boolean.TRUE.equals(flag.get());
	}
}
