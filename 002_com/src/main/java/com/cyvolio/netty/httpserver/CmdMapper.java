/*
 * Builds a routing table from every BaseCmd bean in a Spring context: each public method taking
 * exactly (XLHttpRequest, XLHttpResponse) becomes the path /beanName/methodName. execute looks up
 * the request path, invokes that method on its bean and returns the result, or throws a 404 error
 * for an unknown path.
 */
package com.cyvolio.netty.httpserver;

import com.cyvolio.netty.httpserver.cmd.BaseCmd;
import com.cyvolio.netty.httpserver.component.XLContextAttachment;
import com.cyvolio.netty.httpserver.component.XLHttpRequest;
import com.cyvolio.netty.httpserver.component.XLHttpResponse;
import com.cyvolio.netty.httpserver.exception.AbstractHttpServerError;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.jboss.netty.handler.codec.http.HttpResponseStatus;
import org.springframework.context.ApplicationContext;

/**
 * 把 /<bean名>/<方法名> 映射到 BaseCmd bean 中的命令方法 public Object m(XLHttpRequest, XLHttpResponse)
 */
public class CmdMapper {

	private static final Class<?>[] CMD_PARAMS = { XLHttpRequest.class, XLHttpResponse.class };

	private final Map<String, BaseCmd> cmds = new HashMap<String, BaseCmd>();
	private final Map<String, Method> methods = new HashMap<String, Method>();

	public CmdMapper(ApplicationContext context) {
		for (Map.Entry<String, BaseCmd> entry : context.getBeansOfType(BaseCmd.class).entrySet()) {
			for (Method method : entry.getValue().getClass().getMethods()) {
				// getMethods includes inherited public methods; overloads with other parameters
				// are skipped, and the order must be exactly (request, response).
				if (Arrays.equals(method.getParameterTypes(), CMD_PARAMS)) {
					String path = "/" + entry.getKey() + "/" + method.getName();
					cmds.put(path, entry.getValue());
					methods.put(path, method);
				}
			}
		}
	}

	public Object execute(XLContextAttachment attach) throws Throwable {
		String path = attach.getRequest().getPath();
		Method method = methods.get(path);
		if (method == null) {
			throw new AbstractHttpServerError(HttpResponseStatus.NOT_FOUND, "no command " + path) {
			};
		}
		try {
			return method.invoke(cmds.get(path), attach.getRequest(), attach.getResponse());
		} catch (InvocationTargetException e) {
			// Unwraps the command's own exception, so an IllegalParameterError, for example, keeps
			// its 400 status further up.
			throw e.getCause();
		}
	}
}
