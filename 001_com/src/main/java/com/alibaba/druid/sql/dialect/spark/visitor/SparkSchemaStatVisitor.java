/*
 * Records which tables Spark-dialect SQL reads from and writes to by extending the generic schema
 * statistics visitor with handlers for the Spark node types. Most handlers return false, so the
 * default traversal stops at that node and nothing beneath it reaches the statistics. A few
 * handlers instead pass chosen children back into this visitor by hand: WITH bodies, VALUES lists,
 * subquery sources, interval items, and the targets of LOAD and CACHE TABLE. Table references
 * count as inserts or selects according to the mode the base visitor reports when the reference is
 * reached. Insert and create-table handling reuse the base class's generic logic.
 */
package com.alibaba.druid.sql.dialect.spark.visitor;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.expr.SQLPropertyExpr;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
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
import com.alibaba.druid.sql.repository.SchemaRepository;
import com.alibaba.druid.sql.visitor.SchemaStatVisitor;
import com.alibaba.druid.stat.TableStat;
import com.alibaba.druid.util.FnvHash;

public class SparkSchemaStatVisitor extends SchemaStatVisitor implements SparkVisitor {
    /**
     * Instantiates a new Spark schema stat visitor.
     */
    public SparkSchemaStatVisitor() {
        super(DbType.spark);
        // The base constructor already receives the dialect; dbType is still assigned here so that
        // both constructors end with the same assignment.
        this.dbType = DbType.spark;
    }

    /**
     * Instantiates a new Spark schema stat visitor.
     *
     * @param repository the repository
     */
    public SparkSchemaStatVisitor(SchemaRepository repository) {
        // super(repository) is given no dialect, so the field is set to spark explicitly right
        // after it.
        super(repository);
        this.dbType = DbType.spark;
    }

    @Override
    public boolean visit(SparkCreateTableStatement x) {
        // Defers entirely to the base class's create-table handling; Spark adds no behaviour of
        // its own here.
        return super.visit(x);
    }

    @Override
    public void endVisit(SparkCreateTableStatement x) {
        super.endVisit(x);
    }

    @Override
    public boolean visit(SparkWithExpr x) {
        // Only the wrapped statement is walked, and returning false afterwards keeps the default
        // child traversal from also running over this node.
        x.getStatement().accept(this);
        return false;
    }

    @Override
    public void endVisit(SparkWithExpr x) {

    }

    @Override
    public boolean visit(SparkValuesExpr x) {
        // Each value expression is visited so that names inside VALUES rows still reach the
        // statistics; an empty list visits nothing.
        for (SQLExpr value : x.getValues()) {
            value.accept(this);
        }
        return false;
    }

    @Override
    public void endVisit(SparkValuesExpr x) {

    }

    @Override
    public boolean visit(SparkSelectPivot x) {
        // Pivot clauses are skipped entirely, so no column or table inside a pivot is recorded by
        // this visitor.
        return false;
    }

    @Override
    public void endVisit(SparkSelectPivot x) {

    }

    @Override
    public boolean visit(SparkSelectPivot.Item x) {
        return false;
    }

    @Override
    public void endVisit(SparkSelectPivot.Item x) {

    }

    @Override
    public boolean visit(SparkSelectJoinTableSource x) {
        // The base class's join handling does all the work and its boolean result is discarded;
        // returning false means the generic child traversal never follows it.
        super.visit(x);
        return false;
    }

    @Override
    public void endVisit(SparkSelectJoinTableSource x) {

    }

    @Override
    public boolean visit(SparkSQLSubqueryTableSource x) {
        // The select, pivot and flashback parts are handed to this visitor in that order, and
        // false then stops the default traversal at this node.
        this.accept(x.getSelect());
        this.accept(x.getPivot());
        this.accept(x.getFlashback());
        return false;
    }

    @Override
    public void endVisit(SparkSQLSubqueryTableSource x) {

    }

    @Override
    public boolean visit(SparkSelectTableReference x) {
        SQLExpr expr = x.getExpr();

        // getTableStat is called before any of the checks below, so the lookup also happens for
        // names that end up not being counted.
        TableStat stat = getTableStat(x);

        // Only name expressions are counted; any other table expression leaves the statistics
        // unchanged, and traversal still stops here.
        if (expr instanceof SQLName) {
            // A name whose 64-bit FNV hash equals FnvHash.Constants.DUAL is not treated as a real
            // table and gets no count.
            if (((SQLName) expr).nameHashCode64() == FnvHash.Constants.DUAL) {
                return false;
            }
            // Qualified names such as db.t and plain names such as t are each checked with
            // isSubQueryOrParamOrVariant, and a true result means no count is taken.
            if (expr instanceof SQLPropertyExpr) {
                SQLPropertyExpr propertyExpr = (SQLPropertyExpr) expr;
                if (this.isSubQueryOrParamOrVariant(propertyExpr)) {
                    return false;
                }
            } else if (expr instanceof SQLIdentifierExpr) {
                SQLIdentifierExpr identifierExpr = (SQLIdentifierExpr) expr;
                if (this.isSubQueryOrParamOrVariant(identifierExpr)) {
                    return false;
                }
            }

            // The mode is read when the reference is reached. In Insert mode the table's insert
            // count rises; in Select mode its select count rises, so FROM t under Select takes t's
            // select count from 0 to 1. Any other mode leaves both counts as they are.
            TableStat.Mode mode = getMode();

            switch (mode) {
                case Insert:
                    stat.incrementInsertCount();
                    break;
                case Select:
                    stat.incrementSelectCount();
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void endVisit(SparkSelectTableReference x) {

    }

    @Override
    public boolean visit(SparkNullsExpr x) {
        // Only the wrapped expression is visited; the wrapper itself adds nothing to the
        // statistics.
        x.getExpr().accept(this);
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
        // Column definitions are not walked, so nothing inside them reaches the column statistics.
        return false;
    }

    @Override
    public void endVisit(SparkColumnDef x) {

    }

    @Override
    public boolean visit(SparkTransformExpr x) {
        // Only the argument list is visited; every other part of the transform is skipped, and the
        // handlers for its nested types below return false as well.
        this.accept(x.getArguments());
        return false;
    }

    @Override
    public void endVisit(SparkTransformExpr x) {

    }

    /**
     * Row formats and their nested SerDe and delimiter parts are not walked, so nothing inside
     * them is counted.
     */
    @Override
    public boolean visit(HiveRowFormat.RowFormatSede x) {
        return false;
    }

    @Override
    public void endVisit(HiveRowFormat.RowFormatSede x) {

    }

    @Override
    public boolean visit(SparkTransformExpr.CommandScriptDef x) {
        return false;
    }

    @Override
    public void endVisit(SparkTransformExpr.CommandScriptDef x) {

    }

    @Override
    public boolean visit(HiveRowFormat.RowFormatDelimitor x) {
        return false;
    }

    @Override
    public void endVisit(HiveRowFormat.RowFormatDelimitor x) {

    }

    @Override
    public boolean visit(HiveRowFormat x) {
        return false;
    }

    @Override
    public void endVisit(HiveRowFormat x) {

    }

    /**
     * Nothing inside a table partition node is counted, because its children are never visited.
     */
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

    @Override
    public boolean visit(SparkInsertStatement x) {
        // The cast selects the SQLInsertStatement overload inherited from the base class, which
        // runs the generic insert handling. Without the cast, the call would resolve back to this
        // method and recurse.
        this.visit((SQLInsertStatement) x);
        // With no query there is nothing more to walk; otherwise the query table, not the query
        // itself, is visited.
        if (x.getQuery() == null) {
            return false;
        }
        x.getQueryTable().accept(this);
        return false;
    }

    @Override
    public void endVisit(SparkInsertStatement x) {

    }

    @Override
    public boolean visit(SparkInsertStatement.SparkFormat x) {
        return false;
    }

    @Override
    public void endVisit(SparkInsertStatement.SparkFormat x) {

    }

    @Override
    public boolean visit(SparkLoadStatement x) {
        // Only the target table is visited; the rest of the LOAD statement is ignored.
        x.getTable().accept(this);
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
        // Each interval item is visited in order, and each item in turn visits just its value.
        for (SparkIntervalExpr.SparkIntervalItem interval : x.getIntervals()) {
            interval.accept(this);
        }
        return false;
    }

    @Override
    public void endVisit(SparkIntervalExpr x) {

    }

    @Override
    public boolean visit(SparkIntervalExpr.SparkIntervalItem x) {
        x.getValue().accept(this);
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

    @Override
    public void endVisit(SparkExplainStatement x) {

    }

    /**
     * EXPLAIN, SHOW DATABASES, REPAIR TABLE, CREATE VIEW and SHOW CREATE TABLE are all stopped at
     * the top, so no table they mention is recorded.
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

    /**
     * None of the ALTER DATABASE, ALTER TABLE or ALTER VIEW forms below is walked, nested actions
     * included, so nothing inside them reaches the statistics.
     */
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

    /**
     * CREATE DATABASE is stopped at the top and records nothing.
     */
    @Override
    public boolean visit(SparkCreateDatabaseStatement x) {
        return false;
    }

    @Override
    public void endVisit(SparkCreateDatabaseStatement x) {
    }

    @Override
    public boolean visit(SparkCacheTableStatement x) {
        // The cached table is visited first and the optional query after it, so the tables under
        // that query are recorded too.
        x.getTable().accept(this);
        if (x.getQuery() != null) {
            x.getQuery().accept(this);
        }
        return false;
    }

    @Override
    public void endVisit(SparkCacheTableStatement x) {
    }

    @Override
    public boolean visit(SparkCacheTableStatement.SparkCacheTableStatementQuery x) {
        // The three parts are optional and independent: each non-null one is visited in the order
        // table query, from query, query. A node with all three null records nothing.
        if (x.getTableQuery() != null) {
            x.getTableQuery().accept(this);
        }
        if (x.getFromQuery() != null) {
            x.getFromQuery().accept(this);
        }
        if (x.getQuery() != null) {
            x.getQuery().accept(this);
        }
        return false;
    }

    @Override
    public void endVisit(SparkCacheTableStatement.SparkCacheTableStatementQuery x) {
    }

    /**
     * REFRESH and SHOW TABLES statements are stopped at the top and record nothing.
     */
    @Override
    public boolean visit(SparkRefreshStatement x) {
        return false;
    }

    @Override
    public void endVisit(SparkRefreshStatement x) {
    }

    @Override
    public boolean visit(SparkShowTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(SparkShowTableStatement x) {
    }
}
