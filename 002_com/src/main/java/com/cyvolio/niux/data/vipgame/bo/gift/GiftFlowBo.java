/*
 * Declares a single no-argument query that returns a list of GiftFlow records.
 */
package com.cyvolio.niux.data.vipgame.bo.gift;

import com.cyvolio.niux.data.vipgame.vo.gift.GiftFlow;

import java.util.List;

public interface GiftFlowBo {
	
	/**
	 * 查询所有领取失败的礼包
	 * @return
	 */
	public List<GiftFlow> getAllFailedGiftFlow();


}
