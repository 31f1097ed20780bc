package com.cyvolio.niux.data.giftcenter.bo;

/**
 * No member of it is called anywhere yet; IFacade hands it out.
 */
public interface PackageMobileGameTestBo {

}
