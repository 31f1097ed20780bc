/*
 * Holds the LogConfig passed at construction; send and the static sendLog both have empty bodies
 * and return at once.
 */
package com.calrovo.masking.log.access;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import util.log.LogConfig;

public class LogSender
{
    private LogConfig config;

    /**
     * 构造日志发送器
     *
     * @param config 配置信息
     */
    public LogSender(LogConfig config) {
        this.config = config;
    }

    public void send(AccessLog info) throws IOException, TimeoutException {
    }

    /**
     * 发送日志记录
     * @param log 日志记录对象
     */
    public static void sendLog(AccessLog log)
    {
    }
}
