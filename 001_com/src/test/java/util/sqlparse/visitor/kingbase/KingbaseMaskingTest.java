/*
 * Runs the SQL parser and the SqlUtil masking, row-filter, value-replacement and where-listing
 * jobs for the kingbase dialect against a live schema on the server. loadMetadata must run first:
 * it rebuilds the kingbase_test schema with two tables and two SQL functions, has JdbcUtil load
 * its metadata into JdbcCacheUtil, and keeps the matching DataBase in a static field that parse
 * and the facade calls rely on. Each test builds a parameter map, rewrites a statement and
 * compares the whitespace-collapsed text. The row-filter tests also run the rewritten SQL on the
 * server and check which rows come back or change.
 */
package util.sqlparse.visitor.kingbase;

import static org.junit.jupiter.api.Assertions.*;

import bean.Column;
import bean.DataBase;

import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectQuery;
import com.alibaba.druid.sql.ast.statement.SQLUnionQuery;
import com.alibaba.druid.sql.dialect.kingbase.ast.expression.KingbaseCharExpr;
import com.alibaba.druid.sql.dialect.kingbase.ast.statement.KingbaseInsertStatement;
import com.alibaba.druid.sql.dialect.kingbase.ast.statement.KingbaseSelectQueryBlock;
import com.alibaba.druid.sql.dialect.kingbase.visitor.KingbaseSchemaStatVisitor;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import util.JdbcCacheUtil;
import util.JdbcUtil;
import util.SqlUtil;
import util.sqlparse.visitor.common.bean.FieldInfo;
import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.bean.StatementType;

/**
 * The Kingbase jobs. The local PostgreSQL (-Dpg.url, user -Dpg.user) stands in for the Kingbase
 * server: Kingbase speaks PostgreSQL, and the two functions of its own that CacheKingBase calls
 * (instr, nvl) are made in the test's schema.
 */
class KingbaseMaskingTest {

	/**
	 * Server URL without a schema; the pg.url system property overrides the default, as pg.user
	 * does for the user.
	 */
	static final String SERVER = System.getProperty("pg.url", "jdbc:postgresql://127.0.0.1:5432/test");
	static final String USER = System.getProperty("pg.user", "postgres");
	/**
	 * currentSchema makes unqualified names such as users resolve inside kingbase_test, both for
	 * the metadata load and for the direct queries of the tests; the same string finds the cached
	 * DataBase.
	 */
	static final String URL = SERVER + "?currentSchema=kingbase_test";
	/**
	 * Null until loadMetadata sets it; every parse call reads it.
	 */
	static DataBase dataBase;

	@BeforeAll
	static void loadMetadata() throws Exception {
		// This connection goes to SERVER without currentSchema because the schema itself is
		// dropped and recreated; cascade removes the tables, functions and rows left by an earlier
		// run.
		try (Connection c = DriverManager.getConnection(SERVER, USER, System.getProperty("pg.password", "")); Statement s = c.createStatement()) {
			s.execute("drop schema if exists kingbase_test cascade");
			s.execute("create schema kingbase_test");
			// Both functions are created before initData runs, so they exist whenever the metadata
			// is read.
			s.execute("create function kingbase_test.instr(text, text) returns int language sql as 'select strpos($1, $2)'");
			s.execute("create function kingbase_test.nvl(anyelement, anyelement) returns anyelement language sql as 'select coalesce($1, $2)'");
			s.execute("create table kingbase_test.users (id int primary key, name varchar(20), phone varchar(20))");
			s.execute("create table kingbase_test.orders (id int primary key, user_id int, amount numeric(10,2))");
		}
		// Must run after the schema and tables exist so the cache reads both tables; the JSON
		// carries the connection, dbType kingbase and an empty excludeSchema list.
		JdbcUtil.initData("{\"ip_port\":\"127.0.0.1:5432/kingbase_test\",\"url\":\"" + URL + "\",\"username\":\"" + USER + "\",\"password\":\""
				+ System.getProperty("pg.password", "") + "\",\"dbType\":\"kingbase\",\"isIgnorecase\":\"0\",\"excludeSchema\":[]}");
		// Picks the entry whose URL equals URL exactly; get() throws NoSuchElementException if
		// initData added none, which fails every test in the class.
		dataBase = JdbcCacheUtil.dataBaseList.stream().filter(d -> URL.equals(d.getUrl())).findFirst().get();
	}

	/**
	 * kingbase_test is passed as the default schema, so unqualified table names resolve against
	 * that schema's cached columns.
	 */
	static SQLResult parse(String sql) {
		return new SQLParser().parse(sql, dataBase, "kingbase_test");
	}

	/**
	 * Base input for SqlUtil calls: the SQL plus the dialect, schema and URL that select the
	 * cached metadata. Each test adds the keys of its own job and may overwrite sql between calls.
	 */
	static Map<String, Object> params(String sql) {
		Map<String, Object> params = new HashMap<>();
		params.put("sql", sql);
		params.put("dbType", "kingbase");
		params.put("schema", "kingbase_test");
		params.put("url", URL);
		return params;
	}

	/**
	 * Collapses every whitespace run to one space so formatted, multi-line output compares as one
	 * line, e.g. SELECT a, a line break, FROM t becomes SELECT a FROM t.
	 */
	static String flat(Object sql) {
		return sql.toString().replaceAll("\\s+", " ");
	}

	@Test
	void metadataCacheHoldsTheSchema() {
		// Column order follows the create table statement; the type is PostgreSQL's spelling of
		// varchar(20), and getPk is 1 only for the primary key id.
		List<Column> columns = dataBase.simpleCache.getColumns("kingbase_test", "users");
		assertEquals(Arrays.asList("id", "name", "phone"), Arrays.asList(columns.stream().map(c -> c.getColumnName()).toArray()));
		assertEquals("character varying(20)", columns.get(1).getColumnType());
		assertEquals(1, columns.get(0).getPk());
		assertEquals(0, columns.get(1).getPk());
	}

	/**
	 * Druid's PostgreSQL parser reads Kingbase; its query blocks, DML and strings come out as
	 * Kingbase nodes that still print as PostgreSQL, and a string is counted once.
	 */
	@Test
	void parsesIntoKingbaseNodes() {
		SQLResult result = parse("insert into users (id, name) select id, name from users where name = 'a' union select id, phone::text from users");
		assertTrue(result.statement instanceof KingbaseInsertStatement);
		SQLSelectQuery query = ((KingbaseInsertStatement) result.statement).getQuery().getQuery();
		for (SQLSelectQuery branch : ((SQLUnionQuery) query).getRelations()) {
			assertTrue(branch instanceof KingbaseSelectQueryBlock);
		}
		// 'a' is the only literal; phone::text is a cast and adds no value. The value name ends
		// with a dot after the column the literal is compared with.
		assertEquals(1, result.values.size());
		assertTrue(result.values.get(0).ref instanceof KingbaseCharExpr);
		assertEquals("kingbase_test.users.name.", result.values.get(0).getValueNames());
		assertTrue(flat(result.statement).endsWith("SELECT id, phone::text FROM users"));
	}

	@Test
	void analysesAJoinAndASubquery() {
		// Alias x.n leads through the subquery to users.name and o.amount to orders.amount; the
		// one literal '1' is tied to users.phone, the column it is compared with.
		SQLResult result = parse("select x.n, o.amount from (select name n from users where phone = '1') x join orders o on o.id = 1");
		assertEquals(StatementType.select, result.statementType);
		assertEquals(2, result.tables.size());
		List<String> outputs = new ArrayList<>();
		for (FieldInfo field : result.outputs) {
			outputs.addAll(field.getRelations().get(0).getAtomName());
		}
		assertEquals(Arrays.asList("kingbase_test.users.name", "kingbase_test.orders.amount"), outputs);
		assertEquals("kingbase_test.users.phone.", result.values.get(0).getValueNames());
		// A star is written out from the cached columns, each qualified with the table name.
		assertEquals("SELECT users.id, users.name, users.phone FROM users", flat(parse("select * from users").statement));
	}

	@Test
	void masksMatchingOutputColumnsOnly() {
		Map<String, Object> params = params("select u.name, u.id from users u where u.name = 'a'");
		// ${value} in expression is replaced by the column expression; name|phone lets one rule
		// cover both columns.
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "name|phone");
		params.put("expression", "MASK(${value})");
		// Only the select list changes: u.name gains an alias so the result column keeps its name,
		// u.id is untouched, and the u.name in WHERE is left as written.
		assertEquals("SELECT MASK(u.name) AS name, u.id FROM users u WHERE u.name = 'a'", flat(new SqlUtil().desensitization(params)));
		// desensitization writes isMatched back into the same map, as the string true.
		assertEquals("true", params.get("isMatched"));
	}

	@Test
	void masksEachUseOfAColumnInTheSelectList() {
		Map<String, Object> params = params("select upper(u.phone), lower(u.phone), concat(u.phone, u.name), u.phone, u.phone from users u");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "phone");
		params.put("expression", "MASK(${value})");
		// A column inside a function is masked in place with no alias; a bare column gets AS
		// phone, once per repeat. The spaces before some commas are part of the printed text the
		// assert expects.
		assertEquals("SELECT upper(MASK(u.phone)), lower(MASK(u.phone)) , concat(MASK(u.phone), u.name), MASK(u.phone) AS phone , MASK(u.phone) AS phone FROM users u",
				flat(new SqlUtil().desensitization(params)));
		// Inside CASE and CAST only the column is wrapped, and the aliases p and c written in the
		// SQL are kept.
		params.put("sql", "select case when u.id > 0 then u.phone end p, cast(u.phone as text) c from users u");
		assertEquals("SELECT CASE WHEN u.id > 0 THEN MASK(u.phone) END AS p, CAST(MASK(u.phone) AS text) AS c FROM users u",
				flat(new SqlUtil().desensitization(params)));
		assertEquals("true", params.get("isMatched"));
	}

	@Test
	void filtersRowsOfMatchingTables() throws Exception {
		// tableKeyWord names the key column of each filtered table and modifyTable the key values
		// whose rows are hidden; only users is listed, so the orders subquery gets no condition.
		Map<String, Object> params = params("update users set phone = '1' where id in (select user_id from orders)");
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "update");
		assertEquals("UPDATE users SET phone = '1' WHERE id IN ( SELECT user_id FROM orders ) AND users.name <> 'bob'",
				flat(new SqlUtil().rowVisitControl(params)));

		// each branch of a union gets the condition, and bob's row is gone on the server
		params.put("sql", "select name, phone from users where id = 1 union all select name, phone from users where id = 2");
		params.put("operateType", "select");
		// With no LIMIT in the SQL, limit 10 is added once after the whole union, not per branch.
		params.put("limit", "10");
		String sql = new SqlUtil().rowVisitControl(params);
		assertEquals("SELECT name, phone FROM users WHERE id = 1 AND users.name <> 'bob' UNION ALL SELECT name, phone FROM users WHERE id = 2 AND users.name <> 'bob' LIMIT 10",
				flat(sql));
		// Inserted with autocommit on, so these rows stay for later tests; the tests that seed
		// their own data first delete every row inside a transaction they roll back.
		try (Connection c = DriverManager.getConnection(URL, USER, System.getProperty("pg.password", ""));
				PreparedStatement insert = c.prepareStatement("insert into users (id, name) values (?, ?), (?, ?)")) {
			insert.setInt(1, 1);
			insert.setString(2, "bob");
			insert.setInt(3, 2);
			insert.setString(4, "amy");
			insert.executeUpdate();
			// Of ids 1 and 2 the condition removes the row with the hidden name, so only id 2
			// comes back.
			ResultSet rows = c.createStatement().executeQuery(sql);
			assertTrue(rows.next());
			assertEquals("amy", rows.getString(1));
			assertFalse(rows.next());
		}
	}

	/**
	 * An OR in the WHERE stays one group under the condition of a select, an update and a delete: on the
	 * server bob's row is neither read, changed nor deleted.
	 */
	@Test
	void rowFilterKeepsAnOrInTheWhereGrouped() throws Exception {
		Map<String, Object> params = params("select id, name from users where name = 'bob' or id = 1");
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		String select = new SqlUtil().rowVisitControl(params);
		// The hidden value also appears in the OR, so without brackets AND would bind only to id =
		// 1 and name = 'bob' alone would still pass that row.
		assertEquals("SELECT id, name FROM users WHERE (name = 'bob' OR id = 1) AND users.name <> 'bob'", flat(select));
		params.put("sql", "update users set phone = lower(phone) where id = 2 or id = 3");
		params.put("operateType", "update");
		String update = new SqlUtil().rowVisitControl(params);
		assertEquals("UPDATE users SET phone = lower(phone) WHERE (id = 2 OR id = 3) AND users.name <> 'bob'", flat(update));
		params.put("sql", "delete from users where id = 2 or id = 3");
		params.put("operateType", "delete");
		String delete = new SqlUtil().rowVisitControl(params);
		assertEquals("DELETE FROM users WHERE (id = 2 OR id = 3) AND users.name <> 'bob'", flat(delete));
		try (Connection c = DriverManager.getConnection(URL, USER, System.getProperty("pg.password", "")); Statement s = c.createStatement()) {
			// on alice (1), bob (2), carol (3) and dave (4), rolled back after
			c.setAutoCommit(false);
			s.execute("delete from users");
			s.execute("insert into users (id, name) values (1, 'alice'), (2, 'bob'), (3, 'carol'), (4, 'dave')");
			// name = 'bob' OR id = 1 matches ids 1 and 2; the added condition drops id 2, leaving
			// id 1.
			ResultSet rows = s.executeQuery(select);
			assertTrue(rows.next());
			assertEquals("alice", rows.getString("name"));
			assertFalse(rows.next());
			// id = 2 OR id = 3 matches two rows; id 2 holds the hidden name, so update and delete
			// each touch only id 3, one row.
			assertEquals(1, s.executeUpdate(update));
			assertEquals(1, s.executeUpdate(delete));
			c.rollback();
		}
	}

	/** A UNION branch that names its table with the schema gets the condition, as a plain select of it does. */
	@Test
	void rowFilterReachesAUnionBranchThatNamesItsSchema() throws Exception {
		Map<String, Object> params = params("select name from kingbase_test.users where id = 2 union all select name from users where id = 1");
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		String sql = new SqlUtil().rowVisitControl(params);
		// The schema-qualified branch still matches the users entry of tableKeyWord, and its
		// condition is written users.name.
		assertEquals("SELECT name FROM kingbase_test.users WHERE id = 2 AND users.name <> 'bob' UNION ALL SELECT name FROM users WHERE id = 1 AND users.name <> 'bob'", flat(sql));
		try (Connection c = DriverManager.getConnection(URL, USER, System.getProperty("pg.password", "")); Statement s = c.createStatement()) {
			// on alice (1), bob (2), carol (3) and dave (4), rolled back after
			c.setAutoCommit(false);
			s.execute("delete from users");
			s.execute("insert into users (id, name) values (1, 'alice'), (2, 'bob'), (3, 'carol'), (4, 'dave')");
			ResultSet rows = s.executeQuery(sql);
			assertTrue(rows.next());
			assertEquals("alice", rows.getString("name"));
			assertFalse(rows.next());
			c.rollback();
		}
	}

	@Test
	void replacesBoundValuesInOrder() {
		// pareSqlReplaceValue2 takes string values; replaceColumn picks which compared literals
		// are rewritten.
		Map<String, String> params = new HashMap<>();
		params.put("sql", "delete from users where name = 'a' or name in ('b')");
		params.put("dbType", "kingbase");
		params.put("schema", "kingbase_test");
		params.put("url", URL);
		params.put("replaceColumn", "name");
		List<Map> list = new ArrayList<>();
		// Each columnValue replaces the next literal compared with name, in textual order: 'a'
		// becomes x, then the IN list's 'b' becomes y.
		list.add(Collections.singletonMap("columnValue", "x"));
		list.add(Collections.singletonMap("columnValue", "y"));
		assertEquals("DELETE FROM users WHERE name = 'x' OR name IN ('y')", flat(new SqlUtil().pareSqlReplaceValue2(params, list)));
	}

	@Test
	void listsWhereClausesAndFormats() {
		Map<String, String> params = new HashMap<>();
		params.put("dbType", "kingbase");
		params.put("sql", "delete from users where id in (select user_id from orders where amount > 1 group by user_id having count(*) > 2)");
		// Order shown: the outer WHERE, then the subquery's WHERE, then its HAVING, each printed
		// as its own expression.
		assertEquals(Arrays.asList("id IN ( SELECT user_id FROM orders WHERE amount > 1 GROUP BY user_id HAVING count(*) > 2 )", "amount > 1", "count(*) > 2"),
				Arrays.asList(new SqlUtil().parseWheres(params).stream().map(KingbaseMaskingTest::flat).toArray()));
		// format puts each clause on its own line and keeps the :: cast.
		assertEquals("SELECT a::int\nFROM t", new SQLParser().format("select a::int from t"));
	}

	/**
	 * As SqlParseTool.getTableName reads the tables of a Kingbase statement.
	 */
	@Test
	void schemaStatVisitorFindsTheTables() {
		// Only the constructor's effects are wanted; the object is not kept.
		new SQLParser();
		// Parsed straight through Druid with dbType kingbase rather than SQLParser.parse, so no
		// cached metadata is involved.
		SQLStatement statement = SQLUtils.parseStatements("select u.name from users u where u.id in (select user_id from orders)", "kingbase").get(0);
		KingbaseSchemaStatVisitor visitor = new KingbaseSchemaStatVisitor();
		statement.accept(visitor);
		// Compared as sets of names, so order does not matter; the alias u counts as users.
		assertEquals(new HashSet<>(Arrays.asList("users", "orders")), new HashSet<>(Arrays.asList(visitor.getTables().keySet().stream().map(Object::toString).toArray())));
	}
}
