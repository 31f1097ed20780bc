/*
 * Marker type for DM expressions: an SQLExpr that also accepts DmASTVisitor.
 */
package com.alibaba.druid.sql.dialect.dm.ast;

import com.alibaba.druid.sql.ast.SQLExpr;

public interface DmExpr extends SQLExpr, DMSQLObject {
}
