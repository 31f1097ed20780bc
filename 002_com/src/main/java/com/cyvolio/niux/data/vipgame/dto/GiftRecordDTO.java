package com.cyvolio.niux.data.vipgame.dto;

/**
 * 礼品记录（GiftRecordBo 的返回类型）
 */
public class GiftRecordDTO {

}
