package com.calrovo.masking.tools;

/**
 * Client address checks of the audit strategies.
 */
public class RequestUtil {

	/**
	 * Whether the IPv4 address ip lies in start..end, both included. An address that is not four
	 * numbers is outside.
	 */
	public static boolean ipIsValid(String start, String end, String ip) {
		long value = toLong(ip);
		return value >= 0 && value >= toLong(start) && value <= toLong(end);
	}

	private static long toLong(String ip) {
		String[] parts = ip == null ? new String[0] : ip.trim().split("\\.");
		if (parts.length != 4) {
			return -1;
		}
		long value = 0;
		for (String part : parts) {
			int n;
			try {
				n = Integer.parseInt(part);
			} catch (NumberFormatException e) {
				return -1;
			}
			if (n < 0 || n > 255) {
				return -1;
			}
			value = value * 256 + n;
		}
		return value;
	}
}
