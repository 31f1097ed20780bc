package com.cyvolio.niux.data.vipgame.dao.lottery;

import com.syriza.common.dao.BaseDao;
import com.cyvolio.niux.data.vipgame.vo.lottery.FreeLotteryChance;

import java.util.List;

public interface FreeLotteryChanceDao extends BaseDao {
	/**
	 * Fetches up to max valid free chances of one user within activity actId.
	 */
	List<FreeLotteryChance> getValidFreeLotteryChanceList(Long userId, int max, String actId);
}
