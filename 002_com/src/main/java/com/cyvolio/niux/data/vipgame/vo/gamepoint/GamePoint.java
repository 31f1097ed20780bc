/*
 * Maps one row of the gamepoint table through @Table, with seqId named as the primary-key field,
 * to a game id and its point value.
 */
package com.cyvolio.niux.data.vipgame.vo.gamepoint;

import com.syriza.common.dao.annotation.Table;

/**
 * 游戏积分配置
 */
@Table(tableName = "gamepoint", pkFieldName = "seqId", pkFieldAssign = false)
public class GamePoint {

	/**
	 * A boxed Long, so unlike the primitive ids in the DTOs it can be null.
	 */
	private Long seqId;

	private String gameId;	// 游戏ID

	/**
	 * A boxed Integer that may be null when the column has no value.
	 */
	private Integer point;	// 积分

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

	public Integer getPoint() {
		return point;
	}

	public void setPoint(Integer point) {
		this.point = point;
	}
}
