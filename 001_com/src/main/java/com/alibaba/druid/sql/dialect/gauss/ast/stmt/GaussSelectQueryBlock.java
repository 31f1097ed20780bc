package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.ast.SQLWindow;
import com.alibaba.druid.sql.ast.statement.SQLSelectItem;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGSelectQueryBlock;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A query block of the Gauss dialect: PostgreSQL's, which Gauss visitors see as their own. Its
 * FetchClause and ForClause are PostgreSQL's.
 */
public class GaussSelectQueryBlock extends PGSelectQueryBlock {

    /**
     * The Gauss block standing for a block of Druid's PostgreSQL parser, in its parent: the parts
     * Druid's PostgreSQL parser sets are moved over, not copied.
     */
    public static GaussSelectQueryBlock of(PGSelectQueryBlock x) {
        GaussSelectQueryBlock block = new GaussSelectQueryBlock();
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

    private static void adopt(SQLObject parent, Object child) {
        if (child instanceof SQLObject) {
            ((SQLObject) child).setParent(parent);
        } else if (child instanceof Iterable) {
            for (Object item : (Iterable<?>) child) {
                adopt(parent, item);
            }
        }
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    /**
     * The children in the order Druid's PostgreSQL block walks them.
     */
    public void accept0(GaussASTVisitor visitor) {
        if (visitor.visit(this)) {
            acceptChild(visitor, getDistinctOn());
            acceptChild(visitor, selectList);
            acceptChild(visitor, into);
            acceptChild(visitor, from);
            acceptChild(visitor, where);
            acceptChild(visitor, groupBy);
            acceptChild(visitor, windows);
            acceptChild(visitor, orderBy);
            acceptChild(visitor, limit);
            acceptChild(visitor, getFetch());
            acceptChild(visitor, getForClause());
        }
        visitor.endVisit(this);
    }

    /**
     * Several FOR UPDATE / FOR SHARE clauses of the Gauss dialect. The parser keeps one ForClause,
     * so only the visitors name this one.
     */
    public static class ForClauses extends SQLObjectImpl {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof GaussASTVisitor) {
                GaussASTVisitor gaussVisitor = (GaussASTVisitor) visitor;
                gaussVisitor.visit(this);
                gaussVisitor.endVisit(this);
            }
        }
    }
}
