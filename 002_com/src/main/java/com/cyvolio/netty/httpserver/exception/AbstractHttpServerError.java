/*
 * Unchecked exception that carries the HTTP status to send; TextResponseHandlerManager answers
 * with that status, while other exceptions get 500.
 */
package com.cyvolio.netty.httpserver.exception;

import org.jboss.netty.handler.codec.http.HttpResponseStatus;

/**
 * 带 HTTP 状态的请求错误
 */
public abstract class AbstractHttpServerError extends RuntimeException {

	private final HttpResponseStatus status;

	protected AbstractHttpServerError(HttpResponseStatus status, String message) {
		super(message);
		this.status = status;
	}

	public HttpResponseStatus getStatus() {
		return status;
	}
}
