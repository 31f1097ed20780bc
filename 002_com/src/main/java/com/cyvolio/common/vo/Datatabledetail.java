/*
 * Maps the datatabledetail table: one field definition, its name and description, belonging to a
 * Datatables row.
 */
package com.cyvolio.common.vo;

import com.syriza.common.dao.annotation.Table;

/**
 * 动态数据表的字段定义
 */
@Table(tableName = "datatabledetail", pkFieldName = "seqid", pkFieldAssign = false)
public class Datatabledetail {

	/**
	 * Also orders fields within each bizno in the getBizfiedvalue output.
	 */
	private long seqid;	// 流水号

	/**
	 * Points at the owning Datatables seqid.
	 */
	private Long tableid;	// 所属数据表

	private String fieldname;	// 字段名称

	private String fielddesc;	// 字段说明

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

	public String getFieldname() {
		return fieldname;
	}

	public void setFieldname(String fieldname) {
		this.fieldname = fieldname;
	}

	public String getFielddesc() {
		return fielddesc;
	}

	public void setFielddesc(String fielddesc) {
		this.fielddesc = fielddesc;
	}
}
