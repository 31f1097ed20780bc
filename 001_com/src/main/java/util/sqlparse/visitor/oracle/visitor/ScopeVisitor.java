package util.sqlparse.visitor.oracle.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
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
import com.alibaba.druid.sql.dialect.oracle.ast.clause.OracleWithSubqueryEntry;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleDeleteStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleMultiInsertStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleSelectQueryBlock;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleSelectSubqueryTableSource;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleSelectTableReference;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleUpdateStatement;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.ScopeDialector;
import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.TableMemo;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.common.scope.ScopeRecorder;

/**
 * The scope pass for Oracle: opens a scope for each node that ParseVisitor enters, so that
 * FieldVisitor later finds the same tree, and records the tables, fields and columns of each
 * scope (see ScopeRecorder). The scopes are closed by ParseVisitor's endVisits.
 */
public class ScopeVisitor extends ParseVisitor {

    private final ScopeRecorder recorder;

    public ScopeVisitor(Scope scope) {
        super(scope);
        scope.dialector = new SharedFieldDialector(scope);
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
    public boolean visit(OracleSelectQueryBlock x) {
        recorder.queryBlock(x);
        visitChild(x.getStartWith());
        visitChild(x.getConnectBy());
        return false;
    }

    /**
     * An Oracle insert comes here through ParseVisitor.visit(OracleInsertStatement).
     */
    @Override
    public boolean visit(SQLInsertStatement x) {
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
    public boolean visit(OracleMultiInsertStatement x) {
        recorder.dml(x, null, new ArrayList<SQLObject>());
        visitChild(x.getSubQuery());
        visitChild(x.getEntries());
        return false;
    }

    /**
     * The columns of an INTO belong to its own table, which need not be the first of the scope.
     */
    @Override
    public boolean visit(OracleMultiInsertStatement.InsertIntoClause x) {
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

    @Override
    public boolean visit(SQLUpdateStatement x) {
        List<SQLObject> parts = new ArrayList<SQLObject>(x.getItems());
        parts.add(x.getWhere());
        recorder.dml(x, x.getTableSource(), parts);
        return false;
    }

    @Override
    public boolean visit(OracleUpdateStatement x) {
        return visit((SQLUpdateStatement) x);
    }

    @Override
    public boolean visit(SQLDeleteStatement x) {
        List<SQLObject> parts = new ArrayList<SQLObject>();
        parts.add(x.getWhere());
        recorder.dml(x, x.getFrom() != null ? x.getFrom() : x.getTableSource(), parts);
        return false;
    }

    @Override
    public boolean visit(OracleDeleteStatement x) {
        return visit((SQLDeleteStatement) x);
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
    public boolean visit(OracleWithSubqueryEntry x) {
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
    public boolean visit(OracleSelectSubqueryTableSource x) {
        recorder.open(x);
        return true;
    }

    @Override
    public boolean visit(SQLUnionQueryTableSource x) {
        recorder.open(x);
        return true;
    }

    /**
     * A table named by an expression, such as TABLE(f(x)), has a scope of its own, as in
     * ParseVisitor.
     */
    @Override
    public boolean visit(OracleSelectTableReference x) {
        if (!(x.getExpr() instanceof SQLIdentifierExpr || x.getExpr() instanceof SQLPropertyExpr)) {
            recorder.open(x);
        }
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

    /**
     * The scope pass stores its fields through Scope.addField, as the other dialects' do, so that
     * a column of a derived table or WITH name keeps the select items behind it, which
     * OracleScopeDialector.addField drops (flagged outside).
     */
    private static class SharedFieldDialector extends OracleScopeDialector {

        SharedFieldDialector(Scope scope) {
            super(scope);
        }

        @Override
        public boolean addField(FieldMemo field) {
            return false;
        }

        @Override
        public ScopeDialector clone(Scope scope) {
            return new SharedFieldDialector(scope);
        }
    }
}
