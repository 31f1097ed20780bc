/*
 * Declares lookup of one GiftPackageGame by package id and game code.
 */
package com.cyvolio.niux.data.vipgame.bo.gift;

import com.cyvolio.niux.data.vipgame.vo.gift.GiftPackageGame;

public interface GiftPackageBo {
	 public GiftPackageGame findGiftPackageGame(long PackageId,String gameCode); 
}
