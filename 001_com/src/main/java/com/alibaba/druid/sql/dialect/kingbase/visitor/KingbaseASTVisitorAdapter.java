package com.alibaba.druid.sql.dialect.kingbase.visitor;

import com.alibaba.druid.sql.dialect.postgresql.visitor.PGASTVisitorAdapter;

/**
 * Walks every node, Kingbase ones included, and does nothing on the way.
 */
public class KingbaseASTVisitorAdapter extends PGASTVisitorAdapter implements KingbaseASTVisitor {
}
