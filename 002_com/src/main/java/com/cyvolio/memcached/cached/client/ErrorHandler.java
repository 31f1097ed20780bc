/*
 * Callback contract for reacting to failures of a MemCachedClient. There is one method per
 * operation, each given the client and the Throwable; get, set and delete also receive the key or
 * keys involved.
 */
package com.cyvolio.memcached.cached.client;

public interface ErrorHandler {

	public void handleErrorOnInit(MemCachedClient client, Throwable error);

	public void handleErrorOnGet(MemCachedClient client, Throwable error,
			String cacheKey);

	public void handleErrorOnGet(MemCachedClient client, Throwable error,
			String[] cacheKeys);

	public void handleErrorOnSet(MemCachedClient client, Throwable error,
			String cacheKey);

	public void handleErrorOnDelete(MemCachedClient client, Throwable error,
			String cacheKey);

	public void handleErrorOnFlush(MemCachedClient client, Throwable error);

	public void handleErrorOnStats(MemCachedClient client, Throwable error);

}
