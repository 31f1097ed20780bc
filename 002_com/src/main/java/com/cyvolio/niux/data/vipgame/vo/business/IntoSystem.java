package com.cyvolio.niux.data.vipgame.vo.business;

/**
 * 入账比例设置，即 AgentIntoSystem（IntoSystemBo 用此名）
 */
public class IntoSystem extends AgentIntoSystem {

}
