/*
 * Unchecked exception that carries a ready {"rtn","data"} JSONObject for the response.
 */
package com.cyvolio.httptool.util;

import com.alibaba.fastjson.JSONObject;

/**
 * 以 {"rtn":rtn,"data":data} 作为响应的错误
 */
public class RtnError extends RuntimeException {

	private final JSONObject json;

	public RtnError(int rtn, Object data) {
		// The message is data as text, so a null data gives "null".
		super(String.valueOf(data));
		this.json = JsonObjectUtil.getRtnAndDataJsonObject(rtn, data);
	}

	public JSONObject getJson() {
		return json;
	}
}
