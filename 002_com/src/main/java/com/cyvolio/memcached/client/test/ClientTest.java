/*
 * Times a single get of key "1" and starts 500 threads, each running MultiThread with its own key
 * and the one shared client.
 */
package com.cyvolio.memcached.client.test;

import com.cyvolio.memcached.cached.client.MemCachedClient;

import java.util.Calendar;

public class ClientTest {

	public static void main(String args[]) {
		MemCachedClient client = MemcachedFactory.getClientInstance();
		long from = Calendar.getInstance().getTimeInMillis();
		System.out.println(client.get("1"));
		for (int i = 0; i < 500; i++) {
			Thread t = new Thread(new MultiThread("key" + i, client));
			t.start();
		}
		// Nothing joins the threads, so this measures the initial get plus thread start-up, not
		// the threads' work.
		long to = Calendar.getInstance().getTimeInMillis();
		System.out.println("total time :" + (to - from));

		// The stats may be printed while the worker threads are still running.
		System.out.println("stat item :" + client.statsItems());
	}

}
