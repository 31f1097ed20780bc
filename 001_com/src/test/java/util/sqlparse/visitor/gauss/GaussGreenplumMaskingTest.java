/*
 * Runs the Gauss and Greenplum SQL parsers and the SqlUtil masking, row-filter, value-replacement
 * and WHERE-listing jobs against one local PostgreSQL database, with each test run once per
 * dialect through its JUnit parameter. loadMetadata gives each dialect a fresh schema holding
 * users and orders tables, registers that schema through JdbcUtil.initData, and keeps the DataBase
 * that JdbcCacheUtil loaded in dataBases, keyed by the dialect name. The helpers parse, format and
 * params choose the dialect's parser or build the job input from that same key, so every test
 * depends on loadMetadata having filled dataBases first. Expected SQL is compared only after flat
 * collapses whitespace, so line breaks and indentation in the printed SQL never fail a test.
 */
package util.sqlparse.visitor.gauss;

import static org.junit.jupiter.api.Assertions.*;

import bean.DataBase;

import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterTableStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateTableStatement;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussSchemaStatVisitor;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPAlterTableStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPCreateTableStatement;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPSchemaStatVisitor;
import com.alibaba.druid.sql.parser.ParserException;
import com.alibaba.druid.sql.visitor.SchemaStatVisitor;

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

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import util.JdbcCacheUtil;
import util.JdbcUtil;
import util.SqlUtil;
import util.sqlparse.visitor.common.bean.FieldInfo;
import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.bean.StatementType;
import util.sqlparse.visitor.common.bean.TableInfo;

/**
 * The Gauss and Greenplum jobs, each on its own schema of the local PostgreSQL (-Dpg.url, user
 * -Dpg.user), which stands in for both servers: CacheGauss and CacheGreenPlum load its metadata.
 */
class GaussGreenplumMaskingTest {

	/**
	 * Read from the pg.url system property, falling back to a local database; url() adds a
	 * currentSchema to it so each dialect's connection sees its own schema.
	 */
	static final String SERVER = System.getProperty("pg.url", "jdbc:postgresql://127.0.0.1:5432/test");
	static final String USER = System.getProperty("pg.user", "postgres");
	static final Map<String, DataBase> dataBases = new HashMap<>();

	@BeforeAll
	static void loadMetadata() throws Exception {
		for (String dbType : new String[] {"gauss", "greenplum"}) {
			// For example, "gauss" gives the schema gauss_test. Every table name and every
			// expected atom name in the tests is built from this.
			String schema = dbType + "_test";
			try (Connection c = DriverManager.getConnection(SERVER, USER, System.getProperty("pg.password", "")); Statement s = c.createStatement()) {
				// Dropping with cascade removes tables left by an earlier run, so each run creates
				// the schema and its tables from empty.
				s.execute("drop schema if exists " + schema + " cascade");
				s.execute("create schema " + schema);
				s.execute("create table " + schema + ".users (id int primary key, name varchar(20), phone varchar(20))");
				// orders.user_id pairs with users.id, which is the join column the tests use.
				s.execute("create table " + schema + ".orders (id int primary key, user_id int, amount numeric(10,2))");
			}
			// The JSON registers the schema with JdbcUtil: the url includes currentSchema,
			// isIgnorecase is "0", and includeSchema names only this schema. The password comes
			// from the same pg.password property as the direct connection above.
			JdbcUtil.initData("{\"ip_port\":\"127.0.0.1:5432/" + schema + "\",\"url\":\"" + url(dbType) + "\",\"username\":\"" + USER + "\",\"password\":\""
					+ System.getProperty("pg.password", "") + "\",\"dbType\":\"" + dbType + "\",\"isIgnorecase\":\"0\",\"includeSchema\":[\"" + schema + "\"]}");
			// Picks the DataBase whose URL equals url(dbType). findFirst().get() throws
			// NoSuchElementException if no entry has that URL, which fails the setup of the whole
			// class.
			dataBases.put(dbType, JdbcCacheUtil.dataBaseList.stream().filter(d -> url(dbType).equals(d.getUrl())).findFirst().get());
		}
	}

	static String url(String dbType) {
		return SERVER + "?currentSchema=" + dbType + "_test";
	}

	/**
	 * "gauss" uses the SQLParser of this package and every other key uses the greenplum one. The
	 * schema passed as the third argument is the default that qualifies unqualified names, so
	 * orders resolves to gauss_test.orders.
	 */
	static SQLResult parse(String dbType, String sql) {
		DataBase dataBase = dataBases.get(dbType);
		return "gauss".equals(dbType) ? new SQLParser().parse(sql, dataBase, "gauss_test")
				: new util.sqlparse.visitor.greenplum.SQLParser().parse(sql, dataBase, "greenplum_test");
	}

	static String format(String dbType, String sql) {
		return "gauss".equals(dbType) ? new SQLParser().format(sql) : new util.sqlparse.visitor.greenplum.SQLParser().format(sql);
	}

	/**
	 * Builds the base input the SqlUtil jobs read. The values are typed Object because tests add
	 * maps and lists, such as tableKeyWord and modifyTable, to it.
	 */
	static Map<String, Object> params(String dbType, String sql) {
		Map<String, Object> params = new HashMap<>();
		params.put("sql", sql);
		params.put("dbType", dbType);
		params.put("schema", dbType + "_test");
		params.put("url", url(dbType));
		return params;
	}

	/**
	 * Collects the source columns behind each output. A field with relations (an alias or an
	 * expression) adds the atom names of the columns it comes from, and other fields add their
	 * own. For example, "o.amount total" contributes gauss_test.orders.amount rather than the
	 * alias.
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

	/**
	 * Every run of whitespace, newlines and tabs included, becomes one space, so "SELECT a\nFROM
	 * t" becomes "SELECT a FROM t". It takes Object so that it also accepts a statement, which is
	 * printed with toString.
	 */
	static String flat(Object sql) {
		return sql.toString().replaceAll("\\s+", " ");
	}

	@ParameterizedTest
	@ValueSource(strings = {"gauss", "greenplum"})
	void analysesAJoinAndWritesOutStar(String dbType) {
		String schema = dbType + "_test";
		// users is qualified with the schema and orders is not; both resolve to the same schema,
		// and the tables come back in the order they appear in the query.
		SQLResult result = parse(dbType, "select u.name, o.amount total from " + schema + ".users u join orders o on u.id = o.user_id where u.phone = '123'");
		assertEquals(StatementType.select, result.statementType);
		List<String> tables = new ArrayList<>();
		for (TableInfo table : result.tables) {
			tables.add(table.getAtomName());
		}
		assertEquals(Arrays.asList(schema + ".users", schema + ".orders"), tables);
		// Compared as sets because the test does not fix the order of the outputs.
		assertEquals(new HashSet<>(Arrays.asList(schema + ".users.name", schema + ".orders.amount")), names(result.outputs));
		// The value bound by u.phone = '123' names its column with a trailing dot.
		assertEquals(schema + ".users.phone.", result.values.get(0).getValueNames());

		result = parse(dbType, "select * from (select * from users) x where id = 1");
		// The inner * expands to the three columns of users taken from the metadata. The outer *
		// expands to the columns of the derived table, qualified by its alias x.
		assertEquals("SELECT x.id, x.name, x.phone FROM ( SELECT users.id, users.name, users.phone FROM users ) x WHERE id = 1", flat(result.statement));

		// Invalid SQL makes parse throw instead of returning a result.
		assertThrows(ParserException.class, () -> parse(dbType, "select from where"));

		Map<String, String> params = new HashMap<>();
		params.put("dbType", dbType);
		// Two statements separated by a semicolon, one using the :: cast. parseSqlStructureEnc
		// returns one map per statement, in order, each with its "type".
		params.put("sql", "select a::int from users; update users set phone = '1' where id = 2");
		List<Map<String, Object>> structures = new SqlUtil().parseSqlStructureEnc(params);
		assertEquals(Arrays.asList("select", "update"), Arrays.asList(structures.get(0).get("type"), structures.get(1).get("type")));
	}

	@ParameterizedTest
	@ValueSource(strings = {"gauss", "greenplum"})
	void bindsValuesOfInsertUpdateFromAndDeleteUsing(String dbType) {
		String schema = dbType + "_test";
		SQLResult insert = parse(dbType, "insert into users (id, name, phone) select id, name, '555' from users where name = 'a'");
		assertEquals(StatementType.insert, insert.statementType);
		// In INSERT … SELECT, the literal compared in the WHERE, name = 'a', is at index 1 and is
		// tied to users.name.
		assertEquals(schema + ".users.name.", insert.values.get(1).getValueNames());
		SQLResult update = parse(dbType, "update users set phone = '999' from orders o where o.user_id = users.id and o.amount > 10");
		// The FROM of an UPDATE counts as a table of the statement, so users and orders make two.
		assertEquals(2, update.tables.size());
		assertEquals(schema + ".orders.amount.", update.values.get(1).getValueNames());
		SQLResult delete = parse(dbType, "delete from users using orders o where o.user_id = users.id and o.amount = 5");
		// In DELETE … USING, the first bound value is the literal of o.amount = 5, not the
		// column-to-column join condition.
		assertEquals(schema + ".orders.amount.", delete.values.get(0).getValueNames());
	}

	@ParameterizedTest
	@ValueSource(strings = {"gauss", "greenplum"})
	void masksMatchingOutputColumnsOnly(String dbType) {
		Map<String, Object> params = params(dbType, "select u.name, u.id from users u where u.name = 'a'");
		// replaceSchema and replaceColumn are patterns: ".*" matches any schema and "name|phone"
		// matches either column.
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "name|phone");
		params.put("expression", "MASK(${value})");
		// Only the select-list u.name is wrapped, and it is given AS name so the result column
		// keeps its name. u.name in the WHERE and the unmatched u.id are left as written.
		assertEquals("SELECT MASK(u.name) AS name, u.id FROM users u WHERE u.name = 'a'", flat(new SqlUtil().desensitization(params)));
		assertEquals("true", params.get("isMatched"));
	}

	@ParameterizedTest
	@ValueSource(strings = {"gauss", "greenplum"})
	void masksEachUseOfAColumnInTheSelectList(String dbType) {
		// phone appears inside functions, as a function argument beside another column, and twice
		// on its own; each use is wrapped, and the bare ones get AS phone.
		Map<String, Object> params = params(dbType, "select upper(u.phone), lower(u.phone), concat(u.phone, u.name), u.phone, u.phone from users u");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "phone");
		params.put("expression", "MASK(${value})");
		assertEquals("SELECT upper(MASK(u.phone)), lower(MASK(u.phone)) , concat(MASK(u.phone), u.name), MASK(u.phone) AS phone , MASK(u.phone) AS phone FROM users u",
				flat(new SqlUtil().desensitization(params)));
	}

	@ParameterizedTest
	@ValueSource(strings = {"gauss", "greenplum"})
	void filtersRowsOfMatchingTablesInEveryUnionBranch(String dbType) {
		Map<String, Object> params = params(dbType, "select name from users u where id > 1 limit 500");
		// tableKeyWord maps a table to its key column, and modifyTable maps that table to the key
		// values whose rows are excluded.
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		params.put("limit", "100");
		// The condition uses the alias u and is ANDed onto the WHERE, and the requested limit of
		// 500 comes out as the configured 100.
		assertEquals("SELECT name FROM users u WHERE id > 1 AND u.name <> 'bob' LIMIT 100", flat(new SqlUtil().rowVisitControl(params)));

		params.put("sql", "select name from users union select phone from orders, users");
		// The same map is reused, so limit is removed to show that without it no LIMIT is added.
		params.remove("limit");
		// Each UNION branch that reads users gets its own condition, qualified by the table name
		// since neither has an alias. In orders, users only users is filtered.
		assertEquals("SELECT name FROM users WHERE users.name <> 'bob' UNION SELECT phone FROM orders, users WHERE users.name <> 'bob'",
				flat(new SqlUtil().rowVisitControl(params)));
	}

	/** An OR in the WHERE stays one group under the condition of a select, an update and a delete. */
	@ParameterizedTest
	@ValueSource(strings = {"gauss", "greenplum"})
	void rowFilterKeepsAnOrInTheWhereGrouped(String dbType) {
		// One params map is reused for all three statements; only sql and operateType change
		// between them.
		Map<String, Object> params = params(dbType, "select id, name from users where name = 'bob' or id = 1");
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		assertEquals("SELECT id, name FROM users WHERE (name = 'bob' OR id = 1) AND users.name <> 'bob'", flat(new SqlUtil().rowVisitControl(params)));
		params.put("sql", "update users set phone = lower(phone) where id = 2 or id = 3");
		params.put("operateType", "update");
		assertEquals("UPDATE users SET phone = lower(phone) WHERE (id = 2 OR id = 3) AND users.name <> 'bob'", flat(new SqlUtil().rowVisitControl(params)));
		params.put("sql", "delete from users where id = 2 or id = 3");
		params.put("operateType", "delete");
		assertEquals("DELETE FROM users WHERE (id = 2 OR id = 3) AND users.name <> 'bob'", flat(new SqlUtil().rowVisitControl(params)));
	}

	/**
	 * A UNION branch that names its table with the schema gets the condition, as a plain select of it does, and so
	 * does every branch of a three-way UNION, the first two too (Druid nests them in a union of their own).
	 */
	@ParameterizedTest
	@ValueSource(strings = {"gauss", "greenplum"})
	void rowFilterReachesEveryUnionBranch(String dbType) {
		Map<String, Object> params = params(dbType, "select name from " + dbType + "_test.users where id = 2 union all select name from users where id = 1");
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		assertEquals("SELECT name FROM " + dbType + "_test.users WHERE id = 2 AND users.name <> 'bob' UNION ALL SELECT name FROM users WHERE id = 1 AND users.name <> 'bob'",
				flat(new SqlUtil().rowVisitControl(params)));
		// Mixes UNION ALL and UNION, so the first two branches form a union of their own inside
		// the outer one.
		params.put("sql", "select name from users where id = 2 union all select name from users where id = 1 union select name from users where id in (2, 3)");
		assertEquals("SELECT name FROM users WHERE id = 2 AND users.name <> 'bob' UNION ALL SELECT name FROM users WHERE id = 1 AND users.name <> 'bob'"
				+ " UNION SELECT name FROM users WHERE id IN (2, 3) AND users.name <> 'bob'", flat(new SqlUtil().rowVisitControl(params)));
	}

	@ParameterizedTest
	@ValueSource(strings = {"gauss", "greenplum"})
	void replacesBoundValuesInOrder(String dbType) {
		// Typed Map<String, String> because pareSqlReplaceValue2 takes a string map, unlike the
		// Object maps of the other jobs.
		Map<String, String> params = new HashMap<>();
		params.put("sql", "select id from users where name = 'a' or name = 'b'");
		params.put("dbType", dbType);
		params.put("schema", dbType + "_test");
		params.put("url", url(dbType));
		params.put("replaceColumn", "name");
		// The replacements are taken in list order, one for each literal compared with
		// replaceColumn: 'a' becomes 'x', then 'b' becomes 'y'.
		List<Map> list = new ArrayList<>();
		list.add(Collections.singletonMap("columnValue", "x"));
		list.add(Collections.singletonMap("columnValue", "y"));
		assertEquals("SELECT id FROM users WHERE name = 'x' OR name = 'y'", flat(new SqlUtil().pareSqlReplaceValue2(params, list)));
	}

	@ParameterizedTest
	@ValueSource(strings = {"gauss", "greenplum"})
	void listsWhereClausesAndFormats(String dbType) {
		Map<String, String> params = new HashMap<>();
		params.put("dbType", dbType);
		params.put("sql", "select name from users where id > 1 group by name having count(*) > 2");
		// The WHERE and the HAVING conditions both come back as text, in the order they appear.
		assertEquals(Arrays.asList("id > 1", "count(*) > 2"), new SqlUtil().parseWheres(params));
		// The formatter keeps the :: cast and puts FROM on a line of its own.
		assertEquals("SELECT a::int\nFROM t", format(dbType, "select a::int from t"));
	}

	/**
	 * CREATE TABLE with its distribution and partitions, and ALTER TABLE, come out as the dialect's
	 * own nodes and print back.
	 */
	@ParameterizedTest
	@ValueSource(strings = {"gauss", "greenplum"})
	void readsAndPrintsBackDdl(String dbType) {
		// Covers a WITH option, DISTRIBUTED BY, range partitions with a list subpartition
		// template, and column constraints, all in one statement.
		String create = "CREATE TABLE IF NOT EXISTS sales ( id int PRIMARY KEY, region varchar(10) NOT NULL DEFAULT 'n',"
				+ " amount numeric CHECK (amount > 0), uid int REFERENCES users(id) ON DELETE CASCADE ) WITH (appendonly = true)"
				+ " DISTRIBUTED BY (id) PARTITION BY range (id) SUBPARTITION BY list (region) SUBPARTITION TEMPLATE"
				+ " (SUBPARTITION east VALUES ('e'), DEFAULT SUBPARTITION other)"
				+ " (PARTITION p1 START (1) INCLUSIVE END (100) EXCLUSIVE EVERY (50), DEFAULT PARTITION extra)";
		// Druid calls the Gauss dialect "gaussdb", while Greenplum's name matches its key.
		SQLStatement statement = SQLUtils.parseStatements(create, "gauss".equals(dbType) ? "gaussdb" : dbType).get(0);
		assertEquals("gauss".equals(dbType) ? GaussCreateTableStatement.class : GPCreateTableStatement.class, statement.getClass());
		// After flattening, the printed statement must equal the input exactly, so every clause
		// has to print back in its place.
		assertEquals(create, flat(format(dbType, create)));
		assertEquals(StatementType.createTable, parse(dbType, create).statementType);
		create = "CREATE TABLE c ( a int, b int FOREIGN KEY (a, b) REFERENCES users(id, name) ON DELETE CASCADE )";
		assertEquals(create, flat(format(dbType, create)));
		// Exercises a column constraint with its own WITH, INHERITS, ON COMMIT DROP and replicated
		// distribution.
		create = "CREATE UNLOGGED TABLE t4 ( id int UNIQUE WITH (fillfactor = 70) ) INHERITS (users) ON COMMIT DROP DISTRIBUTED REPLICATED";
		assertEquals(create, flat(format(dbType, create)));
		// A subpartition without a template: the partition carries its own START, END and EVERY in
		// nested parentheses.
		create = "CREATE TABLE t5 ( id int ) DISTRIBUTED BY (id) PARTITION BY range (id) SUBPARTITION BY range (id)"
				+ " (PARTITION p1 START (1) END (100) ( START (1) END (50) EVERY (10)))";
		assertEquals(create, flat(format(dbType, create)));

		String alter = "alter table users add column age int";
		SQLResult result = parse(dbType, alter);
		// ALTER TABLE also parses to the dialect's own node class rather than a generic one.
		assertEquals("gauss".equals(dbType) ? GaussAlterTableStatement.class : GPAlterTableStatement.class, result.statement.getClass());
		assertEquals(StatementType.alterTable, result.statementType);
		assertEquals("ALTER TABLE users ADD COLUMN age int", flat(result.statement));
	}

	/**
	 * The table a statement names, as SqlParseTool.getTableName takes it from the dialect's
	 * schema-stat visitor.
	 */
	@ParameterizedTest
	@ValueSource(strings = {"gauss", "greenplum"})
	void schemaStatVisitorNamesTheTable(String dbType) {
		SQLStatement statement = SQLUtils.parseStatements("select o.amount from orders o where o.id = 1", dbType).get(0);
		SchemaStatVisitor visitor = "gauss".equals(dbType) ? new GaussSchemaStatVisitor() : new GPSchemaStatVisitor();
		statement.accept(visitor);
		// The first key of getTables is the table name as written, without its alias o.
		assertEquals("orders", visitor.getTables().keySet().iterator().next().toString());
	}
}
