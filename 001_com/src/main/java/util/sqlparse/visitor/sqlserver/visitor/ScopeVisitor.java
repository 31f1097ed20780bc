/*
 * Builds the SQL Server scope tree in one pass over a Druid syntax tree, all through one
 * ScopeRecorder built on the Scope shared with ParseVisitor. Container nodes such as WITH clauses,
 * unions and subquery sources get a scope from recorder.open and return true, so their children
 * are walked inside it. Select query blocks, inserts, updates, deletes and merges go whole to a
 * recorder method and return false, which keeps the default walk out of their children. An
 * identifier or dotted name becomes a column only when the recorder reports it new.
 */
package util.sqlparse.visitor.sqlserver.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.expr.SQLPropertyExpr;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLLateralViewTableSource;
import com.alibaba.druid.sql.ast.statement.SQLMergeStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLSubqueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUnionQuery;
import com.alibaba.druid.sql.ast.statement.SQLUnionQueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.ast.statement.SQLWithSubqueryClause;
import com.alibaba.druid.sql.dialect.sqlserver.ast.SQLServerSelectQueryBlock;
import com.alibaba.druid.sql.dialect.sqlserver.ast.stmt.SQLServerUpdateStatement;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.common.scope.ScopeRecorder;

/**
 * The scope pass for SQL Server: opens a scope for each node that ParseVisitor enters, so that
 * FieldVisitor later finds the same tree, and records the tables, fields and columns of each
 * scope (see ScopeRecorder). The scopes are closed by ParseVisitor's endVisits.
 */
public class ScopeVisitor extends ParseVisitor {

    private final ScopeRecorder recorder;

    public ScopeVisitor(Scope scope) {
        super(scope);
        // A dialector already set by the caller is kept; otherwise names are compared with SQL
        // Server's rules, with [ ] or " " quoting removed and case ignored.
        if (scope.dialector == null) {
            scope.dialector = new SQLServerScopeDialector(scope);
        }
        this.recorder = new ScopeRecorder(scope, this);
    }

    @Override
    public boolean visit(SQLSelectStatement x) {
        // The statement is noted before its scope is opened; returning true lets the walk go on to
        // the query block, where queryBlock takes over.
        recorder.statement(x);
        recorder.open(x);
        return true;
    }

    @Override
    public boolean visit(SQLServerSelectQueryBlock x) {
        // Returning false leaves the block's select list, FROM and WHERE to the recorder, which
        // receives the whole node.
        recorder.queryBlock(x);
        return false;
    }

    /**
     * A SQL Server insert comes here through ParseVisitor.visit(SQLServerInsertStatement).
     */
    @Override
    public boolean visit(SQLInsertStatement x) {
        List<SQLObject> parts = new ArrayList<SQLObject>();
        // getWith and getQuery are added as they come, so the list can hold null for a statement
        // with no WITH clause or no query.
        parts.add(x.getWith());
        parts.addAll(x.getColumns());
        parts.addAll(x.getValuesList());
        parts.add(x.getQuery());
        recorder.dml(x, x.getTableSource(), parts);
        return false;
    }

    /**
     * UPDATE t SET ... FROM a t JOIN b: the FROM holds the tables, the target names one of them.
     */
    @Override
    public boolean visit(SQLUpdateStatement x) {
        List<SQLObject> parts = new ArrayList<SQLObject>();
        parts.add(x.getWith());
        parts.addAll(x.getItems());
        parts.add(x.getWhere());
        // UPDATE t SET a = 1 FROM x t JOIN y ON ... takes the join of x and y as its tables, and
        // the target t names one of them; without a FROM, the target table is the only source.
        recorder.dml(x, x.getFrom() != null ? x.getFrom() : x.getTableSource(), parts);
        return false;
    }

    @Override
    public boolean visit(SQLServerUpdateStatement x) {
        // The cast sends the dialect's own update node through the same handling, so both node
        // types are recorded alike.
        return visit((SQLUpdateStatement) x);
    }

    @Override
    public boolean visit(SQLDeleteStatement x) {
        List<SQLObject> parts = new ArrayList<SQLObject>();
        parts.add(x.getWith());
        parts.add(x.getWhere());
        // DELETE t FROM a t JOIN b works like UPDATE: the FROM gives the tables when present, and
        // otherwise the target alone.
        recorder.dml(x, x.getFrom() != null ? x.getFrom() : x.getTableSource(), parts);
        return false;
    }

    /**
     * MERGE: the target and the source are both tables of the statement's scope.
     */
    @Override
    public boolean visit(SQLMergeStatement x) {
        recorder.merge(x);
        return false;
    }

    @Override
    public boolean visit(SQLWithSubqueryClause x) {
        recorder.open(x);
        return true;
    }

    @Override
    public boolean visit(SQLWithSubqueryClause.Entry x) {
        recorder.open(x);
        return true;
    }

    @Override
    public boolean visit(SQLUnionQuery x) {
        recorder.open(x);
        return true;
    }

    @Override
    public boolean visit(SQLLateralViewTableSource x) {
        recorder.open(x);
        return true;
    }

    @Override
    public boolean visit(SQLSubqueryTableSource x) {
        recorder.open(x);
        return true;
    }

    @Override
    public boolean visit(SQLUnionQueryTableSource x) {
        recorder.open(x);
        return true;
    }

    @Override
    public boolean visit(SQLIdentifierExpr x) {
        // Identifiers and dotted names share one helper, so a name is recorded once whichever way
        // it is written.
        column(x);
        return false;
    }

    @Override
    public boolean visit(SQLPropertyExpr x) {
        column(x);
        return false;
    }

    private void column(SQLExpr x) {
        // The isNewColumn check lets a name that has already been recorded pass without being
        // added a second time.
        if (recorder.isNewColumn(x)) {
            recorder.column(x);
        }
    }
}
