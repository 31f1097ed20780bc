/*
 * Visitable nodes for a PostgreSQL constraint and its check, index parameter, unique, primary key,
 * foreign key and reference parts. Each accept0 calls the PGASTVisitor visit and endVisit for its
 * own type and walks no children. A visitor of any other kind gets no call.
 */
package com.alibaba.druid.sql.dialect.postgresql.ast.expr.constraint;

import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.ast.statement.SQLConstraintImpl;
import com.alibaba.druid.sql.dialect.postgresql.visitor.PGASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A constraint of the PostgreSQL fork, with its parts as nested nodes.
 * Druid's PostgreSQL parser makes its own nodes instead, so only the visitors name this one.
 */
public class PGConstraint extends SQLConstraintImpl {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // The constraint's nested parts are not walked from here.
        if (visitor instanceof PGASTVisitor) {
            PGASTVisitor pgVisitor = (PGASTVisitor) visitor;
            pgVisitor.visit(this);
            pgVisitor.endVisit(this);
        }
    }

    /**
     * The nested types declare no fields of their own, and a visitor reaches them only through
     * their own overloads.
     */
    public static class PGConstraintCheck extends SQLObjectImpl {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof PGASTVisitor) {
                PGASTVisitor pgVisitor = (PGASTVisitor) visitor;
                pgVisitor.visit(this);
                pgVisitor.endVisit(this);
            }
        }
    }

    public static class PGIndexParamaters extends SQLObjectImpl {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof PGASTVisitor) {
                PGASTVisitor pgVisitor = (PGASTVisitor) visitor;
                pgVisitor.visit(this);
                pgVisitor.endVisit(this);
            }
        }
    }

    public static class PGUnique extends SQLObjectImpl {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof PGASTVisitor) {
                PGASTVisitor pgVisitor = (PGASTVisitor) visitor;
                pgVisitor.visit(this);
                pgVisitor.endVisit(this);
            }
        }
    }

    /**
     * PGPrimaryKey extends PGUnique, so it is a unique node to any code that tests for PGUnique.
     */
    public static class PGPrimaryKey extends PGUnique {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            // Because this is PGPrimaryKey, the PGPrimaryKey overload of visit is chosen, not
            // PGUnique's.
            if (visitor instanceof PGASTVisitor) {
                PGASTVisitor pgVisitor = (PGASTVisitor) visitor;
                pgVisitor.visit(this);
                pgVisitor.endVisit(this);
            } else {
                // Any other visitor lands in PGUnique.accept0, which makes no call for a
                // non-PostgreSQL visitor. The primary key is skipped just as a unique key would
                // be.
                super.accept0(visitor);
            }
        }
    }

    public static class PGForeignKey extends SQLObjectImpl {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof PGASTVisitor) {
                PGASTVisitor pgVisitor = (PGASTVisitor) visitor;
                pgVisitor.visit(this);
                pgVisitor.endVisit(this);
            }
        }
    }

    public static class PGReference extends SQLObjectImpl {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof PGASTVisitor) {
                PGASTVisitor pgVisitor = (PGASTVisitor) visitor;
                pgVisitor.visit(this);
                pgVisitor.endVisit(this);
            }
        }
    }
}
