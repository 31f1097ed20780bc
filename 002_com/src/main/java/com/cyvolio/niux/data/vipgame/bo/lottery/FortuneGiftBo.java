package com.cyvolio.niux.data.vipgame.bo.lottery;

import com.cyvolio.niux.data.vipgame.vo.FortuneGift;

import java.util.Date;
import java.util.List;

/**
 * currTime and size go unchanged to the DAO, which does the filtering.
 */
public interface FortuneGiftBo {
	/**
	 * 获取有效的福卡
	 * @param currTime
	 * @param size
	 * @return
	 */
	public List<FortuneGift> getValidFortuneGifts(Date currTime, int size);
}
