/*
 * Carries one rebate application row of the rebateapply table and also serves as a query template.
 * Besides the stored fields it has four range fields, each pointing at an existing time column
 * with a lower or an upper operator. The applicant side (application and consumption order ids,
 * game, server, role, account and amounts) and the checking side (status, last checker and time,
 * success flag, edit stamps) share one flat bean. All members are plain getters and setters with
 * no validation, so any rule about which fields must be filled together is kept by the callers.
 * Amounts use Double except realConsumeMoney, which is a Long.
 */
package com.cyvolio.niux.data.vipgame.vo;

import com.syriza.common.dao.annotation.Column;
import com.syriza.common.dao.annotation.Table;
import com.syriza.common.dao.enums.Operator;

/**
 * seqid is the primary-key field, and pkFieldAssign is false as in the other numeric-key records
 * here.
 */
@Table(tableName = "rebateapply", pkFieldName = "seqid", pkFieldAssign = false)
public class RebateApply {
	private Long seqid;
	private String aporderid;// 申约编号
	/**
	 * applyType is an Integer but rebateType below is a String, so their listed codes are compared
	 * as a number and as text respectively.
	 */
	private Integer applyType;// 申约方式 0-手机号码
	private String rebateType;// 返利类型 0,1,2 普通，白银，黄金
	private String username;
	private String inputBy;
	private String applyTime;
	private String toaccount;
	private String uid;
	private Integer vipGrade;
	private String gameid;
	private String serverid;
	private String roleid;
	/**
	 * The amounts are Double, so adding many of them can carry binary rounding; realConsumeMoney
	 * further down is the only whole-number amount.
	 */
	private Double money;
	private Double rebatemoney;// 申约金额
	
	private String reason;// 理由
	private String crid;
	/**
	 * Integer status with no values defined in this class; it stays null until a check is
	 * recorded.
	 */
	private Integer checkstatus;
	// 处理信息
	private String lastChecker;
	private String lastCheckTime;
	/**
	 * Lower bound on the lastCheckTime column: the annotation marks it as a where-column with
	 * operator GE, so a row matches when its lastCheckTime is at or after this value.
	 */
	@Column(columnName = "lastCheckTime", isWhereColumn = true, operator = Operator.GE)
	private String fromLastCheckTime;

	/**
	 * Upper bound paired with fromLastCheckTime using LT, so the end value itself is excluded;
	 * setting one window's to-value equal to the next window's from-value makes the windows meet
	 * without overlap.
	 */
	@Column(columnName = "lastCheckTime", isWhereColumn = true, operator = Operator.LT)
	private String toLastCheckTime;

	/**
	 * Same pairing for applyTime: fromApplyTime gives the GE bound that includes its start value.
	 */
	@Column(columnName = "applyTime", isWhereColumn = true, operator = Operator.GE)
	private String fromApplyTime;

	/**
	 * toApplyTime gives the LT bound that excludes its end; both bounds are strings, so they need
	 * the same text format as the applyTime column.
	 */
	@Column(columnName = "applyTime", isWhereColumn = true, operator = Operator.LT)
	private String toApplyTime;

	private String orderid; // 消费订单号
	private Double consumemoney;// 商品价格
	private Double paymoney;// 支付金额
	private String propName;// 商品名称
	private String receiver;// 承诺收件人
	private Double equalMoney; // 折合人民币
	
	/**
	 * Boolean wrapper, null until set; unboxing a null here to boolean throws
	 * NullPointerException.
	 */
	private Boolean isSuccess; // 是否成功
	
	private String editBy;
	
	private String editTime;
	
	/**
	 * Long, unlike the Double amounts around it, so it cannot hold a fractional part.
	 */
	private Long realConsumeMoney;

	/**
	 * Another nullable Boolean, with the same unboxing hazard as isSuccess.
	 */
	private Boolean isServer;//是否是服务器维护型
	
	private Integer workType;
	
	private String callTime;//上次沟通的时间
	
	private String rtypeNo;
	
	/**
	 * monthCount and totalCount are nullable Integers with no check that the monthly figure stays
	 * within the total.
	 */
	private Integer monthCount;//月戳单
	
	private Integer totalCount;//累计戳单
	
	/**
	 * The accessors below each return or replace their field directly, with no copying, defaults
	 * or checks.
	 */
	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

	public Integer getMonthCount() {
		return monthCount;
	}

	public void setMonthCount(Integer monthCount) {
		this.monthCount = monthCount;
	}

	public String getRtypeNo() {
		return rtypeNo;
	}

	public void setRtypeNo(String rtypeNo) {
		this.rtypeNo = rtypeNo;
	}

	public String getCallTime() {
		return callTime;
	}

	public void setCallTime(String callTime) {
		this.callTime = callTime;
	}

	public Integer getWorkType() {
		return workType;
	}

	public void setWorkType(Integer workType) {
		this.workType = workType;
	}

	public Boolean getIsServer() {
		return isServer;
	}

	public void setIsServer(Boolean isServer) {
		this.isServer = isServer;
	}

	public Long getRealConsumeMoney() {
		return realConsumeMoney;
	}

	public void setRealConsumeMoney(Long realConsumeMoney) {
		this.realConsumeMoney = realConsumeMoney;
	}

	/**
	 * The range fields have ordinary accessors, so setting both bounds of one pair narrows that
	 * single column to a window.
	 */
	public String getFromLastCheckTime() {
		return fromLastCheckTime;
	}

	public void setFromLastCheckTime(String fromLastCheckTime) {
		this.fromLastCheckTime = fromLastCheckTime;
	}

	public String getToLastCheckTime() {
		return toLastCheckTime;
	}

	public void setToLastCheckTime(String toLastCheckTime) {
		this.toLastCheckTime = toLastCheckTime;
	}

	public Integer getVipGrade() {
		return vipGrade;
	}

	public void setVipGrade(Integer vipGrade) {
		this.vipGrade = vipGrade;
	}

	public String getEditBy() {
		return editBy;
	}

	public void setEditBy(String editBy) {
		this.editBy = editBy;
	}

	public String getEditTime() {
		return editTime;
	}

	public void setEditTime(String editTime) {
		this.editTime = editTime;
	}

	public Boolean getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(Boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public Double getEqualMoney() {
		return equalMoney;
	}

	public void setEqualMoney(Double equalMoney) {
		this.equalMoney = equalMoney;
	}

	public String getRebateType() {
		return rebateType;
	}

	public void setRebateType(String rebateType) {
		this.rebateType = rebateType;
	}

	public String getPropName() {
		return propName;
	}

	public void setPropName(String propName) {
		this.propName = propName;
	}

	public Double getPaymoney() {
		return paymoney;
	}

	public void setPaymoney(Double paymoney) {
		this.paymoney = paymoney;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public Double getConsumemoney() {
		return consumemoney;
	}

	public void setConsumemoney(Double consumemoney) {
		this.consumemoney = consumemoney;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public Long getSeqid() {
		return seqid;
	}

	public void setSeqid(Long seqid) {
		this.seqid = seqid;
	}

	public String getInputBy() {
		return inputBy;
	}

	public void setInputBy(String inputBy) {
		this.inputBy = inputBy;
	}

	public String getFromApplyTime() {
		return fromApplyTime;
	}

	public void setFromApplyTime(String fromApplyTime) {
		this.fromApplyTime = fromApplyTime;
	}

	public String getToApplyTime() {
		return toApplyTime;
	}

	public void setToApplyTime(String toApplyTime) {
		this.toApplyTime = toApplyTime;
	}

	public Double getRebatemoney() {
		return rebatemoney;
	}

	public void setRebatemoney(Double rebatemoney) {
		this.rebatemoney = rebatemoney;
	}

	public String getAporderid() {
		return aporderid;
	}

	public void setAporderid(String aporderid) {
		this.aporderid = aporderid;
	}

	public Integer getApplyType() {
		return applyType;
	}

	public void setApplyType(Integer applyType) {
		this.applyType = applyType;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getToaccount() {
		return toaccount;
	}

	public void setToaccount(String toaccount) {
		this.toaccount = toaccount;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public String getServerid() {
		return serverid;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public Double getMoney() {
		return money;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getCrid() {
		return crid;
	}

	public void setCrid(String crid) {
		this.crid = crid;
	}

	public Integer getCheckstatus() {
		return checkstatus;
	}

	public void setCheckstatus(Integer checkstatus) {
		this.checkstatus = checkstatus;
	}

	public String getLastChecker() {
		return lastChecker;
	}

	public void setLastChecker(String lastChecker) {
		this.lastChecker = lastChecker;
	}

	public String getLastCheckTime() {
		return lastCheckTime;
	}

	public void setLastCheckTime(String lastCheckTime) {
		this.lastCheckTime = lastCheckTime;
	}

}
