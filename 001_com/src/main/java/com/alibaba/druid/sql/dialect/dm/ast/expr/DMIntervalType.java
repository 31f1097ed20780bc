/*
 * Lists the six interval units, from YEAR down to SECOND.
 */
package com.alibaba.druid.sql.dialect.dm.ast.expr;

public enum DMIntervalType {
    YEAR, MONTH, DAY, HOUR, MINUTE, SECOND
}
