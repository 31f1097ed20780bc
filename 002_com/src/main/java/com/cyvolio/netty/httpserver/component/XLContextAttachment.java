/*
 * Carries one request's XLHttpRequest and XLHttpResponse to commands and handlers, together with
 * its creation time in milliseconds, which PlainHandler's debug output subtracts from the current
 * time.
 */
package com.cyvolio.netty.httpserver.component;

/**
 * 一次请求处理过程中的请求、响应与开始时间
 */
public class XLContextAttachment {

	private final XLHttpRequest request;
	private final XLHttpResponse response;
	private final long createTime = System.currentTimeMillis();

	public XLContextAttachment(XLHttpRequest request, XLHttpResponse response) {
		this.request = request;
		this.response = response;
	}

	public XLHttpRequest getRequest() {
		return request;
	}

	public XLHttpResponse getResponse() {
		return response;
	}

	public long getCreateTime() {
		return createTime;
	}
}
