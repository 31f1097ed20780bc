package com.alibaba.druid.sql.dialect.db2.ast.stmt;

import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.db2.ast.DB2SQLObject;

/**
 * A statement of the project's DB2 dialect.
 */
public interface DB2SQLStatement extends SQLStatement, DB2SQLObject {
}
