package com.alibaba.druid.sql.dialect.kingbase.visitor;

import com.alibaba.druid.sql.dialect.postgresql.visitor.PGSchemaStatVisitor;

/**
 * The tables, columns and conditions of a Kingbase statement, gathered as for PostgreSQL.
 */
public class KingbaseSchemaStatVisitor extends PGSchemaStatVisitor implements KingbaseASTVisitor {
}
