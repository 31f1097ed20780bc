/*
 * Stand-in (stubs/, see README "Stand-ins"): the Q-coin release server (GET /qcoins/pay.do) and the pay
 * centre's recharge query (GET /gamepaycenter/recharge?action=querygiftordertotalmoney), which can't be
 * had here. QCoinClient and RechargeClient name their hosts in code, so the tests point the JVM's HTTP
 * proxy setting (http.proxyHost/http.proxyPort) at this server on 127.0.0.1.
 * It checks the Q-coin signature with the shared key and books the coins per target account, and sums
 * the recharge orders it was given.
 */
package payment;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import usercentre.UserCentreServer;

public class PayServer {

	private final String qcoinKey;
	private final Map<String, Integer> coinsByAccount = new ConcurrentHashMap<>();
	private final List<String[]> orders = new CopyOnWriteArrayList<>();
	private HttpServer http;

	public PayServer(String qcoinKey) {
		this.qcoinKey = qcoinKey;
	}

	/** Listens on 127.0.0.1 and returns the port. */
	public int start() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/qcoins/pay.do", exchange -> reply(exchange, releaseQCoin(UserCentreServer.query(exchange.getRequestURI().getRawQuery()))));
		http.createContext("/gamepaycenter/recharge", exchange -> reply(exchange, recharge(UserCentreServer.query(exchange.getRequestURI().getRawQuery()))));
		http.start();
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** A paid recharge order; time as yyyy-MM-dd HH:mm:ss. */
	public void addOrder(String uid, String actno, String gameid, String serverid, String giftflag, String time, double money) {
		orders.add(new String[] { uid, actno, gameid, serverid, giftflag, time, String.valueOf(money) });
	}

	public int coinsOf(String targetAccount) {
		return coinsByAccount.getOrDefault(targetAccount, 0);
	}

	private String releaseQCoin(Map<String, String> q) {
		String raw = q.get("getusername") + q.get("userid") + q.get("TargetAccount") + q.get("BuyAmount") + q.get("niuxactno") + qcoinKey;
		if (!md5(raw).equals(q.get("sign"))) {
			return "{\"result\":\"1\",\"msg\":\"sign error\"}";
		}
		int amount = Integer.parseInt(q.get("BuyAmount"));
		if (amount <= 0) {
			return "{\"result\":\"2\",\"msg\":\"bad amount\"}";
		}
		int total = coinsByAccount.merge(q.get("TargetAccount"), amount, Integer::sum);
		return "{\"result\":\"0\",\"TargetAccount\":\"" + q.get("TargetAccount") + "\",\"total\":" + total + "}";
	}

	private String recharge(Map<String, String> q) {
		if (!"querygiftordertotalmoney".equals(q.get("action")) || q.get("uid") == null || q.get("uid").isEmpty()) {
			return "{\"code\":\"1\",\"msg\":\"bad request\"}";
		}
		double total = 0;
		for (String[] o : orders) {
			boolean inTime = o[5].compareTo(q.get("begintime")) >= 0 && o[5].substring(0, Math.min(o[5].length(), q.get("endtime").length())).compareTo(q.get("endtime")) <= 0;
			if (o[0].equals(q.get("uid")) && o[1].equals(q.get("actno")) && o[2].equals(q.get("gameid")) && o[3].equals(q.get("severid"))
					&& o[4].equals(q.get("giftflag")) && inTime) {
				total += Double.parseDouble(o[6]);
			}
		}
		return "{\"code\":\"0\",\"value\":\"" + total + "\"}";
	}

	private static void reply(HttpExchange exchange, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private static String md5(String s) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
