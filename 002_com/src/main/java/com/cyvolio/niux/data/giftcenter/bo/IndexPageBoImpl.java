package com.cyvolio.niux.data.giftcenter.bo;

import org.springframework.stereotype.Component;

/**
 * The bean FacadeImpl wires for IndexPageBo, which declares no member yet.
 */
@Component
public class IndexPageBoImpl implements IndexPageBo {

}
