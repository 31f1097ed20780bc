/*
 * Holds a parsed DB2 ALTER DATABASE statement as an AST node. It keeps the inherited database
 * name, a rename target, a new owner, a list of value expressions and a SetType, plus boolean
 * clause flags that each may pair with an optional argument expression. A DB2ASTVisitor walks the
 * name, newName, newOwner and values in that order between visit and endVisit, and other visitors
 * are handed to the SQLAlterDatabaseStatement base. clone builds a new node and calls clone on
 * each non-null expression instead of sharing the reference.
 */
package com.alibaba.druid.sql.dialect.db2.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLAlterDatabaseStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterStatement;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class DB2AlterDatabaseStatement extends SQLAlterDatabaseStatement implements DB2SQLStatement, SQLAlterStatement {
    /**
     * Set through setters that also make this statement the expression's parent, so a walk upward
     * from the child reaches the statement.
     */
    private SQLName newName;
    private SQLExpr newOwner;

    public SetType getType() {
        return type;
    }

    public void setType(SetType type) {
        this.type = type;
    }

    /**
     * Separates the RESET and SET forms from no such clause (None). It is kept apart from the
     * boolean set flag below, and clone copies the two separately.
     */
    public enum SetType {
        None,
        Reset,
        Set
    }

    /**
     * Each boolean records that a clause was present, and the SQLExpr after it, where there is
     * one, carries that clause's argument. The two are set independently, so readers should check
     * both. These expressions get no parent link and accept0 does not walk them.
     */
    private boolean set;
    private boolean defaultSchema;
    private SQLExpr defaultSchemaName;
    private boolean defaultCharacterSetLatin9;
    private boolean collectHistory;
    private SQLExpr collectHistoryType;
    private boolean dataVersionRetentionTime;
    private SQLExpr dataVersionRetentionTimeNum;
    private boolean nocascade;
    private boolean groomBackupset;
    private SQLExpr groomBackupsetNum;

    /**
     * Starts at None so a freshly built statement reports None rather than null.
     */
    private SetType type = SetType.None;

    /**
     * Created eagerly so addValue can append without a null check. setValues swaps in the caller's
     * list as given, and its elements are not re-parented.
     */
    private List<SQLExpr> values = new ArrayList<SQLExpr>();

    public boolean isDefaultSchema() {
        return defaultSchema;
    }

    public void setDefaultSchema(boolean defaultSchema) {
        this.defaultSchema = defaultSchema;
    }

    public SQLExpr getDefaultSchemaName() {
        return defaultSchemaName;
    }

    public void setDefaultSchemaName(SQLExpr defaultSchemaName) {
        this.defaultSchemaName = defaultSchemaName;
    }

    public boolean isDefaultCharacterSetLatin9() {
        return defaultCharacterSetLatin9;
    }

    public void setDefaultCharacterSetLatin9(boolean defaultCharacterSetLatin9) {
        this.defaultCharacterSetLatin9 = defaultCharacterSetLatin9;
    }

    public boolean isCollectHistory() {
        return collectHistory;
    }

    public void setCollectHistory(boolean collectHistory) {
        this.collectHistory = collectHistory;
    }

    public SQLExpr getCollectHistoryType() {
        return collectHistoryType;
    }

    public void setCollectHistoryType(SQLExpr collectHistoryType) {
        this.collectHistoryType = collectHistoryType;
    }

    public boolean isDataVersionRetentionTime() {
        return dataVersionRetentionTime;
    }

    public void setDataVersionRetentionTime(boolean dataVersionRetentionTime) {
        this.dataVersionRetentionTime = dataVersionRetentionTime;
    }

    public SQLExpr getDataVersionRetentionTimeNum() {
        return dataVersionRetentionTimeNum;
    }

    public void setDataVersionRetentionTimeNum(SQLExpr dataVersionRetentionTimeNum) {
        this.dataVersionRetentionTimeNum = dataVersionRetentionTimeNum;
    }

    public boolean isNocascade() {
        return nocascade;
    }

    public void setNocascade(boolean nocascade) {
        this.nocascade = nocascade;
    }

    public boolean isGroomBackupset() {
        return groomBackupset;
    }

    public void setGroomBackupset(boolean groomBackupset) {
        this.groomBackupset = groomBackupset;
    }

    public SQLExpr getGroomBackupsetNum() {
        return groomBackupsetNum;
    }

    public void setGroomBackupsetNum(SQLExpr groomBackupsetNum) {
        this.groomBackupsetNum = groomBackupsetNum;
    }


    /**
     * Marks the node as DB2 in the inherited dbType field, so dialect-aware code can tell it apart
     * from the generic node.
     */
    public DB2AlterDatabaseStatement() {
        super.dbType = DbType.db2;
    }

    public SQLName getNewName() {
        return newName;
    }

    public void setNewName(SQLName newName) {
        this.newName = newName;
        if (newName != null) {
            newName.setParent(this);
        }
    }

    public SQLExpr getNewOwner() {
        return newOwner;
    }

    public void setNewOwner(SQLExpr newOwner) {
        this.newOwner = newOwner;
        if (newOwner != null) {
            newOwner.setParent(this);
        }
    }

    public List<SQLExpr> getValues() {
        return values;
    }

    public void setValues(List<SQLExpr> values) {
        this.values = values;
    }

    /**
     * Calls setParent on the argument unconditionally, so value must not be null.
     */
    public void addValue(SQLExpr value) {
        this.values.add(value);
        value.setParent(this);
    }

    public boolean isSet() {
        return set;
    }

    public void setSet(boolean set) {
        this.set = set;
    }

    @Override
    public void accept0(SQLASTVisitor visitor) {
        // Any other SQLASTVisitor falls back to the generic ALTER DATABASE handling.
        if (visitor instanceof DB2ASTVisitor) {
            accept0((DB2ASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public void accept0(DB2ASTVisitor visitor) {
        // The return of visit decides whether the children are walked. endVisit runs either way,
        // so a visitor that returns false still receives the closing call.
        if (visitor.visit(this)) {
            acceptChild(visitor, getName());
            acceptChild(visitor, this.newName);
            acceptChild(visitor, this.newOwner);
            acceptChild(visitor, this.values);
        }
        visitor.endVisit(this);
    }

    @Override
    public DB2AlterDatabaseStatement clone() {
        DB2AlterDatabaseStatement c = new DB2AlterDatabaseStatement();
        c.setName(getName().clone());
        if (newName != null) {
            c.newName = newName.clone();
        }
        if (newOwner != null) {
            c.newOwner = newOwner.clone();
        }
        // The constructor always creates values, but setValues can replace it with null, and this
        // check covers that case. Clones are appended straight to the copy's list.
        if (values != null) {
            for (SQLExpr e : this.values) {
                c.values.add(e.clone());
            }
        }
        // Flags and the enum are copied by value. Each optional expression is cloned only when it
        // is non-null and is left null otherwise.
        c.type = this.type;
        c.set = this.set;
        c.defaultSchema = this.defaultSchema;
        c.defaultSchemaName = defaultSchemaName != null ? defaultSchemaName.clone() : null;
        c.defaultCharacterSetLatin9 = this.defaultCharacterSetLatin9;
        c.collectHistory = this.collectHistory;
        c.collectHistoryType = collectHistoryType != null ? collectHistoryType.clone() : null;
        c.dataVersionRetentionTime = this.dataVersionRetentionTime;
        c.dataVersionRetentionTimeNum = dataVersionRetentionTimeNum != null ? dataVersionRetentionTimeNum.clone() : null;
        c.nocascade = this.nocascade;
        c.groomBackupset = this.groomBackupset;
        c.groomBackupsetNum = groomBackupsetNum != null ? groomBackupsetNum.clone() : null;

        return c;
    }
}
