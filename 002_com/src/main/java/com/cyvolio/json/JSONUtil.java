/*
 * Serializes any object to a JSON string with fastjson's default settings.
 */
package com.cyvolio.json;

import com.alibaba.fastjson.JSON;

public class JSONUtil {

	public static String fromObject(Object obj) {
		return JSON.toJSONString(obj);
	}
}
