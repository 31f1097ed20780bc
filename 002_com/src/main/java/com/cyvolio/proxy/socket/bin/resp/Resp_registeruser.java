/*
 * The reply to a registeruser request, adding typed access to the new user number.
 */
package com.cyvolio.proxy.socket.bin.resp;

import com.cyvolio.proxy.socket.cbin.msg.DefaultDecodeMessage;

/**
 * 注册用户的应答
 */
public class Resp_registeruser extends DefaultDecodeMessage {

	/**
	 * 新用户的号码, 没有时为 0
	 */
	public long getUserno() {
		// A missing value gives 0; a value that is not a number makes parseLong throw
		// NumberFormatException.
		String userno = getValues().get("userno");
		return userno == null ? 0 : Long.parseLong(userno);
	}
}
