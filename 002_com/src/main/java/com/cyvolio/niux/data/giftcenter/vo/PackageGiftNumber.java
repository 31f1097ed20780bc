/*
 * Carries one row of package_gift_number with a total and a used count per package and game type.
 */
package com.cyvolio.niux.data.giftcenter.vo;

import com.syriza.common.dao.annotation.Table;

@Table(tableName = "package_gift_number", pkFieldName = "seqid", pkFieldAssign = false)
public class PackageGiftNumber {
	private Long seqid;
	private Long packageId;
	private Integer gameType;
	private Integer total;
	/**
	 * A remaining count would be total minus used, e.g. 100 and 37 give 63; both are Integer, so
	 * unboxing a null throws NullPointerException.
	 */
	private Integer used;
	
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
	public Integer getTotal() {
		return total;
	}
	public void setTotal(Integer total) {
		this.total = total;
	}
	public Integer getUsed() {
		return used;
	}
	public void setUsed(Integer used) {
		this.used = used;
	}
	
	
}
