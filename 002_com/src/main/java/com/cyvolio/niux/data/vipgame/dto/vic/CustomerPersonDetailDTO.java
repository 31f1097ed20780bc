/*
 * Holds one customer's detail row as a mutable JavaBean. A caller fills it through the setters and
 * reads it back through the getters, and nothing in between validates, converts or derives any
 * value.
 */
package com.cyvolio.niux.data.vipgame.dto.vic;

/**
 * Only the implicit no-argument constructor exists, so every field starts as null until its setter
 * runs.
 */
public class CustomerPersonDetailDTO {
	private Long seqId;
	private String uid;
	private Integer vipGrade;
	/**
	 * Time values are kept as plain strings that nothing here parses or checks, so each getter
	 * returns exactly the text that was set.
	 */
	private String lastPayTime;
	private Long lastModifyAmt;
	private String payGameId;
	private String loginGameId;
	private String lostPay;
	private String lastCaller;
	private String lastCallTime;
	
	public String getLastCaller() {
		return lastCaller;
	}
	public void setLastCaller(String lastCaller) {
		this.lastCaller = lastCaller;
	}
	public String getLastCallTime() {
		return lastCallTime;
	}
	public void setLastCallTime(String lastCallTime) {
		this.lastCallTime = lastCallTime;
	}
	public Long getSeqId() {
		return seqId;
	}
	public void setSeqId(Long seqId) {
		this.seqId = seqId;
	}
	public Long getLastModifyAmt() {
		return lastModifyAmt;
	}
	public void setLastModifyAmt(Long lastModifyAmt) {
		this.lastModifyAmt = lastModifyAmt;
	}
	public String getLastPayTime() {
		return lastPayTime;
	}
	public void setLastPayTime(String lastPayTime) {
		this.lastPayTime = lastPayTime;
	}
	
	public String getLoginGameId() {
		return loginGameId;
	}
	public void setLoginGameId(String loginGameId) {
		this.loginGameId = loginGameId;
	}
	public String getLostPay() {
		return lostPay;
	}
	public void setLostPay(String lostPay) {
		this.lostPay = lostPay;
	}
	public String getPayGameId() {
		return payGameId;
	}
	public void setPayGameId(String payGameId) {
		this.payGameId = payGameId;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public Integer getVipGrade() {
		// Returns null when never set, and assigning that straight to an int unboxes it and throws
		// NullPointerException.
		return vipGrade;
	}
	public void setVipGrade(Integer vipGrade) {
		this.vipGrade = vipGrade;
	}
}
