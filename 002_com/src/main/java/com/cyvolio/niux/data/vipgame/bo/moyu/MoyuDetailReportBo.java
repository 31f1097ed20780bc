/*
 * Declares paged lookup and counting of MoyuDetailReport rows, each given a MoyuDetailReport bean.
 */
package com.cyvolio.niux.data.vipgame.bo.moyu;

import com.syriza.common.dao.vo.Page;
import com.cyvolio.niux.data.vipgame.vo.moyu.MoyuDetailReport;

import java.util.List;

public interface MoyuDetailReportBo {
	public List<MoyuDetailReport> find(MoyuDetailReport bean, Page page);
	public int count(MoyuDetailReport bean);
}
