package com.cyvolio.niux.data.vipgame.vo.moyu;

/**
 * Moyu 活动对象（Moyu*Bo 的参数或返回类型）
 */
public class MoyuJiFen {

}
