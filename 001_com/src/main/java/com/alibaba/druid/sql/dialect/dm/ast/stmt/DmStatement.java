package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.dm.ast.DMSQLObject;

/**
 * A statement of the DM dialect: a DM visitor gets it through accept0(DmASTVisitor).
 */
public interface DmStatement extends SQLStatement, DMSQLObject {
}
