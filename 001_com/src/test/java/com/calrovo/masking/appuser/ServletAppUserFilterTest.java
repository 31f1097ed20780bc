/*
 * Tests the servlet filter that lets requests through by app user. signIn reserves a free port for
 * the login receiver and sets the receiver settings as system properties. It builds a filter,
 * after which the receiver answers on that port, and posts the states alice "0" and bob "1". It
 * also checks that a body that is not JSON gets 400 and that a missing or wrong bearer token gets
 * 401. Each test builds a filter with its own user position, Base64 setting and name, runs mock
 * requests through it, and checks whether the chain ran, the focusWays_intercept cookie, and the
 * session user.
 */
package com.calrovo.masking.appuser;

import static org.junit.jupiter.api.Assertions.*;

import com.calrovo.masking.tools.ConnectionUtil;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.servlet.http.HttpSession;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * The app-user filter: the sign-in side posts the users' states to the login receiver, and a request
 * naming a user in a header, a parameter or a JSON body passes only for a user whose state is "0".
 */
class ServletAppUserFilterTest {

	/**
	 * Every property the tests set is cleared after all of them, so other test classes start
	 * without these settings.
	 */
	static final String[] SETTINGS = {"appUri", "usernamePosition", "isBase64", "userNameParam", "login.receiver.host", "login.receiver.port", "login.receiver.token"};

	@BeforeAll
	static void signIn() throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		System.setProperty("appUri", "/app/");
		System.setProperty("login.receiver.host", "127.0.0.1");
		System.setProperty("login.receiver.port", String.valueOf(port));
		System.setProperty("login.receiver.token", "s1gn");
		// Position "1" reads the user from a header, here X-User in plain text; only building the
		// filter matters here.
		filter("1", "0", "X-User");
		assertEquals(200, post(port, "s1gn", "{\"alice\": \"0\", \"bob\": \"1\"}"));
		assertEquals(400, post(port, "s1gn", "not json"));
		// Without the sign-in side's token the states are not taken: carol stays stopped.
		assertEquals(401, post(port, null, "{\"carol\": \"0\"}"));
		assertEquals(401, post(port, "other", "{\"carol\": \"0\"}"));
	}

	@AfterAll
	static void clear() {
		for (String key : SETTINGS) {
			System.clearProperty(key);
		}
	}

	@AfterEach
	void noRequest() {
		RequestContextHolder.resetRequestAttributes();
	}

	static int post(int port, String token, String body) throws Exception {
		// The token is optional, so a request can be sent with no Authorization header to check
		// the 401 answer.
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/")).POST(HttpRequest.BodyPublishers.ofString(body));
		if (token != null) {
			request.header("Authorization", "Bearer " + token);
		}
		return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.discarding()).statusCode();
	}

	/** A filter as the container makes it: settings first, then init. */
	static ServletAppUserFilter filter(String position, String base64, String param) throws Exception {
		System.setProperty("usernamePosition", position);
		System.setProperty("isBase64", base64);
		System.setProperty("userNameParam", param);
		ServletAppUserFilter filter = new ServletAppUserFilter();
		// init gets no config, so the filter reads its settings only from the system properties
		// set just above.
		filter.init(null);
		return filter;
	}

	/** The chain the filter ran, or null when it stopped the request. */
	static MockFilterChain run(ServletAppUserFilter filter, MockHttpServletRequest request, MockHttpServletResponse response) throws Exception {
		MockFilterChain chain = new MockFilterChain();
		filter.doFilter(request, response, chain);
		// MockFilterChain records a request only when the filter passes it on, so a null request
		// means the filter stopped it.
		return chain.getRequest() == null ? null : chain;
	}

	@Test
	void headerUserPassesAndBecomesTheCurrentUser() throws Exception {
		ServletAppUserFilter filter = filter("1", "1", "X-User");
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/orders");
		// With isBase64 "1" the header carries alice's name Base64-encoded. A request that passes
		// gets the cookie "0", and its session holds the user that getLoginUser then returns.
		request.addHeader("X-User", Base64.getEncoder().encodeToString("alice".getBytes(StandardCharsets.UTF_8)));
		MockHttpServletResponse response = new MockHttpServletResponse();
		assertNotNull(run(filter, request, response));
		assertEquals("0", response.getCookie("focusWays_intercept").getValue());
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
		assertEquals("alice", ConnectionUtil.getLoginUser());

		// bob's state is "1" and carol has none, so both are stopped with the cookie "2", and no
		// session is created for them.
		for (String user : new String[] {"bob", "carol"}) {
			request = new MockHttpServletRequest("GET", "/app/orders");
			request.addHeader("X-User", Base64.getEncoder().encodeToString(user.getBytes(StandardCharsets.UTF_8)));
			response = new MockHttpServletResponse();
			assertNull(run(filter, request, response), user);
			assertEquals("2", response.getCookie("focusWays_intercept").getValue());
			assertNull(request.getSession(false));
		}
		// Outside appUri nobody is asked.
		request = new MockHttpServletRequest("GET", "/static/logo.png");
		// The raw name bob would be stopped under /app/, but /static/ lies outside appUri, so the
		// request passes.
		request.addHeader("X-User", "bob");
		assertNotNull(run(filter, request, new MockHttpServletResponse()));
	}

	@Test
	void parallelRequestsKeepTheirOwnUser() throws Exception {
		// One filter serves every request thread: alice's and bob's requests at once, each with its own user and outcome.
		ServletAppUserFilter filter = filter("1", "0", "X-User");
		// 400 requests alternate between alice and bob over 16 threads. Results are read back in
		// submit order, so an even index must be alice passing and an odd one bob stopped with no
		// session.
		ExecutorService pool = Executors.newFixedThreadPool(16);
		try {
			List<Future<String>> runs = new ArrayList<>();
			for (int i = 0; i < 400; i++) {
				String user = i % 2 == 0 ? "alice" : "bob";
				runs.add(pool.submit(() -> {
					MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/orders");
					request.addHeader("X-User", user);
					MockHttpServletResponse response = new MockHttpServletResponse();
					boolean passed = run(filter, request, response) != null;
					HttpSession session = request.getSession(false);
					return user + " " + passed + " " + response.getCookie("focusWays_intercept").getValue() + " " + (session == null ? null : session.getAttribute("focusWays_username"));
				}));
			}
			for (int i = 0; i < runs.size(); i++) {
				assertEquals(i % 2 == 0 ? "alice true 0 alice" : "bob false 2 null", runs.get(i).get());
			}
		} finally {
			pool.shutdown();
		}
	}

	@Test
	void parameterOrJsonBodyUser() throws Exception {
		// Position "2" takes the user from the request parameter named user, or from a JSON body
		// with that key.
		ServletAppUserFilter filter = filter("2", "0", "user");
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/app/login");
		request.addParameter("user", "alice");
		assertNotNull(run(filter, request, new MockHttpServletResponse()));
		request = new MockHttpServletRequest("POST", "/app/login");
		request.addParameter("user", "bob");
		assertNull(run(filter, request, new MockHttpServletResponse()));

		request = new MockHttpServletRequest("POST", "/app/login");
		// Given in a JSON body, bob is stopped just as he is when given as a parameter.
		request.setContent("{\"user\": \"bob\"}".getBytes(StandardCharsets.UTF_8));
		assertNull(run(filter, request, new MockHttpServletResponse()));
		request = new MockHttpServletRequest("POST", "/app/login");
		request.setContent("{\"user\": \"alice\", \"password\": \"x\"}".getBytes(StandardCharsets.UTF_8));
		// alice's JSON body passes, and the filter stores her name in the session.
		MockFilterChain chain = run(filter, request, new MockHttpServletResponse());
		assertEquals("alice", request.getSession().getAttribute("focusWays_username"));
		// The application still reads the whole body the filter looked into.
		assertEquals("{\"user\": \"alice\", \"password\": \"x\"}", chain.getRequest().getReader().readLine());
		// A body that is no JSON object names no user: the request passes with its body.
		request = new MockHttpServletRequest("POST", "/app/login");
		// A plain-text body holds no user, so the request passes and the application still reads
		// the whole body.
		request.setContent("hello".getBytes(StandardCharsets.UTF_8));
		chain = run(filter, request, new MockHttpServletResponse());
		assertEquals("hello", chain.getRequest().getReader().readLine());
	}

	@Test
	void interceptorMakesAFilterPerRequest() throws Exception {
		// The filter is made only for the properties it sets; each new interceptor reads them and
		// admits alice but stops bob.
		filter("1", "0", "X-User");
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/orders");
		request.addHeader("X-User", "alice");
		assertTrue(new ServletAppUserInterceptor().preHandle(request, new MockHttpServletResponse(), null));
		request = new MockHttpServletRequest("GET", "/app/orders");
		request.addHeader("X-User", "bob");
		assertFalse(new ServletAppUserInterceptor().preHandle(request, new MockHttpServletResponse(), null));
	}
}
