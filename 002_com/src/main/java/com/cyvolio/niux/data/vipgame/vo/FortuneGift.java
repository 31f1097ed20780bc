/*
 * A plain bean for one wheel prize: the lot it belongs to, the gift it grants, its picture, its
 * point value, a validity flag and four audit strings for who entered or edited it and when.
 */
package com.cyvolio.niux.data.vipgame.vo;

/**
 * 大转盘奖品（福卡）
 */
public class FortuneGift {

	/**
	 * A primitive long, so an unset id reads 0.
	 */
	private long fortuneGiftId;

	private long fortuneGiftLotId;	// 所属批次

	private long giftId;	// 礼品ID

	private String giftPic;	// 礼品图片

	private int fortunePoint;	// 福点

	/**
	 * A boxed Boolean, so it can be null as well as true or false; unboxing the result of
	 * getIsValid into a boolean throws NullPointerException when it is null.
	 */
	private Boolean isValid;	// 是否有效

	/**
	 * The input and edit fields are audit strings; the times stay unparsed strings here.
	 */
	private String inputBy;

	private String inputTime;

	private String editBy;

	private String editTime;

	public long getFortuneGiftId() {
		return fortuneGiftId;
	}

	public void setFortuneGiftId(long fortuneGiftId) {
		this.fortuneGiftId = fortuneGiftId;
	}

	public long getFortuneGiftLotId() {
		return fortuneGiftLotId;
	}

	public void setFortuneGiftLotId(long fortuneGiftLotId) {
		this.fortuneGiftLotId = fortuneGiftLotId;
	}

	public long getGiftId() {
		return giftId;
	}

	public void setGiftId(long giftId) {
		this.giftId = giftId;
	}

	public String getGiftPic() {
		return giftPic;
	}

	public void setGiftPic(String giftPic) {
		this.giftPic = giftPic;
	}

	public int getFortunePoint() {
		return fortunePoint;
	}

	public void setFortunePoint(int fortunePoint) {
		this.fortunePoint = fortunePoint;
	}

	public Boolean getIsValid() {
		return isValid;
	}

	public void setIsValid(Boolean isValid) {
		this.isValid = isValid;
	}

	public String getInputBy() {
		return inputBy;
	}

	public void setInputBy(String inputBy) {
		this.inputBy = inputBy;
	}

	public String getInputTime() {
		return inputTime;
	}

	public void setInputTime(String inputTime) {
		this.inputTime = inputTime;
	}

	public String getEditBy() {
		return editBy;
	}

	public void setEditBy(String editBy) {
		this.editBy = editBy;
	}

	public String getEditTime() {
		return editTime;
	}

	public void setEditTime(String editTime) {
		this.editTime = editTime;
	}
}
