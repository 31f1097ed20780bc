package com.calrovo.engine.common;

import java.sql.Connection;

/**
 * A connection opened through the masking driver: the URL the host gave and the real driver's
 * connection.
 */
public class ConnectionInformation {

	private final String url;

	private Connection connection;

	public ConnectionInformation(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}
}
