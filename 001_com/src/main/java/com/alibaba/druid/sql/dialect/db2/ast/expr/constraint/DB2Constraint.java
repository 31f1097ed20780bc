/*
 * A column-constraint node plus six nested helper node classes, each with the same visitor
 * dispatch. Every accept0 reacts only to a DB2ASTVisitor, calling visit and then endVisit on it;
 * any other visitor gets no call at all. None of them pass child nodes to the visitor or check
 * visit's return value. So a visitor sees each node alone, and endVisit follows visit even when
 * visit returns false.
 */
package com.alibaba.druid.sql.dialect.db2.ast.expr.constraint;

import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.ast.statement.SQLConstraintImpl;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A column constraint of the DB2 fork, with its parts as nested nodes.
 * Druid's DB2 parser, which reads DB2 here, does not make this node; only the visitors name it.
 */
public class DB2Constraint extends SQLConstraintImpl {

    /**
     * Because of the instanceof test, walking a tree with a visitor of another dialect stops at
     * this node and reaches nothing beneath it.
     */
    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof DB2ASTVisitor) {
            DB2ASTVisitor db2Visitor = (DB2ASTVisitor) visitor;
            db2Visitor.visit(this);
            db2Visitor.endVisit(this);
        }
    }

    public static class DB2ConstraintCheck extends SQLObjectImpl {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof DB2ASTVisitor) {
                DB2ASTVisitor db2Visitor = (DB2ASTVisitor) visitor;
                db2Visitor.visit(this);
                db2Visitor.endVisit(this);
            }
        }
    }

    public static class DB2IndexParamaters extends SQLObjectImpl {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof DB2ASTVisitor) {
                DB2ASTVisitor db2Visitor = (DB2ASTVisitor) visitor;
                db2Visitor.visit(this);
                db2Visitor.endVisit(this);
            }
        }
    }

    public static class DB2Unique extends SQLObjectImpl {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof DB2ASTVisitor) {
                DB2ASTVisitor db2Visitor = (DB2ASTVisitor) visitor;
                db2Visitor.visit(this);
                db2Visitor.endVisit(this);
            }
        }
    }

    /**
     * Extends DB2Unique, so a DB2PrimaryKey is also a DB2Unique wherever that type is tested.
     */
    public static class DB2PrimaryKey extends DB2Unique {

        /**
         * The override repeats the parent's body so that the visit call is bound with this typed
         * as DB2PrimaryKey rather than DB2Unique. That choice matters for overload resolution.
         */
        @Override
        protected void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof DB2ASTVisitor) {
                DB2ASTVisitor db2Visitor = (DB2ASTVisitor) visitor;
                db2Visitor.visit(this);
                db2Visitor.endVisit(this);
            }
        }
    }

    public static class DB2ForeignKey extends SQLObjectImpl {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof DB2ASTVisitor) {
                DB2ASTVisitor db2Visitor = (DB2ASTVisitor) visitor;
                db2Visitor.visit(this);
                db2Visitor.endVisit(this);
            }
        }
    }

    /**
     * Like its siblings, it dispatches only to a DB2 visitor and offers no children to it.
     */
    public static class DB2Reference extends SQLObjectImpl {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof DB2ASTVisitor) {
                DB2ASTVisitor db2Visitor = (DB2ASTVisitor) visitor;
                db2Visitor.visit(this);
                db2Visitor.endVisit(this);
            }
        }
    }
}
