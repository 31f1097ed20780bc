/*
 * Answers the per-user reward record lookup with one parameterised select and hands mapping and
 * execution to the inherited findBySql.
 */
package com.cyvolio.niux.data.vipgame.dao.jifenshop;

import com.syriza.common.dao.BaseDaoImpl;
import com.cyvolio.niux.data.vipgame.vo.jifenshop.JiFenRewardRecord;

import java.util.ArrayList;
import java.util.List;

public class JiFenRewardRecordDaoImpl extends BaseDaoImpl implements
		JiFenRewardRecordDao {

	@Override
	public List<JiFenRewardRecord> getUserJiFenRewardRecord(long userId) {
		// Rows come back sorted by seqId, so callers get a stable sequence for each user.
		String sql = "select * from jifenrewardrecord where userId = ? order by seqId";
		List<Object> args = new ArrayList<Object>();
		args.add(userId);
		return this.findBySql(JiFenRewardRecord.class, sql, args);
	}

	

}
