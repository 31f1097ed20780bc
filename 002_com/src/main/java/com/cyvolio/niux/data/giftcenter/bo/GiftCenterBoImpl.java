package com.cyvolio.niux.data.giftcenter.bo;

import org.springframework.stereotype.Component;

/**
 * The bean FacadeImpl wires for GiftCenterBo, which declares no member yet.
 */
@Component
public class GiftCenterBoImpl implements GiftCenterBo {

}
