/*
 * Renders DB2 statements while pulling literal values out into a parameter list, by overriding
 * selected visit methods of the DB2 output visitor. One flag, fixed at construction, picks the
 * mode. When it is true, every overridden visit defers to the parent's printing. When false,
 * select items, ORDER BY and GROUP BY are skipped, and function arguments, IN lists, BETWEEN and
 * binary operators hand their operands to ExportParameterVisitorUtils. Exported values go to the
 * shared parameters list that getParameters returns.
 */
package com.alibaba.druid.sql.dialect.db2.visitor;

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

public class DB2ExportParameterVisitor extends DB2OutputVisitor implements ExportParameterVisitor {

    /**
     * True means plain parent output and false means parameter export; it is final, so a visitor
     * stays in one mode for its whole walk.
     */
    private final boolean requireParameterizedOutput;

    public DB2ExportParameterVisitor(List<Object> parameters, StringBuilder appender, boolean parameterized) {
        // The second argument to the parent is always true here, whichever mode the flag selects.
        super(appender, true);

        // Assigns the inherited parameters field, so exported values and getParameters share the
        // list the caller passed in.
        this.parameters = parameters;
        this.requireParameterizedOutput = parameterized;
    }

    public DB2ExportParameterVisitor() {
        // No arguments: a fresh empty list, and through the list constructor the flag is false, so
        // it runs in export mode.
        this(new ArrayList<Object>());
    }

    public DB2ExportParameterVisitor(List<Object> parameters) {
        this(parameters, new StringBuilder(), false);
    }

    public DB2ExportParameterVisitor(StringBuilder appender) {
        // Given only an output buffer, it starts with an empty list and the flag true, so the
        // parent prints normally.
        this(new ArrayList<Object>(), appender, true);
    }

    @Override
    public List<Object> getParameters() {
        return parameters;
    }

    @Override
    public boolean visit(SQLSelectItem x) {
        // In export mode, returning false keeps the walk out of select items, so nothing inside
        // them is exported.
        return (requireParameterizedOutput)
                ? super.visit(x) : false;
    }

    @Override
    public boolean visit(SQLOrderBy x) {
        return (requireParameterizedOutput)
                ? super.visit(x) : false;
    }

    @Override
    public boolean visit(SQLSelectGroupByClause x) {
        return (requireParameterizedOutput)
                ? super.visit(x) : false;
    }

    @Override
    public boolean visit(SQLMethodInvokeExpr x) {
        if (requireParameterizedOutput) {
            return super.visit(x);
        }

        // The utility receives the argument list along with the parameters list; returning true
        // still lets the walk continue into this node.
        ExportParameterVisitorUtils.exportParamterAndAccept(parameters, x.getArguments());

        return true;
    }


    @Override
    public boolean visit(SQLInListExpr x) {
        if (requireParameterizedOutput) {
            return super.visit(x);
        }

        ExportParameterVisitorUtils.exportParamterAndAccept(parameters, x.getTargetList());

        return true;
    }

    @Override
    public boolean visit(SQLBetweenExpr x) {
        if (requireParameterizedOutput) {
            return super.visit(x);
        }

        // BETWEEN and binary operators pass the whole node, not a list of children, to the
        // utility's exportParameter.
        ExportParameterVisitorUtils.exportParameter(parameters, x);

        return true;
    }

    @Override
    public boolean visit(SQLBinaryOpExpr x) {
        if (requireParameterizedOutput) {
            return super.visit(x);
        }

        ExportParameterVisitorUtils.exportParameter(parameters, x);

        return true;
    }
}
