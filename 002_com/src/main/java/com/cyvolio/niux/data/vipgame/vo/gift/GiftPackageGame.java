/*
 * Maps one row of the giftpackagegame table through @Table, with seqId named as the primary-key
 * field, linking one gift package to one game.
 */
package com.cyvolio.niux.data.vipgame.vo.gift;

import com.syriza.common.dao.annotation.Table;

/**
 * 礼包对应的游戏
 */
@Table(tableName = "giftpackagegame", pkFieldName = "seqId", pkFieldAssign = false)
public class GiftPackageGame {

	private Long seqId;

	/**
	 * Each row holds one package and one game, so a package tied to three games needs three rows.
	 */
	private Long packageId;	// 礼包ID

	private String gameId;	// 游戏ID

	public Long getSeqId() {
		return seqId;
	}

	public void setSeqId(Long seqId) {
		this.seqId = seqId;
	}

	public Long getPackageId() {
		return packageId;
	}

	public void setPackageId(Long packageId) {
		this.packageId = packageId;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
}
