/*
 * Runs the mariadb SQLParser and the SqlUtil jobs, structure analysis, statement typing, output
 * masking, row filtering with a limit, literal replacement and where listing, against a
 * mariadb_test database on a live server. loadMetadata recreates the database, evicts any cached
 * entry for the same server, loads this one and keeps the DataBase that parse calls use;
 * dropMetadata takes it out of the shared cache after the tests. Tests build parameter maps with
 * params or strings and compare whitespace-collapsed output. The row-filter and multi-statement
 * tests also run the rewritten SQL on the server.
 */
package util.sqlparse.visitor.mariadb;

import static org.junit.jupiter.api.Assertions.*;

import bean.DataBase;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.parser.ParserException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import util.JdbcCacheUtil;
import util.JdbcUtil;
import util.SqlUtil;
import util.sqlparse.visitor.common.bean.StatementType;

/**
 * The MariaDB jobs through the SqlUtil facade and the mariadb SQLParser, against a schema on the
 * local MariaDB, whose metadata the cache loads.
 */
class MariadbMaskingTest {

	/** Where the server is: a setting, 127.0.0.1 unless told otherwise. */
	static final String SERVER = System.getProperty("masking.test.mariadb", "jdbc:mariadb://127.0.0.1:3306/");
	/**
	 * The database name is appended to the server URL; this string also finds the cache entry
	 * below.
	 */
	static final String URL = SERVER + "mariadb_test";
	static final String IP_PORT = SERVER.replaceAll(".*//|/$", "");
	/**
	 * Set by loadMetadata, read by parse calls and removed from the cache by dropMetadata.
	 */
	static DataBase dataBase;

	@BeforeAll
	static void loadMetadata() throws Exception {
		// Connects as root with an empty password to the server root, since mariadb_test itself is
		// dropped and created here.
		try (Connection c = DriverManager.getConnection(SERVER, "root", ""); Statement s = c.createStatement()) {
			s.execute("drop database if exists mariadb_test");
			s.execute("create database mariadb_test");
			s.execute("create table mariadb_test.users (id int primary key, name varchar(20), phone varchar(20))");
			s.execute("create table mariadb_test.orders (id int primary key, user_id int, amount decimal(10,2))");
		}
		// The cache keeps one entry per server (ip_port) while it is fresh: another test's entry for
		// this server goes, so that this schema is loaded, and this one goes after the tests.
		JdbcCacheUtil.dataBaseList.removeIf(d -> IP_PORT.equals(d.getIp_port()));
		// includeSchema limits the load to mariadb_test, which must already exist with its tables
		// for them to be read.
		JdbcUtil.initData("{\"ip_port\":\"" + IP_PORT + "\",\"url\":\"" + URL
				+ "\",\"username\":\"root\",\"password\":\"\",\"dbType\":\"mariadb\",\"isIgnorecase\":\"0\",\"includeSchema\":[\"mariadb_test\"]}");
		// get() throws if no entry has this URL, which fails the whole class.
		dataBase = JdbcCacheUtil.dataBaseList.stream().filter(d -> URL.equals(d.getUrl())).findFirst().get();
	}

	@AfterAll
	static void dropMetadata() {
		// Removes the entry so later test classes on the same server load their own metadata.
		JdbcCacheUtil.dataBaseList.remove(dataBase);
	}

	static Map<String, Object> params(String sql) {
		Map<String, Object> params = new HashMap<>();
		params.put("sql", sql);
		params.put("dbType", "mariadb");
		params.put("schema", "mariadb_test");
		params.put("url", URL);
		return params;
	}

	/**
	 * Same keys as params but typed Map<String, String>, as parseSqlStructure, parseWheres and
	 * pareSqlReplaceValue2 take; the cast holds because params puts only strings.
	 */
	static Map<String, String> strings(String sql) {
		Map<String, String> params = new HashMap<>();
		params(sql).forEach((k, v) -> params.put(k, (String) v));
		return params;
	}

	/**
	 * Collapses whitespace runs to one space so formatted output compares as one line.
	 */
	static String flat(String sql) {
		return sql.replaceAll("\\s+", " ");
	}

	@Test
	void analysesTheStructureWithStarWrittenOutFromTheServer() {
		// The star is written out through the alias u from the cached columns; tableMap maps u to
		// users.
		Map<String, Object> structure = new SqlUtil().parseSqlStructure(strings("select * from users u where u.id in (select user_id from orders o where o.amount > 5)"));
		assertEquals("select", structure.get("type"));
		assertEquals("users", ((Map<?, ?>) structure.get("tableMap")).get("u"));
		assertEquals("SELECT u.id, u.name, u.phone FROM users u WHERE u.id IN ( SELECT user_id FROM orders o WHERE o.amount > 5 )",
				flat(structure.get("statement").toString()));
		List<String> outputs = new ArrayList<>();
		// output-cols are numbered from 1 in select order and named schema.table.column.
		for (bean.Column column : (List<bean.Column>) structure.get("output-cols")) {
			outputs.add(column.seq + " " + column.getColumnName());
		}
		assertEquals(Arrays.asList("1 mariadb_test.users.id", "2 mariadb_test.users.name", "3 mariadb_test.users.phone"), outputs);
	}

	@Test
	void rejectsEmptyAndInvalidSql() {
		// An empty string fails with IllegalArgumentException; malformed SQL fails with Druid's
		// ParserException.
		assertThrows(IllegalArgumentException.class, () -> new SQLParser().parse("", dataBase, "mariadb_test"));
		assertThrows(ParserException.class, () -> new SQLParser().parse("select from where", dataBase, "mariadb_test"));
	}

	@Test
	void typesMariadbStatementsByDruidsMysqlNodes() {
		// Each is parsed by Druid's mariadb dialect alone, with no server; SELECT ... INTO a
		// variable still types as select.
		String[] sqls = {"show columns from users", "show create table users", "optimize table users", "flush tables",
				"rename table users to people", "load data infile 'x' into table users", "select name into @n from users"};
		List<StatementType> types = new ArrayList<>();
		for (String sql : sqls) {
			types.add(SQLParser.getStatementType(SQLUtils.parseStatements(sql, DbType.mariadb).get(0)));
		}
		assertEquals(Arrays.asList(StatementType.showColumn, StatementType.showCreateTable, StatementType.optimize, StatementType.flush,
				StatementType.renameTable, StatementType.loadData, StatementType.select), types);
	}

	@Test
	void masksMatchingOutputColumns() {
		// The join brings orders in, but replaceTable names only users, so o.amount and u.name
		// stay as written.
		Map<String, Object> params = params("select u.name, u.phone, o.amount from users u join orders o on u.id = o.user_id");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "phone");
		// ${value} is replaced by the column expression, here u.phone, and the result is aliased
		// AS phone.
		params.put("expression", "concat(left(${value}, 3), '****')");
		assertEquals("SELECT u.name, concat(left(u.phone, 3), '****') AS phone, o.amount FROM users u JOIN orders o ON u.id = o.user_id",
				flat(new SqlUtil().desensitization(params)));
		assertEquals("true", params.get("isMatched"));
	}

	@Test
	void masksEachUseOfAColumnInTheSelectList() {
		Map<String, Object> params = params("select upper(u.phone), lower(u.phone), concat(u.phone, u.name), u.phone, u.phone from users u");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "phone");
		params.put("expression", "MASK(${value})");
		assertEquals("SELECT upper(MASK(u.phone)), lower(MASK(u.phone)) , concat(MASK(u.phone), u.name), MASK(u.phone) AS phone , MASK(u.phone) AS phone FROM users u",
				flat(new SqlUtil().desensitization(params)));
		// A table alias with a $ is masked as any other; a select item of no table matches no rule and stays.
		params.put("sql", "select u$.phone, upper(u$.phone) from users u$");
		assertEquals("SELECT MASK(u$.phone) AS phone, upper(MASK(u$.phone)) FROM users u$", flat(new SqlUtil().desensitization(params)));
		// No table is read, so even replaceTable .* finds no column: the text is unchanged and
		// isMatched becomes false.
		params.put("sql", "select current_user");
		params.put("replaceTable", ".*");
		assertEquals("SELECT current_user", flat(new SqlUtil().desensitization(params)));
		assertEquals("false", params.get("isMatched"));
	}

	@Test
	void masksTheOutputsOfAProcedureBody() {
		// Statements inside BEGIN ... END are visited: the select's phone is masked and the update
		// on orders is left as it is.
		Map<String, Object> params = params("create procedure p() begin select name, phone from users; update orders set amount = 1; end");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "phone");
		params.put("expression", "MASK(${value})");
		assertEquals("CREATE PROCEDURE p () BEGIN SELECT name, MASK(phone) AS phone FROM users; UPDATE orders SET amount = 1; END",
				flat(new SqlUtil().desensitization(params)));
		assertEquals("true", params.get("isMatched"));
	}

	@Test
	void filtersRowsOfMatchingTablesAndCapsTheLimit() throws Exception {
		Map<String, Object> params = params("select name from users u where id > 1 limit 500");
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		// The statement's LIMIT 500 is replaced by 100 from the limit key.
		params.put("limit", "100");
		// With the alias u the condition is qualified u.name; without an alias, as below, it is
		// users.name.
		assertEquals("SELECT name FROM users u WHERE id > 1 AND u.name <> 'bob' LIMIT 100", flat(new SqlUtil().rowVisitControl(params)));

		// each branch of a union gets the condition, and bob's row is gone on the server
		params.put("sql", "select name, phone from users where id = 1 union all select name, phone from users where id = 2");
		params.put("limit", "10");
		String sql = new SqlUtil().rowVisitControl(params);
		assertEquals("SELECT name, phone FROM users WHERE id = 1 AND users.name <> 'bob' UNION ALL SELECT name, phone FROM users WHERE id = 2 AND users.name <> 'bob' LIMIT 10",
				flat(sql));
		// Inserted with autocommit on, these rows stay; the later row-filter tests delete all rows
		// in a rolled-back transaction first.
		try (Connection c = DriverManager.getConnection(URL, "root", ""); PreparedStatement insert = c.prepareStatement("insert into users (id, name) values (?, ?), (?, ?)")) {
			insert.setInt(1, 1);
			insert.setString(2, "bob");
			insert.setInt(3, 2);
			insert.setString(4, "amy");
			insert.executeUpdate();
			// id 1 is hidden by the condition and id 2 passes, so exactly one row comes back.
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
		// Brackets keep the OR whole, so the key condition applies to both sides; without them
		// name = 'bob' alone would pass the hidden row.
		assertEquals("SELECT id, name FROM users WHERE (name = 'bob' OR id = 1) AND users.name <> 'bob'", flat(select));
		params.put("sql", "update users set phone = lower(phone) where id = 2 or id = 3");
		params.put("operateType", "update");
		String update = new SqlUtil().rowVisitControl(params);
		assertEquals("UPDATE users SET phone = lower(phone) WHERE (id = 2 OR id = 3) AND users.name <> 'bob'", flat(update));
		params.put("sql", "delete from users where id = 2 or id = 3");
		params.put("operateType", "delete");
		String delete = new SqlUtil().rowVisitControl(params);
		assertEquals("DELETE FROM users WHERE (id = 2 OR id = 3) AND users.name <> 'bob'", flat(delete));
		try (Connection c = DriverManager.getConnection(URL, "root", ""); Statement s = c.createStatement()) {
			// on alice (1), bob (2), carol (3) and dave (4), rolled back after
			c.setAutoCommit(false);
			s.execute("delete from users");
			s.execute("insert into users (id, name) values (1, 'alice'), (2, 'bob'), (3, 'carol'), (4, 'dave')");
			ResultSet rows = s.executeQuery(select);
			assertTrue(rows.next());
			assertEquals("alice", rows.getString("name"));
			assertFalse(rows.next());
			// Of ids 2 and 3 the condition leaves only 3, so update and delete each report one
			// row.
			assertEquals(1, s.executeUpdate(update));
			assertEquals(1, s.executeUpdate(delete));
			c.rollback();
		}
	}

	/** A UNION branch that names its table with the schema gets the condition, as a plain select of it does. */
	@Test
	void rowFilterReachesAUnionBranchThatNamesItsSchema() throws Exception {
		Map<String, Object> params = params("select name from mariadb_test.users where id = 2 union all select name from users where id = 1");
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		String sql = new SqlUtil().rowVisitControl(params);
		// The schema-qualified branch still matches the users key, and its condition is written
		// users.name.
		assertEquals("SELECT name FROM mariadb_test.users WHERE id = 2 AND users.name <> 'bob' UNION ALL SELECT name FROM users WHERE id = 1 AND users.name <> 'bob'", flat(sql));
		try (Connection c = DriverManager.getConnection(URL, "root", ""); Statement s = c.createStatement()) {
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
		// '1' in SET belongs to phone, not name, so it is kept; x, y and z replace 'a', 'b' and
		// 'c' in order.
		Map<String, String> params = strings("update users set phone = '1' where name = 'a' or name in ('b', 'c')");
		params.put("replaceColumn", "name");
		List<Map> list = new ArrayList<>();
		for (String value : new String[] {"x", "y", "z"}) {
			list.add(Collections.singletonMap("columnValue", value));
		}
		assertEquals("UPDATE users SET phone = '1' WHERE name = 'x' OR name IN ('y', 'z')",
				flat(new SqlUtil().pareSqlReplaceValue2(params, list)));
	}

	@Test
	void listsWhereAndHavingClausesAndFormats() {
		List<String> wheres = new SqlUtil().parseWheres(strings("select user_id from orders where id in (select id from users where name = 'z') group by user_id having count(*) > 1"));
		// Listing order here: the outer WHERE, the outer HAVING, then the WHERE inside the IN
		// subquery.
		assertEquals(Arrays.asList("id IN ( SELECT id FROM users WHERE name = 'z' )", "count(*) > 1", "name = 'z'"), Arrays.asList(wheres.stream().map(MariadbMaskingTest::flat).toArray()));
		// format puts each clause on its own line and keeps MySQL's offset, count form of LIMIT.
		assertEquals("SELECT a\nFROM t\nLIMIT 5, 10", new SQLParser().format("select a from t limit 5, 10"));
	}

	@Test
	void severalStatementsComeBackAsThoseStatementsWithTheirValuesReplaced() throws Exception {
		Map<String, String> params = strings("select id, phone from users where name = 'a'; update users set phone = '1' where name = 'b'");
		params.put("replaceColumn", "name");
		// Replacement runs across both statements in order: 'a' becomes x in the select and 'b'
		// becomes y in the update.
		List<Map> list = Arrays.asList(Collections.singletonMap("columnValue", "x"), Collections.singletonMap("columnValue", "y"));
		String sql = new SqlUtil().pareSqlReplaceValue2(params, list);
		// The statements come back joined, each followed by a semicolon.
		assertEquals("SELECT id, phone FROM users WHERE name = 'x'; UPDATE users SET phone = '1' WHERE name = 'y';", flat(sql));
		// allowMultiQueries lets the MariaDB driver send both statements at once; execute returns
		// true because the first result is the select's rows.
		try (Connection c = DriverManager.getConnection(URL + "?allowMultiQueries=true", "root", ""); Statement s = c.createStatement()) {
			assertTrue(s.execute(sql));
		}
	}
}
