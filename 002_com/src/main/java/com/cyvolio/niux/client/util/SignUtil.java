/*
 * Builds a canonical query string from a parameter map, sorted by key, with values URL-encoded in
 * UTF-8.
 */
package com.cyvolio.niux.client.util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class SignUtil {

	/**
	 * 按参数名排序拼成 a=1&b=2, 值经 URL 编码(UTF-8)
	 */
	public static String getSignatureContent(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			// Keys are not encoded and a null value becomes the text "null"; {b=x y, a=1} gives
			// a=1&b=x+y.
			sb.append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
		}
		return sb.toString();
	}
}
