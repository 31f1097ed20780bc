/*
 * Hashes a string to MD5 hex through Commons Codec's DigestUtils.
 */
package com.cyvolio.channel.util;

import org.apache.commons.codec.digest.DigestUtils;

public class Md5Encrypt {

	/**
	 * UTF-8 字节的 MD5, 32 位小写十六进制
	 */
	public static String md5(String str) {
		return DigestUtils.md5Hex(str);
	}
}
