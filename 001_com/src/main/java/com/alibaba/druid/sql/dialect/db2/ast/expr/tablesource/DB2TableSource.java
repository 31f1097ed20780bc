/*
 * Sets the calls that the DB2 table source nodes share: the only flag, a table alias, and column
 * alias names.
 */
package com.alibaba.druid.sql.dialect.db2.ast.expr.tablesource;

import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLTableSource;

public interface DB2TableSource extends SQLTableSource {

    void setOnly(boolean only);

    boolean isOnly();

    void setAlias(String alias);

    void addColumnAlias(SQLName name);

}
