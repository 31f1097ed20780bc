/*
 * Marker type for DM expressions: an SQLExpr that also accepts DmASTVisitor.
 */
package com.alibaba.druid.sql.dialect.dm.ast.expr;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.dialect.dm.ast.DMSQLObject;

public interface DMExpr extends SQLExpr, DMSQLObject {
}
