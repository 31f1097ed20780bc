/*
 * Collects the literal values of a statement into a parameter list, or, when
 * requireParameterizedOutput is true, prints the statement through MySqlOutputVisitor into the
 * given appender. In collecting mode, function arguments, IN lists, BETWEEN and binary operator
 * expressions are passed to ExportParameterVisitorUtils together with the parameters list
 * inherited from the output visitor. ORDER BY and GROUP BY return false, so their children are not
 * walked. getParameters returns that same list.
 */
package com.alibaba.druid.sql.dialect.mariadb.visitor;

import com.alibaba.druid.sql.ast.SQLLimit;
import com.alibaba.druid.sql.ast.SQLOrderBy;
import com.alibaba.druid.sql.ast.expr.SQLBetweenExpr;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOpExpr;
import com.alibaba.druid.sql.ast.expr.SQLInListExpr;
import com.alibaba.druid.sql.ast.expr.SQLMethodInvokeExpr;
import com.alibaba.druid.sql.ast.statement.SQLSelectGroupByClause;
import com.alibaba.druid.sql.ast.statement.SQLSelectItem;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlFlushStatement;
import com.alibaba.druid.sql.dialect.mysql.visitor.MySqlOutputVisitor;
import com.alibaba.druid.sql.visitor.ExportParameterVisitor;
import com.alibaba.druid.sql.visitor.ExportParameterVisitorUtils;

import java.util.ArrayList;
import java.util.List;

public class MariadbExportParameterVisitor extends MySqlOutputVisitor implements ExportParameterVisitor {
    private boolean requireParameterizedOutput;

    /**
     * The given list replaces the inherited parameters field, so the collected values land in the
     * list the caller passed in.
     */
    public MariadbExportParameterVisitor(List<Object> parameters, StringBuilder appender, boolean requireParameterizedOutput) {
        super(appender, true);
        this.parameters = parameters;
        this.requireParameterizedOutput = requireParameterizedOutput;
    }

    public MariadbExportParameterVisitor() {
        this(new ArrayList());
    }

    public MariadbExportParameterVisitor(List<Object> parameters) {
        // A null appender with the flag false gives collecting mode, in which no override calls
        // super.
        this(parameters,(StringBuilder)null,false);
    }

    public MariadbExportParameterVisitor(StringBuilder appender) {
        // Giving an appender turns on requireParameterizedOutput, so every override defers to
        // MySqlOutputVisitor.
        this(new ArrayList(),appender,true);
    }

    @Override
    public List<Object> getParameters() {
        return parameters;
    }

    @Override
    public boolean visit(SQLSelectItem x) {
        // Returning true without printing lets the walk go on into the item's expressions, where
        // the exporting overrides below act.
        return (requireParameterizedOutput) ? super.visit(x) : true;
    }

    @Override
    public boolean visit(SQLLimit x) {
        return (requireParameterizedOutput) ? super.visit(x) : true;
    }

    @Override
    public boolean visit(SQLOrderBy x) {
        // Returning false skips the ORDER BY items, so values there are not exported in collecting
        // mode.
        return (requireParameterizedOutput) ? super.visit(x) : false;
    }

    @Override
    public boolean visit(SQLSelectGroupByClause x) {
        // GROUP BY is skipped the same way.
        return (requireParameterizedOutput) ? super.visit(x) : false;
    }

    @Override
    public boolean visit(SQLMethodInvokeExpr x) {
        if (requireParameterizedOutput) {
            return super.visit(x);
        }

        // The arguments go to the utility with the shared list, and returning true still lets the
        // walk descend into the call.
        ExportParameterVisitorUtils.exportParamterAndAccept(this.parameters, x.getArguments());
        return true;
    }

    @Override
    public boolean visit(SQLInListExpr x) {
        if (requireParameterizedOutput) {
            return super.visit(x);
        }

        ExportParameterVisitorUtils.exportParamterAndAccept(this.parameters, x.getTargetList());
        return true;
    }

    @Override
    public boolean visit(SQLBetweenExpr x) {
        if (requireParameterizedOutput) {
            return super.visit(x);
        }

        // The whole BETWEEN node is handed over, not just its bounds.
        ExportParameterVisitorUtils.exportParameter(this.parameters, x);
        return true;
    }

    @Override
    public boolean visit(SQLBinaryOpExpr x) {
        if (requireParameterizedOutput) {
            return super.visit(x);
        }

        // As with BETWEEN, the whole binary node goes to the utility.
        ExportParameterVisitorUtils.exportParameter(this.parameters, x);
        return true;
    }

    /**
     * FLUSH is printed by the super visit when output is required, otherwise it is walked into;
     * endVisit does nothing, not even the super call.
     */
    @Override
    public boolean visit(MySqlFlushStatement x) {
        return (requireParameterizedOutput) ? super.visit(x) : true;
    }

    @Override
    public void endVisit(MySqlFlushStatement x) {

    }
}
