package com.alibaba.druid.sql.dialect.db2.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.ast.statement.SQLCreateTableStatement;
import com.alibaba.druid.sql.dialect.db2.ast.DB2Statement;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * CREATE TABLE of DB2. It stands in for Druid's class of the same name, which Druid's DB2 parser
 * makes and its output visitor prints, with the same members (IN database, VALIDPROC, INDEX IN,
 * DATA CAPTURE, WITH [NO] DATA); the DISTRIBUTED BY clause node of the DB2 fork is nested here.
 */
public class DB2CreateTableStatement extends SQLCreateTableStatement implements DB2Statement {

    private boolean dataCaptureNone;

    private boolean dataCaptureChanges;

    protected SQLName database;

    protected SQLName validproc;

    protected SQLName indexIn;

    protected boolean withData;

    protected boolean withNoData;

    public DB2CreateTableStatement() {
        dbType = DbType.db2;
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof DB2ASTVisitor) {
            accept0((DB2ASTVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public void accept0(DB2ASTVisitor visitor) {
        if (visitor.visit(this)) {
            acceptChild(visitor, tableSource);
            acceptChild(visitor, tableElementList);
            acceptChild(visitor, inherits);
            acceptChild(visitor, select);
            acceptChild(visitor, database);
            acceptChild(visitor, validproc);
            acceptChild(visitor, indexIn);
        }
        visitor.endVisit(this);
    }

    public boolean isDataCaptureNone() {
        return dataCaptureNone;
    }

    public void setDataCaptureNone(boolean dataCaptureNone) {
        this.dataCaptureNone = dataCaptureNone;
    }

    public boolean isDataCaptureChanges() {
        return dataCaptureChanges;
    }

    public void setDataCaptureChanges(boolean dataCaptureChanges) {
        this.dataCaptureChanges = dataCaptureChanges;
    }

    public SQLName getDatabase() {
        return database;
    }

    public void setDatabase(SQLName database) {
        this.database = database;
    }

    public SQLName getValidproc() {
        return validproc;
    }

    public void setValidproc(SQLName validproc) {
        this.validproc = validproc;
    }

    public SQLName getIndexIn() {
        return indexIn;
    }

    public void setIndexIn(SQLName indexIn) {
        this.indexIn = indexIn;
    }

    public boolean isWithData() {
        return withData;
    }

    public void setWithData(boolean withData) {
        this.withData = withData;
    }

    public boolean isWithNoData() {
        return withNoData;
    }

    public void setWithNoData(boolean withNoData) {
        this.withNoData = withNoData;
    }

    /**
     * DISTRIBUTED BY of the DB2 fork.
     * Druid's DB2 parser, which reads DB2 here, does not make this node; only the visitors name it.
     */
    public static class DB2TableDistributedBy extends SQLObjectImpl {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof DB2ASTVisitor) {
                DB2ASTVisitor db2Visitor = (DB2ASTVisitor) visitor;
                db2Visitor.visit(this);
                db2Visitor.endVisit(this);
            }
        }
    }
}
