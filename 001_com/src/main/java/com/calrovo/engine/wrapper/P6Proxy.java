/*
 * Lets a wrapping object hand back the object it wraps.
 */
package com.calrovo.engine.wrapper;

/**
 * 代理接口,返回被代理的底层对象.
 */
public interface P6Proxy
{
    Object unwrapP6SpyProxy();
}
