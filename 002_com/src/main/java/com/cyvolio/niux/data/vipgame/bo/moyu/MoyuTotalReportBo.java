/*
 * Pages through total-report rows matching an example, with a count using that same filter.
 */
package com.cyvolio.niux.data.vipgame.bo.moyu;

import com.syriza.common.dao.vo.Page;
import com.cyvolio.niux.data.vipgame.vo.moyu.MoyuTotalReport;

import java.util.List;

public interface MoyuTotalReportBo {

	/**
	 * 分页查询
	 */
	public abstract List<MoyuTotalReport> find(MoyuTotalReport example, Page page);

	/**
	 * 总数
	 */
	public abstract int count(MoyuTotalReport example);

}
