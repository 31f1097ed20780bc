/*
 * Contract shared by the Greenplum FROM items: each one carries an ONLY flag, a table alias and
 * appendable column aliases.
 */
package com.alibaba.druid.sql.dialect.greenplum.ast.expr.tablesource;

import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLTableSource;

/**
 * 具有only属性和 加别名属性 添加列别名的表
 */
public interface GPTableSource extends SQLTableSource {
    void setOnly(boolean only);

    boolean isOnly();

    void setAlias(String alias);

    void addColumnAlias(SQLName name);
}
