/*
 * Maps the datatablebiz table: one stored value, keyed by seqid, that ties a field definition of a
 * table to a business number.
 */
package com.cyvolio.common.vo;

import com.syriza.common.dao.annotation.Table;

/**
 * 动态数据表中某业务编号（业务角色）的字段值
 */
@Table(tableName = "datatablebiz", pkFieldName = "seqid", pkFieldAssign = false)
public class Datatablebiz {

	private long seqid;	// 流水号

	/**
	 * getBizfiedvalue filters on this column with the Datatables seqid.
	 */
	private Long tableid;	// 所属数据表

	/**
	 * Joined to datatabledetail.seqid in getBizfiedvalue.
	 */
	private Long detailid;	// 字段定义

	/**
	 * Matched against the recroles values in getBizfiedvalue.
	 */
	private String bizno;	// 业务编号

	private String fieldvalue;	// 字段值

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public Long getTableid() {
		return tableid;
	}

	public void setTableid(Long tableid) {
		this.tableid = tableid;
	}

	public Long getDetailid() {
		return detailid;
	}

	public void setDetailid(Long detailid) {
		this.detailid = detailid;
	}

	public String getBizno() {
		return bizno;
	}

	public void setBizno(String bizno) {
		this.bizno = bizno;
	}

	public String getFieldvalue() {
		return fieldvalue;
	}

	public void setFieldvalue(String fieldvalue) {
		this.fieldvalue = fieldvalue;
	}
}
