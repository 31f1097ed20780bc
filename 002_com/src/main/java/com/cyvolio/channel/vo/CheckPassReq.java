/*
 * Request message for a credential check: it carries a user identifier, a one-byte user type and
 * an MD5 password string, and reports its request name through getRequest, which defaults to
 * checkpass.
 */
package com.cyvolio.channel.vo;

import com.cyvolio.proxy.socket.cbin.msg.AbstarctEncodeMessage;

public class CheckPassReq  extends AbstarctEncodeMessage {
	private String request="checkpass";//校验用户名和密码
	private String userid ="";//用户ID或手机号或用户名
	private byte usertype;//类型：0:面值卡用户，1：会员，2：VIP，3：手机号码
	private String md5psw ="";//密码MD5
	
	/**
	 * Sets the three credential fields; the request name keeps its default unless setRequest is
	 * called.
	 */
	public CheckPassReq(String userid,byte usertype,String md5psw){
		this.userid=userid;
		this.usertype=usertype;
		this.md5psw=md5psw;
	}
	
	@Override
	public String getRequest() {
		return request;
	}
	public void setRequest(String request) {
		this.request = request;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getUserid() {
		return userid;
	}
	public void setMd5psw(String md5psw) {
		this.md5psw = md5psw;
	}
	public String getMd5psw() {
		return md5psw;
	}
	public void setUsertype(byte usertype) {
		this.usertype = usertype;
	}
	public byte getUsertype() {
		return usertype;
	}

	@Override
	public String toString(){
		return "[userid:"+userid+",usertype:"+usertype+",md5psw:"+md5psw+"]";
	}
	
}
