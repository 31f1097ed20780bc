/*
 * Holds one daily per-game statistics row. It records the day, the game id and name, how many new
 * paying users appeared and how much they paid, a VIP grade, and three spare String fields.
 * Accessors pass values through unchanged; the gameName getter and setter sit at the end but
 * behave like the rest.
 */
package com.cyvolio.niux.data.vipgame.vo;

import com.syriza.common.dao.annotation.Table;

/**
 * 充值日游戏统计表  CustomerGameInfo.java<br/>
 */
@Table(tableName = "customergameinfo", pkFieldName = "seqId", pkFieldAssign = false)
public class CustomerGameInfo{

	/** 流水号 */
	private Long seqid;

	/** 操作日期 */
	private String daytime;

	/** 游戏ID */
	private String gameId;

	/** 游戏名称 */
	private String gameName;

	/** 新增充值用户数 */
	private Long addCount;

	/** 新增充值用户充值金额 */
	private Long addPayAmt;

	/** VIP等级 */
	private Integer vipGrade;

	/**
	 * ext1 to ext3 are spare String columns, and this class gives them no meaning.
	 */
	private String ext1;

	private String ext2;

	private String ext3;

	public Long getSeqid(){
		return this.seqid;
	}
	        
	public void setSeqid(Long seqid){
		this.seqid=seqid;
	}	
	
	public String getDaytime(){
		return this.daytime;
	}
	        
	public void setDaytime(String daytime){
		this.daytime=daytime;
	}	
	
	public String getGameId(){
		return this.gameId;
	}
	        
	public void setGameId(String gameId){
		this.gameId=gameId;
	}	
	
	/**
	 * The count of new paying users for the row's day and game, as a Long that is null until set.
	 */
	public Long getAddCount(){
		return this.addCount;
	}
	        
	public void setAddCount(Long addCount){
		this.addCount=addCount;
	}	
	
	public Long getAddPayAmt(){
		return this.addPayAmt;
	}
	        
	public void setAddPayAmt(Long addPayAmt){
		this.addPayAmt=addPayAmt;
	}	
	
	public Integer getVipGrade(){
		return this.vipGrade;
	}
	        
	public void setVipGrade(Integer vipGrade){
		this.vipGrade=vipGrade;
	}	
	
	public String getExt1(){
		return this.ext1;
	}
	        
	public void setExt1(String ext1){
		this.ext1=ext1;
	}	
	
	public String getExt2(){
		return this.ext2;
	}
	        
	public void setExt2(String ext2){
		this.ext2=ext2;
	}	
	
	public String getExt3(){
		return this.ext3;
	}
	        
	public void setExt3(String ext3){
		this.ext3=ext3;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}	
	

}
