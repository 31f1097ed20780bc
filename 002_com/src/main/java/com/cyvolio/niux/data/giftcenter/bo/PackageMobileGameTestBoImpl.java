package com.cyvolio.niux.data.giftcenter.bo;

import org.springframework.stereotype.Component;

/**
 * The bean FacadeImpl wires for PackageMobileGameTestBo, which declares no member yet.
 */
@Component
public class PackageMobileGameTestBoImpl implements PackageMobileGameTestBo {

}
