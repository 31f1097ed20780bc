package com.calrovo.masking.tools;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import util.SqlUtil;

/**
 * SqlParseTool: the first table of a statement per database type, and the columns a statement names.
 */
class SqlParseToolTest {

	@Test
	void tableNamesPerDatabaseType() {
		assertEquals("shop.users", SqlParseTool.getTableName("mysql", "select u.name from shop.users u join orders o on o.user_id = u.id"));
		assertEquals("hr.emp", SqlParseTool.getTableName("oracle", "select * from (select e.name from hr.emp e where rownum < 3) where name is not null"));
		assertEquals("public.accounts", SqlParseTool.getTableName("postgresql", "update public.accounts set balance = balance::numeric + 1 returning id"));
		// A statement naming no table hands on to the next one.
		assertEquals("users", SqlParseTool.getTableName("mysql", "select 1; delete from users where id = 2"));
		assertEquals("", SqlParseTool.getTableName("mysql", "select from where"));
		assertEquals("", SqlParseTool.getTableName("informix", "select * from users"));
		// The project's spellings of Gauss and SQL Server reach Druid's parsers of those databases.
		assertEquals("s.t2", SqlParseTool.getTableName("gauss", "select a::int from s.t2"));
		assertEquals("t6", SqlParseTool.getTableName("sql server", "select top 5 a from t6"));
	}

	/**
	 * Kingbase text with PostgreSQL syntax parses through the Kingbase parser, also when nothing
	 * loaded it before.
	 */
	@Test
	void kingbaseThroughSqlParseToolAndSqlUtil() {
		assertEquals("t1", SqlParseTool.getTableName("kingbase", "select a::int from t1 limit 1 offset 2"));
		Map<String, String> params = new HashMap<>(Map.of("sql", "select a::int from t1; update t2 set b = 1::int", "dbType", "kingbase", "schema", "public"));
		List<Map<String, Object>> structures = new SqlUtil().parseSqlStructureEnc(params);
		assertEquals(Arrays.asList("select", "update"), Arrays.asList(structures.stream().map(s -> s.get("type")).toArray()));
	}

	@Test
	void columnsOfAStatement() {
		assertEquals(Arrays.asList("users.name", "users.phone", "users.id"),
				Arrays.asList(SqlParseTool.getColumns("select u.name, u.phone from users u where u.id = 1").stream().map(Object::toString).toArray()));
		// MySQL's own statements are read by MySQL's visitor: the join of a multi-table delete counts.
		assertEquals(Arrays.asList("orders.uid", "users.id", "orders.id"),
				Arrays.asList(SqlParseTool.getColumns("delete u from users u join orders o on o.uid = u.id where o.id = 1").stream().map(Object::toString).toArray()));
	}
}
