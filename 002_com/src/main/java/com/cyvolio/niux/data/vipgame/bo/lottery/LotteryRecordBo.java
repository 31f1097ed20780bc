package com.cyvolio.niux.data.vipgame.bo.lottery;

import com.cyvolio.niux.data.vipgame.bo.lottery.dto.LotteryRecordDTO;

import java.util.List;

/**
 * The implementation treats a non-positive limit as 20 and an empty actNo as no results.
 */
public interface LotteryRecordBo {
	/**
	 * 根据奖品类型和活动编号，获取最新的N条中奖记录
	 * @param actNo
	 * @param giftType
	 * @param limit
	 * @return
	 */
	public List<LotteryRecordDTO> getLotteryRecordByActNoAndGiftType(String actNo, String giftType, int limit);
}
