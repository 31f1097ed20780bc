/*
 * AST item for renaming datafiles in ALTER TABLESPACE. It keeps the current paths and the new
 * paths in two separate lists.
 */
package com.alibaba.druid.sql.ast.statement;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObjectImpl;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;

public class SQLAlterTablespaceRenameDatafile extends SQLObjectImpl implements SQLAlterTablespacleItem {

    protected ArrayList<SQLExpr> filepaths = new ArrayList<>();

    /**
     * Both lists start empty rather than null and their getters return the lists themselves, so
     * callers can iterate or add without null checks.
     */
    protected ArrayList<SQLExpr> toFilepaths = new ArrayList<>();

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Druid's SQLASTVisitor has no visit/endVisit for this node, so visitors pass it by.
    }

    public ArrayList<SQLExpr> getFilepaths() {
        return filepaths;
    }

    public void setFilepaths(ArrayList<SQLExpr> filepaths) {
        this.filepaths = filepaths;
    }

    public ArrayList<SQLExpr> getToFilepaths() {
        return toFilepaths;
    }

    public void setToFilepaths(ArrayList<SQLExpr> toFilepaths) {
        this.toFilepaths = toFilepaths;
    }
}
