/*
 * Holds one per-person row of the older rebate report and keeps its numbers as BigDecimal, so
 * whatever exact scale the caller set comes back unchanged.
 */
package com.cyvolio.niux.data.vipgame.dto.vic;

import java.math.BigDecimal;

public class RebateReportOldGameDTO {
	private BigDecimal finished;
	private BigDecimal kpirate;
	private BigDecimal kpitotal;
	/**
	 * May be null, since no constructor or setter requires it.
	 */
	private String person;

	public BigDecimal getFinished() {
		return finished;
	}
	public void setFinished(BigDecimal finished) {
		this.finished = finished;
	}
	public BigDecimal getKpirate() {
		return kpirate;
	}
	public void setKpirate(BigDecimal kpirate) {
		this.kpirate = kpirate;
	}
	public BigDecimal getKpitotal() {
		return kpitotal;
	}
	public void setKpitotal(BigDecimal kpitotal) {
		this.kpitotal = kpitotal;
	}

	
	public String getPerson() {
		return person;
	}
	public void setPerson(String person) {
		this.person = person;
	}
}
