/*
 * Queries one user's lottery chances with the given usedFlag whose expiredDate is on or after the
 * given date, soonest expiry first.
 */
package com.cyvolio.niux.data.vipgame.dao.lottery;

import com.syriza.common.dao.BaseDaoImpl;
import com.cyvolio.niux.data.vipgame.vo.lottery.FreeLotteryChance;

import java.util.ArrayList;
import java.util.List;

public class FreeLotteryChanceDaoImpl extends BaseDaoImpl implements FreeLotteryChanceDao {

	/**
	 * A chance is valid on a date up to and including its expiredDate.
	 */
	@Override
	public List<FreeLotteryChance> getValidFreeLotteryChanceList(Long userId, int usedFlag, String expiredDate) {
		// Ties in expiredDate are ordered by seqId so the order is stable; the three args are
		// bound in placeholder order.
		String sql = "select * from freelotterychance where userId = ? and usedFlag = ? and expiredDate >= ? order by expiredDate, seqId";
		List<Object> args = new ArrayList<Object>();
		args.add(userId);
		args.add(usedFlag);
		args.add(expiredDate);
		return this.findBySql(FreeLotteryChance.class, sql, args);
	}
}
