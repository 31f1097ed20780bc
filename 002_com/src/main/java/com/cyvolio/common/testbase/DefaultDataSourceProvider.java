/*
 * Holds a connection URL, user and password, and turns them into a plain JDBC DataSource on
 * request.
 */
package com.cyvolio.common.testbase;

import javax.sql.DataSource;

import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * 按连接串、用户、密码提供数据源（驱动由连接串选定）
 */
public class DefaultDataSourceProvider {

	private final String url;
	private final String user;
	private final String pwd;

	public DefaultDataSourceProvider(String url, String user, String pwd) {
		this.url = url;
		this.user = user;
		this.pwd = pwd;
	}

	public DataSource getDataSource() {
		// Each call builds a new DriverManagerDataSource, which opens a fresh, unpooled connection
		// on every getConnection.
		return new DriverManagerDataSource(url, user, pwd);
	}
}
