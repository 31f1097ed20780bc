/*
 * Tests the DB2 path end to end against a fake DB2 catalog kept on PostgreSQL. loadCatalog
 * registers that catalog through JdbcUtil.initData as dbType db2 and keeps the cached entry in the
 * static dataBase, which every other test reads. parse runs SQLParser with DB2TEST as the default
 * schema, and params and strings build the maps the SqlUtil entry points take. The tests cover the
 * catalog cache, statement analysis (tables, outputs, bound values), column masking, row
 * filtering, value replacement, formatting, and Druid's own DB2 visitors. dropCatalog takes the
 * entry back out of the shared list after all tests.
 */
package util.sqlparse.visitor.db2;

import static org.junit.jupiter.api.Assertions.*;

import bean.DataBase;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2SchemaStatVisitor;
import com.alibaba.druid.sql.parser.ParserException;
import com.alibaba.druid.sql.visitor.ExportParameterVisitor;
import com.alibaba.druid.sql.visitor.ExportParameterVisitorUtils;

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
 * The DB2 jobs on DB2 text. No DB2 server runs here: the catalog views CacheDB2 reads
 * (SYSCAT.SCHEMATA, TABLES, COLUMNS, VIEWS) stand as tables of the schema syscat on the local
 * PostgreSQL (-Dpg.url, user -Dpg.user), holding the catalog of the schema DB2TEST.
 */
class DB2MaskingTest {

	/**
	 * The same PostgreSQL settings as the other catalog tests, taken from system properties.
	 */
	static final String SERVER = System.getProperty("pg.url", "jdbc:postgresql://127.0.0.1:5432/test");
	static final String USER = System.getProperty("pg.user", "postgres");
	/**
	 * currentSchema=syscat sets PostgreSQL's search path, so unqualified names such as tables and
	 * columns resolve to the fake catalog tables.
	 */
	static final String URL = SERVER + "?currentSchema=syscat";
	static DataBase dataBase;

	@BeforeAll
	static void loadCatalog() throws Exception {
		try (Connection c = DriverManager.getConnection(SERVER, USER, System.getProperty("pg.password", "")); Statement s = c.createStatement()) {
			s.execute("drop schema if exists syscat cascade");
			s.execute("create schema syscat");
			s.execute("create table syscat.schemata (schemaname varchar(128))");
			s.execute("create table syscat.tables (tabschema varchar(128), tabname varchar(128), type char(1))");
			s.execute("create table syscat.columns (tabschema varchar(128), tabname varchar(128), colname varchar(128), typename varchar(128),"
					+ " length int, scale int, colno int)");
			s.execute("create table syscat.views (viewschema varchar(128), viewname varchar(128), text varchar(4000))");
			// The first schema name carries a trailing blank, while every other catalog row names
			// DB2TEST without one. SYSIBM and NULLID are also listed, and
			// cachesTheCatalogOfTheUserSchemas expects SYSIBM to be absent from the cache.
			s.execute("insert into syscat.schemata values ('DB2TEST '), ('SYSIBM'), ('NULLID')");
			// RICH has type V, so the cache should list it among the views, not the tables.
			s.execute("insert into syscat.tables values ('DB2TEST', 'USERS', 'T'), ('DB2TEST', 'ORDERS', 'T'), ('DB2TEST', 'RICH', 'V')");
			// colno sets the column order. ORDERS is inserted as USER_ID, ID, AMOUNT but numbered
			// ID 0, USER_ID 1, AMOUNT 2.
			s.execute("insert into syscat.columns values ('DB2TEST', 'USERS', 'ID', 'INTEGER', 4, 0, 0),"
					+ " ('DB2TEST', 'USERS', 'NAME', 'VARCHAR', 20, 0, 1), ('DB2TEST', 'USERS', 'PHONE', 'VARCHAR', 20, 0, 2),"
					+ " ('DB2TEST', 'ORDERS', 'USER_ID', 'INTEGER', 4, 0, 1), ('DB2TEST', 'ORDERS', 'ID', 'INTEGER', 4, 0, 0),"
					+ " ('DB2TEST', 'ORDERS', 'AMOUNT', 'DECIMAL', 10, 2, 2)");
			s.execute("insert into syscat.views values ('DB2TEST', 'RICH', 'select name from users')");
		}
		// One entry per server while it is fresh: an entry that this url would also find goes first.
		JdbcCacheUtil.dataBaseList.removeIf(d -> d.getIp_port() != null && URL.contains(d.getIp_port()));
		JdbcUtil.initData("{\"ip_port\":\"127.0.0.1:5432/syscat\",\"url\":\"" + URL + "\",\"username\":\"" + USER + "\",\"password\":\""
				+ System.getProperty("pg.password", "") + "\",\"dbType\":\"db2\",\"isIgnorecase\":\"0\"}");
		// Picks the entry registered for this URL. get() throws NoSuchElementException if initData
		// registered none.
		dataBase = JdbcCacheUtil.dataBaseList.stream().filter(d -> URL.equals(d.getUrl())).findFirst().get();
	}

	@AfterAll
	static void dropCatalog() {
		// Removes the entry so later test classes that share JdbcCacheUtil.dataBaseList don't find
		// it.
		JdbcCacheUtil.dataBaseList.remove(dataBase);
	}

	static SQLResult parse(String sql) {
		// Every parse resolves unqualified tables against the cached catalog, using DB2TEST as the
		// default schema.
		return new SQLParser().parse(sql, dataBase, "DB2TEST");
	}

	/**
	 * Builds a mutable map so each test can add rule keys, and so the SqlUtil calls can write back
	 * entries such as isMatched.
	 */
	static Map<String, Object> params(String sql) {
		Map<String, Object> params = new HashMap<>();
		params.put("sql", sql);
		params.put("dbType", "db2");
		params.put("schema", "DB2TEST");
		params.put("url", URL);
		return params;
	}

	/**
	 * Converts the same entries for the entry points that take Map<String, String>. The cast holds
	 * because params puts only strings.
	 */
	static Map<String, String> strings(String sql) {
		Map<String, String> params = new HashMap<>();
		params(sql).forEach((k, v) -> params.put(k, (String) v));
		return params;
	}

	static String flat(Object sql) {
		return sql.toString().replaceAll("\\s+", " ").trim();
	}

	/**
	 * A field with relations, such as a column of a subquery or a WITH name, contributes the atom
	 * names of its source columns; any other field contributes its own. So x.phone from WITH x
	 * gives DB2TEST.users.phone.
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
	 * Each entry reads as value, operator, and the bound column names, for example 123 =
	 * DB2TEST.users.phone. including the trailing dot shown in the expectations.
	 */
	static List<String> valueNames(SQLResult result) {
		List<String> names = new ArrayList<>();
		for (ValueInfo value : result.values) {
			names.add(value.value + " " + value.operator + " " + value.getValueNames());
		}
		return names;
	}

	@Test
	void cachesTheCatalogOfTheUserSchemas() {
		List<String> columns = new ArrayList<>();
		for (bean.Column column : dataBase.simpleCache.getColumns("DB2TEST", "ORDERS")) {
			columns.add(column.getColumnName() + " " + column.getDataType() + "(" + column.getLength() + "," + column.getDigits() + ")");
		}
		// The order follows colno, not insertion order: ID (0), USER_ID (1), AMOUNT (2). Length
		// and digits come from the length and scale columns.
		assertEquals(Arrays.asList("ID INTEGER(4,0)", "USER_ID INTEGER(4,0)", "AMOUNT DECIMAL(10,2)"), columns);
		assertFalse(dataBase.simpleCache.getTables().containsKey(dataBase.simpleCache.getSchemaTableId("DB2TEST", "RICH")));
		assertTrue(dataBase.simpleCache.getViews().containsKey(dataBase.simpleCache.getSchemaTableId("DB2TEST", "RICH")));
		assertNull(dataBase.simpleCache.getSchema("SYSIBM"));
	}

	@Test
	void analysesAJoinWithFetchFirstAndIsolation() {
		SQLResult result = parse("select u.name, o.amount total from users u join orders o on u.id = o.user_id"
				+ " where u.phone = '123' fetch first 10 rows only with ur");
		assertEquals(StatementType.select, result.statementType);
		List<String> tables = new ArrayList<>();
		for (TableInfo table : result.tables) {
			tables.add(table.getAtomName());
		}
		// Unqualified tables take the default schema DB2TEST but keep the spelling used in the
		// statement.
		assertEquals(Arrays.asList("DB2TEST.users", "DB2TEST.orders"), tables);
		assertEquals(new HashSet<>(Arrays.asList("DB2TEST.users.name", "DB2TEST.orders.amount")), names(result.outputs));
		// The output at index 1 is o.amount, whose alias total is kept.
		assertEquals("total", result.outputs.get(1).getAlias());
		assertEquals("123 = DB2TEST.users.phone.", valueNames(result).get(0));
		// DB2's FETCH FIRST and isolation clauses survive parsing and printing.
		assertTrue(flat(result.statement).endsWith("FETCH FIRST 10 ROWS ONLY WITH UR"));
	}

	@Test
	void writesOutStarAndReadsQualifiedTablesSubqueriesAndWith() {
		SQLResult result = parse("select * from users fetch first 5 rows only");
		// The star is expanded from the cached columns in colno order, each one qualified by the
		// table name.
		assertEquals("SELECT users.ID, users.NAME, users.PHONE FROM users FETCH FIRST 5 ROWS ONLY", flat(result.statement));
		// A schema-qualified table opens no scope of its own, so the WHERE that follows still binds.
		result = parse("select u.name from db2test.users u where u.id = 1 and u.phone in (select phone from users where name = 'a')");
		// A schema written in the statement keeps its lower-case spelling (db2test), while the
		// subquery's unqualified users falls back to DB2TEST.
		assertEquals(Arrays.asList("1 = db2test.users.id.", "a = DB2TEST.users.name."), valueNames(result));
		assertEquals(Collections.singleton("db2test.users.name"), names(result.outputs));
		// A name of the WITH clause stands for its query, not for a table.
		result = parse("with x as (select id, phone from users where name = 'a') select x.phone from x");
		// Only users is counted as a table; x is not.
		assertEquals(1, result.tables.size());
		assertEquals(Collections.singleton("DB2TEST.users.phone"), names(result.outputs));
	}

	@Test
	void bindsValuesOfInsertUpdateAndDelete() {
		SQLResult insert = parse("insert into users (id, name, phone) values (1, 'a', current timestamp)");
		assertEquals(StatementType.insert, insert.statementType);
		// Insert values are bound to their columns by position with the operator SET, and a
		// special register such as CURRENT TIMESTAMP counts as a value.
		assertEquals(Arrays.asList("1 SET DB2TEST.users.id.", "a SET DB2TEST.users.name.", "CURRENT TIMESTAMP SET DB2TEST.users.phone."),
				valueNames(insert));
		assertEquals("INSERT INTO users (id, name, phone) VALUES (1, 'a', CURRENT TIMESTAMP)", flat(insert.statement));
		// In INSERT ... SELECT only the WHERE literal is bound; the selected columns carry no
		// values.
		assertEquals(Arrays.asList("1 = DB2TEST.users.phone."), valueNames(parse("insert into users (id, name) select id, name from users where phone = '1'")));
		// For an update, the SET value comes first and the WHERE value after it.
		assertEquals(Arrays.asList("999 SET DB2TEST.users.phone.", "bob = DB2TEST.users.name."),
				valueNames(parse("update users set phone = '999' where name = 'bob'")));
		SQLResult delete = parse("delete from orders where user_id in (select id from users where name = 'x')");
		assertEquals(StatementType.delete, delete.statementType);
		// A value inside a subquery of the WHERE is bound to the subquery's table.
		assertEquals(Arrays.asList("x = DB2TEST.users.name."), valueNames(delete));
	}

	@Test
	void readsTheTablesAndColumnsOfAMerge() {
		SQLResult merge = parse("merge into users u using orders o on (u.id = o.user_id) when matched then update set u.phone = '2'");
		assertEquals(Arrays.asList("DB2TEST.users", "DB2TEST.orders"), Arrays.asList(merge.tables.stream().map(t -> t.getAtomName()).toArray()));
		// The ON columns of both tables and the column in the update branch all count as fields.
		assertEquals(new HashSet<>(Arrays.asList("DB2TEST.users.id", "DB2TEST.orders.user_id", "DB2TEST.users.phone")), names(merge.fields));
		assertEquals(Arrays.asList("2 SET DB2TEST.users.phone."), valueNames(merge));
	}

	@Test
	void rejectsInvalidSql() {
		// Invalid SQL is not swallowed; Druid's ParserException reaches the caller.
		assertThrows(ParserException.class, () -> parse("select from where"));
	}

	@Test
	void masksMatchingOutputColumnsOnly() {
		Map<String, Object> params = params("select u.name, u.id from users u where u.name = 'a' with ur");
		// The schema pattern .* matches any schema, including the DB2TEST default.
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "name|phone");
		params.put("expression", "MASK(${value})");
		// Only the matching output column is masked and aliased with its own name. u.id, the WHERE
		// clause and WITH UR stay as written.
		assertEquals("SELECT MASK(u.name) AS name, u.id FROM users u WHERE u.name = 'a' WITH UR", flat(new SqlUtil().desensitization(params)));
		assertEquals("true", params.get("isMatched"));
	}

	@Test
	void masksEachUseOfAColumnInTheSelectList() {
		Map<String, Object> params = params("select upper(u.phone), lower(u.phone), u.phone || '/' || u.name, u.phone, u.phone from users u");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "phone");
		params.put("expression", "MASK(${value})");
		// Every use of the column in the select list is wrapped, whether inside a function, inside
		// a concatenation or on its own. A bare column gets AS phone each time it appears.
		assertEquals("SELECT upper(MASK(u.phone)), lower(MASK(u.phone)) , MASK(u.phone) CONCAT '/' CONCAT u.name, MASK(u.phone) AS phone , MASK(u.phone) AS phone FROM users u",
				flat(new SqlUtil().desensitization(params)));
		params.put("sql", "select case when u.id > 0 then u.phone end p, cast(u.phone as varchar(20)) c from users u");
		// Values inside CASE and CAST are wrapped too, and the existing aliases are printed with
		// AS.
		assertEquals("SELECT CASE WHEN u.id > 0 THEN MASK(u.phone) END AS p, CAST(MASK(u.phone) AS varchar(20)) AS c FROM users u",
				flat(new SqlUtil().desensitization(params)));
	}

	@Test
	void filtersRowsOfMatchingTablesAndLowersFetchFirst() {
		Map<String, Object> params = params("select name from users u where id > 1 fetch first 500 rows only");
		// tableKeyWord names the key column of each table, and modifyTable lists the key values
		// whose rows are excluded; together they yield users.name <> 'bob'.
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		params.put("limit", "100");
		// The condition uses the table's alias u, and the limit of 100 replaces the larger FETCH
		// FIRST 500.
		assertEquals("SELECT name FROM users u WHERE id > 1 AND u.name <> 'bob' FETCH FIRST 100 ROWS ONLY", flat(new SqlUtil().rowVisitControl(params)));

		params.put("sql", "select name from users union select phone from orders, users");
		params.remove("limit");
		// Without an alias the condition uses the table name. It is added to each UNION branch
		// that reads users, including a branch that also reads orders.
		assertEquals("SELECT name FROM users WHERE users.name <> 'bob' UNION SELECT phone FROM orders, users WHERE users.name <> 'bob'",
				flat(new SqlUtil().rowVisitControl(params)));
	}

	/** An OR in the WHERE stays one group under the condition of a select, an update and a delete. */
	@Test
	void rowFilterKeepsAnOrInTheWhereGrouped() {
		Map<String, Object> params = params("select id, name from users where name = 'bob' or id = 1");
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		// The original OR is put in parentheses before AND, so the filter covers both
		// alternatives.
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
	 * does every branch of a three-way UNION, with and without a limit (Druid nests the first two in a union of their own).
	 */
	@Test
	void rowFilterReachesEveryUnionBranch() {
		Map<String, Object> params = params("select name from DB2TEST.users where id = 2 union all select name from users where id = 1");
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		// The condition is users.name even when the FROM clause writes DB2TEST.users.
		assertEquals("SELECT name FROM DB2TEST.users WHERE id = 2 AND users.name <> 'bob' UNION ALL SELECT name FROM users WHERE id = 1 AND users.name <> 'bob'",
				flat(new SqlUtil().rowVisitControl(params)));
		params.put("sql", "select name from users where id = 2 union all select name from users where id = 1 union all select name from users where id in (2, 3)");
		String filtered = "SELECT name FROM users WHERE id = 2 AND users.name <> 'bob' UNION ALL SELECT name FROM users WHERE id = 1 AND users.name <> 'bob'"
				+ " UNION ALL SELECT name FROM users WHERE id IN (2, 3) AND users.name <> 'bob'";
		assertEquals(filtered, flat(new SqlUtil().rowVisitControl(params)));
		params.put("limit", "100");
		// With a limit, the filtered three-way union is followed by further text, so only its
		// prefix is compared.
		assertTrue(flat(new SqlUtil().rowVisitControl(params)).startsWith(filtered + " "));
	}

	@Test
	void replacesBoundValuesInOrder() {
		Map<String, String> params = strings("select id from users where name = 'a' or name in ('b', 'c') with cs");
		params.put("replaceColumn", "name");
		List<Map> list = new ArrayList<>();
		for (String value : new String[] {"x", "y", "z"}) {
			list.add(Collections.singletonMap("columnValue", value));
		}
		// Replacement values are taken in the order the bound values appear: 'a' becomes x, 'b'
		// becomes y, 'c' becomes z, and WITH CS is kept.
		assertEquals("SELECT id FROM users WHERE name = 'x' OR name IN ('y', 'z') WITH CS", flat(new SqlUtil().pareSqlReplaceValue2(params, list)));
	}

	@Test
	void listsWhereClausesAndFormats() {
		List<String> wheres = new SqlUtil().parseWheres(strings("select user_id from orders where id > 1 group by user_id having count(*) > 2 with ur"));
		// The HAVING condition is returned along with the WHERE condition, in that order.
		assertEquals(Arrays.asList("id > 1", "count(*) > 2"), wheres);
		// format prints each clause on its own line, keeping the FETCH FIRST and WITH UR clauses.
		assertEquals("SELECT a\nFROM t\nFETCH FIRST 3 ROWS ONLY\nWITH UR", new SQLParser().format("select a from t fetch first 3 rows only with ur"));
	}

	/**
	 * SqlParseTool.getTableName's steps for db2: Druid's statement list, the DB2 schema-stat visitor,
	 * the first table it counts.
	 */
	@Test
	void namesTheTableOfAStatementThroughTheSchemaStatVisitor() {
		for (String sql : new String[] {"select a from db2inst1.users u where u.id = 1 with ur", "update users set a = 1", "insert into users (a) values (1)"}) {
			// Druid's parser is chosen by the dbType string "db2", and only the first statement is
			// read.
			SQLStatement statement = SQLUtils.parseStatements(sql, "db2").get(0);
			DB2SchemaStatVisitor visitor = new DB2SchemaStatVisitor();
			statement.accept(visitor);
			assertEquals(sql.contains("db2inst1") ? "db2inst1.users" : "users", visitor.getTables().keySet().iterator().next().toString());
		}
	}

	/**
	 * Druid's own DB2 code runs against the project's DB2 classes: its CREATE TABLE parser and
	 * printer on the project's statement, its export of parameters, its schema-stat visitor.
	 */
	@Test
	void druidsDB2CodeFindsTheProjectsClasses() {
		// Constructed and discarded before the Druid calls below; nothing uses the instance.
		new SQLParser();
		String create = "create table t (id int not null, name varchar(20) default 'x', primary key (id)) in ts1 index in ts2";
		SQLStatement statement = SQLUtils.parseStatements(create, "db2").get(0);
		// SQLParser.getStatementType maps Druid's parsed CREATE TABLE statement to createTable.
		assertEquals(StatementType.createTable, SQLParser.getStatementType(statement));
		// The tablespace clauses IN and INDEX IN survive printing.
		assertEquals("CREATE TABLE t ( id int NOT NULL, name varchar(20) DEFAULT 'x', PRIMARY KEY (id) ) IN ts1 INDEX IN ts2", flat(statement));
		StringBuilder out = new StringBuilder();
		ExportParameterVisitor export = ExportParameterVisitorUtils.createExportParameterVisitor(out, DbType.db2);
		SQLUtils.parseStatements("select a from t where b = 5", "db2").get(0).accept(export);
		// Druid's DB2 export visitor replaces the literal 5 with a placeholder.
		assertEquals("SELECT a FROM t WHERE b = ?", flat(out));
		assertTrue(SQLUtils.createSchemaStatVisitor(DbType.db2) instanceof DB2SchemaStatVisitor);
	}
}
