/*
 * A reply from the user centre. decode splits one line on tabs into name:value items, unescapes
 * each value, stores it in values, and also calls a matching one-argument setter on the subclass
 * after converting the string to the setter's parameter type. result and isOk read the stored
 * result item.
 */
package com.cyvolio.proxy.socket.cbin.msg;

import com.cyvolio.server.register.usrproxy.ProxyUtil;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.SimpleTypeConverter;
import org.springframework.util.ReflectionUtils;
import org.springframework.util.StringUtils;

/**
 * 用户中心的应答: 一行以 tab 分隔的 "名:值"。每项存入 values, 子类有同名 setter 时也一并设置。
 * result 为 0 表示成功, 没有应答时为 -1。
 */
public class DefaultDecodeMessage {

	/**
	 * Keeps the order items arrived in; a second decode call merges into the same map, with later
	 * values overwriting earlier ones.
	 */
	private final Map<String, String> values = new LinkedHashMap<String, String>();

	public void decode(String line) {
		SimpleTypeConverter converter = new SimpleTypeConverter();
		for (String item : line.split("\t")) {
			int colon = item.indexOf(':');
			// Skips items with no colon or an empty name.
			if (colon <= 0) {
				continue;
			}
			// Splits at the first colon, so "msg:a:b" gives the name msg and the value "a:b".
			String name = item.substring(0, colon);
			String value = ProxyUtil.unescapeForbidChar(item.substring(colon + 1));
			values.put(name, value);
			// The setter name is "set" plus the name with its first letter capitalized, so
			// sessionid looks up setSessionid.
			Method setter = BeanUtils.findMethodWithMinimalParameters(getClass(), "set" + StringUtils.capitalize(name));
			if (setter != null && setter.getParameterCount() == 1) {
				// A value that cannot be converted to the setter's parameter type throws a Spring
				// TypeMismatchException, which SocketProxy.send does not catch.
				ReflectionUtils.invokeMethod(setter, this, converter.convertIfNecessary(value, setter.getParameterTypes()[0]));
			}
		}
	}

	public int getResult() {
		String result = values.get("result");
		// A missing result gives -1; a result that is not a number throws NumberFormatException.
		return result == null ? -1 : Integer.parseInt(result);
	}

	public boolean isOk() {
		return getResult() == 0;
	}

	/**
	 * Returns the live map, so changes made by callers affect this object.
	 */
	public Map<String, String> getValues() {
		return values;
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
