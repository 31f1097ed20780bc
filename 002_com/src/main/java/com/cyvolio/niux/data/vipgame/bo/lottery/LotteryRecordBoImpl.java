/*
 * Checks and normalises the arguments, then forwards the record query to the setter-injected
 * LotteryRecordDao.
 */
package com.cyvolio.niux.data.vipgame.bo.lottery;

import com.cyvolio.niux.data.vipgame.bo.lottery.dto.LotteryRecordDTO;
import com.cyvolio.niux.data.vipgame.dao.lottery.LotteryRecordDao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class LotteryRecordBoImpl implements LotteryRecordBo {
	private LotteryRecordDao lotteryRecordDao;
	
	public void setLotteryRecordDao(LotteryRecordDao lotteryRecordDao) {
		this.lotteryRecordDao = lotteryRecordDao;
	}

	public List<LotteryRecordDTO> getLotteryRecordByActNoAndGiftType(
			String actNo, String giftType, int max) {
		// A null or empty activity number returns a new empty list without calling the DAO.
		if(StringUtils.isEmpty(actNo)){
			return new ArrayList<LotteryRecordDTO>();
		}
		// A limit of zero or less, such as 0 or -5, becomes 20. giftType is passed through
		// unchecked.
		if(max <= 0) max = 20;
		return lotteryRecordDao.getLotteryRecordByActNoAndGiftType(actNo, giftType, max);
	}
	
};
