/*
 * Declares the lookup of recent lottery records for one activity, optionally narrowed to one gift
 * type.
 */
package com.cyvolio.niux.data.vipgame.dao.lottery;

import com.syriza.common.dao.BaseDao;
import com.cyvolio.niux.data.vipgame.bo.lottery.dto.LotteryRecordDTO;

import java.util.List;

public interface LotteryRecordDao extends BaseDao {


	List<LotteryRecordDTO> getLotteryRecordByActNoAndGiftType(String actNo, String giftType, int max);
	
}
