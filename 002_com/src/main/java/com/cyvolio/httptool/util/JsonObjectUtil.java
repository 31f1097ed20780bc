/*
 * Small fastjson helpers that build the {"rtn","data"} response object and a map from alternating
 * keys and values.
 */
package com.cyvolio.httptool.util;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class JsonObjectUtil {

	/**
	 * {"rtn":rtn,"data":data}
	 */
	public static JSONObject getRtnAndDataJsonObject(int rtn, Object data) {
		// true asks fastjson for an ordered map, so rtn is serialized before data.
		JSONObject json = new JSONObject(true);
		json.put("rtn", rtn);
		json.put("data", data);
		return json;
	}

	/**
	 * 由 key1, value1, key2, value2... 依次构造 Map
	 */
	public static Map<String, Object> buildMap(Object... keyValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		// i + 1 < length drops a trailing key without a value: ("a",1,"b") gives {a=1}.
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			// String.valueOf turns a null key into "null"; a repeated key keeps its first position
			// but takes the last value.
			map.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
		}
		return map;
	}
}
