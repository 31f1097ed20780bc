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
 * should be traversed. None of these methods has a default, so adding a node type here forces
 * every implementing class to supply both methods.
 */
public interface SparkVisitor extends SQLASTVisitor {
    boolean visit(SparkCreateTableStatement x);

    void endVisit(SparkCreateTableStatement x);

    boolean visit(SparkWithExpr x);

    void endVisit(SparkWithExpr x);

    boolean visit(SparkValuesExpr x);

    void endVisit(SparkValuesExpr x);

    boolean visit(SparkSelectPivot x);

    void endVisit(SparkSelectPivot x);

    /**
     * Pivot items have their own pair, separate from the enclosing pivot.
     */
    boolean visit(SparkSelectPivot.Item x);

    void endVisit(SparkSelectPivot.Item x);

    boolean visit(SparkSQLSubqueryTableSource x);

    void endVisit(SparkSQLSubqueryTableSource x);

    boolean visit(SparkSelectJoinTableSource x);

    void endVisit(SparkSelectJoinTableSource x);

    boolean visit(SparkSelectTableReference x);

    void endVisit(SparkSelectTableReference x);


    boolean visit(SparkNullsExpr x);

    void endVisit(SparkNullsExpr x);

    boolean visit(SparkDefProperty x);

    void endVisit(SparkDefProperty x);


    boolean visit(SparkColumnDef x);

    void endVisit(SparkColumnDef x);

    boolean visit(SparkTransformExpr x);

    void endVisit(SparkTransformExpr x);

    /**
     * The command script definition is visited through its own pair, apart from the transform
     * itself.
     */
    boolean visit(SparkTransformExpr.CommandScriptDef x);

    void endVisit(SparkTransformExpr.CommandScriptDef x);


    /**
     * HiveRowFormat and its RowFormatDelimitor and RowFormatSede variants each get a pair, so an
     * implementation can skip any of them on its own.
     */
    boolean visit(HiveRowFormat x);

    void endVisit(HiveRowFormat x);

    boolean visit(HiveRowFormat.RowFormatDelimitor x);

    void endVisit(HiveRowFormat.RowFormatDelimitor x);

    boolean visit(HiveRowFormat.RowFormatSede x);

    void endVisit(HiveRowFormat.RowFormatSede x);


    boolean visit(SparkTablePartition x);

    void endVisit(SparkTablePartition x);

    boolean visit(SparkDateExpr x);

    void endVisit(SparkDateExpr x);

    boolean visit(SparkInsertStatement x);

    void endVisit(SparkInsertStatement x);

    /**
     * SparkFormat is nested in the insert statement but dispatched through its own pair.
     */
    boolean visit(SparkInsertStatement.SparkFormat x);

    void endVisit(SparkInsertStatement.SparkFormat x);


    boolean visit(SparkLoadStatement x);

    void endVisit(SparkLoadStatement x);


    boolean visit(SparkSampleExpr x);

    void endVisit(SparkSampleExpr x);

    boolean visit(SparkIntervalExpr x);

    void endVisit(SparkIntervalExpr x);

    boolean visit(SparkIntervalExpr.SparkIntervalItem x);

    void endVisit(SparkIntervalExpr.SparkIntervalItem x);

    boolean visit(SparkNumberExpr x);

    void endVisit(SparkNumberExpr x);


    /**
     * In this block endVisit is declared before visit; the order of declarations has no effect on
     * dispatch.
     */
    void endVisit(SparkExplainStatement x);

    boolean visit(SparkExplainStatement x);

    void endVisit(SparkShowDatabasesStatement x);

    boolean visit(SparkShowDatabasesStatement x);

    void endVisit(SparkRepairTableStatement x);

    boolean visit(SparkRepairTableStatement x);

    void endVisit(SparkCreateViewStatement x);

    boolean visit(SparkCreateViewStatement x);

    void endVisit(SparkShowCreateTableStatement x);

    boolean visit(SparkShowCreateTableStatement x);

    boolean visit(SparkAlterDatabaseStatement x);

    void endVisit(SparkAlterDatabaseStatement x);

    boolean visit(SparkAlterTableStatement x);

    void endVisit(SparkAlterTableStatement x);

    /**
     * Each ALTER TABLE action is a nested type with its own pair, so implementations can treat
     * actions apart from the enclosing statement.
     */
    boolean visit(SparkAlterTableStatement.SparkAlterTableReNameTo x);

    void endVisit(SparkAlterTableStatement.SparkAlterTableReNameTo x);

    boolean visit(SparkAlterTableStatement.SparkAlterTableAddColumns x);

    void endVisit(SparkAlterTableStatement.SparkAlterTableAddColumns x);

    boolean visit(SparkAlterTableStatement.SparkAlterTableDropColumns x);

    void endVisit(SparkAlterTableStatement.SparkAlterTableDropColumns x);

    boolean visit(SparkAlterTableStatement.SparkAlterTableRenameColumn x);

    void endVisit(SparkAlterTableStatement.SparkAlterTableRenameColumn x);

    boolean visit(SparkAlterTableStatement.SparkAlterTableChangeColumn x);

    void endVisit(SparkAlterTableStatement.SparkAlterTableChangeColumn x);

    boolean visit(SparkAlterTableStatement.SparkAlterTableReplaceColumns x);

    void endVisit(SparkAlterTableStatement.SparkAlterTableReplaceColumns x);

    boolean visit(SparkAlterTableStatement.SparkAlterTableAddOrDropPartition x);

    void endVisit(SparkAlterTableStatement.SparkAlterTableAddOrDropPartition x);

    boolean visit(SparkAlterTableStatement.SparkAlterTableSetUnsetProps x);

    void endVisit(SparkAlterTableStatement.SparkAlterTableSetUnsetProps x);

    boolean visit(SparkAlterViewStatement x);

    void endVisit(SparkAlterViewStatement x);

    /**
     * ALTER VIEW actions follow the same nested pattern.
     */
    boolean visit(SparkAlterViewStatement.SparkAlterViewReNameTo x);

    void endVisit(SparkAlterViewStatement.SparkAlterViewReNameTo x);

    boolean visit(SparkAlterViewStatement.SparkAlterViewSetUnsetProps x);

    void endVisit(SparkAlterViewStatement.SparkAlterViewSetUnsetProps x);

    boolean visit(SparkColumnSpecExpr x);
    void endVisit(SparkColumnSpecExpr x);

    boolean visit(SparkCreateDatabaseStatement x);
    void endVisit(SparkCreateDatabaseStatement x);

    boolean visit(SparkCacheTableStatement x);
    void endVisit(SparkCacheTableStatement x);

    /**
     * The query part of a cache table statement has its own pair; its table query, from query and
     * query may each be absent.
     */
    boolean visit(SparkCacheTableStatement.SparkCacheTableStatementQuery x);
    void endVisit(SparkCacheTableStatement.SparkCacheTableStatementQuery x);

    boolean visit(SparkRefreshStatement x);
    void endVisit(SparkRefreshStatement x);

    boolean visit(SparkShowTableStatement x);
    void endVisit(SparkShowTableStatement x);
}
