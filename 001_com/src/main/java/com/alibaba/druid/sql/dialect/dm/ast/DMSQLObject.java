/*
 * Marks DM dialect AST nodes that accept a DmASTVisitor through accept0.
 */
package com.alibaba.druid.sql.dialect.dm.ast;

import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

public interface DMSQLObject extends SQLObject {
    void accept0(DmASTVisitor visitor);
}
