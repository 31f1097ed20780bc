package com.alibaba.druid.sql.dialect.mariadb.visitor;

import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbCacheIndexStatement;
import com.alibaba.druid.sql.dialect.mariadb.ast.statement.MariadbRepairTableStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.clause.MySqlTableTableSource;
import com.alibaba.druid.sql.dialect.mysql.visitor.MySqlASTVisitor;

/**
 * Druid parses MariaDB with its MySQL parser, so MariaDB nodes are Druid's MySQL nodes; this adds
 * the nodes Druid has no class for. By default each visit goes on into the children.
 */
public interface MariadbASTVisitor extends MySqlASTVisitor {

    default boolean visit(MySqlTableTableSource x) {
        return true;
    }

    default void endVisit(MySqlTableTableSource x) {
    }

    default boolean visit(MariadbRepairTableStatement x) {
        return true;
    }

    default void endVisit(MariadbRepairTableStatement x) {
    }

    default boolean visit(MariadbCacheIndexStatement x) {
        return true;
    }

    default void endVisit(MariadbCacheIndexStatement x) {
    }
}
