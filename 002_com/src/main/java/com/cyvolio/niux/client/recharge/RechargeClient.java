package com.cyvolio.niux.client.recharge;

import com.cyvolio.niux.client.util.URLUtil;

public class RechargeClient {
	
	
	public static int queryRechargeMoney(String userId, String actNo, String gameId, String serverId,
			String beginDate, String endDate, String giftFlag) {
		StringBuilder sb = new StringBuilder(
				"http://paysvr.example:8090/gamepaycenter/recharge?action=querygiftordertotalmoney");
		sb.append("&uid=").append(userId);
		sb.append("&actno=").append(actNo);
		sb.append("&gameid=").append(gameId);
		sb.append("&severid=").append(serverId);
		sb.append("&giftflag=").append(giftFlag);
		sb.append("&begintime=").append(beginDate);
		sb.append("&endtime=").append(endDate);
		String resp = URLUtil.get(sb.toString());
		if(!resp.contains("\"code\":\"0\"")){
			throw new RuntimeException("查询userid["+userId+"]充值记录出现异常"+resp);
		}
		// take the quoted text following "value":" in the response
		resp=resp.substring(resp.indexOf("\"value\":\"")+9);
		resp=resp.substring(0,resp.indexOf("\""));
		int money=Double.valueOf(resp).intValue();
		return money<=0?0:money;
	}
	
	
}
