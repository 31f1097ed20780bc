/*
 * Lets a SQLASTVisitor also receive the Spark dialect's own statement and expression nodes, with
 * one overloaded visit/endVisit pair per node class, so a class extending a generic visitor can
 * mix this interface in. Java picks among these overloads at compile time from the argument's
 * declared type, so reaching a given hook needs a reference typed as that exact Spark class.
 * Casting to a generic type routes the call to whatever overload accepts that type, which
 * SparkSchemaStatVisitor relies on for inserts. Nested classes such as
 * SparkIntervalExpr.SparkIntervalItem have pairs separate from their enclosing classes, and
 * overriding one leaves the other at its default.
 */
package com.alibaba.druid.sql.dialect.spark.visitor;

import com.alibaba.druid.sql.dialect.spark.ast.expr.HiveRowFormat;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkColumnDef;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkColumnSpecExpr;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkDateExpr;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkDefProperty;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkIntervalExpr;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkNullsExpr;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkNumberExpr;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkSQLSubqueryTableSource;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkSampleExpr;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkSelectJoinTableSource;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkSelectPivot;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkSelectTableReference;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkTablePartition;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkTransformExpr;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkValuesExpr;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkWithExpr;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkAlterDatabaseStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkAlterTableStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkAlterViewStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkCacheTableStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkCreateDatabaseStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkCreateTableStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkCreateViewStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkExplainStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkInsertStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkLoadStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkRefreshStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkRepairTableStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkShowCreateTableStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkShowDatabasesStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkShowTableStatement;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * Visitor contract for the Spark dialect nodes. Every node type, including nested types such as
 * SparkSelectPivot.Item, has a visit/endVisit pair, and visit returns whether the node's children
 * should be traversed. By default a visit goes on into the children and an endVisit does
 * nothing, so an implementing class writes only the pairs it needs.
 */
public interface SparkVisitor extends SQLASTVisitor {
    /**
     * Returning true lets a create-table statement's children be walked; SparkSchemaStatVisitor
     * overrides this pair only to call its base class.
     */
    default boolean visit(SparkCreateTableStatement x) {
        return true;
    }

    default void endVisit(SparkCreateTableStatement x) {
    }

    /**
     * With this default, a WITH expression's children are walked by the generic traversal, whereas
     * the schema visitor visits only its statement by hand.
     */
    default boolean visit(SparkWithExpr x) {
        return true;
    }

    default void endVisit(SparkWithExpr x) {
    }

    default boolean visit(SparkValuesExpr x) {
        return true;
    }

    default void endVisit(SparkValuesExpr x) {
    }

    /**
     * Pivots and their items default to a full walk; the schema visitor returns false for both, so
     * nothing in a pivot is counted there.
     */
    default boolean visit(SparkSelectPivot x) {
        return true;
    }

    default void endVisit(SparkSelectPivot x) {
    }

    default boolean visit(SparkSelectPivot.Item x) {
        return true;
    }

    default void endVisit(SparkSelectPivot.Item x) {
    }

    /**
     * A subquery table source is entered normally by default; the schema visitor instead visits
     * its select, pivot and flashback itself.
     */
    default boolean visit(SparkSQLSubqueryTableSource x) {
        return true;
    }

    default void endVisit(SparkSQLSubqueryTableSource x) {
    }

    default boolean visit(SparkSelectJoinTableSource x) {
        return true;
    }

    default void endVisit(SparkSelectJoinTableSource x) {
    }

    /**
     * No counting logic lives here; any statistics for a table reference come from an implementing
     * class, as with SparkSchemaStatVisitor's insert and select counts.
     */
    default boolean visit(SparkSelectTableReference x) {
        return true;
    }

    default void endVisit(SparkSelectTableReference x) {
    }


    default boolean visit(SparkNullsExpr x) {
        return true;
    }

    default void endVisit(SparkNullsExpr x) {
    }

    default boolean visit(SparkDefProperty x) {
        return true;
    }

    default void endVisit(SparkDefProperty x) {
    }


    default boolean visit(SparkColumnDef x) {
        return true;
    }

    default void endVisit(SparkColumnDef x) {
    }

    /**
     * The defaults walk every part of a transform, while the schema visitor limits itself to the
     * argument list.
     */
    default boolean visit(SparkTransformExpr x) {
        return true;
    }

    default void endVisit(SparkTransformExpr x) {
    }

    default boolean visit(SparkTransformExpr.CommandScriptDef x) {
        return true;
    }

    default void endVisit(SparkTransformExpr.CommandScriptDef x) {
    }


    /**
     * HiveRowFormat and its two nested parts each carry a separate pair, so changing the result
     * for one does not change the defaults of the others.
     */
    default boolean visit(HiveRowFormat x) {
        return true;
    }

    default void endVisit(HiveRowFormat x) {
    }

    default boolean visit(HiveRowFormat.RowFormatDelimitor x) {
        return true;
    }

    default void endVisit(HiveRowFormat.RowFormatDelimitor x) {
    }

    default boolean visit(HiveRowFormat.RowFormatSede x) {
        return true;
    }

    default void endVisit(HiveRowFormat.RowFormatSede x) {
    }


    default boolean visit(SparkTablePartition x) {
        return true;
    }

    default void endVisit(SparkTablePartition x) {
    }

    default boolean visit(SparkDateExpr x) {
        return true;
    }

    default void endVisit(SparkDateExpr x) {
    }

    /**
     * A Spark insert reaches this overload only when passed with its own type. The schema visitor
     * casts it to SQLInsertStatement inside its override to run the generic insert handling
     * without calling itself again.
     */
    default boolean visit(SparkInsertStatement x) {
        return true;
    }

    default void endVisit(SparkInsertStatement x) {
    }

    default boolean visit(SparkInsertStatement.SparkFormat x) {
        return true;
    }

    default void endVisit(SparkInsertStatement.SparkFormat x) {
    }


    /**
     * LOAD defaults to a full walk; the schema visitor narrows it to the target table.
     */
    default boolean visit(SparkLoadStatement x) {
        return true;
    }

    default void endVisit(SparkLoadStatement x) {
    }


    default boolean visit(SparkSampleExpr x) {
        return true;
    }

    default void endVisit(SparkSampleExpr x) {
    }

    /**
     * Interval expressions and their items default to a normal walk. The schema visitor returns
     * false here but still reaches each item by looping over getIntervals().
     */
    default boolean visit(SparkIntervalExpr x) {
        return true;
    }

    default void endVisit(SparkIntervalExpr x) {
    }

    default boolean visit(SparkIntervalExpr.SparkIntervalItem x) {
        return true;
    }

    default void endVisit(SparkIntervalExpr.SparkIntervalItem x) {
    }

    default boolean visit(SparkNumberExpr x) {
        return true;
    }

    default void endVisit(SparkNumberExpr x) {
    }


    /**
     * In this group each endVisit is declared before its visit; declaration order has no effect on
     * which method a call selects.
     */
    default void endVisit(SparkExplainStatement x) {
    }

    default boolean visit(SparkExplainStatement x) {
        return true;
    }

    default void endVisit(SparkShowDatabasesStatement x) {
    }

    default boolean visit(SparkShowDatabasesStatement x) {
        return true;
    }

    default void endVisit(SparkRepairTableStatement x) {
    }

    default boolean visit(SparkRepairTableStatement x) {
        return true;
    }

    default void endVisit(SparkCreateViewStatement x) {
    }

    default boolean visit(SparkCreateViewStatement x) {
        return true;
    }

    default void endVisit(SparkShowCreateTableStatement x) {
    }

    default boolean visit(SparkShowCreateTableStatement x) {
        return true;
    }

    /**
     * The ALTER statements and each of their nested action classes default to a full walk; the
     * schema visitor returns false for every one of them.
     */
    default boolean visit(SparkAlterDatabaseStatement x) {
        return true;
    }

    default void endVisit(SparkAlterDatabaseStatement x) {
    }

    default boolean visit(SparkAlterTableStatement x) {
        return true;
    }

    default void endVisit(SparkAlterTableStatement x) {
    }

    default boolean visit(SparkAlterTableStatement.SparkAlterTableReNameTo x) {
        return true;
    }

    default void endVisit(SparkAlterTableStatement.SparkAlterTableReNameTo x) {
    }

    default boolean visit(SparkAlterTableStatement.SparkAlterTableAddColumns x) {
        return true;
    }

    default void endVisit(SparkAlterTableStatement.SparkAlterTableAddColumns x) {
    }

    default boolean visit(SparkAlterTableStatement.SparkAlterTableDropColumns x) {
        return true;
    }

    default void endVisit(SparkAlterTableStatement.SparkAlterTableDropColumns x) {
    }

    default boolean visit(SparkAlterTableStatement.SparkAlterTableRenameColumn x) {
        return true;
    }

    default void endVisit(SparkAlterTableStatement.SparkAlterTableRenameColumn x) {
    }

    default boolean visit(SparkAlterTableStatement.SparkAlterTableChangeColumn x) {
        return true;
    }

    default void endVisit(SparkAlterTableStatement.SparkAlterTableChangeColumn x) {
    }

    default boolean visit(SparkAlterTableStatement.SparkAlterTableReplaceColumns x) {
        return true;
    }

    default void endVisit(SparkAlterTableStatement.SparkAlterTableReplaceColumns x) {
    }

    default boolean visit(SparkAlterTableStatement.SparkAlterTableAddOrDropPartition x) {
        return true;
    }

    default void endVisit(SparkAlterTableStatement.SparkAlterTableAddOrDropPartition x) {
    }

    default boolean visit(SparkAlterTableStatement.SparkAlterTableSetUnsetProps x) {
        return true;
    }

    default void endVisit(SparkAlterTableStatement.SparkAlterTableSetUnsetProps x) {
    }

    default boolean visit(SparkAlterViewStatement x) {
        return true;
    }

    default void endVisit(SparkAlterViewStatement x) {
    }

    default boolean visit(SparkAlterViewStatement.SparkAlterViewReNameTo x) {
        return true;
    }

    default void endVisit(SparkAlterViewStatement.SparkAlterViewReNameTo x) {
    }

    default boolean visit(SparkAlterViewStatement.SparkAlterViewSetUnsetProps x) {
        return true;
    }

    default void endVisit(SparkAlterViewStatement.SparkAlterViewSetUnsetProps x) {
    }

    default boolean visit(SparkColumnSpecExpr x) {
        return true;
    }
    default void endVisit(SparkColumnSpecExpr x) {
    }

    default boolean visit(SparkCreateDatabaseStatement x) {
        return true;
    }
    default void endVisit(SparkCreateDatabaseStatement x) {
    }

    /**
     * Cache-table statements and their query part default to a full walk; the schema visitor
     * instead visits the table and each non-null query part explicitly.
     */
    default boolean visit(SparkCacheTableStatement x) {
        return true;
    }
    default void endVisit(SparkCacheTableStatement x) {
    }

    default boolean visit(SparkCacheTableStatement.SparkCacheTableStatementQuery x) {
        return true;
    }
    default void endVisit(SparkCacheTableStatement.SparkCacheTableStatementQuery x) {
    }

    default boolean visit(SparkRefreshStatement x) {
        return true;
    }
    default void endVisit(SparkRefreshStatement x) {
    }

    /**
     * SHOW TABLES statements are walked by default; returning false, as the schema visitor does,
     * keeps any names in them out of its results.
     */
    default boolean visit(SparkShowTableStatement x) {
        return true;
    }
    default void endVisit(SparkShowTableStatement x) {
    }
}
