/*
 * Plain bean for one game's task configuration row: game id, picture, four task*ref ints,
 * recommendation flag, display order, multi-picture URL, and who created and edited it and when,
 * each with a getter and a setter.
 */
package com.cyvolio.niux.data.vipgame.dto.tasks;

/**
 * 任务游戏配置（TaskGameConfigDao 的返回类型）
 */
public class TaskGameConfigDTO {

	/**
	 * Primitive long, so an unset id reads 0 rather than null, unlike seqId in LotteryRecordDTO.
	 */
	private long seqId;

	private String gameId;	// 游戏ID

	private String picUrl;	// 图片地址

	/**
	 * The four task*ref fields are primitive ints and read 0 when never set.
	 */
	private int task1ref;

	private int task2ref;

	private int task3ref;

	private int task4ref;

	/**
	 * Its accessors are getIsRecommend and setIsRecommend, so bean introspection sees a property
	 * named isRecommend, not recommend.
	 */
	private boolean isRecommend;	// 是否推荐

	/**
	 * Primitive int, so an unset order reads 0.
	 */
	private int showOrder;	// 显示顺序

	private String muliPhotoUrl;	// 多图地址

	private String inputBy;

	/**
	 * The input and edit times are Strings and are never parsed here.
	 */
	private String inputTime;

	private String editBy;

	private String editTime;

	public long getSeqId() {
		return seqId;
	}

	public void setSeqId(long seqId) {
		this.seqId = seqId;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public int getTask1ref() {
		return task1ref;
	}

	public void setTask1ref(int task1ref) {
		this.task1ref = task1ref;
	}

	public int getTask2ref() {
		return task2ref;
	}

	public void setTask2ref(int task2ref) {
		this.task2ref = task2ref;
	}

	public int getTask3ref() {
		return task3ref;
	}

	public void setTask3ref(int task3ref) {
		this.task3ref = task3ref;
	}

	public int getTask4ref() {
		return task4ref;
	}

	public void setTask4ref(int task4ref) {
		this.task4ref = task4ref;
	}

	/**
	 * A mapper that finds accessors by property name must use isRecommend for this getter to be
	 * found.
	 */
	public boolean getIsRecommend() {
		return isRecommend;
	}

	public void setIsRecommend(boolean isRecommend) {
		this.isRecommend = isRecommend;
	}

	public int getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(int showOrder) {
		this.showOrder = showOrder;
	}

	public String getMuliPhotoUrl() {
		return muliPhotoUrl;
	}

	public void setMuliPhotoUrl(String muliPhotoUrl) {
		this.muliPhotoUrl = muliPhotoUrl;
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
