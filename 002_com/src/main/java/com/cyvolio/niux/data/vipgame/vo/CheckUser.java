/*
 * Maps one row of the checkuser table. The row links a uid to an Integer type and records who
 * entered it and when, and seqid is the key named in the Table annotation.
 */
package com.cyvolio.niux.data.vipgame.vo;

import com.syriza.common.dao.annotation.Table;

/**
 * 判定用户表  CheckUser.java<br/>
 */
@Table(tableName = "checkuser", pkFieldName = "seqid", pkFieldAssign = false)
public class CheckUser{

	private Long seqid;

	private String uid;

	/**
	 * An Integer code whose values this class does not define. As a wrapper type it stays null
	 * until set.
	 */
	private Integer type;

	/** 操作人 */
	private String inputBy;

	/** 操作时间 */
	private String inputTime;

	public Long getSeqid(){
		return this.seqid;
	}
	        
	public void setSeqid(Long seqid){
		this.seqid=seqid;
	}	
	
	public String getUid(){
		return this.uid;
	}
	        
	public void setUid(String uid){
		this.uid=uid;
	}	
	
	public Integer getType(){
		return this.type;
	}
	        
	public void setType(Integer type){
		this.type=type;
	}	
	
	public String getInputBy(){
		return this.inputBy;
	}
	        
	public void setInputBy(String inputBy){
		this.inputBy=inputBy;
	}	
	
	public String getInputTime(){
		return this.inputTime;
	}
	        
	public void setInputTime(String inputTime){
		this.inputTime=inputTime;
	}	
	

}
