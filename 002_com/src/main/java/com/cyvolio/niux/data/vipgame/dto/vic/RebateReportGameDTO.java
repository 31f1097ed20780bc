/*
 * Holds one per-game row of the rebate report. The kpi fields are Long and the finished, income
 * and rate figures are Double, and all are set and read as given with nothing computed here.
 */
package com.cyvolio.niux.data.vipgame.dto.vic;

public class RebateReportGameDTO {
	/**
	 * The accessor names are all lower-case after get and set, so the bean property names are
	 * gameid, kpisale and so on, matching these fields exactly.
	 */
	private String gameid;
	private Long kpisale;
	/**
	 * Double values keep binary floating-point precision, and no rounding or fixed scale is
	 * applied on set or get.
	 */
	private Double finished;
	private Double salerate;
	private Long kpiincome;
	private Double income;
	private Double incomerate;
	private Double saleincomerate;

	
	public Double getSaleincomerate() {
		return saleincomerate;
	}
	public void setSaleincomerate(Double saleincomerate) {
		this.saleincomerate = saleincomerate;
	}
	public Double getFinished() {
		return finished;
	}
	public void setFinished(Double finished) {
		this.finished = finished;
	}
	public String getGameid() {
		return gameid;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	public Double getIncome() {
		return income;
	}
	public void setIncome(Double income) {
		this.income = income;
	}
	public Double getIncomerate() {
		return incomerate;
	}
	public void setIncomerate(Double incomerate) {
		this.incomerate = incomerate;
	}
	public Long getKpiincome() {
		return kpiincome;
	}
	public void setKpiincome(Long kpiincome) {
		this.kpiincome = kpiincome;
	}
	public Long getKpisale() {
		return kpisale;
	}
	public void setKpisale(Long kpisale) {
		this.kpisale = kpisale;
	}
	public Double getSalerate() {
		return salerate;
	}
	public void setSalerate(Double salerate) {
		this.salerate = salerate;
	}
}
