package com.alibaba.druid.sql.dialect.mariadb.visitor;

import com.alibaba.druid.sql.dialect.mysql.visitor.MySqlSchemaStatVisitor;

/**
 * Tables and columns of a MariaDB statement: Druid parses MariaDB into its MySQL nodes, which
 * MySqlSchemaStatVisitor collects.
 */
public class MariadbSchemaStatVisitor extends MySqlSchemaStatVisitor {
}
