/*
 * Comparison operators a Column can apply when its field is used as a query condition.
 */
package com.syriza.common.dao.enums;

public enum Operator {
	EQ,
	NE,
	GT,
	GE,
	LT,
	LE,
	//模糊查询
	LIKE,
	LLIKE,
	RLIKE;
}
