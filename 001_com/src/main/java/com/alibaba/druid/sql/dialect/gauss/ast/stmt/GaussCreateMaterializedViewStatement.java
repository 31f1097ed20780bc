/*
 * Extends the generic create-view node with the extra state of a GaussDB materialized view. This
 * covers temp and temporary flags, two recursive flags, a view name, no and withData flags, a
 * column expression list, an option flag with a list of set items, and a subquery clause held as a
 * whole statement. All these values live in this class's own fields. accept0 gives Gauss visitors
 * the dialect visit and gives other visitors the parent's handling.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.stmt;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateViewStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class GaussCreateMaterializedViewStatement extends  SQLCreateViewStatement {

    private boolean temp;
    private boolean temporary;
    private boolean recursiveView;
    private boolean asWithRecursive;
    /**
     * This class's own field; setViewName does not touch any name kept by the parent class, so the
     * two stay independent.
     */
    private SQLName viewName;
    private boolean withData;
    private boolean no;
    /**
     * Both lists start empty, and their setters store the caller's list reference as is.
     */
    private List<SQLExpr> columnList = new ArrayList<SQLExpr>();
    private boolean withOption;
    private List<SQLUpdateSetItem> withList = new ArrayList<SQLUpdateSetItem>();

    /**
     * Held as a SQLStatement rather than an expression, so it can carry a full statement node. It
     * stays null until set.
     */
    private SQLStatement withSubqueryClause;

    public boolean isWithData() {
        return withData;
    }

    public void setWithData(boolean withData) {
        this.withData = withData;
    }

    public boolean isNo() {
        return no;
    }

    public void setNo(boolean no) {
        this.no = no;
    }

    public SQLStatement getWithSubqueryClause() {
        return withSubqueryClause;
    }

    public void setWithSubqueryClause(SQLStatement withSubqueryClause) {
        this.withSubqueryClause = withSubqueryClause;
    }
    public boolean isTemp() {
        return temp;
    }

    public void setTemp(boolean temp) {
        this.temp = temp;
    }

    public boolean isTemporary() {
        return temporary;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }

    public boolean isRecursiveView() {
        return recursiveView;
    }

    public void setRecursiveView(boolean recursiveView) {
        this.recursiveView = recursiveView;
    }

    public boolean isAsWithRecursive() {
        return asWithRecursive;
    }

    public void setAsWithRecursive(boolean asWithRecursive) {
        this.asWithRecursive = asWithRecursive;
    }

    public List<SQLExpr> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<SQLExpr> columnList) {
        this.columnList = columnList;
    }

    public boolean isWithOption() {
        return withOption;
    }

    public void setWithOption(boolean withOption) {
        this.withOption = withOption;
    }

    public List<SQLUpdateSetItem> getWithList() {
        return withList;
    }

    public void setWithList(List<SQLUpdateSetItem> withList) {
        this.withList = withList;
    }

    public SQLName getViewName() {
        return viewName;
    }

    public void setViewName(SQLName viewName) {
        this.viewName = viewName;
    }
    @Override
    public void accept0(SQLASTVisitor v) {
        if (v instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) v);
        } else {
            // Non-Gauss visitors get the inherited create-view visiting instead of being skipped.
            super.accept0(v);
        }
    }

    public void accept0(GaussASTVisitor v) {
        v.visit(this);
    }

}
