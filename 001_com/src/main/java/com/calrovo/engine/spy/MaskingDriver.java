package com.calrovo.engine.spy;

import com.calrovo.engine.common.ConnectionInformation;
import com.calrovo.engine.event.JdbcEventListener;
import com.calrovo.engine.test.TestJdbcEventListener;
import com.calrovo.engine.wrapper.ConnectionWrapper;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The masking JDBC driver. It takes the URL of a database with "masking:" after its sub-protocol,
 * e.g. jdbc:mysql:masking://host:3306/db, opens the database through the driver of the URL
 * without it, and hands out a connection whose result sets pass each value through the listener.
 * Loading the class registers it with DriverManager.
 */
public class MaskingDriver implements Driver {

	private static final String MARK = "masking:";

	/** The listener of every masking connection: it decrypts and masks the values read. */
	private static final JdbcEventListener listener = new TestJdbcEventListener();

	static {
		try {
			DriverManager.registerDriver(new MaskingDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith("jdbc:") && url.contains(":" + MARK);
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		ConnectionInformation connectionInformation = new ConnectionInformation(url);
		try {
			listener.onBeforeGetConnection(connectionInformation);
		} catch (ClassNotFoundException e) {
			throw new SQLException(e);
		}
		Connection connection = null;
		SQLException error = null;
		try {
			connection = open(url.replaceFirst(":" + MARK, ":"), info);
		} catch (SQLException e) {
			error = e;
		}
		listener.onAfterGetConnection(connectionInformation, error);
		if (error != null) {
			throw error;
		}
		connectionInformation.setConnection(connection);
		Connection wrapped = ConnectionWrapper.wrap(connection, connectionInformation, listener);
		listener.onConnectionWrapped(connectionInformation);
		return wrapped;
	}

	/**
	 * Opens url with the driver that takes it.
	 */
	private static Connection open(String url, Properties info) throws SQLException {
		return DriverManager.getDriver(url).connect(url, info);
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 1;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
