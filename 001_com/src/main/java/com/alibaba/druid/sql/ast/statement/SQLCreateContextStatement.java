/*
 * AST node for a CREATE CONTEXT statement. It records the OR REPLACE flag, the namespace name and
 * the package name, and it counts as a create statement through SQLCreateStatement.
 */
package com.alibaba.druid.sql.ast.statement;

import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class SQLCreateContextStatement extends SQLStatementImpl  implements SQLCreateStatement {
    /**
     * orReplace defaults to false, and namespace and packagename stay null until a parser sets
     * them.
     */
    protected boolean   orReplace;
    protected SQLName namespace;

    protected SQLName packagename;

    public boolean isOrReplace() {
        return orReplace;
    }

    public void setOrReplace(boolean orReplace) {
        this.orReplace = orReplace;
    }

    public SQLName getNamespace() {
        return namespace;
    }

    public void setNamespace(SQLName namespace) {
        this.namespace = namespace;
    }

    public SQLName getPackagename() {
        return packagename;
    }

    public void setPackagename(SQLName packagename) {
        this.packagename = packagename;
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Druid's SQLASTVisitor has no visit/endVisit for this node, so visitors pass it by.
    }



}
