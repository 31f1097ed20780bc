/*
 * Carries one row of package_mobilegame_gift_key_apply: a gift key for a package on a platform and
 * game, with its receiver, receipt time and keyStatus.
 */
package com.cyvolio.niux.data.giftcenter.vo;

import com.syriza.common.dao.annotation.Table;

@Table(tableName = "package_mobilegame_gift_key_apply", pkFieldName = "seqid", pkFieldAssign = false)
public class PackageMobilegameGiftKeyApply {
	private Long seqid;
	private Long platformId;
	private Long gameId;
	private Long packageId;
	private String giftKey;
	private String receivedUid;
	private String receivedTime;
	/**
	 * keyStatus is an Integer, so null means unset; comparing two statuses with == compares
	 * references rather than values outside the small Integer cache.
	 */
	private Integer keyStatus;
	public Long getPackageId() {
		return packageId;
	}
	public void setPackageId(Long packageId) {
		this.packageId = packageId;
	}
	public String getGiftKey() {
		return giftKey;
	}
	public void setGiftKey(String giftKey) {
		this.giftKey = giftKey;
	}
	public Integer getKeyStatus() {
		return keyStatus;
	}
	public void setKeyStatus(Integer keyStatus) {
		this.keyStatus = keyStatus;
	}
	public Long getGameId() {
		return gameId;
	}
	public void setGameId(Long gameId) {
		this.gameId = gameId;
	}
	public Long getPlatformId() {
		return platformId;
	}
	public void setPlatformId(Long platformId) {
		this.platformId = platformId;
	}
	public String getReceivedTime() {
		return receivedTime;
	}
	public void setReceivedTime(String receivedTime) {
		this.receivedTime = receivedTime;
	}
	public String getReceivedUid() {
		return receivedUid;
	}
	public void setReceivedUid(String receivedUid) {
		this.receivedUid = receivedUid;
	}
	public Long getSeqid() {
		return seqid;
	}
	public void setSeqid(Long seqid) {
		this.seqid = seqid;
	}
	
}
