/*
 * Mutable response state that commands and handlers fill in before HttpServer writes it out. The
 * status starts at 200, headers ignore case, the charset is fixed to UTF-8, and innerContentType
 * picks which TextResponseHandler renders the body.
 */
package com.cyvolio.netty.httpserver.component;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import org.jboss.netty.handler.codec.http.HttpResponseStatus;

/**
 * 待写出的响应: 状态、头、编码, 以及决定由哪个 TextResponseHandler 生成内容的内部类型
 */
public class XLHttpResponse {

	public enum ContentType {
		plain, json
	}

	private ContentType innerContentType = ContentType.plain;
	private HttpResponseStatus status = HttpResponseStatus.OK;
	/**
	 * Keys ignore case, so "content-type" and "Content-Type" are a single entry.
	 */
	private final Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
	private final Charset contentCharset = StandardCharsets.UTF_8;

	public ContentType getInnerContentType() {
		return innerContentType;
	}

	public void setInnerContentType(ContentType innerContentType) {
		this.innerContentType = innerContentType;
	}

	public HttpResponseStatus getStatus() {
		return status;
	}

	public void setStatus(HttpResponseStatus status) {
		this.status = status;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public void setHeaderIfEmpty(String name, String value) {
		// A header already set, such as a Content-Type chosen by a command, is kept.
		headers.putIfAbsent(name, value);
	}

	public Charset getContentCharset() {
		return contentCharset;
	}
}
