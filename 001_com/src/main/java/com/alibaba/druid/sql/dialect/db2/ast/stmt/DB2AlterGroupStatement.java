/*
 * Represents a DB2 ALTER GROUP statement as an AST node built on SQLAlterUserStatement. It holds a
 * group name, a list of names, a new name and a new user, along with three booleans for ADD USER,
 * DROP USER and RENAME TO. A DB2ASTVisitor gets one visit call, and none of the fields are walked
 * as children. Other visitors go to the base class.
 */
package com.alibaba.druid.sql.dialect.db2.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.expr.SQLListExpr;
import com.alibaba.druid.sql.ast.statement.SQLAlterStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterUserStatement;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class DB2AlterGroupStatement extends SQLAlterUserStatement implements DB2SQLStatement, SQLAlterStatement {
    /**
     * The three flags are independent, so nothing here stops more than one of them from being
     * true. The name setters store the reference as given and do not set the child's parent.
     */
    private boolean addUser;
    private boolean dropUser;

    private boolean renameTo;
    private SQLName groupName;

    private SQLName newName;

    private SQLName newUser;

    private SQLListExpr names;

    public SQLListExpr getNames() {
        return names;
    }

    public void setNames(SQLListExpr names) {
        this.names = names;
    }

    public SQLName getGroupName() {
        return groupName;
    }

    public void setGroupName(SQLName groupName) {
        this.groupName = groupName;
    }

    public boolean isAddUser() {
        return addUser;
    }

    public void setAddUser(boolean addUser) {
        this.addUser = addUser;
    }

    public boolean isDropUser() {
        return dropUser;
    }

    public void setDropUser(boolean dropUser) {
        this.dropUser = dropUser;
    }

    public boolean isRenameTo() {
        return renameTo;
    }

    public void setRenameTo(boolean renameTo) {
        this.renameTo = renameTo;
    }

    public SQLName getNewName() {
        return newName;
    }

    public void setNewName(SQLName newName) {
        this.newName = newName;
    }

    public SQLName getNewUser() {
        return newUser;
    }

    public void setNewUser(SQLName newUser) {
        this.newUser = newUser;
    }

    /**
     * Records DB2 as the dialect in the inherited dbType field.
     */
    public DB2AlterGroupStatement() {
        super.dbType = DbType.db2;
    }

    @Override
    public void accept0(SQLASTVisitor visitor) {
        // Any other visitor goes to the ALTER USER base, which passes it by.
        if (visitor instanceof DB2ASTVisitor) {
            accept0((DB2ASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public void accept0(DB2ASTVisitor visitor) {
        visitor.visit(this);
    }
}
