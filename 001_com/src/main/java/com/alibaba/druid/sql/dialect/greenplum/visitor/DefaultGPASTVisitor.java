package com.alibaba.druid.sql.dialect.greenplum.visitor;

import com.alibaba.druid.sql.visitor.SQLASTVisitorAdapter;

/**
 * Base of the Greenplum parse visitors: every node is walked, and nothing is done on the way.
 */
public class DefaultGPASTVisitor extends SQLASTVisitorAdapter implements GPASTVisitor {
}
