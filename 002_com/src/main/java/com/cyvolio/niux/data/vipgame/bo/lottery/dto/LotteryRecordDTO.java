/*
 * Plain bean for one lottery win record: ids, user fields, the gift, the time, the total prize
 * price and display fields, each with a getter and a setter.
 */
package com.cyvolio.niux.data.vipgame.bo.lottery.dto;

/**
 * 中奖记录：lotteryrecord 的列，加奖品总价和展示用字段
 */
public class LotteryRecordDTO {

	/**
	 * Boxed Long, so a record not yet loaded or saved can leave it null rather than 0.
	 */
	private Long seqId;

	private String actNo;	// 活动编号

	/**
	 * Held as text here, while FreeLotteryChanceDaoImpl queries chances by a Long userId.
	 */
	private String userId;	// 用户ID

	private String userName;	// 用户名

	/**
	 * Boxed like seqId, so it is null when unset.
	 */
	private Long giftId;	// 礼品ID

	/**
	 * Kept as a String and never parsed into a date type here.
	 */
	private String recordTime;	// 中奖时间

	/**
	 * Boxed, so null means no price was loaded, which is different from 0.
	 */
	private Long productTotalPrice;	// 奖品总价

	private String userImgUrl;	// 用户头像

	private String province;	// 省份

	private String giftPicUrl;	// 礼品图片

	public Long getSeqId() {
		return seqId;
	}

	public void setSeqId(Long seqId) {
		this.seqId = seqId;
	}

	public String getActNo() {
		return actNo;
	}

	public void setActNo(String actNo) {
		this.actNo = actNo;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Long getGiftId() {
		return giftId;
	}

	public void setGiftId(Long giftId) {
		this.giftId = giftId;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public Long getProductTotalPrice() {
		return productTotalPrice;
	}

	public void setProductTotalPrice(Long productTotalPrice) {
		this.productTotalPrice = productTotalPrice;
	}

	public String getUserImgUrl() {
		return userImgUrl;
	}

	public void setUserImgUrl(String userImgUrl) {
		this.userImgUrl = userImgUrl;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getGiftPicUrl() {
		return giftPicUrl;
	}

	public void setGiftPicUrl(String giftPicUrl) {
		this.giftPicUrl = giftPicUrl;
	}
}
