/*
 * Supplies Logback a property holding the local sample IP from HttpUtil.
 */
package com.cyvolio.logback.property;

import ch.qos.logback.core.PropertyDefinerBase;

import com.cyvolio.util.HttpUtil;

public class LocalSampleIp extends PropertyDefinerBase {

	@Override
	public String getPropertyValue() {
		return HttpUtil.getLocalSampleIP();
	}

}
