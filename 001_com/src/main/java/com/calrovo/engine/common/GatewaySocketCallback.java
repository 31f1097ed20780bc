/*
 * Receives the outcome of a gateway POST: success data, failure, or cleanup.
 */
package com.calrovo.engine.common;

/**
 * 定义网关请求的结果回调
 */
public interface GatewaySocketCallback {
    void isSucc(String result);
    void isFail();
    void clean();
}
