/*
 * Holds one team-level row of the rebate report: the overall, RiChang and YeJi finished values
 * plus an Integer workType, all set and read with no computation.
 */
package com.cyvolio.niux.data.vipgame.dto.vic;

public class RebateReportTeamDTO {
	private Double finished;
	//日常完成度
	private Double finishedRiChang;
	private Double finishedYeJi;
	
	/**
	 * Boxed Integer, so getWorkType may return null, and unboxing that into an int throws
	 * NullPointerException.
	 */
	private Integer workType;
	
	public Integer getWorkType() {
		return workType;
	}
	public void setWorkType(Integer workType) {
		this.workType = workType;
	}
	public Double getFinished() {
		return finished;
	}
	public void setFinished(Double finished) {
		this.finished = finished;
	}
	public Double getFinishedRiChang() {
		return finishedRiChang;
	}
	public void setFinishedRiChang(Double finishedRiChang) {
		this.finishedRiChang = finishedRiChang;
	}
	public Double getFinishedYeJi() {
		return finishedYeJi;
	}
	public void setFinishedYeJi(Double finishedYeJi) {
		this.finishedYeJi = finishedYeJi;
	}
}
