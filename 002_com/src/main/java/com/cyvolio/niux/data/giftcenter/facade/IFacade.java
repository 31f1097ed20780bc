/*
 * Defines read-only access to ten business objects: one getter per object and no way to replace
 * any of them.
 */
package com.cyvolio.niux.data.giftcenter.facade;

import com.cyvolio.niux.data.giftcenter.bo.BaseSo;
import com.cyvolio.niux.data.giftcenter.bo.BookingBo;
import com.cyvolio.niux.data.giftcenter.bo.GiftCenterBo;
import com.cyvolio.niux.data.giftcenter.bo.IndexPageBo;
import com.cyvolio.niux.data.giftcenter.bo.PackageMobileGameGiftKeyApplyBo;
import com.cyvolio.niux.data.giftcenter.bo.PackageMobileGameTestBo;
import com.cyvolio.niux.data.giftcenter.bo.PackageWebGameGiftKeyApplyBo;
import com.cyvolio.niux.data.giftcenter.bo.PackageWebGameServerOpenBo;
import com.cyvolio.niux.data.giftcenter.bo.PackageWebGameServerTestBo;
import com.cyvolio.niux.data.giftcenter.bo.XLGiftCenterBo;

/**
 * FacadeImpl returns the objects injected into its fields, so repeated calls on the same facade
 * yield the same instance unless a setter on the implementation has replaced it.
 */
public interface IFacade {

	public BaseSo getBaseSo();
	
	public GiftCenterBo getGiftCenterBo();
	
	public IndexPageBo getIndexPageBo();
	
	public XLGiftCenterBo getXlGiftCenterBo();
	
	public BookingBo getBookingBo();
	
	public PackageWebGameGiftKeyApplyBo getPackageWebGameGiftKeyApplyBo();
	
	public PackageMobileGameGiftKeyApplyBo getPackageMobileGameGiftKeyApplyBo();
	
	public PackageWebGameServerOpenBo getPackageWebGameServerOpenBo();
	
	public PackageWebGameServerTestBo getPackageWebGameServerTestBo();
	
	public PackageMobileGameTestBo getPackageMobileGameTestBo();
}
