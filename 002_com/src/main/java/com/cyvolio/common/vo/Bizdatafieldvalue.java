/*
 * Row shape of DatatablesDaoImpl.getBizfiedvalue. Its select lists bizno, fieldname, fielddesc and
 * fieldvalue, the four fields here by name; there is no @Table, so it maps no table of its own.
 */
package com.cyvolio.common.vo;

/**
 * 业务数据的字段值：字段定义与该业务编号的值
 */
public class Bizdatafieldvalue {

	/**
	 * Taken from datatablebiz.bizno.
	 */
	private String bizno;	// 业务编号

	/**
	 * fieldname and fielddesc come from the joined datatabledetail row.
	 */
	private String fieldname;	// 字段名称

	private String fielddesc;	// 字段说明

	private String fieldvalue;	// 字段值

	public String getBizno() {
		return bizno;
	}

	public void setBizno(String bizno) {
		this.bizno = bizno;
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

	public String getFieldvalue() {
		return fieldvalue;
	}

	public void setFieldvalue(String fieldvalue) {
		this.fieldvalue = fieldvalue;
	}
}
