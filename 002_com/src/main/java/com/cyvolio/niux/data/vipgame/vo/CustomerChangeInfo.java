/*
 * Records one daily change for a user: whether they are new or promoted, a text description, the
 * day, and the VIP grade before the change. The Table annotation ties it to customerchangeinfo
 * with seqid as the key. Each getter and setter just moves its value in or out.
 */
package com.cyvolio.niux.data.vipgame.vo;

import com.syriza.common.dao.annotation.Table;

/**
 * 充值日变化统计表  CustomerChangeInfo.java<br/>
 */
@Table(tableName = "customerchangeinfo", pkFieldName = "seqid", pkFieldAssign = false)
public class CustomerChangeInfo{

	/** 流水号 */
	private Long seqid;

	/** 用户ID */
	private String uid;

	/** 是否为新用户 */
	private Boolean isnew;

	/** 是否为晋级 */
	private Boolean ispromote;

	/** 变更内容描述 */
	private String changeDesc;

	/** 操作日期 */
	private String daytime;
	
	/**
	 * The grade before the change, an Integer that stays null until set.
	 */
	private Integer bvipGrade; 					// 变更前VIP等级
	
	
	public Integer getBvipGrade() {
		return bvipGrade;
	}

	public void setBvipGrade(Integer bvipGrade) {
		this.bvipGrade = bvipGrade;
	}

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
	
	/**
	 * Boolean wrappers, so isnew and ispromote can be null as well as true or false.
	 */
	public Boolean getIsnew(){
		return this.isnew;
	}
	        
	public void setIsnew(Boolean isnew){
		this.isnew=isnew;
	}	
	
	public Boolean getIspromote(){
		return this.ispromote;
	}
	        
	public void setIspromote(Boolean ispromote){
		this.ispromote=ispromote;
	}	
	
	public String getChangeDesc(){
		return this.changeDesc;
	}
	        
	public void setChangeDesc(String changeDesc){
		this.changeDesc=changeDesc;
	}	
	
	public String getDaytime(){
		return this.daytime;
	}
	        
	public void setDaytime(String daytime){
		this.daytime=daytime;
	}	
	

}
