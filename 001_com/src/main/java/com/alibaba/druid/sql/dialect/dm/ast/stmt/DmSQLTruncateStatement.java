/*
 * DM TRUNCATE statement that adds a partition name to the generic truncate. partitionName stays
 * null until set. A DM visitor gets the node with no children, and an output visitor prints
 * toString().
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLTruncateStatement;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTOutputVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class DmSQLTruncateStatement extends SQLTruncateStatement implements DmStatement {
    protected SQLName partitionName;

    /**
     * The caller supplies the dialect. Unlike the trigger statement, this constructor does not fix
     * it to DM.
     */
    public DmSQLTruncateStatement(DbType dbType) {
        super(dbType);

    }

    @Override
    protected void accept0(SQLASTVisitor v) {
        if (v instanceof DmASTVisitor) {
            this.accept0((DmASTVisitor) v);
        } else if (v instanceof SQLASTOutputVisitor) {
            ((SQLASTOutputVisitor) v).print(this.toString());
        }
    }

    @Override
    public void accept0(DmASTVisitor visitor) {
        // No children are visited: neither partitionName nor the inherited parts reach the DM
        // visitor.
        if (visitor.visit(this)) {

        }
        visitor.endVisit(this);
    }

    public SQLName getPartitionName() {
        return partitionName;
    }

    public void setPartitionName(SQLName partitionName) {
        this.partitionName = partitionName;
    }
}
