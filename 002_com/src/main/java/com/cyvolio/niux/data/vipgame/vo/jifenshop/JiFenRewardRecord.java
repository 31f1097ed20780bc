/*
 * Maps one row of the jifenrewardrecord table through @Table, with seqId named as the primary-key
 * field, recording the points one user received for one reward type and the time it was recorded.
 */
package com.cyvolio.niux.data.vipgame.vo.jifenshop;

import com.syriza.common.dao.annotation.Table;

/**
 * 积分奖励记录：类型1-5为一般奖励，6-10为每日奖励
 */
@Table(tableName = "jifenrewardrecord", pkFieldName = "seqId", pkFieldAssign = false)
public class JiFenRewardRecord {

	private Long seqId;

	private Long userId;	// 用户ID

	/**
	 * The setter accepts any Integer, including null; the grouping of 1 to 5 and 6 to 10 named on
	 * the class is not checked here.
	 */
	private Integer rewardType;	// 奖励类型

	/**
	 * The number of points granted by this record.
	 */
	private Integer jifen;	// 奖励积分

	/**
	 * Kept as a string and never parsed here.
	 */
	private String recordTime;	// 记录时间

	public Long getSeqId() {
		return seqId;
	}

	public void setSeqId(Long seqId) {
		this.seqId = seqId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getRewardType() {
		return rewardType;
	}

	public void setRewardType(Integer rewardType) {
		this.rewardType = rewardType;
	}

	public Integer getJifen() {
		return jifen;
	}

	public void setJifen(Integer jifen) {
		this.jifen = jifen;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}
}
