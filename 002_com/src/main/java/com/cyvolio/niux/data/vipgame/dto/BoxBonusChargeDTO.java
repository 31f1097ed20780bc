/*
 * Holds one box-bonus exchange entry as a plain mutable bean with the same field names and types
 * as BonusChargeDTO except that it has no isBox field. The two classes share no parent, so moving
 * data between them means copying each field by hand, and every field starts as null.
 */
package com.cyvolio.niux.data.vipgame.dto;

public class BoxBonusChargeDTO {

	private Long seqId; 
	
	private String productId; //产品编号

	private String giftName; //兑换商品名称
	
	private String giftType;//兑换的礼品类型

	private Long totalCount; //库存总量

	private Long usedCount; //已使用的总量
	
	/**
	 * Stored independently of totalCount and usedCount; with 50 total and 20 used this keeps
	 * whatever value was set rather than 30, unless the caller sets it.
	 */
	private Long leftCount; //剩余数量

	private Long bonus; //成长值

	private Boolean isValid; //是否有效

	private String inputTime; //录入时间
	
	private String inputBy; //录入人

	private String picUrl; //礼品图片地址
	
	private String smallPicUrl; //小图片
	
	/**
	 * A Long per-user cap that this class only stores; nothing here counts a user's exchanges or
	 * rejects one that passes it.
	 */
	private Long exchangeCount; //每人限兑换数
	
	private String content; //道具包里包含什么东东
	
	private String valdateTime; //有效期
	
	private Integer orderNum; //页面显示使用的排序号
	
	private String firstLetter; //中文首字母
	
	/**
	 * Integer rather than Boolean, with no defined set of values in the class; null is possible
	 * and differs from any number.
	 */
	private Integer isTimeLimit; //是否时间限制
	
	/**
	 * An unparsed String; the class does not check it against valdateTime or require a start
	 * before the end date.
	 */
	private String startTime; //开始时间
	
	public String getSmallPicUrl() {
		return smallPicUrl;
	}

	public void setSmallPicUrl(String smallPicUrl) {
		this.smallPicUrl = smallPicUrl;
	}

	public Long getSeqId() {
		return seqId;
	}

	public void setSeqId(Long seqId) {
		this.seqId = seqId;
	}

	public Long getUsedCount() {
		return usedCount;
	}

	public void setUsedCount(Long usedCount) {
		this.usedCount = usedCount;
	}

	public String getValdateTime() {
		return valdateTime;
	}

	public void setValdateTime(String valdateTime) {
		this.valdateTime = valdateTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getExchangeCount() {
		return exchangeCount;
	}

	public void setExchangeCount(Long exchangeCount) {
		this.exchangeCount = exchangeCount;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getInputTime() {
		return inputTime;
	}

	public void setInputTime(String inputTime) {
		this.inputTime = inputTime;
	}

	public String getInputBy() {
		return inputBy;
	}

	public void setInputBy(String inputBy) {
		this.inputBy = inputBy;
	}

	public Boolean getIsValid() {
		return isValid;
	}

	public void setIsValid(Boolean isValid) {
		this.isValid = isValid;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public Long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Long totalCount) {
		this.totalCount = totalCount;
	}

	public Long getLeftCount() {
		return leftCount;
	}

	public void setLeftCount(Long leftCount) {
		this.leftCount = leftCount;
	}

	public Long getBonus() {
		return bonus;
	}

	public void setBonus(Long bonus) {
		this.bonus = bonus;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public String getGiftType() {
		return giftType;
	}

	public void setGiftType(String giftType) {
		this.giftType = giftType;
	}

	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public Integer getIsTimeLimit() {
		return isTimeLimit;
	}

	public void setIsTimeLimit(Integer isTimeLimit) {
		this.isTimeLimit = isTimeLimit;
	}

	public String getStartTime() {
		return startTime;
	}

	/**
	 * Stores the given reference as is and returns void, as every setter in this class does.
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

}
