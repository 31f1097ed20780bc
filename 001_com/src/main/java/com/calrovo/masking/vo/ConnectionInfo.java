package com.calrovo.masking.vo;

/**
 * The database account of a connection, for the user conditions of a strategy.
 */
public class ConnectionInfo {

	private String userName;

	public String getUserName() {
		return userName;
	}
}
