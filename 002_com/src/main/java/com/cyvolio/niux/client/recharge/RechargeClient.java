/*
 * Asks a pay service for a user's total gift-order recharge in a date range and returns it as a
 * non-negative whole number. The reply is read by string search, not parsed as JSON.
 */
package com.cyvolio.niux.client.recharge;

import com.cyvolio.niux.client.util.URLUtil;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class RechargeClient {
	
	
	public static int queryRechargeMoney(String userId, String actNo, String gameId, String serverId,
			String beginDate, String endDate, String giftFlag) {
		StringBuilder sb = new StringBuilder(
				"http://paysvr.example:8090/gamepaycenter/recharge?action=querygiftordertotalmoney");
		sb.append("&uid=").append(encode(userId));
		sb.append("&actno=").append(encode(actNo));
		sb.append("&gameid=").append(encode(gameId));
		sb.append("&severid=").append(encode(serverId));
		sb.append("&giftflag=").append(encode(giftFlag));
		sb.append("&begintime=").append(encode(beginDate));
		sb.append("&endtime=").append(encode(endDate));
		String resp = URLUtil.get(sb.toString());
		// Any reply without a string code of "0" is a failure and is thrown with the raw reply.
		if(!resp.contains("\"code\":\"0\"")){
			throw new RuntimeException("查询userid["+userId+"]充值记录出现异常"+resp);
		}
		// take the quoted text following "value":" in the response
		resp=resp.substring(resp.indexOf("\"value\":\"")+9);
		resp=resp.substring(0,resp.indexOf("\""));
		// The value is parsed as a double and truncated, so "12.9" gives 12, and "-3" returns 0.
		int money=Double.valueOf(resp).intValue();
		return money<=0?0:money;
	}

	// 值经 URL 编码(UTF-8)
	private static String encode(String value) {
		// String.valueOf turns null into the text "null" before encoding.
		return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
	}
	
	
}
