package com.cyvolio.server.register.proxy;

/**
 * Result type of IGameUserProxy; that client has no implementation here, so nothing fills it.
 */
public class XLUsrInfo {
}
