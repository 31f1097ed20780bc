/*
 * Tree node for splitting a named partition, carrying two expression lists, at and values, and the
 * list of new partitions in into.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLPartition;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableItem;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class DmAlterTableSplitPartition extends DmSQLObjectImpl implements SQLAlterTableItem {
    protected SQLName name;
    /**
     * at and values are final and start empty, so callers fill them through the getters, whereas
     * into can be replaced by setInto.
     */
    protected final List<SQLExpr> at = new ArrayList<SQLExpr>();
    protected final List<SQLExpr> values = new ArrayList<SQLExpr>();
    protected List<SQLPartition> into = new ArrayList<SQLPartition>();

    @Override
    public void accept0(DmASTVisitor visitor) {
        if (visitor.visit(this)) {
            // The values entries are visited first and then the into partitions, while the at list
            // and the name are not walked.
            acceptChild(visitor, this.values);
            acceptChild(visitor, this.into);
        }
        visitor.endVisit(this);
    }

    public SQLName getName() {
        return name;
    }

    public void setName(SQLName name) {
        this.name = name;
    }

    public List<SQLExpr> getAt() {
        return at;
    }

    public List<SQLExpr> getValues() {
        return values;
    }

    public List<SQLPartition> getInto() {
        return into;
    }

    public void setInto(List<SQLPartition> into) {
        this.into = into;
    }
}
