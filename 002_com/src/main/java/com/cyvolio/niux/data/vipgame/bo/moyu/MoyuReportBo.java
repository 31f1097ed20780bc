/*
 * Declares three report jobs, and only the total report takes a date string.
 */
package com.cyvolio.niux.data.vipgame.bo.moyu;

public interface MoyuReportBo {
	public void execDayReport();
	public void execTotalReport(String date);
	public void execGiftDetail();
}
