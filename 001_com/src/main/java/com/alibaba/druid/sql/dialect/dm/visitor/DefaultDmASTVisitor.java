package com.alibaba.druid.sql.dialect.dm.visitor;

import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.ast.statement.SQLWithSubqueryClause;
import com.alibaba.druid.sql.dialect.oracle.ast.clause.OracleWithSubqueryEntry;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleUpdateStatement;
import com.alibaba.druid.sql.dialect.oracle.visitor.OracleASTVisitorAdapter;

/**
 * Base of the DM visitors: every node is walked, and a DM node goes to its Druid node's visit
 * (DmASTVisitor). Druid's Oracle visitor sends an UPDATE's visit, but not its endVisit, to the
 * generic UPDATE, and a WITH entry to neither; here both reach the generic nodes.
 */
public class DefaultDmASTVisitor extends OracleASTVisitorAdapter implements DmASTVisitor {

    @Override
    public void endVisit(OracleUpdateStatement x) {
        endVisit((SQLUpdateStatement) x);
    }

    @Override
    public boolean visit(OracleWithSubqueryEntry x) {
        return visit((SQLWithSubqueryClause.Entry) x);
    }

    @Override
    public void endVisit(OracleWithSubqueryEntry x) {
        endVisit((SQLWithSubqueryClause.Entry) x);
    }
}
