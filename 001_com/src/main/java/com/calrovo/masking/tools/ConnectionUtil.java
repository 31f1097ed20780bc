package com.calrovo.masking.tools;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * The request a Spring application is serving on this thread: its app user, whom the user filter
 * put in the session (focusWays_username), and its address. Outside a request both are "".
 */
public class ConnectionUtil {

	public static String getLoginUser() {
		RequestAttributes request = RequestContextHolder.getRequestAttributes();
		Object name = request == null ? null : request.getAttribute("focusWays_username", RequestAttributes.SCOPE_SESSION);
		return name == null ? "" : name.toString();
	}

	public static String getRequestUrl() {
		RequestAttributes request = RequestContextHolder.getRequestAttributes();
		if (!(request instanceof ServletRequestAttributes)) {
			return "";
		}
		HttpServletRequest servletRequest = ((ServletRequestAttributes) request).getRequest();
		return servletRequest.getRequestURL().toString();
	}
}
