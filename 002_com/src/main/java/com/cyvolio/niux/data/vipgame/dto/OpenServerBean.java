package com.cyvolio.niux.data.vipgame.dto;

/**
 * 开服日历项（OpenServerDao 的返回类型）
 */
public class OpenServerBean {

}
