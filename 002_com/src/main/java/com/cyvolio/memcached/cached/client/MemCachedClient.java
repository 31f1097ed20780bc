/*
 * Wraps the Memcached-Java-Client on a named SockIOPool. The first instance fills the pool with
 * one server and a timeout from configuration, and every instance then reads and writes through
 * it. get, set and statsItems pass straight to the library client.
 */
package com.cyvolio.memcached.cached.client;

import com.cyvolio.memcached.vo.ApplicationConfigUtil;
import com.whalin.MemCached.SockIOPool;

import java.util.Map;

/**
 * memcached 客户端: 首次创建时按应用配置(memcached-server/-port/-timeout)初始化连接池,
 * 读写交给 Memcached-Java-Client
 */
public class MemCachedClient {

	/**
	 * Every instance shares the pool under this name.
	 */
	private static final String POOL_NAME = "cyvolio";

	private final com.whalin.MemCached.MemCachedClient client;

	public MemCachedClient() {
		// The class lock keeps two first constructions from initializing the pool twice.
		synchronized (MemCachedClient.class) {
			SockIOPool pool = SockIOPool.getInstance(POOL_NAME);
			// Once initialized, the pool keeps its first settings, so later configuration changes
			// are not applied.
			if (!pool.isInitialized()) {
				int timeout = ApplicationConfigUtil.getMemcachedTimeout();
				// A single server, written as host:port.
				pool.setServers(new String[] { ApplicationConfigUtil.getMemcachedHost() + ":" + ApplicationConfigUtil.getMemcachedPort() });
				// The one configured timeout serves for both reads and connecting.
				pool.setSocketTO(timeout);
				pool.setSocketConnectTO(timeout);
				pool.initialize();
			}
		}
		// Built outside the lock, which is safe because the pool is initialized by then.
		client = new com.whalin.MemCached.MemCachedClient(POOL_NAME);
	}

	public Object get(String key) {
		return client.get(key);
	}

	public boolean set(String key, Object value) {
		return client.set(key, value);
	}

	public Map<String, Map<String, String>> statsItems() {
		return client.statsItems();
	}
}
