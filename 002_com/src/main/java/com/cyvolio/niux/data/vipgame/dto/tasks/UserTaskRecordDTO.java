/*
 * Holds one user's task record joined with its task game configuration: sequence ids, expiry time
 * and server as strings, four reward status flags, four task counters, and the game's id, picture
 * address and number. It has no logic of its own, and each getter or setter reads or writes
 * exactly one field.
 */
package com.cyvolio.niux.data.vipgame.dto.tasks;

/**
 * 用户的有效任务记录，带任务游戏配置和游戏编号
 */
public class UserTaskRecordDTO {

	/**
	 * A primitive long, so a record whose id was never set reads 0 rather than null.
	 */
	private long seqId;

	private long taskConfSeqId;	// 任务游戏配置

	/**
	 * Kept as an unparsed string, so its format is whatever the code that fills this object
	 * writes.
	 */
	private String expireTime;	// 过期时间

	private String serverId;	// 服务器ID

	/**
	 * The reward flags are primitive booleans: an unset flag reads false, so "not set" and "not
	 * rewarded" look the same.
	 */
	private boolean reward1Status;

	private boolean reward2Status;

	private boolean reward3Status;

	private boolean reward4Status;

	private String gameId;	// 游戏ID

	private String picUrl;	// 图片地址

	/**
	 * The task counters are primitive ints and default to 0 until set.
	 */
	private int task1ref;

	private int task2ref;

	private int task3ref;

	private int task4ref;

	private String gameNo;	// 游戏编号

	public long getSeqId() {
		return seqId;
	}

	public void setSeqId(long seqId) {
		this.seqId = seqId;
	}

	public long getTaskConfSeqId() {
		return taskConfSeqId;
	}

	public void setTaskConfSeqId(long taskConfSeqId) {
		this.taskConfSeqId = taskConfSeqId;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	/**
	 * Named getReward1Status rather than isReward1Status, so code that looks these properties up
	 * by name must use the get prefix.
	 */
	public boolean getReward1Status() {
		return reward1Status;
	}

	public void setReward1Status(boolean reward1Status) {
		this.reward1Status = reward1Status;
	}

	public boolean getReward2Status() {
		return reward2Status;
	}

	public void setReward2Status(boolean reward2Status) {
		this.reward2Status = reward2Status;
	}

	public boolean getReward3Status() {
		return reward3Status;
	}

	public void setReward3Status(boolean reward3Status) {
		this.reward3Status = reward3Status;
	}

	public boolean getReward4Status() {
		return reward4Status;
	}

	public void setReward4Status(boolean reward4Status) {
		this.reward4Status = reward4Status;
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

	public String getGameNo() {
		return gameNo;
	}

	public void setGameNo(String gameNo) {
		this.gameNo = gameNo;
	}
}
