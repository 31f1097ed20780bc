package com.alibaba.druid.sql.dialect.db2.visitor;

import com.alibaba.druid.sql.visitor.SQLASTVisitorAdapter;

/**
 * Base of the DB2 parse visitors: every node is walked, a DB2 node that stands for a Druid one as
 * that one, and nothing is done on the way.
 */
public class DefaultDB2ASTVisitor extends SQLASTVisitorAdapter implements DB2ASTVisitor {
}
