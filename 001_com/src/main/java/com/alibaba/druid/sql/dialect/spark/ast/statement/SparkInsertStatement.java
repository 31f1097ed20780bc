/*
 * Represents a Spark INSERT, extending the generic insert node with overwrite, directory and local
 * flags, a target directory path, a Spark file format or Hive row format, a stored-as expression,
 * and two extra source expressions kept apart from the inherited query. The setters for the
 * expression fields link the new child back to this statement as its parent. clone builds an empty
 * statement, then cloneTo copies the inherited parts first and deep-copies each non-null Spark
 * field. Spark visitors walk every part; any other visitor falls back to the generic insert visit.
 */
package com.alibaba.druid.sql.dialect.spark.ast.statement;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.statement.SQLAssignItem;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlExprImpl;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlObject;
import com.alibaba.druid.sql.dialect.spark.ast.expr.HiveRowFormat;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.Objects;

public class SparkInsertStatement extends SQLInsertStatement implements SparkSqlObject {
    /** select风格的insert */
    private SQLExpr queryTable;

    /** from风格的insert */
    private SQLExpr fromTable;

    /**
     * isOverwrite and setOverwrite override the parent's accessors, so code that reads the flag
     * through the generic insert type sees this field.
     */
    private boolean overwrite;
    private boolean directory;
    private boolean local;

    /**
     * Path expression for a directory insert; when set it is a child both in visiting and in
     * getChildren.
     */
    private SQLExpr directoryPath;
    private SparkFormat sparkFormat;
    private HiveRowFormat hiveFormat;
    private SQLExpr storedAs;

    public SparkInsertStatement() {
        dbType = DbType.spark;
    }

    public SQLExpr getQueryTable() {
        return queryTable;
    }

    /**
     * Null is accepted and skips the parent link; setFromTable follows the same rule.
     */
    public void setQueryTable(SQLExpr queryTable) {
        this.queryTable = queryTable;
        if (queryTable != null) {
            queryTable.setParent(this);
        }
    }

    public SQLExpr getFromTable() {
        return fromTable;
    }

    public void setFromTable(SQLExpr fromTable) {
        this.fromTable = fromTable;
        if (fromTable != null) {
            fromTable.setParent(this);
        }
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    @Override
    public boolean isOverwrite() {
        return overwrite;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public SQLExpr getDirectoryPath() {
        return directoryPath;
    }

    /**
     * The argument must not be null, since setParent is called on it unconditionally;
     * setSparkFormat and setHiveFormat share this precondition.
     */
    public void setDirectoryPath(SQLExpr directoryPath) {
        this.directoryPath = directoryPath;
        directoryPath.setParent(this);
    }

    public SparkFormat getSparkFormat() {
        return sparkFormat;
    }

    public void setSparkFormat(SparkFormat sparkFormat) {
        this.sparkFormat = sparkFormat;
        sparkFormat.setParent(this);
    }

    public HiveRowFormat getHiveFormat() {
        return hiveFormat;
    }

    public void setHiveFormat(HiveRowFormat hiveFormat) {
        this.hiveFormat = hiveFormat;
        hiveFormat.setParent(this);
    }

    @Override
    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    public SQLExpr getStoredAs() {
        return storedAs;
    }

    /**
     * Unlike the other expression setters, this one leaves the parent link of storedAs unchanged.
     */
    public void setStoredAs(SQLExpr storedAs) {
        this.storedAs = storedAs;
    }

    /**
     * Copies into an existing statement, running the superclass copy first so the inherited parts
     * are in place before the Spark fields. Null Spark fields are skipped, so x keeps whatever it
     * held; for the fresh statement made by clone that is null.
     */
    public void cloneTo(SparkInsertStatement x) {
        super.cloneTo(x);
        x.overwrite = overwrite;
        x.directory = directory;
        x.local = local;

        if (directoryPath != null) {
            x.directoryPath = directoryPath.clone();
        }

        if (hiveFormat != null) {
            x.hiveFormat = hiveFormat.clone();
        }

        if (storedAs != null) {
            x.storedAs = storedAs.clone();
        }

        if (sparkFormat != null) {
            x.sparkFormat = sparkFormat.clone();
        }

        if (queryTable != null) {
            x.queryTable = queryTable.clone();
        }

        if (fromTable != null) {
            x.fromTable = fromTable.clone();
        }
    }

    @Override
    public SparkInsertStatement clone() {
        // The no-argument constructor sets the Spark dialect before cloneTo fills in the fields.
        SparkInsertStatement x = new SparkInsertStatement();
        cloneTo(x);
        return x;
    }

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Other visitors, such as Druid's output visitor, take the statement as a plain insert.
        if (visitor instanceof SparkVisitor) {
            accept0((SparkVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public List<SQLObject> getChildren() {
        // Order here is directory path, formats, stored-as, table source, columns, values, from
        // table, query table, then query, while accept0 visits the query table before the from
        // table. Columns and values are added directly, so both lists must be non-null.
        List<SQLObject> children = new ArrayList<>();
        if (directoryPath != null) {
            children.add(directoryPath);
        }

        if (sparkFormat != null) {
            children.add(sparkFormat);
        }

        if (hiveFormat != null) {
            children.add(hiveFormat);
        }

        if (storedAs != null) {
            children.add(storedAs);
        }
        if (tableSource != null) {
            children.add(tableSource);
        }
        children.addAll(columns);
        children.addAll(valuesList);

        if (fromTable != null) {
            children.add(fromTable);
        }

        if (queryTable != null) {
            children.add(queryTable);
        }

        if (query != null) {
            children.add(query);
        }

        return children;
    }

    @Override
    public String toString() {
        // Prints through SQLUtils with this statement's dialect, which the constructor sets to
        // Spark.
        return SQLUtils.toSQLString(this, dbType);
    }

    @Override
    public void accept0(SparkVisitor visitor) {
        // Children are visited only if visit returns true; endVisit runs in either case.
        if (visitor.visit(this)) {
            acceptChild(visitor, directoryPath);
            acceptChild(visitor, sparkFormat);
            acceptChild(visitor, hiveFormat);
            acceptChild(visitor, storedAs);
            acceptChild(visitor, tableSource);
            acceptChild(visitor, columns);
            acceptChild(visitor, valuesList);
            acceptChild(visitor, queryTable);
            acceptChild(visitor, fromTable);
            acceptChild(visitor, query);
        }
        visitor.endVisit(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so a subclass instance never equals a plain
        // SparkInsertStatement.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SparkInsertStatement that = (SparkInsertStatement) o;
        // Only the fields declared in this class are compared, so two statements that differ only
        // in inherited parts such as table source, columns or query are equal; hashCode uses the
        // same set, so equal statements hash alike.
        return overwrite == that.overwrite
                && directory == that.directory
                && local == that.local
                && Objects.equals(queryTable, that.queryTable)
                && Objects.equals(fromTable, that.fromTable)
                && Objects.equals(directoryPath, that.directoryPath)
                && Objects.equals(sparkFormat, that.sparkFormat)
                && Objects.equals(hiveFormat, that.hiveFormat)
                && Objects.equals(storedAs, that.storedAs);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                queryTable, fromTable, overwrite, directory, local, directoryPath, sparkFormat, hiveFormat, storedAs);
    }

    /**
     * Spark-side format clause: a file format expression plus a list of key-value option items.
     * addOption links each new item to this node as its parent, while setOptions takes the
     * caller's list as is.
     */
    public static class SparkFormat extends SparkSqlExprImpl {
        private SQLExpr fileFormat;
        private List<SQLAssignItem> options = new ArrayList<>();

        public SQLExpr getFileFormat() {
            return fileFormat;
        }

        /**
         * The argument must not be null because setParent is called on it; clone also needs
         * fileFormat set, since it calls clone on it directly.
         */
        public void setFileFormat(SQLExpr fileFormat) {
            this.fileFormat = fileFormat;
            fileFormat.setParent(this);
        }

        public void addOption(SQLAssignItem item) {
            this.options.add(item);
            item.setParent(this);
        }

        public List<SQLAssignItem> getOptions() {
            return options;
        }

        public void setOptions(List<SQLAssignItem> options) {
            this.options = options;
        }

        @Override
        public SparkFormat clone() {
            SparkFormat e = new SparkFormat();
            e.fileFormat = this.fileFormat.clone();
            for (SQLAssignItem option : this.options) {
                e.options.add(option.clone());
            }
            return e;
        }

        @Override
        public List<SQLObject> getChildren() {
            List<SQLObject> list = new ArrayList<>();
            // The file format comes first, followed by the options in insertion order.
            list.add(this.fileFormat);
            list.addAll(this.options);
            return list;
        }

        @Override
        public void accept0(SparkVisitor v) {
            if (v.visit(this)) {
                acceptChild(v, this.fileFormat);
                acceptChild(v, this.options);
            }
            v.endVisit(this);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            SparkFormat that = (SparkFormat) o;
            return Objects.equals(this.fileFormat, that.fileFormat) && Objects.equals(this.options, that.options);
        }

        @Override
        public int hashCode() {
            return Objects.hash(fileFormat, options);
        }
    }
}
