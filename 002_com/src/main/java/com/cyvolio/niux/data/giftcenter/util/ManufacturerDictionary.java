/*
 * Holds two fixed code-to-label tables for game test types, filled once in the static initializer
 * when the class loads: web game codes "1" to "12" and mobile game codes "1" to "6".
 */
package com.cyvolio.niux.data.giftcenter.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏服务器测试类型数据字典
 *
 */
public class ManufacturerDictionary {
	//页游测试类型
	private static Map<String,String> webGameTestType=new HashMap<String,String>();
	//手游测试类型
	private static Map<String,String> mobileGameTestType=new HashMap<String,String>();


	static{
		//页游测试类型
		webGameTestType.put("1", "技术测试");
		webGameTestType.put("2", "封测");
		webGameTestType.put("3", "二次封测");
		webGameTestType.put("4", "三次封测");
		webGameTestType.put("5", "压力测试");
		webGameTestType.put("6", "内测");
		webGameTestType.put("7", "删档内测");
		webGameTestType.put("8", "留档内测");
		webGameTestType.put("9", "留档封测");
		webGameTestType.put("10", "二次内测");
		webGameTestType.put("11", "三次内测");
		webGameTestType.put("12", "公测");
		
		
		//手游测试类型
		mobileGameTestType.put("1", "公测");
		mobileGameTestType.put("2", "删档内测");
		mobileGameTestType.put("3", "留档内测");
		mobileGameTestType.put("4", "删档封测");
		mobileGameTestType.put("5", "留档封测");
		mobileGameTestType.put("6", "技术测试");
	}
	
	/**
	 * Keys are Strings, so a lookup needs "3", not the integer 3; an unknown code gives null from
	 * get.
	 */
	public static Map<String,String> getMobileGameTestType(){
		return mobileGameTestType;
	}

	/**
	 * Code "1" carries a different label here than in the mobile map, so a code only has meaning
	 * together with the map for its game kind.
	 */
	public static Map<String,String> getWebGameTestType(){
		return webGameTestType;
	}

}
