package com.cyvolio.niux.data.vipgame.dto.tasks;

/**
 * 任务游戏配置（TaskGameConfigDao 的返回类型）
 */
public class TaskGameConfigDTO {

}
