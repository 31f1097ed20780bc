/*
 * Client for the login service, sending getusrinfor, validatesessionid and register requests over
 * SocketProxy.
 */
package com.cyvolio.proxy.socket;

import com.cyvolio.proxy.socket.bin.resp.Resp_register;
import com.cyvolio.proxy.socket.cbin.msg.DefaultDecodeMessage;

/**
 * 登录服务: 会话的建立、查询与校验
 */
public class LoginProxy extends SocketProxy {

	public LoginProxy(String address) {
		super(address);
	}

	/**
	 * 会话所属用户的信息
	 */
	public DefaultDecodeMessage getusrinfor(String sessionid) {
		return send("getusrinfor", "sessionid", sessionid);
	}

	/**
	 * result 为 0 表示会话有效
	 */
	public DefaultDecodeMessage validateSessionId(String sessionid) {
		// The command on the wire is the lowercase validatesessionid, not the Java method name.
		return send("validatesessionid", "sessionid", sessionid);
	}

	/**
	 * 为用户建立会话
	 */
	public Resp_register register(long userno) {
		// Decodes into a Resp_register so the caller can read the session id through getSessionid.
		return send(message("register", "userno", userno), new Resp_register());
	}
}
