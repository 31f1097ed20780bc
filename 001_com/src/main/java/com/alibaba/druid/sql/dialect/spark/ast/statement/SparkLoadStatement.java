/*
 * Represents a Spark LOAD DATA statement: local and overwrite flags, the input path expression and
 * the target table reference. Only a Spark visitor reaches the children, and it visits the path
 * before the table. Cloning deep-copies the two expressions when they are set, and equality and
 * hashing cover all four fields.
 */
package com.alibaba.druid.sql.dialect.spark.ast.statement;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatementImpl;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlObject;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkSelectTableReference;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import util.sqlparse.visitor.common.Objects;

/**
 * LOAD DATA (LOCAL)? INPATH filepath (OVERWRITE)? INTO TABLE tablename
 * (PARTITION (partcol1=val1, partcol2=val2 ...))?
 */
public class SparkLoadStatement extends SQLStatementImpl implements SparkSqlObject {

    /**
     * Flags for the optional LOCAL and OVERWRITE keywords in the grammar above; neither one is a
     * visited child.
     */
    private boolean local;

    private SQLExpr inPath;

    private boolean overwrite;

    private SparkSelectTableReference table;

    public SparkLoadStatement() {
        dbType = DbType.spark;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public SQLExpr getInPath() {
        return inPath;
    }

    /**
     * Stores the expression as given without linking its parent; setTable does the same.
     */
    public void setInPath(SQLExpr inPath) {
        this.inPath = inPath;
    }

    public boolean isOverwrite() {
        return overwrite;
    }

    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    public SparkSelectTableReference getTable() {
        return table;
    }

    public void setTable(SparkSelectTableReference table) {
        this.table = table;
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Only a Spark visitor sees this statement; other visitors pass it by.
        if (visitor instanceof SparkVisitor) {
            accept0((SparkVisitor) visitor);
        }
    }

    @Override
    public void accept0(SparkVisitor v) {
        // The path is visited before the table; endVisit runs even when visit returns false.
        if (v.visit(this)) {
            acceptChild(v, inPath);
            acceptChild(v, table);
        }
        v.endVisit(this);
    }

    @Override
    public SparkLoadStatement clone() {
        // The constructor sets the Spark dialect; the flags are copied, and null expressions stay
        // null in the copy.
        SparkLoadStatement st = new SparkLoadStatement();
        st.local = this.local;
        st.overwrite = this.overwrite;
        if (this.inPath != null) {
            st.inPath = this.inPath.clone();
        }
        if (this.table != null) {
            st.table = this.table.clone();
        }
        return st;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so a subclass never compares equal to this type.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SparkLoadStatement that = (SparkLoadStatement) o;
        return local == that.local
                && overwrite == that.overwrite
                && Objects.equals(inPath, that.inPath)
                && Objects.equals(table, that.table);
    }

    @Override
    public int hashCode() {
        // The hash lists the fields in a different order from equals, but both use the same four
        // fields, so equal statements still hash alike.
        return Objects.hash(local, inPath, overwrite, table);
    }
}
