/*
 * Opens a TCP socket to a "host:port" string with a connect timeout, a read timeout and a no-delay
 * setting; if any step of setup fails, the socket is closed and the same error is rethrown.
 */
package com.cyvolio.memcached.vo;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 到 host:port 的 socket 连接
 */
public class XLSockIO {

	private final Socket socket = new Socket();

	public XLSockIO(String host, int timeout, int connectTimeout, boolean noDelay) throws IOException {
		try {
			// The split is at the last colon, so the port is whatever follows it; a host with no
			// colon makes substring throw, which the catch below handles.
			int colon = host.lastIndexOf(':');
			socket.connect(new InetSocketAddress(host.substring(0, colon), Integer.parseInt(host.substring(colon + 1))), connectTimeout);
			socket.setSoTimeout(timeout);
			socket.setTcpNoDelay(noDelay);
		} catch (IOException | RuntimeException e) {
			try {
				socket.close();
			} catch (IOException ignored) {
			}
			throw e;
		}
	}

	public void close() throws IOException {
		socket.close();
	}

	public boolean isConnected() {
		return socket.isConnected() && !socket.isClosed();
	}
}
