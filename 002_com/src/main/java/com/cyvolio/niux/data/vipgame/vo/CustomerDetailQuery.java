/*
 * Holds a customer's full profile for querying: account and VIP data, lifetime peaks, payment,
 * login, call, rebate and order totals, contact details, status flags, and the games played or
 * paid in. Three pairs of extra fields act as range filters. Each pair points at one column
 * (lastPayTime, lastLoginTime or lastUpdateTime), with Operator.GE for the lower bound and
 * Operator.LT for the upper. So a single object can hold both row values and half-open time
 * windows. Getters and setters only copy values; no field is derived or validated here.
 */
package com.cyvolio.niux.data.vipgame.vo;

import com.syriza.common.dao.annotation.Column;
import com.syriza.common.dao.annotation.Table;
import com.syriza.common.dao.enums.Operator;

@Table(tableName = "customerdetailquery", pkFieldName = "seqId", pkFieldAssign = false)
public class CustomerDetailQuery {
	
	/**
	 * The key field named in the Table annotation for the customerdetailquery table.
	 */
	private Long seqId;								// 主键
	
	private String uid;										// 用户ID
	
	private String account;									// 用户账号
	
	private Integer vipGrade;								// VIP等级
	
	/**
	 * The grade before the change, stored next to vipGrade so the old and current levels sit on
	 * one row.
	 */
	private Integer bvipGrade;									//变更前会员等级
	
	/**
	 * The peak grade over the customer's lifetime, which can stay above vipGrade if the current
	 * grade falls.
	 */
	private Integer liveVipGrade;							//生存周期内最大会员等级
	
	/**
	 * VIP state as an Integer code; this class does not list its values.
	 */
	private Integer vipStatus;								// VIP状态
	
	private Integer gameCount;								// 注册游戏数
	
	private Integer payCount;								// 累计充值次数
	
	private Long payTotalAmt;								// 累计充值金额
	
	/**
	 * The lifetime peak of the cumulative paid total, held apart from payTotalAmt, the current
	 * cumulative amount.
	 */
	private Long livePayTotalAmt;							// 生存周期内的最大累积充值金额
	
	private String lastPayTime;								// 最后充值时间
	
	/**
	 * Lower bound on lastPayTime: Operator.GE keeps rows at or after this value.
	 */
	@Column(columnName = "lastPayTime", isWhereColumn = true, operator = Operator.GE)
	private String fromLastPayTime;							//最后充值时间大于等于
	
	/**
	 * Upper bound with Operator.LT, so the window is half-open. From A to B keeps A <= lastPayTime
	 * < B, and back-to-back windows never count a row twice.
	 */
	@Column(columnName = "lastPayTime", isWhereColumn = true, operator = Operator.LT)
	private String toLastPayTime;							//最后充值时间小于
	
	/**
	 * Last login time as a String, the column that the two login filters below target.
	 */
	private String lastLoginTime;							// 最后登陆时间
	
	/**
	 * Inclusive lower bound on lastLoginTime through Operator.GE.
	 */
	@Column(columnName = "lastLoginTime", isWhereColumn = true, operator = Operator.GE)
	private String fromLastLoginTime;							//最后登陆时间大于等于
	
	/**
	 * Exclusive upper bound on lastLoginTime through Operator.LT, so a login exactly at this value
	 * falls outside the window.
	 */
	@Column(columnName = "lastLoginTime", isWhereColumn = true, operator = Operator.LT)
	private String toLastLoginTime;							//最后登陆时间小于
	
	private Integer callCount;								// 电话服务次数
	
	private Integer integral;								// 积分
	
	private String phone;									// 手机号
	
	private String contactNumber;							// 联系号码
	
	private String qq;										// QQ
	
	private String email;									// 邮箱
	
	private String birthday;								// 生日
	
	/**
	 * Boolean wrappers: null means the flag was never set, which is distinct from false.
	 */
	private Boolean isNew;									// 是否新用户
	
	private Boolean isPromote;								// 是否晋级
	
	private Boolean isBack;									// 是否召回
	
	private Long lastModifyAmt; 							// 最后一次修改金额
	
	/**
	 * A single game id, while loginGameIds below holds the collection in one String.
	 */
	private String loginGameId;								// 登陆游戏
	
	private String payGameId;								// 充值游戏
	
	private String upGameId; 								// 升级游戏id
								
	/**
	 * The order total is stored separately from payTotalAmt, so the two values can differ.
	 */
	private Long orderTotalAmt;								// 累计订单金额
	
	/**
	 * Operation time as a String; like every time field here, it gets no format check.
	 */
	private String optime;									// 操作时间
	
	private String lastCaller;								// 最后接听人
	
	private String lastCallTime;							// 最后接听时间
	
	/**
	 * Last update time; fromUpdateTime and toUpdateTime below both filter on this column.
	 */
	private String lastUpdateTime;							// 最后更新时间
	

	/**
	 * Inclusive lower bound on lastUpdateTime via Operator.GE.
	 */
	@Column(columnName = "lastUpdateTime", isWhereColumn = true, operator = Operator.GE)
	private String fromUpdateTime;							//最后更新时间大于等于
	
	/**
	 * Exclusive upper bound on lastUpdateTime via Operator.LT; it pairs with fromUpdateTime to
	 * form a half-open window.
	 */
	@Column(columnName = "lastUpdateTime", isWhereColumn = true, operator = Operator.LT)
	private String toUpdateTime;							//最后更新时间小于
	
	private Integer rebateCount;							// 返利次数
	
	/**
	 * The rebate total as a Long, beside rebateCount, the number of rebates.
	 */
	private Long rebateMoney;								// 返利总额
	
	/**
	 * The last customer manager's name, a String copied as-is.
	 */
	private String customerService; 						// 最后客户经理
	
	/**
	 * Login game ids packed into one String; its separator is set by whatever fills it.
	 */
	private String loginGameIds;							// 登陆游戏集合
	
	private String payGameIds;								// 充值游戏集合
	
	
	
	/**
	 * Accessors for the filter fields only store and return the bound strings and never compare
	 * from against to. A from value at or after the to value leaves no row that can match GE and
	 * LT together.
	 */
	public String getFromLastLoginTime() {
		return fromLastLoginTime;
	}

	public void setFromLastLoginTime(String fromLastLoginTime) {
		this.fromLastLoginTime = fromLastLoginTime;
	}

	public String getToLastLoginTime() {
		return toLastLoginTime;
	}

	public void setToLastLoginTime(String toLastLoginTime) {
		this.toLastLoginTime = toLastLoginTime;
	}

	public String getFromLastPayTime() {
		return fromLastPayTime;
	}

	public void setFromLastPayTime(String fromLastPayTime) {
		this.fromLastPayTime = fromLastPayTime;
	}

	public String getToLastPayTime() {
		return toLastPayTime;
	}

	public void setToLastPayTime(String toLastPayTime) {
		this.toLastPayTime = toLastPayTime;
	}

	public String getPayGameIds() {
		return payGameIds;
	}

	public void setPayGameIds(String payGameIds) {
		this.payGameIds = payGameIds;
	}

	public String getLoginGameIds() {
		return loginGameIds;
	}

	public void setLoginGameIds(String loginGameIds) {
		this.loginGameIds = loginGameIds;
	}

	public String getCustomerService() {
		return customerService;
	}

	public void setCustomerService(String customerService) {
		this.customerService = customerService;
	}

	public Integer getRebateCount() {
		return rebateCount;
	}

	public void setRebateCount(Integer rebateCount) {
		this.rebateCount = rebateCount;
	}

	public Long getRebateMoney() {
		return rebateMoney;
	}

	public void setRebateMoney(Long rebateMoney) {
		this.rebateMoney = rebateMoney;
	}

	public String getFromUpdateTime() {
		return fromUpdateTime;
	}

	public void setFromUpdateTime(String fromUpdateTime) {
		this.fromUpdateTime = fromUpdateTime;
	}

	public String getToUpdateTime() {
		return toUpdateTime;
	}

	public void setToUpdateTime(String toUpdateTime) {
		this.toUpdateTime = toUpdateTime;
	}

	public String getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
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

	public String getOptime() {
		return optime;
	}

	public void setOptime(String optime) {
		this.optime = optime;
	}

	public String getUpGameId() {
		return upGameId;
	}

	public void setUpGameId(String upGameId) {
		this.upGameId = upGameId;
	}

	public Long getOrderTotalAmt() {
		return orderTotalAmt;
	}

	public void setOrderTotalAmt(Long orderTotalAmt) {
		this.orderTotalAmt = orderTotalAmt;
	}

	public String getLoginGameId() {
		return loginGameId;
	}

	public void setLoginGameId(String loginGameId) {
		this.loginGameId = loginGameId;
	}

	public String getPayGameId() {
		return payGameId;
	}

	public void setPayGameId(String payGameId) {
		this.payGameId = payGameId;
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

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public Long getLastModifyAmt() {
		return lastModifyAmt;
	}

	public void setLastModifyAmt(Long lastModifyAmt) {
		this.lastModifyAmt = lastModifyAmt;
	}

	public Boolean getIsNew() {
		return isNew;
	}

	public void setIsNew(Boolean isNew) {
		this.isNew = isNew;
	}

	public Boolean getIsPromote() {
		return isPromote;
	}

	public void setIsPromote(Boolean isPromote) {
		this.isPromote = isPromote;
	}

	public Boolean getIsBack() {
		return isBack;
	}

	public void setIsBack(Boolean isBack) {
		this.isBack = isBack;
	}

	/**
	 * Returns the lifetime peak grade. The setters are independent, so nothing here keeps this
	 * value at or above vipGrade.
	 */
	public Integer getLiveVipGrade() {
		return liveVipGrade;
	}

	public void setLiveVipGrade(Integer liveVipGrade) {
		this.liveVipGrade = liveVipGrade;
	}

	public Long getLivePayTotalAmt() {
		return livePayTotalAmt;
	}

	public void setLivePayTotalAmt(Long livePayTotalAmt) {
		this.livePayTotalAmt = livePayTotalAmt;
	}

	public Integer getBvipGrade() {
		return bvipGrade;
	}

	public void setBvipGrade(Integer bvipGrade) {
		this.bvipGrade = bvipGrade;
	}

}
