/*
 * Builds the Spring context once and hands that same instance to every test in the JVM through a
 * static field; jdbc() gives direct JdbcTemplate access to the same database through the BaseDao
 * bean.
 */
package com.cyvolio.common.util;

import com.syriza.common.dao.BaseDaoImpl;

import java.io.InputStream;
import java.util.Properties;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Once per JVM: recreates the database of gameportal.properties (game_portal) and its user as the
 * server's admin (root without password unless -Dgameportal.admin.user/password say otherwise),
 * creates the schema with InitDatabase and starts gameportal-context.xml on it.
 */
public final class GamePortalContext {

	private static ApplicationContext context;

	/**
	 * synchronized so that parallel callers cannot build two contexts or drop the database under
	 * each other.
	 */
	public static synchronized ApplicationContext get() {
		if (context == null) {
			Properties settings = new Properties();
			try (InputStream in = GamePortalContext.class.getResourceAsStream("/gameportal.properties")) {
				settings.load(in);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			// -Djdbc.url, -Djdbc.user and -Djdbc.password take precedence over the properties
			// file.
			String url = System.getProperty("jdbc.url", settings.getProperty("jdbc.url"));
			String user = System.getProperty("jdbc.user", settings.getProperty("jdbc.user"));
			String pwd = System.getProperty("jdbc.password", settings.getProperty("jdbc.password"));
			String database = url.substring(url.lastIndexOf('/') + 1);
			JdbcTemplate admin = new JdbcTemplate(new DriverManagerDataSource(url.substring(0, url.lastIndexOf('/') + 1),
					System.getProperty("gameportal.admin.user", "root"), System.getProperty("gameportal.admin.password", "")));
			// Dropping first makes every run start from an empty schema; the database must exist
			// before the grant on it.
			admin.execute("DROP DATABASE IF EXISTS " + database);
			admin.execute("CREATE DATABASE " + database);
			admin.execute("CREATE USER IF NOT EXISTS '" + user + "'@'%' IDENTIFIED BY '" + pwd + "'");
			admin.execute("GRANT ALL ON " + database + ".* TO '" + user + "'@'%'");
			// InitDatabase takes each option with its value attached directly, for example -url
			// followed by the URL with no space.
			InitDatabase.main(new String[] { "-url" + url, "-user" + user, "-pwd" + pwd, "-taskC", "-uv1.0" });
			// The XML context starts only after the schema exists.
			context = new GenericXmlApplicationContext("classpath:gameportal-context.xml");
		}
		return context;
	}

	public static JdbcTemplate jdbc() {
		return get().getBean("BaseDao", BaseDaoImpl.class).getJdbcTemplate();
	}
}
