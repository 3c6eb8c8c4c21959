package com.cyrirex.cache;

import org.springframework.beans.factory.DisposableBean;

import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Protocol;

/**
 * The two Redis caches of the item center, on one server (host/port) and one pool, kept apart by
 * their key prefixes: "default:" for the default cache (also the {@code @CacheData} results) and
 * "redis:" for the redis cache.
 */
public class CacheManager implements DisposableBean {
	private String host = Protocol.DEFAULT_HOST;
	private int port = Protocol.DEFAULT_PORT;
	private int timeout = Protocol.DEFAULT_TIMEOUT;
	private int maxTotal = 64;

	private JedisPool pool;
	private RedisCache defaultCache;
	private RedisCache redisCache;

	public RedisCache getDefaultCache() {
		init();
		return defaultCache;
	}

	public RedisCache getRedisCache() {
		init();
		return redisCache;
	}

	private synchronized void init() {
		if (pool == null) {
			JedisPoolConfig config = new JedisPoolConfig();
			config.setMaxTotal(maxTotal);
			config.setMaxIdle(maxTotal);
			pool = new JedisPool(config, host, port, timeout);
			defaultCache = new RedisCache(pool, "default:");
			redisCache = new RedisCache(pool, "redis:");
		}
	}

	@Override
	public synchronized void destroy() {
		if (pool != null) {
			pool.destroy();
			pool = null;
		}
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(int port) {
		this.port = port;
	}

	/** Connect and read timeout in milliseconds. */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setMaxTotal(int maxTotal) {
		this.maxTotal = maxTotal;
	}
}
