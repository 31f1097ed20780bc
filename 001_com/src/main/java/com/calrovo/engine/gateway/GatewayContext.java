package com.calrovo.engine.gateway;

import com.calrovo.engine.gateway.cache.CacheFromEncryptionGateway;
import com.calrovo.engine.gateway.cache.UserOriginalVO;

import java.util.List;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * What the encryption gateway's settings allow the current user. The current user is the app user
 * the user filter put in the session of the request being served (focusWays_username); outside a
 * request there is none.
 */
public class GatewayContext {

	/**
	 * Masking and decryption of values read run while the app masking gateway's switch is on (the
	 * default).
	 */
	public static boolean isPluginEnabled() {
		return Integer.valueOf(1).equals(CacheFromEncryptionGateway.appUserGlobalOriginalConfig);
	}

	/**
	 * Plain text is shown to all while the decryption gateway's switch is on, else to the users it
	 * marks isOriginal.
	 */
	public static boolean isCurrentUserCanSeeDecInfo() {
		if (Integer.valueOf(1).equals(CacheFromEncryptionGateway.gatewayUserGlobalOriginalConfig)) {
			return true;
		}
		UserOriginalVO user = find(CacheFromEncryptionGateway.gatewayUserOriginalInfos);
		return user != null && "1".equals(user.getIsOriginal());
	}

	/**
	 * Values are masked unless the app masking gateway marks the user isOriginal and not ismask.
	 */
	public static boolean isCurrentUserNeedMask() {
		UserOriginalVO user = find(CacheFromEncryptionGateway.appUserOriginalInfos);
		return user == null || !"1".equals(user.getIsOriginal()) || "1".equals(user.getIsmask());
	}

	private static UserOriginalVO find(List<UserOriginalVO> users) {
		RequestAttributes request = RequestContextHolder.getRequestAttributes();
		Object name = request == null ? null : request.getAttribute("focusWays_username", RequestAttributes.SCOPE_SESSION);
		for (UserOriginalVO user : users) {
			if (name != null && name.equals(user.getUsername())) {
				return user;
			}
		}
		return null;
	}
}
