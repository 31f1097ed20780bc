package com.alibaba.druid.sql.dialect.db2.ast;

import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;

/**
 * DB2 nodes of the project: they show themselves to a DB2 visitor through accept0.
 */
public interface DB2SQLObject extends SQLObject {

    void accept0(DB2ASTVisitor visitor);
}
