package com.cyvolio.niux.data.vipgame.vo.gift;

/**
 * 礼品相关对象（GiftBo、UseGiftPackageBo 的参数或返回类型）
 */
public class Gift {

}
