package com.alibaba.druid.sql.dialect.postgresql.parser;

import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.SQLWindow;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectItem;
import com.alibaba.druid.sql.ast.statement.SQLSelectQuery;
import com.alibaba.druid.sql.ast.statement.SQLUnionQuery;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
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

    /**
     * Moves the parts of a node of Druid's PostgreSQL parser to the dialect's node standing for it,
     * and puts that one under the same parent.
     */
    public static <T extends PGSelectQueryBlock> T move(PGSelectQueryBlock x, T block) {
        block.setDbType(x.getDbType());
        block.setParenthesized(x.isParenthesized());
        block.setDistionOption(x.getDistionOption());
        block.setDistinctOn(x.getDistinctOn());
        for (SQLSelectItem item : x.getSelectList()) {
            block.addSelectItem(item);
        }
        block.setInto(x.getInto());
        block.setFrom(x.getFrom());
        block.setCommentsAfterFrom(x.getCommentsAfterFrom());
        block.setWhere(x.getWhere());
        block.setGroupBy(x.getGroupBy());
        if (x.getWindows() != null) {
            for (SQLWindow window : x.getWindows()) {
                block.addWindow(window);
            }
        }
        block.setOrderBy(x.getOrderBy());
        block.setLimit(x.getLimit());
        block.setFetch(x.getFetch());
        block.setForClause(x.getForClause());
        block.setIntoOption(x.getIntoOption());
        block.setForUpdate(x.isForUpdate());
        block.setForShare(x.isForShare());
        block.setNoWait(x.isNoWait());
        block.setSkipLocked(x.isSkipLocked());
        block.setWaitTime(x.getWaitTime());
        block.getForUpdateOf().addAll(x.getForUpdateOf());
        block.setHints(x.getHintsDirect());
        block.setWith(x.getWith());
        adopt(block, block.getDistinctOn());
        adopt(block, block.getWindows());
        adopt(block, block.getForUpdateOf());
        adopt(block, block.getFetch());
        adopt(block, block.getForClause());
        block.setParent(x.getParent());
        return block;
    }

    /**
     * Moves the parts of a node of Druid's PostgreSQL parser to the dialect's node standing for it,
     * and puts that one under the same parent.
     */
    public static <T extends PGInsertStatement> T move(PGInsertStatement x, T insert) {
        insert.setDbType(x.getDbType());
        insert.setWith(x.getWith());
        insert.setTableSource(x.getTableSource());
        for (SQLExpr column : x.getColumns()) {
            insert.addColumn(column);
        }
        for (SQLInsertStatement.ValuesClause values : x.getValuesList()) {
            insert.addValueCause(values);
            values.setParent(insert);
        }
        insert.setQuery(x.getQuery());
        insert.setReturning(x.getReturning());
        insert.setDefaultValues(x.isDefaultValues());
        insert.setOnConflictTarget(x.getOnConflictTarget());
        insert.setOnConflictConstraint(x.getOnConflictConstraint());
        insert.setOnConflictWhere(x.getOnConflictWhere());
        insert.setOnConflictUpdateWhere(x.getOnConflictUpdateWhere());
        insert.setOnConflictDoNothing(x.isOnConflictDoNothing());
        if (x.getOnConflictUpdateSetItems() != null) {
            for (SQLUpdateSetItem item : x.getOnConflictUpdateSetItems()) {
                insert.addConflicUpdateItem(item);
                item.setParent(insert);
            }
        }
        insert.setParent(x.getParent());
        return insert;
    }

    /**
     * Moves the parts of a node of Druid's PostgreSQL parser to the dialect's node standing for it,
     * and puts that one under the same parent.
     */
    public static <T extends PGUpdateStatement> T move(PGUpdateStatement x, T update) {
        update.setDbType(x.getDbType());
        update.setOnly(x.isOnly());
        update.setWith(x.getWith());
        update.setTableSource(x.getTableSource());
        for (SQLUpdateSetItem item : x.getItems()) {
            update.addItem(item);
        }
        update.setFrom(x.getFrom());
        update.setWhere(x.getWhere());
        update.setOrderBy(x.getOrderBy());
        for (SQLExpr returning : x.getReturning()) {
            update.getReturning().add(returning);
            returning.setParent(update);
        }
        update.setParent(x.getParent());
        return update;
    }

    /**
     * Moves the parts of a node of Druid's PostgreSQL parser to the dialect's node standing for it,
     * and puts that one under the same parent.
     */
    public static <T extends PGDeleteStatement> T move(PGDeleteStatement x, T delete) {
        delete.setWith(x.getWith());
        delete.setTableSource(x.getTableSource());
        delete.setFrom(x.getFrom());
        delete.setUsing(x.getUsing());
        delete.setWhere(x.getWhere());
        delete.setOnly(x.isOnly());
        delete.setReturning(x.isReturning());
        delete.setDbType(x.getDbType());
        delete.setParent(x.getParent());
        return delete;
    }

    private static void adopt(SQLObject parent, Object child) {
        if (child instanceof SQLObject) {
            ((SQLObject) child).setParent(parent);
        } else if (child instanceof Iterable) {
            for (Object item : (Iterable<?>) child) {
                adopt(parent, item);
            }
        }
    }
}
