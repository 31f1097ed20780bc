/*
 * Tests the PostgreSQL handling of SQLParser, SqlUtil and the scope and replace visitors against
 * real tables. loadMetadata recreates the schema postgresql_test with users, orders and a view
 * joining them, then registers it through JdbcUtil.initData so that the cached DataBase holds
 * their metadata. Tests either parse with SQLParser, call SqlUtil with a params map, or run
 * ScopeVisitor and then ReplaceVisitor on one shared Scope. Some tests also run the rewritten SQL
 * on the server inside a transaction that is rolled back at the end, so the rows they write do not
 * stay.
 */
package util.sqlparse.visitor.postgresql;

import static org.junit.jupiter.api.Assertions.*;

import bean.DataBase;

import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLStatement;

import java.sql.Connection;
import java.sql.DriverManager;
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

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import util.JdbcCacheUtil;
import util.JdbcUtil;
import util.SqlUtil;
import util.sqlparse.visitor.common.Context;
import util.sqlparse.visitor.common.bean.FieldInfo;
import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.bean.StatementType;
import util.sqlparse.visitor.common.bean.TableInfo;
import util.sqlparse.visitor.common.scope.ReplaceInfo;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.postgresql.visitor.ReplaceVisitor;
import util.sqlparse.visitor.postgresql.visitor.ScopeVisitor;

/**
 * The PostgreSQL jobs against a schema on the local PostgreSQL (-Dpg.url, user -Dpg.user), whose
 * metadata CachePostgreSql loads.
 */
class PostgresqlMaskingTest {

	/**
	 * Server, user and password come from the system properties pg.url, pg.user and pg.password,
	 * with defaults for a local run.
	 */
	static final String SERVER = System.getProperty("pg.url", "jdbc:postgresql://127.0.0.1:5432/test");
	static final String USER = System.getProperty("pg.user", "postgres");
	/**
	 * currentSchema makes unqualified names such as users resolve to postgresql_test when the
	 * rewritten SQL is run on the server.
	 */
	static final String URL = SERVER + "?currentSchema=postgresql_test";
	static DataBase dataBase;

	@BeforeAll
	static void loadMetadata() throws Exception {
		// Connects to SERVER because the schema does not exist yet; drop with cascade also removes
		// the view and any rows left from an earlier run.
		try (Connection c = DriverManager.getConnection(SERVER, USER, System.getProperty("pg.password", "")); Statement s = c.createStatement()) {
			s.execute("drop schema if exists postgresql_test cascade");
			s.execute("create schema postgresql_test");
			s.execute("create table postgresql_test.users (id int primary key, name varchar(20), phone varchar(20))");
			s.execute("create table postgresql_test.orders (id int primary key, user_id int, amount numeric(10,2))");
			// The view exposes users.name and orders.amount, so masking on users.name has to be
			// traced through it.
			s.execute("create view postgresql_test.v_user_orders as select u.name, o.amount from postgresql_test.users u"
					+ " join postgresql_test.orders o on u.id = o.user_id");
		}
		// includeSchema limits the metadata cache to postgresql_test.
		JdbcUtil.initData("{\"ip_port\":\"127.0.0.1:5432/postgresql_test\",\"url\":\"" + URL + "\",\"username\":\"" + USER + "\",\"password\":\""
				+ System.getProperty("pg.password", "") + "\",\"dbType\":\"postgresql\",\"isIgnorecase\":\"0\",\"includeSchema\":[\"postgresql_test\"]}");
		// The entry is found by its exact url, and get() fails the class if none was registered.
		dataBase = JdbcCacheUtil.dataBaseList.stream().filter(d -> URL.equals(d.getUrl())).findFirst().get();
	}

	static SQLResult parse(String sql) {
		// postgresql_test is the schema for unqualified tables, as the prefixes in the results
		// show.
		return new SQLParser().parse(sql, dataBase, "postgresql_test");
	}

	static Map<String, Object> params(String sql) {
		Map<String, Object> params = new HashMap<>();
		params.put("sql", sql);
		params.put("dbType", "postgresql");
		params.put("schema", "postgresql_test");
		params.put("url", URL);
		return params;
	}

	static Set<String> names(List<FieldInfo> fields) {
		Set<String> names = new HashSet<>();
		for (FieldInfo field : fields) {
			// A field with relations is counted through its source columns; a field without
			// relations counts itself.
			for (FieldInfo source : field.getRelations().isEmpty() ? Collections.singletonList(field) : field.getRelations()) {
				names.addAll(source.getAtomName());
			}
		}
		return names;
	}

	static String flat(Object sql) {
		// Takes any object, so a parsed statement can be passed directly; unlike flat in the
		// Oracle test it does not trim.
		return sql.toString().replaceAll("\\s+", " ");
	}

	@Test
	void metadataCacheHoldsTheSchema() {
		// The columns come back in the order of the table definition.
		assertEquals(Arrays.asList("id", "name", "phone"), Arrays.asList(dataBase.simpleCache.getColumns("postgresql_test", "users").stream()
				.map(c -> c.getColumnName()).toArray()));
		// containsColumn takes the dotted key schema.table.column.
		assertTrue(dataBase.simpleCache.containsColumn("postgresql_test.orders.amount"));
	}

	@Test
	void analysesAJoinAndWritesOutStar() {
		SQLResult result = parse("select u.name, o.amount total from users u join orders o on u.id = o.user_id where u.phone = '123'");
		assertEquals(StatementType.select, result.statementType);
		List<String> tables = new ArrayList<>();
		for (TableInfo table : result.tables) {
			tables.add(table.getAtomName());
		}
		assertEquals(Arrays.asList("postgresql_test.users", "postgresql_test.orders"), tables);
		assertEquals(new HashSet<>(Arrays.asList("postgresql_test.users.name", "postgresql_test.orders.amount")), names(result.outputs));
		assertEquals("total", result.outputs.get(1).getAlias());
		// The first value is the phone literal '123'.
		assertEquals("postgresql_test.users.phone.", result.values.get(0).getValueNames());

		result = parse("select * from (select * from users) x where id = 1");
		// Stars expand at both levels: the inner one from the table's columns and the outer one
		// through the derived table x.
		assertEquals("SELECT x.id, x.name, x.phone FROM ( SELECT users.id, users.name, users.phone FROM users ) x WHERE id = 1", flat(result.statement));
		assertEquals(new HashSet<>(Arrays.asList("postgresql_test.users.id", "postgresql_test.users.name", "postgresql_test.users.phone")), names(result.outputs));
	}

	@Test
	void bindsValuesOfInsertUpdateFromAndDeleteUsing() {
		SQLResult insert = parse("insert into users (id, name, phone) select id, name, '555' from users where name = 'a' returning id");
		assertEquals(StatementType.insert, insert.statementType);
		// Index 1 is 'a', compared with name in the select's WHERE; index 0 is '555', the selected
		// literal.
		assertEquals("postgresql_test.users.name.", insert.values.get(1).getValueNames());
		SQLResult update = parse("update users set phone = '999' from orders o where o.user_id = users.id and o.amount > 10");
		// The FROM of the update adds orders, so two tables are listed.
		assertEquals(2, update.tables.size());
		assertEquals("postgresql_test.users.phone.", update.values.get(0).getValueNames());
		// Values follow the text: the SET literal first, then 10, compared with o.amount.
		assertEquals("postgresql_test.orders.amount.", update.values.get(1).getValueNames());
		SQLResult delete = parse("delete from users using orders o where o.user_id = users.id and o.amount = 5");
		// USING adds orders, and the only value is 5, bound to orders.amount.
		assertEquals(2, delete.tables.size());
		assertEquals("postgresql_test.orders.amount.", delete.values.get(0).getValueNames());
	}

	/** Text without a statement (a comment) gives an empty result. */
	@Test
	void textWithoutAStatementGivesAnEmptyResult() {
		// Text that holds only a comment gives no statement, type other and no tables, instead of
		// an error.
		SQLResult result = parse("-- nothing to run");
		assertNull(result.statement);
		assertEquals(StatementType.other, result.statementType);
		assertTrue(result.tables.isEmpty());
	}

	@Test
	void masksMatchingOutputColumnsOnly() {
		Map<String, Object> params = params("select u.name, u.id from users u where u.name = 'a'");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		// replaceColumn is a pattern with alternatives; only name is selected, so only it is
		// masked, and the WHERE keeps u.name.
		params.put("replaceColumn", "name|phone");
		params.put("expression", "MASK(${value})");
		assertEquals("SELECT MASK(u.name) AS name, u.id FROM users u WHERE u.name = 'a'", flat(new SqlUtil().desensitization(params)));
		assertEquals("true", params.get("isMatched"));
	}

	@Test
	void masksEachUseOfAColumnInTheSelectList() {
		// Inside concat only the phone argument is wrapped, and each bare phone gets AS phone.
		Map<String, Object> params = params("select upper(u.phone), lower(u.phone), concat(u.phone, u.name), u.phone, u.phone from users u");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "phone");
		params.put("expression", "MASK(${value})");
		assertEquals("SELECT upper(MASK(u.phone)), lower(MASK(u.phone)) , concat(MASK(u.phone), u.name), MASK(u.phone) AS phone , MASK(u.phone) AS phone FROM users u",
				flat(new SqlUtil().desensitization(params)));
	}

	@Test
	void readsAViewThroughItsDefinition() {
		// The star over the view expands from the view's own columns, qualified by the view name.
		assertEquals("SELECT v_user_orders.name, v_user_orders.amount FROM v_user_orders",
				flat(parse("select * from v_user_orders").statement.toString()));
		// Masking on users.name reaches v.name through the view definition, also inside upper with
		// alias n; v.amount comes from orders and stays as it is.
		Map<String, Object> params = params("select v.name, upper(v.name) n, v.amount from v_user_orders v");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "name");
		params.put("expression", "MASK(${value})");
		assertEquals("SELECT MASK(v.name) AS name, upper(MASK(v.name)) AS n, v.amount FROM v_user_orders v",
				flat(new SqlUtil().desensitization(params)));
	}

	@Test
	void filtersRowsOfMatchingTablesInEveryUnionBranch() {
		// The LIMIT 500 already in the SQL is replaced by 100, and the row condition is joined to
		// the existing WHERE.
		Map<String, Object> params = params("select name from users u where id > 1 limit 500");
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		params.put("limit", "100");
		assertEquals("SELECT name FROM users u WHERE id > 1 AND u.name <> 'bob' LIMIT 100", flat(new SqlUtil().rowVisitControl(params)));

		// With limit removed there is no cap; each branch that reads users gets the condition,
		// including the branch that reads from orders and users.
		params.put("sql", "select name from users union select phone from orders, users");
		params.remove("limit");
		assertEquals("SELECT name FROM users WHERE users.name <> 'bob' UNION SELECT phone FROM orders, users WHERE users.name <> 'bob'",
				flat(new SqlUtil().rowVisitControl(params)));
	}

	/**
	 * An OR in the WHERE stays one group under the condition of a select, an update and a delete: on the
	 * server bob's row is neither read, changed nor deleted.
	 */
	@Test
	void rowFilterKeepsAnOrInTheWhereGrouped() throws Exception {
		// The first alternative selects exactly the excluded name, so only the grouping keeps that
		// row out.
		Map<String, Object> params = params("select id, name from users where name = 'bob' or id = 1");
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		String select = new SqlUtil().rowVisitControl(params);
		assertEquals("SELECT id, name FROM users WHERE (name = 'bob' OR id = 1) AND users.name <> 'bob'", flat(select));
		params.put("sql", "update users set phone = lower(phone) where id = 2 or id = 3");
		params.put("operateType", "update");
		String update = new SqlUtil().rowVisitControl(params);
		assertEquals("UPDATE users SET phone = lower(phone) WHERE (id = 2 OR id = 3) AND users.name <> 'bob'", flat(update));
		params.put("sql", "delete from users where id = 2 or id = 3");
		params.put("operateType", "delete");
		String delete = new SqlUtil().rowVisitControl(params);
		assertEquals("DELETE FROM users WHERE (id = 2 OR id = 3) AND users.name <> 'bob'", flat(delete));
		// Connects with URL so the unqualified users resolves to postgresql_test; with auto-commit
		// off, the delete and insert are undone by the rollback.
		try (Connection c = DriverManager.getConnection(URL, USER, System.getProperty("pg.password", "")); Statement s = c.createStatement()) {
			// on alice (1), bob (2), carol (3) and dave (4), rolled back after
			c.setAutoCommit(false);
			s.execute("delete from users");
			s.execute("insert into users (id, name) values (1, 'alice'), (2, 'bob'), (3, 'carol'), (4, 'dave')");
			// Only id 1 is returned: id 1 matches the OR, and the row named in it is removed by
			// the added condition.
			ResultSet rows = s.executeQuery(select);
			assertTrue(rows.next());
			assertEquals("alice", rows.getString("name"));
			assertFalse(rows.next());
			// Ids 2 and 3 match, but the excluded name takes 2 away, so the update and the delete
			// each touch one row.
			assertEquals(1, s.executeUpdate(update));
			assertEquals(1, s.executeUpdate(delete));
			c.rollback();
		}
	}

	/**
	 * A UNION branch that names its table with the schema gets the condition, as a plain select of it does, and so
	 * does every branch of a three-way UNION, the first two too (Druid nests them in a union of their own).
	 */
	@Test
	void rowFilterReachesEveryUnionBranch() throws Exception {
		Map<String, Object> params = params("select name from postgresql_test.users where id = 2 union all select name from users where id = 1");
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		String sql = new SqlUtil().rowVisitControl(params);
		assertEquals("SELECT name FROM postgresql_test.users WHERE id = 2 AND users.name <> 'bob' UNION ALL SELECT name FROM users WHERE id = 1 AND users.name <> 'bob'", flat(sql));
		// Druid nests the first two branches in a union of their own, and each of the three
		// branches must still get the condition.
		params.put("sql", "select name from users where id = 2 union all select name from users where id = 1 union select name from users where id in (2, 3)");
		String threeWay = new SqlUtil().rowVisitControl(params);
		assertEquals("SELECT name FROM users WHERE id = 2 AND users.name <> 'bob' UNION ALL SELECT name FROM users WHERE id = 1 AND users.name <> 'bob'"
				+ " UNION SELECT name FROM users WHERE id IN (2, 3) AND users.name <> 'bob'", flat(threeWay));
		try (Connection c = DriverManager.getConnection(URL, USER, System.getProperty("pg.password", "")); Statement s = c.createStatement()) {
			// on alice (1), bob (2), carol (3) and dave (4), rolled back after
			c.setAutoCommit(false);
			s.execute("delete from users");
			s.execute("insert into users (id, name) values (1, 'alice'), (2, 'bob'), (3, 'carol'), (4, 'dave')");
			ResultSet rows = s.executeQuery(sql);
			assertTrue(rows.next());
			assertEquals("alice", rows.getString("name"));
			assertFalse(rows.next());
			// ORDER BY is appended so the rows come in a fixed order: branch one gives none,
			// branch two gives id 1, and branch three gives id 3 after 2 is excluded.
			rows = s.executeQuery(threeWay + " order by name");
			assertTrue(rows.next());
			assertEquals("alice", rows.getString("name"));
			assertTrue(rows.next());
			assertEquals("carol", rows.getString("name"));
			assertFalse(rows.next());
			c.rollback();
		}
	}

	@Test
	void replacesBoundValuesInOrder() {
		// The same keys as params, built as a Map<String, String> because pareSqlReplaceValue2
		// takes one.
		Map<String, String> params = new HashMap<>();
		params.put("sql", "select id from users where name = 'a' or name = 'b'");
		params.put("dbType", "postgresql");
		params.put("schema", "postgresql_test");
		params.put("url", URL);
		params.put("replaceColumn", "name");
		List<Map> list = new ArrayList<>();
		list.add(Collections.singletonMap("columnValue", "x"));
		list.add(Collections.singletonMap("columnValue", "y"));
		assertEquals("SELECT id FROM users WHERE name = 'x' OR name = 'y'", flat(new SqlUtil().pareSqlReplaceValue2(params, list)));
		// A BETWEEN bound and a CASE's WHEN take the value in their own place.
		params.put("sql", "select case name when 'a' then phone end from users where name between 'b' and 'c'");
		// A third value is needed because this statement has three literals: the WHEN value and
		// both BETWEEN bounds.
		list.add(Collections.singletonMap("columnValue", "z"));
		assertEquals("SELECT CASE name WHEN 'x' THEN phone END FROM users WHERE name BETWEEN 'y' AND 'z'",
				flat(new SqlUtil().pareSqlReplaceValue2(params, list)));
	}

	@Test
	void listsWhereClausesAndFormats() {
		// Only dbType and sql are set here.
		Map<String, String> params = new HashMap<>();
		params.put("dbType", "postgresql");
		params.put("sql", "select name from users where id > 1 group by name having count(*) > 2");
		assertEquals(Arrays.asList("id > 1", "count(*) > 2"), new SqlUtil().parseWheres(params));
		// format keeps PostgreSQL's :: cast in the text.
		assertEquals("SELECT a::int\nFROM t", new SQLParser().format("select a::int from t"));
	}

	@Test
	void rewritesLikeOnAnEncryptedColumn() {
		// Parses with Druid directly, fills the Context from the cached database, and runs the
		// scope pass before the replace pass on the same Scope.
		List<SQLStatement> statements = SQLUtils.parseStatements("select u.id from users u where u.phone like '13%' and u.id > 1", "postgresql");
		Context context = new Context();
		context.initialize(dataBase, "postgresql_test", "postgresql");
		Scope scope = new Scope();
		scope.context = context;
		new ScopeVisitor(scope).perform(statements);
		ReplaceVisitor replacer = new ReplaceVisitor(scope);
		replacer.perform(statements);
		ReplaceInfo info = scope.getReplaceInfo();
		assertEquals("phone", info.columnName);
		// The prefix joins the schema and table names with an underscore.
		assertEquals("postgresql_test_users", info.prefix);
		// visitReplace turns the LIKE on the phone column into a jz_ext_like call that carries the
		// given algorithm and key strings, and leaves the other AND term as it is.
		assertEquals("SELECT u.id FROM users u WHERE jz_ext_like('SM4', u.phone, '13%', 'k1') AND u.id > 1",
				flat(replacer.visitReplace(statements.get(0), info, "SM4", "k1")));
	}

	@Test
	void aMaskedColumnWithoutAliasKeepsItsNameForTheQueryAround() throws Exception {
		// No replaceSchema is set in this map.
		Map<String, Object> params = params("with t as (select id, phone from users) select t.phone from t");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "phone");
		params.put("expression", "concat(left(${value}, 3), '****')");
		String sql = new SqlUtil().desensitization(params);
		// The masked column gets AS phone, so the outer t.phone still resolves.
		assertEquals("WITH t AS ( SELECT id, concat(left(phone, 3), '****') AS phone FROM users ) SELECT t.phone FROM t", flat(sql));
		try (Connection c = DriverManager.getConnection(URL, USER, System.getProperty("pg.password", "")); Statement s = c.createStatement()) {
			// The query has to run on the server without an error, which shows the rewritten SQL
			// is valid there; the result is closed unread.
			s.executeQuery(sql).close();
		}
	}
}
