/*
 * A JDBC Clob wrapper that can return the Clob it wraps.
 */
package com.alibaba.druid.proxy.jdbc;

import java.sql.Clob;

public interface ClobProxy extends Clob {
    Clob getRawClob();
}
