/*
 * Walks parsed Spark SQL statements with a Druid visitor that, for every Spark-specific node type
 * it overrides, neither descends into the node's children nor does any work afterwards. perform
 * hands each statement, in list order, to accept, which double-dispatches to the visit overload
 * matching the node's runtime type. Every overridden visit returns false, which under Druid's
 * visitor convention stops the walk at that node, and every matching endVisit is empty. Node types
 * without an override here go to members inherited from Formater or the SparkVisitor interface, so
 * any output of a walk comes from those.
 */
package util.sqlparse.visitor.spark.visitor;

import com.alibaba.druid.sql.ast.SQLStatement;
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
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;

import java.util.List;

import util.sqlparse.visitor.Formater;

/**
 * Joins the formatting base class with Druid's Spark visitor interface, so that a Spark node's
 * accept call selects the Spark overloads below while all other inherited members come from
 * Formater.
 */
public class FormatVisitor extends Formater implements SparkVisitor {
    private boolean debug = false;

    /**
     * Entry point for a whole script. It returns nothing, so the only effect of a walk is whatever
     * the visit methods it reaches do.
     */
    public void perform(List<SQLStatement> sqlStatements) {
        // A null or empty list returns at once without touching any node, so callers need no
        // guard. A null element inside a non-empty list is not checked and would throw
        // NullPointerException at accept.
        if (sqlStatements == null || sqlStatements.size() == 0)
            return;
        for (SQLStatement sqlStatement : sqlStatements) {
            // accept double-dispatches on the node's runtime type. For example, a
            // SparkInsertStatement lands in visit(SparkInsertStatement) below, which returns false
            // and so ends the walk of that statement right there.
            sqlStatement.accept(this);
        }
    }

    /**
     * Returning false tells the node not to pass this visitor on to its children, so nothing
     * nested inside this statement is visited from here. Switch it to true before adding any
     * formatting that needs the statement's parts.
     */
    @Override
    public boolean visit(SparkCreateTableStatement x) {
        return false;
    }


    /**
     * Druid calls endVisit after visit for the same node even when visit returned false. Left
     * empty, so the node adds nothing on the way out.
     */
    @Override
    public void endVisit(SparkCreateTableStatement x) {

    }

    /**
     * The contract above holds for every pair that follows: visit returns false to stop descent,
     * and endVisit does nothing. Changing one pair only affects nodes of exactly that parameter
     * type, because overloads are chosen per type.
     */
    @Override
    public boolean visit(SparkWithExpr x) {
        return false;
    }

    @Override
    public void endVisit(SparkWithExpr x) {

    }

    @Override
    public boolean visit(SparkValuesExpr x) {
        return false;
    }

    @Override
    public void endVisit(SparkValuesExpr x) {

    }

    @Override
    public boolean visit(SparkSelectPivot x) {
        return false;
    }

    @Override
    public void endVisit(SparkSelectPivot x) {

    }

    /**
     * Nested node type with its own overload. Because the enclosing visits here return false, this
     * method runs only for an Item that is made to accept this visitor directly, not through a
     * walk of its parent.
     */
    @Override
    public boolean visit(SparkSelectPivot.Item x) {
        return false;
    }

    @Override
    public void endVisit(SparkSelectPivot.Item x) {

    }

    /**
     * Table-source nodes in a FROM clause stop here too, so a subquery used as a table is not
     * walked into any of the query visits either.
     */
    @Override
    public boolean visit(SparkSQLSubqueryTableSource x) {
        return false;
    }

    @Override
    public void endVisit(SparkSQLSubqueryTableSource x) {

    }

    @Override
    public boolean visit(SparkSelectJoinTableSource x) {
        return false;
    }

    @Override
    public void endVisit(SparkSelectJoinTableSource x) {

    }

    @Override
    public boolean visit(SparkSelectTableReference x) {
        return false;
    }

    @Override
    public void endVisit(SparkSelectTableReference x) {

    }

    @Override
    public boolean visit(SparkNullsExpr x) {
        return false;
    }

    @Override
    public void endVisit(SparkNullsExpr x) {

    }

    @Override
    public boolean visit(SparkDefProperty x) {
        return false;
    }

    @Override
    public void endVisit(SparkDefProperty x) {

    }

    @Override
    public boolean visit(SparkColumnDef x) {
        return false;
    }

    @Override
    public void endVisit(SparkColumnDef x) {

    }

    @Override
    public boolean visit(SparkTransformExpr x) {
        return false;
    }

    @Override
    public void endVisit(SparkTransformExpr x) {

    }

    /**
     * Same reasoning as for the pivot item: with the enclosing transform visit returning false,
     * this runs only when a CommandScriptDef is visited directly.
     */
    @Override
    public boolean visit(SparkTransformExpr.CommandScriptDef x) {
        return false;
    }

    @Override
    public void endVisit(SparkTransformExpr.CommandScriptDef x) {

    }

    @Override
    public boolean visit(HiveRowFormat x) {
        return false;
    }

    @Override
    public void endVisit(HiveRowFormat x) {

    }

    /**
     * Both row-format variants, this one and RowFormatSede below, are separate overloads, so
     * formatting one does not cover the other.
     */
    @Override
    public boolean visit(HiveRowFormat.RowFormatDelimitor x) {
        return false;
    }

    @Override
    public void endVisit(HiveRowFormat.RowFormatDelimitor x) {

    }

    @Override
    public boolean visit(HiveRowFormat.RowFormatSede x) {
        return false;
    }

    @Override
    public void endVisit(HiveRowFormat.RowFormatSede x) {

    }

    @Override
    public boolean visit(SparkTablePartition x) {
        return false;
    }

    @Override
    public void endVisit(SparkTablePartition x) {

    }

    @Override
    public boolean visit(SparkDateExpr x) {
        return false;
    }

    @Override
    public void endVisit(SparkDateExpr x) {

    }

    /**
     * An INSERT is a top-level statement, so perform can reach this method directly. Returning
     * false here means none of its target or source parts are visited.
     */
    @Override
    public boolean visit(SparkInsertStatement x) {
        return false;
    }

    @Override
    public void endVisit(SparkInsertStatement x) {

    }

    /**
     * Nested type of the insert statement, reached only by direct accept because the insert visit
     * above stops descent.
     */
    @Override
    public boolean visit(SparkInsertStatement.SparkFormat x) {
        return false;
    }

    @Override
    public void endVisit(SparkInsertStatement.SparkFormat x) {

    }

    @Override
    public boolean visit(SparkLoadStatement x) {
        return false;
    }

    @Override
    public void endVisit(SparkLoadStatement x) {

    }

    @Override
    public boolean visit(SparkSampleExpr x) {
        return false;
    }

    @Override
    public void endVisit(SparkSampleExpr x) {

    }

    @Override
    public boolean visit(SparkIntervalExpr x) {
        return false;
    }

    @Override
    public void endVisit(SparkIntervalExpr x) {

    }

    /**
     * Per-item overload for interval expressions, reached only directly since
     * visit(SparkIntervalExpr) returns false.
     */
    @Override
    public boolean visit(SparkIntervalExpr.SparkIntervalItem x) {
        return false;
    }

    @Override
    public void endVisit(SparkIntervalExpr.SparkIntervalItem x) {

    }

    @Override
    public boolean visit(SparkNumberExpr x) {
        return false;
    }

    @Override
    public void endVisit(SparkNumberExpr x) {

    }

    /**
     * From here on, several pairs declare endVisit before visit. Declaration order has no effect
     * on dispatch, which depends only on the parameter type.
     */
    @Override
    public void endVisit(SparkExplainStatement x) {

    }

    /**
     * A top-level statement that perform can reach directly. Returning false skips whatever
     * statement it wraps.
     */
    @Override
    public boolean visit(SparkExplainStatement x) {
        return false;
    }

    @Override
    public void endVisit(SparkShowDatabasesStatement x) {

    }

    @Override
    public boolean visit(SparkShowDatabasesStatement x) {
        return false;
    }

    @Override
    public void endVisit(SparkRepairTableStatement x) {

    }

    @Override
    public boolean visit(SparkRepairTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(SparkCreateViewStatement x) {

    }

    @Override
    public boolean visit(SparkCreateViewStatement x) {
        return false;
    }

    @Override
    public void endVisit(SparkShowCreateTableStatement x) {

    }

    @Override
    public boolean visit(SparkShowCreateTableStatement x) {
        return false;
    }

    @Override
    public boolean visit(SparkAlterDatabaseStatement x) {
        return false;
    }

    @Override
    public void endVisit(SparkAlterDatabaseStatement x) {

    }

    @Override
    public boolean visit(SparkAlterTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(SparkAlterTableStatement x) {

    }

    /**
     * The alter-table action types below each have their own overload. Since
     * visit(SparkAlterTableStatement) returns false, they run only when an action node is made to
     * accept this visitor on its own.
     */
    @Override
    public boolean visit(SparkAlterTableStatement.SparkAlterTableReNameTo x) {
        return false;
    }

    @Override
    public void endVisit(SparkAlterTableStatement.SparkAlterTableReNameTo x) {

    }

    @Override
    public boolean visit(SparkAlterTableStatement.SparkAlterTableAddColumns x) {
        return false;
    }

    @Override
    public void endVisit(SparkAlterTableStatement.SparkAlterTableAddColumns x) {

    }

    @Override
    public boolean visit(SparkAlterTableStatement.SparkAlterTableDropColumns x) {
        return false;
    }

    @Override
    public void endVisit(SparkAlterTableStatement.SparkAlterTableDropColumns x) {

    }

    @Override
    public boolean visit(SparkAlterTableStatement.SparkAlterTableRenameColumn x) {
        return false;
    }

    @Override
    public void endVisit(SparkAlterTableStatement.SparkAlterTableRenameColumn x) {

    }

    @Override
    public boolean visit(SparkAlterTableStatement.SparkAlterTableChangeColumn x) {
        return false;
    }

    @Override
    public void endVisit(SparkAlterTableStatement.SparkAlterTableChangeColumn x) {

    }

    @Override
    public boolean visit(SparkAlterTableStatement.SparkAlterTableReplaceColumns x) {
        return false;
    }

    @Override
    public void endVisit(SparkAlterTableStatement.SparkAlterTableReplaceColumns x) {

    }

    @Override
    public boolean visit(SparkAlterTableStatement.SparkAlterTableAddOrDropPartition x) {
        return false;
    }

    @Override
    public void endVisit(SparkAlterTableStatement.SparkAlterTableAddOrDropPartition x) {

    }

    @Override
    public boolean visit(SparkAlterTableStatement.SparkAlterTableSetUnsetProps x) {
        return false;
    }

    @Override
    public void endVisit(SparkAlterTableStatement.SparkAlterTableSetUnsetProps x) {

    }

    /**
     * Alter-view follows the same shape as alter-table: a statement overload plus nested action
     * overloads, all stopping descent.
     */
    @Override
    public boolean visit(SparkAlterViewStatement x) {
        return false;
    }

    @Override
    public void endVisit(SparkAlterViewStatement x) {

    }

    @Override
    public boolean visit(SparkAlterViewStatement.SparkAlterViewReNameTo x) {
        return false;
    }

    @Override
    public void endVisit(SparkAlterViewStatement.SparkAlterViewReNameTo x) {

    }

    @Override
    public boolean visit(SparkAlterViewStatement.SparkAlterViewSetUnsetProps x) {
        return false;
    }

    @Override
    public void endVisit(SparkAlterViewStatement.SparkAlterViewSetUnsetProps x) {

    }

    @Override
    public boolean visit(SparkColumnSpecExpr x) {
        return false;
    }

    @Override
    public void endVisit(SparkColumnSpecExpr x) {

    }

    @Override
    public boolean visit(SparkCreateDatabaseStatement x) {
        return false;
    }

    @Override
    public void endVisit(SparkCreateDatabaseStatement x) {

    }

    @Override
    public boolean visit(SparkCacheTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(SparkCacheTableStatement x) {

    }

    /**
     * Nested query part of a cache statement, reached only directly because the cache visit above
     * returns false.
     */
    @Override
    public boolean visit(SparkCacheTableStatement.SparkCacheTableStatementQuery x) {
        return false;
    }

    @Override
    public void endVisit(SparkCacheTableStatement.SparkCacheTableStatementQuery x) {

    }

    @Override
    public boolean visit(SparkRefreshStatement x) {
        return false;
    }

    @Override
    public void endVisit(SparkRefreshStatement x) {

    }

    /**
     * Last overload of the set. Any Spark node type added to SparkVisitor later would need its own
     * pair here for this class to compile.
     */
    @Override
    public boolean visit(SparkShowTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(SparkShowTableStatement x) {

    }
}
