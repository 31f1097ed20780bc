/*
 * Declares a single lookup of a MoyuGift by its string id.
 */
package com.cyvolio.niux.data.vipgame.bo.moyu;

import com.cyvolio.niux.data.vipgame.vo.moyu.MoyuGift;

public interface MoyuGiftBo {
	public MoyuGift findById(String id);
}
