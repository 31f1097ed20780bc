package com.calrovo.masking.appuser;

import com.alibaba.fastjson.JSONObject;
import com.calrovo.engine.gateway.EncryptionGatewayManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

/**
 * 接收登录用户验签结果: an HTTP server on login.receiver.host:login.receiver.port to which the
 * sign-in side posts a JSON object of user name to state, e.g. {"alice":"0","bob":"1"}, with the
 * header "Authorization: Bearer <login.receiver.token>"; any other post, and every post while that
 * setting is empty, is refused. A user whose state is "0" passed the check; the user filter lets
 * only those through.
 */
public class HttpLoginParamsReceive implements HttpHandler
{
    protected static Logger logger = Logger.getLogger(HttpLoginParamsReceive.class.getName());

    /**
     * 用户名 -> 验签状态 ("0" 通过)
     */
    public static Map<String, String> singMap = new ConcurrentHashMap<>();

    private static HttpServer server;

    /**
     * Starts the server with the receiver as its handler, once per JVM: every filter (the
     * interceptor makes one per request) calls it. Without login.receiver.port nothing starts.
     */
    public static synchronized void startServer(HttpLoginParamsReceive receive) throws IOException
    {
        String port = EncryptionGatewayManager.getParameterValue("login.receiver.port");
        if (server != null || port.isEmpty())
        {
            return;
        }
        HttpServer started = HttpServer.create(new InetSocketAddress(EncryptionGatewayManager.getParameterValue("login.receiver.host"), Integer.parseInt(port)), 0);
        started.createContext("/", receive);
        started.start();
        server = started;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException
    {
        int status = 200;
        String token = EncryptionGatewayManager.getParameterValue("login.receiver.token");
        String sent = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (token.isEmpty() || !MessageDigest.isEqual(("Bearer " + token).getBytes(StandardCharsets.UTF_8), sent.getBytes(StandardCharsets.UTF_8)))
        {
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
            return;
        }
        try
        {
            JSONObject states = JSONObject.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            for (String user : states.keySet())
            {
                singMap.put(user, states.getString(user));
            }
        }
        catch (RuntimeException e)
        {
            logger.warning("login params not read: " + e);
            status = 400;
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }
}
