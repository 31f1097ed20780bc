/*
 * Marks gauss-dialect AST nodes, which must accept a GaussASTVisitor through their own accept0
 * overload.
 */
package com.alibaba.druid.sql.dialect.gauss.ast;

import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;

public interface GaussSQLObject extends SQLObject {

    void accept0(GaussASTVisitor visitor);


}
