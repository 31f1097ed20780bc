/*
 * Checks SQLParser and SqlUtil's MySQL masking, row filtering, value replacement and where-listing
 * against a real server. A one-time setup rebuilds the masking_test schema with two tables and a
 * view, then drops any cached entry for the same server. It then loads the metadata through
 * JdbcUtil.initData and picks that DataBase out of the shared JdbcCacheUtil list by URL. Tests
 * either call SQLParser through parse or pass a map built by params to SqlUtil. Several then run
 * the rewritten SQL on the server to show the effect on real rows, and the entry is removed from
 * the list after all tests.
 */
package util.sqlparse.visitor.mysql;

import static org.junit.jupiter.api.Assertions.*;

import bean.DataBase;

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
 * The MySQL jobs against a schema on the local MariaDB, whose metadata the cache loads.
 */
class MySqlMaskingTest {

	/** Where the server is: a setting, 127.0.0.1 unless told otherwise. */
	static final String SERVER = System.getProperty("masking.test.mysql", "jdbc:mariadb://127.0.0.1:3306/");
	/**
	 * The schema name is appended to the server URL; loadMetadata finds the cache entry by this
	 * full URL.
	 */
	static final String URL = SERVER + "masking_test";
	/**
	 * Set in loadMetadata from the list entry that JdbcUtil.initData adds.
	 */
	static DataBase dataBase;

	@BeforeAll
	static void loadMetadata() throws Exception {
		// Connects without a schema, as root with an empty password, and drops and recreates the
		// schema so each run starts with empty tables. The view joins the two tables, so its
		// columns come from users and orders.
		try (Connection c = DriverManager.getConnection(SERVER, "root", ""); Statement s = c.createStatement()) {
			s.execute("drop database if exists masking_test");
			s.execute("create database masking_test");
			s.execute("create table masking_test.users (id int primary key, name varchar(20), phone varchar(20))");
			s.execute("create table masking_test.orders (id int primary key, user_id int, amount decimal(10,2))");
			s.execute("create view masking_test.v_user_orders as select u.name, o.amount from masking_test.users u"
					+ " join masking_test.orders o on u.id = o.user_id");
		}
		// The cache holds one entry a server; a fresh one of another test would keep its schemas.
		JdbcCacheUtil.dataBaseList.removeIf(d -> d.getUrl() != null && d.getUrl().startsWith(SERVER));
		JdbcUtil.initData("{\"ip_port\":\"" + SERVER.replaceAll(".*//|/$", "") + "\",\"url\":\"" + URL
				+ "\",\"username\":\"root\",\"password\":\"\",\"dbType\":\"mysql\",\"isIgnorecase\":\"0\",\"includeSchema\":[\"masking_test\"]}");
		// get() fails the whole setup if initData added no entry with this URL.
		dataBase = JdbcCacheUtil.dataBaseList.stream().filter(d -> URL.equals(d.getUrl())).findFirst().get();
	}

	@AfterAll
	static void dropMetadata() {
		JdbcCacheUtil.dataBaseList.remove(dataBase);
	}

	/**
	 * Parses against the cached metadata, with masking_test as the schema of unqualified names.
	 */
	static SQLResult parse(String sql) {
		return new SQLParser().parse(sql, dataBase, "masking_test");
	}

	/**
	 * Base map for the SqlUtil entry points; its values are Object because tests add maps and
	 * lists to it.
	 */
	static Map<String, Object> params(String sql) {
		Map<String, Object> params = new HashMap<>();
		params.put("sql", sql);
		params.put("dbType", "mysql");
		params.put("schema", "masking_test");
		params.put("url", URL);
		return params;
	}

	/**
	 * Collects the schema.table.column names behind each output. A field with relations is
	 * replaced by the fields it comes from, so an alias or derived column resolves to its source:
	 * o.amount total gives masking_test.orders.amount.
	 */
	static Set<String> names(List<FieldInfo> fields) {
		Set<String> names = new HashSet<>();
		for (FieldInfo field : fields) {
			for (FieldInfo source : field.getRelations().isEmpty() ? Collections.singletonList(field) : field.getRelations()) {
				names.addAll(source.getAtomName());
			}
		}
		return names;
	}

	@Test
	void metadataCacheHoldsTheSchema() {
		// Column order follows the table definition: id, name, phone.
		assertEquals(Arrays.asList("id", "name", "phone"), Arrays.asList(dataBase.simpleCache.getColumns("masking_test", "users").stream()
				.map(c -> c.getColumnName()).toArray()));
		// Looked up by a dotted schema.table.column name.
		assertTrue(dataBase.containsColumn("masking_test.orders.amount", false));
	}

	@Test
	void analysesAJoinWithAliases() {
		// The aliases u and o resolve to their tables, the output alias total is kept, and the
		// WHERE value binds to users.phone.
		SQLResult result = parse("select u.name, o.amount total from users u join orders o on u.id = o.user_id where u.phone = '123'");
		assertEquals(StatementType.select, result.statementType);
		List<String> tables = new ArrayList<>();
		for (TableInfo table : result.tables) {
			tables.add(table.getAtomName());
		}
		// Tables are listed in FROM order, each qualified with its schema.
		assertEquals(Arrays.asList("masking_test.users", "masking_test.orders"), tables);
		assertEquals(new HashSet<>(Arrays.asList("masking_test.users.name", "masking_test.orders.amount")), names(result.outputs));
		assertEquals("total", result.outputs.get(1).getAlias());
		// Every column reference counts: u.name, o.amount, u.id, o.user_id and u.phone make five.
		assertEquals(5, result.fields.size());
		ValueInfo value = result.values.get(0);
		assertEquals("123", value.value);
		assertEquals("=", value.operator);
		// The value's column name ends in a trailing dot.
		assertEquals("masking_test.users.phone.", value.getValueNames());
	}

	@Test
	void expandsStarFromTheMetadataCache() {
		// o.* expands only to the columns of orders, even though users is also in the FROM.
		SQLResult owned = parse("select o.* from users u, orders o");
		assertEquals(new HashSet<>(Arrays.asList("masking_test.orders.id", "masking_test.orders.user_id", "masking_test.orders.amount")), names(owned.outputs));
		SQLResult result = parse("select * from users where id = 1");
		assertEquals(new HashSet<>(Arrays.asList("masking_test.users.id", "masking_test.users.name", "masking_test.users.phone")), names(result.outputs));
		// A bare * is rewritten in the statement itself into qualified columns taken from the
		// cache.
		assertEquals("SELECT users.id, users.name, users.phone FROM users WHERE id = 1", result.statement.toString().replaceAll("\\s+", " "));
	}

	@Test
	void outputOfASubqueryComesFromItsRealColumn() {
		// The derived column n is traced through the subquery back to users.name.
		SQLResult result = parse("select x.n from (select name n from users) x");
		assertEquals(Collections.singleton("masking_test.users.name"), names(result.outputs));
	}

	@Test
	void bindsValuesOfInsertUpdateAndDeleteToTheirColumns() {
		// Insert values pair with the column list by position, so the third value, '555', goes to
		// phone.
		SQLResult insert = parse("insert into users (id, name, phone) values (1, 'a', '555')");
		assertEquals(StatementType.insert, insert.statementType);
		assertEquals("masking_test.users.phone.", insert.values.get(2).getValueNames());
		SQLResult update = parse("update users set phone = '999' where name = 'bob'");
		// The SET value comes first, then the WHERE value.
		assertEquals(Arrays.asList("SET", "="), Arrays.asList(update.values.get(0).operator, update.values.get(1).operator));
		assertEquals("masking_test.users.name.", update.values.get(1).getValueNames());
		// A table in the delete's subquery counts as well, and the subquery's value binds to
		// users.name.
		SQLResult delete = parse("delete from orders where user_id in (select id from users where name = 'x')");
		assertEquals(2, delete.tables.size());
		assertEquals("masking_test.users.name.", delete.values.get(0).getValueNames());
	}

	@Test
	void rejectsEmptyAndInvalidSql() {
		// Empty text is rejected before parsing; bad syntax fails in the parser.
		assertThrows(IllegalArgumentException.class, () -> parse(""));
		assertThrows(ParserException.class, () -> parse("select from where"));
	}

	@Test
	void masksMatchingOutputColumnsOnly() {
		// The rule's schema, table and column are regular expressions. Only select-list columns
		// are wrapped, the WHERE keeps u.name as written, and the masked item gets its column name
		// as alias.
		Map<String, Object> params = params("select u.name, u.id from users u where u.name = 'a'");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "name|phone");
		params.put("expression", "MASK(${value})");
		String sql = new SqlUtil().desensitization(params);
		assertEquals("SELECT MASK(u.name) AS name, u.id FROM users u WHERE u.name = 'a'", sql.replaceAll("\\s+", " "));
		assertEquals("true", params.get("isMatched"));

		// There is no phone in the output, so nothing matches and the flag is set to "false".
		params = params("select id from users");
		params.put("replaceColumn", "phone");
		params.put("expression", "MASK(${value})");
		new SqlUtil().desensitization(params);
		assertEquals("false", params.get("isMatched"));
	}

	@Test
	void masksEachUseOfAColumnInTheSelectList() {
		// Each use in the select list is wrapped, inside functions too; only the bare columns get
		// an alias.
		Map<String, Object> params = params("select upper(u.phone), lower(u.phone), concat(u.phone, u.name), u.phone, u.phone from users u");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "phone");
		params.put("expression", "MASK(${value})");
		assertEquals("SELECT upper(MASK(u.phone)), lower(MASK(u.phone)) , concat(MASK(u.phone), u.name), MASK(u.phone) AS phone , MASK(u.phone) AS phone FROM users u",
				new SqlUtil().desensitization(params).replaceAll("\\s+", " "));
	}

	@Test
	void aWithColumnRenamedInItsSelectListIsMaskedByTheColumnBehindIt() throws Exception {
		// Both CTE forms rename phone to p. The mask follows p back to phone, so the server
		// returns the first three digits followed by stars.
		try (Connection c = DriverManager.getConnection(URL, "root", ""); Statement s = c.createStatement()) {
			c.setAutoCommit(false); // the row goes with the transaction
			s.execute("insert into users (id, name, phone) values (28, 'kim', '13812345678')");
			for (String sql : new String[] {"with r as (select phone p from users where id = 28) select r.p from r",
					"with r as (select u.phone as p from users u where u.id = 28) select r.p from r"}) {
				ResultSet rows = s.executeQuery(maskPhone(sql));
				assertTrue(rows.next());
				assertEquals("138****", rows.getString("p"));
			}
		}
	}

	@Test
	void readsAViewThroughItsDefinition() {
		// A * over a view expands to the view's columns, quoted with backticks.
		assertEquals("SELECT v_user_orders.`name`, v_user_orders.`amount` FROM v_user_orders",
				parse("select * from v_user_orders").statement.toString().replaceAll("\\s+", " "));
		// The rule names table users, yet the view's name column is masked because it comes from
		// users.name; amount comes from orders and is left alone.
		Map<String, Object> params = params("select upper(v.name) n, v.name, v.amount from v_user_orders v");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "name");
		params.put("expression", "MASK(${value})");
		assertEquals("SELECT upper(MASK(v.name)) AS n, MASK(v.name) AS name, v.amount FROM v_user_orders v",
				new SqlUtil().desensitization(params).replaceAll("\\s+", " "));
	}

	@Test
	void filtersRowsOfMatchingTablesAndCapsTheLimit() throws Exception {
		// The condition goes on the matching table's key column through its alias u, and the limit
		// of 500 is cut to 100.
		Map<String, Object> params = params("select name from users u where id > 1 limit 500");
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		params.put("limit", "100");
		String sql = new SqlUtil().rowVisitControl(params);
		assertEquals("SELECT name FROM users u WHERE id > 1 AND u.name <> 'bob' LIMIT 100", sql.replaceAll("\\s+", " "));

		// A delete under operateType select comes back exactly as written, not even reformatted.
		params = params("delete from users where id = 1");
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		assertEquals("delete from users where id = 1", new SqlUtil().rowVisitControl(params));

		// each branch of a union, nested ones too, gets the condition, and bob's row is gone on the server
		params.put("sql", "select name, phone from users where id = 1 union all select name, phone from users where id = 2 union all select name, phone from users where id = 1");
		// The limit applies to the whole union, so it is written once, at the end.
		params.put("limit", "10");
		sql = new SqlUtil().rowVisitControl(params);
		assertEquals("SELECT name, phone FROM users WHERE id = 1 AND users.name <> 'bob' UNION ALL SELECT name, phone FROM users WHERE id = 2 AND users.name <> 'bob' UNION ALL SELECT name, phone FROM users WHERE id = 1 AND users.name <> 'bob' LIMIT 10",
				sql.replaceAll("\\s+", " "));
		// This connection keeps autocommit on, so both inserted rows are committed.
		try (Connection c = DriverManager.getConnection(URL, "root", ""); PreparedStatement insert = c.prepareStatement("insert into users (id, name) values (?, ?), (?, ?)")) {
			insert.setInt(1, 1);
			insert.setString(2, "bob");
			insert.setInt(3, 2);
			insert.setString(4, "amy");
			insert.executeUpdate();
			// Ids 1 and 2 match the branches. The row with the excluded name fails the added
			// condition, which leaves one row, from the id 2 branch.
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
		// The original OR is put in parentheses ahead of the AND; without them AND would bind
		// tighter, and a row matching the first OR term would pass.
		Map<String, Object> params = params("select id, name from users where name = 'bob' or id = 1");
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		String select = new SqlUtil().rowVisitControl(params);
		assertEquals("SELECT id, name FROM users WHERE (name = 'bob' OR id = 1) AND users.name <> 'bob'", select.replaceAll("\\s+", " "));
		params.put("sql", "update users set phone = lower(phone) where id = 2 or id = 3");
		params.put("operateType", "update");
		String update = new SqlUtil().rowVisitControl(params);
		assertEquals("UPDATE users SET phone = lower(phone) WHERE (id = 2 OR id = 3) AND users.name <> 'bob'", update.replaceAll("\\s+", " "));
		params.put("sql", "delete from users where id = 2 or id = 3");
		params.put("operateType", "delete");
		String delete = new SqlUtil().rowVisitControl(params);
		assertEquals("DELETE FROM users WHERE (id = 2 OR id = 3) AND users.name <> 'bob'", delete.replaceAll("\\s+", " "));
		try (Connection c = DriverManager.getConnection(URL, "root", ""); Statement s = c.createStatement()) {
			// on alice (1), bob (2), carol (3) and dave (4), rolled back after
			c.setAutoCommit(false);
			s.execute("delete from users");
			s.execute("insert into users (id, name) values (1, 'alice'), (2, 'bob'), (3, 'carol'), (4, 'dave')");
			// Of ids 1 to 4, only id 1 remains; id 2 matches the OR but has the excluded name.
			ResultSet rows = s.executeQuery(select);
			assertTrue(rows.next());
			assertEquals("alice", rows.getString("name"));
			assertFalse(rows.next());
			// The update and the delete each touch only id 3, because id 2 has the excluded name.
			assertEquals(1, s.executeUpdate(update));
			assertEquals(1, s.executeUpdate(delete));
			c.rollback();
		}
	}

	/** A UNION branch that names its table with the schema gets the condition, as a plain select of it does. */
	@Test
	void rowFilterReachesAUnionBranchThatNamesItsSchema() throws Exception {
		// The first branch names masking_test.users and the second names plain users; both get the
		// same users.name condition.
		Map<String, Object> params = params("select name from masking_test.users where id = 2 union all select name from users where id = 1");
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		String sql = new SqlUtil().rowVisitControl(params);
		assertEquals("SELECT name FROM masking_test.users WHERE id = 2 AND users.name <> 'bob' UNION ALL SELECT name FROM users WHERE id = 1 AND users.name <> 'bob'", sql.replaceAll("\\s+", " "));
		try (Connection c = DriverManager.getConnection(URL, "root", ""); Statement s = c.createStatement()) {
			// on alice (1), bob (2), carol (3) and dave (4), rolled back after
			c.setAutoCommit(false);
			s.execute("delete from users");
			s.execute("insert into users (id, name) values (1, 'alice'), (2, 'bob'), (3, 'carol'), (4, 'dave')");
			// Only id 1, from the second branch, remains; id 2 in the first branch has the
			// excluded name.
			ResultSet rows = s.executeQuery(sql);
			assertTrue(rows.next());
			assertEquals("alice", rows.getString("name"));
			assertFalse(rows.next());
			c.rollback();
		}
	}

	@Test
	void replacesBoundValuesInOrder() {
		// Replacement values are taken in the order the bound values appear, one columnValue entry
		// each, so 'a' becomes x and 'b' becomes y.
		Map<String, String> params = new HashMap<>();
		params.put("sql", "select id from users where name = 'a' or name = 'b'");
		params.put("dbType", "mysql");
		params.put("schema", "masking_test");
		params.put("url", URL);
		params.put("replaceColumn", "name");
		List<Map> list = new ArrayList<>();
		list.add(Collections.singletonMap("columnValue", "x"));
		list.add(Collections.singletonMap("columnValue", "y"));
		String sql = new SqlUtil().pareSqlReplaceValue2(params, list);
		assertEquals("SELECT id FROM users WHERE name = 'x' OR name = 'y'", sql.replaceAll("\\s+", " "));
		// Each value takes the place it held: a BETWEEN bound, a CASE's WHEN, the first argument of ifnull.
		params.put("sql", "select id from users where name between 'a' and 'b'");
		assertEquals("SELECT id FROM users WHERE name BETWEEN 'x' AND 'y'", new SqlUtil().pareSqlReplaceValue2(params, list).replaceAll("\\s+", " "));
		params.put("sql", "select case name when 'a' then phone end from users");
		// This statement has one bound value, so a one-element list is passed.
		assertEquals("SELECT CASE name WHEN 'x' THEN phone END FROM users", new SqlUtil().pareSqlReplaceValue2(params, list.subList(0, 1)).replaceAll("\\s+", " "));
		params.put("sql", "select id from users where name = ifnull('a', phone)");
		assertEquals("SELECT id FROM users WHERE name = ifnull('x', phone)", new SqlUtil().pareSqlReplaceValue2(params, list.subList(0, 1)).replaceAll("\\s+", " "));
	}

	/** By the map, a column of a derived table takes the value of the one column behind it. */
	@Test
	void replacesAValueOfADerivedColumnByTheMapOfTheColumnBehindIt() {
		// replace finds the map entry through the column behind n, masking_test.users.name, so x.n
		// = 'a' becomes 'x'.
		SQLResult result = parse("select x.n from (select name n from users) x where x.n = 'a'");
		new SQLParser().replace(result.values, Collections.singletonMap("masking_test.users.name", "x"));
		assertEquals("SELECT x.n FROM ( SELECT name AS n FROM users ) x WHERE x.n = 'x'", result.statement.toString().replaceAll("\\s+", " "));
	}

	@Test
	void listsWhereClausesAndFormats() {
		Map<String, String> params = new HashMap<>();
		params.put("dbType", "mysql");
		// No schema or URL is needed. The outer WHERE is listed first, with its EXISTS subquery as
		// text, followed by the subquery's own WHERE.
		params.put("sql", "update tb set name = 1 where id > 1 and exists (select * from tb1 where tb1.name = 'z')");
		List<String> wheres = new SqlUtil().parseWheres(params);
		assertEquals(2, wheres.size());
		assertEquals("id > 1 AND EXISTS ( SELECT * FROM tb1 WHERE tb1.name = 'z' )", wheres.get(0).replaceAll("\\s+", " "));
		assertEquals("tb1.name = 'z'", wheres.get(1));
		// format prints keywords in upper case and breaks the line before FROM.
		assertEquals("SELECT a\nFROM t", new SQLParser().format("select a from t"));

		// GBase 8a reads MySQL text; an HBase shell scan lists its Filter strings.
		params.put("dbType", "gbase");
		// gbase gives the same list as mysql for the same text.
		assertEquals(wheres, new SqlUtil().parseWheres(params));
		params.put("dbType", "hbase");
		// Each Filter=> string is listed in order; LIMIT is not listed.
		params.put("sql", "scan 't1', { Filter=>\"ValueFilter(=,'123') and ValueFilter(<=,'456')\", Filter=>\"SubString('123')\", LIMIT=1000 }");
		assertEquals(Arrays.asList("ValueFilter(=,'123') and ValueFilter(<=,'456')", "SubString('123')"), new SqlUtil().parseWheres(params));
	}

	@Test
	void compoundStatementsMergeTheirParts() {
		// For two statements sqlType stays null, tables from both are merged, and outputs come
		// only from the select.
		SQLResult result = parse("select name from users; update orders set amount = 1 where id = 2");
		assertNull(result.sqlType);
		assertEquals(2, result.tables.size());
		assertEquals(Collections.singleton("masking_test.users.name"), names(result.outputs));
	}

	/** A CALL, among statements or in a procedure body, is passed by and the others are read. */
	@Test
	void aCallIsPassedByAndTheOtherStatementsAreRead() {
		// The CALL adds no output, and the select after it is still read.
		assertEquals(Collections.singleton("masking_test.users.phone"), names(parse("call p(1); select phone from users where id = 2").outputs));
		assertEquals(Collections.singleton("masking_test.users.phone"),
				names(parse("create procedure p() begin call q(); select phone from users where id = 3; end").outputs));
	}

	/** Without a database the names compare ignoring case. */
	@Test
	void analysesWithoutADatabase() {
		// A null database means no metadata: u resolves from the FROM clause, and U.id matches it
		// despite the case.
		SQLResult result = new SQLParser().parse("select u.name from users u where U.id = 1", null, "masking_test");
		assertEquals(Collections.singleton("masking_test.users.name"), names(result.outputs));
		assertEquals("masking_test.users.id.", result.values.get(0).getValueNames());
	}

	/**
	 * Masks phone of table users as its first three characters plus stars. With no replaceSchema
	 * key set, the result has its whitespace collapsed for comparison.
	 */
	static String maskPhone(String sql) {
		Map<String, Object> params = params(sql);
		params.put("replaceTable", "users");
		params.put("replaceColumn", "phone");
		params.put("expression", "concat(left(${value}, 3), '****')");
		return new SqlUtil().desensitization(params).replaceAll("\\s+", " ");
	}

	@Test
	void aMaskedColumnWithoutAliasKeepsItsNameForTheQueryAroundAndAsItsLabel() throws Exception {
		try (Connection c = DriverManager.getConnection(URL, "root", ""); Statement s = c.createStatement()) {
			// The inner masked phone keeps phone as its alias, so the outer x.phone still resolves
			// and the query runs.
			String sql = maskPhone("select x.phone from (select name, phone from users) x");
			assertEquals("SELECT x.phone FROM ( SELECT name, concat(left(phone, 3), '****') AS phone FROM users ) x", sql);
			s.executeQuery(sql).close();
			sql = maskPhone("select u.phone from users u");
			assertEquals("SELECT concat(left(u.phone, 3), '****') AS phone FROM users u", sql);
			// The server reports phone as the label, not the expression.
			assertEquals("phone", s.executeQuery(sql).getMetaData().getColumnLabel(1));
		}
	}

	@Test
	void severalStatementsComeBackAsThoseStatementsEachEndedBySemicolon() throws Exception {
		// Every statement, the last one included, ends with a semicolon; the update is left
		// unmasked.
		String sql = maskPhone("select id, phone from users where name = 'a'; update users set phone = '1' where name = 'b'");
		assertEquals("SELECT id, concat(left(phone, 3), '****') AS phone FROM users WHERE name = 'a'; UPDATE users SET phone = '1' WHERE name = 'b';", sql);
		// allowMultiQueries lets the driver send both statements at once; execute returns true
		// because the first result is a result set.
		try (Connection c = DriverManager.getConnection(URL + "?allowMultiQueries=true", "root", ""); Statement s = c.createStatement()) {
			assertTrue(s.execute(sql));
		}
	}

	/**
	 * A qualified column under CASE or CAST is masked (its value on the server too); a select item of
	 * no table matches no rule and stays as written.
	 */
	@Test
	void masksAQualifiedColumnUnderCaseOrCastAndNoItemOfNoTable() throws Exception {
		// Under CASE and CAST only the column itself is wrapped, and the outer items keep their
		// aliases p and c.
		String sql = maskPhone("select case when u.id > 0 then u.phone end p, cast(u.phone as char) c from users u where u.id = 29");
		assertEquals("SELECT CASE WHEN u.id > 0 THEN concat(left(u.phone, 3), '****') END AS p, CAST(concat(left(u.phone, 3), '****') AS char) AS c"
				+ " FROM users u WHERE u.id = 29", sql);
		try (Connection c = DriverManager.getConnection(URL, "root", ""); Statement s = c.createStatement()) {
			c.setAutoCommit(false); // the row goes with the transaction
			s.execute("insert into users (id, name, phone) values (29, 'lee', '13812345678')");
			ResultSet rows = s.executeQuery(sql);
			assertTrue(rows.next());
			assertEquals(Arrays.asList("138****", "138****"), Arrays.asList(rows.getString("p"), rows.getString("c")));
		}
		// current_user names no table, so even a rule of .* for both schema and table does not
		// match it.
		Map<String, Object> params = params("select current_user");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", ".*");
		params.put("replaceColumn", "phone");
		params.put("expression", "MASK(${value})");
		assertEquals("SELECT current_user", new SqlUtil().desensitization(params).replaceAll("\\s+", " "));
		assertEquals("false", params.get("isMatched"));
	}
}
