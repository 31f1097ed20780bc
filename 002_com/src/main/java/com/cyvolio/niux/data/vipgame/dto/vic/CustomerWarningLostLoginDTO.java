/*
 * Carries one customer record for a lost-login warning list as a mutable JavaBean, filled through
 * setters and read through getters with no checks or computation in between. It repeats the
 * customer fields of the lost-pay DTO, but its flag is lostLogin instead of lostPay and its treat
 * fields end in Login, so for those members the two classes do not line up by property name.
 */
package com.cyvolio.niux.data.vipgame.dto.vic;

/**
 * No constructor is declared, so each field is null until set, and nothing here requires any field
 * to be filled.
 */
public class CustomerWarningLostLoginDTO {

	private String uid;
	private Integer vipGrade;
	/**
	 * Times stay strings exactly as given, so sorting or comparing them depends on the text format
	 * the caller supplies.
	 */
	private String lastLoginTime;
	private String lastPayTime;
	private Long lastModifyAmt;
	private String payGameId;
	private String loginGameId;
	private String lastCaller;
	private String lastCallTime;
	private String customerService;
	private String lostLogin;
	/**
	 * The four treat fields form two numbered pairs, each with a matching Result field; setting
	 * one never clears, orders or updates its partner.
	 */
	private String firstTreatLogin;
	private String firstTreatResultLogin;
	private String secondTreatLogin;
	private String secondTreatResultLogin;
	/**
	 * Boxed Integer, so getLoginPayType may return null, and unboxing that into an int throws
	 * NullPointerException; no range of codes is enforced here.
	 */
	private Integer loginPayType;
	
	public Integer getLoginPayType() {
		return loginPayType;
	}
	public void setLoginPayType(Integer loginPayType) {
		this.loginPayType = loginPayType;
	}
	public String getLoginGameId() {
		return loginGameId;
	}
	public void setLoginGameId(String loginGameId) {
		this.loginGameId = loginGameId;
	}
	public String getCustomerService() {
		return customerService;
	}
	public void setCustomerService(String customerService) {
		this.customerService = customerService;
	}
	public String getFirstTreatLogin() {
		return firstTreatLogin;
	}
	public void setFirstTreatLogin(String firstTreatLogin) {
		this.firstTreatLogin = firstTreatLogin;
	}
	public String getFirstTreatResultLogin() {
		return firstTreatResultLogin;
	}
	public void setFirstTreatResultLogin(String firstTreatResultLogin) {
		this.firstTreatResultLogin = firstTreatResultLogin;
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
	public String getLostLogin() {
		return lostLogin;
	}
	public void setLostLogin(String lostLogin) {
		this.lostLogin = lostLogin;
	}
	public String getPayGameId() {
		return payGameId;
	}
	public void setPayGameId(String payGameId) {
		this.payGameId = payGameId;
	}
	public String getSecondTreatLogin() {
		return secondTreatLogin;
	}
	public void setSecondTreatLogin(String secondTreatLogin) {
		this.secondTreatLogin = secondTreatLogin;
	}
	public String getSecondTreatResultLogin() {
		return secondTreatResultLogin;
	}
	public void setSecondTreatResultLogin(String secondTreatResultLogin) {
		this.secondTreatResultLogin = secondTreatResultLogin;
	}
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
