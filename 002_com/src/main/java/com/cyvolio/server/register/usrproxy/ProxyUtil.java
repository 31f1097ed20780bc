/*
 * Percent-encodes percent, colon, tab and newline in a string, and reverses that encoding.
 */
package com.cyvolio.server.register.usrproxy;

public class ProxyUtil {
	
	
	public static String escapeForbidChar(String str){
		return str.replaceAll("%", "%37").replaceAll(":", "%3A").replaceAll("\t","%09").replaceAll("\n","%0A");
	}
	public static String unescapeForbidChar(String str){
		// Restoring %37 last keeps an escaped literal from being read back as a colon: "%3A"
		// escapes to "%373A", which has no "%3A" in it.
		return str.replaceAll("%3A", ":").replaceAll("%09","\t").replaceAll("%0A", "\n").replaceAll("%37", "%");
	}
	
	
	 public static void main(String[] args) {
		 String str = ProxyUtil.escapeForbidChar("fff%:%\t\nsss");
	     System.out.println(str);
	     System.out.println(ProxyUtil.unescapeForbidChar(str));
	}
}
