/*
 * Proxies each statement. Calls named execute... or addBatch first store any SQL they carry in the
 * statement information. Each such real call then runs between a before and an after listener
 * hook, chosen by the method name. Every other call passes through. Any result set returned is
 * wrapped so that its reads reach the listener, whether it comes from an execute or from a call
 * such as getResultSet.
 */
package com.calrovo.engine.wrapper;

import com.calrovo.engine.common.PreparedStatementInformation;
import com.calrovo.engine.common.ResultSetInformation;
import com.calrovo.engine.common.StatementInformation;
import com.calrovo.engine.event.JdbcEventListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

/**
 * A statement (plain, prepared or callable) of a masking connection: its execute and addBatch
 * calls reach the listener before and after the real ones, and its result sets are wrapped.
 */
public class StatementWrapper implements InvocationHandler {

	private final Statement delegate;

	private final StatementInformation information;

	private final JdbcEventListener listener;

	private StatementWrapper(Statement delegate, StatementInformation information, JdbcEventListener listener) {
		this.delegate = delegate;
		this.information = information;
		this.listener = listener;
	}

	/**
	 * type is the interface the host asked for: Statement, PreparedStatement or CallableStatement.
	 */
	public static Statement wrap(Statement delegate, Class<?> type, StatementInformation information, JdbcEventListener listener) {
		// The proxy implements only type, so the host can cast to it but sees no other interface
		// of the real statement.
		return (Statement) Proxy.newProxyInstance(StatementWrapper.class.getClassLoader(), new Class<?>[] {type},
				new StatementWrapper(delegate, information, listener));
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		String name = method.getName();
		if (!name.startsWith("execute") && !"addBatch".equals(name)) {
			return wrapResultSet(ConnectionWrapper.call(delegate, method, args));
		}
		// The prepared form runs the SQL given when it was prepared; a call with SQL runs that SQL.
		String sql = args != null && args.length > 0 ? (String) args[0] : null;
		// The prepared hooks run only for a call without SQL on prepared-statement information;
		// the other calls pass their SQL text.
		PreparedStatementInformation prepared = sql == null && information instanceof PreparedStatementInformation
				? (PreparedStatementInformation) information : null;
		if (sql != null) {
			information.setStatementQuery(sql);
		}
		before(name, prepared, sql);
		// The time covers only the real call, not the hooks.
		long start = System.nanoTime();
		Object result = null;
		SQLException error = null;
		// A failure is held so that the after hook receives it, and it is rethrown once that hook
		// returns.
		try {
			result = ConnectionWrapper.call(delegate, method, args);
		} catch (SQLException e) {
			error = e;
		}
		after(name, prepared, sql, System.nanoTime() - start, result, error);
		if (error != null) {
			throw error;
		}
		return wrapResultSet(result);
	}

	private void before(String name, PreparedStatementInformation prepared, String sql) {
		if ("executeQuery".equals(name)) {
			if (prepared != null) {
				listener.onBeforeExecuteQuery(prepared);
			} else {
				listener.onBeforeExecuteQuery(information, sql);
			}
		} else if (name.endsWith("Update")) {
			if (prepared != null) {
				listener.onBeforeExecuteUpdate(prepared);
			} else {
				listener.onBeforeExecuteUpdate(information, sql);
			}
		} else if (name.endsWith("Batch") && !"addBatch".equals(name)) {
			listener.onBeforeExecuteBatch(information);
		} else if ("execute".equals(name)) {
			if (prepared != null) {
				listener.onBeforeExecute(prepared);
			} else {
				listener.onBeforeExecute(information, sql);
			}
		} else if (prepared != null) {
			// Only addBatch reaches this point: the no-argument prepared form takes the prepared
			// hook, and addBatch(sql) takes the hook with SQL.
			listener.onBeforeAddBatch(prepared);
		} else {
			listener.onBeforeAddBatch(information, sql);
		}
	}

	private void after(String name, PreparedStatementInformation prepared, String sql, long nanos, Object result, SQLException e) {
		if ("executeQuery".equals(name)) {
			if (prepared != null) {
				listener.onAfterExecuteQuery(prepared, nanos, e);
			} else {
				listener.onAfterExecuteQuery(information, nanos, sql, e);
			}
		} else if (name.endsWith("Update")) {
			// Number takes both the int of executeUpdate and the long of executeLargeUpdate. A
			// null result, as after a failure, gives -1.
			int rowCount = result == null ? -1 : ((Number) result).intValue();
			if (prepared != null) {
				listener.onAfterExecuteUpdate(prepared, nanos, rowCount, e);
			} else {
				listener.onAfterExecuteUpdate(information, nanos, sql, rowCount, e);
			}
		} else if (name.endsWith("Batch") && !"addBatch".equals(name)) {
			// The long[] of executeLargeBatch is narrowed per entry, so {1L, 3L} gives {1, 3}.
			// After a failure the result is null, and so are the counts.
			int[] counts = result instanceof long[] ? Arrays.stream((long[]) result).mapToInt(c -> (int) c).toArray() : (int[]) result;
			listener.onAfterExecuteBatch(information, nanos, counts, e);
		} else if ("execute".equals(name)) {
			if (prepared != null) {
				listener.onAfterExecute(prepared, nanos, e);
			} else {
				listener.onAfterExecute(information, nanos, sql, e);
			}
		} else if (prepared != null) {
			listener.onAfterAddBatch(prepared, nanos, e);
		} else {
			listener.onAfterAddBatch(information, nanos, sql, e);
		}
	}

	private Object wrapResultSet(Object result) {
		if (result instanceof ResultSet) {
			// Each result set gets its own information built from this statement's, which ties its
			// reads to the SQL stored above.
			return ResultSetWrapper.wrap((ResultSet) result, new ResultSetInformation(information, (ResultSet) result), listener);
		}
		return result;
	}
}
