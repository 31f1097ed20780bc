/*
 * Runtime field annotation mapping a field to a column and setting its role as a query condition:
 * by default not a condition, compared with EQ, and skipped when empty.
 */
package com.syriza.common.dao.annotation;

import com.syriza.common.dao.enums.Operator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 
 * 功能：标注字段对应的列及其作为查询条件时的规则
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column  {

	String columnName() default "";//列的名称
	
	/**
	 * 是否作为查询条件，默认为不作为查询条件
	 * @return	boolean
	 */
	boolean isWhereColumn() default false;
	
	//操作符类型，默认为等于
	Operator operator() default Operator.EQ;
	
	//当为true的时候,空值将生成到prepareSql参与查询;默认会自动屏蔽空值
	boolean emptyQuery() default false;
}
