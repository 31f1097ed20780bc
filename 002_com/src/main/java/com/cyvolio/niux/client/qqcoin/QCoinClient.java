/*
 * Sends a signed GET request to a Q-coin release endpoint and returns the raw response text.
 * releaseQQCoin puts its five inputs and a fixed JSON response type into a map, then adds an MD5
 * signature. It appends the map to the base URL, logs it and sends it.
 */
package com.cyvolio.niux.client.qqcoin;

import com.cyvolio.channel.util.Md5Encrypt;
import com.cyvolio.niux.client.util.HttpClientUtil;
import com.cyvolio.niux.client.util.SignUtil;
import com.cyvolio.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;

public class QCoinClient {
	
	private static Logger logger = Log.getLogger(QCoinClient.class);
	
	private static final String BASEURL="http://qcoin.example/qcoins/pay.do?";
	private static final String privateKey="YOUR_PRIVATE_KEY";
	
	/**
	 * 
	 * @param niuxactno 牛席活动num
	 * @param BuyAmount 玩家点数
	 * @param TargetAccount qb_QQ
	 * @param getusername 玩家qq
	 * @param userid 玩家迅雷uid
	 */
	public static String releaseQQCoin(String niuxactno,int BuyAmount,String TargetAccount,String getusername,String userid){
		String url=BASEURL;
		Map<String,String> param= new HashMap();
		param.put("niuxactno", niuxactno);
		param.put("BuyAmount", String.valueOf(BuyAmount));
		param.put("TargetAccount", TargetAccount);
		param.put("userid", userid);
		param.put("getusername",getusername);
		param.put("resptype", "json");
		// The signed string joins the values with no separators, in a fixed order unlike the
		// map's, with the private key last. The key is never sent as a parameter.
		String psRaw=getusername+userid+TargetAccount+BuyAmount+niuxactno+privateKey;
		String sign=Md5Encrypt.md5(psRaw);
        param.put("sign", sign);
		url+=SignUtil.getSignatureContent(param);
		logger.info("{} release Qcoin request url: {}", userid, url);
        String resp = HttpClientUtil.get(url );
        logger.info("{} release Qcoin response result: {}", userid, resp);
		return resp;
	}
	
}
