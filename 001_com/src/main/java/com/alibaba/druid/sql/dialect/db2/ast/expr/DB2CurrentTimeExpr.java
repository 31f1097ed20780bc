package com.alibaba.druid.sql.dialect.db2.ast.expr;

import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.dialect.db2.visitor.DB2ASTVisitor;
import com.alibaba.druid.sql.visitor.PrintableVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.Collections;
import java.util.List;

/**
 * A DB2 special register of the clock, CURRENT DATE, CURRENT TIME or CURRENT TIMESTAMP (also
 * written with an underscore): a value, not a column.
 */
public class DB2CurrentTimeExpr extends DB2ExprImpl {

    private final String name;

    public DB2CurrentTimeExpr(String name) {
        this.name = name;
    }

    /**
     * The register as written, e.g. CURRENT TIMESTAMP.
     */
    public String getName() {
        return name;
    }

    /**
     * Whether the words of a name (as Druid's DB2 parser reads them, one identifier) are one of
     * the clock registers.
     */
    public static boolean isRegister(String name) {
        String words = name.trim().toUpperCase().replaceAll("[\\s_]+", " ");
        return words.equals("CURRENT DATE") || words.equals("CURRENT TIME") || words.equals("CURRENT TIMESTAMP");
    }

    /**
     * A printing visitor of another dialect writes the register as it stands.
     */
    @Override
    protected void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof DB2ASTVisitor) {
            accept0((DB2ASTVisitor) visitor);
        } else if (visitor instanceof PrintableVisitor) {
            ((PrintableVisitor) visitor).print(name);
        }
    }

    @Override
    public void accept0(DB2ASTVisitor visitor) {
        visitor.visit(this);
        visitor.endVisit(this);
    }

    @Override
    public List<SQLObject> getChildren() {
        return Collections.emptyList();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DB2CurrentTimeExpr && name.equalsIgnoreCase(((DB2CurrentTimeExpr) o).name);
    }

    @Override
    public int hashCode() {
        return name.toUpperCase().hashCode();
    }

    @Override
    public DB2CurrentTimeExpr clone() {
        return new DB2CurrentTimeExpr(name);
    }
}
