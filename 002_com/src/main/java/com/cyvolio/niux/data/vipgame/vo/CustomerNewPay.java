/*
 * Holds one daily payment summary: the day, the combined paid total, ten values vip1 through
 * vip10, and a game id. fromdaytime and todaytime both map onto the daytime column as GE and LT
 * where conditions. So the same object can also describe a half-open day range for a query. Each
 * accessor only stores or returns its field.
 */
package com.cyvolio.niux.data.vipgame.vo;

import com.syriza.common.dao.annotation.Column;
import com.syriza.common.dao.annotation.Table;
import com.syriza.common.dao.enums.Operator;

/**
 * 充值等级汇总表  CustomerNewPay.java<br/>
 */
@Table(tableName = "customernewpay", pkFieldName = "seqId", pkFieldAssign = false)
public class CustomerNewPay{

	/** 操作编号 */
	private Long seqId;

	/** 操作日期 */
	private String daytime;

	/** 合计充值金额 */
	private Long payTotalAmt;
	
	/**
	 * Inclusive lower bound on daytime via Operator.GE.
	 */
	@Column(columnName = "daytime", isWhereColumn = true, operator = Operator.GE)
	private String fromdaytime;
										
	/**
	 * Exclusive upper bound via Operator.LT. A range from A to B keeps rows with A <= daytime < B,
	 * so ranges joined end to end never repeat a day.
	 */
	@Column(columnName = "daytime", isWhereColumn = true, operator = Operator.LT)
	private String todaytime;

	/**
	 * Ten separate Long fields, vip1 to vip10, each with its own accessors. Nothing here links
	 * their values to payTotalAmt, so no sum is enforced.
	 */
	private Long vip1;

	private Long vip2;

	private Long vip3;

	private Long vip4;

	private Long vip5;

	private Long vip6;

	private Long vip7;

	private Long vip8;

	private Long vip9;

	private Long vip10;
	
	/**
	 * The game id as a String, declared after the grade fields and carrying no Column annotation.
	 */
	private String gameId;							// 游戏id

	public Long getSeqId(){
		return this.seqId;
	}
	        
	public void setSeqId(Long seqId){
		this.seqId=seqId;
	}	
	
	public String getDaytime(){
		return this.daytime;
	}
	        
	public void setDaytime(String daytime){
		this.daytime=daytime;
	}	
	
	public Long getPayTotalAmt(){
		return this.payTotalAmt;
	}
	        
	public void setPayTotalAmt(Long payTotalAmt){
		this.payTotalAmt=payTotalAmt;
	}

	public String getFromdaytime() {
		return fromdaytime;
	}

	public void setFromdaytime(String fromdaytime) {
		this.fromdaytime = fromdaytime;
	}

	public String getTodaytime() {
		return todaytime;
	}

	public void setTodaytime(String todaytime) {
		this.todaytime = todaytime;
	}	
	public Long getVip1(){
		return this.vip1;
	}
	        
	public void setVip1(Long vip1){
		this.vip1=vip1;
	}	
	
	public Long getVip2(){
		return this.vip2;
	}
	        
	public void setVip2(Long vip2){
		this.vip2=vip2;
	}	
	
	public Long getVip3(){
		return this.vip3;
	}
	        
	public void setVip3(Long vip3){
		this.vip3=vip3;
	}	
	
	public Long getVip4(){
		return this.vip4;
	}
	        
	public void setVip4(Long vip4){
		this.vip4=vip4;
	}	
	
	public Long getVip5(){
		return this.vip5;
	}
	        
	public void setVip5(Long vip5){
		this.vip5=vip5;
	}	
	
	public Long getVip6(){
		return this.vip6;
	}
	        
	public void setVip6(Long vip6){
		this.vip6=vip6;
	}	
	
	public Long getVip7(){
		return this.vip7;
	}
	        
	public void setVip7(Long vip7){
		this.vip7=vip7;
	}	
	
	public Long getVip8(){
		return this.vip8;
	}
	        
	public void setVip8(Long vip8){
		this.vip8=vip8;
	}	
	
	public Long getVip9(){
		return this.vip9;
	}
	        
	public void setVip9(Long vip9){
		this.vip9=vip9;
	}	
	
	public Long getVip10(){
		return this.vip10;
	}
	        
	public void setVip10(Long vip10){
		this.vip10=vip10;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}	
	

}
