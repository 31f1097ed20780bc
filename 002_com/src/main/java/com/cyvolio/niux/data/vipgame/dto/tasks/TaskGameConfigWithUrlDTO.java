package com.cyvolio.niux.data.vipgame.dto.tasks;

/**
 * 任务游戏配置（含游戏图片地址）
 */
public class TaskGameConfigWithUrlDTO extends TaskGameConfigDTO {
}
