/*
 * Keeps process-wide static state for two gateways. For each one it holds a list of per-user
 * original-text settings and a single global original-text switch.
 */
package com.calrovo.engine.gateway.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * Each field is static and non-final, so one shared copy exists per class loader, and any caller
 * may reassign it.
 */
public class CacheFromEncryptionGateway {
	/**
	 * App脱敏Gateway相关缓存
	 */
	public static List<UserOriginalVO> appUserOriginalInfos = new ArrayList<>();
	public static Integer appUserGlobalOriginalConfig = 1;//App脱敏Gateway，全局原文配置默认开启
	/**
	 * 全局原文解密相关缓存
	 */
	public static List<UserOriginalVO> gatewayUserOriginalInfos = new ArrayList<>();//原文解密Gateway
	public static Integer gatewayUserGlobalOriginalConfig = 0;//原文解密Gateway，全局原文配置默认关闭
}
