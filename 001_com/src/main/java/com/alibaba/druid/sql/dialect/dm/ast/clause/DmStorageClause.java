/*
 * Holds storage options for a DM statement as an AST node. It has eight optional expression slots
 * (initial, next, minExtents, on, fillfactor, branchcount, nobranchcount, sectioncount) and six
 * boolean switches. Setters fill it and getters read it back. Unlike its base class it supports
 * clone, producing a deep copy. Visiting calls only visit and endVisit, so a DM visitor sees the
 * node but none of its expressions as children.
 */
package com.alibaba.druid.sql.dialect.dm.ast.clause;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;

import java.util.List;

public class DmStorageClause extends DmSQLObjectImpl implements SQLExpr {
    private SQLExpr initial;
    private SQLExpr next;

    private SQLExpr minExtents;

    private SQLExpr on;
    private SQLExpr fillfactor;
    private SQLExpr branchcount;
    private SQLExpr nobranchcount;
    private SQLExpr sectioncount;
    /**
     * The switches default to false, statNone implicitly so. The class does not keep withCounter
     * and withoutCounter exclusive, so both may be set at once.
     */
    private boolean nobranch = false;
    private boolean clusterbtr = false;
    private boolean withCounter = false;
    private boolean withoutCounter = false;
    private boolean usingLongRow = false;
    private boolean statNone;

    public DmStorageClause() {
    }


    /**
     * Overrides the base clone, which throws, so storage clauses can be copied. Each non-null
     * expression is cloned separately, so the copy shares no child expression with the original,
     * while null slots stay null in the copy.
     */
    public DmStorageClause clone() {
        DmStorageClause x = new DmStorageClause();

        if (initial != null) {
            x.setInitial(initial.clone());
        }

        if (next != null) {
            x.setNext(next.clone());
        }

        if (minExtents != null) {
            x.setMinExtents(minExtents.clone());
        }

        if (on != null) {
            x.setOn(on.clone());
        }

        if (fillfactor != null) {
            x.setFillfactor(fillfactor.clone());
        }

        if (branchcount != null) {
            x.setBranchcount(branchcount.clone());
        }

        if (nobranchcount != null) {
            x.setNobranchcount(nobranchcount.clone());
        }

        if (sectioncount != null) {
            x.setSectioncount(sectioncount.clone());
        }

        // The switches are primitives, so copying the values is a full copy; the fields are
        // written directly because no conversion is needed.
        x.nobranch = nobranch;
        x.clusterbtr = clusterbtr;
        x.withCounter = withCounter;
        x.withoutCounter = withoutCounter;
        x.usingLongRow = usingLongRow;
        x.statNone = statNone;

        return x;
    }
    /**
     * Returns null rather than an empty list, so generic child-walking code gets no expressions
     * from this node even when slots are set.
     */
    @Override
    public List<SQLObject> getChildren() {
        return null;
    }
    /**
     * endVisit runs whatever visit returns, and no slot is visited as a child; a DM visitor that
     * needs the expressions must read them through the getters.
     */
    public void accept0(DmASTVisitor visitor) {
        visitor.visit(this);
        visitor.endVisit(this);
    }

    public SQLExpr getSectioncount() {
        return sectioncount;
    }

    public void setSectioncount(SQLExpr sectioncount) {
        this.sectioncount = sectioncount;
    }

    public SQLExpr getNext() {
        return next;
    }

    public void setNext(SQLExpr next) {
        this.next = next;
    }

    public SQLExpr getMinExtents() {
        return minExtents;
    }

    public void setMinExtents(SQLExpr minExtents) {
        this.minExtents = minExtents;
    }

    public SQLExpr getInitial() {
        return initial;
    }

    public void setInitial(SQLExpr initial) {
        this.initial = initial;
    }

    public SQLExpr getOn() {
        return on;
    }

    public void setOn(SQLExpr on) {
        this.on = on;
    }

    public SQLExpr getFillfactor() {
        return fillfactor;
    }

    public void setFillfactor(SQLExpr fillfactor) {
        this.fillfactor = fillfactor;
    }

    public boolean isNobranch() {
        return nobranch;
    }

    public void setNobranch(boolean nobranch) {
        this.nobranch = nobranch;
    }

    public boolean isClusterbtr() {
        return clusterbtr;
    }

    public void setClusterbtr(boolean clusterbtr) {
        this.clusterbtr = clusterbtr;
    }

    public boolean isWithCounter() {
        return withCounter;
    }

    public void setWithCounter(boolean withCounter) {
        this.withCounter = withCounter;
    }

    public boolean isWithoutCounter() {
        return withoutCounter;
    }

    public void setWithoutCounter(boolean withoutCounter) {
        this.withoutCounter = withoutCounter;
    }

    public boolean isUsingLongRow() {
        return usingLongRow;
    }

    public void setUsingLongRow(boolean usingLongRow) {
        this.usingLongRow = usingLongRow;
    }

    public SQLExpr getBranchcount() {
        return branchcount;
    }

    public void setBranchcount(SQLExpr branchcount) {
        this.branchcount = branchcount;
    }

    public SQLExpr getNobranchcount() {
        return nobranchcount;
    }

    public void setNobranchcount(SQLExpr nobranchcount) {
        this.nobranchcount = nobranchcount;
    }

    public boolean isStatNone() {
        return statNone;
    }

    public void setStatNone(boolean statNone) {
        this.statNone = statNone;
    }
}
