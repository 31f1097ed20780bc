/*
 * Keeps per-hour counters and summed times in memcached, keyed by a stat type, the current day and
 * hour, and caller-supplied items. statRunCount and statRunTime each build a key with getStatKey,
 * read the stored string and write back the incremented or summed value, and statCountAndTime
 * calls both for one event. Values are stored as decimal strings, so a stored value that is not
 * numeric makes the parse throw NumberFormatException.
 */
package com.cyvolio.channel.util;

import com.cyvolio.memcached.client.test.MemcachedFactory;
import com.cyvolio.memcached.cached.client.MemCachedClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 对接口交易计数,计时
 * */
public class StatClient {
	/**
	 * Shared formatter, used only inside getStatKey, which is reached only through the
	 * class-synchronized stat methods.
	 */
	private static SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
	
	private static final Log logger = LogFactory.getLog(StatClient.class);
	private static MemCachedClient client=MemcachedFactory.getClientInstance();
	/**
	 * Joins type, day and hour, then each item, with dashes; the hour is not zero-padded, so type
	 * C with items A and B at 9 o'clock gives C-<yyyyMMdd>-9-A-B.
	 */
	private static String getStatKey(String statType,String ...keyItems){
		StringBuffer keysb=new StringBuffer();
		keysb.append(statType).append("-");
		Date date=new Date();
		String now=sdf.format(date);
	    Calendar c = Calendar.getInstance();   
	    int hour=c.get(Calendar.HOUR_OF_DAY);
		keysb.append(now).append("-").append(hour);
		for (String str:keyItems){
			keysb.append("-").append(str);
		}
		logger.info(" StatKey is :"+keysb.toString());
		return keysb.toString();
	}
	
	public static void main(String[] args) {
		StatClient.statRunTime(1, "TEST","TEST","00");
		System.out.println(client.get("T-20090422-20-TEST-TEST-00"));
	}
	/**
	 * 计数,产生key,并且key对应值自加1
	 * @param keyItems String
	 * */
	public static synchronized void statRunCount(String... keyItems) {
		String countKey=getStatKey("C", keyItems);
		String countsize = "";
		countsize=(String) client.get(countKey);
		if (countsize == null || "".equals(countsize)) {
			client.set(countKey, "1");
		} else {
			// 计数
			int count = Integer.parseInt(countsize);
			count++;
			String value = count + "";
			client.set(countKey, value);
		}
	}

	/**
	 * 计时,累加耗时
	 * */
	public static synchronized void statRunTime(long tradeTime,String...keyItems) {
		String timeKey=getStatKey("T", keyItems);
		String timesum=(String) client.get(timeKey);
		if (timesum == null) {
			//第一次进来.
			client.set(timeKey, String.valueOf(tradeTime));
		} else {
			// 加上本次的时间
			String time = Long.parseLong(timesum) + tradeTime + "";
			client.set(timeKey, time);
		}
	}
	
	/**
	 * 计数且计时
	 * @param parameters long tradeTime,String ...keyItems
	 * */
	public static void statCountAndTime(long tradeTime,String ...keyItems ){
		statRunTime(tradeTime,keyItems);
		statRunCount(keyItems);
	}
}
