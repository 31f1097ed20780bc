package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;

/**
 * A statement of the Gauss dialect: it hands itself to a Gauss visitor.
 */
public interface GaussSQLStatement extends SQLStatement {

    void accept0(GaussASTVisitor visitor);
}
