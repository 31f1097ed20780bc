package com.alibaba.druid.sql.dialect.sqlserver.visitor;

/**
 * Druid's SQLServerASTVisitorAdapter under the name the SQL Server visitors extend: every visit
 * goes on into the children.
 */
public class DefaultSQLServerASTVisitor extends SQLServerASTVisitorAdapter {
}
