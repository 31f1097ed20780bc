/*
 * Declares the lookup of the valid gifts of the currently running fortune gift lot, capped at a
 * requested count.
 */
package com.cyvolio.niux.data.vipgame.dao.lottery;

import com.syriza.common.dao.BaseDao;
import com.cyvolio.niux.data.vipgame.vo.FortuneGift;

import java.util.Date;
import java.util.List;

public interface FortuneGiftDao extends BaseDao {
	
	/**
	 * 查询指定某个时间段的，排名前size个的大转盘列表
	 * 1. 活动的开始时间小于date，结束时间大于date
	 * 2. 有效
	 * @param date
	 * @param size
	 * @return
	 */
	List<FortuneGift> getValidFortuneGifts(final Date date, final int size);
}
