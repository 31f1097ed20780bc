/*
 * Collects ten business-object dependencies into one object, so callers hold a single IFacade
 * instead of ten references. Spring fills each @Autowired field by reflection after construction,
 * which only happens when a Spring container creates this class as a bean; the fields need no
 * setter for that. Each getter hands back the shared instance held in its field, and each setter
 * replaces it. The class keeps no other state and calls nothing itself, so the only order it needs
 * is that the fields are wired before the first getter is used.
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

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Package-private: code outside this package cannot name the class and must work through IFacade,
 * which exposes only the getters.
 */
class FacadeImpl implements IFacade{
	@Autowired
	private BaseSo baseSo;
	@Autowired
	private GiftCenterBo giftCenterBo;
	@Autowired
	private IndexPageBo indexPageBo;
	@Autowired
	private XLGiftCenterBo xlGiftCenterBo;
	@Autowired
	private PackageWebGameGiftKeyApplyBo packageWebGameGiftKeyApplyBo;
	@Autowired
	private PackageMobileGameGiftKeyApplyBo packageMobileGameGiftKeyApplyBo;
	@Autowired
	private BookingBo bookingBo;
	@Autowired
	private PackageWebGameServerOpenBo packageWebGameServerOpenBo;
	@Autowired
	private PackageWebGameServerTestBo packageWebGameServerTestBo;
	@Autowired
	private PackageMobileGameTestBo packageMobileGameTestBo;
	/**
	 * Getters return the field unchanged, so a caller gets null for any dependency that was
	 * neither injected nor set.
	 */
	public BaseSo getBaseSo() {
		return baseSo;
	}
	/**
	 * Setters let the object be wired without a container, as in a unit test; because IFacade does
	 * not declare them, callers that hold the interface cannot reach them.
	 */
	public void setBaseSo(BaseSo baseSo) {
		this.baseSo = baseSo;
	}
	public GiftCenterBo getGiftCenterBo() {
		return giftCenterBo;
	}
	public void setGiftCenterBo(GiftCenterBo giftCenterBo) {
		this.giftCenterBo = giftCenterBo;
	}
	public IndexPageBo getIndexPageBo() {
		return indexPageBo;
	}
	public void setIndexPageBo(IndexPageBo indexPageBo) {
		this.indexPageBo = indexPageBo;
	}
	public XLGiftCenterBo getXlGiftCenterBo() {
		return xlGiftCenterBo;
	}
	public void setXlGiftCenterBo(XLGiftCenterBo xlGiftCenterBo) {
		this.xlGiftCenterBo = xlGiftCenterBo;
	}
	public PackageWebGameGiftKeyApplyBo getPackageWebGameGiftKeyApplyBo() {
		return packageWebGameGiftKeyApplyBo;
	}
	public void setPackageWebGameGiftKeyApplyBo(
			PackageWebGameGiftKeyApplyBo packageWebGameGiftKeyApplyBo) {
		this.packageWebGameGiftKeyApplyBo = packageWebGameGiftKeyApplyBo;
	}
	public PackageMobileGameGiftKeyApplyBo getPackageMobileGameGiftKeyApplyBo() {
		return packageMobileGameGiftKeyApplyBo;
	}
	public void setPackageMobileGameGiftKeyApplyBo(
			PackageMobileGameGiftKeyApplyBo packageMobileGameGiftKeyApplyBo) {
		this.packageMobileGameGiftKeyApplyBo = packageMobileGameGiftKeyApplyBo;
	}
	public BookingBo getBookingBo() {
		return bookingBo;
	}
	public void setBookingBo(BookingBo bookingBo) {
		this.bookingBo = bookingBo;
	}
	public PackageWebGameServerOpenBo getPackageWebGameServerOpenBo() {
		return packageWebGameServerOpenBo;
	}
	public void setPackageWebGameServerOpenBo(
			PackageWebGameServerOpenBo packageWebGameServerOpenBo) {
		this.packageWebGameServerOpenBo = packageWebGameServerOpenBo;
	}
	public PackageWebGameServerTestBo getPackageWebGameServerTestBo() {
		return packageWebGameServerTestBo;
	}
	public void setPackageWebGameServerTestBo(
			PackageWebGameServerTestBo packageWebGameServerTestBo) {
		this.packageWebGameServerTestBo = packageWebGameServerTestBo;
	}
	public PackageMobileGameTestBo getPackageMobileGameTestBo() {
		return packageMobileGameTestBo;
	}
	public void setPackageMobileGameTestBo(
			PackageMobileGameTestBo packageMobileGameTestBo) {
		this.packageMobileGameTestBo = packageMobileGameTestBo;
	}

	
}
