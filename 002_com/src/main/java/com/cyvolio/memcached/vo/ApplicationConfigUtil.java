/*
 * Reads the memcached host, port and timeout from the application configuration through the
 * XmlUtil singleton, using fixed element paths.
 */
package com.cyvolio.memcached.vo;

public class ApplicationConfigUtil {
	
	public static String getMemcachedHost() {
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/channel/memcached-server");
	}
	
	public static String getMemcachedPort() {
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/channel/memcached-port");
	}
	
	public static int getMemcachedTimeout() {
		// Integer.parseInt throws NumberFormatException if the configured timeout is missing or
		// not numeric.
		return Integer.parseInt(XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/channel/memcached-timeout"));
	}

}
