/*
 * Checks that building the test context leaves the expected number of tables and a recorded
 * version, and that the logback pattern names the launched class.
 */
package com.cyvolio.common.util;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvolio.common.vo.LibConfig;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.core.ConsoleAppender;

import org.junit.jupiter.api.Test;

class InitDatabaseTest {

	@Test
	void initScriptCreatesEveryTableAndRecordsTheVersion() {
		GamePortalContext.get();
		// The version is read back through LibConfig, and an unknown key must give null.
		assertEquals("1.0", LibConfig.getValue("Version"));
		assertNull(LibConfig.getValue("NoSuchKey"));
		Integer tables = GamePortalContext.jdbc().queryForObject(
				"select count(*) from information_schema.tables where table_schema = database()", Integer.class);
		assertEquals(29, tables);
	}

	@Test
	void logLinesNameTheLauncherNotItsArguments() throws Exception {
		String command = System.getProperty("sun.java.command");
		// logback.xml is parsed while sun.java.command holds a launcher line with arguments, and
		// the property is restored right after parsing.
		System.setProperty("sun.java.command", "com.cyvolio.common.util.InitDatabase -urljdbc:mariadb://127.0.0.1:3306/game_portal -pwds3cret -uv1.0");
		LoggerContext context = new LoggerContext();
		JoranConfigurator configurator = new JoranConfigurator();
		configurator.setContext(context);
		configurator.doConfigure(InitDatabaseTest.class.getResource("/logback.xml"));
		System.setProperty("sun.java.command", command);
		String pattern = ((PatternLayoutEncoder) ((ConsoleAppender<?>) context.getLogger("ROOT").getAppender("console")).getEncoder()).getPattern();
		// The pattern is expected to show the simple class name followed by " [".
		assertTrue(pattern.contains(" InitDatabase ["), pattern);
	}
}
