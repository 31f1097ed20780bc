package com.cyvolio.server.usercentre.vo;

/**
 * Result type of IGameUserProxy; that client has no implementation here, so nothing fills it.
 */
public class SimpleUserInfo {
}
