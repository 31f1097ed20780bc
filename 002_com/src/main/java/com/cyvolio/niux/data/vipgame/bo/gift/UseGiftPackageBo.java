/*
 * Declares two operations, userGiftPackage and addGiftPackageDetail, that each take a GiftRecord.
 */
package com.cyvolio.niux.data.vipgame.bo.gift;

import com.cyvolio.niux.data.vipgame.vo.gift.GiftRecord;

public interface UseGiftPackageBo {
	public void userGiftPackage(GiftRecord giftrecord);
	
	public void addGiftPackageDetail(GiftRecord giftRecord);
}
