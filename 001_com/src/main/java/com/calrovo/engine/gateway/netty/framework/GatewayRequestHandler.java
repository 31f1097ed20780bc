/*
 * Sends a full HTTP request to one gateway manager update by exact URI match, passing the body
 * decoded as UTF-8. The rule-refresh URI ignores the body.
 */
package com.calrovo.engine.gateway.netty.framework;

import com.calrovo.engine.gateway.EncryptionGatewayManager;
import com.calrovo.masking.tools.EngineUtil;

import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.util.CharsetUtil;

public class GatewayRequestHandler {
	static final String REQUEST_PREFIX = "/encryptionGatewayController";
	public static void switchHanderMethod(FullHttpRequest req) {
		 String uri = req.uri();
		 String content = req.content().toString(CharsetUtil.UTF_8);
		 // equals compares the whole raw URI, so a query string or trailing slash matches no
		 // branch and the request does nothing.
		 if (("/encryptionGatewayController/receiveAppUserOriginalInfos").equals(uri)) {
			 EncryptionGatewayManager.receiveAppUserOriginalInfos(content);
		 } else if (("/encryptionGatewayController/receiveGatewayUserOriginalInfos").equals(uri)) {
			 EncryptionGatewayManager.receiveGatewayUserOriginalInfos(content);
		 } else if (("/encryptionGatewayController/receiveAppUserGlobalOriginalConfig").equals(uri)) {
			 EncryptionGatewayManager.receiveGlobalOriginalConfig(content);
		 } else if (("/encryptionGatewayController/notifyEngineAndMaskingInfoUri").equals(uri)) {
			//刷新规则
			EngineUtil.initRule();
		 }
	}
}
