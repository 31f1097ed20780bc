/*
 * Carries one row of booking_gift_record: which uid booked which gift package and when, plus the
 * package's name, game type, start and end times and an expired value.
 */
package com.cyvolio.niux.data.giftcenter.vo;

import com.syriza.common.dao.annotation.Table;

@Table(tableName = "booking_gift_record", pkFieldName = "seqid", pkFieldAssign = false)
public class BookingGiftRecord {
	private Long seqid;
	private Long uid;
	/**
	 * All times are plain Strings, so parsing is left to callers, and comparing them as text
	 * orders them correctly only when every value uses the same fixed-width format, such as
	 * yyyy-MM-dd HH:mm:ss.
	 */
	private String bookTime;
	private Long packageId;
	private Integer gameType;
	private String packageStartTime;
	private String packageEndTime;
	private String packageName;
	/**
	 * A wrapper type, so an unset value stays null and unboxing it to int throws
	 * NullPointerException.
	 */
	private Integer expired;
	
	public String getBookTime() {
		return bookTime;
	}
	public void setBookTime(String bookTime) {
		this.bookTime = bookTime;
	}
	public Integer getExpired() {
		return expired;
	}
	public void setExpired(Integer expired) {
		this.expired = expired;
	}
	public Integer getGameType() {
		return gameType;
	}
	public void setGameType(Integer gameType) {
		this.gameType = gameType;
	}
	public String getPackageEndTime() {
		return packageEndTime;
	}
	public void setPackageEndTime(String packageEndTime) {
		this.packageEndTime = packageEndTime;
	}
	public Long getPackageId() {
		return packageId;
	}
	public void setPackageId(Long packageId) {
		this.packageId = packageId;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getPackageStartTime() {
		return packageStartTime;
	}
	public void setPackageStartTime(String packageStartTime) {
		this.packageStartTime = packageStartTime;
	}
	public Long getSeqid() {
		return seqid;
	}
	public void setSeqid(Long seqid) {
		this.seqid = seqid;
	}
	public Long getUid() {
		return uid;
	}
	public void setUid(Long uid) {
		this.uid = uid;
	}
}
