/*
 * Maps the datatables table, with name, description and edit time. Two excluded fields let a
 * loaded table carry its field values to callers without being stored.
 */
package com.cyvolio.common.vo;

import com.syriza.common.dao.annotation.Exclude;
import com.syriza.common.dao.annotation.Table;

import java.util.List;

/**
 * 动态数据表信息；hasData、fieldValue 不是表的列，由 getFinalDatatables 填入
 */
@Table(tableName = "datatables", pkFieldName = "seqid", pkFieldAssign = false)
public class Datatables {

	/**
	 * Bound as b.tableid in getBizfiedvalue.
	 */
	private long seqid;	// 流水号

	private String tablename;	// 数据表名称

	private String tabledesc;	// 数据表说明

	private String edittime;	// 修改时间

	@Exclude
	private boolean hasData;

	/**
	 * Fits the List that getBizfiedvalue returns.
	 */
	@Exclude
	private List<Bizdatafieldvalue> fieldValue;

	public long getSeqid() {
		return seqid;
	}

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public String getTablename() {
		return tablename;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	public String getTabledesc() {
		return tabledesc;
	}

	public void setTabledesc(String tabledesc) {
		this.tabledesc = tabledesc;
	}

	public String getEdittime() {
		return edittime;
	}

	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}

	public boolean isHasData() {
		return hasData;
	}

	public void setHasData(boolean hasData) {
		this.hasData = hasData;
	}

	public List<Bizdatafieldvalue> getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(List<Bizdatafieldvalue> fieldValue) {
		this.fieldValue = fieldValue;
	}
}
