/*
 * Represents a Spark repair-table statement holding a table name and an optional partition action
 * of ADD, DROP or SYNC. It is typed as a show statement as well as a Spark statement. A Spark
 * visitor visits only the name, since the action enum is not a child. Other visitors use the
 * generic statement visit.
 */
package com.alibaba.druid.sql.dialect.spark.ast.statement;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.ast.statement.SQLShowStatement;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class SparkRepairTableStatement extends SQLStatementImpl implements SQLShowStatement, SparkStatement {
    private SQLName name;
    private PartitionAction action;

    public SparkRepairTableStatement() {
        super(DbType.spark);
    }

    public SQLName getName() {
        return name;
    }

    public void setName(SQLName name) {
        // Stores the name as given; no parent link is set.
        this.name = name;
    }

    public PartitionAction getAction() {
        return action;
    }

    public void setAction(PartitionAction action) {
        this.action = action;
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof SparkVisitor) {
            accept0((SparkVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public void accept0(SparkVisitor v) {
        if (v.visit(this)) {
            acceptChild(v, name);
        }
        v.endVisit(this);
    }

    /**
     * Each constant carries a text form equal to its own name.
     */
    public enum PartitionAction {
        ADD("ADD"),
        DROP("DROP"),
        SYNC("SYNC");

        public final String name;

        PartitionAction(String name) {
            this.name = name;
        }
    }
}
