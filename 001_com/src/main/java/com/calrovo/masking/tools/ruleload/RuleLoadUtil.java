package com.calrovo.masking.tools.ruleload;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calrovo.engine.common.ClientUtil;
import com.calrovo.engine.common.GatewaySocketCallback;

import io.netty.util.concurrent.DefaultThreadFactory;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Pulls the rules of the project from the encryption gateway: a POST of {"projectid": ...} to
 * gateway.protocol://gateway.host:gateway.port/engine/rules/{encryption|digest|masking}, answered
 * {code, data} with the rules as a JSON array in the text data, or code OOW_01 when the project
 * has none.
 */
public class RuleLoadUtil {

	protected static Logger logger = Logger.getLogger(RuleLoadUtil.class.getName());

	static final String CLEAN = "OOW_01";

	/** The encryption rules last pulled, as the gateway sent them; OOW_01 when there were none. */
	public static String encryptionRuleStr;

	/** The digest rules last pulled, likewise. */
	public static String digestRuleStr;

	/** Whether encryption (and digest) rules come from the gateway (encryption.rule-origin=gateway), not from files. */
	public static boolean isEncryptionRuleFromGateway() {
		return "gateway".equalsIgnoreCase(RuleProps.getInstance().getEncryptionRuleOrigin());
	}

	/** Whether masking rules come from the gateway (masking.rule-origin=gateway). */
	public static boolean isMaskingRuleFromGateway() {
		return "gateway".equalsIgnoreCase(RuleProps.getInstance().getMaskingRuleOrigin());
	}

	/** The encryption rules, or null when the gateway could not be asked. */
	public static ArrayList<JSONArray> loadEncryptionRuleFromGateway() {
		encryptionRuleStr = pull("encryption");
		return rules(encryptionRuleStr);
	}

	/** The digest rules, or null when the gateway could not be asked. */
	public static ArrayList<JSONArray> loadDigestRuleFromGateway() {
		digestRuleStr = pull("digest");
		return rules(digestRuleStr);
	}

	/**
	 * The masking rules. When the gateway can't be asked it throws, and the masking rules loaded
	 * before stay.
	 */
	public static ArrayList<JSONArray> loadMaskingRuleFromGateway() {
		ArrayList<JSONArray> rules = rules(pull("masking"));
		if (rules == null) {
			throw new RuleLoadException("the gateway gave no masking rules");
		}
		return rules;
	}

	/** Runs load every rule.load-period seconds, on a daemon thread. */
	public static void reloadEvery(Runnable load) {
		long period = RuleProps.getInstance().getRuleLoadPeriod();
		Executors.newSingleThreadScheduledExecutor(new DefaultThreadFactory("rule-reload", true)).scheduleWithFixedDelay(load, period, period, TimeUnit.SECONDS);
	}

	/** Traces the values read and decrypted (level FINE). */
	public static void writeLog(String message) {
		logger.fine(message);
	}

	private static ArrayList<JSONArray> rules(String text) {
		if (text == null) {
			return null;
		}
		ArrayList<JSONArray> rules = new ArrayList<JSONArray>();
		if (!CLEAN.equals(text) && !text.trim().isEmpty()) {
			rules.add(JSON.parseArray(text));
		}
		return rules;
	}

	/**
	 * The rule text the gateway answers, CLEAN when it has none, null when it could not be asked.
	 */
	private static String pull(String kind) {
		RuleProps props = RuleProps.getInstance();
		String url = props.getGatewayProtocol() + "://" + props.getGatewayHost() + ":" + props.getGatewayPort() + "/engine/rules/" + kind;
		JSONObject request = new JSONObject();
		request.put("projectid", props.getProjectId());
		final String[] answer = new String[1];
		ClientUtil.doPost(url, request.toJSONString(), new GatewaySocketCallback() {
			@Override
			public void isSucc(String result) {
				answer[0] = result;
			}

			@Override
			public void isFail() {
				answer[0] = null;
				logger.log(Level.WARNING, "the gateway did not give the " + kind + " rules");
			}

			@Override
			public void clean() {
				answer[0] = CLEAN;
			}
		});
		return answer[0];
	}
}
