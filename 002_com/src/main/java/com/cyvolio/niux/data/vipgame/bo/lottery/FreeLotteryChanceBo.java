package com.cyvolio.niux.data.vipgame.bo.lottery;

import com.cyvolio.niux.data.vipgame.vo.lottery.FreeLotteryChance;

import java.util.List;

/**
 * expiredDate is a "yyyy-MM-dd" string; the two-argument overload fills it with today's date.
 */
public interface FreeLotteryChanceBo {
	/**
	 * 获取特定用户在特定日期的有效免费机会
	 * @param userId
	 * @param usedFlag
	 * @param expiredDate
	 * @return
	 */
	public List<FreeLotteryChance> getValidFreeLotteryChanceList(long userId, int usedFlag, String expiredDate);
	/**
	 * 【便利方法】获取该用户在当天的有效免费抽奖机会
	 * @param userId
	 * @param usedFlag
	 * @return
	 */
	public List<FreeLotteryChance> getValidFreeLotteryChanceList(long userId, int usedFlag);
}
