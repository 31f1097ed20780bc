package com.alibaba.druid.sql.dialect.postgresql.parser;

import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectQuery;
import com.alibaba.druid.sql.ast.statement.SQLUnionQuery;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGDeleteStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGInsertStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGSelectQueryBlock;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGUpdateStatement;
import com.alibaba.druid.sql.dialect.postgresql.visitor.PGASTVisitorAdapter;

import java.util.List;

/**
 * Replaces, from the top down, the nodes Druid's PostgreSQL parser made by those of a dialect built
 * on it (Kingbase, Gauss, Greenplum), so that the dialect's visitors receive the nodes they handle.
 * A node that is already the dialect's (a subclass of Druid's), or whose parent cannot take another
 * in its place, stays as it is.
 */
public abstract class PGNodeUpgrader extends PGASTVisitorAdapter {

    protected abstract PGSelectQueryBlock block(PGSelectQueryBlock x);

    protected abstract PGInsertStatement insert(PGInsertStatement x);

    protected abstract PGUpdateStatement update(PGUpdateStatement x);

    protected abstract PGDeleteStatement delete(PGDeleteStatement x);

    /**
     * The dialect's node for a named table, or null where the dialect keeps Druid's.
     */
    protected SQLExprTableSource table(SQLExprTableSource x) {
        return null;
    }

    /**
     * Upgrades the statements parsed from index first on, in the list and below them.
     */
    public void upgrade(List<SQLStatement> statementList, int first) {
        for (int i = first; i < statementList.size(); i++) {
            SQLStatement statement = statementList.get(i);
            if (statement.getClass() == PGInsertStatement.class) {
                statement = insert((PGInsertStatement) statement);
            } else if (statement.getClass() == PGUpdateStatement.class) {
                statement = update((PGUpdateStatement) statement);
            } else if (statement.getClass() == PGDeleteStatement.class) {
                statement = delete((PGDeleteStatement) statement);
            }
            statementList.set(i, statement);
            statement.accept(this);
        }
    }

    @Override
    public boolean visit(PGSelectQueryBlock x) {
        if (x.getClass() != PGSelectQueryBlock.class) {
            return true;
        }
        PGSelectQueryBlock block = block(x);
        if (x.getParent() instanceof SQLUnionQuery) {
            // Druid's SQLUnionQuery.replace puts the old query back, so the branch is set here.
            List<SQLSelectQuery> relations = ((SQLUnionQuery) x.getParent()).getRelations();
            for (int i = 0; i < relations.size(); i++) {
                if (relations.get(i) == x) {
                    relations.set(i, block);
                }
            }
        } else if (!SQLUtils.replaceInParent(x, block)) {
            return true;
        }
        block.accept(this);
        return false;
    }

    @Override
    public boolean visit(PGInsertStatement x) {
        return x.getClass() != PGInsertStatement.class || replace(x, insert(x));
    }

    @Override
    public boolean visit(PGUpdateStatement x) {
        return x.getClass() != PGUpdateStatement.class || replace(x, update(x));
    }

    @Override
    public boolean visit(PGDeleteStatement x) {
        return x.getClass() != PGDeleteStatement.class || replace(x, delete(x));
    }

    private boolean replace(SQLStatement x, SQLStatement statement) {
        if (!SQLUtils.replaceInParent(x, statement)) {
            return true;
        }
        statement.accept(this);
        return false;
    }

    /**
     * A named table of FROM, a join or the target of a DML statement.
     */
    @Override
    public boolean visit(SQLExprTableSource x) {
        if (x.getClass() != SQLExprTableSource.class) {
            return false;
        }
        SQLExprTableSource table = table(x);
        if (table == null) {
            return true;
        }
        SQLObject parent = x.getParent();
        if (parent instanceof SQLUpdateStatement && ((SQLUpdateStatement) parent).getTableSource() == x) {
            ((SQLUpdateStatement) parent).setTableSource(table);
        } else if (parent instanceof SQLUpdateStatement && ((SQLUpdateStatement) parent).getFrom() == x) {
            ((SQLUpdateStatement) parent).setFrom(table);
        } else if (parent instanceof SQLDeleteStatement && ((SQLDeleteStatement) parent).getTableSource() == x) {
            ((SQLDeleteStatement) parent).setTableSource(table);
        } else if (parent instanceof SQLDeleteStatement && ((SQLDeleteStatement) parent).getUsing() == x) {
            ((SQLDeleteStatement) parent).setUsing(table);
        } else if (parent instanceof SQLInsertStatement && ((SQLInsertStatement) parent).getTableSource() == x) {
            ((SQLInsertStatement) parent).setTableSource(table);
        } else {
            SQLUtils.replaceInParent(x, table);
        }
        return false;
    }
}
