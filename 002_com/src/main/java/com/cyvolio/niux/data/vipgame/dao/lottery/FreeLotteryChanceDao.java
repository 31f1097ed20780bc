package com.cyvolio.niux.data.vipgame.dao.lottery;

import com.syriza.common.dao.BaseDao;
import com.cyvolio.niux.data.vipgame.vo.lottery.FreeLotteryChance;

import java.util.List;

public interface FreeLotteryChanceDao extends BaseDao {
	/**
	 * The free chances of one user with this usedFlag that are still valid on expiredDate.
	 */
	List<FreeLotteryChance> getValidFreeLotteryChanceList(Long userId, int usedFlag, String expiredDate);
}
