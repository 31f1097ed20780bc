package com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable;

import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableItem;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * The ALTER COLUMN ... SET/RESET (options) item of the Gauss dialect's ALTER TABLE.
 * The Gauss parser makes no such node, so only the visitors name this one.
 */
public class GaussAlterTableAlterColumnOptions extends SQLObjectImpl implements SQLAlterTableItem {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GaussASTVisitor) {
            GaussASTVisitor gaussVisitor = (GaussASTVisitor) visitor;
            gaussVisitor.visit(this);
            gaussVisitor.endVisit(this);
        }
    }

    /**
     * One attribute_option = value of the list.
     */
    public static class GaussAlterTableAlterColumnOptionValue extends SQLObjectImpl {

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
