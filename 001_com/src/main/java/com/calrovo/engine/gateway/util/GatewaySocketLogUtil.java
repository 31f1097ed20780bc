package com.calrovo.engine.gateway.util;

import com.calrovo.engine.gateway.EncryptionGatewayManager;
import com.calrovo.masking.tools.ruleload.RuleLoadException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Keeps the rules last pulled from the gateway in files (encryption.keyCache=2), so that the
 * engine can load them when the gateway gives none.
 */
public class GatewaySocketLogUtil {

	/** The encryption rules, in the file encryption.keyCache.file. */
	public static void writeKeyCache(String rules) {
		write("encryption.keyCache.file", rules);
	}

	/** The digest rules, in the file digest.keyCache.file. */
	public static void writeDigestKeyCache(String rules) {
		write("digest.keyCache.file", rules);
	}

	private static void write(String key, String rules) {
		String file = EncryptionGatewayManager.getParameterValue(key);
		if (file.isEmpty()) {
			EncryptionGatewayManager.logClientError(key + " is not set: the rules are not cached");
			return;
		}
		try {
			Path path = Paths.get(file).toAbsolutePath();
			Files.createDirectories(path.getParent());
			Files.write(path, rules.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new RuleLoadException("the rules could not be cached in " + file, e);
		}
	}
}
