/*
 * Holds the parts of a Gauss ALTER GROUP statement as a syntax-tree node that a Gauss visitor
 * reads back through the getters. The group name, the member list and the new name or user sit in
 * plain fields. Three independent flags record whether users are added, users are dropped or the
 * group is renamed. The class extends Druid's SQLAlterUserStatement, so it can stand wherever that
 * type is expected.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.expr.SQLListExpr;
import com.alibaba.druid.sql.ast.statement.SQLAlterStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterUserStatement;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

public class GaussAlterGroupStatement extends SQLAlterUserStatement implements GaussSQLStatement, SQLAlterStatement {

    /**
     * Users named in the statement, kept as one SQLListExpr rather than a Java list.
     */
    private SQLListExpr names;
    private SQLName groupName;
    /**
     * addUser, dropUser and renameTo each stay false until their setter is called; nothing here
     * makes them exclusive.
     */
    private boolean addUser;
    private boolean dropUser;
    private boolean renameTo;
    private SQLName newName;
    private SQLName newUser;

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

    public GaussAlterGroupStatement() {
        // dbType is inherited from the statement base, and setting it here tags each new node with
        // the gaussdb dialect.
        dbType = DbType.gaussdb;
    }

    /**
     * Only a Gauss visitor sees this node; other visitors pass it by.
     */
    @Override
    public void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) visitor);
        }
    }

    @Override
    public void accept0(GaussASTVisitor visitor) {
        // Only visit is called and its result is not used: no child nodes are handed to the
        // visitor, so it reads the fields through the getters if it needs them.
        visitor.visit(this);
    }

}
