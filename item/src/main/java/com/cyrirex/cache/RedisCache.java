package com.cyrirex.cache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.nio.charset.Charset;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * A cache on Redis. A value is stored Java-serialized under prefix + namespace + ":" + key, e.g.
 * "default:queryItemByIdFromCache:12345". Redis failures are thrown as runtime exceptions.
 */
public class RedisCache {
	private static final Charset UTF8 = Charset.forName("UTF-8");

	private final JedisPool pool;
	private final String prefix;

	public RedisCache(JedisPool pool, String prefix) {
		this.pool = pool;
		this.prefix = prefix;
	}

	/** The held value, or null when there is none. */
	public Object get(String namespace, String key) {
		byte[] data;
		Jedis jedis = pool.getResource();
		try {
			data = jedis.get(redisKey(namespace, key));
		} finally {
			jedis.close();
		}
		return data == null ? null : deserialize(data);
	}

	/** Holds the value without expiry; a null value removes the key. */
	public void put(String namespace, String key, Object value) {
		put(namespace, key, value, 0);
	}

	/** Holds the value for expireSeconds (none when not above 0); a null value removes the key. */
	public void put(String namespace, String key, Object value, int expireSeconds) {
		if (value == null) {
			remove(namespace, key);
			return;
		}
		byte[] data = serialize(value);
		Jedis jedis = pool.getResource();
		try {
			if (expireSeconds > 0) {
				jedis.setex(redisKey(namespace, key), expireSeconds, data);
			} else {
				jedis.set(redisKey(namespace, key), data);
			}
		} finally {
			jedis.close();
		}
	}

	public void remove(String namespace, String key) {
		Jedis jedis = pool.getResource();
		try {
			jedis.del(redisKey(namespace, key));
		} finally {
			jedis.close();
		}
	}

	private byte[] redisKey(String namespace, String key) {
		return (prefix + namespace + ":" + key).getBytes(UTF8);
	}

	private static byte[] serialize(Object value) {
		if (!(value instanceof Serializable)) {
			throw new IllegalArgumentException("Not serializable: " + value.getClass().getName());
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(value);
			out.close();
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot serialize " + value.getClass().getName(), e);
		}
	}

	private static Object deserialize(byte[] data) {
		try {
			ObjectInputStream in = new ContextObjectInputStream(new ByteArrayInputStream(data));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read cached value", e);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("Cannot read cached value", e);
		}
	}

	/** Resolves classes through the thread's context class loader (web applications). */
	private static class ContextObjectInputStream extends ObjectInputStream {

		ContextObjectInputStream(InputStream in) throws IOException {
			super(in);
		}

		@Override
		protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			if (loader != null) {
				try {
					return Class.forName(desc.getName(), false, loader);
				} catch (ClassNotFoundException e) {
					// falls back to the default resolution below
				}
			}
			return super.resolveClass(desc);
		}
	}
}
