/*
 * Maps one row of the mobilegamepic table through @Table, with seqId named as the primary-key
 * field, giving one game's screenshot addresses in a single string.
 */
package com.cyvolio.niux.data.vipgame.vo.games;

import com.syriza.common.dao.annotation.Table;

/**
 * 手机游戏截图
 */
@Table(tableName = "mobilegamepic", pkFieldName = "seqId", pkFieldAssign = false)
public class MobileGamePic {

	private Long seqId;

	private String gameId;	// 游戏ID

	/**
	 * Nothing here splits the string; a caller that needs single addresses must split it on commas
	 * itself.
	 */
	private String screenPics;	// 截图地址，逗号分隔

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

	public String getScreenPics() {
		return screenPics;
	}

	public void setScreenPics(String screenPics) {
		this.screenPics = screenPics;
	}
}
