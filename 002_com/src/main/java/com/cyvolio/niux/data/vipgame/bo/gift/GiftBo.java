/*
 * Declares lookup of a Gift by its integer gift id.
 */
package com.cyvolio.niux.data.vipgame.bo.gift;

import com.cyvolio.niux.data.vipgame.vo.gift.Gift;

public interface GiftBo {

	public Gift getGiftByGiftID(int giftId);
	
	
}
