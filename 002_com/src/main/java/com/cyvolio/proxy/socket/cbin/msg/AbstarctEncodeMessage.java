/*
 * Base for requests sent to the user centre. encode writes request:<name> and then each parameter
 * from getParams as a tab-separated name:value item, with the request name and values escaped by
 * ProxyUtil. By default, getParams collects the subclass's instance fields by reflection.
 */
package com.cyvolio.proxy.socket.cbin.msg;

import com.cyvolio.server.register.usrproxy.ProxyUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 发往用户中心的请求, 编码为一行: "request:名称", 其后是各参数的 "名:值", 以 tab 分隔, 值经 ProxyUtil 转义
 */
public abstract class AbstarctEncodeMessage {

	/**
	 * The command name written after request:.
	 */
	public abstract String getRequest();

	/**
	 * 请求参数, 默认是子类声明的字段(request 除外)
	 */
	protected Map<String, Object> getParams() {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		// Walks from the concrete class up to, but not including, this class, so a subclass's
		// fields come before those of its parents.
		for (Class<?> c = getClass(); c != AbstarctEncodeMessage.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				// Static and compiler-generated fields are left out, as is any field named
				// request, which would clash with the leading request item.
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || field.getName().equals("request")) {
					continue;
				}
				try {
					field.setAccessible(true);
					// A null field is kept and later encoded as the text null by String.valueOf.
					params.put(field.getName(), field.get(this));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return params;
	}

	public String encode() {
		// For example, request getone with parameter userid=5 encodes as
		// "request:getone\tuserid:5"; parameter names are not escaped.
		StringBuilder line = new StringBuilder("request:").append(ProxyUtil.escapeForbidChar(getRequest()));
		for (Map.Entry<String, Object> param : getParams().entrySet()) {
			line.append('\t').append(param.getKey()).append(':').append(ProxyUtil.escapeForbidChar(String.valueOf(param.getValue())));
		}
		return line.toString();
	}
}
