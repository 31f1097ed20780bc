/*
 * Statement node for creating a schema in the DM dialect, holding the schema name, a user name
 * with an authorization flag, and a list of nested statements. Generic visitors are routed as in
 * the other DM nodes: DM visitors take the DM path, an output visitor prints the toString text,
 * and others see nothing. The DM walk visits no children, so every field is reached only through
 * getters.
 */
package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.statement.SQLCreateStatement;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTOutputVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class DmCreateSchemaStatement
        extends SQLStatementImpl
        implements DmStatement, SQLCreateStatement
{
    /**
     * Package-private, so classes in this package can touch it directly, and it starts empty until
     * setStmtList swaps in another list.
     */
    List<SQLStatement> stmtList = new ArrayList<SQLStatement>();
    private SQLIdentifierExpr schemaName;
    private SQLIdentifierExpr userName;
    private boolean authorization;

    /**
     * The dialect is fixed at construction and stored in the dbType field inherited from
     * SQLStatementImpl.
     */
    public DmCreateSchemaStatement(DbType dbType) {
        this.dbType = dbType;
    }

    public SQLIdentifierExpr getSchemaName() {
        return schemaName;
    }

    public void setSchemaName(SQLIdentifierExpr schemaName) {
        this.schemaName = schemaName;
    }

    public SQLIdentifierExpr getUserName() {
        return userName;
    }

    public void setUserName(SQLIdentifierExpr userName) {
        this.userName = userName;
    }

    public boolean isAuthorization() {
        return authorization;
    }

    public void setAuthorization(boolean authorization) {
        this.authorization = authorization;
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
        // The result of visit is checked but no children follow, and endVisit always runs.
        if (visitor.visit(this)) {
        }
        visitor.endVisit(this);
    }

    public List<SQLStatement> getStmtList() {
        return stmtList;
    }

    public void setStmtList(List<SQLStatement> stmtList) {
        this.stmtList = stmtList;
    }
}
