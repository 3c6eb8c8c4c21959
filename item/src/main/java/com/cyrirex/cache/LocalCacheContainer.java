package com.cyrirex.cache;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An in-process cache of values loaded on demand. It holds at most {@code size} keys and, when
 * given, at most {@code maxElements} elements summed over the held values (a collection or map
 * counts its entries, an array its length, any other value 1); beyond either bound the least
 * recently used keys are dropped. A value with more elements than the bound is returned but not
 * held.
 */
public class LocalCacheContainer<T> {
	private static final Log log = LogFactory.getLog(LocalCacheContainer.class);

	/** Loads the value of a key that is missing or too old. */
	public interface InternalCacheInitializer<T> {
		T getInternalCacheValue();
	}

	private static class Entry<T> {
		final T value;
		final long loadedAt;
		final int elements;

		Entry(T value, long loadedAt, int elements) {
			this.value = value;
			this.loadedAt = loadedAt;
			this.elements = elements;
		}
	}

	private final String name;
	private final int size;
	private final int maxElements;
	/** In access order: the eldest entry is the least recently used. */
	private final LinkedHashMap<String, Entry<T>> entries = new LinkedHashMap<String, Entry<T>>(16, 0.75f, true);
	private long heldElements;

	public LocalCacheContainer(String name, int size) {
		this(name, size, Integer.MAX_VALUE);
	}

	public LocalCacheContainer(String name, int size, int maxElements) {
		this.name = name;
		this.size = size;
		this.maxElements = maxElements;
	}

	/**
	 * The held value of the key while it is younger than {@code minutes}; otherwise the value
	 * loaded by the initializer, which is then held. A null value is returned but not held; an
	 * exception of the initializer reaches the caller.
	 */
	public T getFromCache(String key, int minutes, InternalCacheInitializer<T> initializer) {
		long now = System.currentTimeMillis();
		synchronized (this) {
			Entry<T> entry = entries.get(key);
			if (entry != null && now - entry.loadedAt < minutes * 60L * 1000L) {
				return entry.value;
			}
		}
		T value = initializer.getInternalCacheValue();
		hold(key, value, now);
		return value;
	}

	private synchronized void hold(String key, T value, long loadedAt) {
		Entry<T> old = entries.remove(key);
		if (old != null) {
			heldElements -= old.elements;
		}
		if (value == null) {
			return;
		}
		int elements = countElements(value);
		if (elements > maxElements) {
			log.warn("Local cache " + name + ": value of " + key + " has " + elements
					+ " elements, above the bound " + maxElements + "; not held");
			return;
		}
		entries.put(key, new Entry<T>(value, loadedAt, elements));
		heldElements += elements;
		Iterator<Entry<T>> eldest = entries.values().iterator();
		while ((entries.size() > size || heldElements > maxElements) && eldest.hasNext()) {
			heldElements -= eldest.next().elements;
			eldest.remove();
		}
	}

	private static int countElements(Object value) {
		if (value instanceof Collection) {
			return ((Collection<?>) value).size();
		}
		if (value instanceof Map) {
			return ((Map<?, ?>) value).size();
		}
		if (value.getClass().isArray()) {
			return Array.getLength(value);
		}
		return 1;
	}
}
