/*
 * Creates an account in a fixed chain: reserve a number from haoProxy, create the user with
 * password, nickname, IP and apply id, bind the mail address, then log in through loginProxy to
 * get a session. quickRegister always returns a Register. When a step fails, the later steps are
 * skipped and sessionId holds an "error:" string in place of a real session, so callers have to
 * inspect it.
 */
package com.cyvolio.httptool.login;

import com.cyvolio.proxy.ProxyFactory;
import com.cyvolio.proxy.socket.HaoProxy;
import com.cyvolio.proxy.socket.LoginProxy;
import com.cyvolio.proxy.socket.UserInfoProxy;
import com.cyvolio.proxy.socket.bin.resp.Resp_register;
import com.cyvolio.proxy.socket.bin.resp.Resp_registeruser;
import com.cyvolio.proxy.socket.bin.resp.Resp_set;
import com.cyvolio.spring.Config;
import com.cyvolio.util.Log;

import org.slf4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class RegisterBo {

	private final static Logger log = Log.getLogger();

	private final static UserInfoProxy userInfoProxy = ProxyFactory.getInstance().getUserInfoProxy();
	private final static HaoProxy haoProxy = ProxyFactory.getInstance().getHaoProxy();
	private final static LoginProxy loginProxy = ProxyFactory.getInstance().getLoginProxy();

	/**
	 * Result holder filled only by quickRegister; userId stays 0 if the chain fails before
	 * registeruser succeeds.
	 */
	public class Register {

		private String sessionId;
		private long userId;
		private String nickName;
		private String mail;

		public String getSessionId() {
			return sessionId;
		}

		public long getUserId() {
			return userId;
		}

		public String getNickName() {
			return nickName;
		}

		public String getMail() {
			return mail;
		}
	}

	@Config(resetable = true)
	private int registerapplyiid = 4;

	public Register quickRegister(String mail, String nickname, String md5pwd, String remoteIp) {
		long newUserId = haoProxy.getone();
		Register result = new Register();
		result.mail = mail;
		result.nickName = nickname;

		// A negative result from getone means no number was reserved, so the result carries
		// "error:getone" and userId 0.
		if (newUserId < 0) {
			log.error("error:getone,mail:{},ip:{}", mail, remoteIp);
			result.sessionId = "error:getone";
			return result;
		}

		Resp_registeruser resp_registeruser = userInfoProxy.registeruser(newUserId + "", (byte) 1, md5pwd, "nickname", nickname, "registerip", remoteIp, "registerapplyiid", registerapplyiid);
		if (resp_registeruser.isOk()) {
			// The user number used from here on comes from the registeruser response, not from
			// newUserId.
			long userId = resp_registeruser.getUserno();
			result.userId = userId;

			Resp_set resp_set = userInfoProxy.bind(userId + "", (byte) 2, mail, (byte) 4);
			if (resp_set.isOk()) {
				Resp_register resp_register = loginProxy.register(userId);
				if (resp_register.isOk()) {
					result.sessionId = resp_register.getSessionid();
				} else {
					log.error("error:register,mail:{},ip:{},userId:{},resp_register:{}", mail, remoteIp, userId, resp_register);
					// Failure strings append the step's result code, so a failed login step gives
					// "error:register:" plus that code.
					result.sessionId = "error:register:" + resp_register.getResult();
				}
			} else {
				log.error("error:bind,mail:{},ip:{},userId:{},resp_set:{}", mail, remoteIp, userId, resp_set);
				result.sessionId = "error:bind:" + resp_set.getResult();
			}
		} else {
			log.error("error:registeruser,mail:{},ip:{},resp_set:{}", mail, remoteIp, resp_registeruser);
			result.sessionId = "error:registeruser:" + resp_registeruser.getResult();
		}
		return result;
	}


}
