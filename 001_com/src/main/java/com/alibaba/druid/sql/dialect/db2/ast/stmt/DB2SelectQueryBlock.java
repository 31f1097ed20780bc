package com.alibaba.druid.sql.dialect.db2.ast.stmt;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.ast.expr.SQLIntegerExpr;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.dialect.db2.ast.DB2Object;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2OutputVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A query block of DB2. It stands in for Druid's class of the same name, which Druid's DB2 parser
 * makes and its output visitor prints, with the same members: the isolation of WITH UR/CS/RS/RR,
 * the lock request, FOR READ ONLY and OPTIMIZE FOR. The FETCH and FOR clause nodes of the DB2 fork
 * are nested here; Druid's parser keeps FETCH FIRST as the block's limit instead.
 */
public class DB2SelectQueryBlock extends SQLSelectQueryBlock implements DB2Object {

    private Isolation isolation;

    private LockRequest lockRequest;

    private boolean forReadOnly;

    private SQLExpr optimizeFor;

    public DB2SelectQueryBlock() {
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

    /**
     * The children in the order the scope pass records them; FETCH FIRST is the limit.
     */
    @Override
    public void accept0(DB2ASTVisitor visitor) {
        if (visitor.visit(this)) {
            acceptChild(visitor, selectList);
            acceptChild(visitor, from);
            acceptChild(visitor, where);
            acceptChild(visitor, groupBy);
            acceptChild(visitor, orderBy);
            acceptChild(visitor, limit);
        }
        visitor.endVisit(this);
    }

    public Isolation getIsolation() {
        return isolation;
    }

    public void setIsolation(Isolation isolation) {
        this.isolation = isolation;
    }

    public LockRequest getLockRequest() {
        return lockRequest;
    }

    public void setLockRequest(LockRequest lockRequest) {
        this.lockRequest = lockRequest;
    }

    public boolean isForReadOnly() {
        return forReadOnly;
    }

    public void setForReadOnly(boolean forReadOnly) {
        this.forReadOnly = forReadOnly;
    }

    public SQLExpr getOptimizeFor() {
        return optimizeFor;
    }

    public void setOptimizeFor(SQLExpr optimizeFor) {
        this.optimizeFor = optimizeFor;
    }

    /**
     * FETCH FIRST n: DB2 has no offset here.
     */
    @Override
    public void limit(int rowCount, int offset) {
        if (offset > 0) {
            throw new UnsupportedOperationException("not support offset");
        }
        setFirst(new SQLIntegerExpr(rowCount));
    }

    @Override
    public void output(StringBuilder buf) {
        accept(new DB2OutputVisitor(buf));
    }

    public enum Isolation {
        UR, CS, RS, RR
    }

    public enum LockRequest {
        SHARE, UPDATE, EXCLUSIVE
    }

    /**
     * FETCH FIRST/NEXT of the DB2 fork.
     */
    public static class FetchClause extends SQLObjectImpl {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof DB2ASTVisitor) {
                DB2ASTVisitor db2Visitor = (DB2ASTVisitor) visitor;
                db2Visitor.visit(this);
                db2Visitor.endVisit(this);
            }
        }
    }

    /**
     * FOR UPDATE/SHARE of the DB2 fork.
     */
    public static class ForClause extends SQLObjectImpl {

        @Override
        protected void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof DB2ASTVisitor) {
                DB2ASTVisitor db2Visitor = (DB2ASTVisitor) visitor;
                db2Visitor.visit(this);
                db2Visitor.endVisit(this);
            }
        }
    }

    /**
     * The FOR clauses of one block.
     */
    public static class ForClauses extends SQLObjectImpl {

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
