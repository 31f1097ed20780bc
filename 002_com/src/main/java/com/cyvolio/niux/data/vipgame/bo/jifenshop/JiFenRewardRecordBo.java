/*
 * Declares two per-user lookups of JiFenRewardRecord rows, one of which the implementation limits
 * to today.
 */
package com.cyvolio.niux.data.vipgame.bo.jifenshop;

import com.cyvolio.niux.data.vipgame.vo.jifenshop.JiFenRewardRecord;

import java.util.List;

public interface JiFenRewardRecordBo {
	public List<JiFenRewardRecord> getUserJiFenRewardRecord(long userId);
	
	public List<JiFenRewardRecord> getUserDailyJiFenRewardRecord(long userId);
}
