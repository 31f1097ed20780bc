/*
 * Builds the Gauss scope tree in one walk of the Druid AST. Wherever the base visitor would move
 * into a scope, this pass opens a new one through the shared ScopeRecorder. Statement,
 * query-block, DML and column visits hand their nodes to that same recorder. Most visits return
 * false, so Druid does not descend by itself; the recorder or explicit visitChild calls choose
 * which children are walked and in what order.
 */
package util.sqlparse.visitor.gauss.visitor;

import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.expr.SQLPropertyExpr;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussDeleteStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussInsertStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussSelectQueryBlock;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussUpdateStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.common.scope.ScopeRecorder;

/**
 * The scope pass for Gauss: builds the scope tree under the given root and records the
 * tables, fields and columns of each scope (see ScopeRecorder). FieldVisitor walks the same tree
 * later.
 */
public class ScopeVisitor extends ParseVisitor {

    private final ScopeRecorder recorder;

    public ScopeVisitor(Scope scope) {
        super(scope);
        // A dialector already on the scope is kept, and only a bare scope gets the Gauss one; it
        // is set before the recorder is built on that scope.
        if (scope.dialector == null) {
            scope.dialector = new GaussScopeDialector(scope);
        }
        this.recorder = new ScopeRecorder(scope, this);
    }

    /**
     * Here a scope is made, where the later passes only move into it.
     */
    @Override
    protected void enterScope(SQLObject x) {
        recorder.open(x);
    }

    @Override
    public boolean visit(SQLSelectStatement x) {
        recorder.statement(x);
        return super.visit(x);
    }

    @Override
    public boolean visit(GaussSelectQueryBlock x) {
        recorder.queryBlock(x);
        return false;
    }

    @Override
    public boolean visit(SQLInsertStatement x) {
        // The list goes to the recorder whole: the WITH clause, the column list, each VALUES row,
        // the query and, for a Gauss insert, its RETURNING clause; getWith or getQuery may be null
        // and are added as they are.
        List<SQLObject> parts = new ArrayList<SQLObject>();
        parts.add(x.getWith());
        parts.addAll(x.getColumns());
        parts.addAll(x.getValuesList());
        parts.add(x.getQuery());
        if (x instanceof GaussInsertStatement) {
            parts.add(((GaussInsertStatement) x).getReturning());
        }
        recorder.dml(x, x.getTableSource(), parts);
        return false;
    }

    /**
     * UPDATE ... FROM: the tables of FROM are read beside the target.
     */
    @Override
    public boolean visit(SQLUpdateStatement x) {
        // The target and the FROM tables are recorded before the SET items, WHERE and ORDER BY are
        // visited, so those columns are met with both kinds of table already recorded.
        recorder.dml(x, x.getTableSource(), Collections.singletonList(x.getWith()));
        recorder.from(x.getFrom());
        visitChild(x.getItems());
        visitChild(x.getWhere());
        visitChild(x.getOrderBy());
        return false;
    }

    @Override
    public boolean visit(GaussUpdateStatement x) {
        return visit((SQLUpdateStatement) x);
    }

    /**
     * DELETE ... USING: the tables of USING are read beside the target.
     */
    @Override
    public boolean visit(SQLDeleteStatement x) {
        recorder.dml(x, x.getTableSource(), Collections.singletonList(x.getWith()));
        recorder.from(x.getUsing());
        visitChild(x.getWhere());
        return false;
    }

    @Override
    public boolean visit(GaussDeleteStatement x) {
        return visit((SQLDeleteStatement) x);
    }

    @Override
    public boolean visit(SQLIdentifierExpr x) {
        // Only a column the recorder has not yet seen is recorded; returning false keeps Druid
        // from walking further into the expression.
        if (recorder.isNewColumn(x)) {
            recorder.column(x);
        }
        return false;
    }

    @Override
    public boolean visit(SQLPropertyExpr x) {
        if (recorder.isNewColumn(x)) {
            recorder.column(x);
        }
        return false;
    }
}
