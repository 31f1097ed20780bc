package com.cyvolio.common.util;

import static org.junit.jupiter.api.Assertions.*;

import com.cyvolio.common.vo.LibConfig;

import org.junit.jupiter.api.Test;

class InitDatabaseTest {

	@Test
	void initScriptCreatesEveryTableAndRecordsTheVersion() {
		GamePortalContext.get();
		assertEquals("1.0", LibConfig.getValue("Version"));
		assertNull(LibConfig.getValue("NoSuchKey"));
		Integer tables = GamePortalContext.jdbc().queryForObject(
				"select count(*) from information_schema.tables where table_schema = database()", Integer.class);
		assertEquals(29, tables);
	}
}
