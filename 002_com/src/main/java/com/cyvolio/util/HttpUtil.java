/*
 * Finds a local IPv4 address by scanning network interfaces, falling back to 127.0.0.1.
 */
package com.cyvolio.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class HttpUtil {

	/**
	 * 本机第一个非回环的 IPv4 地址, 没有则为 127.0.0.1
	 */
	public static String getLocalSampleIP() {
		try {
			// Returns the first match in the enumeration order given by the platform; a
			// SocketException leads to the fallback address.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
					if (addr instanceof Inet4Address && !addr.isLoopbackAddress()) {
						return addr.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
		}
		return "127.0.0.1";
	}
}
