/*
 * Defines the callbacks a listener can override around connections, batches, executes, row moves
 * and value reads. Most before hooks pair with an after hook that adds an SQLException and, apart
 * from getting a connection, the elapsed nanoseconds. Prepared statements get overloads without
 * SQL, while plain statements get the SQL as an argument on each call.
 */
package com.calrovo.engine.event;

import com.calrovo.engine.common.ConnectionInformation;
import com.calrovo.engine.common.PreparedStatementInformation;
import com.calrovo.engine.common.ResultSetInformation;
import com.calrovo.engine.common.StatementInformation;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The hooks the masking driver calls around each JDBC call of the host. The bodies do nothing; a
 * listener overrides what it needs. The value onAfterResultSetGet returns is what the host reads.
 */
public abstract class JdbcEventListener {

	/**
	 * The only hook declared to throw ClassNotFoundException.
	 */
	public void onBeforeGetConnection(ConnectionInformation connectionInformation) throws ClassNotFoundException {
	}

	/**
	 * e is the failure of the real driver, or null.
	 */
	public void onAfterGetConnection(ConnectionInformation connectionInformation, SQLException e) throws SQLException {
	}

	/**
	 * Takes only the connection information, with no time or error.
	 */
	public void onConnectionWrapped(ConnectionInformation connectionInformation) {
	}

	/**
	 * Prepared form: the SQL is already in the statement information, so none is passed.
	 */
	public void onBeforeAddBatch(PreparedStatementInformation statementInformation) {
	}

	public void onAfterAddBatch(PreparedStatementInformation statementInformation, long timeElapsedNanos, SQLException e) {
	}

	/**
	 * Plain form: the SQL comes as its own argument.
	 */
	public void onBeforeAddBatch(StatementInformation statementInformation, String sql) {
	}

	public void onAfterAddBatch(StatementInformation statementInformation, long timeElapsedNanos, String sql, SQLException e) {
	}

	public void onBeforeExecute(PreparedStatementInformation statementInformation) {
	}

	public void onAfterExecute(PreparedStatementInformation statementInformation, long timeElapsedNanos, SQLException e) {
	}

	public void onBeforeExecute(StatementInformation statementInformation, String sql) {
	}

	public void onAfterExecute(StatementInformation statementInformation, long timeElapsedNanos, String sql, SQLException e) {
	}

	public void onBeforeExecuteBatch(StatementInformation statementInformation) {
	}

	/**
	 * Adds the update counts to the usual time and error.
	 */
	public void onAfterExecuteBatch(StatementInformation statementInformation, long timeElapsedNanos, int[] updateCounts, SQLException e) {
	}

	public void onBeforeExecuteUpdate(PreparedStatementInformation statementInformation) {
	}

	/**
	 * rowCount is passed alongside time and error for an override to use.
	 */
	public void onAfterExecuteUpdate(PreparedStatementInformation statementInformation, long timeElapsedNanos, int rowCount, SQLException e) {
	}

	public void onBeforeExecuteUpdate(StatementInformation statementInformation, String sql) {
	}

	public void onAfterExecuteUpdate(StatementInformation statementInformation, long timeElapsedNanos, String sql, int rowCount, SQLException e) {
	}

	public void onBeforeExecuteQuery(PreparedStatementInformation statementInformation) {
	}

	public void onAfterExecuteQuery(PreparedStatementInformation statementInformation, long timeElapsedNanos, SQLException e) {
	}

	public void onBeforeExecuteQuery(StatementInformation statementInformation, String sql) {
	}

	public void onAfterExecuteQuery(StatementInformation statementInformation, long timeElapsedNanos, String sql, SQLException e) {
	}

	/**
	 * Has no after counterpart among these hooks.
	 */
	public void onBeforeResultSetNext(ResultSetInformation resultSetInformation) {
	}

	/**
	 * Before each value is read; resultSet is the real driver's.
	 */
	public void onBeforeGetResltSetDate(ResultSet resultSet) throws SQLException {
	}

	/**
	 * By column label; the default passes the value through unchanged, and the declared exception
	 * is SQLException.
	 */
	public Object onAfterResultSetGet(ResultSetInformation resultSetInformation, String columnLabel, Object value, SQLException e) throws SQLException {
		return value;
	}

	/**
	 * By column index; the same pass-through, but declared to throw any Exception, so callers of
	 * this overload must handle a wider range.
	 */
	public Object onAfterResultSetGet(ResultSetInformation resultSetInformation, int columnIndex, Object value, SQLException e) throws Exception {
		return value;
	}
}
