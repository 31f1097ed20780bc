/*
 * Looks up a user's free lottery chances through the setter-injected DAO. The two-argument form
 * fills in today's date as yyyy-MM-dd and delegates to the three-argument form.
 */
package com.cyvolio.niux.data.vipgame.bo.lottery;

import com.cyvolio.niux.data.vipgame.dao.lottery.FreeLotteryChanceDao;
import com.cyvolio.niux.data.vipgame.vo.lottery.FreeLotteryChance;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FreeLotteryChanceBoImpl implements FreeLotteryChanceBo{
	/**
	 * SimpleDateFormat keeps mutable state, so this shared static instance is used only while
	 * holding a lock on itself.
	 */
	private static DateFormat sdf_date = new SimpleDateFormat("yyyy-MM-dd");
	private FreeLotteryChanceDao freeLotteryChanceDao;
	
	
	public FreeLotteryChanceDao getFreeLotteryChanceDao() {
		return freeLotteryChanceDao;
	}


	public void setFreeLotteryChanceDao(FreeLotteryChanceDao freeLotteryChanceDao) {
		this.freeLotteryChanceDao = freeLotteryChanceDao;
	}


	public List<FreeLotteryChance> getValidFreeLotteryChanceList(long userId, int usedFlag, String expiredDate) {
		return freeLotteryChanceDao.getValidFreeLotteryChanceList(userId, usedFlag, expiredDate);
	}


	public List<FreeLotteryChance> getValidFreeLotteryChanceList(long userId,int usedFlag) {
		String date;
		// The lock keeps concurrent callers from interleaving inside the shared formatter.
		synchronized (sdf_date) {
			date = sdf_date.format(new Date());
		}
		// The formatted local date becomes the expiredDate argument of the three-argument lookup.
		return getValidFreeLotteryChanceList(userId, usedFlag, date);
	}

}
