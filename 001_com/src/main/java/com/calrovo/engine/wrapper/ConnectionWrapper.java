package com.calrovo.engine.wrapper;

import com.calrovo.engine.common.ConnectionInformation;
import com.calrovo.engine.common.PreparedStatementInformation;
import com.calrovo.engine.common.StatementInformation;
import com.calrovo.engine.event.JdbcEventListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The connection the host gets from the masking driver: it passes every call to the real
 * connection and wraps the statements it makes, so that their calls reach the listener.
 */
public class ConnectionWrapper implements InvocationHandler {

	/**
	 * The parsed structure of each SQL text read through a masking connection, shared by all of
	 * them.
	 */
	public static Map<String, List<Map<String, Object>>> sqlParseMap = new ConcurrentHashMap<String, List<Map<String, Object>>>();

	/**
	 * The database type by the sub-protocol of the URL ("jdbc:mysql:masking:" is mysql whichever
	 * driver serves it), else by the driver's name.
	 */
	private static final String[][] DB_TYPES = {
			{"mysql", "mysql"}, {"mariadb", "mariadb"}, {"oracle", "oracle"}, {"hive", "hive"}, {"dm", "dm"},
			{"db2", "db2"}, {"ibm", "db2"}, {"sqlserver", "sql server"}, {"sql server", "sql server"}, {"kingbase", "kingbase"},
			{"postgresql", "postgresql"}, {"vastbase", "postgresql"}};

	private final Connection delegate;

	private final ConnectionInformation connectionInformation;

	private final JdbcEventListener listener;

	private ConnectionWrapper(Connection delegate, ConnectionInformation connectionInformation, JdbcEventListener listener) {
		this.delegate = delegate;
		this.connectionInformation = connectionInformation;
		this.listener = listener;
	}

	public static Connection wrap(Connection delegate, ConnectionInformation connectionInformation, JdbcEventListener listener) {
		return (Connection) Proxy.newProxyInstance(ConnectionWrapper.class.getClassLoader(), new Class<?>[] {Connection.class},
				new ConnectionWrapper(delegate, connectionInformation, listener));
	}

	/**
	 * The database type of a connection, or dbType when neither url nor driverName tells it. A
	 * PostgreSQL URL that names gauss or greenplum is that database.
	 */
	public static String getDbType(String driverName, String url, String dbType) {
		String lowerUrl = url == null ? "" : url.toLowerCase();
		String lowerName = driverName == null ? "" : driverName.toLowerCase();
		String found = null;
		for (String[] type : DB_TYPES) {
			if (lowerUrl.startsWith("jdbc:" + type[0] + ":")) {
				found = type[1];
				break;
			}
		}
		for (int i = 0; found == null && i < DB_TYPES.length; i++) {
			if (lowerName.contains(DB_TYPES[i][0])) {
				found = DB_TYPES[i][1];
			}
		}
		if ("postgresql".equals(found) && lowerUrl.contains("gauss")) {
			return "gauss";
		}
		if ("postgresql".equals(found) && lowerUrl.contains("greenplum")) {
			return "greenplum";
		}
		return found == null ? dbType : found;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		Object result = call(delegate, method, args);
		Class<?> type = method.getReturnType();
		if (result instanceof Statement && Statement.class.isAssignableFrom(type)) {
			StatementInformation information = PreparedStatement.class.isAssignableFrom(type)
					? new PreparedStatementInformation(connectionInformation, (String) args[0])
					: new StatementInformation(connectionInformation);
			return StatementWrapper.wrap((Statement) result, type, information, listener);
		}
		return result;
	}

	/**
	 * Calls method on target, throwing what the method threw.
	 */
	static Object call(Object target, Method method, Object[] args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
