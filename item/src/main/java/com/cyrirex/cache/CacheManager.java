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
	private static final int MAX_CONNECTIONS = 64;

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
			config.setMaxTotal(MAX_CONNECTIONS);
			config.setMaxIdle(MAX_CONNECTIONS);
			pool = new JedisPool(config, host, port);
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
}
