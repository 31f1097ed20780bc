package com.cyvolio.niux.data.giftcenter.bo;

import org.springframework.stereotype.Component;

/**
 * The bean FacadeImpl wires for PackageMobileGameGiftKeyApplyBo, which declares no member yet.
 */
@Component
public class PackageMobileGameGiftKeyApplyBoImpl implements PackageMobileGameGiftKeyApplyBo {

}
