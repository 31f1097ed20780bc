package com.cyvolio.niux.data.giftcenter.bo;

import org.springframework.stereotype.Component;

/**
 * The bean FacadeImpl wires for PackageWebGameServerTestBo, which declares no member yet.
 */
@Component
public class PackageWebGameServerTestBoImpl implements PackageWebGameServerTestBo {

}
