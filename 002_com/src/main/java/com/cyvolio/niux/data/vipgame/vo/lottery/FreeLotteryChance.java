/*
 * Maps one row of the freelotterychance table through @Table, with seqId named as the primary-key
 * field, giving one free draw owned by a user with a use flag and an expiry date.
 */
package com.cyvolio.niux.data.vipgame.vo.lottery;

import com.syriza.common.dao.annotation.Table;

/**
 * 免费抽奖机会
 */
@Table(tableName = "freelotterychance", pkFieldName = "seqId", pkFieldAssign = false)
public class FreeLotteryChance {

	private Long seqId;

	private Long userId;	// 用户ID

	/**
	 * A boxed Integer whose allowed values are not defined in this class.
	 */
	private Integer usedFlag;	// 使用标志

	/**
	 * Zero-padded yyyy-MM-dd strings compare with compareTo in the same order as the dates they
	 * name, so expiry can be tested without parsing.
	 */
	private String expiredDate;	// 过期日期 yyyy-MM-dd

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

	public Integer getUsedFlag() {
		return usedFlag;
	}

	public void setUsedFlag(Integer usedFlag) {
		this.usedFlag = usedFlag;
	}

	public String getExpiredDate() {
		return expiredDate;
	}

	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}
}
