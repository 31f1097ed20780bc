package com.alibaba.druid.sql.dialect.oracle.visitor;

/**
 * Druid's OracleASTVisitorAdapter under the name the Oracle visitors extend: every visit goes on
 * into the children.
 */
public class DefaultOracleASTVisitor extends OracleASTVisitorAdapter {
}
