/*
 * Checks a request's source IP against a command's comma-separated allowIps list, throwing 403
 * when the IP is not listed.
 */
package com.cyvolio.netty.httpserver.util;

import com.cyvolio.netty.httpserver.cmd.BaseCmd;
import com.cyvolio.netty.httpserver.component.XLHttpRequest;
import com.cyvolio.netty.httpserver.exception.AbstractHttpServerError;

import org.jboss.netty.handler.codec.http.HttpResponseStatus;

public class IPAuthenticator {

	/**
	 * 来源 IP 不在命令的 allowIps 中时抛出 403 错误
	 */
	public static void auth(BaseCmd cmd, XLHttpRequest request) {
		String ip = request.getRemoteIp();
		for (String allowed : cmd.getAllowIps().split(",")) {
			allowed = allowed.trim();
			if (allowed.equals("*") || allowed.equals(ip)) {
				return;
			}
		}
		throw new AbstractHttpServerError(HttpResponseStatus.FORBIDDEN, "IP " + ip + " 无权调用 " + cmd.getClass().getSimpleName()) {
		};
	}
}
