/*
 * Base class for the user-centre socket clients. Subclasses build a request with message and call
 * send, which opens a new connection to host:port, writes the encoded request as one line, reads
 * one reply line and decodes it into the response object. Nothing is kept between calls, so each
 * request pays a full connect.
 */
package com.cyvolio.proxy.socket;

import com.cyvolio.proxy.socket.cbin.msg.AbstarctEncodeMessage;
import com.cyvolio.proxy.socket.cbin.msg.DefaultDecodeMessage;
import com.cyvolio.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;

/**
 * 用户中心 socket 服务(host:port)的客户端: 每次请求一个连接, 写一行请求, 读一行应答
 */
public abstract class SocketProxy {

	private static final Logger log = Log.getLogger(SocketProxy.class);
	/**
	 * In milliseconds; it bounds both the connect and each blocking read.
	 */
	private static final int TIMEOUT = 5000;

	/**
	 * A host:port string, split anew on every send.
	 */
	private final String address;

	protected SocketProxy(String address) {
		this.address = address;
	}

	/**
	 * 连接或读写失败时 response 不含 result, 即 getResult() 为 -1
	 */
	protected <T extends DefaultDecodeMessage> T send(AbstarctEncodeMessage request, T response) {
		// The last colon divides host from port, so "usercentre:7000" gives host usercentre and
		// port 7000; an address with no colon makes substring throw
		// StringIndexOutOfBoundsException, which is not caught here.
		int colon = address.lastIndexOf(':');
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))), TIMEOUT);
			// Without a read timeout, readLine could wait forever on a silent server; with it, a
			// SocketTimeoutException is raised, which is an IOException and is caught below.
			socket.setSoTimeout(TIMEOUT);
			Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			// The newline ends the request, because the server side is read line by line.
			out.write(request.encode() + "\n");
			out.flush();
			// Only the first reply line is read; if the server closes without sending one, the
			// response stays empty and getResult gives -1.
			String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
			if (line != null) {
				response.decode(line);
			}
		} catch (IOException e) {
			// Connection and I/O errors are logged and swallowed; the caller sees them only as a
			// response without a result.
			log.error("{} {} failed: {}", address, request.getRequest(), e.toString());
		}
		// The same object passed in is returned, decoded or not.
		return response;
	}

	/**
	 * The shortcut for requests whose reply needs no typed accessors.
	 */
	protected DefaultDecodeMessage send(String request, Object... params) {
		return send(message(request, params), new DefaultDecodeMessage());
	}

	/**
	 * 名称为 request, 参数为 name1, value1, name2, value2... 的请求
	 */
	protected static AbstarctEncodeMessage message(final String request, final Object... params) {
		// Overriding getParams means the default field reflection is never used for these
		// anonymous messages.
		return new AbstarctEncodeMessage() {
			@Override
			public String getRequest() {
				return request;
			}

			@Override
			protected Map<String, Object> getParams() {
				Map<String, Object> map = new LinkedHashMap<String, Object>();
				// Pairs are read in order and a trailing odd element is dropped; a repeated name
				// keeps its first position in the LinkedHashMap but takes the later value.
				for (int i = 0; i + 1 < params.length; i += 2) {
					map.put(String.valueOf(params[i]), params[i + 1]);
				}
				return map;
			}
		};
	}
}
