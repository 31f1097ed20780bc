package com.cyvolio.spring;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段取 /config.properties 中 "类名.字段名" 的值(见 ConfigProcessor), 未配置则保留初值
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Config {

	/**
	 * 运行中可重新设置的配置项
	 */
	boolean resetable() default false;
}
