/*
 * Declares the per-user reward record lookup; JiFenRewardRecordDaoImpl supplies the SQL behind it.
 */
package com.cyvolio.niux.data.vipgame.dao.jifenshop;

import com.syriza.common.dao.BaseDao;
import com.cyvolio.niux.data.vipgame.vo.jifenshop.JiFenRewardRecord;

import java.util.List;

public interface JiFenRewardRecordDao extends BaseDao {
	List<JiFenRewardRecord> getUserJiFenRewardRecord(long userId);
}
