package com.calrovo.masking.tools.sm4fpe;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;

/**
 * Format-preserving encryption with SM4. A subclass splits the text into segments (initTypes),
 * each taking its values from one alphabet (SM4FPEEntity). Each segment's index in its alphabet is
 * shifted, looping round the alphabet, by a number that SM4 makes from the key, the segment's
 * position and the cipher text before it; so every segment's cipher value lies in the same
 * alphabet, and a segment in none (type 99999) stays as it is.
 */
public abstract class SM4FPEBase {

	public enum MatchType {
		LOOP
	}

	public static class SegmentType {
		public int type;
		public int length;
	}

	static char[] digitChars = "0123456789".toCharArray();

	static HashMap digitCharsMap = new HashMap();

	static {
		for (int i = 0; i < digitChars.length; i++) {
			digitCharsMap.put(digitChars[i], i);
		}
	}

	public abstract String encryptEcb(String hexKey, String plain) throws Exception;

	public abstract String decryptEcb(String hexKey, String input) throws Exception;

	/**
	 * Fills types with the segments of input and returns how many there are. mode is
	 * Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE.
	 */
	public abstract int initTypes(String input, int mode, SegmentType[] types, ArrayList<SM4FPEEntity> entities) throws Exception;

	/**
	 * input followed by a random value of the subclass's format.
	 */
	abstract String generateInputRandom(String input);

	public String encrypt(String hexKey, String text, ArrayList<SM4FPEEntity> entities) throws Exception {
		return cycle(hexKey, text, entities, Cipher.ENCRYPT_MODE);
	}

	public String decrypt(String hexKey, String text, ArrayList<SM4FPEEntity> entities) throws Exception {
		return cycle(hexKey, text, entities, Cipher.DECRYPT_MODE);
	}

	private String cycle(String hexKey, String text, ArrayList<SM4FPEEntity> entities, int mode) throws Exception {
		SegmentType[] types = new SegmentType[text.length()];
		for (int i = 0; i < types.length; i++) {
			types[i] = new SegmentType();
		}
		int count = initTypes(text, mode, types, entities);
		Cipher sm4 = Cipher.getInstance("SM4/ECB/NoPadding", BouncyCastleProvider.PROVIDER_NAME);
		sm4.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Hex.decode(hexKey), "SM4"));
		StringBuilder out = new StringBuilder();
		int pos = 0;
		for (int i = 0; i < count; i++) {
			int length = types[i].length;
			if (types[i].type >= 0 && types[i].type < entities.size()) {
				SM4FPEEntity entity = entities.get(types[i].type);
				int size = entity.getList().size();
				// The cipher text before this segment: the output when encrypting, the input when
				// decrypting.
				String before = mode == Cipher.ENCRYPT_MODE ? out.toString() : text.substring(0, pos);
				int shift = shift(sm4, i, before, size);
				int index = entity.mapGet(text, pos);
				out.append(entity.getList().get(Math.floorMod(mode == Cipher.ENCRYPT_MODE ? index + shift : index - shift, size)));
			} else {
				out.append(text, pos, pos + length);
			}
			pos += length;
		}
		return out.append(text.substring(pos)).toString();
	}

	/**
	 * SM4 in CBC-MAC over "position:before", as a number below size.
	 */
	private static int shift(Cipher sm4, int position, String before, int size) throws Exception {
		byte[] bytes = (position + ":" + before).getBytes(StandardCharsets.UTF_8);
		byte[] block = new byte[16];
		for (int at = 0; at < bytes.length; at += 16) {
			for (int k = 0; k < 16 && at + k < bytes.length; k++) {
				block[k] ^= bytes[at + k];
			}
			block = sm4.doFinal(block);
		}
		return new BigInteger(1, block).mod(BigInteger.valueOf(size)).intValue();
	}

	/**
	 * The non-empty lines of a class path resource, trimmed.
	 */
	static ArrayList readFileList(String resource, String charset) {
		ArrayList list = new ArrayList();
		InputStream in = SM4FPEBase.class.getClassLoader().getResourceAsStream(resource);
		if (in == null) {
			throw new IllegalStateException(resource + " is not on the class path");
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, charset))) {
			for (String line; (line = reader.readLine()) != null;) {
				if (!line.trim().isEmpty()) {
					list.add(line.trim());
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(resource + " could not be read", e);
		}
		return list;
	}

	static ArrayList toArrayList(String[] values) {
		ArrayList list = new ArrayList();
		for (String value : values) {
			list.add(value);
		}
		return list;
	}

	static ArrayList toArrayList(char[] values) {
		ArrayList list = new ArrayList();
		for (char value : values) {
			list.add(value);
		}
		return list;
	}
}
