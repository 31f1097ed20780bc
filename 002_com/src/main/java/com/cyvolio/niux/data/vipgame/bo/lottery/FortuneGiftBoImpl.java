/*
 * Spring service that passes getValidFortuneGifts straight to the autowired FortuneGiftDao, with
 * no filtering or checks of its own.
 */
package com.cyvolio.niux.data.vipgame.bo.lottery;

import com.cyvolio.niux.data.vipgame.dao.lottery.FortuneGiftDao;
import com.cyvolio.niux.data.vipgame.vo.FortuneGift;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FortuneGiftBoImpl implements FortuneGiftBo {
	@Autowired
	private FortuneGiftDao fortuneGiftDao;
	/**
	 * currTime and size reach the DAO unchanged.
	 */
	public List<FortuneGift> getValidFortuneGifts(Date currTime, int size) {
		return fortuneGiftDao.getValidFortuneGifts(currTime, size);
	}
	
	
}
