/*
 * Carries one row of index_page_search: a package, its game type, a picture reference and display
 * text, plus a displayOrder position.
 */
package com.cyvolio.niux.data.giftcenter.vo;

import com.syriza.common.dao.annotation.Table;

@Table(tableName = "index_page_search", pkFieldName = "seqid", pkFieldAssign = false)
public class IndexPageSearch {
	private Long seqid;
	private Long packageId;
	private Integer gameType;
	private String pic;
	private String showTxt;
	/**
	 * Integer, so it is null when unset; a comparator that unboxes it throws NullPointerException
	 * on such a row.
	 */
	private Integer displayOrder;
	
	public Integer getDisplayOrder() {
		return displayOrder;
	}
	public void setDisplayOrder(Integer displayOrder) {
		this.displayOrder = displayOrder;
	}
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
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public Long getSeqid() {
		return seqid;
	}
	public void setSeqid(Long seqid) {
		this.seqid = seqid;
	}
	public String getShowTxt() {
		return showTxt;
	}
	public void setShowTxt(String showTxt) {
		this.showTxt = showTxt;
	}
	
	
}
