/*
 * Spring component holding the ordered handler list that HttpServer uses: buildContent takes the
 * first non-null text and handleThrowable the first non-null result. The copy-on-write list lets
 * handlers register while requests iterate over it.
 */
package com.cyvolio.netty.httpserver.handler;

import com.cyvolio.netty.httpserver.component.XLContextAttachment;
import com.cyvolio.netty.httpserver.exception.AbstractHttpServerError;
import com.cyvolio.util.StringHelper;

import java.util.concurrent.CopyOnWriteArrayList;

import org.jboss.netty.handler.codec.http.HttpResponseStatus;
import org.springframework.stereotype.Component;

/**
 * 按注册顺序询问各 TextResponseHandler, 第一个给出结果的生效
 */
@Component
public class TextResponseHandlerManager {

	private final CopyOnWriteArrayList<TextResponseHandler> handlers = new CopyOnWriteArrayList<TextResponseHandler>();

	public void addFirst(TextResponseHandler handler) {
		handlers.add(0, handler);
	}

	public void addLast(TextResponseHandler handler) {
		handlers.add(handler);
	}

	public String buildContent(XLContextAttachment attach, Object cmdReturnObj) {
		for (TextResponseHandler handler : handlers) {
			String content = handler.buildContentString(attach, cmdReturnObj);
			if (content != null) {
				return content;
			}
		}
		// When no handler claims the result, its string form is used, which is "null" for null.
		return String.valueOf(cmdReturnObj);
	}

	/**
	 * 没有处理器接手的异常返回异常简述, 状态取 AbstractHttpServerError 的状态, 其余为 500
	 */
	public Object handleThrowable(XLContextAttachment attach, Throwable ex) {
		for (TextResponseHandler handler : handlers) {
			try {
				Object result = handler.handleThrowable(attach, ex);
				if (result != null) {
					return result;
				}
			} catch (Exception e) {
				// An exception thrown by a handler replaces the original for the remaining
				// handlers and for the fallback status.
				ex = e;
			}
		}
		// For example, an IllegalParameterError gives 400 and a NullPointerException gives 500.
		attach.getResponse().setStatus(ex instanceof AbstractHttpServerError ? ((AbstractHttpServerError) ex).getStatus() : HttpResponseStatus.INTERNAL_SERVER_ERROR);
		return StringHelper.printThrowableSimple(ex);
	}
}
