package com.cyrirex.utils;

/**
 * Striped locks: a fixed array of lock objects, one picked per key by its hash.
 */
public class ConcurrentUtils {

	public static Object[] createArray(int size) {
		Object[] locks = new Object[size];
		for (int i = 0; i < size; i++) {
			locks[i] = new Object();
		}
		return locks;
	}

	/** The same key always gives the same lock of the array. */
	public static Object getKeyHashLock(Object key, Object[] locks) {
		return locks[(key.hashCode() & Integer.MAX_VALUE) % locks.length];
	}
}
