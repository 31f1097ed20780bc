/*
 * Abstract parent for BO classes, giving subclasses a current-time string in yyyy-MM-dd HH:mm:ss
 * and empty-string checks delegated to StringTools.
 */
package com.cyvolio.common.bo;

import com.cyvolio.common.util.StringTools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 所有BO实现类的父类
 */
public abstract class BaseBo {
	private static final DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	protected Log logger = LogFactory.getLog(BaseBo.class);
	
	/**
	 * Synchronized because every caller shares the one static SimpleDateFormat, which keeps
	 * mutable state while formatting.
	 */
	protected static synchronized String now(){
		return df.format(new Date());
	}
	
	protected boolean isEmpty(String str)
	{
		return StringTools.isEmpty(str);
	}

	protected boolean isNotEmpty(String str)
	{
		return !isEmpty(str);
	}
}
