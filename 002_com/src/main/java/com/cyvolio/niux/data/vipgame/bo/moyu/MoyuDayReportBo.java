/*
 * Declares paged lookup and counting of MoyuDayReport rows, each given a MoyuDayReport bean.
 */
package com.cyvolio.niux.data.vipgame.bo.moyu;

import com.syriza.common.dao.vo.Page;
import com.cyvolio.niux.data.vipgame.vo.moyu.MoyuDayReport;

import java.util.List;

public interface MoyuDayReportBo {
	public List<MoyuDayReport> find(MoyuDayReport bean, Page page);
	public int count(MoyuDayReport bean);
}
