/*
 * Tests the Spark SQL path of SQLParser and SqlUtil with no catalog at all. parse gives the parser
 * a DataBase that carries only the dialect, plus the default schema shop, so every table and
 * column is bound from the query text and shows up as shop.table or shop.table.column. The names
 * and tables helpers flatten a SQLResult into comparable sets and lists. The tests cover scopes
 * (FROM subqueries, CTEs, lateral views), statement types, splitting text into statements and
 * rejecting bad text. They also cover the SqlUtil jobs: column masking, row filtering with a
 * limit, value replacement, WHERE listing and formatting.
 */
package util.sqlparse.visitor.spark;

import static org.junit.jupiter.api.Assertions.*;

import bean.DataBase;

import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkInsertStatement;
import com.alibaba.druid.sql.parser.ParserException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import util.SqlUtil;
import util.sqlparse.visitor.common.bean.FieldInfo;
import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.bean.StatementType;
import util.sqlparse.visitor.common.bean.TableInfo;

/**
 * The Spark SQL jobs, without metadata: names are bound by their owners and scopes alone.
 */
class SparkMaskingTest {

	/**
	 * Only the dialect is set on the DataBase. Passing shop as the default schema is why every
	 * bound name asserted below starts with shop.
	 */
	static SQLResult parse(String sql) {
		DataBase dataBase = new DataBase();
		dataBase.setDbType("sparksql");
		return new SQLParser().parse(sql, dataBase, "shop");
	}

	/**
	 * Holds the minimal keys the SqlUtil jobs read; each test adds its job's own keys. Values are
	 * Object because some tests put maps and lists in.
	 */
	static Map<String, Object> params(String sql) {
		Map<String, Object> params = new HashMap<>();
		params.put("sql", sql);
		params.put("dbType", "sparksql");
		params.put("schema", "shop");
		return params;
	}

	/**
	 * Resolves each output field to the columns it is derived from, so x.n of a subquery aliasing
	 * name counts as shop.users.name. A field with no relations stands for itself. A set drops
	 * duplicates and ignores order.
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
	 * Keeps discovery order and duplicates, so assertions on it also check the order in which the
	 * parser met the tables.
	 */
	static List<String> tables(SQLResult result) {
		List<String> tables = new ArrayList<>();
		for (TableInfo table : result.tables) {
			tables.add(table.getAtomName());
		}
		return tables;
	}

	@Test
	void aFromSubqueryHasItsOwnScope() {
		// x is a derived table whose n aliases users.name. Outputs must trace through it, and
		// users must be bound inside the subquery's own scope.
		SQLResult result = parse("select x.n, o.amount from (select name n from users where id = 7) x join orders o on x.n = o.name");
		assertEquals(StatementType.select, result.statementType);
		// users is met inside the subquery before orders in the join, hence this order.
		assertEquals(Arrays.asList("shop.users", "shop.orders"), tables(result));
		assertEquals(new HashSet<>(Arrays.asList("shop.users.name", "shop.orders.amount")), names(result.outputs));
		// The first bound value is the literal 7 of id = 7, named by its column with a trailing
		// dot.
		assertEquals("shop.users.id.", result.values.get(0).getValueNames());
	}

	@Test
	void insertOverwriteOfAPartitionIsASparkInsert() {
		SQLResult result = parse("with c as (select id, name from users) insert overwrite table archive partition (dt = '2024') select name from c");
		assertTrue(result.statement instanceof SparkInsertStatement);
		assertEquals(StatementType.insert, result.statementType);
		// The insert target archive comes first, then users read through the CTE. c itself is not
		// listed as a table.
		assertEquals(Arrays.asList("shop.archive", "shop.users"), tables(result));
		// The selected name of c is traced back to the users column it reads.
		assertEquals(Collections.singleton("shop.users.name"), names(result.outputs));
		// The printed statement keeps the WITH clause ahead of INSERT.
		assertTrue(result.statement.toString().startsWith("WITH c AS"));

		// In a VALUES insert, each literal binds to the column at its position: index 1 is 'a' for
		// name, with operator SET.
		result = parse("insert into archive (id, name) values (1, 'a')");
		assertEquals("shop.archive.name.", result.values.get(1).getValueNames());
		assertEquals("SET", result.values.get(1).operator);
	}

	@Test
	void aLateralViewReadsItsTableInItsOwnScope() {
		// tv and tag come from the lateral view, so users is the only real table.
		SQLResult result = parse("select u.name, tag from users u lateral view explode(split(u.tags, ',')) tv as tag");
		assertEquals(Collections.singletonList("shop.users"), tables(result));
		assertTrue(names(result.outputs).contains("shop.users.name"));
	}

	/** Text of several statements in Spark's own syntax gives one structure a statement. */
	@Test
	void structuresOfEachStatement() {
		Map<String, String> params = new HashMap<>();
		// Two statements joined by a semicolon. The result has one map per statement, in text
		// order, and the INSERT OVERWRITE ... SELECT is typed insert_select.
		params.put("sql", "insert overwrite table archive partition (dt = '2024') select name from users; select name from users u lateral view explode(u.tags) tv as tag");
		params.put("dbType", "sparksql");
		params.put("schema", "shop");
		List<Map<String, Object>> structures = new SqlUtil().parseSqlStructureEnc(params);
		assertEquals(Arrays.asList("insert_select", "select"), Arrays.asList(structures.stream().map(s -> s.get("type")).toArray()));
	}

	@Test
	void rejectsEmptyAndInvalidSql() {
		// Empty text fails before parsing with IllegalArgumentException. A truncated statement
		// fails in the Druid parser instead.
		assertThrows(IllegalArgumentException.class, () -> parse(""));
		assertThrows(ParserException.class, () -> parse("select * from"));
	}

	/** A limit given with blanks caps the select as the bare number does. */
	@Test
	void rowFilterTakesALimitWithBlanks() {
		Map<String, Object> params = params("select name from users u where id > 1");
		// tableKeyWord maps a table to its filter column, and modifyTable lists the values to
		// exclude. Together they give the condition name <> 'bob', written with the alias u when
		// the table has one.
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		params.put("limit", " 10 ");
		// Whitespace is collapsed before comparing, because the printed SQL spans several lines.
		assertEquals("SELECT name FROM users u WHERE id > 1 AND u.name <> 'bob' LIMIT 10", new SqlUtil().rowVisitControl(params).replaceAll("\\s+", " "));
	}

	@Test
	void masksFiltersReplacesAndLists() {
		Map<String, Object> params = params("select u.phone, o.amount from users u join orders o on u.id = o.user_id");
		// .* matches any schema, including the default shop that users is bound to.
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "phone");
		// ${value} is replaced by the column reference. A bare column output also gets AS phone,
		// so the result column keeps its name, while the ON clause is left unmasked.
		params.put("expression", "mask(${value})");
		assertEquals("SELECT mask(u.phone) AS phone, o.amount FROM users u JOIN orders o ON u.id = o.user_id", new SqlUtil().desensitization(params).replaceAll("\\s+", " "));

		params = params("select name from users u where id > 1");
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		params.put("limit", "10");
		// In a UNION, each branch gets its own condition, written with the table name since it has
		// no alias. A single LIMIT goes after the whole union.
		assertEquals("SELECT name FROM users u WHERE id > 1 AND u.name <> 'bob' LIMIT 10", new SqlUtil().rowVisitControl(params).replaceAll("\\s+", " "));
		params.put("sql", "select name, phone from users where id = 1 union all select name, phone from users where id = 2");
		assertEquals("SELECT name, phone FROM users WHERE id = 1 AND users.name <> 'bob' UNION ALL SELECT name, phone FROM users WHERE id = 2 AND users.name <> 'bob' LIMIT 10",
				new SqlUtil().rowVisitControl(params).replaceAll("\\s+", " "));

		Map<String, String> query = new HashMap<>();
		query.put("sql", "select id from users where name = 'a' or name = 'b'");
		query.put("dbType", "sparksql");
		query.put("schema", "shop");
		query.put("replaceColumn", "name");
		// Replacement values are consumed in the order the bound literals appear: 'a' becomes x,
		// then 'b' becomes y.
		List<Map> values = new ArrayList<>();
		values.add(Collections.singletonMap("columnValue", "x"));
		values.add(Collections.singletonMap("columnValue", "y"));
		assertEquals("SELECT id FROM users WHERE name = 'x' OR name = 'y'", new SqlUtil().pareSqlReplaceValue2(query, values).replaceAll("\\s+", " "));

		query.put("sql", "select * from a where id > 1 and exists (select * from tb1 where tb1.name = 'z')");
		// The WHERE of the EXISTS subquery is listed after the outer WHERE.
		assertEquals("tb1.name = 'z'", new SqlUtil().parseWheres(query).get(1));
		// Formatting upper-cases keywords, breaks the line before FROM and keeps Spark's
		// TABLESAMPLE clause.
		assertEquals("SELECT *\nFROM test TABLESAMPLE (50 PERCENT)", new SQLParser().format("select * from test tablesample (50 percent)"));
	}

	/** An OR in the WHERE stays one group under the condition. */
	@Test
	void rowFilterKeepsAnOrInTheWhereGrouped() {
		Map<String, Object> params = params("select id, name from users where name = 'bob' or id = 1");
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		// The OR is parenthesized before the AND is added; otherwise precedence would let rows
		// with name = 'bob' through the first branch.
		assertEquals("SELECT id, name FROM users WHERE (name = 'bob' OR id = 1) AND users.name <> 'bob'", new SqlUtil().rowVisitControl(params).replaceAll("\\s+", " "));
	}

	/** A UNION branch that names its table with the schema gets the condition, as a plain select of it does. */
	@Test
	void rowFilterReachesAUnionBranchThatNamesItsSchema() {
		// shop.users still matches the unqualified key users, and the condition names the table
		// without its schema.
		Map<String, Object> params = params("select name from shop.users where id = 2 union all select name from users where id = 1");
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		assertEquals("SELECT name FROM shop.users WHERE id = 2 AND users.name <> 'bob' UNION ALL SELECT name FROM users WHERE id = 1 AND users.name <> 'bob'",
				new SqlUtil().rowVisitControl(params).replaceAll("\\s+", " "));
	}

	@Test
	void masksEachUseOfAColumnInTheSelectList() {
		// Every occurrence is masked, including inside function arguments. Only bare column
		// outputs get the AS phone alias, and u.name inside concat is untouched.
		Map<String, Object> params = params("select upper(u.phone), lower(u.phone), concat(u.phone, u.name), u.phone, u.phone from users u");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "phone");
		params.put("expression", "MASK(${value})");
		assertEquals("SELECT upper(MASK(u.phone)), lower(MASK(u.phone)) , concat(MASK(u.phone), u.name), MASK(u.phone) AS phone , MASK(u.phone) AS phone FROM users u",
				new SqlUtil().desensitization(params).replaceAll("\\s+", " "));
	}

	@Test
	void readsTheColumnsOfALateralViewFromItsFunction() {
		// tag is produced by explode over u.tags, so the outputs include shop.users.tags.
		SQLResult result = parse("select u.name, t.tag from users u lateral view explode(split(u.tags, ',')) t as tag");
		assertEquals(new HashSet<>(Arrays.asList("shop.users.name", "shop.users.tags")), names(result.outputs));
		Map<String, Object> params = params("select t.tag, upper(tag) from users u lateral view explode(split(u.tags, ',')) t as tag");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		// Masking tags reaches t.tag and bare tag, because both derive from u.tags. The u.tags
		// inside the LATERAL VIEW function itself stays as written.
		params.put("replaceColumn", "tags");
		params.put("expression", "MASK(${value})");
		assertEquals("SELECT MASK(t.tag) AS tag, upper(MASK(tag)) FROM users u LATERAL VIEW explode(split(u.tags, ',')) t AS tag",
				new SqlUtil().desensitization(params).replaceAll("\\s+", " "));
	}
}
