package com.cyvolio.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期时间工具
 */
public class DatetimeUtil {

	/**
	 * Local time as yyyy-MM-dd HH:mm:ss text.
	 */
	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
