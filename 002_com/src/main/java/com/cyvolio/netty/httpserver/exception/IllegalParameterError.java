/*
 * Request error answered with 400 Bad Request, which XLHttpRequest throws for a missing cookie or
 * a non-integer parameter.
 */
package com.cyvolio.netty.httpserver.exception;

import org.jboss.netty.handler.codec.http.HttpResponseStatus;

/**
 * 参数缺失或格式不对
 */
public class IllegalParameterError extends AbstractHttpServerError {

	public IllegalParameterError(String message) {
		super(HttpResponseStatus.BAD_REQUEST, message);
	}
}
