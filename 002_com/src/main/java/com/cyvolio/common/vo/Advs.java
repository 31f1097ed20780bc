/*
 * Maps the advs table: one advert's numbering, placement, link, picture, expiry, ordering, on/off
 * flag and edit trail.
 */
package com.cyvolio.common.vo;

import com.syriza.common.dao.annotation.Table;

/**
 * 广告信息
 */
@Table(tableName = "advs", pkFieldName = "seqid", pkFieldAssign = false)
public class Advs {

	/**
	 * A primitive long, so it reads 0 until a key is set.
	 */
	private long seqid;	// 流水号

	/**
	 * Kept as text but numeric; AdvsDaoImpl.newAdvid casts it to an unsigned number to find the
	 * next one.
	 */
	private String advid;	// 广告编号

	/**
	 * flatno with placeid names the AdvPlace this advert belongs to.
	 */
	private String flatno;	// 平台编号

	private String placeid;	// 广告位编号

	private String advtitle;	// 广告标题

	private String advurl;	// 链接地址

	private String picurl;	// 图片文件名

	/**
	 * Stored as text, not as a date type.
	 */
	private String expiretime;	// 过期时间

	/**
	 * Integer wrappers, so both can stay null when unset, unlike the primitive seqid.
	 */
	private Integer displayorder;	// 显示顺序

	private Integer inuse;	// 是否启用

	private String remark;	// 备注

	private String editby;	// 修改人

	private String edittime;	// 修改时间

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getAdvid() {
		return advid;
	}

	public void setAdvid(String advid) {
		this.advid = advid;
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

	public String getAdvtitle() {
		return advtitle;
	}

	public void setAdvtitle(String advtitle) {
		this.advtitle = advtitle;
	}

	public String getAdvurl() {
		return advurl;
	}

	public void setAdvurl(String advurl) {
		this.advurl = advurl;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getExpiretime() {
		return expiretime;
	}

	public void setExpiretime(String expiretime) {
		this.expiretime = expiretime;
	}

	public Integer getDisplayorder() {
		return displayorder;
	}

	public void setDisplayorder(Integer displayorder) {
		this.displayorder = displayorder;
	}

	public Integer getInuse() {
		return inuse;
	}

	public void setInuse(Integer inuse) {
		this.inuse = inuse;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getEditby() {
		return editby;
	}

	public void setEditby(String editby) {
		this.editby = editby;
	}

	public String getEdittime() {
		return edittime;
	}

	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}
}
