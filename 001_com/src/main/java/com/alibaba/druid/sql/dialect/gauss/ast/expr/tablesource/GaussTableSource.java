/*
 * Declares what Gauss table sources share: the ONLY flag, setting an alias and adding column
 * aliases by name.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource;

import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLTableSource;

public interface GaussTableSource extends SQLTableSource {

    void setOnly(boolean only);
    boolean isOnly();

    void setAlias(String alias);

    void addColumnAlias(SQLName name);

}
