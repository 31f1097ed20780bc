package com.alibaba.druid.sql.dialect.gauss.visitor;

import com.alibaba.druid.sql.visitor.SQLASTVisitorAdapter;

/**
 * Base of the Gauss parse visitors: every node is walked, and nothing is done on the way.
 */
public class DefaultGaussASTVisitor extends SQLASTVisitorAdapter implements GaussASTVisitor {
}
