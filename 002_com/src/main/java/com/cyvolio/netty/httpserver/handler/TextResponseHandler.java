/*
 * Base for handlers that render a command's result as text and may turn exceptions into results.
 * Subclasses register with the injected manager and return null to leave a response to the next
 * handler. The default handleThrowable passes every exception on.
 */
package com.cyvolio.netty.httpserver.handler;

import com.cyvolio.netty.httpserver.component.XLContextAttachment;
import com.cyvolio.netty.httpserver.component.XLHttpRequest;
import com.cyvolio.netty.httpserver.component.XLHttpResponse;
import com.cyvolio.spring.Config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 把命令的返回值或异常转成文本响应。子类向 textResponseHandlerManager 注册自己,
 * 对不处理的响应类型返回 null。
 */
public abstract class TextResponseHandler {

	private static final Logger log = LoggerFactory.getLogger(TextResponseHandler.class);

	@Autowired
	protected TextResponseHandlerManager textResponseHandlerManager;

	/**
	 * 命令返回 null 时的提示
	 */
	@Config
	protected String responseReturnNullInfo = "no result";

	public abstract String buildContentString(XLContextAttachment attach, Object cmdReturnObj);

	/**
	 * 把异常转成要返回的对象, 不处理时返回 null
	 */
	public Object handleThrowable(XLContextAttachment attach, Throwable ex) throws Exception {
		return null;
	}

	public void logThrowable(XLContextAttachment attach, XLHttpRequest request, XLHttpResponse response, Throwable ex) {
		// A throwable given after the placeholder arguments is logged by SLF4J with its stack
		// trace.
		log.error("{} {} failed, status {}", request.getRemoteIp(), request.getUri(), response.getStatus(), ex);
	}
}
