/*
 * Checks the SQL parser and the SqlUtil masking, row-filter, value-replacement and WHERE-listing
 * jobs for dbType "dm", driven by dictionary tables that loadDictionary creates in the PostgreSQL
 * schema dm_dict. Setup runs in a fixed order: it creates and fills the tables, registers a
 * DataBase through JdbcUtil.initData, then finds that entry in JdbcCacheUtil.dataBaseList and
 * keeps it in the static dataBase that every test reads. Tests either call parse for an SQLResult
 * or build a params map for SqlUtil. The helpers then turn results into sorted or ordered strings
 * for comparison, and dropDictionary takes the entry out of the shared list afterwards.
 */
package util.sqlparse.visitor.dm;

import static org.junit.jupiter.api.Assertions.*;

import bean.DataBase;

import com.alibaba.druid.sql.parser.ParserException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import util.JdbcCacheUtil;
import util.JdbcUtil;
import util.SqlUtil;
import util.sqlparse.visitor.common.bean.FieldInfo;
import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.bean.StatementType;
import util.sqlparse.visitor.common.bean.TableInfo;
import util.sqlparse.visitor.common.bean.ValueInfo;

/**
 * The DM jobs on DM text. No DM server runs here: the dictionary views CacheDm reads (ALL_USERS,
 * ALL_TABLES, ALL_TAB_COLUMNS, ALL_VIEWS) stand as tables of the schema dm_dict on the local
 * PostgreSQL, holding the catalog of the schema SHOP.
 */
class DmMaskingTest {

	/** Where the stand-in is: a setting, 127.0.0.1 unless told otherwise. */
	static final String SERVER = System.getProperty("masking.test.dm", "jdbc:postgresql://127.0.0.1:5432/test");
	/**
	 * The currentSchema parameter makes the unqualified dictionary names resolve to the dm_dict
	 * tables on the connection registered below.
	 */
	static final String URL = SERVER + "?currentSchema=dm_dict";
	/**
	 * Set once in loadDictionary and shared by every test; it is removed from the global list in
	 * dropDictionary.
	 */
	static DataBase dataBase;

	@BeforeAll
	static void loadDictionary() throws Exception {
		// Connects without currentSchema, so each statement below names dm_dict explicitly.
		try (Connection c = DriverManager.getConnection(SERVER, "postgres", ""); Statement s = c.createStatement()) {
			// Dropping with cascade first lets a rerun start from an empty schema instead of
			// failing on existing tables.
			s.execute("drop schema if exists dm_dict cascade");
			s.execute("create schema dm_dict");
			s.execute("create table dm_dict.all_users (username varchar(128))");
			s.execute("create table dm_dict.all_tables (owner varchar(128), table_name varchar(128))");
			s.execute("create table dm_dict.all_tab_columns (owner varchar(128), table_name varchar(128), column_name varchar(128),"
					+ " data_type varchar(106), data_length int, data_precision int, data_scale int, column_id int)");
			s.execute("create table dm_dict.all_views (owner varchar(128), view_name varchar(128), text varchar(4000))");
			// SYSDBA is a user here, but includeSchema below lists only SHOP, so the cache must
			// skip it; cachesTheDictionaryOfTheWantedSchemas checks this.
			s.execute("insert into dm_dict.all_users values ('SHOP'), ('SYSDBA')");
			s.execute("insert into dm_dict.all_tables values ('SHOP', 'USERS'), ('SHOP', 'ORDERS'), ('SYSDBA', 'DUAL')");
			// The INT rows carry data_length 4 and precision 10. The test on ORDERS expects
			// INT(10,0), so precision and scale are what the cache reports for these.
			s.execute("insert into dm_dict.all_tab_columns values ('SHOP', 'USERS', 'ID', 'INT', 4, 10, 0, 1),"
					+ " ('SHOP', 'USERS', 'NAME', 'VARCHAR', 20, null, null, 2), ('SHOP', 'USERS', 'PHONE', 'VARCHAR', 20, null, null, 3),"
					+ " ('SHOP', 'ORDERS', 'ID', 'INT', 4, 10, 0, 1), ('SHOP', 'ORDERS', 'USER_ID', 'INT', 4, 10, 0, 2),"
					+ " ('SHOP', 'ORDERS', 'AMOUNT', 'DEC', 9, 10, 2, 3)");
		}
		// Drops any cached entry whose ip_port text occurs inside URL; the null check keeps
		// entries without ip_port from throwing.
		JdbcCacheUtil.dataBaseList.removeIf(d -> d.getIp_port() != null && URL.contains(d.getIp_port()));
		// isIgnorecase is "0" and includeSchema limits the cached dictionary to SHOP.
		JdbcUtil.initData("{\"ip_port\":\"127.0.0.1:5432/dm_dict\",\"url\":\"" + URL + "\",\"username\":\"postgres\",\"password\":\"\","
				+ "\"dbType\":\"dm\",\"isIgnorecase\":\"0\",\"includeSchema\":[\"SHOP\"]}");
		// The entry is matched by exact url; if initData registered none, get() throws and every
		// test in the class fails at setup.
		dataBase = JdbcCacheUtil.dataBaseList.stream().filter(d -> URL.equals(d.getUrl())).findFirst().get();
	}

	@AfterAll
	static void dropDictionary() {
		// The list is static and shared, so leaving the entry would carry it into other test
		// classes.
		JdbcCacheUtil.dataBaseList.remove(dataBase);
	}

	static SQLResult parse(String sql) {
		// Every parse uses SHOP as the default schema, which is why unqualified names come back as
		// SHOP.users and SHOP.orders.
		return new SQLParser().parse(sql, dataBase, "SHOP");
	}

	/**
	 * Values are Object because tests add maps and lists (tableKeyWord, modifyTable) to the same
	 * map.
	 */
	static Map<String, Object> params(String sql) {
		Map<String, Object> params = new HashMap<>();
		params.put("sql", sql);
		params.put("dbType", "dm");
		params.put("schema", "SHOP");
		params.put("url", URL);
		return params;
	}

	static Map<String, String> strings(String sql) {
		Map<String, String> params = new HashMap<>();
		// The cast holds only because params puts nothing but strings; any other value would throw
		// ClassCastException.
		params(sql).forEach((k, v) -> params.put(k, (String) v));
		return params;
	}

	static String flat(String sql) {
		// Collapses every whitespace run to one space, so "SELECT a\nFROM t" compares as "SELECT a
		// FROM t" and the formatter's line breaks don't matter.
		return sql.replaceAll("\\s+", " ").trim();
	}

	static Set<String> names(List<FieldInfo> fields) {
		Set<String> names = new HashSet<>();
		for (FieldInfo field : fields) {
			// A field with relations is replaced by its sources, so the derived column x.n counts
			// as SHOP.users.name. A field with no relations counts as itself, and the Set drops
			// duplicates and order.
			for (FieldInfo source : field.getRelations().isEmpty() ? Collections.singletonList(field) : field.getRelations()) {
				names.addAll(source.getAtomName());
			}
		}
		return names;
	}

	static List<String> valueNames(SQLResult result) {
		List<String> names = new ArrayList<>();
		for (ValueInfo value : result.values) {
			// Produces strings such as "123 = SHOP.users.phone.", where the trailing dot belongs
			// to what getValueNames returns in these results.
			names.add(value.value + " " + value.operator + " " + value.getValueNames());
		}
		return names;
	}

	static List<String> tables(SQLResult result) {
		// A List keeps discovery order and duplicates, so tests can assert the order in which
		// tables were found.
		List<String> tables = new ArrayList<>();
		for (TableInfo table : result.tables) {
			tables.add(table.getAtomName());
		}
		return tables;
	}

	@Test
	void cachesTheDictionaryOfTheWantedSchemas() {
		List<String> columns = new ArrayList<>();
		// Columns come back in column_id order, which the expected list relies on.
		for (bean.Column column : dataBase.simpleCache.getColumns("SHOP", "ORDERS")) {
			columns.add(column.getColumnName() + " " + column.getDataType() + "(" + column.getLength() + "," + column.getDigits() + ")");
		}
		assertEquals(Arrays.asList("ID INT(10,0)", "USER_ID INT(10,0)", "AMOUNT DEC(10,2)"), columns);
		// SYSDBA is outside includeSchema, so no schema object is cached for it.
		assertNull(dataBase.simpleCache.getSchema("SYSDBA"));
	}

	@Test
	void analysesAJoinWithAliasesAndRownum() {
		SQLResult result = parse("select u.name, o.amount total from users u join orders o on u.id = o.user_id where u.phone = '123' and rownum <= 10");
		assertEquals(StatementType.select, result.statementType);
		assertEquals(Arrays.asList("SHOP.users", "SHOP.orders"), tables(result));
		assertEquals(new HashSet<>(Arrays.asList("SHOP.users.name", "SHOP.orders.amount")), names(result.outputs));
		assertEquals("total", result.outputs.get(1).getAlias());
		// The expected list binds rownum as if it were a column of the first table, users.
		assertEquals(Arrays.asList("123 = SHOP.users.phone.", "10 <= SHOP.users.rownum."), valueNames(result));
		// An Oracle outer join (+) reads the same tables.
		assertEquals(Arrays.asList("SHOP.users", "SHOP.orders"), tables(parse("select u.name from users u, orders o where u.id = o.user_id(+)")));
	}

	@Test
	void expandsStarAndFollowsDerivedTablesToTheirColumns() {
		SQLResult result = parse("select * from users where id = 1");
		// The star is rewritten from the cached dictionary: upper-case column names qualified by
		// the table name.
		assertEquals("SELECT users.ID, users.NAME, users.PHONE FROM users WHERE id = 1", flat(result.statement.toString()));
		assertEquals(new HashSet<>(Arrays.asList("SHOP.users.ID", "SHOP.users.NAME", "SHOP.users.PHONE")), names(result.outputs));
		// The filter x.a = 3 is traced through the derived table to the orders column it aliases.
		result = parse("select x.n from (select u.name n, o.amount a from users u join orders o on u.id = o.user_id) x where x.a = 3");
		assertEquals(Collections.singleton("SHOP.users.name"), names(result.outputs));
		assertEquals(Arrays.asList("3 = SHOP.orders.amount."), valueNames(result));
	}

	@Test
	void readsAPivotOverASubquery() {
		SQLResult result = parse("select * from (select user_id, amount from orders) pivot (sum(amount) for user_id in (1 as a, 2 as b))");
		assertEquals(Arrays.asList("SHOP.orders"), tables(result));
		assertEquals(new HashSet<>(Arrays.asList("SHOP.orders.user_id", "SHOP.orders.amount")), names(result.fields));
		assertEquals(2, result.values.size());
	}

	@Test
	void bindsValuesOfInsertUpdateAndDeleteToTheirColumns() {
		// Insert values take the operator SET and follow the column list in order.
		assertEquals(Arrays.asList("1 SET SHOP.users.id.", "a SET SHOP.users.name.", "555 SET SHOP.users.phone."),
				valueNames(parse("insert into users (id, name, phone) values (1, 'a', '555')")));
		SQLResult insertSelect = parse("insert into users (id, name) select id, name from users where phone = '9'");
		assertEquals(StatementType.insert, insertSelect.statementType);
		assertEquals(Arrays.asList("9 = SHOP.users.phone."), valueNames(insertSelect));
		assertEquals(Arrays.asList("999 SET SHOP.users.phone.", "bob = SHOP.users.name."),
				valueNames(parse("update users set phone = '999' where name = 'bob'")));
		SQLResult delete = parse("delete from orders o where o.user_id in (select id from users where name = 'x')");
		assertEquals(StatementType.delete, delete.statementType);
		assertEquals(Arrays.asList("SHOP.orders", "SHOP.users"), tables(delete));
		assertEquals(Arrays.asList("x = SHOP.users.name."), valueNames(delete));
	}

	@Test
	void bindsEachIntoOfAMultiTableInsertToItsOwnTable() {
		// Each INTO binds its own values to its own table, in statement order.
		SQLResult result = parse("insert all into users (id, name) values (1, 'a') into orders (id, amount) values (2, 3) select * from dual");
		assertEquals(StatementType.insert, result.statementType);
		assertEquals(Arrays.asList("1 SET SHOP.users.id.", "a SET SHOP.users.name.", "2 SET SHOP.orders.id.", "3 SET SHOP.orders.amount."),
				valueNames(result));
	}

	@Test
	void readsTheTablesAndColumnsOfAMerge() {
		SQLResult merge = parse("merge into users u using orders o on (u.id = o.user_id) when matched then update set u.phone = '2'");
		assertEquals(Arrays.asList("SHOP.users", "SHOP.orders"), Arrays.asList(merge.tables.stream().map(t -> t.getAtomName()).toArray()));
		assertEquals(new HashSet<>(Arrays.asList("SHOP.users.id", "SHOP.orders.user_id", "SHOP.users.phone")), names(merge.fields));
		assertEquals(Arrays.asList("2 SET SHOP.users.phone."), valueNames(merge));
	}

	@Test
	void mergesTheStatementsOfBlocksAndProcedures() {
		// PRINT contributes no tables. The block's tables and fields are the union of those from
		// the update and the insert.
		SQLResult block = parse("begin update users set phone = '1' where id = 2; print 'done'; insert into orders (id) values (5); end;");
		assertEquals(StatementType.block, block.statementType);
		assertEquals(new HashSet<>(Arrays.asList("SHOP.users", "SHOP.orders")), new HashSet<>(tables(block)));
		assertEquals(new HashSet<>(Arrays.asList("SHOP.users.id", "SHOP.users.phone", "SHOP.orders.id")), names(block.fields));
		assertEquals("BEGIN UPDATE users SET phone = '1' WHERE id = 2; PRINT 'done'; INSERT INTO orders (id) VALUES (5); END;",
				flat(block.statement.toString()));
		// The tables inside a procedure body are read as they are in a plain block.
		SQLResult procedure = parse("create or replace procedure p as begin update users set name = 'z' where id = 1; end;");
		assertEquals(StatementType.createProc, procedure.statementType);
		assertEquals(new HashSet<>(Arrays.asList("SHOP.users.id", "SHOP.users.name")), names(procedure.fields));
		// Two statements are read as one block.
		assertEquals(Arrays.asList("SHOP.users"), tables(parse("select name from users; print 'x'")));
	}

	@Test
	void classifiesTheStatementsOfDm() {
		assertEquals(StatementType.print, parse("print 'x' || 'y'").statementType);
		assertEquals(StatementType.createSynonym, parse("create synonym s for users").statementType);
		assertEquals(StatementType.alterView, parse("alter view v compile").statementType);
		assertEquals(StatementType.executeImmediate, parse("execute immediate 'drop table t'").statementType);
		assertEquals(StatementType.alterTrigger, parse("alter trigger tr enable").statementType);
	}

	@Test
	void rejectsInvalidSql() {
		// The second case fails because PRINT has no argument, even inside a valid block.
		assertThrows(ParserException.class, () -> parse("select from where"));
		assertThrows(ParserException.class, () -> parse("begin print; end;"));
	}

	@Test
	void masksSelectedColumnsAlsoWhenNamedElsewhere() {
		// The expected text masks phone in the select list, including inside nvl, but not in WHERE
		// or ORDER BY. A bare column also gains "AS phone" so the output name is kept.
		Map<String, Object> params = params("select u.name, u.phone, nvl(u.phone, '-') p from users u where u.phone = '1' and rownum < 5 order by u.phone");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "USERS");
		params.put("replaceColumn", "PHONE");
		params.put("expression", "MASK(${value})");
		assertEquals("SELECT u.name, MASK(u.phone) AS phone, nvl(MASK(u.phone), '-') AS p FROM users u WHERE u.phone = '1' AND rownum < 5 ORDER BY u.phone",
				flat(new SqlUtil().desensitization(params)));
		// desensitization writes the flag back into the caller's map as the string "true".
		assertEquals("true", params.get("isMatched"));
	}

	@Test
	void masksEachUseOfAColumnInTheSelectList() {
		// Each occurrence is masked, including the repeated bare column. Only bare columns get an
		// alias; expressions keep none.
		Map<String, Object> params = params("select upper(u.phone), lower(u.phone), nvl(u.phone, '-'), u.phone || '/' || u.name, u.phone, u.phone from users u");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "USERS");
		params.put("replaceColumn", "PHONE");
		params.put("expression", "MASK(${value})");
		assertEquals("SELECT upper(MASK(u.phone)), lower(MASK(u.phone)) , nvl(MASK(u.phone), '-') , MASK(u.phone) || '/' || u.name, MASK(u.phone) AS phone , MASK(u.phone) AS phone FROM users u",
				flat(new SqlUtil().desensitization(params)));
	}

	@Test
	void filtersRowsAndCapsASelect() {
		// modifyTable lists values to exclude and tableKeyWord names the column to test. With the
		// alias u the condition reads u.name <> 'bob', and the limit wraps the select as a
		// subquery with FETCH FIRST.
		Map<String, Object> params = params("select name from users u where id > 1");
		params.put("tableKeyWord", Collections.singletonMap("USERS", "name"));
		params.put("modifyTable", Collections.singletonMap("USERS", Arrays.asList("bob")));
		params.put("operateType", "select");
		params.put("limit", "100");
		assertEquals("SELECT * FROM ( SELECT name FROM users u WHERE id > 1 AND u.name <> 'bob' ) t FETCH FIRST 100 ROWS ONLY",
				flat(new SqlUtil().rowVisitControl(params)));

		// The same map is reused. An update gets the condition qualified by the table name, since
		// it has no alias, and gets no row cap.
		params.put("sql", "update users set phone = '1' where id = 2");
		params.put("operateType", "update");
		assertEquals("UPDATE users SET phone = '1' WHERE id = 2 AND users.name <> 'bob'", flat(new SqlUtil().rowVisitControl(params)));

		// Each union branch gets its own condition, and the cap of 10 wraps the whole union once.
		params.put("sql", "select name, phone from users where id = 1 union all select name, phone from users where id = 2");
		params.put("operateType", "select");
		params.put("limit", "10");
		assertEquals("SELECT * FROM ( SELECT name, phone FROM users WHERE id = 1 AND users.name <> 'bob' UNION ALL SELECT name, phone FROM users WHERE id = 2 AND users.name <> 'bob' ) t FETCH FIRST 10 ROWS ONLY",
				flat(new SqlUtil().rowVisitControl(params)));
	}

	/** An OR in the WHERE stays one group under the condition of a select, an update and a delete. */
	@Test
	void rowFilterKeepsAnOrInTheWhereGrouped() {
		Map<String, Object> params = params("select id, name from users where name = 'bob' or id = 1");
		params.put("tableKeyWord", Collections.singletonMap("USERS", "name"));
		params.put("modifyTable", Collections.singletonMap("USERS", Arrays.asList("bob")));
		params.put("operateType", "select");
		// Grouping the OR keeps the added AND from binding only to id = 1.
		assertEquals("SELECT id, name FROM users WHERE (name = 'bob' OR id = 1) AND users.name <> 'bob'", flat(new SqlUtil().rowVisitControl(params)));
		params.put("sql", "update users set phone = lower(phone) where id = 2 or id = 3");
		params.put("operateType", "update");
		assertEquals("UPDATE users SET phone = lower(phone) WHERE (id = 2 OR id = 3) AND users.name <> 'bob'", flat(new SqlUtil().rowVisitControl(params)));
		params.put("sql", "delete from users where id = 2 or id = 3");
		params.put("operateType", "delete");
		assertEquals("DELETE FROM users WHERE (id = 2 OR id = 3) AND users.name <> 'bob'", flat(new SqlUtil().rowVisitControl(params)));
	}

	/** A UNION branch that names its table with the schema gets the condition, as a plain select of it does. */
	@Test
	void rowFilterReachesAUnionBranchThatNamesItsSchema() {
		// The condition's qualifier is the bare table name even for the branch that writes
		// SHOP.users.
		Map<String, Object> params = params("select name from SHOP.users where id = 2 union all select name from users where id = 1");
		params.put("tableKeyWord", Collections.singletonMap("USERS", "name"));
		params.put("modifyTable", Collections.singletonMap("USERS", Arrays.asList("bob")));
		params.put("operateType", "select");
		assertEquals("SELECT name FROM SHOP.users WHERE id = 2 AND users.name <> 'bob' UNION ALL SELECT name FROM users WHERE id = 1 AND users.name <> 'bob'",
				flat(new SqlUtil().rowVisitControl(params)));
	}

	@Test
	void replacesBoundValuesInOrder() {
		// The replacement values go to the name literals in order of appearance: 'a' becomes x,
		// 'b' becomes y and 'c' becomes z.
		Map<String, String> params = strings("select id from users where name = 'a' or name in ('b', 'c')");
		params.put("replaceColumn", "name");
		List<Map> list = new ArrayList<>();
		for (String value : new String[] {"x", "y", "z"}) {
			list.add(Collections.singletonMap("columnValue", value));
		}
		assertEquals("SELECT id FROM users WHERE name = 'x' OR name IN ('y', 'z')", flat(new SqlUtil().pareSqlReplaceValue2(params, list)));
	}

	@Test
	void listsWhereAndHavingClausesAndFormats() {
		List<String> wheres = new SqlUtil().parseWheres(strings("select user_id from orders where id in (select id from users where name = 'z') group by user_id having count(*) > 1"));
		// The order is the outer WHERE, then HAVING, then the subquery's WHERE, each as printed
		// text.
		assertEquals(Arrays.asList("id IN ( SELECT id FROM users WHERE name = 'z' )", "count(*) > 1", "name = 'z'"),
				Arrays.asList(wheres.stream().map(DmMaskingTest::flat).toArray()));
		assertEquals(Arrays.asList("id > 2"), new SqlUtil().parseWheres(strings("update users set name = 'a' where id > 2")));
		// format separates clauses with newlines and indents block statements with a tab.
		assertEquals("SELECT a\nFROM t\nWHERE rownum <= 5", new SQLParser().format("select a from t where rownum <= 5"));
		assertEquals("BEGIN\n\tPRINT 'a';\nEND;", new SQLParser().format("begin print 'a'; end;"));
	}

	@Test
	void severalStatementsComeBackAsThoseStatementsEachEndedBySemicolonAndABlockStays() {
		// Each case pairs the input with its masked output. Separate statements each end with a
		// semicolon and a BEGIN block stays one block; replaceSchema is not set here.
		String[][] cases = {{"select phone from users; print 'x'", "SELECT MASK(phone) AS phone FROM users; PRINT 'x';"},
				{"begin select phone from users; print 'x'; end;", "BEGIN SELECT MASK(phone) AS phone FROM users; PRINT 'x'; END;"}};
		for (String[] sqls : cases) {
			Map<String, Object> params = params(sqls[0]);
			params.put("replaceTable", "USERS");
			params.put("replaceColumn", "PHONE");
			params.put("expression", "MASK(${value})");
			assertEquals(sqls[1], flat(new SqlUtil().desensitization(params)));
		}
	}
}
