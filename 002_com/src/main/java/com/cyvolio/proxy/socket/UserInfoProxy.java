/*
 * Client for the user-info service. Each method sends one named command with its userid and
 * usertype pair through SocketProxy, and registeruser also appends caller-supplied extra
 * properties.
 */
package com.cyvolio.proxy.socket;

import com.cyvolio.proxy.socket.bin.resp.Resp_registeruser;
import com.cyvolio.proxy.socket.bin.resp.Resp_set;
import com.cyvolio.proxy.socket.cbin.msg.DefaultDecodeMessage;

/**
 * 用户信息服务。userid 可为用户号、昵称或已绑定的帐号, usertype 为其类型
 */
public class UserInfoProxy extends SocketProxy {

	public UserInfoProxy(String address) {
		super(address);
	}

	/**
	 * Returns the decoded reply as is; callers check isOk themselves.
	 */
	public DefaultDecodeMessage getuserinfo_base(String userid, byte usertype) {
		return send("getuserinfo_base", "userid", userid, "usertype", usertype);
	}

	public DefaultDecodeMessage getuserinfo_score(String userid, byte usertype) {
		return send("getuserinfo_score", "userid", userid, "usertype", usertype);
	}

	public DefaultDecodeMessage getuserinfo_sec(String userid, byte usertype) {
		return send("getuserinfo_sec", "userid", userid, "usertype", usertype);
	}

	/**
	 * 由昵称或绑定帐号得到用户号
	 */
	public DefaultDecodeMessage name2id(String name, byte usertype) {
		// The name goes on the wire under the key userid, not name.
		return send("name2id", "userid", name, "usertype", usertype);
	}

	/**
	 * 注册用户, keyValues 为附加属性 name1, value1, name2, value2...
	 */
	public Resp_registeruser registeruser(String userid, byte usertype, String md5pwd, Object... keyValues) {
		// Six slots hold the three fixed pairs, then the extras follow; for example, keyValues
		// ("nick", "x") gives an 8-element array ending in nick, x.
		Object[] params = new Object[6 + keyValues.length];
		params[0] = "userid";
		params[1] = userid;
		params[2] = "usertype";
		params[3] = usertype;
		params[4] = "md5pwd";
		params[5] = md5pwd;
		// An extra named userid, usertype or md5pwd replaces the fixed value in message's map, and
		// an odd-length keyValues loses its last element.
		System.arraycopy(keyValues, 0, params, 6, keyValues.length);
		return send(message("registeruser", params), new Resp_registeruser());
	}

	/**
	 * 为用户绑定帐号(如邮箱), bindtype 为帐号类型
	 */
	public Resp_set bind(String userid, byte usertype, String value, byte bindtype) {
		// The reply is decoded into a Resp_set.
		return send(message("bind", "userid", userid, "usertype", usertype, "value", value, "bindtype", bindtype), new Resp_set());
	}
}
