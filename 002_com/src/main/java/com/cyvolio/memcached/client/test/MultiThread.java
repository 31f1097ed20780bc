/*
 * Runnable that stores its key in a MemCachedClient with the key as its own value, then reads it
 * back and prints both.
 */
package com.cyvolio.memcached.client.test;

import com.cyvolio.memcached.cached.client.MemCachedClient;

/**
 * 写入 key 后再读出
 */
public class MultiThread implements Runnable {

	private String key;
	private MemCachedClient client;

	public MultiThread(String key, MemCachedClient client) {
		this.key = key;
		this.client = client;
	}

	public void run() {
		client.set(key, key);
		System.out.println(key + " : " + client.get(key));
	}
}
