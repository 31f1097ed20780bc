/*
 * Holds one row of the intercept charge amount settings: a single amount, plus who created and
 * last edited the row and when. Each field is read and written only through its getter and setter.
 * The Table annotation ties the class to its table, with seqid as the key.
 */
package com.cyvolio.niux.data.vipgame.vo;

import com.syriza.common.dao.annotation.Table;

/**
 * 拦截充值额度设置
 */
@Table(tableName = "chargeamountprofilesettings", pkFieldName = "seqid", pkFieldAssign = false)
public class ChargeAmountProfileSettings {
	private Long seqid;
	/**
	 * The amount is a Long, so it stays null until it is set.
	 */
	private Long amount;						//额度
	private String inputby; 					//创建人
	private String inputtime; 					//创建时间
	private String editby; 						//修改人
	private String edittime; 					//修改时间
	public Long getSeqid() {
		return seqid;
	}
	public void setSeqid(Long seqid) {
		this.seqid = seqid;
	}
	public Long getAmount() {
		return amount;
	}
	public void setAmount(Long amount) {
		this.amount = amount;
	}
	public String getInputby() {
		return inputby;
	}
	public void setInputby(String inputby) {
		this.inputby = inputby;
	}
	public String getInputtime() {
		return inputtime;
	}
	public void setInputtime(String inputtime) {
		this.inputtime = inputtime;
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
