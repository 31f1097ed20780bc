/*
 * HTTP client for the VIP service. Each public method passes a command name and name/value pairs
 * to call, which builds a GET query, fetches it through URLUtil and parses the JSON body. On any
 * runtime failure it returns a JSON object shaped like a failed reply instead of throwing.
 */
package com.cyvolio.proxy.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.niux.client.util.URLUtil;
import com.cyvolio.util.Log;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;

/**
 * 会员(VIP)服务的 HTTP 客户端: GET <url>?cmd=<命令>&参数..., 应答为 JSON, result 为 0 表示成功
 */
public class VipProxy {

	private static final Logger log = Log.getLogger(VipProxy.class);

	/**
	 * The base address from vip.url, to which the query string is appended.
	 */
	private final String url;

	public VipProxy(String url) {
		this.url = url;
	}

	/**
	 * 用户开通的增值服务
	 */
	public JSONObject getUserVas(String userid, byte usertype) {
		// The byte usertype is sent as its decimal text through String.valueOf.
		return call("getUserVas", "userid", userid, "usertype", usertype);
	}

	/**
	 * Sends cmd=getVipState with the user number.
	 */
	public JSONObject getVipState(long userno) {
		return call("getVipState", "userno", userno);
	}

	/**
	 * 是否曾经是会员
	 */
	public JSONObject used2be(long userno) {
		return call("used2be", "userno", userno);
	}

	/**
	 * 请求失败时为 {"result":-1,"msg":...}
	 */
	private JSONObject call(String cmd, Object... params) {
		// For example, call("getVipState", "userno", 42) yields <url>?cmd=getVipState&userno=42.
		StringBuilder query = new StringBuilder(url).append("?cmd=").append(cmd);
		// Reads params as name/value pairs; the i + 1 bound drops a trailing name that has no
		// value.
		for (int i = 0; i + 1 < params.length; i += 2) {
			// Only values are URL-encoded as UTF-8; the command and the parameter names are
			// appended as they are.
			query.append('&').append(params[i]).append('=').append(URLEncoder.encode(String.valueOf(params[i + 1]), StandardCharsets.UTF_8));
		}
		try {
			// Any RuntimeException from the fetch or from JSON parsing is handled below.
			return JSON.parseObject(URLUtil.get(query.toString()));
		} catch (RuntimeException e) {
			// The error object matches the reply shape, so callers only test result and never need
			// a try block.
			log.error("{} failed: {}", query, e.toString());
			JSONObject error = new JSONObject();
			error.put("result", -1);
			error.put("msg", e.getMessage());
			return error;
		}
	}
}
