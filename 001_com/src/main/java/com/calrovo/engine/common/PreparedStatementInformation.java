package com.calrovo.engine.common;

/**
 * A prepared or callable statement, whose SQL is fixed when it is prepared.
 */
public class PreparedStatementInformation extends StatementInformation {

	public PreparedStatementInformation(ConnectionInformation connectionInformation, String sql) {
		super(connectionInformation);
		setStatementQuery(sql);
	}
}
