/*
 * Nodes for Kingbase's INSERT ALL / INSERT FIRST that take part in a walk only for Kingbase
 * visitors. Each accept0 calls the matching visit and endVisit of KingbaseASTVisitor and walks no
 * children. Any other visitor passes over the node without a call.
 */
package com.alibaba.druid.sql.dialect.kingbase.ast.statement;

import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.ast.statement.SQLInsertInto;
import com.alibaba.druid.sql.dialect.kingbase.visitor.KingbaseASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * INSERT ALL / INSERT FIRST of Kingbase's Oracle mode, with its INTO and WHEN clauses. Druid's
 * PostgreSQL parser, which parses Kingbase here, does not make it; only the visitors name it.
 */
public class KingbaseMultiInsertStatement extends SQLStatementImpl {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // A visitor that is not a KingbaseASTVisitor gets nothing here. No child is walked
        // whatever visit returns.
        if (visitor instanceof KingbaseASTVisitor) {
            KingbaseASTVisitor kingbaseVisitor = (KingbaseASTVisitor) visitor;
            kingbaseVisitor.visit(this);
            kingbaseVisitor.endVisit(this);
        }
    }

    /**
     * INTO table (columns) VALUES (...): its columns pair with the values by position.
     */
    public static class InsertIntoClause extends SQLInsertInto {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof KingbaseASTVisitor) {
                KingbaseASTVisitor kingbaseVisitor = (KingbaseASTVisitor) visitor;
                kingbaseVisitor.visit(this);
                kingbaseVisitor.endVisit(this);
            }
        }

        /**
         * Fills the new node through SQLInsertInto's cloneTo, so the clone keeps this subclass and
         * with it the Kingbase dispatch above.
         */
        @Override
        public InsertIntoClause clone() {
            InsertIntoClause x = new InsertIntoClause();
            cloneTo(x);
            return x;
        }
    }

    public static class ConditionalInsertClause extends SQLObjectImpl {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            // Same rule as the statement: a Kingbase visitor gets visit and endVisit, and any
            // other visitor gets no call.
            if (visitor instanceof KingbaseASTVisitor) {
                KingbaseASTVisitor kingbaseVisitor = (KingbaseASTVisitor) visitor;
                kingbaseVisitor.visit(this);
                kingbaseVisitor.endVisit(this);
            }
        }
    }

    public static class ConditionalInsertClauseItem extends SQLObjectImpl {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            // As above, no child of the item is walked.
            if (visitor instanceof KingbaseASTVisitor) {
                KingbaseASTVisitor kingbaseVisitor = (KingbaseASTVisitor) visitor;
                kingbaseVisitor.visit(this);
                kingbaseVisitor.endVisit(this);
            }
        }
    }
}
