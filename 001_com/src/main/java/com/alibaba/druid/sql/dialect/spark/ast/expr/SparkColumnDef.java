/*
 * Adapts the column definition to the Spark visitors: a SparkVisitor walks its name and then its
 * data type, any other visitor gets the base class's own walk, and a clone carries only those two
 * parts.
 */
package com.alibaba.druid.sql.dialect.spark.ast.expr;

import com.alibaba.druid.sql.ast.statement.SQLColumnDefinition;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlObject;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * A column definition, name and type: Druid's column definition as a Spark node.
 */
public class SparkColumnDef extends SQLColumnDefinition implements SparkSqlObject {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Picks the walk by visitor kind; without the else branch a non-Spark visitor would pass
        // the column by entirely.
        if (visitor instanceof SparkVisitor) {
            accept0((SparkVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public void accept0(SparkVisitor visitor) {
        if (visitor.visit(this)) {
            acceptChild(visitor, getName());
            acceptChild(visitor, getDataType());
        }
        visitor.endVisit(this);
    }

    @Override
    public SparkColumnDef clone() {
        // Only name and data type are copied, each deeply; a part that is absent here stays unset
        // on the copy.
        SparkColumnDef x = new SparkColumnDef();
        if (getName() != null) {
            x.setName(getName().clone());
        }
        if (getDataType() != null) {
            x.setDataType(getDataType().clone());
        }
        return x;
    }
}
