/*
 * Performs a GET with 10-second connect and read timeouts and returns the body as UTF-8 text,
 * error statuses included.
 */
package com.cyvolio.niux.client.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * HTTP GET, 返回响应体(UTF-8)。走 JVM 的代理设置(http.proxyHost/http.proxyPort)。
 */
public class URLUtil {

	private static final int TIMEOUT = 10000;

	public static String get(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// At status 400 or above the error stream is read instead; it may be null, which gives
			// an empty string. Any failure becomes a RuntimeException naming the URL.
			try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				if (in != null) {
					in.transferTo(out);
				}
				return out.toString(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			throw new RuntimeException("请求失败: " + url, e);
		}
	}
}
