/*
 * Records a money amount per day for an agent, game and account in the agenttestincome table. The
 * same object serves as a filter through fromDayTime and toDayTime, which both target the dayTime
 * column. Values are stored exactly as set.
 */
package com.cyvolio.niux.data.vipgame.vo.business;

import com.syriza.common.dao.annotation.Column;
import com.syriza.common.dao.annotation.Table;
import com.syriza.common.dao.enums.Operator;

@Table(tableName = "agenttestincome", pkFieldName = "seqId", pkFieldAssign = false)
public class AgentTestIncome {
	private Long seqId;
	private String agentId;
	private String gameId;
	private String dayTime;

	/**
	 * money is a String, so arithmetic on it needs parsing first, and a non-numeric value fails
	 * only at that point.
	 */
	private String money;

	private String account;

	/**
	 * With GE here and LT on toDayTime, the window includes its start and excludes its end; both
	 * bounds are strings and should match the dayTime format.
	 */
	@Column(columnName = "dayTime", isWhereColumn = true, operator = Operator.GE)
	private String fromDayTime;

	@Column(columnName = "dayTime", isWhereColumn = true, operator = Operator.LT)
	private String toDayTime;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public Long getSeqId() {
		return seqId;
	}

	public void setSeqId(Long seqId) {
		this.seqId = seqId;
	}

	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getDayTime() {
		return dayTime;
	}

	public void setDayTime(String dayTime) {
		this.dayTime = dayTime;
	}

	public String getFromDayTime() {
		return fromDayTime;
	}

	public void setFromDayTime(String fromDayTime) {
		this.fromDayTime = fromDayTime;
	}

	public String getToDayTime() {
		return toDayTime;
	}

	public void setToDayTime(String toDayTime) {
		this.toDayTime = toDayTime;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
