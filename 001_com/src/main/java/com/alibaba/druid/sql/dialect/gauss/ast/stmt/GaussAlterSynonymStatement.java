/*
 * Syntax-tree node for a Gauss ALTER SYNONYM statement that holds the synonym's name and its new
 * name, both as SQLName. It extends the plain statement base and is tagged with the gaussdb
 * dialect in its constructor.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class GaussAlterSynonymStatement extends SQLStatementImpl implements GaussSQLStatement {
    private SQLName name;
    private SQLName newName;

    public SQLName getNewName() {
        return newName;
    }

    public void setNewName(SQLName newName) {
        this.newName = newName;
    }

    public GaussAlterSynonymStatement() {
        dbType = DbType.gaussdb;
    }

    @Override
    public void accept0(SQLASTVisitor visitor) {
        // A visitor that is not a Gauss visitor is ignored, so nothing is visited.
        if (visitor instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) visitor);
        }
    }

    @Override
    public void accept0(GaussASTVisitor visitor) {
        // Only visit is called; neither name is handed to the visitor as a child.
        visitor.visit(this);
    }

    public SQLName getName() {
        return this.name;
    }

    public void setName(SQLName name) {
        this.name = name;
    }

}
