package com.alibaba.druid.sql.dialect.spark.visitor;

import com.alibaba.druid.sql.visitor.SQLASTVisitorAdapter;

/**
 * The adapter of SparkVisitor: every visit goes on into the children.
 */
public class DefaultSparkVisitor extends SQLASTVisitorAdapter implements SparkVisitor {
}
