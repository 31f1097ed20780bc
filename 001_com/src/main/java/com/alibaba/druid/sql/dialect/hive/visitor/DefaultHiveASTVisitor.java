package com.alibaba.druid.sql.dialect.hive.visitor;

/**
 * The project's name for Druid's HiveASTVisitorAdapter: every visit goes on into the children.
 */
public class DefaultHiveASTVisitor extends HiveASTVisitorAdapter {
}
