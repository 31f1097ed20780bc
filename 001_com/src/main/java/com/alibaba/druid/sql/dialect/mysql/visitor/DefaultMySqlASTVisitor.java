package com.alibaba.druid.sql.dialect.mysql.visitor;

/**
 * The project's name for Druid's MySqlASTVisitorAdapter: every visit goes on into the children.
 */
public class DefaultMySqlASTVisitor extends MySqlASTVisitorAdapter {
}
