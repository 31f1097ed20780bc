package com.cyvolio.niux.data.vipgame.vo.business;

/**
 * 商务对象（IncomeBo 的参数或返回类型）
 */
public class Income {

}
