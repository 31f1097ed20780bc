/*
 * Lazily builds one MemCachedClient that every caller shares, logging when it is created. If
 * construction throws, the error is logged and the field's current value is returned.
 */
package com.cyvolio.memcached.client.test;

import com.cyvolio.memcached.cached.client.MemCachedClient;

import org.apache.log4j.Logger;

public class MemcachedFactory {

	private static Logger logger = Logger.getLogger(MemcachedFactory.class);

	private static MemCachedClient mcc = null;

	private MemcachedFactory() {
		
	}

	public static MemCachedClient getClientInstance() {

		try {
			if (mcc == null) {
				logger
						.info("===============XLUserutil memcached getClientInstance======================");
				mcc = new MemCachedClient();
			}
		} catch (Exception e) {
			// After a failed first construction mcc stays null, so null is returned and the next
			// call tries again.
			logger.error("get Memcached client instance error");
		}
		return mcc;
	}
}
