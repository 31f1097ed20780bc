/*
 * Runs the Hive parser and the SqlUtil masking, row-filter and value-replacement jobs, plus the
 * hive_tdh masking of fetched Thrift rows, against a catalog kept in a local MariaDB database.
 * loadMetadata creates hive_test with two tables and four views whose names carry a prefix and
 * which expose information_schema under the column names the cache reads. It then starts a
 * ClickHouseServer over that database and registers a hive DataBase whose clickhouseJdbcUrl points
 * at it, and the metadata loaded that way is kept in dataBase for all tests. stop shuts the server
 * down after the last test. parse and params build parser calls and job inputs with hive_test as
 * the default schema.
 */
package util.sqlparse.visitor.hive;

import static org.junit.jupiter.api.Assertions.*;

import bean.DataBase;

import clickhouse.ClickHouseServer;

import com.alibaba.druid.sql.parser.ParserException;

import java.nio.ByteBuffer;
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

import org.apache.hive.service.rpc.thrift.TCLIService;
import org.apache.hive.service.rpc.thrift.TColumn;
import org.apache.hive.service.rpc.thrift.TFetchResultsResp;
import org.apache.hive.service.rpc.thrift.TI32Column;
import org.apache.hive.service.rpc.thrift.TRowSet;
import org.apache.hive.service.rpc.thrift.TStatus;
import org.apache.hive.service.rpc.thrift.TStatusCode;
import org.apache.hive.service.rpc.thrift.TStringColumn;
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
import util.sqlparse.visitor.hivetdh.Desensitization;

/**
 * The Hive jobs against a catalog that CacheHive reads through the ClickHouse stand-in, whose
 * catalog views stand over a schema of the local MariaDB.
 */
class HiveMaskingTest {

	/** Where the database behind the stand-in is: a setting, 127.0.0.1 unless told otherwise. */
	static final String SERVER = System.getProperty("masking.test.mysql", "jdbc:mariadb://127.0.0.1:3306/");
	/** The Hive server the catalog belongs to; only its name is used. */
	static final String HIVE = "127.0.0.1:10000";
	/**
	 * The DataBase is found in JdbcCacheUtil's list by this URL after registration.
	 */
	static final String URL = "jdbc:hive2://" + HIVE + "/hive_test";
	/**
	 * Started in loadMetadata and stopped in stop; all tests run while it serves.
	 */
	static ClickHouseServer clickHouse;
	static DataBase dataBase;

	@BeforeAll
	static void loadMetadata() throws Exception {
		// Matches HIVE with the dots dropped and the colon turned into an underscore; every
		// catalog view name below begins with it.
		String prefix = "Hive_127001_10000_";
		try (Connection c = DriverManager.getConnection(SERVER, "root", ""); Statement s = c.createStatement()) {
			// Dropping and recreating the database removes tables and views left by an earlier
			// run.
			s.execute("drop database if exists hive_test");
			s.execute("create database hive_test");
			// tags holds comma-separated text that the lateral view tests split and explode.
			s.execute("create table hive_test.users (id int, name varchar(20), phone varchar(20), tags varchar(50))");
			// dt is the column that the INSERT OVERWRITE test names as a partition.
			s.execute("create table hive_test.orders (id int, user_id int, amount decimal(10,2), dt varchar(10))");
			// Each view renames information_schema columns, for example schema_name to
			// database_name.
			s.execute("create view hive_test." + prefix + "databases_v as select schema_name database_name from information_schema.schemata");
			s.execute("create view hive_test." + prefix + "tables_v as select table_schema database_name, table_name from information_schema.tables"
					+ " where table_type = 'BASE TABLE'");
			// Maps ordinal_position to column_id, data_type to column_type, column_key to
			// unique_constraint, and the length and scale to column_length and column_scale.
			s.execute("create view hive_test." + prefix + "columns_v as select ordinal_position column_id, column_name, data_type column_type,"
					+ " table_name, table_schema database_name, column_comment commentstring, column_default default_value, is_nullable nullable,"
					+ " column_key unique_constraint, character_maximum_length column_length, numeric_scale column_scale from information_schema.columns");
			// origin_text and expanded_text are both filled from the same view_definition.
			s.execute("create view hive_test." + prefix + "views_v as select table_name view_name, table_schema database_name,"
					+ " view_definition origin_text, view_definition expanded_text from information_schema.views");
		}
		clickHouse = new ClickHouseServer(SERVER, "root", "");
		// The port returned here is the one written into clickhouseJdbcUrl below.
		int port = clickHouse.start(0);
		// includeSchema limits the load to hive_test, and clickhouseJdbcUrl sends the catalog
		// reads to the server just started.
		JdbcUtil.initData("{\"ip_port\":\"" + HIVE + "\",\"url\":\"" + URL + "\",\"username\":\"hive\",\"password\":\"\",\"dbType\":\"hive\","
				+ "\"isIgnorecase\":\"0\",\"includeSchema\":[\"hive_test\"],\"clickhouseJdbcUrl\":\"jdbc:clickhouse://127.0.0.1:" + port + "/hive_test\"}");
		dataBase = JdbcCacheUtil.dataBaseList.stream().filter(d -> URL.equals(d.getUrl())).findFirst().get();
	}

	@AfterAll
	static void stop() {
		clickHouse.stop();
	}

	/**
	 * The cached dataBase and the default schema hive_test resolve unqualified names, so users
	 * becomes hive_test.users.
	 */
	static SQLResult parse(String sql) {
		return new SQLParser().parse(sql, dataBase, "hive_test");
	}

	static Map<String, Object> params(String sql) {
		Map<String, Object> params = new HashMap<>();
		params.put("sql", sql);
		params.put("dbType", "hive");
		params.put("schema", "hive_test");
		params.put("url", URL);
		return params;
	}

	/**
	 * A field with relations adds the atom names of the columns it derives from, and other fields
	 * add their own. Outputs therefore show up as source columns such as hive_test.users.tags, not
	 * as aliases.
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
	 * Keeps the order of result.tables so that tests can assert that order.
	 */
	static List<String> tables(SQLResult result) {
		List<String> tables = new ArrayList<>();
		for (TableInfo table : result.tables) {
			tables.add(table.getAtomName());
		}
		return tables;
	}

	@Test
	void metadataCacheReadsTheCatalogThroughClickHouse() {
		// The columns come back in the order they were created in, read from the catalog views
		// through the cache.
		assertEquals(Arrays.asList("id", "name", "phone", "tags"), Arrays.asList(dataBase.simpleCache.getColumns("hive_test", "users").stream()
				.map(c -> c.getColumnName()).toArray()));
		// containsColumn takes a dotted schema.table.column name.
		assertTrue(dataBase.containsColumn("hive_test.orders.dt", false));
	}

	@Test
	void analysesALateralViewAndExpandsStar() {
		// The lateral view adds no table, so only users is listed, and the last bound value is the
		// one from u.id = 1.
		SQLResult result = parse("select u.name, tag from users u lateral view explode(split(u.tags, ',')) tv as tag where u.id = 1");
		assertEquals(StatementType.select, result.statementType);
		assertEquals(Collections.singletonList("hive_test.users"), tables(result));
		assertTrue(names(result.outputs).contains("hive_test.users.name"));
		assertEquals("hive_test.users.id.", result.values.get(result.values.size() - 1).getValueNames());
		// The * expands to all four columns that the cache holds for users.
		result = parse("select * from users");
		assertEquals(new HashSet<>(Arrays.asList("hive_test.users.id", "hive_test.users.name", "hive_test.users.phone", "hive_test.users.tags")),
				names(result.outputs));
	}

	@Test
	void insertOverwriteOfAPartitionReadsItsSelectThroughACte() {
		// The CTE reads orders and the insert writes to orders, yet orders is listed once.
		// b.user_id and b.amount trace through the CTE back to the orders columns.
		SQLResult result = parse("with big as (select user_id, amount from orders where amount > 100) "
				+ "insert overwrite table orders partition (dt = '2024-01-01') select u.id, b.user_id, b.amount from big b join users u on u.id = b.user_id");
		assertEquals(StatementType.insert, result.statementType);
		assertEquals(Arrays.asList("hive_test.orders", "hive_test.users"), tables(result));
		assertEquals(new HashSet<>(Arrays.asList("hive_test.users.id", "hive_test.orders.user_id", "hive_test.orders.amount")), names(result.outputs));
	}

	@Test
	void rejectsEmptyAndInvalidSql() {
		// Empty SQL is rejected with IllegalArgumentException, while text that fails to parse
		// throws ParserException.
		assertThrows(IllegalArgumentException.class, () -> parse(""));
		assertThrows(ParserException.class, () -> parse("select from where"));
	}

	@Test
	void severalStatementsMergeTheirParts() {
		// With more than one statement, sqlType stays null and the tables and outputs of both
		// statements are merged. The tables are compared as a set.
		SQLResult result = parse("select name from users; insert into orders select id, id, 1, '2024' from users");
		assertNull(result.sqlType);
		assertEquals(new HashSet<>(Arrays.asList("hive_test.users", "hive_test.orders")), new HashSet<>(tables(result)));
		assertTrue(names(result.outputs).contains("hive_test.users.name"));
	}

	@Test
	void masksMatchingOutputColumns() {
		Map<String, Object> params = params("select u.phone, u.id from users u lateral view explode(split(u.tags, ',')) tv as tag");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "phone");
		params.put("expression", "mask(${value})");
		// The job returns the rewritten SQL as a string, and the mask is wrapped around the
		// select-list u.phone only.
		String sql = new SqlUtil().desensitization(params);
		assertEquals("SELECT mask(u.phone) AS phone, u.id FROM users u LATERAL VIEW explode(split(u.tags, ',')) tv AS tag", sql.replaceAll("\\s+", " "));
		assertEquals("true", params.get("isMatched"));
	}

	@Test
	void masksEachUseOfAColumnInTheSelectList() {
		// Each use of phone is wrapped, inside functions and on its own.
		Map<String, Object> params = params("select upper(u.phone), lower(u.phone), concat(u.phone, u.name), u.phone, u.phone from users u");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "phone");
		params.put("expression", "MASK(${value})");
		assertEquals("SELECT upper(MASK(u.phone)), lower(MASK(u.phone)) , concat(MASK(u.phone), u.name), MASK(u.phone) AS phone , MASK(u.phone) AS phone FROM users u",
				new SqlUtil().desensitization(params).replaceAll("\\s+", " "));
		// A qualified column under CASE or CAST is masked, as under a function or an operator.
		params.put("sql", "select case when u.id > 0 then u.phone end p, cast(u.phone as string) c from users u");
		params.put("expression", "mask(${value})");
		assertEquals("SELECT CASE WHEN u.id > 0 THEN mask(u.phone) END AS p, CAST(mask(u.phone) AS string) AS c FROM users u",
				new SqlUtil().desensitization(params).replaceAll("\\s+", " "));
		assertEquals("true", params.get("isMatched"));
	}

	@Test
	void aWithColumnRenamedInItsSelectListIsMaskedByTheColumnBehindIt() {
		// The CTE renames phone to mobile, so the mask goes inside the CTE as mask(phone) AS
		// mobile and the outer r.mobile is left alone.
		Map<String, Object> params = params("with reach as (select id, phone mobile from users) select r.mobile from reach r");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "phone");
		params.put("expression", "mask(${value})");
		assertEquals("WITH reach AS ( SELECT id, mask(phone) AS mobile FROM users ) SELECT r.mobile FROM reach r",
				new SqlUtil().desensitization(params).replaceAll("\\s+", " "));
		assertEquals("true", params.get("isMatched"));
	}

	@Test
	void readsTheColumnsOfALateralViewFromItsFunction() {
		// The lateral view column t.tag is traced through explode and split back to users.tags.
		SQLResult result = parse("select u.name, t.tag from users u lateral view explode(split(u.tags, ',')) t as tag");
		assertEquals(new HashSet<>(Arrays.asList("hive_test.users.name", "hive_test.users.tags")), names(result.outputs));
		Map<String, Object> params = params("select t.tag, upper(tag) from users u lateral view explode(split(u.tags, ',')) t as tag");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "tags");
		params.put("expression", "MASK(${value})");
		// Masking tags therefore wraps both t.tag and the bare tag under upper.
		assertEquals("SELECT MASK(t.tag) AS tag, upper(MASK(tag)) FROM users u LATERAL VIEW explode(split(u.tags, ',')) t AS tag",
				new SqlUtil().desensitization(params).replaceAll("\\s+", " "));
	}

	@Test
	void filtersRowsAndCapsTheLimit() {
		Map<String, Object> params = params("select name from users u where id > 1 limit 500");
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		params.put("limit", "100");
		String sql = new SqlUtil().rowVisitControl(params);
		// The condition uses the alias u, and the LIMIT of 500 comes out as the configured 100.
		assertEquals("SELECT name FROM users u WHERE id > 1 AND u.name <> 'bob' LIMIT 100", sql.replaceAll("\\s+", " "));
	}

	/** An OR in the WHERE stays one group under the condition of a select, an update and a delete. */
	@Test
	void rowFilterKeepsAnOrInTheWhereGrouped() {
		// One params map is reused; only sql and operateType change between the three statements.
		Map<String, Object> params = params("select id, name from users where name = 'bob' or id = 1");
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		assertEquals("SELECT id, name FROM users WHERE (name = 'bob' OR id = 1) AND users.name <> 'bob'", new SqlUtil().rowVisitControl(params).replaceAll("\\s+", " "));
		params.put("sql", "update users set phone = lower(phone) where id = 2 or id = 3");
		params.put("operateType", "update");
		assertEquals("UPDATE users SET phone = lower(phone) WHERE (id = 2 OR id = 3) AND users.name <> 'bob'", new SqlUtil().rowVisitControl(params).replaceAll("\\s+", " "));
		params.put("sql", "delete from users where id = 2 or id = 3");
		params.put("operateType", "delete");
		assertEquals("DELETE FROM users WHERE (id = 2 OR id = 3) AND users.name <> 'bob'", new SqlUtil().rowVisitControl(params).replaceAll("\\s+", " "));
	}

	/** A UNION branch that names its table with the schema gets the condition, as a plain select of it does. */
	@Test
	void rowFilterReachesAUnionBranchThatNamesItsSchema() {
		Map<String, Object> params = params("select name from hive_test.users where id = 2 union all select name from users where id = 1");
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		assertEquals("SELECT name FROM hive_test.users WHERE id = 2 AND users.name <> 'bob' UNION ALL SELECT name FROM users WHERE id = 1 AND users.name <> 'bob'",
				new SqlUtil().rowVisitControl(params).replaceAll("\\s+", " "));
	}

	@Test
	void replacesValuesListsWheresAndFormats() {
		Map<String, String> params = new HashMap<>();
		// The literal 'a', compared against name, becomes 'x'. The insert prints back as INSERT
		// INTO TABLE.
		params.put("sql", "insert into users (id, name) values (1, 'a')");
		params.put("dbType", "hive");
		params.put("schema", "hive_test");
		params.put("url", URL);
		params.put("replaceColumn", "name");
		String sql = new SqlUtil().pareSqlReplaceValue2(params, Collections.singletonList(Collections.singletonMap("columnValue", "x")));
		assertEquals("INSERT INTO TABLE users (id, name) VALUES (1, 'x')", sql.replaceAll("\\s+", " "));
		params.put("sql", "select * from users where id > 1 and exists (select 1 from orders o where o.user_id = users.id)");
		// Two conditions are listed: the outer WHERE and the WHERE of the subquery under EXISTS.
		assertEquals(2, new SqlUtil().parseWheres(params).size());
		// The formatter puts LATERAL VIEW on its own tab-indented line under FROM.
		assertEquals("SELECT a\nFROM t\n\tLATERAL VIEW explode(b) v AS c", new SQLParser().format("select a from t lateral view explode(b) v as c"));
	}

	@Test
	void hiveTdhMasksTheFetchedValuesOfMatchingColumns() {
		Map<String, String> query = new HashMap<>();
		query.put("sql", "select u.id, u.phone from users u");
		query.put("dbType", "hive_tdh");
		query.put("schema", "hive_test");
		query.put("url", URL);
		// parseSqlStructure is given the dialect name hive_tdh; its structure tells
		// Desensitization which result column holds u.phone.
		Map<String, Object> structure = new SqlUtil().parseSqlStructure(query);
		TFetchResultsResp response = new TFetchResultsResp(new TStatus(TStatusCode.SUCCESS_STATUS));
		TRowSet rows = new TRowSet(0, new ArrayList<>());
		// A Thrift row set with one column per select item: an i32 id column and a string phone
		// column. The empty buffers are their null bitmaps.
		rows.addToColumns(TColumn.i32Val(new TI32Column(new ArrayList<>(Arrays.asList(1, 2)), ByteBuffer.allocate(0))));
		rows.addToColumns(TColumn.stringVal(new TStringColumn(new ArrayList<>(Arrays.asList("13812345678", "13987654321")), ByteBuffer.allocate(0))));
		response.setResults(rows);
		TCLIService.FetchResults_result fetched = new TCLIService.FetchResults_result();
		fetched.setSuccess(response);
		Map<String, Object> params = new HashMap<>();
		params.put("replaceSchema", "hive_test");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "phone");
		// The expression is applied to each fetched value, so "13812345678" becomes "138****".
		params.put("expression", "$value.substring(0, 3) + '****'");
		// The fetched result travels in params; downflowParseData rewrites its values in place,
		// which is why the assertions read them back from rows.
		params.put("FetchResults_result", fetched);
		new Desensitization(structure, params).downflowParseData();
		assertEquals(Arrays.asList("138****", "139****"), rows.getColumns().get(1).getStringVal().getValues());
		// The id column matches no rule, so its values stay as fetched.
		assertEquals(Arrays.asList(1, 2), rows.getColumns().get(0).getI32Val().getValues());
		assertEquals("true", params.get("isMatched"));

		// Equal items (u.phone, U.PHONE) fill result columns of their own: both are masked.
		query.put("sql", "select u.phone, U.PHONE from users u");
		// rows is the same object that fetched still holds, so replacing its columns feeds the
		// next run without building a new response.
		rows.setColumns(new ArrayList<>());
		for (int i = 0; i < 2; i++) {
			rows.addToColumns(TColumn.stringVal(new TStringColumn(new ArrayList<>(Arrays.asList("13812345678")), ByteBuffer.allocate(0))));
		}
		new Desensitization(new SqlUtil().parseSqlStructure(query), params).downflowParseData();
		assertEquals(Arrays.asList("138****"), rows.getColumns().get(0).getStringVal().getValues());
		assertEquals(Arrays.asList("138****"), rows.getColumns().get(1).getStringVal().getValues());

		// A column written in backticks matches its rule as the bare name does.
		query.put("sql", "select u.`phone` from users u");
		rows.setColumns(new ArrayList<>());
		rows.addToColumns(TColumn.stringVal(new TStringColumn(new ArrayList<>(Arrays.asList("13812345678")), ByteBuffer.allocate(0))));
		new Desensitization(new SqlUtil().parseSqlStructure(query), params).downflowParseData();
		assertEquals(Arrays.asList("138****"), rows.getColumns().get(0).getStringVal().getValues());
	}

	/** Without a database the names compare ignoring case. */
	@Test
	void analysesWithoutADatabase() {
		// A null DataBase means there is no metadata, so u and U are matched ignoring case and
		// name is resolved against the default schema.
		SQLResult result = new SQLParser().parse("select u.name from users u where U.id = 1", null, "hive_test");
		assertEquals(Collections.singleton("hive_test.users.name"), names(result.outputs));
	}

	@Test
	void severalStatementsComeBackAsThoseStatementsRewritten() {
		// Two statements in one text; each job returns both, rewritten, joined with "; " and
		// ending with a semicolon.
		String text = "select id, phone from users where name = 'a'; insert overwrite table orders select id, id, 1, '2024' from users where name = 'b'";
		Map<String, Object> params = params(text);
		params.put("replaceTable", "users");
		params.put("replaceColumn", "phone");
		params.put("expression", "mask(${value})");
		// No replaceSchema is set here, and phone in the select is still masked; the insert reads
		// no phone and stays as written.
		assertEquals("SELECT id, mask(phone) AS phone FROM users WHERE name = 'a'; INSERT OVERWRITE TABLE orders SELECT id, id, 1, '2024' FROM users WHERE name = 'b';",
				new SqlUtil().desensitization(params).replaceAll("\\s+", " "));
		Map<String, String> values = new HashMap<>();
		// pareSqlReplaceValue2 takes a string map, so the Object map from params is copied with
		// each value cast to String.
		params(text).forEach((k, v) -> values.put(k, (String) v));
		values.put("replaceColumn", "name");
		// The replacements run across statements in order: 'a' in the first becomes 'x' and 'b' in
		// the second becomes 'y'.
		String sql = new SqlUtil().pareSqlReplaceValue2(values, Arrays.asList(Collections.singletonMap("columnValue", "x"), Collections.singletonMap("columnValue", "y")));
		assertEquals("SELECT id, phone FROM users WHERE name = 'x'; INSERT OVERWRITE TABLE orders SELECT id, id, 1, '2024' FROM users WHERE name = 'y';",
				sql.replaceAll("\\s+", " "));
		Map<String, Object> rows = params(text);
		rows.put("tableKeyWord", Collections.singletonMap("users", "name"));
		rows.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		rows.put("operateType", "select");
		rows.put("limit", "10");
		// Only the select gets the row condition and the LIMIT of 10; the INSERT OVERWRITE comes
		// back unchanged.
		assertEquals("SELECT id, phone FROM users WHERE name = 'a' AND users.name <> 'bob' LIMIT 10; INSERT OVERWRITE TABLE orders SELECT id, id, 1, '2024' FROM users WHERE name = 'b';", new SqlUtil().rowVisitControl(rows).replaceAll("\\s+", " "));
		assertEquals("true", rows.get("isMatched"));
	}
}
