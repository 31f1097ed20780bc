/*
 * A plain bean describing one task requirement for a game: its type and the value to reach, with
 * text descriptions and the gift given as a reward. Unlike the table-mapped classes in this
 * package, it carries no @Table annotation.
 */
package com.cyvolio.niux.data.vipgame.vo.tasks;

/**
 * 任务要求配置
 */
public class TaskDutyConfig {

	/**
	 * An int id, unlike the Long seqId used by the table-mapped classes.
	 */
	private int seqId;

	private String gameId;	// 游戏ID

	private String dutyDesc;	// 任务说明

	/**
	 * The type is a bare int whose meanings are not defined in this class.
	 */
	private int dutyType;	// 任务类型

	/**
	 * The target that goes with dutyType, defaulting to 0 when unset.
	 */
	private int dutyValue;	// 任务要求值

	/**
	 * A String here while GiftFlow.giftId is a Long, so matching the two needs a conversion.
	 */
	private String rewardGiftId;	// 奖励礼品ID

	private String rewardDesc;	// 奖励说明

	public int getSeqId() {
		return seqId;
	}

	public void setSeqId(int seqId) {
		this.seqId = seqId;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getDutyDesc() {
		return dutyDesc;
	}

	public void setDutyDesc(String dutyDesc) {
		this.dutyDesc = dutyDesc;
	}

	public int getDutyType() {
		return dutyType;
	}

	public void setDutyType(int dutyType) {
		this.dutyType = dutyType;
	}

	public int getDutyValue() {
		return dutyValue;
	}

	public void setDutyValue(int dutyValue) {
		this.dutyValue = dutyValue;
	}

	public String getRewardGiftId() {
		return rewardGiftId;
	}

	public void setRewardGiftId(String rewardGiftId) {
		this.rewardGiftId = rewardGiftId;
	}

	public String getRewardDesc() {
		return rewardDesc;
	}

	public void setRewardDesc(String rewardDesc) {
		this.rewardDesc = rewardDesc;
	}
}
