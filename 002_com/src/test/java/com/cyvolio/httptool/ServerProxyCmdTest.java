/*
 * Starts a user-centre server on ports read from proxy.properties, then the Spring context of the
 * HTTP tool, then an HttpServer on a free port, and calls /serverProxyCmd/<command> over plain
 * HTTP to check the JSON answers. Setup registers one user through RegisterBo, whose user id and
 * session id the command tests reuse; teardown stops the HTTP server, the context and the user
 * centre in that order. A command answers with bare JSON when onlyjson=true is sent and with JSONP
 * when a callback is given, and failures come back as JSON carrying an rtn code and a data.msg
 * text.
 */
package com.cyvolio.httptool;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvolio.httptool.login.RegisterBo;
import com.cyvolio.netty.httpserver.HttpServer;

import usercentre.UserCentreServer;

/** ServerProxyCmd over HTTP, its proxies talking to the user-centre stand-in at the addresses of proxy.properties. */
class ServerProxyCmdTest {

    private static UserCentreServer userCentre;
    private static AnnotationConfigApplicationContext context;
    private static HttpServer server;
    private static int port;
    /**
     * The user registered in start, shared by every test.
     */
    private static RegisterBo.Register bob;

    @BeforeAll
    static void start() throws Exception {
        Properties proxy = new Properties();
        try (InputStream in = ServerProxyCmdTest.class.getResourceAsStream("/proxy.properties")) {
            proxy.load(in);
        }
        String address = proxy.getProperty("usercentre.address");
        userCentre = new UserCentreServer();
        // The user-centre port is the text after the last colon of usercentre.address, and the VIP
        // port is the port of vip.url, so the proxies find both servers at their configured
        // addresses; an address ending in :9000 gives port 9000.
        userCentre.start(Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)), new URL(proxy.getProperty("vip.url")).getPort());
        context = new AnnotationConfigApplicationContext("com.cyvolio.spring", "com.cyvolio.netty.httpserver", "com.cyvolio.httptool");
        server = new HttpServer(context);
        // Port 0 lets the system choose a free port, and start returns the port it bound.
        port = server.start("127.0.0.1", 0);
        bob = context.getBean(RegisterBo.class).quickRegister("bob@example.com", "bob", "e10adc3949ba59ab", "127.0.0.1");
    }

    @AfterAll
    static void stop() throws Exception {
        // The server stops first so that no request is still reaching the context or the user
        // centre while they shut down.
        server.stop();
        context.close();
        userCentre.stop();
    }

    private static String get(String pathAndQuery, String cookie) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + port + pathAndQuery).openConnection();
        if (cookie != null) {
            conn.setRequestProperty("Cookie", cookie);
        }
        // From status 400 upward the body is read from the error stream, since getInputStream
        // throws for those codes; the body is decoded as UTF-8.
        try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static JSONObject json(String cmdAndQuery) throws Exception {
        // cmdAndQuery must already contain a query string, because onlyjson is joined to it with
        // &.
        return JSON.parseObject(get("/serverProxyCmd/" + cmdAndQuery + "&onlyjson=true", null));
    }

    @Test
    void everyCommandAnswersOverHttp() throws Exception {
        String id = String.valueOf(bob.getUserId());
        // Session ids are 32 lower-case hex digits.
        assertTrue(bob.getSessionId().matches("[0-9a-f]{32}"), bob.getSessionId());

        // getuserinfo_base accepts the user name, while the score and security lookups take the
        // numeric id; name2id maps the e-mail bound to the account back to that id.
        JSONObject base = json("getuserinfo_base?userid=bob");
        assertEquals(0, base.getIntValue("result"));
        assertEquals(id, base.getJSONObject("values").getString("userno"));
        assertEquals("127.0.0.1", base.getJSONObject("values").getString("registerip"));
        assertEquals("4", base.getJSONObject("values").getString("registerapplyiid"));
        assertEquals("0", json("getuserinfo_score?userid=" + id).getJSONObject("values").getString("score"));
        assertEquals("bob@example.com", json("getuserinfo_sec?userid=" + id).getJSONObject("values").getString("bind4"));
        assertEquals(id, json("name2id?userid=bob@example.com").getJSONObject("values").getString("userno"));

        // Here the session comes from a cookie instead of the query, and the answer is wrapped as
        // show(...); cutting the five characters of "show(" and the last parenthesis leaves the
        // JSON.
        String jsonp = get("/serverProxyCmd/getusrinfor?callback=show", "sessionid=" + bob.getSessionId());
        assertTrue(jsonp.startsWith("show(") && jsonp.endsWith(")"), jsonp);
        assertEquals("bob", JSON.parseObject(jsonp.substring(5, jsonp.length() - 1)).getJSONObject("values").getString("nickname"));
        assertEquals(0, json("validateSessionId?sessionid=" + bob.getSessionId()).getIntValue("result"));
        // An unknown session gives result 1.
        assertEquals(1, json("validateSessionId?sessionid=nosuchsession").getIntValue("result"));

        // Changing the VIP level on the user centre changes the answers at once; with level 3
        // used2be is false, and after dropping to 0 it becomes true.
        userCentre.setVipLevel(id, 3);
        assertEquals("[\"vip\"]", json("getUserVas?userid=" + id).getJSONArray("vas").toJSONString());
        assertEquals(3, json("getVipState?userid=" + id).getIntValue("level"));
        assertFalse(json("used2be?userid=" + id).getBooleanValue("used2be"));
        userCentre.setVipLevel(id, 0);
        assertTrue(json("used2be?userid=" + id).getBooleanValue("used2be"));
    }

    @Test
    void aCallerOutsideTheAllowedIpsIsRefused() throws Exception {
        try (Socket socket = new Socket()) {
            socket.bind(new InetSocketAddress("127.0.0.2", 0));
            socket.connect(new InetSocketAddress("127.0.0.1", port));
            socket.getOutputStream().write("GET /serverProxyCmd/getuserinfo_base?userid=bob&onlyjson=true HTTP/1.1\r\nHost: x\r\n\r\n".getBytes());
            // readAllBytes waits for end of stream, so this relies on the server closing the
            // connection after the refusal.
            String reply = new String(socket.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(reply.startsWith("HTTP/1.1 403"), reply);
            // The body begins after the blank line that ends the headers; it must name the refused
            // address and hold no user data.
            JSONObject body = JSON.parseObject(reply.substring(reply.indexOf("\r\n\r\n") + 4));
            assertEquals(500, body.getIntValue("rtn"));
            assertTrue(body.getJSONObject("data").getString("msg").contains("127.0.0.2"));
            assertFalse(reply.contains("userno"));
        }
    }

    @Test
    void missingOrMalformedParametersAreReportedAsJson() throws Exception {
        JSONObject noSession = json("getusrinfor?x=1");
        // rtn 9 marks a missing or malformed parameter, such as no sessionid or type=two; an id
        // that is not a number gives rtn 500 with the exception class at the start of msg.
        assertEquals(9, noSession.getIntValue("rtn"));
        assertTrue(noSession.getJSONObject("data").getString("msg").contains("sessionid"));
        assertEquals(9, json("getuserinfo_base?userid=bob&type=two").getIntValue("rtn"));
        JSONObject notANumber = json("getVipState?userid=bob");
        assertEquals(500, notANumber.getIntValue("rtn"));
        assertTrue(notANumber.getJSONObject("data").getString("msg").startsWith("java.lang.NumberFormatException"));
        HttpURLConnection unknown = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/serverProxyCmd/nosuchcmd").openConnection();
        // An unknown command gets HTTP 404 rather than a JSON error.
        assertEquals(404, unknown.getResponseCode());
    }

    @Test
    void quickRegisterReportsTheStepThatFailed() {
        RegisterBo registerBo = context.getBean(RegisterBo.class);
        // On failure the session id field carries error:<step>:<code>; a nickname already taken
        // fails at registeruser, an e-mail already taken fails at bind.
        assertEquals("error:registeruser:2", registerBo.quickRegister("other@example.com", "bob", "pwd", "127.0.0.1").getSessionId());
        RegisterBo.Register taken = registerBo.quickRegister("bob@example.com", "carol", "pwd", "127.0.0.1");
        assertEquals("error:bind:2", taken.getSessionId());
        // The bind failure still returns a user id above the first user's, so the user row is
        // created before the bind step fails.
        assertTrue(taken.getUserId() > bob.getUserId());
    }
}
