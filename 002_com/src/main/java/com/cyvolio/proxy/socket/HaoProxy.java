/*
 * Client for the number service; getone asks it for a new user number.
 */
package com.cyvolio.proxy.socket;

import com.cyvolio.proxy.socket.cbin.msg.DefaultDecodeMessage;

/**
 * 号码服务: 分配新用户号
 */
public class HaoProxy extends SocketProxy {

	public HaoProxy(String address) {
		super(address);
	}

	/**
	 * 新用户号, 失败时为 -1
	 */
	public long getone() {
		DefaultDecodeMessage resp = send("getone");
		// Depends on a successful reply carrying a userno value; any reply whose result is not 0
		// gives -1.
		return resp.isOk() ? Long.parseLong(resp.getValues().get("userno")) : -1;
	}
}
