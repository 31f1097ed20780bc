/*
 * Proxies a result set. invoke routes each call: next tells the listener first and then moves the
 * cursor, a get by label or index goes to get, and anything else goes straight to the real result
 * set. get reads the value, lets the listener replace it, and then checks that the replacement
 * fits the method's return type.
 */
package com.calrovo.engine.wrapper;

import com.calrovo.engine.common.ResultSetInformation;
import com.calrovo.engine.event.JdbcEventListener;

import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A result set of a masking statement: each value read (a get method by column label or index)
 * passes through the listener, and the host gets what the listener returns.
 */
public class ResultSetWrapper implements InvocationHandler {

	private final ResultSet delegate;

	private final ResultSetInformation information;

	private final JdbcEventListener listener;

	private ResultSetWrapper(ResultSet delegate, ResultSetInformation information, JdbcEventListener listener) {
		this.delegate = delegate;
		this.information = information;
		this.listener = listener;
	}

	public static ResultSet wrap(ResultSet delegate, ResultSetInformation information, JdbcEventListener listener) {
		return (ResultSet) Proxy.newProxyInstance(ResultSetWrapper.class.getClassLoader(), new Class<?>[] {ResultSet.class},
				new ResultSetWrapper(delegate, information, listener));
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		// Get calls with no arguments, such as getMetaData, are not treated as value reads, and
		// neither are those whose first argument is not a String or Integer.
		if ("next".equals(method.getName())) {
			listener.onBeforeResultSetNext(information);
		} else if (method.getName().startsWith("get") && args != null && (args[0] instanceof String || args[0] instanceof Integer)) {
			return get(method, args);
		}
		return ConnectionWrapper.call(delegate, method, args);
	}

	private Object get(Method method, Object[] args) throws Throwable {
		listener.onBeforeGetResltSetDate(delegate);
		Object value = null;
		SQLException error = null;
		try {
			// A read failure is held rather than thrown, so that the listener still sees it.
			value = ConnectionWrapper.call(delegate, method, args);
		} catch (SQLException e) {
			error = e;
		}
		Object result;
		try {
			result = args[0] instanceof String ? listener.onAfterResultSetGet(information, (String) args[0], value, error)
					: listener.onAfterResultSetGet(information, (Integer) args[0], value, error);
		} catch (SQLException e) {
			throw e;
		} catch (Exception e) {
			throw new SQLException(e);
		}
		// The read's own error goes out only after the listener has run, and an exception from the
		// listener is thrown first.
		if (error != null) {
			throw error;
		}
		// Primitive return types are boxed for the check. For example, getInt gives Integer.class,
		// so an Integer from the listener passes but a masked String does not.
		Class<?> type = MethodType.methodType(method.getReturnType()).wrap().returnType();
		if (result == null || type.isInstance(result)) {
			return result;
		}
		// Only a String return takes any value, through toString: a listener returning 42 to
		// getString gives "42".
		if (type == String.class) {
			return result.toString();
		}
		// A masked value that the get method can't return is not handed out unmasked.
		throw new SQLException("The value of column " + args[0] + " became a " + result.getClass().getName() + ", which " + method.getName()
				+ " cannot return");
	}
}
