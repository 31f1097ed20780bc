/*
 * Marker type for DM statements that are also DDL, combining SQLDDLStatement with DmStatement.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLDDLStatement;

public interface DmDDLStatement extends SQLDDLStatement, DmStatement {
}
