/*
 * Stand-in (stubs/, see README "Stand-ins"): the encryption gateway of the masking engine (001_com), which
 * can't be had here. It is the rule service RuleLoadUtil asks (POST /engine/rules/{encryption|digest|masking}),
 * answering {code, data} with the JSON array of the file <kind>.json of its rule folder as the text data,
 * or code OOW_01 when that file is missing or empty; and the remote crypto service of RemoteUtil
 * (POST /data/api/remote/invoke with api enc or dec, type, key and content), which encrypts and decrypts
 * with SM4 (ECB, PKCS#7 padding, hex key and cipher text) and answers "{{ERR:" and the reason otherwise.
 * It listens on 127.0.0.1; masking.properties (gateway.host, gateway.port, gatewayurl) points the engine at it.
 */
package gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;

public class GatewayServer {

	private final Path rules;
	private HttpServer http;

	/** rules: the folder of encryption.json, digest.json and masking.json. */
	public GatewayServer(Path rules) {
		this.rules = rules;
	}

	/** Listens on 127.0.0.1 and returns the port. */
	public int start() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/engine/rules/", this::rules);
		http.createContext("/data/api/remote/invoke", this::invoke);
		http.start();
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private void rules(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Path file = rules.resolve(path.substring(path.lastIndexOf('/') + 1) + ".json");
		String text = Files.isRegularFile(file) ? new String(Files.readAllBytes(file), StandardCharsets.UTF_8) : "";
		JSONObject answer = new JSONObject();
		answer.put("code", text.trim().isEmpty() ? "OOW_01" : "OOW_00");
		answer.put("data", text);
		reply(exchange, answer.toJSONString());
	}

	private void invoke(HttpExchange exchange) throws IOException {
		JSONObject params = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String answer;
		try {
			if (!"SM4".equalsIgnoreCase(params.getString("type"))) {
				throw new IllegalArgumentException("unknown type " + params.getString("type"));
			}
			boolean encrypt = "enc".equals(params.getString("api"));
			Cipher cipher = Cipher.getInstance("SM4/ECB/PKCS5Padding", new BouncyCastleProvider());
			cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(Hex.decode(params.getString("key")), "SM4"));
			String content = params.getString("content");
			answer = encrypt ? Hex.toHexString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)))
					: new String(cipher.doFinal(Hex.decode(content)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			answer = "{{ERR:" + e;
		}
		reply(exchange, answer);
	}

	private static void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
