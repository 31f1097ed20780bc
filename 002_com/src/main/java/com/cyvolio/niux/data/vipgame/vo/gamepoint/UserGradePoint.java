/*
 * Maps one row of the usergradepoint table through @Table, with seqId named as the primary-key
 * field, holding one user's points in one game.
 */
package com.cyvolio.niux.data.vipgame.vo.gamepoint;

import com.syriza.common.dao.annotation.Table;

/**
 * 用户在某游戏中的积分
 */
@Table(tableName = "usergradepoint", pkFieldName = "seqId", pkFieldAssign = false)
public class UserGradePoint {

	private Long seqId;

	private String gameId;	// 游戏ID

	/**
	 * An Integer here, while GiftFlow keeps userId as a String and JiFenRewardRecord keeps it as a
	 * Long, so ids do not pass between these classes without conversion.
	 */
	private Integer userId;	// 用户ID

	/**
	 * A boxed value that may be null.
	 */
	private Integer gradePoint;	// 积分

	public Long getSeqId() {
		return seqId;
	}

	public void setSeqId(Long seqId) {
		this.seqId = seqId;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getGradePoint() {
		return gradePoint;
	}

	public void setGradePoint(Integer gradePoint) {
		this.gradePoint = gradePoint;
	}
}
