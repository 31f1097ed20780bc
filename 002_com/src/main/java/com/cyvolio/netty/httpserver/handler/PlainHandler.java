/*
 * Spring service that renders plain-type responses as the result's toString, sets a text/plain
 * Content-Type unless one is already set, and can append debug info.
 */
package com.cyvolio.netty.httpserver.handler;

import com.cyvolio.netty.httpserver.component.XLContextAttachment;
import com.cyvolio.netty.httpserver.component.XLHttpResponse;
import com.cyvolio.spring.AfterConfig;
import com.cyvolio.spring.Config;

import org.springframework.stereotype.Service;

/**
 * 纯文本响应: 返回值的 toString
 */
@Service
public class PlainHandler extends TextResponseHandler {

	/**
	 * 打开后在响应内容末尾附上请求 URI 与耗时
	 */
	@Config
	private boolean debug = false;

	@AfterConfig
	public void registerHandler() {
		// Appended at the end of the list, so handlers registered with addFirst are asked before
		// this one.
		textResponseHandlerManager.addLast(this);
	}

	@Override
	public String buildContentString(XLContextAttachment attach, Object cmdReturnObj) {
		XLHttpResponse response = attach.getResponse();
		if (!response.getInnerContentType().equals(XLHttpResponse.ContentType.plain)) {
			// Returning null tells the manager to ask the next handler, for example for json
			// responses.
			return null;
		}
		response.setHeaderIfEmpty("Content-Type", "text/plain; charset=" + response.getContentCharset());
		StringBuilder content = new StringBuilder(cmdReturnObj == null ? responseReturnNullInfo : cmdReturnObj.toString());
		appendDebugInfo(attach, content);
		return content.toString();
	}

	public void appendDebugInfo(XLContextAttachment attach, StringBuilder content) {
		if (debug) {
			content.append("\n/* ").append(attach.getRequest().getUri()).append(' ')
					.append(System.currentTimeMillis() - attach.getCreateTime()).append("ms */");
		}
	}
}
