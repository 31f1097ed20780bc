/*
 * Carries one customer record for a lost-pay warning list as a mutable JavaBean, set and read
 * field by field with no validation or derived values. Its fields match the lost-login DTO except
 * for lostPay and the treat fields without a Login suffix, so for those members the two classes do
 * not line up by property name.
 */
package com.cyvolio.niux.data.vipgame.dto.vic;

/**
 * Only the implicit no-argument constructor exists, so every field starts as null.
 */
public class CustomerWarningLostPayDTO {
	private String uid;
	private Integer vipGrade;
	private String lastLoginTime;
	private String lastPayTime;
	/**
	 * A Long amount holds whole numbers only; getLastModifyAmt returns null when unset, and
	 * unboxing that into a long throws NullPointerException.
	 */
	private Long lastModifyAmt;
	private String payGameId;
	private String loginGameId;
	private String lastCaller;
	private String lastCallTime;
	private String customerService;
	private String lostPay;
	/**
	 * Each treat field and its Result field are independent strings, so setting one never clears
	 * or updates the other.
	 */
	private String firstTreat;
	private String firstTreatResult;
	private String secondTreat;
	private String secondTreatResult;
	/**
	 * The Integer code is stored as given, with no range of values enforced here.
	 */
	private Integer loginPayType;
	
	
	public String getLoginGameId() {
		return loginGameId;
	}
	public void setLoginGameId(String loginGameId) {
		this.loginGameId = loginGameId;
	}
	public Integer getLoginPayType() {
		return loginPayType;
	}
	public void setLoginPayType(Integer loginPayType) {
		this.loginPayType = loginPayType;
	}
	public String getCustomerService() {
		return customerService;
	}
	public void setCustomerService(String customerService) {
		this.customerService = customerService;
	}
	public String getFirstTreat() {
		return firstTreat;
	}
	public void setFirstTreat(String firstTreat) {
		this.firstTreat = firstTreat;
	}
	public String getFirstTreatResult() {
		return firstTreatResult;
	}
	public void setFirstTreatResult(String firstTreatResult) {
		this.firstTreatResult = firstTreatResult;
	}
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
	public String getLastLoginTime() {
		return lastLoginTime;
	}
	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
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
	public String getSecondTreat() {
		return secondTreat;
	}
	public void setSecondTreat(String secondTreat) {
		this.secondTreat = secondTreat;
	}
	public String getSecondTreatResult() {
		return secondTreatResult;
	}
	public void setSecondTreatResult(String secondTreatResult) {
		this.secondTreatResult = secondTreatResult;
	}
	/**
	 * Returns the same String reference that was set, and because String is immutable a caller
	 * cannot change the stored uid through it.
	 */
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public Integer getVipGrade() {
		return vipGrade;
	}
	public void setVipGrade(Integer vipGrade) {
		this.vipGrade = vipGrade;
	}
}
