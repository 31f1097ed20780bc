/*
 * Holds the memcached settings, read once by the static initializer. It offers two connection
 * paths: getSocketInstance caches one shared plain Socket until closeSocket clears it, while
 * getSock builds a new XLSockIO to host:port on every call. Connection failures are logged and
 * give null instead of throwing.
 */
package com.cyvolio.memcached.vo;

import java.io.IOException;
import java.net.Socket;

import org.apache.log4j.Logger;

public class SocketUtil {
	protected static Logger logger = Logger.getLogger(SocketUtil.class);	
	
	public static Socket socket = null;
	public static int socketTimeout;
	public static String host = "";
	public static String port = "";

	static {
		port = ApplicationConfigUtil.getMemcachedPort();
		host = ApplicationConfigUtil.getMemcachedHost();
		socketTimeout = ApplicationConfigUtil.getMemcachedTimeout();
	}

	/**
	 * The parameters shadow the static fields, and once a socket is cached it is returned whatever
	 * arguments are passed.
	 */
	public static Socket getSocketInstance(String host, int port, int socketTimeout) {
		// 如果还没有实例化socket
		if (socket == null) {
			try {
				socket = new Socket(host, port);
				socket.setSoTimeout(socketTimeout);
			} catch (Exception ex) {
				logger.error("Socket connect failed: " + host + ":" + port, ex);
				// The field is assigned only after the constructor succeeds, so a non-null value
				// here means setSoTimeout failed on a new socket.
				if (socket != null) {
					try {
						socket.close();
					} catch (IOException e) {
						logger.error("Socket close failed: " + host + ":" + port, e);
					}
				}
				socket = null;
			}
		}
		return socket;
	}
	
	/**
	 * 关闭socket
	 */
	public static void closeSocket() {
		// The field is reset, so getSocketInstance opens a new socket on its next call.
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			socket = null;
		}
	}

	/**
	 * Returns a socket to talk to the memcached server
	 *
	 * @return socket for that node or null if none available
	 */
	public static XLSockIO getSock() {
		// For example, host "cache1" and port "11211" give "cache1:11211".
		String hoststr = host + ":" + port;
		return getConnection(hoststr);
	}

	private static XLSockIO getConnection(String hoststr) {
		return createSocket(hoststr);

	}

	private static XLSockIO createSocket(String hoststr) {
		XLSockIO socket = null;

		// 创建一个新的socket连接
		try {
			socket = new XLSockIO(hoststr, 0, socketTimeout, true);
			// A socket that is not connected is only logged and is still returned to the caller.
			if (!socket.isConnected()) {
				logger.error("Sicket 连接失败: " + host + " new socket is not connected");
			}
		} catch (Exception ex) {
			logger.error("获得socket连接失败: " + host);
			// Any construction exception gives null, so callers of getSock must check for it.
			socket = null;
		}

		return socket;
	}

}
