/*
 * Ties a real result set to the masking statement that produced it; SQL and connection are read
 * through that statement, and sqlTemplate is extra state that callers set.
 */
package com.calrovo.engine.common;

import java.sql.ResultSet;

/**
 * A result set of a masking statement; getResultSet is the real driver's.
 */
public class ResultSetInformation {

	private final StatementInformation statementInformation;

	private final ResultSet resultSet;

	/**
	 * Null until setSqlTemplate is called.
	 */
	private String sqlTemplate;

	public ResultSetInformation(StatementInformation statementInformation, ResultSet resultSet) {
		this.statementInformation = statementInformation;
		this.resultSet = resultSet;
	}

	public StatementInformation getStatementInformation() {
		return statementInformation;
	}

	public ConnectionInformation getConnectionInformation() {
		return statementInformation.getConnectionInformation();
	}

	public ResultSet getResultSet() {
		return resultSet;
	}

	public String getSql() {
		// Read from the statement on each call, so it follows the statement's current SQL.
		return statementInformation.getSql();
	}

	public String getSqlTemplate() {
		return sqlTemplate;
	}

	public void setSqlTemplate(String sqlTemplate) {
		this.sqlTemplate = sqlTemplate;
	}
}
