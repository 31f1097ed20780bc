package com.calrovo.masking.tools;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calrovo.engine.gateway.EncryptionGatewayManager;
import com.calrovo.masking.tools.ruleload.RuleLoadException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

/**
 * Reads rules from files: each setting names files (comma-separated), each holding one JSON array
 * of rules. A name that is no file is looked up on the class path.
 */
public class AuthUtil {

	/** The encryption (and digest) rules of encryption.rule-file. */
	public static ArrayList<JSONArray> toArrayByEncryptionFileReader() {
		return read("encryption.rule-file");
	}

	/** The masking rules of masking.rule-file. */
	public static ArrayList<JSONArray> toArrayByMaskingFileReader() {
		return read("masking.rule-file");
	}

	/** The encryption rules cached from the gateway (GatewaySocketLogUtil). */
	public static ArrayList<JSONArray> toArrayByEncryptionFileReaderFromRoot() {
		return read("encryption.keyCache.file");
	}

	private static ArrayList<JSONArray> read(String key) {
		ArrayList<JSONArray> rules = new ArrayList<JSONArray>();
		for (String name : EncryptionGatewayManager.getParameterValue(key).split(",")) {
			if (name.trim().isEmpty()) {
				continue;
			}
			String text = text(name.trim());
			if (text == null) {
				EncryptionGatewayManager.logClientError("rule file " + name.trim() + " not found");
			} else if (!text.trim().isEmpty()) {
				rules.add(JSON.parseArray(text));
			}
		}
		return rules;
	}

	private static String text(String name) {
		Path path = Paths.get(name);
		try {
			if (Files.isRegularFile(path)) {
				return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
			}
			try (InputStream in = AuthUtil.class.getClassLoader().getResourceAsStream(name)) {
				return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			throw new RuleLoadException("rule file " + name + " could not be read", e);
		}
	}
}
