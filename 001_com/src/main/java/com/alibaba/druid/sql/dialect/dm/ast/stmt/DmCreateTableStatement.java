package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.dialect.dm.ast.DmSQLObjectImpl;
import com.alibaba.druid.sql.dialect.dm.visitor.DmASTVisitor;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleCreateTableStatement;

/**
 * CREATE TABLE of DM, as Oracle writes it; OIDIndex and Organization are Oracle's nested clauses.
 * The DM parser leaves it as Druid's Oracle node; only the DM visitors name it.
 */
public class DmCreateTableStatement extends OracleCreateTableStatement {

    /**
     * The parameter clause of a DM table.
     */
    public static class PARMS extends DmSQLObjectImpl {

        @Override
        public void accept0(DmASTVisitor visitor) {
            visitor.visit(this);
            visitor.endVisit(this);
        }
    }
}
