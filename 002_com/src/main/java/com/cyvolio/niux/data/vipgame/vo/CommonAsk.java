/*
 * Carries one common question row: the question text, creation and last-edit audit fields, and a
 * display order value. The getters and setters pass each value through unchanged. The Table
 * annotation names the commonask table, with seqid as its key.
 */
package com.cyvolio.niux.data.vipgame.vo;

import com.syriza.common.dao.annotation.Table;

/**
 * 常见问题表  CommonAsk.java<br/>
 */
@Table(tableName = "commonask", pkFieldName = "seqid", pkFieldAssign = false)
public class CommonAsk{

	/** 序号 */
	private Long seqid;

	/** 问题内容 */
	private String content;

	/** 创建人 */
	private String inputBy;

	/** 创建时间 */
	private String inputTime;

	/** 最后修改人 */
	private String editBy;

	/** 最后修改时间 */
	private String editTime;

	/** 排序 */
	private Long displayorder;

	public Long getSeqid(){
		return this.seqid;
	}
	        
	public void setSeqid(Long seqid){
		this.seqid=seqid;
	}	
	
	public String getContent(){
		return this.content;
	}
	        
	public void setContent(String content){
		this.content=content;
	}	
	
	public String getInputBy(){
		return this.inputBy;
	}
	        
	public void setInputBy(String inputBy){
		this.inputBy=inputBy;
	}	
	
	/**
	 * Times are kept as Strings, so nothing here parses them or checks their format.
	 */
	public String getInputTime(){
		return this.inputTime;
	}
	        
	public void setInputTime(String inputTime){
		this.inputTime=inputTime;
	}	
	
	public String getEditBy(){
		return this.editBy;
	}
	        
	public void setEditBy(String editBy){
		this.editBy=editBy;
	}	
	
	public String getEditTime(){
		return this.editTime;
	}
	        
	public void setEditTime(String editTime){
		this.editTime=editTime;
	}	
	
	/**
	 * Displayorder is a Long wrapper, so code that sorts on it must handle null for a row that was
	 * never given a value.
	 */
	public Long getDisplayorder(){
		return this.displayorder;
	}
	        
	public void setDisplayorder(Long displayorder){
		this.displayorder=displayorder;
	}	
	

}
