/*
 * AST item for a datafile clause inside ALTER TABLESPACE. It holds the file paths plus the on/off,
 * next and maxsize settings, which a parser sets and later code reads through the getters.
 */
package com.alibaba.druid.sql.ast.statement;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;

public class SQLAlterTablespaceDatafile extends SQLObjectImpl implements SQLAlterTablespacleItem{
    //alter tablespace test datafile '/data/wsnssz_five.1.605758511' default storage(maxextents 1000);
    private ArrayList<SQLName> filepaths=new ArrayList<>();
    //datafile_clause of oracle in [create/alter] tablespace
    private Boolean   on;
    /**
     * on and off are Boolean objects, so null means the clause was absent, which is a separate
     * case from an explicit true or false.
     */
    private Boolean   off;
    private SQLExpr   next;
    private SQLExpr   maxsize;
    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Druid's SQLASTVisitor has no visit/endVisit for this node, so visitors pass it by.
    }

    /**
     * Returns the list itself, which starts empty, so adding to it changes this node.
     */
    public ArrayList<SQLName> getFilepaths() {
        return filepaths;
    }

    public void setFilepaths(ArrayList<SQLName> filepaths) {
        this.filepaths = filepaths;
    }

    public Boolean getOn() {
        return on;
    }

    public void setOn(Boolean on) {
        this.on = on;
    }

    public Boolean getOff() {
        return off;
    }

    public void setOff(Boolean off) {
        this.off = off;
    }

    public SQLExpr getNext() {
        return next;
    }

    public void setNext(SQLExpr next) {
        this.next = next;
    }

    public SQLExpr getMaxsize() {
        return maxsize;
    }

    public void setMaxsize(SQLExpr maxsize) {
        this.maxsize = maxsize;
    }
}
