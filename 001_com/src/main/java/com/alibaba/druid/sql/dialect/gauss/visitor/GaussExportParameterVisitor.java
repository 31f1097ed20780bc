/*
 * Walks a parsed SQL tree in the Gauss output style and, by a mode flag fixed at construction,
 * either prints the SQL through the inherited visits or gathers values into a shared parameters
 * list. In print mode every overridden visit delegates to the parent. In export mode select items,
 * ORDER BY and GROUP BY return false, so their subtrees are not walked. Function calls, IN lists,
 * BETWEEN and binary expressions are passed to ExportParameterVisitorUtils with the parameters
 * list and return true, so their children are still visited.
 */
package com.alibaba.druid.sql.dialect.gauss.visitor;

import com.alibaba.druid.sql.ast.SQLOrderBy;
import com.alibaba.druid.sql.ast.expr.SQLBetweenExpr;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOpExpr;
import com.alibaba.druid.sql.ast.expr.SQLInListExpr;
import com.alibaba.druid.sql.ast.expr.SQLMethodInvokeExpr;
import com.alibaba.druid.sql.ast.statement.SQLSelectGroupByClause;
import com.alibaba.druid.sql.ast.statement.SQLSelectItem;
import com.alibaba.druid.sql.visitor.ExportParameterVisitor;
import com.alibaba.druid.sql.visitor.ExportParameterVisitorUtils;

import java.util.ArrayList;
import java.util.List;

public class GaussExportParameterVisitor extends GaussOutputVisitor implements
        ExportParameterVisitor {

    /**
     * Chosen once per instance; true means print through the parent, false means export into the
     * parameters list.
     */
    private final boolean requireParameterizedOutput;

    public GaussExportParameterVisitor(List<Object> parameters, StringBuilder appender, boolean wantParameterizedOutput) {
        // The parameters field is inherited, so it can only be assigned after super has run.
        super(appender, true);
        this.parameters = parameters;
        this.requireParameterizedOutput = wantParameterizedOutput;
    }

    /**
     * Export mode with a new list; the chained constructor also supplies an unused-by-caller
     * StringBuilder.
     */
    public GaussExportParameterVisitor() {
        this(new ArrayList());
    }

    public GaussExportParameterVisitor(List<Object> parameters) {
        this(parameters, new StringBuilder(), false);
    }

    /**
     * Print mode with a new, empty parameters list that stays available through getParameters.
     */
    public GaussExportParameterVisitor(StringBuilder appender) {
        this(new ArrayList(), appender, true);
    }

    /**
     * Returns the live list, so callers see values added by later visits.
     */
    public List<Object> getParameters() {
        return parameters;
    }

    /**
     * Returning false in export mode stops the walk into this select item, so nothing under it is
     * gathered.
     */
    public boolean visit(SQLSelectItem x) {
        return requireParameterizedOutput ? super.visit(x) : false;
    }

    public boolean visit(SQLOrderBy x) {
        return requireParameterizedOutput ? super.visit(x): false;
    }

    public boolean visit(SQLSelectGroupByClause x) {
        return requireParameterizedOutput ? super.visit(x) : false;
    }

    public boolean visit(SQLMethodInvokeExpr x) {
        if (requireParameterizedOutput) {
            return super.visit(x);
        }

        // Hands over the argument list, then returns true so the arguments are still walked.
        ExportParameterVisitorUtils.exportParamterAndAccept(this.parameters, x.getArguments());
        return true;
    }

    public boolean visit(SQLInListExpr x) {
        if (requireParameterizedOutput) {
            return super.visit(x);
        }

        ExportParameterVisitorUtils.exportParamterAndAccept(this.parameters, x.getTargetList());
        return true;
    }

    public boolean visit(SQLBetweenExpr x) {
        if (requireParameterizedOutput) {
            return super.visit(x);
        }

        ExportParameterVisitorUtils.exportParameter(this.parameters, x);
        return true;
    }

    public boolean visit(SQLBinaryOpExpr x) {
        if (requireParameterizedOutput) {
            return super.visit(x);
        }

        ExportParameterVisitorUtils.exportParameter(this.parameters, x);
        return true;
    }
}
