/*
 * Tests DataUtil's rewrites of MySQL statements. Read-side column masking and table renaming
 * follow a params rule map, and write-side expression rules come from a JSON-lines file. Every
 * case builds its input with parsed, which runs SqlUtil.parseSqlStructure for schema shop and
 * attaches the rule under "params". The log directory has to be set before any rewrite runs,
 * because the first test reads the day's log file back. One case also needs a live MariaDB whose
 * database is cached through JdbcUtil.initData.
 */
package util;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import util.log.LogConfig;

/**
 * The SQL rewrite API on MySQL text, as SqlUtil.parseSqlStructure gives it the statement; each call
 * goes to the day's SQL log.
 */
class DataUtilTest {

	@TempDir
	static Path dir;

	@BeforeAll
	static void logDirectory() {
		// This has to run before any rewrite, so that every call logs into the temporary directory
		// that masksColumnsRenamesTablesAndLogsEachCall reads afterwards.
		LogConfig.setDirectory(dir.toString());
	}

	/**
	 * Copies the parsed structure into a mutable map, because the rewrites write back into it (for
	 * example isMatched). The varargs are read as key/value pairs, so ("replaceTable", "users")
	 * becomes {replaceTable=users}. An odd count throws ArrayIndexOutOfBoundsException.
	 */
	static Map<String, Object> parsed(String sql, String... params) {
		Map<String, Object> map = new HashMap<>(new SqlUtil().parseSqlStructure(new HashMap<>(Map.of("sql", sql, "dbType", "mysql", "schema", "shop"))));
		Map<String, String> rule = new HashMap<>();
		for (int i = 0; i < params.length; i += 2) {
			rule.put(params[i], params[i + 1]);
		}
		// With no pairs given this is an empty rule, which is different from having no "params"
		// entry at all (see the failing case below).
		map.put("params", rule);
		return map;
	}

	/**
	 * Collapses every run of whitespace to one space, so that multi-line printed statements can be
	 * compared with one-line expectations.
	 */
	static String flat(String sql) {
		return sql.replaceAll("\\s+", " ");
	}

	@Test
	void masksColumnsRenamesTablesAndLogsEachCall() throws Exception {
		String sql = "select x.n, x.phone, o.amount from (select u.name n, u.phone from users u) x join shop.orders o on o.user_id = x.n";
		// The table pattern user.* matches users but not orders. x.n is the alias of u.name, so it
		// is masked like x.phone. The join condition o.user_id = x.n is left untouched, because
		// only the select list is rewritten.
		Map<String, Object> p = parsed(sql, "replaceSchema", "shop", "replaceTable", "user.*", "replaceColumn", "phone|name", "expression", "concat(left(${value}, 3), '****')");
		assertEquals("select concat(left(x.n, 3), '****') as n, concat(left(x.phone, 3), '****') as phone, o.amount from (select u.name n, u.phone from users u) x join shop.orders o on o.user_id = x.n",
				DataUtil.desensitization(p));
		// The flag is set as the string "true", not as a Boolean.
		assertEquals("true", p.get("isMatched"));
		// A WITH column, as a subquery's, takes the rule of the column behind it.
		p = parsed("with r as (select name, phone from users) select r.name, r.phone from r", "replaceSchema", "shop", "replaceTable", "users", "replaceColumn", "phone", "expression", "md5(${value})");
		assertEquals("with r as (select name, phone from users) select r.name, md5(r.phone) as phone from r", DataUtil.desensitization(p));

		// The schema is written with backticks here and still matches the statement's schema shop.
		p = parsed("select u.name, u.phone from users u where u.id = 1", "replaceSchema", "`shop`", "replaceTable", "users", "replaceColumn", "phone", "expression", "md5(${value})");
		assertEquals("select u.name, md5(u.phone) as phone from users u where u.id = 1", DataUtil.columnDesensitization(p));
		// With an empty expression there is nothing to put around the column. The SQL comes back
		// as it was, and isMatched is never set.
		p = parsed("select u.name from users u", "replaceSchema", "shop", "replaceTable", "users", "replaceColumn", "name", "expression", "");
		assertEquals("select u.name from users u", DataUtil.desensitization(p));
		assertNull(p.get("isMatched"));

		// No replaceSchema is given. The table name is swapped while its schema prefix and its
		// alias stay.
		p = parsed("select u.name from shop.users u", "replaceTable", "users", "replaceNewTable", "users_view");
		assertEquals("select u.name from shop.users_view u", DataUtil.tableDesensitization(p));
		// a table joined to itself is in tableMap once per alias, and is renamed once
		p = parsed("select a.name, b.phone from shop.users a join shop.users b on b.id = a.id + 1", "replaceTable", "users", "replaceNewTable", "users_view");
		assertEquals("select a.name, b.phone from shop.users_view a join shop.users_view b on b.id = a.id + 1", DataUtil.tableDesensitization(p));

		// Without params a call fails, and the log has its error.
		Map<String, Object> failing = parsed("select u.phone from users u");
		// Removing the rule map makes the rewrite throw; the log still has to get a line for that
		// call.
		failing.remove("params");
		assertThrows(NullPointerException.class, () -> DataUtil.columnDesensitization(failing));

		// The log file is named after today's date: sql_ followed by yyyy-MM-dd and .log, in the
		// directory set by logDirectory.
		Path log = dir.resolve("sql_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log");
		// Each logged call appears as a tab, then the SQL, then a newline. A failed call has a
		// second tab followed by the exception's class name.
		String[] expected = {"\tselect x.n, x.phone, o.amount from (select u.name n, u.phone from users u) x join shop.orders o on o.user_id = x.n\n",
				"\tselect u.name from shop.users u\n", "\tselect u.phone from users u\tjava.lang.NullPointerException"};
		// Polls for at most 50 × 100 ms = 5 s, so the test tolerates log lines that reach the file
		// after the call has returned. read(log) is evaluated once per pass, as the receiver of
		// the method reference.
		for (int i = 0; i < 50 && !(Files.exists(log) && Arrays.stream(expected).allMatch(read(log)::contains)); i++) {
			Thread.sleep(100);
		}
		for (String line : expected) {
			assertTrue(read(log).contains(line), line);
		}
	}

	/**
	 * A column of a view the catalog loader cached (MySQL keeps its definition with backticks) takes
	 * the rule of the column behind it; the masked phone comes back from the local MariaDB.
	 */
	@Test
	void masksAColumnOfAMySqlViewByTheColumnBehindIt() throws Exception {
		// The server URL ends with a slash, so appending the name gives the JDBC URL of the test
		// database.
		String server = System.getProperty("masking.test.mysql", "jdbc:mariadb://127.0.0.1:3306/"), url = server + "datautil_test";
		try (Connection c = DriverManager.getConnection(server, "root", ""); Statement s = c.createStatement()) {
			s.execute("drop database if exists datautil_test");
			s.execute("create database datautil_test");
			s.execute("create table datautil_test.users (id int, name varchar(20), phone varchar(20))");
			s.execute("insert into datautil_test.users values (1, 'kim', '13812345678')");
			s.execute("create view datautil_test.v_contacts as select id, name, phone from datautil_test.users");
			// Drops any cached entry for this server, so that initData loads a fresh catalog that
			// includes the view.
			JdbcCacheUtil.dataBaseList.removeIf(d -> d.getUrl() != null && d.getUrl().startsWith(server));
			JdbcUtil.initData("{\"ip_port\":\"" + server.replaceAll(".*//|/$", "") + "\",\"url\":\"" + url
					+ "\",\"username\":\"root\",\"password\":\"\",\"dbType\":\"mysql\",\"isIgnorecase\":\"0\",\"includeSchema\":[\"datautil_test\"]}");
			// The "url" entry ties the statement to the cached database whose view definition
			// resolves v.phone to users.phone.
			Map<String, Object> p = new HashMap<>(new SqlUtil().parseSqlStructure(new HashMap<>(Map.of("sql", "select v.phone from v_contacts v",
					"dbType", "mysql", "schema", "datautil_test", "url", url))));
			p.put("params", Map.of("replaceSchema", "datautil_test", "replaceTable", "users", "replaceColumn", "phone", "expression", "concat(left(${value}, 3), '****')"));
			String sql = DataUtil.desensitization(p);
			assertEquals("select concat(left(v.phone, 3), '****') as phone from v_contacts v", sql);
			assertEquals("true", p.get("isMatched"));
			// Selects the test database, so that the unqualified v_contacts in the rewritten SQL
			// resolves when it runs.
			c.setCatalog("datautil_test");
			ResultSet rows = s.executeQuery(sql);
			assertTrue(rows.next());
			// concat(left('13812345678', 3), '****') gives 138****.
			assertEquals("138****", rows.getString("phone"));
		} finally {
			// Runs even when an assertion fails, so no entry for this test database stays in the
			// shared list.
			JdbcCacheUtil.dataBaseList.removeIf(d -> url.equals(d.getUrl()));
		}
	}

	/**
	 * Returns an empty string while the file is missing, so the polling loop can call this before
	 * the first line is written. IO errors are rethrown unchecked so the helper can be used inside
	 * a stream lambda.
	 */
	static String read(Path log) {
		try {
			return Files.exists(log) ? new String(Files.readAllBytes(log), StandardCharsets.UTF_8) : "";
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Write-side rules (key *_*_3) from a JSON-lines file of vo.Auth: inserts and updates put the
	 * value through the rule's expression; sqlModify applies the rules of no schema.
	 */
	@Test
	void writeSideRulesFromTheRulesFile() throws Exception {
		// One JSON object per line: two write-side rules, plus a third object keyed m_1_1 whose
		// table has an empty fieldinfo.
		Path rules = dir.resolve("rules.json");
		Files.write(rules, Arrays.asList(rule("shop", "users", "phone", "aes_encrypt(${value}, 'k1')"), rule("", "audit", "note", "upper(${value})"),
				"{\"m_1_1\": {\"tableinfo\": [{\"schemaname\": \"shop\", \"tablename\": \"users\", \"fieldinfo\": []}]}}"));

		// In a multi-row insert, each row's phone value is wrapped by the expression and name is
		// left alone. Keywords come back in upper case because the statement is printed again.
		Map<String, Object> p = parsed("insert into users (name, phone) values ('a', '138'), ('b', '139')", "configPath", rules.toString());
		assertEquals("INSERT INTO users (name, phone) VALUES ('a', aes_encrypt('138', 'k1')), ('b', aes_encrypt('139', 'k1'))", flat(DataUtil.dataDesensitization(p)));
		assertEquals("true", p.get("isMatched"));
		// A SET column qualified by the alias (u.phone) still matches the rule for users.phone.
		p = parsed("update users u set u.phone = '140', name = 'c' where id = 1", "configPath", rules.toString());
		assertEquals("UPDATE users u SET u.phone = aes_encrypt('140', 'k1'), name = 'c' WHERE id = 1", flat(DataUtil.dataDesensitization(p)));
		// In INSERT ... SELECT the matching select-list column is wrapped, not a literal.
		p = parsed("insert into users (name, phone) select name, phone from old_users", "configPath", rules.toString());
		assertEquals("INSERT INTO users (name, phone) SELECT name, aes_encrypt(phone, 'k1') FROM old_users", flat(DataUtil.dataDesensitization(p)));
		// A select is not rewritten by write-side rules.
		p = parsed("select u.phone from users u", "configPath", rules.toString());
		assertEquals("select u.phone from users u", DataUtil.dataDesensitization(p));
		assertNull(p.get("isMatched"));

		// The audit rule has an empty schema, so sqlModify applies it. The users rule names schema
		// shop, so the next line comes back unchanged.
		assertEquals("UPDATE audit SET note = upper('x')", flat(DataUtil.sqlModify(parsed("update audit set note = 'x'"))));
		assertEquals("UPDATE users SET phone = '1'", flat(DataUtil.sqlModify(parsed("update users set phone = '1'"))));
	}

	/**
	 * Builds one line of the rules file under key r_2_3. The expression is pasted in raw, so it
	 * must not contain a double quote.
	 */
	static String rule(String schema, String table, String column, String expression) {
		return "{\"r_2_3\": {\"tableinfo\": [{\"schemaname\": \"" + schema + "\", \"tablename\": \"" + table + "\", \"fieldinfo\": [{\"columnname\": \"" + column
				+ "\", \"map\": {\"ruleinfo\": {\"desensitizationexpression\": \"" + expression + "\"}}}]}]}}";
	}
}
