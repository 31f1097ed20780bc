/*
 * Maps the advplace table: seqid key plus platform number, place number and place name.
 */
package com.cyvolio.common.vo;

import com.syriza.common.dao.annotation.Table;

/**
 * 广告位信息：名称和编号在同一平台内唯一
 */
@Table(tableName = "advplace", pkFieldName = "seqid", pkFieldAssign = false)
public class AdvPlace {

	/**
	 * A primitive long, so an unset key reads 0 rather than null.
	 */
	private long seqid;	// 流水号

	/**
	 * Advs rows refer to a place through flatno and placeid.
	 */
	private String flatno;	// 平台编号

	private String placeid;	// 广告位编号

	private String placename;	// 广告位名称

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getFlatno() {
		return flatno;
	}

	public void setFlatno(String flatno) {
		this.flatno = flatno;
	}

	public String getPlaceid() {
		return placeid;
	}

	public void setPlaceid(String placeid) {
		this.placeid = placeid;
	}

	public String getPlacename() {
		return placename;
	}

	public void setPlacename(String placename) {
		this.placename = placename;
	}
}
