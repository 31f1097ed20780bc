package util.sqlparse.visitor.dm.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.expr.SQLPropertyExpr;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLLateralViewTableSource;
import com.alibaba.druid.sql.ast.statement.SQLMergeStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLSubqueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.ast.statement.SQLWithSubqueryClause;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmInsertStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmMultiInsertStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmSelectQueryBlock;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmSelectSubqueryTableSource;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.TableMemo;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.common.scope.ScopeRecorder;

/**
 * The scope pass for DM: opens a scope for each node that ParseVisitor enters (and FieldVisitor,
 * for a multi-table insert), so that FieldVisitor later finds the same tree, and records the
 * tables, fields and columns of each scope (see ScopeRecorder). The scopes are closed by the
 * endVisits of ParseVisitor and of this class.
 */
public class ScopeVisitor extends ParseVisitor {

    private final ScopeRecorder recorder;

    public ScopeVisitor(Scope scope) {
        super(scope);
        this.recorder = new ScopeRecorder(scope, this);
    }

    @Override
    public boolean visit(SQLSelectStatement x) {
        recorder.statement(x);
        recorder.open(x);
        return true;
    }

    /**
     * The hierarchical clauses (START WITH, CONNECT BY) name columns of the block too.
     */
    @Override
    public boolean visit(DmSelectQueryBlock x) {
        recorder.queryBlock(x);
        visitChild(x.getStartWith());
        visitChild(x.getConnectBy());
        return false;
    }

    @Override
    public boolean visit(DmInsertStatement x) {
        List<SQLObject> parts = new ArrayList<SQLObject>(x.getColumns());
        parts.addAll(x.getValuesList());
        parts.add(x.getQuery());
        recorder.dml(x, x.getTableSource(), parts);
        return false;
    }

    /**
     * INSERT ALL/FIRST: the source query first, then each INTO with its table in the statement's
     * scope.
     */
    @Override
    public boolean visit(DmMultiInsertStatement x) {
        recorder.dml(x, null, new ArrayList<SQLObject>());
        visitChild(x.getSubQuery());
        visitChild(x.getEntries());
        return false;
    }

    @Override
    public void endVisit(DmMultiInsertStatement x) {
        scope.exitScope();
    }

    /**
     * The columns of an INTO belong to its own table, which need not be the first of the scope.
     */
    @Override
    public boolean visit(DmMultiInsertStatement.InsertIntoClause x) {
        TableMemo table = recorder.table(x.getTableSource());
        for (SQLExpr column : x.getColumns()) {
            FieldMemo field = new FieldMemo();
            field.name = ((SQLName) column).getSimpleName();
            field.alias = field.name;
            field.ref = column;
            field.exprs.add(column);
            field.table = table;
            scope.getCurrent().addField(field);
        }
        visitChild(x.getValues());
        return false;
    }

    /**
     * A DM update comes here through its Oracle node's visit.
     */
    @Override
    public boolean visit(SQLUpdateStatement x) {
        List<SQLObject> parts = new ArrayList<SQLObject>(x.getItems());
        parts.add(x.getWhere());
        recorder.dml(x, x.getTableSource(), parts);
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
    public boolean visit(SQLDeleteStatement x) {
        List<SQLObject> parts = new ArrayList<SQLObject>();
        parts.add(x.getWhere());
        recorder.dml(x, x.getFrom() != null ? x.getFrom() : x.getTableSource(), parts);
        return false;
    }

    @Override
    public boolean visit(SQLWithSubqueryClause x) {
        recorder.open(x);
        return true;
    }

    /**
     * An Oracle WITH entry comes here too (DefaultDmASTVisitor).
     */
    @Override
    public boolean visit(SQLWithSubqueryClause.Entry x) {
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
    public boolean visit(DmSelectSubqueryTableSource x) {
        recorder.open(x);
        return true;
    }

    @Override
    public boolean visit(SQLIdentifierExpr x) {
        column(x);
        return false;
    }

    @Override
    public boolean visit(SQLPropertyExpr x) {
        column(x);
        return false;
    }

    private void column(SQLExpr x) {
        if (recorder.isNewColumn(x)) {
            recorder.column(x);
        }
    }
}
