/*
 * Holds one partner company's contract record in the corporationinfo table, keyed by productno.
 * The record covers the game the company runs, its full and short names, its address and postcode,
 * its start and signup dates and its bank details. It also lists two principals with their mobile
 * numbers, a test account and a channel code. Every field except ctype is a String, dates and
 * numbers included, so no parsing or format checks happen here. Getters and setters pass values
 * through unchanged and hold no defaults.
 */
package com.cyvolio.niux.data.vipgame.vo.business;

import com.syriza.common.dao.annotation.Table;

/**
 * pkFieldAssign is true here, unlike the other tables in this document, which set it false on
 * numeric keys; the key here is the String productno.
 */
@Table(tableName = "corporationinfo", pkFieldName = "productno", pkFieldAssign = true)
public class CorporationInfo {
	/**
	 * Primary key; it stays null on a fresh instance until set, and uniqueness is not checked in
	 * this class.
	 */
	private String productno;
	private String gameid; 
	private String salecompany; 
	private String shortcompany; 
	private String companyaddress; 
	private String postcode; 
	/**
	 * Start and signup dates are strings, so ordering or comparing them depends on the text format
	 * each one was stored in.
	 */
	private String gamestartdate; 
	private String signupdate; 
	/**
	 * Bank name and account, like the principals' mobile numbers further down, are plain strings
	 * returned by their getters exactly as stored.
	 */
	private String bankname; 
	private String bankaccount; 
	private String balancedesc; 
	private String secondprincipal; 
	private String firstprincipal; 
	private String testaccount; 
	private String secondprincipalmobile; 
	private String firstprincipalmobile; 
	private String inputby;     
	private String inputtime;         
	private String editby;          
	private String edittime;
	/**
	 * Integer channel code, null when unset, so unboxing it to int throws NullPointerException.
	 */
	private Integer ctype;//渠道编号，8 表示游信普通充值卡，9  手机充值卡

	public Integer getCtype() {
		return ctype;
	}
	public void setCtype(Integer ctype) {
		this.ctype = ctype;
	}
	public String getInputby() {
		return inputby;
	}
	public void setInputby(String inputby) {
		this.inputby = inputby;
	}
	public String getInputtime() {
		return inputtime;
	}
	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
	}
	public String getEditby() {
		return editby;
	}
	public void setEditby(String editby) {
		this.editby = editby;
	}
	public String getEdittime() {
		return edittime;
	}
	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}
	public String getSecondprincipalmobile() {
		return secondprincipalmobile;
	}
	public void setSecondprincipalmobile(String secondprincipalmobile) {
		this.secondprincipalmobile = secondprincipalmobile;
	}
	public String getFirstprincipalmobile() {
		return firstprincipalmobile;
	}
	public void setFirstprincipalmobile(String firstprincipalmobile) {
		this.firstprincipalmobile = firstprincipalmobile;
	}
	public String getProductno() {
		return productno;
	}
	public void setProductno(String productno) {
		this.productno = productno;
	}
	public String getGameid() {
		return gameid;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	public String getSalecompany() {
		return salecompany;
	}
	public void setSalecompany(String salecompany) {
		this.salecompany = salecompany;
	}
	public String getShortcompany() {
		return shortcompany;
	}
	public void setShortcompany(String shortcompany) {
		this.shortcompany = shortcompany;
	}
	public String getCompanyaddress() {
		return companyaddress;
	}
	public void setCompanyaddress(String companyaddress) {
		this.companyaddress = companyaddress;
	}
	public String getPostcode() {
		return postcode;
	}
	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
	public String getGamestartdate() {
		return gamestartdate;
	}
	public void setGamestartdate(String gamestartdate) {
		this.gamestartdate = gamestartdate;
	}
	public String getSignupdate() {
		return signupdate;
	}
	public void setSignupdate(String signupdate) {
		this.signupdate = signupdate;
	}
	public String getBankname() {
		return bankname;
	}
	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
	public String getBankaccount() {
		return bankaccount;
	}
	public void setBankaccount(String bankaccount) {
		this.bankaccount = bankaccount;
	}
	public String getBalancedesc() {
		return balancedesc;
	}
	public void setBalancedesc(String balancedesc) {
		this.balancedesc = balancedesc;
	}
	public String getSecondprincipal() {
		return secondprincipal;
	}
	public void setSecondprincipal(String secondprincipal) {
		this.secondprincipal = secondprincipal;
	}
	public String getFirstprincipal() {
		return firstprincipal;
	}
	public void setFirstprincipal(String firstprincipal) {
		this.firstprincipal = firstprincipal;
	}
	public String getTestaccount() {
		return testaccount;
	}
	public void setTestaccount(String testaccount) {
		this.testaccount = testaccount;
	}
}
