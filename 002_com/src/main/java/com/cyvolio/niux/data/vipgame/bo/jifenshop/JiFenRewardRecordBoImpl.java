/*
 * Builds SQL text against the jifenrewardrecord table and passes it to the DAO's findBySql, which
 * maps the rows to JiFenRewardRecord. The DAO must be set through the setter before either query
 * runs.
 */
package com.cyvolio.niux.data.vipgame.bo.jifenshop;

import com.cyvolio.niux.data.vipgame.dao.jifenshop.JiFenRewardRecordDao;
import com.cyvolio.niux.data.vipgame.vo.jifenshop.JiFenRewardRecord;

import java.util.List;

public class JiFenRewardRecordBoImpl implements JiFenRewardRecordBo{
	private JiFenRewardRecordDao jiFenRewardRecordDao;

	public void setJiFenRewardRecordDao(JiFenRewardRecordDao jiFenRewardRecordDao) {
		this.jiFenRewardRecordDao = jiFenRewardRecordDao;
	}

	public List<JiFenRewardRecord> getUserJiFenRewardRecord(long userId) {
		// Matches reward types 1 to 5 for the user, with no date limit.
		String sql = "select * from jifenrewardrecord where userId='"+userId+"' and rewardType in (1,2,3,4,5);";
		return jiFenRewardRecordDao.findBySql(JiFenRewardRecord.class, sql);
	}
	
	public List<JiFenRewardRecord> getUserDailyJiFenRewardRecord(long userId) {
		// Keeps rows whose recordTime falls on the database server's current day, and only reward
		// types 6 to 10.
		String sql = "select * from jifenrewardrecord where userId='"+userId+"' and STR_TO_DATE(recordTime, \"%Y-%m-%d\") = STR_TO_DATE(now(), \"%Y-%m-%d\") and rewardType in (6,7,8,9,10);";
		return jiFenRewardRecordDao.findBySql(JiFenRewardRecord.class, sql);
	}
	
	
}
