package com.cyvolio.common.util;

/**
 * 字符串工具
 */
public class StringTools {

	/**
	 * Null, or nothing but whitespace.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}
}
