package com.alibaba.druid.sql.dialect.postgresql.visitor;

/**
 * Base of the PostgreSQL parse visitors: every node is walked, and nothing is done on the way.
 */
public class DefaultPGASTVisitor extends PGASTVisitorAdapter {
}
