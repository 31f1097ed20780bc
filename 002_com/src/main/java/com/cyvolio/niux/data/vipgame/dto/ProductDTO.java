package com.cyvolio.niux.data.vipgame.dto;

/**
 * 礼品产品，即 BonusProductDTO（GiftRecordBo 用此名）
 */
public class ProductDTO extends BonusProductDTO {

}
