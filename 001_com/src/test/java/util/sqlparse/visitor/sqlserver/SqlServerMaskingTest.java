/*
 * Tests the SQL Server path of SQLParser and SqlUtil against a catalog placed in the cache rather
 * than read from a server. Before all tests, a DataBase with a URL, the dialect and schema dbo
 * (users, orders and staff, all varchar columns) is built. Its DatabaseCache is initialized and it
 * is added to the static JdbcCacheUtil.dataBaseList; it is removed after all tests. parse binds
 * against that DataBase with dbo as default schema, and params carries the same URL for the
 * SqlUtil jobs. The tests cover star expansion, value binding for each DML kind, bracketed names,
 * masking, row filters with TOP, value replacement and WHERE listing.
 */
package util.sqlparse.visitor.sqlserver;

import static org.junit.jupiter.api.Assertions.*;

import bean.Column;
import bean.DataBase;
import bean.Schema;
import bean.Table;

import com.alibaba.druid.sql.parser.ParserException;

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
import util.SqlUtil;
import util.getdata.DatabaseCache;
import util.sqlparse.visitor.common.bean.FieldInfo;
import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.bean.StatementType;
import util.sqlparse.visitor.common.bean.ValueInfo;

/**
 * The SQL Server jobs on T-SQL text. No SQL Server runs here, so CacheSqlServer can't read a
 * catalog: the test puts the catalog it would have read (schema dbo of database shop) in the
 * cache, as the loaders do.
 */
class SqlServerMaskingTest {

	/**
	 * Shared by the cached DataBase and every params map built below.
	 */
	static final String URL = "jdbc:sqlserver://127.0.0.1:1433;databaseName=shop";
	static DataBase dataBase;

	/**
	 * The schema list is set before the DatabaseCache is created from this DataBase and
	 * initialized.
	 */
	@BeforeAll
	static void cacheCatalog() {
		dataBase = new DataBase();
		dataBase.setUrl(URL);
		dataBase.setDbType("sql server");
		Schema dbo = new Schema("dbo");
		dbo.setTableList(new ArrayList<>(Arrays.asList(table("users", "id", "name", "phone"), table("orders", "id", "user_id", "amount"),
				table("staff", "id", "name"))));
		dataBase.setSchemaList(Collections.singletonList(dbo));
		dataBase.simpleCache = new DatabaseCache(dataBase);
		dataBase.simpleCache.init();
		JdbcCacheUtil.dataBaseList.add(dataBase);
	}

	/**
	 * Each column is created as varchar and tied to schema dbo and its table, in the order given;
	 * star expansion keeps that order.
	 */
	static Table table(String name, String... columns) {
		Table table = new Table(name, "dbo");
		List<Column> list = new ArrayList<>();
		for (String column : columns) {
			list.add(new Column(column, "dbo", name, "varchar"));
		}
		table.setColumnList(list);
		return table;
	}

	@AfterAll
	static void dropCatalog() {
		// dataBaseList is static, so the entry is removed to keep this catalog out of later test
		// classes.
		JdbcCacheUtil.dataBaseList.remove(dataBase);
	}

	static SQLResult parse(String sql) {
		return new SQLParser().parse(sql, dataBase, "dbo");
	}

	static Map<String, Object> params(String sql) {
		Map<String, Object> params = new HashMap<>();
		params.put("sql", sql);
		params.put("dbType", "sql server");
		params.put("schema", "dbo");
		params.put("url", URL);
		return params;
	}

	/**
	 * Copies params for the SqlUtil calls that take Map<String, String>. The cast holds because
	 * params stores only strings.
	 */
	static Map<String, String> strings(String sql) {
		Map<String, String> params = new HashMap<>();
		params(sql).forEach((k, v) -> params.put(k, (String) v));
		return params;
	}

	/**
	 * Collapses all whitespace runs into one space and trims, so multi-line printed SQL compares
	 * as one line.
	 */
	static String flat(String sql) {
		return sql.replaceAll("\\s+", " ").trim();
	}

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
	 * Renders each value as value, operator and bound column name, e.g. 555 SET dbo.users.phone.
	 */
	static List<String> valueNames(SQLResult result) {
		List<String> names = new ArrayList<>();
		for (ValueInfo value : result.values) {
			names.add(value.value + " " + value.operator + " " + value.getValueNames());
		}
		return names;
	}

	@Test
	void analysesAJoinWithAliasesAndTop() {
		Map<String, Object> structure = new SqlUtil().parseSqlStructure(strings(
				"select top 5 u.name, o.amount total from dbo.users u join orders o on u.id = o.user_id where u.phone = '123'"));
		assertEquals("select", structure.get("type"));
		// tableMap maps each alias to its bare table name, whether or not the table was written
		// with dbo.
		assertEquals(Map.of("u", "users", "o", "orders"), structure.get("tableMap"));
		List<String> outputs = new ArrayList<>();
		for (Column column : (List<Column>) structure.get("output-cols")) {
			outputs.add(column.seq + " " + column.getColumnName());
		}
		// Output columns are numbered from 1. The alias total does not rename the source column,
		// which stays dbo.orders.amount.
		assertEquals(Arrays.asList("1 dbo.users.name", "2 dbo.orders.amount"), outputs);
		SQLResult result = parse((String) structure.get("sql"));
		assertEquals(StatementType.select, result.statementType);
		// The printed SQL from the structure is parsed again. The phone literal is the second
		// bound value.
		assertEquals("123 = dbo.users.phone.", valueNames(result).get(1));
	}

	@Test
	void expandsStarOfABracketedTableAndFollowsADerivedTable() {
		SQLResult result = parse("select * from [dbo].[users] where [id] = 1");
		// The star becomes the cached columns in catalog order, qualified with the still-bracketed
		// table name.
		assertEquals("SELECT [users].id, [users].name, [users].phone FROM [dbo].[users] WHERE [id] = 1", flat(result.statement.toString()));
		// x.n is traced through the derived table back to dbo.users.name.
		assertEquals(Collections.singleton("dbo.users.name"), names(parse("select x.n from (select name n from users) x").outputs));
	}

	@Test
	void bindsValuesOfInsertUpdateDeleteAndMergeToTheirColumns() {
		// The third literal binds to the third listed column, phone.
		assertEquals("555 SET dbo.users.phone.", valueNames(parse("insert into users (id, name, phone) values (1, 'a', '555')")).get(2));
		// Only the SET literal and the WHERE literal are bound, in that order; the join condition
		// compares two columns. u resolves to users.
		assertEquals(Arrays.asList("999 SET dbo.users.phone.", "bob = dbo.users.name."),
				valueNames(parse("update u set phone = '999' from users u join orders o on o.user_id = u.id where u.name = 'bob'")));
		// The only literal sits in the subquery, so it binds to users.name rather than to the
		// deleted table orders.
		assertEquals(Arrays.asList("x = dbo.users.name."), valueNames(parse("delete from orders where user_id in (select id from users where name = 'x')")));
		SQLResult merge = parse("merge into users as u using staff as s on u.id = s.id"
				+ " when matched then update set u.phone = '1' when not matched then insert (id, name) values (s.id, 'x');");
		// The merge reads users and staff. Its bound values are '1' from the update branch and 'x'
		// from the insert branch, while s.id is a column and binds nothing.
		assertEquals(StatementType.merge, merge.statementType);
		assertEquals(2, merge.tables.size());
		assertEquals(Arrays.asList("1 SET dbo.users.phone.", "x SET dbo.users.name."), valueNames(merge));
	}

	@Test
	void rejectsInvalidSql() {
		assertThrows(ParserException.class, () -> parse("select from where"));
	}

	/** Text without a statement (a comment) gives an empty result. */
	@Test
	void textWithoutAStatementGivesAnEmptyResult() {
		// A comment-only text parses to no statement, typed other, with no tables.
		SQLResult result = parse("-- nothing to run");
		assertNull(result.statement);
		assertEquals(StatementType.other, result.statementType);
		assertTrue(result.tables.isEmpty());
	}

	@Test
	void masksMatchingOutputColumnsOfBracketedNames() {
		Map<String, Object> params = params("select [u].[name], u.phone from [dbo].[users] u where u.name = 'a'");
		params.put("replaceSchema", "dbo");
		// The bracketed replaceTable [users] matches the table written as [dbo].[users]. The mask
		// keeps the column's brackets in its alias [name], and the WHERE reference is left alone.
		params.put("replaceTable", "[users]");
		params.put("replaceColumn", "name");
		params.put("expression", "MASK(${value})");
		assertEquals("SELECT MASK([u].[name]) AS [name], u.phone FROM [dbo].[users] u WHERE u.name = 'a'", flat(new SqlUtil().desensitization(params)));
		// desensitization writes isMatched back into the params map it was given.
		assertEquals("true", params.get("isMatched"));
	}

	@Test
	void masksEachUseOfAColumnInTheSelectList() {
		// A use inside a + concatenation is masked too, while u.name beside it is not.
		Map<String, Object> params = params("select upper(u.phone), lower(u.phone), u.phone + '/' + u.name, u.phone, u.phone from users u");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "phone");
		params.put("expression", "MASK(${value})");
		assertEquals("SELECT upper(MASK(u.phone)), lower(MASK(u.phone)) , MASK(u.phone) + '/' + u.name, MASK(u.phone) AS phone , MASK(u.phone) AS phone FROM users u",
				flat(new SqlUtil().desensitization(params)));
	}

	@Test
	void filtersRowsAndLowersTop() {
		Map<String, Object> params = params("select top 500 name from users u where id > 1");
		// Keys given as USERS still match the lower-case table. The existing TOP 500 is lowered to
		// the limit 100.
		params.put("dbType", "MSSQLSERVER");
		params.put("tableKeyWord", Collections.singletonMap("USERS", "name"));
		params.put("modifyTable", Collections.singletonMap("USERS", Arrays.asList("bob")));
		params.put("operateType", "select");
		params.put("limit", "100");
		assertEquals("SELECT TOP 100 name FROM users u WHERE id > 1 AND u.name <> 'bob'", flat(new SqlUtil().rowVisitControl(params)));

		params.put("sql", "select name from users");
		// With no TOP and no WHERE, both are added: TOP carries the limit and the condition
		// becomes the whole WHERE.
		assertEquals("SELECT TOP 100 name FROM users WHERE users.name <> 'bob'", flat(new SqlUtil().rowVisitControl(params)));

		params.put("sql", "select name, phone from users where id = 1 union all select name, phone from users where id = 2");
		// For a UNION, each branch gets the condition, but no TOP is added to either branch.
		assertEquals("SELECT name, phone FROM users WHERE id = 1 AND users.name <> 'bob' UNION ALL SELECT name, phone FROM users WHERE id = 2 AND users.name <> 'bob'",
				flat(new SqlUtil().rowVisitControl(params)));
	}

	/** An OR in the WHERE stays one group under the condition of a select, an update and a delete. */
	@Test
	void rowFilterKeepsAnOrInTheWhereGrouped() {
		Map<String, Object> params = params("select id, name from users where name = 'bob' or id = 1");
		params.put("dbType", "MSSQLSERVER");
		params.put("tableKeyWord", Collections.singletonMap("USERS", "name"));
		params.put("modifyTable", Collections.singletonMap("USERS", Arrays.asList("bob")));
		params.put("operateType", "select");
		assertEquals("SELECT id, name FROM users WHERE (name = 'bob' OR id = 1) AND users.name <> 'bob'", flat(new SqlUtil().rowVisitControl(params)));
		// The same OR grouping holds for UPDATE and DELETE, each with its own operateType.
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
		// dbo.users still matches the key USERS; the condition names the table without its schema.
		Map<String, Object> params = params("select name from dbo.users where id = 2 union all select name from users where id = 1");
		params.put("dbType", "MSSQLSERVER");
		params.put("tableKeyWord", Collections.singletonMap("USERS", "name"));
		params.put("modifyTable", Collections.singletonMap("USERS", Arrays.asList("bob")));
		params.put("operateType", "select");
		assertEquals("SELECT name FROM dbo.users WHERE id = 2 AND users.name <> 'bob' UNION ALL SELECT name FROM users WHERE id = 1 AND users.name <> 'bob'",
				flat(new SqlUtil().rowVisitControl(params)));
	}

	@Test
	void replacesBoundValuesInOrder() {
		// The three replacements are used in literal order: 'a' becomes x, and the IN list's 'b'
		// and 'c' become y and z.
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
		// Order: outer WHERE, then HAVING, then the subquery's WHERE.
		assertEquals(Arrays.asList("id IN ( SELECT id FROM users WHERE name = 'z' )", "count(*) > 1", "name = 'z'"),
				Arrays.asList(wheres.stream().map(SqlServerMaskingTest::flat).toArray()));
		// Formatting keeps TOP in SQL Server syntax and breaks the line before FROM.
		assertEquals("SELECT TOP 5 a\nFROM t", new SQLParser().format("select top 5 a from t"));
	}
}
