/*
 * Carries one row of package_pickup_number: a times count per package and game type.
 */
package com.cyvolio.niux.data.giftcenter.vo;

import com.syriza.common.dao.annotation.Table;

@Table(tableName = "package_pickup_number", pkFieldName = "seqid", pkFieldAssign = false)
public class PackagePickupNumber {
	private Long seqid;
	private Long packageId;
	private Integer gameType;
	/**
	 * Integer, so a row read with no value gives null; adding to it, e.g. times + 1, then throws
	 * NullPointerException.
	 */
	private Integer times;
	
	public Integer getGameType() {
		return gameType;
	}
	public void setGameType(Integer gameType) {
		this.gameType = gameType;
	}
	public Long getPackageId() {
		return packageId;
	}
	public void setPackageId(Long packageId) {
		this.packageId = packageId;
	}
	public Long getSeqid() {
		return seqid;
	}
	public void setSeqid(Long seqid) {
		this.seqid = seqid;
	}
	public Integer getTimes() {
		return times;
	}
	public void setTimes(Integer times) {
		this.times = times;
	}
	
	
}
