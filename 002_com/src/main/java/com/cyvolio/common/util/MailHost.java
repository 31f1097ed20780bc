/*
 * Holds SMTP server settings for sending mail: host, login, password and sender address.
 * Construction rejects an empty host, username or password with XLMailException, and a missing
 * sender address is built from the username and host.
 */
package com.cyvolio.common.util;

public class MailHost {
	
	/* 邮件服务器地址 */
	private String host;
	/* 用户名 */
	private String username;
	/* 密码 */
	private String password;
	/* 发件人地址 */
	private String fromaddress;

	public MailHost(String host, String username, String password) {
		this(host, username, password, null);
	}

	public MailHost(String host, String username, String password,String fromaddress) {
		this.set(host, username, password, fromaddress);
	}

	private void set(String host, String username, String password,String fromaddress) {
		// set runs setHost and setUsername before setFromaddress, which reads both fields to build
		// the default sender.
		if (!this.check(host, username, password))
			throw new XLMailException("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0237\ufffd\u0132\ufffd\ufffd\ufffd", "");
		this.setHost(host);
		this.setUsername(username);
		this.setPassword(password);
		this.setFromaddress(fromaddress);
	}

	private boolean check(String host, String username, String password) {
		boolean flag = false;
		if (StringTools.isNotEmpty(host) && StringTools.isNotEmpty(username) && StringTools.isNotEmpty(password)) {
			flag = true;
		}
		return flag;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getFromaddress() {
		return fromaddress;
	}

	public void setFromaddress(String fromaddress) {
		// Blank or whitespace-only input also triggers the default, built from the host and
		// username as they stand at the time of the call.
		if(null == fromaddress || 0 == fromaddress.trim().length() ){
			// 未指定时由用户名和服务器地址的第二、三段拼出发件人地址（不足三段时用整个服务器地址）
			String[] parts = this.host.split("\\.");
			this.fromaddress = this.username+"@"+(parts.length >= 3 ? parts[1]+"."+parts[2] : this.host);
		}else{
			this.fromaddress = fromaddress;
		}
	}

}
