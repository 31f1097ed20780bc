/*
 * The reply to a register request, adding typed access to the session id.
 */
package com.cyvolio.proxy.socket.bin.resp;

import com.cyvolio.proxy.socket.cbin.msg.DefaultDecodeMessage;

/**
 * 登录注册(建立会话)的应答
 */
public class Resp_register extends DefaultDecodeMessage {

	public String getSessionid() {
		// Null when the reply carried no sessionid.
		return getValues().get("sessionid");
	}
}
