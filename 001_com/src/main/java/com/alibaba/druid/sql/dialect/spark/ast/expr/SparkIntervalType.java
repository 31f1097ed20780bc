/*
 * Units an interval expression can carry, from YEAR down to MICROSECOND.
 */
package com.alibaba.druid.sql.dialect.spark.ast.expr;

public enum SparkIntervalType {
    YEAR,
    MONTH,
    WEEK,
    DAY,
    HOUR,
    MINUTE,
    SECOND,
    MILLSECOND,
    MICROSECOND
}
