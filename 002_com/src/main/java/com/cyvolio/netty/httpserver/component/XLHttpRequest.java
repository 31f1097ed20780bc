/*
 * Wraps a Netty HttpRequest with the caller's IP and splits the URI once into a path and decoded
 * query parameters. CmdMapper routes on the path, and commands read typed parameters and cookies
 * from it. Missing or malformed values become IllegalParameterError, which the server answers with
 * 400.
 */
package com.cyvolio.netty.httpserver.component;

import com.cyvolio.netty.httpserver.exception.IllegalParameterError;

import java.util.List;
import java.util.Map;

import org.jboss.netty.handler.codec.http.HttpHeaders;
import org.jboss.netty.handler.codec.http.HttpRequest;
import org.jboss.netty.handler.codec.http.QueryStringDecoder;
import org.jboss.netty.handler.codec.http.cookie.Cookie;
import org.jboss.netty.handler.codec.http.cookie.ServerCookieDecoder;

/**
 * 一次 HTTP 请求: 查询参数、cookie 与来源 IP
 */
public class XLHttpRequest {

	private final HttpRequest request;
	private final String remoteIp;
	private final String path;
	private final Map<String, List<String>> parameters;

	public XLHttpRequest(HttpRequest request, String remoteIp) {
		this.request = request;
		this.remoteIp = remoteIp;
		// For example, /user/info?id=7&id=8 gives the path /user/info and id -> [7, 8].
		QueryStringDecoder decoder = new QueryStringDecoder(request.getUri());
		this.path = decoder.getPath();
		this.parameters = decoder.getParameters();
	}

	public String getUri() {
		return request.getUri();
	}

	public String getPath() {
		return path;
	}

	public String getRemoteIp() {
		return remoteIp;
	}

	/**
	 * 同名参数取第一个, 没有则为 null
	 */
	public String getParameter(String key) {
		List<String> values = parameters.get(key);
		return values == null || values.isEmpty() ? null : values.get(0);
	}

	public boolean getParameterBoolean(String key, boolean defaultValue) {
		String value = getParameter(key);
		// An empty value falls back to the default; any text other than "true" in any case gives
		// false, so "yes" -> false.
		return value == null || value.isEmpty() ? defaultValue : Boolean.parseBoolean(value.trim());
	}

	public int getParameterInteger(String key, int defaultValue) {
		String value = getParameter(key);
		if (value == null || value.isEmpty()) {
			return defaultValue;
		}
		try {
			// Surrounding spaces are trimmed: " 12 " -> 12, while "12a" leads to a 400 error.
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			throw new IllegalParameterError("参数 " + key + " 不是整数: " + value);
		}
	}

	/**
	 * 必须有的 cookie, 没有则抛 IllegalParameterError
	 */
	public String getCookieValueCompelled(String key) {
		String header = request.headers().get(HttpHeaders.Names.COOKIE);
		if (header != null) {
			// LAX decoding accepts loosely formed cookie headers, and the first cookie with
			// exactly this name wins.
			for (Cookie cookie : ServerCookieDecoder.LAX.decode(header)) {
				if (cookie.name().equals(key)) {
					return cookie.value();
				}
			}
		}
		throw new IllegalParameterError("缺少参数 " + key);
	}
}
