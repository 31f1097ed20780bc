/*
 * Describes a customer's large-payment record for lookup. It holds identity and contact data, VIP
 * standing, payment and login history, service call details and the big payment amount. Only
 * fromdaytime and todaytime carry Column annotations, and both point at the daytime column as
 * where-clause bounds. So one object can carry a row's values and a day-range filter at the same
 * time. Getters and setters only store and return values; nothing is computed or checked here.
 */
package com.cyvolio.niux.data.vipgame.vo;

import com.syriza.common.dao.annotation.Column;
import com.syriza.common.dao.annotation.Table;
import com.syriza.common.dao.enums.Operator;

@Table(tableName = "customerbigpayquery", pkFieldName = "seqId", pkFieldAssign = false)
public class CustomerBigPayQuery {
	

	
	/**
	 * The sequence number used as the table key. It is a Long wrapper, so it stays null until
	 * assigned.
	 */
	private Long seqId;								//操作流水号
	
	private String uid;								// 玩家id
	
	private String account;							// 玩家昵称
	
	/**
	 * VIP grade and status are Integer codes, and no values for them are defined in this class.
	 */
	private Integer vipGrade;						// VIP等级
	
	private Integer vipStatus;						// 是否内测
	
	private Integer gameCount;						// 游戏数量
	
	private Integer payCount;						// 充值次数
	
	private Long payTotalAmt;						// 历史充值总额
	
	/**
	 * Times are kept as Strings, so ordering and comparison depend on the text format stored.
	 */
	private String lastPayTime;						// 最后充值时间
	
	private String lastLoginTime;					// 最后登陆时间
	
	private Integer callCount;						// 服务次数
	
	private Integer integral;						// 积分
	
	private String phone;							// 手机号
	
	/**
	 * The large payment amount as a Long. It is kept separate from payTotalAmt, which holds the
	 * historical total.
	 */
	private Long bigPayAmt;							// 大额充值金额
	
	private String contactNumber;					// 联系电话
	
	private String qq;								// QQ
	
	private String email;							// email

	/**
	 * The row's own daytime value; the two range filters below point at this same column.
	 */
	private String daytime;							// 充值日期
	
	private String gameId;							// 游戏ID
	
	/**
	 * Played servers are held in one String, so any list format is up to the code that fills it.
	 */
	private String serverIds;						// 玩过的服
	
	/**
	 * Lower bound: with Operator.GE the query keeps rows whose daytime is greater than or equal to
	 * this value.
	 */
	@Column(columnName = "daytime", isWhereColumn = true, operator = Operator.GE)
	private String fromdaytime;
										
	/**
	 * Upper bound with Operator.LT, so the range is half-open. From A to B keeps A <= daytime < B,
	 * and a second query from B to C picks up B without counting any row twice.
	 */
	@Column(columnName = "daytime", isWhereColumn = true, operator = Operator.LT)
	private String todaytime;
	
	private String lastCaller;//最后接听人
	
	private String lastCallTime;//最后接听时间
	
	private String  customerService;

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

	public String getCustomerService() {
		return customerService;
	}

	public void setCustomerService(String customerService) {
		this.customerService = customerService;
	}

	public Long getSeqId() {
		return seqId;
	}

	public void setSeqId(Long seqId) {
		this.seqId = seqId;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public Integer getVipGrade() {
		return vipGrade;
	}

	public void setVipGrade(Integer vipGrade) {
		this.vipGrade = vipGrade;
	}

	public Integer getVipStatus() {
		return vipStatus;
	}

	public void setVipStatus(Integer vipStatus) {
		this.vipStatus = vipStatus;
	}

	public Integer getGameCount() {
		return gameCount;
	}

	public void setGameCount(Integer gameCount) {
		this.gameCount = gameCount;
	}

	public Integer getPayCount() {
		return payCount;
	}

	public void setPayCount(Integer payCount) {
		this.payCount = payCount;
	}

	public Long getPayTotalAmt() {
		return payTotalAmt;
	}

	public void setPayTotalAmt(Long payTotalAmt) {
		this.payTotalAmt = payTotalAmt;
	}

	public String getLastPayTime() {
		return lastPayTime;
	}

	public void setLastPayTime(String lastPayTime) {
		this.lastPayTime = lastPayTime;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public Integer getCallCount() {
		return callCount;
	}

	public void setCallCount(Integer callCount) {
		this.callCount = callCount;
	}

	public Integer getIntegral() {
		return integral;
	}

	public void setIntegral(Integer integral) {
		this.integral = integral;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getContactNumber() {
		return contactNumber;
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getDaytime() {
		return daytime;
	}

	public void setDaytime(String daytime) {
		this.daytime = daytime;
	}

	public String getFromdaytime() {
		return fromdaytime;
	}

	public void setFromdaytime(String fromdaytime) {
		this.fromdaytime = fromdaytime;
	}

	public String getTodaytime() {
		return todaytime;
	}

	public void setTodaytime(String todaytime) {
		this.todaytime = todaytime;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getServerIds() {
		return serverIds;
	}

	public void setServerIds(String serverIds) {
		this.serverIds = serverIds;
	}

	public Long getBigPayAmt() {
		return bigPayAmt;
	}

	public void setBigPayAmt(Long bigPayAmt) {
		this.bigPayAmt = bigPayAmt;
	}

}
