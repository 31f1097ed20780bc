/*
 * Stand-in (stubs/, see README "Stand-ins"): the user-centre services that com.cyvolio.proxy talks to,
 * which can't be had here. It keeps users, bound accounts, sessions and VIP states in memory:
 * - a socket service for LoginProxy, UserInfoProxy and HaoProxy: one request line, one answer line,
 *   each "name:value" items separated by tabs and escaped by ProxyUtil; result 0 means success;
 * - an HTTP service for VipProxy: GET /vip?cmd=...&..., answering JSON.
 */
package usercentre;

import com.cyvolio.server.register.usrproxy.ProxyUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class UserCentreServer {

	private final AtomicLong nextUserno = new AtomicLong(100000);
	private final Set<String> issued = ConcurrentHashMap.newKeySet();
	private final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
	private final Map<String, String> sessions = new ConcurrentHashMap<>();
	private final Map<String, Integer> vipLevels = new ConcurrentHashMap<>();
	private final Set<String> formerVips = ConcurrentHashMap.newKeySet();
	private ServerSocket serverSocket;
	private HttpServer http;

	/** Listens on 127.0.0.1: the socket service on socketPort, the VIP service on httpPort. */
	public void start(int socketPort, int httpPort) throws IOException {
		serverSocket = new ServerSocket(socketPort, 50, InetAddress.getLoopbackAddress());
		Thread acceptor = new Thread(() -> {
			while (!serverSocket.isClosed()) {
				try {
					Socket socket = serverSocket.accept();
					new Thread(() -> serve(socket)).start();
				} catch (IOException closed) {
					return;
				}
			}
		});
		acceptor.setDaemon(true);
		acceptor.start();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
		http.createContext("/vip", exchange -> {
			byte[] body = vip(query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		http.start();
	}

	public void stop() throws IOException {
		serverSocket.close();
		http.stop(0);
	}

	/** Sets a user's VIP level (0: none); a user who leaves a level above 0 becomes a former VIP. */
	public void setVipLevel(String userno, int level) {
		Integer old = vipLevels.put(userno, level);
		if (old != null && old > 0 && level == 0) {
			formerVips.add(userno);
		}
	}

	private void serve(Socket socket) {
		try (socket) {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			for (String line; (line = in.readLine()) != null;) {
				Map<String, String> request = new LinkedHashMap<>();
				for (String item : line.split("\t")) {
					int colon = item.indexOf(':');
					if (colon > 0) {
						request.put(item.substring(0, colon), ProxyUtil.unescapeForbidChar(item.substring(colon + 1)));
					}
				}
				StringBuilder answer = new StringBuilder();
				for (Map.Entry<String, String> e : handle(request).entrySet()) {
					answer.append(answer.length() == 0 ? "" : "\t").append(e.getKey()).append(':').append(ProxyUtil.escapeForbidChar(e.getValue()));
				}
				out.write(answer + "\n");
				out.flush();
			}
		} catch (IOException e) {
			// the client went away
		}
	}

	private Map<String, String> handle(Map<String, String> request) {
		String userid = request.get("userid");
		switch (String.valueOf(request.get("request"))) {
		case "getone":
			String no = String.valueOf(nextUserno.getAndIncrement());
			issued.add(no);
			return answer(0, "userno", no);
		case "registeruser":
			if (!issued.contains(userid) || users.containsKey(userid)) {
				return answer(1);
			}
			if (request.get("nickname") != null && find(request.get("nickname")) != null) {
				return answer(2);
			}
			Map<String, String> user = new ConcurrentHashMap<>(request);
			user.remove("request");
			user.remove("userid");
			user.remove("usertype");
			user.put("userno", userid);
			user.put("score", "0");
			users.put(userid, user);
			return answer(0, "userno", userid);
		case "bind":
			Map<String, String> owner = find(request.get("value"));
			if (users.get(userid) == null || (owner != null && !owner.get("userno").equals(userid))) {
				return answer(owner == null ? 1 : 2);
			}
			users.get(userid).put("bind" + request.get("bindtype"), request.get("value"));
			return answer(0);
		case "register":
			if (!users.containsKey(request.get("userno"))) {
				return answer(1);
			}
			String sessionid = UUID.randomUUID().toString().replace("-", "");
			sessions.put(sessionid, request.get("userno"));
			return answer(0, "sessionid", sessionid);
		case "validatesessionid":
			return answer(sessions.containsKey(String.valueOf(request.get("sessionid"))) ? 0 : 1);
		case "getusrinfor":
			String sessionUser = sessions.get(String.valueOf(request.get("sessionid")));
			return sessionUser == null ? answer(1) : fields(users.get(sessionUser), "userno", "nickname");
		case "getuserinfo_base":
			return fields(find(userid), "userno", "nickname", "registerip", "registerapplyiid");
		case "getuserinfo_score":
			return fields(find(userid), "userno", "score");
		case "getuserinfo_sec":
			Map<String, String> found = find(userid);
			Map<String, String> sec = fields(found, "userno");
			if (found != null) {
				found.forEach((k, v) -> {
					if (k.startsWith("bind")) {
						sec.put(k, v);
					}
				});
				sec.put("haspwd", String.valueOf(found.get("md5pwd") != null));
			}
			return sec;
		case "name2id":
			return fields(find(userid), "userno");
		default:
			return answer(99, "msg", "unknown request");
		}
	}

	/** A user by number, nickname or bound account. */
	private Map<String, String> find(String name) {
		if (name == null) {
			return null;
		}
		if (users.containsKey(name)) {
			return users.get(name);
		}
		for (Map<String, String> user : users.values()) {
			for (Map.Entry<String, String> e : user.entrySet()) {
				if ((e.getKey().equals("nickname") || e.getKey().startsWith("bind")) && e.getValue().equals(name)) {
					return user;
				}
			}
		}
		return null;
	}

	private static Map<String, String> fields(Map<String, String> user, String... names) {
		if (user == null) {
			return answer(1);
		}
		Map<String, String> answer = answer(0);
		for (String name : names) {
			if (user.get(name) != null) {
				answer.put(name, user.get(name));
			}
		}
		return answer;
	}

	private static Map<String, String> answer(int result, String... keyValues) {
		Map<String, String> answer = new LinkedHashMap<>();
		answer.put("result", String.valueOf(result));
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			answer.put(keyValues[i], keyValues[i + 1]);
		}
		return answer;
	}

	private String vip(Map<String, String> q) {
		Map<String, String> user = find(q.containsKey("userno") ? q.get("userno") : q.get("userid"));
		if (user == null) {
			return "{\"result\":1,\"msg\":\"no such user\"}";
		}
		String userno = user.get("userno");
		int level = vipLevels.getOrDefault(userno, 0);
		switch (String.valueOf(q.get("cmd"))) {
		case "getUserVas":
			return "{\"result\":0,\"userno\":" + userno + ",\"vas\":[" + (level > 0 ? "\"vip\"" : "") + "]}";
		case "getVipState":
			return "{\"result\":0,\"userno\":" + userno + ",\"isvip\":" + (level > 0) + ",\"level\":" + level + "}";
		case "used2be":
			return "{\"result\":0,\"userno\":" + userno + ",\"used2be\":" + formerVips.contains(userno) + "}";
		default:
			return "{\"result\":99,\"msg\":\"unknown cmd\"}";
		}
	}

	/** Decoded query parameters, first value of each name. */
	public static Map<String, String> query(String rawQuery) {
		Map<String, String> params = new LinkedHashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}
}
