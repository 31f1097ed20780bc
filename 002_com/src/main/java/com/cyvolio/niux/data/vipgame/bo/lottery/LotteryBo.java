/*
 * Declares one lookup that returns gift data as a map for an activity number.
 */
package com.cyvolio.niux.data.vipgame.bo.lottery;

import java.util.Map;

public interface LotteryBo {
	/**
	 * 根据活动编号获取抽奖自动产生的奖品
	 * @param actNo
	 * @return
	 */
	public Map<String,Object> getRealLotteryGiftByActNo(String actNo);
}
