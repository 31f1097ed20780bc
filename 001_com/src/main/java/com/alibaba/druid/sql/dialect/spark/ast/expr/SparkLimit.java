/*
 * SQLLimit extended with an isAll flag and an entry point that accepts a SparkVisitor.
 */
package com.alibaba.druid.sql.dialect.spark.ast.expr;

import com.alibaba.druid.sql.ast.SQLLimit;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlObject;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;

public class SparkLimit extends SQLLimit implements SparkSqlObject {
    /**
     * Defaults to false; accept0 never reads it, so traversal is the same either way.
     */
    private boolean isAll = false;

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    @Override
    public void accept0(SparkVisitor v) {
        super.accept0(v);
    }
}
