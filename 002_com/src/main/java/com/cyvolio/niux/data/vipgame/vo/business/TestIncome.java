package com.cyvolio.niux.data.vipgame.vo.business;

/**
 * 测试收入，即 AgentTestIncome（TestIncomeBo 用此名）
 */
public class TestIncome extends AgentTestIncome {

}
