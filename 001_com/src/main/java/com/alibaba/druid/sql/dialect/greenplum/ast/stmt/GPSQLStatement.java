package com.alibaba.druid.sql.dialect.greenplum.ast.stmt;

import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;

/**
 * A statement of the Greenplum dialect: it hands itself to a Greenplum visitor.
 */
public interface GPSQLStatement extends SQLStatement {

    void accept0(GPASTVisitor visitor);
}
