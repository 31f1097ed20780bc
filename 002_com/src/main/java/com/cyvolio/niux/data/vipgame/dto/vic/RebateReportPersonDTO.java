/*
 * Holds one per-person row of the rebate report: an overall finished, kpi and kpirate, plus Rc and
 * Yj variants of the kpi and kpirate fields and two extra finished fields. All are filled and read
 * through plain accessors, with no arithmetic linking them.
 */
package com.cyvolio.niux.data.vipgame.dto.vic;

public class RebateReportPersonDTO {
	private String person;
	private Double finished;
	/**
	 * Kpi fields are Long and rate fields are Double. Nothing here checks that a kpirate agrees
	 * with its finished and kpi values, so the caller has to keep them consistent.
	 */
	private Long kpi;
	private Long kpiRc;
	private Long kpiYj;
	private Double kpirate;
	private Double kpirateRc;
	private Double kpirateYj;
	/**
	 * This pair sits beside finished, and no sum or other relation among the three is enforced.
	 */
	private Double finishedRiChang;
	private Double finishedYeJi;
	
	public Long getKpiRc() {
		return kpiRc;
	}
	public void setKpiRc(Long kpiRc) {
		this.kpiRc = kpiRc;
	}
	public Long getKpiYj() {
		return kpiYj;
	}
	public void setKpiYj(Long kpiYj) {
		this.kpiYj = kpiYj;
	}
	public Double getKpirateRc() {
		return kpirateRc;
	}
	public void setKpirateRc(Double kpirateRc) {
		this.kpirateRc = kpirateRc;
	}
	public Double getKpirateYj() {
		return kpirateYj;
	}
	public void setKpirateYj(Double kpirateYj) {
		this.kpirateYj = kpirateYj;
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
	public Double getFinished() {
		return finished;
	}
	public void setFinished(Double finished) {
		this.finished = finished;
	}
	public Long getKpi() {
		return kpi;
	}
	public void setKpi(Long kpi) {
		this.kpi = kpi;
	}
	public Double getKpirate() {
		return kpirate;
	}
	public void setKpirate(Double kpirate) {
		this.kpirate = kpirate;
	}
	public String getPerson() {
		return person;
	}
	public void setPerson(String person) {
		this.person = person;
	}
}
