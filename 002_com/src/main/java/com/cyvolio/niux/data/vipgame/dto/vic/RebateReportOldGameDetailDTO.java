/*
 * Holds one per-game row of the older rebate report with BigDecimal figures that keep the exact
 * scale the caller set; nothing here computes or checks them.
 */
package com.cyvolio.niux.data.vipgame.dto.vic;

import java.math.BigDecimal;

public class RebateReportOldGameDetailDTO {
	private BigDecimal finished;
	private BigDecimal kpirate;
	/**
	 * BigDecimal is immutable, so sharing the stored reference with callers cannot let them alter
	 * this value.
	 */
	private BigDecimal kpi;
	private String gameid;
	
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
	public BigDecimal getKpi() {
		return kpi;
	}
	public void setKpi(BigDecimal kpi) {
		this.kpi = kpi;
	}
	
	public String getGameid() {
		return gameid;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
}
