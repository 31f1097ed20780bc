/*
 * Mutable bean for one user's settings: a username plus the isOriginal and ismask flags, which are
 * kept as strings.
 */
package com.calrovo.engine.gateway.cache;

public class UserOriginalVO {
	/**
	 * username has no default and stays null until setUsername is called.
	 */
	String username;
	String isOriginal = "0";
	String ismask = "0";
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getIsOriginal() {
		return isOriginal;
	}
	public void setIsOriginal(String isOriginal) {
		this.isOriginal = isOriginal;
	}
	public String getIsmask() {
		return ismask;
	}
	public void setIsmask(String ismask) {
		this.ismask = ismask;
	}
}
