package com.cyvolio.niux.data.giftcenter.bo;

/**
 * The gift center's name for com.cyvolio.niux.data.vipgame.bo.BaseSo.
 */
public class BaseSo extends com.cyvolio.niux.data.vipgame.bo.BaseSo {

}
