/*
 * Runtime class annotation naming a table and its primary key field; pkFieldName has no default so
 * each use must set it, and pkFieldAssign defaults to true.
 */
package com.syriza.common.dao.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能：填写tableName,pkFieldName;若表中没有主键，pkFieldName可以为空
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
	String tableName() default "";

	String pkFieldName(); // 如没有主键可以为空

	boolean pkFieldAssign() default true;// 主键是否需要赋值.默认为需要赋值.mysql配置的自增的话就是false;
}
