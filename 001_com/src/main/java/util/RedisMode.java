/*
 * Three Redis usage modes: none, read-only and refresh, each holding its lowercase code.
 */
package util;

/**
 * redisMode设置
 *
 *
 */
public enum RedisMode {

    None("none"),//不使用
    Read("read"),//只读模式
    Refresh("refresh");//刷新模式

    public final String name;

    RedisMode(String code) {
        this.name = code;
    }
}
