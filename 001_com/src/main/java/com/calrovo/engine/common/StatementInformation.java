package com.calrovo.engine.common;

import com.calrovo.masking.log.access.AccessContext;

import java.util.List;
import java.util.Map;

/**
 * A statement of a masking connection and the SQL it runs. sqlParse holds the parsed structure of
 * that SQL once the listener has parsed it; a new SQL drops it.
 */
public class StatementInformation {

	private final ConnectionInformation connectionInformation;

	private String statementQuery;

	public AccessContext context;

	public List<Map<String, Object>> sqlParse;

	public StatementInformation(ConnectionInformation connectionInformation) {
		this.connectionInformation = connectionInformation;
		this.context = new AccessContext(this);
	}

	public ConnectionInformation getConnectionInformation() {
		return connectionInformation;
	}

	public String getSql() {
		return statementQuery;
	}

	public String getStatementQuery() {
		return statementQuery;
	}

	public void setStatementQuery(String statementQuery) {
		if (!statementQuery.equals(this.statementQuery)) {
			this.statementQuery = statementQuery;
			this.sqlParse = null;
			context.setStatementInfo(this);
		}
	}
}
