package com.alibaba.druid.sql.dialect.dm.visitor;

import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmPrintStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.SQLNotVisibleConstraint;
import com.alibaba.druid.sql.dialect.oracle.visitor.OracleOutputVisitor;

/**
 * Prints DM text: Oracle's printing, with the statements and clauses that only DM has. DM nodes
 * print through it (toDmString), since Druid hands them to its Oracle printer as foreign nodes.
 */
public class DmOutputVisitor extends OracleOutputVisitor implements DmASTVisitor {

    public DmOutputVisitor(StringBuilder appender) {
        super(appender);
    }

    /**
     * The DM text of a node; a statement's closing semicolon is left to the printer around it.
     */
    public static String toDmString(SQLObject x) {
        StringBuilder out = new StringBuilder();
        DmOutputVisitor visitor = new DmOutputVisitor(out);
        visitor.setPrintStatementAfterSemi(false);
        x.accept(visitor);
        return out.toString();
    }

    @Override
    public boolean visit(DmPrintStatement x) {
        print0(ucase ? "PRINT " : "print ");
        printExpr(x.getString());
        return false;
    }

    @Override
    public boolean visit(SQLNotVisibleConstraint x) {
        print0(ucase ? "NOT VISIBLE" : "not visible");
        return false;
    }
}
