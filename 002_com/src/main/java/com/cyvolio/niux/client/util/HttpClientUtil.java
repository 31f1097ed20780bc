package com.cyvolio.niux.client.util;

/**
 * 与 URLUtil 相同: get(url) 返回响应体
 */
public class HttpClientUtil extends URLUtil {
}
