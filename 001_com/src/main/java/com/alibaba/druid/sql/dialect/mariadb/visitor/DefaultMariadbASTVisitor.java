package com.alibaba.druid.sql.dialect.mariadb.visitor;

import com.alibaba.druid.sql.dialect.mysql.visitor.MySqlASTVisitorAdapter;

/**
 * Druid's MySqlASTVisitorAdapter with the MariaDB nodes: every visit goes on into the children.
 */
public class DefaultMariadbASTVisitor extends MySqlASTVisitorAdapter implements MariadbASTVisitor {
}
