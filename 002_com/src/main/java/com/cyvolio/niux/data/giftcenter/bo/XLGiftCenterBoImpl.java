package com.cyvolio.niux.data.giftcenter.bo;

import org.springframework.stereotype.Component;

/**
 * The bean FacadeImpl wires for XLGiftCenterBo, which declares no member yet.
 */
@Component
public class XLGiftCenterBoImpl implements XLGiftCenterBo {

}
