/*
 * Formats a throwable as a one-line summary.
 */
package com.cyvolio.util;

public class StringHelper {

	/**
	 * 异常的一行简述: 类名: 消息
	 */
	public static String printThrowableSimple(Throwable t) {
		// A throwable without a message gives "ClassName: null".
		return t.getClass().getName() + ": " + t.getMessage();
	}
}
