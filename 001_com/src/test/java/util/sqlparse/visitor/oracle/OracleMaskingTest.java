/*
 * Tests the Oracle handling of SQLParser and SqlUtil against an Oracle data dictionary that it
 * builds itself in the schema oracle_dict of a PostgreSQL server. loadDictionary creates and fills
 * the dictionary tables, then registers the database as type oracle through JdbcUtil.initData and
 * keeps the cached DataBase in a static field that every test reads. dropDictionary takes that
 * entry out of the shared JdbcCacheUtil list again. parse calls SQLParser directly with HR as the
 * default schema, while params and strings build the map from which the SqlUtil entry points read
 * the statement, database type, schema and url. flat reduces the SQL text to one line so that
 * expected statements can be written out in full.
 */
package util.sqlparse.visitor.oracle;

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
 * The Oracle jobs on Oracle text. No Oracle server runs here: the dictionary views CacheOracle reads
 * (ALL_USERS, ALL_TABLES, ALL_TAB_COLUMNS, ALL_VIEWS) stand as tables of the schema oracle_dict on
 * the local PostgreSQL, holding the catalog of the schema HR.
 */
class OracleMaskingTest {

	/** Where the stand-in is: a setting, 127.0.0.1 unless told otherwise. */
	static final String SERVER = System.getProperty("masking.test.oracle", "jdbc:postgresql://127.0.0.1:5432/test");
	/**
	 * currentSchema points the JDBC connection at oracle_dict, so the unqualified dictionary names
	 * resolve there; the same string is the key for finding the cached entry and is passed as
	 * "url" to SqlUtil.
	 */
	static final String URL = SERVER + "?currentSchema=oracle_dict";
	/**
	 * Set once by loadDictionary, before any test runs, and only read by the tests after that.
	 */
	static DataBase dataBase;

	@BeforeAll
	static void loadDictionary() throws Exception {
		// Connects to SERVER rather than URL because oracle_dict does not exist yet; dropping it
		// with cascade first means no rows from an earlier run are left in the dictionary.
		try (Connection c = DriverManager.getConnection(SERVER, "postgres", ""); Statement s = c.createStatement()) {
			s.execute("drop schema if exists oracle_dict cascade");
			s.execute("create schema oracle_dict");
			s.execute("create table oracle_dict.all_users (username varchar(128))");
			s.execute("create table oracle_dict.all_tables (owner varchar(128), table_name varchar(128))");
			// data_precision and data_scale are what the cache turns into a column's length and
			// digits for NUMBER, and data_length for VARCHAR2; column_id gives the column order
			// that getColumns returns.
			s.execute("create table oracle_dict.all_tab_columns (owner varchar(128), table_name varchar(128), column_name varchar(128),"
					+ " data_type varchar(106), data_length int, data_precision int, data_scale int, column_id int)");
			s.execute("create table oracle_dict.all_views (owner varchar(128), view_name varchar(128), text varchar(4000))");
			// SYS is a real user row here but is left out of includeSchema below, so the cache
			// must skip its tables; cachesTheDictionaryOfTheWantedSchemas checks this.
			s.execute("insert into oracle_dict.all_users values ('HR'), ('SYS')");
			s.execute("insert into oracle_dict.all_tables values ('HR', 'USERS'), ('HR', 'ORDERS'), ('SYS', 'DUAL')");
			// Each NUMBER column carries precision 10 and scale 0 or 2, and each VARCHAR2 column
			// carries data_length 20 with null precision; the cache test expects ORDERS.AMOUNT as
			// NUMBER(10,2) and USERS.NAME with length "20", not the 22 of data_length.
			s.execute("insert into oracle_dict.all_tab_columns values ('HR', 'USERS', 'ID', 'NUMBER', 22, 10, 0, 1),"
					+ " ('HR', 'USERS', 'NAME', 'VARCHAR2', 20, null, null, 2), ('HR', 'USERS', 'PHONE', 'VARCHAR2', 20, null, null, 3),"
					+ " ('HR', 'ORDERS', 'ID', 'NUMBER', 22, 10, 0, 1), ('HR', 'ORDERS', 'USER_ID', 'NUMBER', 22, 10, 0, 2),"
					+ " ('HR', 'ORDERS', 'AMOUNT', 'NUMBER', 22, 10, 2, 3), ('SYS', 'DUAL', 'DUMMY', 'VARCHAR2', 1, null, null, 1)");
			// The view text is stored as given; the tests only check that the view is cached under
			// HR.
			s.execute("insert into oracle_dict.all_views values ('HR', 'RICH', 'select name from users')");
		}
		// One entry per server while it is fresh: an entry that this url would also find goes first.
		JdbcCacheUtil.dataBaseList.removeIf(d -> d.getIp_port() != null && URL.contains(d.getIp_port()));
		// dbType oracle selects the Oracle reading of the dictionary even though the url is a
		// PostgreSQL one; includeSchema limits caching to HR.
		JdbcUtil.initData("{\"ip_port\":\"127.0.0.1:5432/oracle_dict\",\"url\":\"" + URL + "\",\"username\":\"postgres\",\"password\":\"\","
				+ "\"dbType\":\"oracle\",\"isIgnorecase\":\"0\",\"includeSchema\":[\"HR\"]}");
		// Finds the entry by exact url; get() throws if initData registered nothing, and that
		// fails every test in the class.
		dataBase = JdbcCacheUtil.dataBaseList.stream().filter(d -> URL.equals(d.getUrl())).findFirst().get();
	}

	@AfterAll
	static void dropDictionary() {
		// Takes this class's entry out of the static list, which outlives the class.
		JdbcCacheUtil.dataBaseList.remove(dataBase);
	}

	static SQLResult parse(String sql) {
		// A new parser for each call; HR is used for unqualified tables, which is why results name
		// them HR.users and HR.orders.
		return new SQLParser().parse(sql, dataBase, "HR");
	}

	/**
	 * Returns a mutable map so that tests can add the masking, limit and row-filter keys;
	 * desensitization also writes isMatched back into it.
	 */
	static Map<String, Object> params(String sql) {
		Map<String, Object> params = new HashMap<>();
		params.put("sql", sql);
		params.put("dbType", "oracle");
		params.put("schema", "HR");
		params.put("url", URL);
		return params;
	}

	static Map<String, String> strings(String sql) {
		Map<String, String> params = new HashMap<>();
		// The cast holds because params puts only String values; this form is for
		// pareSqlReplaceValue2 and parseWheres, which take a Map<String, String>.
		params(sql).forEach((k, v) -> params.put(k, (String) v));
		return params;
	}

	static String flat(String sql) {
		// Turns every whitespace run, including the newlines in Druid's printed SQL, into one
		// space and trims it; for example "SELECT a\nFROM t" becomes "SELECT a FROM t".
		return sql.replaceAll("\\s+", " ").trim();
	}

	static Set<String> names(List<FieldInfo> fields) {
		Set<String> names = new HashSet<>();
		for (FieldInfo field : fields) {
			// A field with relations is counted through its source columns, so nvl(u.phone, '-')
			// counts as HR.users.phone; a field without relations counts itself.
			for (FieldInfo source : field.getRelations().isEmpty() ? Collections.singletonList(field) : field.getRelations()) {
				names.addAll(source.getAtomName());
			}
		}
		return names;
	}

	static List<String> valueNames(SQLResult result) {
		List<String> names = new ArrayList<>();
		for (ValueInfo value : result.values) {
			// Each entry reads value, operator, then column names; the literal '123' compared to
			// u.phone gives "123 = HR.users.phone.", where the trailing dot comes from
			// getValueNames. Bound insert and update values use the operator SET.
			names.add(value.value + " " + value.operator + " " + value.getValueNames());
		}
		return names;
	}

	@Test
	void cachesTheDictionaryOfTheWantedSchemas() {
		List<String> columns = new ArrayList<>();
		// getColumns returns columns in column_id order, and for NUMBER the printed length and
		// digits are precision and scale.
		for (bean.Column column : dataBase.simpleCache.getColumns("HR", "ORDERS")) {
			columns.add(column.getColumnName() + " " + column.getDataType() + "(" + column.getLength() + "," + column.getDigits() + ")");
		}
		assertEquals(Arrays.asList("ID NUMBER(10,0)", "USER_ID NUMBER(10,0)", "AMOUNT NUMBER(10,2)"), columns);
		// Index 1 is NAME (column_id 2); the length comes back as the String "20".
		assertEquals("20", dataBase.simpleCache.getColumns("HR", "USERS").get(1).getLength());
		// Views are keyed by getSchemaTableId, not by their bare name.
		assertTrue(dataBase.simpleCache.getViews().containsKey(dataBase.simpleCache.getSchemaTableId("HR", "RICH")));
		// SYS has a row in all_users, but without a place in includeSchema no schema entry is
		// built for it.
		assertNull(dataBase.simpleCache.getSchema("SYS"));
	}

	@Test
	void analysesAJoinWithAliases() {
		// The rownum bound does not come first in the value list; its first entry is the phone
		// literal.
		SQLResult result = parse("select u.name, o.amount total from users u join orders o on u.id = o.user_id where u.phone = '123' and rownum <= 10");
		assertEquals(StatementType.select, result.statementType);
		List<String> tables = new ArrayList<>();
		for (TableInfo table : result.tables) {
			tables.add(table.getAtomName());
		}
		// Table names keep their case from the SQL text and get the HR prefix from the default
		// schema.
		assertEquals(Arrays.asList("HR.users", "HR.orders"), tables);
		assertEquals(new HashSet<>(Arrays.asList("HR.users.name", "HR.orders.amount")), names(result.outputs));
		assertEquals("total", result.outputs.get(1).getAlias());
		assertEquals("123 = HR.users.phone.", valueNames(result).get(0));
	}

	@Test
	void expandsStarFromTheDictionaryAndKeepsComputedColumns() {
		SQLResult result = parse("select * from users where id = 1");
		// The star is rewritten in result.statement into the dictionary's upper-case column names,
		// each qualified by the table name.
		assertEquals("SELECT users.ID, users.NAME, users.PHONE FROM users WHERE id = 1", flat(result.statement.toString()));
		assertEquals(new HashSet<>(Arrays.asList("HR.users.ID", "HR.users.NAME", "HR.users.PHONE")), names(result.outputs));
		result = parse("select nvl(u.phone, '-') p from users u order by p");
		assertEquals(Collections.singleton("HR.users.phone"), names(result.outputs));
		// Only one field is recorded: ordering by the alias p adds no second entry.
		assertEquals(1, result.fields.size());
	}

	@Test
	void bindsValuesOfInsertUpdateDeleteAndMergeToTheirColumns() {
		// Index 2 is the third literal, '555', bound to phone, the third column in the insert
		// list.
		assertEquals("555 SET HR.users.phone.", valueNames(parse("insert into users (id, name, phone) values (1, 'a', '555')")).get(2));
		assertEquals(Arrays.asList("999 SET HR.users.phone.", "bob = HR.users.name."),
				valueNames(parse("update users set phone = '999' where name = 'bob'")));
		// Only the literal inside the IN subquery is a value; o.user_id and the subquery itself
		// are not.
		SQLResult delete = parse("delete from orders o where o.user_id in (select id from users where name = 'x')");
		assertEquals(StatementType.delete, delete.statementType);
		assertEquals(Arrays.asList("x = HR.users.name."), valueNames(delete));
		// The merge binds the literal of the UPDATE SET and the 'x' of the INSERT; s.id is a
		// column reference, so it yields no value.
		SQLResult merge = parse("merge into users u using (select id, name from users) s on (u.id = s.id)"
				+ " when matched then update set u.phone = '1' when not matched then insert (id, name) values (s.id, 'x')");
		assertEquals(StatementType.merge, merge.statementType);
		assertEquals(Arrays.asList("1 SET HR.users.phone.", "x SET HR.users.name."), valueNames(merge));
	}

	@Test
	void bindsEachIntoOfAMultiTableInsertToItsOwnTable() {
		// Each INTO clause binds its literals against its own table and column list, in clause
		// order; the select from dual adds none.
		SQLResult result = parse("insert all into users (id, name) values (1, 'a') into orders (id, amount) values (2, 3) select * from dual");
		assertEquals(StatementType.insert, result.statementType);
		assertEquals(Arrays.asList("1 SET HR.users.id.", "a SET HR.users.name.", "2 SET HR.orders.id.", "3 SET HR.orders.amount."),
				valueNames(result));
	}

	@Test
	void rejectsInvalidSql() {
		// Text that cannot be parsed comes out as Druid's ParserException rather than an empty
		// result.
		assertThrows(ParserException.class, () -> parse("select from where"));
	}

	@Test
	void masksSelectedColumnsAlsoWhenNamedElsewhere() {
		// phone is used in the select list, in nvl, in WHERE and in ORDER BY; only the select-list
		// uses are wrapped. The bare column gets AS phone so its output name stays the same.
		// replaceSchema is a pattern matching any schema, and the upper-case table and column
		// still match the lower-case names in the SQL.
		Map<String, Object> params = params("select u.name, u.phone, nvl(u.phone, '-') p from users u where u.phone = '1' order by u.phone");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "USERS");
		params.put("replaceColumn", "PHONE");
		params.put("expression", "MASK(${value})");
		assertEquals("SELECT u.name, MASK(u.phone) AS phone, nvl(MASK(u.phone), '-') AS p FROM users u WHERE u.phone = '1' ORDER BY u.phone",
				flat(new SqlUtil().desensitization(params)));
		// desensitization reports a match by storing the string "true" under isMatched.
		assertEquals("true", params.get("isMatched"));
	}

	@Test
	void masksAColumnOfADerivedTableOrWithNameByTheColumnBehindIt() {
		// The mask is placed inside the derived table or WITH query, where phone is read from
		// users, and the outer x.phone or t.phone stays as written; the third case checks that an
		// upper-case WITH name T is resolved as well.
		for (String[] sql : new String[][] {{"select x.phone from (select name, phone from users) x", "SELECT x.phone FROM ( SELECT name, MASK(phone) AS phone FROM users ) x"},
				{"with t as (select id, phone from users) select t.phone from t", "WITH t AS ( SELECT id, MASK(phone) AS phone FROM users ) SELECT t.phone FROM t"},
				{"with T as (select id, phone from users) select T.phone from T", "WITH T AS ( SELECT id, MASK(phone) AS phone FROM users ) SELECT T.phone FROM T"}}) {
			Map<String, Object> params = params(sql[0]);
			params.put("replaceSchema", ".*");
			params.put("replaceTable", "USERS");
			params.put("replaceColumn", "PHONE");
			params.put("expression", "MASK(${value})");
			assertEquals(sql[1], flat(new SqlUtil().desensitization(params)));
			assertEquals("true", params.get("isMatched"));
		}
	}

	@Test
	void masksEachUseOfAColumnInTheSelectList() {
		// Each of the six uses is wrapped on its own: inside a function call, only the phone
		// operand of the || chain, and each bare phone gets AS phone.
		Map<String, Object> params = params("select upper(u.phone), lower(u.phone), nvl(u.phone, '-'), u.phone || '/' || u.name, u.phone, u.phone from users u");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "USERS");
		params.put("replaceColumn", "PHONE");
		params.put("expression", "MASK(${value})");
		assertEquals("SELECT upper(MASK(u.phone)), lower(MASK(u.phone)) , nvl(MASK(u.phone), '-') , MASK(u.phone) || '/' || u.name, MASK(u.phone) AS phone , MASK(u.phone) AS phone FROM users u",
				flat(new SqlUtil().desensitization(params)));
	}

	@Test
	void filtersRowsAndCapsASelectByRownum() {
		Map<String, Object> params = params("select name from users u where id > 1");
		// tableKeyWord names the key column of a table and modifyTable the values to exclude; they
		// give the condition u.name <> 'bob', qualified by the alias u.
		params.put("tableKeyWord", Collections.singletonMap("USERS", "name"));
		params.put("modifyTable", Collections.singletonMap("USERS", Arrays.asList("bob")));
		params.put("operateType", "select");
		// For Oracle the limit becomes rownum <= 100 in the WHERE, before the row condition.
		params.put("limit", "100");
		assertEquals("SELECT name FROM users u WHERE id > 1 AND rownum <= 100 AND u.name <> 'bob'", flat(new SqlUtil().rowVisitControl(params)));

		// The same map is reused for the update; the limit puts no cap on it, and the condition is
		// qualified by the table name because there is no alias.
		params.put("sql", "update users set phone = '1' where id = 2");
		params.put("operateType", "update");
		assertEquals("UPDATE users SET phone = '1' WHERE id = 2 AND users.name <> 'bob'", flat(new SqlUtil().rowVisitControl(params)));

		// For a UNION each branch gets the row condition, and the rownum cap wraps the whole union
		// as SELECT * FROM (...) u WHERE rownum <= 10.
		params.put("sql", "select name, phone from users where id = 1 union all select name, phone from users where id = 2");
		params.put("operateType", "select");
		params.put("limit", "10");
		assertEquals("SELECT * FROM ( SELECT name, phone FROM users WHERE id = 1 AND users.name <> 'bob' UNION ALL SELECT name, phone FROM users WHERE id = 2 AND users.name <> 'bob' ) u WHERE rownum <= 10",
				flat(new SqlUtil().rowVisitControl(params)));
	}

	/** An OR in the WHERE stays one group under the rownum cap and the condition of a select, an update and a delete. */
	@Test
	void rowFilterKeepsAnOrInTheWhereGrouped() {
		Map<String, Object> params = params("select id, name from users where id = 1 or id = 2");
		params.put("limit", "10");
		params.put("tableKeyWord", Collections.singletonMap("USERS", "name"));
		params.put("modifyTable", Collections.singletonMap("USERS", Arrays.asList("bob")));
		params.put("operateType", "select");
		// The OR is put in parentheses so that the added AND terms apply to both alternatives and
		// not only to id = 2.
		assertEquals("SELECT id, name FROM users WHERE (id = 1 OR id = 2) AND rownum <= 10 AND users.name <> 'bob'", flat(new SqlUtil().rowVisitControl(params)));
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
		// The branch written as HR.users is still matched to USERS, and its condition uses
		// users.name.
		Map<String, Object> params = params("select name from HR.users where id = 2 union all select name from users where id = 1");
		params.put("tableKeyWord", Collections.singletonMap("USERS", "name"));
		params.put("modifyTable", Collections.singletonMap("USERS", Arrays.asList("bob")));
		params.put("operateType", "select");
		assertEquals("SELECT name FROM HR.users WHERE id = 2 AND users.name <> 'bob' UNION ALL SELECT name FROM users WHERE id = 1 AND users.name <> 'bob'",
				flat(new SqlUtil().rowVisitControl(params)));
	}

	@Test
	void replacesBoundValuesInOrder() {
		// Each map in the list gives one columnValue, and the values are used in the order of the
		// literals: 'a' becomes x, 'b' becomes y, 'c' becomes z.
		Map<String, String> params = strings("select id from users where name = 'a' or name in ('b', 'c')");
		params.put("replaceColumn", "name");
		List<Map> list = new ArrayList<>();
		for (String value : new String[] {"x", "y", "z"}) {
			list.add(Collections.singletonMap("columnValue", value));
		}
		assertEquals("SELECT id FROM users WHERE name = 'x' OR name IN ('y', 'z')", flat(new SqlUtil().pareSqlReplaceValue2(params, list)));
		// A BETWEEN bound and nvl's first argument keep their place; a derived column takes the map value of its column.
		params.put("sql", "select id from users where name = nvl('a', phone) or name between 'b' and 'c'");
		// The same three-value list is read from its start again for the new statement.
		assertEquals("SELECT id FROM users WHERE name = nvl('x', phone) OR name BETWEEN 'y' AND 'z'", flat(new SqlUtil().pareSqlReplaceValue2(params, list)));
		SQLResult result = parse("select x.n from (select name n from users) x where x.n = 'a'");
		// replace takes a map keyed by a source column's full name; x.n traces back to
		// HR.users.name, so 'a' becomes 'x', and the printed statement adds AS before the alias n.
		new SQLParser().replace(result.values, Collections.singletonMap("HR.users.name", "x"));
		assertEquals("SELECT x.n FROM ( SELECT name AS n FROM users ) x WHERE x.n = 'x'", flat(result.statement.toString()));
	}

	@Test
	void listsWhereAndHavingClausesAndFormats() {
		// The clauses come back as the outer WHERE, then HAVING, then the WHERE of the nested
		// subquery.
		List<String> wheres = new SqlUtil().parseWheres(strings("select user_id from orders where id in (select id from users where name = 'z') group by user_id having count(*) > 1"));
		assertEquals(Arrays.asList("id IN ( SELECT id FROM users WHERE name = 'z' )", "count(*) > 1", "name = 'z'"),
				Arrays.asList(wheres.stream().map(OracleMaskingTest::flat).toArray()));
		// format returns Druid's multi-line text with newline separators, so it is compared
		// without flat.
		assertEquals("SELECT a\nFROM t\nWHERE rownum <= 5", new SQLParser().format("select a from t where rownum <= 5"));
	}
}
