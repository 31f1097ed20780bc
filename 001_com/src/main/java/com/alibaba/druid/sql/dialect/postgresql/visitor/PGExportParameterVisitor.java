/*
 * Prints PostgreSQL statements and exports parameters into a list the caller supplies, choosing
 * per node by requireParameterizedOutput. When the flag is true, every overridden visit defers to
 * PGOutputVisitor. When it is false, select items, ORDER BY and GROUP BY return false, so their
 * children are not visited. Function calls, IN lists, BETWEEN and binary operators hand the shared
 * list to ExportParameterVisitorUtils and then let traversal continue. The list given at
 * construction is the one getParameters returns.
 */
package com.alibaba.druid.sql.dialect.postgresql.visitor;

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

public class PGExportParameterVisitor extends PGOutputVisitor implements ExportParameterVisitor {
    /**
     * Fixed per instance: the no-argument and list constructors set it false, and the Appendable
     * constructor sets it true.
     */
    private final boolean requireParameterizedOutput;

    public PGExportParameterVisitor(List<Object> params, Appendable appender, boolean isParameterized) {
        super(appender, true);
        this.parameters = params;
        this.requireParameterizedOutput = isParameterized;
    }

    public PGExportParameterVisitor() {
        this(new ArrayList<Object>());
    }

    public PGExportParameterVisitor(List<Object> parameters) {
        this(parameters, new StringBuilder(), false);
    }

    public PGExportParameterVisitor(Appendable appender) {
        this(new ArrayList<Object>(), appender, true);
    }

    /**
     * Returns the list stored at construction rather than a copy, so it shows whatever was
     * exported during traversal.
     */
    public List<Object> getParameters() {
        return this.parameters;
    }

    public boolean visit(SQLSelectItem x) {
        // Returning false stops traversal into the select item's children, so nothing inside a
        // select item is exported when the flag is false.
        return this.requireParameterizedOutput ? super.visit(x) : false;
    }

    public boolean visit(SQLOrderBy x) {
        return this.requireParameterizedOutput ? super.visit(x) : false;
    }

    public boolean visit(SQLSelectGroupByClause x) {
        return this.requireParameterizedOutput ? super.visit(x) : false;
    }

    public boolean visit(SQLMethodInvokeExpr x) {
        if (this.requireParameterizedOutput) {
            return super.visit(x);
        } else {
            // The arguments go to the utility together with the shared list, and returning true
            // still lets the children be visited afterwards; the IN-list branch below works the
            // same way on the target list.
            ExportParameterVisitorUtils.exportParamterAndAccept(this.parameters, x.getArguments());
            return true;
        }
    }

    public boolean visit(SQLInListExpr x) {
        if (this.requireParameterizedOutput) {
            return super.visit(x);
        } else {
            ExportParameterVisitorUtils.exportParamterAndAccept(this.parameters, x.getTargetList());
            return true;
        }
    }

    public boolean visit(SQLBetweenExpr x) {
        if (this.requireParameterizedOutput) {
            return super.visit(x);
        } else {
            // BETWEEN and binary operators pass the whole node to exportParameter rather than a
            // list of arguments.
            ExportParameterVisitorUtils.exportParameter(this.parameters, x);
            return true;
        }
    }

    public boolean visit(SQLBinaryOpExpr x) {
        if (this.requireParameterizedOutput) {
            return super.visit(x);
        } else {
            ExportParameterVisitorUtils.exportParameter(this.parameters, x);
            return true;
        }
    }
}
