/*
 * Maps one row of the giftflow table through @Table, with seqId named as the primary-key field,
 * recording one gift handed to one user with a status code and a time.
 */
package com.cyvolio.niux.data.vipgame.vo.gift;

import com.syriza.common.dao.annotation.Table;

/**
 * 礼品发放流水；flowStatus F、W 为领取失败
 */
@Table(tableName = "giftflow", pkFieldName = "seqId", pkFieldAssign = false)
public class GiftFlow {

	private Long seqId;

	/**
	 * A String here, unlike the numeric userId in UserGradePoint and JiFenRewardRecord.
	 */
	private String userId;	// 用户ID

	private Long giftId;	// 礼品ID

	/**
	 * A free-form string code; no set of allowed values is checked by this class.
	 */
	private String flowStatus;	// 发放状态

	/**
	 * Kept as a string and never parsed here.
	 */
	private String flowTime;	// 发放时间

	public Long getSeqId() {
		return seqId;
	}

	public void setSeqId(Long seqId) {
		this.seqId = seqId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Long getGiftId() {
		return giftId;
	}

	public void setGiftId(Long giftId) {
		this.giftId = giftId;
	}

	public String getFlowStatus() {
		return flowStatus;
	}

	public void setFlowStatus(String flowStatus) {
		this.flowStatus = flowStatus;
	}

	public String getFlowTime() {
		return flowTime;
	}

	public void setFlowTime(String flowTime) {
		this.flowTime = flowTime;
	}
}
