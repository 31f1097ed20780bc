/*
 * Runs the masking JDBC driver end to end against a local MariaDB. start writes a temporary rules
 * directory and starts a GatewayServer over it. It reserves a free port for the push receiver,
 * puts every setting the engine reads into system properties, and creates the engine_test schema
 * with SM4-encrypted values before loading the driver classes. Each test connects through the
 * masking URL and checks which values come back masked, decrypted or unchanged. Tests also cover
 * rule reloads by push and by timer, per-user settings pushed to the receiver, and the crypto
 * helpers. All tests share this static state, so any test that changes rules or user settings
 * restores them in a finally block.
 */
package com.calrovo.engine.spy;

import static org.junit.jupiter.api.Assertions.*;

import com.calrovo.engine.gateway.GatewayContext;
import com.calrovo.engine.gateway.netty.SSLContextFactory;
import com.calrovo.masking.tools.EngineUtil;
import com.calrovo.masking.tools.MysqlJdbc;
import com.calrovo.masking.tools.ReflectUtil;
import com.calrovo.masking.tools.RemoteUtil;
import com.calrovo.masking.tools.sm4fpe.SM4FPEIdentityNo;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import gateway.GatewayServer;

/**
 * The masking driver against a schema on the local MariaDB: encryption rules from the gateway
 * stand-in, masking rules from a file, the push receiver on a free port of this machine.
 */
class MaskingDriverTest {

	/** Where the server is: a setting, 127.0.0.1 unless told otherwise. */
	static final String SERVER = System.getProperty("masking.test.mysql", "jdbc:mariadb://127.0.0.1:3306/");
	static final String URL = SERVER.replace("jdbc:mariadb:", "jdbc:mysql:masking:") + "engine_test";
	/**
	 * The rule file and the direct ReflectUtil and RemoteUtil calls use the same key, so a value
	 * encrypted directly is also decrypted by the rule.
	 */
	static final String KEY = "0123456789abcdeffedcba9876543210";

	static GatewayServer gateway;
	static Path rules;
	static String receiver;
	static String secret;

	@BeforeAll
	static void start() throws Exception {
		rules = Files.createTempDirectory("engine-rules");
		Files.writeString(rules.resolve("encryption.json"), rule("customer", "secret", "\"encryptiontype\": \"SM4\", \"secretkey\": \"" + KEY + "\""));
		Files.writeString(rules.resolve("masking-file.json"), rule("customer", "phone", "\"expression\": \"$value.substring(0, 3) + '****'\"")
				.replace("]}]}]", "]}, {\"tablename\": \"customer\", \"columninfo\": [{\"columnname\": \"age\", \"expression\": \"'**'\"}]}]}, "
						+ rule("customer", "name", "\"expression\": \"'*'\"").replace("127.0.0.1", "localhost").substring(1)));
		gateway = new GatewayServer(rules);
		// start returns the port the gateway listens on, which the engine then finds in
		// gateway.port and gatewayurl.
		String gatewayPort = String.valueOf(gateway.start());
		int receiverPort;
		// The socket is closed right away, so the free port it found can be taken by the engine's
		// receiver.
		try (ServerSocket socket = new ServerSocket(0)) {
			receiverPort = socket.getLocalPort();
		}
		receiver = "http://127.0.0.1:" + receiverPort + "/encryptionGatewayController/";
		// These properties are set before the Class.forName calls below, which run the driver's
		// static setup. The rule-file test relies on the short rule.load-period, since it waits
		// only 2.5 seconds after changing the file.
		System.setProperty("gateway.port", gatewayPort);
		System.setProperty("gatewayurl", "http://127.0.0.1:" + gatewayPort);
		System.setProperty("encryption.rule-origin", "gateway");
		System.setProperty("masking.rule-file", rules.resolve("masking-file.json").toString());
		System.setProperty("receiver.port", String.valueOf(receiverPort));
		System.setProperty("rule.load-period", "1");

		// The true flag encrypts; the result starts with "enc@" and is decrypted with false in the
		// round-trip test.
		secret = ReflectUtil.engine("SM4", "s3cret", KEY, "0", "0", "0", "0", true, null);
		// Setup goes straight to the MariaDB server, without the masking driver. memo holds the
		// ciphertext after the text "note ", for the labelled-piece test.
		try (Connection c = DriverManager.getConnection(SERVER, "root", ""); Statement s = c.createStatement()) {
			s.execute("drop database if exists engine_test");
			s.execute("create database engine_test");
			s.execute("create table engine_test.customer (id int primary key, name varchar(20), phone varchar(20), secret varchar(100), age int, memo varchar(100))");
			s.execute("insert into engine_test.customer values (1, 'alice', '13812345678', '" + secret + "', 30, 'note " + secret + "')");
			s.execute("create table engine_test.account (id int primary key, name varchar(20), note varchar(100))");
			s.execute("insert into engine_test.account values (1, 'bob', '" + secret + "')");
			s.execute("create table engine_test.sys_user (user_id int, dept_id int, login_name varchar(30), user_name varchar(30), user_type char(2), "
					+ "email varchar(50), avatar varchar(100), phonenumber varchar(11), password varchar(50), sex char(1), salt varchar(20), status char(1), "
					+ "del_flag char(1), login_ip varchar(50), login_date datetime, create_by varchar(64), create_time datetime, remark varchar(500))");
			s.execute("create table engine_test.sys_dept (dept_id int, dept_name varchar(30), leader varchar(20))");
		}
		// Class.forName runs each class's static initializers once, before any test opens a
		// connection.
		Class.forName("com.calrovo.engine.spy.MaskingDriver");
		Class.forName("com.calrovo.masking.tools.EngineUtil");
	}

	@AfterAll
	static void stop() {
		gateway.stop();
	}

	@AfterEach
	void noUser() {
		RequestContextHolder.resetRequestAttributes();
	}

	static String rule(String table, String column, String settings) {
		return "[{\"dbip\": \"127.0.0.1\", \"dbport\": \"3306\", \"schema\": \"engine_test\", \"tableInfo\": [{\"tablename\": \"" + table
				+ "\", \"columninfo\": [{\"columnname\": \"" + column + "\", " + settings + "}]}]}]";
	}

	static int post(String endpoint, String body) throws Exception {
		HttpRequest request = HttpRequest.newBuilder(URI.create(receiver + endpoint)).POST(HttpRequest.BodyPublishers.ofString(body)).build();
		// Only the status code is returned; each endpoint name is appended to the receiver's base
		// path.
		return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).statusCode();
	}

	/** The app user the user filter would have put in the session. */
	static void asUser(String name) {
		// The session answers getAttribute("focusWays_username") with the name and every other
		// call with null. The request answers each getSession call with that session, which is
		// enough for code that reads the current user from the request context.
		HttpSession session = (HttpSession) Proxy.newProxyInstance(MaskingDriverTest.class.getClassLoader(), new Class<?>[] {HttpSession.class},
				(proxy, method, args) -> "getAttribute".equals(method.getName()) && "focusWays_username".equals(args[0]) ? name : null);
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(MaskingDriverTest.class.getClassLoader(),
				new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) -> "getSession".equals(method.getName()) ? session : null);
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
	}

	@Test
	void readsThroughTheDriverMaskedDecryptedOthersUnchanged() throws Exception {
		try (Connection c = DriverManager.getConnection(URL, "root", "");
				ResultSet rs = c.createStatement().executeQuery("select c.name, c.phone, c.secret from customer c where c.id = 1")) {
			// name is not masked here, because its rule is keyed to localhost. phone is masked by
			// its expression, 13812345678 becoming 138****, and secret is decrypted; reads by
			// label and by index must agree.
			assertTrue(rs.next());
			assertEquals("alice", rs.getString("name"));
			assertEquals("138****", rs.getString("phone"));
			assertEquals("138****", rs.getString(2));
			assertEquals("s3cret", rs.getString("secret"));
			assertEquals("s3cret", rs.getString(3));
		}
		try (Connection c = DriverManager.getConnection(URL, "root", "");
				PreparedStatement ps = c.prepareStatement("select phone as p, secret as s, name from customer where id = ?")) {
			ps.setInt(1, 1);
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals("138****", rs.getString("p"));
			assertEquals("s3cret", rs.getObject(2));
			assertEquals("alice", rs.getString(3));
		}
	}

	@Test
	void aMaskedValueItsGetterCannotReturnIsAnError() throws Exception {
		try (Connection c = DriverManager.getConnection(URL, "root", "");
				ResultSet rs = c.createStatement().executeQuery("select age from customer where id = 1")) {
			assertTrue(rs.next());
			// age is masked as the text "**", which is no number, so getInt must fail rather than
			// return a value.
			assertEquals("**", rs.getString(1));
			assertThrows(SQLException.class, () -> rs.getInt(1));
		}
	}

	@Test
	void theRealDriversFailureReachesTheHost() {
		// Connecting to a schema that does not exist must fail with an SQLException rather than a
		// connection being returned.
		assertThrows(SQLException.class, () -> DriverManager.getConnection(URL.replace("engine_test", "no_such_schema"), "root", ""));
	}

	@Test
	void rulesFromFileAndGatewayRefreshOnPush() throws Exception {
		// Rule maps are keyed as ip_port_schema_table_column.
		assertTrue(EngineUtil.maskingmap.containsKey("127.0.0.1_3306_engine_test_customer_phone"));
		assertEquals("SM4", EngineUtil.encryptionMap.get("127.0.0.1_3306_engine_test_customer_secret").getEncryptiontype());
		String sql = "select name, note from account where id = 1";
		try (Connection c = DriverManager.getConnection(URL, "root", ""); ResultSet rs = c.createStatement().executeQuery(sql)) {
			assertTrue(rs.next());
			assertEquals("bob", rs.getString(1));
			// account.note has no rule yet, so its ciphertext comes back unchanged.
			assertEquals(secret, rs.getString(2));
		}
		String encryption = Files.readString(rules.resolve("encryption.json"));
		String masking = Files.readString(rules.resolve("masking-file.json"));
		try {
			// Both files get an account entry inserted at the front of tableInfo, so the rules
			// already there are kept.
			Files.writeString(rules.resolve("encryption.json"), encryption.replace("\"tableInfo\": [", "\"tableInfo\": [{\"tablename\": \"account\", "
					+ "\"columninfo\": [{\"columnname\": \"note\", \"encryptiontype\": \"SM4\", \"secretkey\": \"" + KEY + "\"}]}, "));
			Files.writeString(rules.resolve("masking-file.json"), masking.replace("\"tableInfo\": [", "\"tableInfo\": [{\"tablename\": \"account\", "
					+ "\"columninfo\": [{\"columnname\": \"name\", \"expression\": \"'*'\"}]}, "));
			// After the push, name comes back masked and note decrypted, without a restart.
			assertEquals(200, post("notifyEngineAndMaskingInfoUri", ""));
			try (Connection c = DriverManager.getConnection(URL, "root", ""); ResultSet rs = c.createStatement().executeQuery(sql)) {
				assertTrue(rs.next());
				assertEquals("*", rs.getString(1));
				assertEquals("s3cret", rs.getString(2));
			}
		} finally {
			Files.writeString(rules.resolve("encryption.json"), encryption);
			Files.writeString(rules.resolve("masking-file.json"), masking);
			// Writing the old files back and reloading them at once leaves the original rules in
			// place for later tests.
			EngineUtil.initRule();
		}
	}

	@Test
	void sm4FpeSm4AndRemoteRoundTrips() throws Exception {
		String idNo = "11010519491231002X";
		// Format-preserving encryption must give a different value that is still a well-formed ID
		// number and decrypts back to the input.
		String encrypted = new SM4FPEIdentityNo().encryptEcb(KEY, idNo);
		assertNotEquals(idNo, encrypted);
		assertTrue(SM4FPEIdentityNo.isIdentifyNo(encrypted), encrypted);
		assertEquals(idNo, new SM4FPEIdentityNo().decryptEcb(KEY, encrypted));

		assertTrue(secret.startsWith("enc@"));
		assertEquals("s3cret", ReflectUtil.engine("SM4", secret, KEY, "0", "0", "0", "0", false, null));

		// The remote round trip includes non-ASCII text, so the character encoding must survive
		// both ways.
		String remote = RemoteUtil.encryptEcb(KEY, "hello,世界", "", "0", "2", "0", "SM4", null, null);
		assertNotEquals("hello,世界", remote);
		assertEquals("hello,世界", RemoteUtil.decryptEcb(KEY, remote, "", "0", "2", "0", "SM4", null, null));
	}

	@Test
	void theRemoteServicesRefusalIsAnError() {
		// An AES request to the remote service must fail, with a message that names AES.
		Exception e = assertThrows(Exception.class, () -> RemoteUtil.encryptEcb(KEY, "x", "", "0", "0", "0", "AES", null, null));
		assertTrue(e.getMessage().contains("AES"), e.getMessage());
	}

	@Test
	void pushedUserSettingsChangeWhatGatewayContextAnswers() throws Exception {
		try {
			// A body of "0" turns the plugin off and "1" turns it back on; it is left on for the
			// other tests.
			assertEquals(200, post("receiveAppUserGlobalOriginalConfig", "0"));
			assertFalse(GatewayContext.isPluginEnabled());
			assertEquals(200, post("receiveAppUserGlobalOriginalConfig", "1"));
			assertTrue(GatewayContext.isPluginEnabled());

			// alice is listed as original on both the gateway and the app side, so she sees
			// decrypted values and is not masked; bob is on neither list and gets the opposite
			// answers. The empty lists posted in finally undo this.
			assertEquals(200, post("receiveGatewayUserOriginalInfos", "[{\"username\": \"alice\", \"isOriginal\": \"1\"}]"));
			assertEquals(200, post("receiveAppUserOriginalInfos", "[{\"username\": \"alice\", \"isOriginal\": \"1\"}]"));
			asUser("alice");
			assertTrue(GatewayContext.isCurrentUserCanSeeDecInfo());
			assertFalse(GatewayContext.isCurrentUserNeedMask());
			asUser("bob");
			assertFalse(GatewayContext.isCurrentUserCanSeeDecInfo());
			assertTrue(GatewayContext.isCurrentUserNeedMask());
		} finally {
			post("receiveGatewayUserOriginalInfos", "[]");
			post("receiveAppUserOriginalInfos", "[]");
		}
	}

	@Test
	void labelledPiecesAreDecryptedForAUserAllowedPlainText() throws Exception {
		String sql = "select memo from customer where id = 1";
		try {
			asUser("alice");
			// Before alice is allowed plain text, memo comes back stored as it is, with its "enc@"
			// piece.
			try (Connection c = DriverManager.getConnection(URL, "root", ""); ResultSet rs = c.createStatement().executeQuery(sql)) {
				assertTrue(rs.next());
				assertEquals("note " + secret, rs.getString(1));
			}
			// Once she is on the gateway list, the labelled piece inside the text is decrypted,
			// giving "note s3cret".
			assertEquals(200, post("receiveGatewayUserOriginalInfos", "[{\"username\": \"alice\", \"isOriginal\": \"1\"}]"));
			try (Connection c = DriverManager.getConnection(URL, "root", ""); ResultSet rs = c.createStatement().executeQuery(sql)) {
				assertTrue(rs.next());
				assertEquals("note s3cret", rs.getString(1));
			}
		} finally {
			post("receiveGatewayUserOriginalInfos", "[]");
		}
	}

	@Test
	void mysqlsDriverKeysRulesByTheAddressOfTheUrl() throws Exception {
		// With localhost in the URL, the MySQL driver is used and rules are looked up under
		// localhost. name is masked by that entry, and phone comes back raw because its rule is
		// keyed to 127.0.0.1.
		try (Connection c = DriverManager.getConnection(URL.replace("127.0.0.1", "localhost"), "root", "");
				ResultSet rs = c.createStatement().executeQuery("select name, phone from customer where id = 1")) {
			assertTrue(c.getMetaData().getDriverName().startsWith("MySQL"), c.getMetaData().getDriverName());
			assertTrue(rs.next());
			assertEquals("*", rs.getString(1));
			assertEquals("13812345678", rs.getString(2));
		}
	}

	@Test
	void aDerivedTablesColumnsAreMaskedAndDecryptedAsTheColumnsBehindThem() throws Exception {
		try (Connection c = DriverManager.getConnection(URL, "root", "");
				ResultSet rs = c.createStatement().executeQuery("select x.p, x.s from (select phone p, secret s from customer) x")) {
			assertTrue(rs.next());
			assertEquals("138****", rs.getString("p"));
			assertEquals("s3cret", rs.getString(2));
		}
	}

	@Test
	void aChangedRuleFileIsReadAgainAfterTheLoadPeriod() throws Exception {
		String masking = Files.readString(rules.resolve("masking-file.json"));
		try {
			// The age rule is moved to memo; after more than the load period, memo reads as "**"
			// without any push.
			Files.writeString(rules.resolve("masking-file.json"), masking.replace("\"columnname\": \"age\"", "\"columnname\": \"memo\""));
			Thread.sleep(2500);
			try (Connection c = DriverManager.getConnection(URL, "root", "");
					ResultSet rs = c.createStatement().executeQuery("select memo from customer where id = 1")) {
				assertTrue(rs.next());
				assertEquals("**", rs.getString(1));
			}
		} finally {
			Files.writeString(rules.resolve("masking-file.json"), masking);
			EngineUtil.initRule();
		}
	}

	@Test
	void aReadWhileTheRulesAreLoadedFindsThePreviousRules() throws Exception {
		AtomicBoolean reading = new AtomicBoolean(true);
		// The loader reloads rules without pause while the query reads 5000 joined rows, using
		// MariaDB's seq_1_to_5000 sequence table. Every row must still be masked, so a reader must
		// never meet an empty rule set in the middle of a reload.
		Thread loader = new Thread(() -> {
			while (reading.get()) {
				EngineUtil.initRule();
			}
		});
		loader.start();
		try (Connection c = DriverManager.getConnection(URL, "root", "");
				ResultSet rs = c.createStatement().executeQuery("select c.phone from customer c, seq_1_to_5000 s")) {
			while (rs.next()) {
				assertEquals("138****", rs.getString(1));
			}
		} finally {
			reading.set(false);
			loader.join();
		}
	}

	@Test
	void mariadbsDriverKeysRulesByTheAddressOfTheUrl() throws Exception {
		// Replacing only the scheme keeps the masking part of the URL, so the MariaDB driver is
		// used under the same rule keys.
		try (Connection c = DriverManager.getConnection(URL.replace("jdbc:mysql:", "jdbc:mariadb:"), "root", "");
				ResultSet rs = c.createStatement().executeQuery("select phone, secret from customer where id = 1")) {
			assertTrue(rs.next());
			assertEquals("138****", rs.getString(1));
			assertEquals("s3cret", rs.getString(2));
		}
	}

	@Test
	void mysqlJdbcsQueryRuns() throws Exception {
		// MariaDB's driver, like JDBC, takes no SQL in a PreparedStatement's executeQuery.
		try (Connection c = DriverManager.getConnection(URL.replace("jdbc:mysql:", "jdbc:mariadb:"), "root", "")) {
			MysqlJdbc.executeSqlStatement(c);
			c.createStatement().execute("create table testx (id varchar(10), name varchar(20), birth date)");
			MysqlJdbc.executeInsertStatement(c);
			MysqlJdbc.executeUpdateParams(c);
			ResultSet rs = c.createStatement().executeQuery("select id, name, birth from testx");
			assertTrue(rs.next());
			assertEquals("1 ssss 1933-02-01", rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3));
		}
	}

	@Test
	void theReceiverTakesAPushOverTls() throws Exception {
		KeyStore keys = KeyStore.getInstance("jks");
		// The trust store is built from the classpath keystore, so the client accepts the
		// receiver's certificate.
		keys.load(MaskingDriverTest.class.getResourceAsStream("/tomcat.keystore"), "KEYSTORE_PASSWORD".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(keys);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(null, trust.getTrustManagers(), null);
		HttpRequest request = HttpRequest.newBuilder(URI.create(receiver.replace("http:", "https:") + "receiveAppUserGlobalOriginalConfig"))
				.POST(HttpRequest.BodyPublishers.ofString("0")).build();
		// receiver.ssl is set just before the https request and cleared afterwards; the finally
		// block also turns the plugin back on.
		System.setProperty("receiver.ssl", "1");
		try {
			assertEquals(200, HttpClient.newBuilder().sslContext(tls).build().send(request, HttpResponse.BodyHandlers.discarding()).statusCode());
			assertFalse(GatewayContext.isPluginEnabled());
		} finally {
			System.clearProperty("receiver.ssl");
			post("receiveAppUserGlobalOriginalConfig", "1");
		}
		// With a wrong keystore password, building the SSL context must fail with an IOException.
		System.setProperty("receiver.keystore.password", "another");
		try {
			assertThrows(java.io.IOException.class, SSLContextFactory::getSslContext);
		} finally {
			System.clearProperty("receiver.keystore.password");
		}
	}
}
