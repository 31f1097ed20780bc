/*
 * Gives ALTER TABLE its Spark walk: the table source first, then each action item. The actions
 * share one base that is a Spark object, so only a SparkVisitor reaches them; each is a leaf that
 * is visited and ended with no children of its own.
 */
package com.alibaba.druid.sql.dialect.spark.ast.statement;

import com.alibaba.druid.sql.ast.statement.SQLAlterTableStatement;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlObjectImpl;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

/**
 * ALTER TABLE: Druid's statement as a Spark node, with one item type for each Spark action.
 */
public class SparkAlterTableStatement extends SQLAlterTableStatement implements SparkStatement {

    @Override
    protected void accept0(SQLASTVisitor visitor) {
        // Non-Spark visitors take the base statement's walk; action items reached that way are
        // passed by, since their Spark base dispatches only to a SparkVisitor.
        if (visitor instanceof SparkVisitor) {
            accept0((SparkVisitor) visitor);
        } else {
            super.accept0(visitor);
        }
    }

    @Override
    public void accept0(SparkVisitor visitor) {
        if (visitor.visit(this)) {
            // Table before items, so a visitor knows the altered table when it meets each action.
            acceptChild(visitor, getTableSource());
            acceptChild(visitor, getItems());
        }
        visitor.endVisit(this);
    }

    /**
     * The actions: each is visited as itself.
     */
    public abstract static class SparkAlterTableItem extends SparkSqlObjectImpl implements com.alibaba.druid.sql.ast.statement.SQLAlterTableItem {
    }

    /**
     * RENAME TO.
     */
    public static class SparkAlterTableReNameTo extends SparkAlterTableItem {

        @Override
        public void accept0(SparkVisitor visitor) {
            // Leaf: visit and endVisit run back to back, whatever visit returns.
            visitor.visit(this);
            visitor.endVisit(this);
        }
    }

    /**
     * ADD COLUMNS.
     */
    public static class SparkAlterTableAddColumns extends SparkAlterTableItem {

        @Override
        public void accept0(SparkVisitor visitor) {
            // Same leaf walk; the visitor sees only the item itself.
            visitor.visit(this);
            visitor.endVisit(this);
        }
    }

    /**
     * DROP COLUMNS.
     */
    public static class SparkAlterTableDropColumns extends SparkAlterTableItem {

        @Override
        public void accept0(SparkVisitor visitor) {
            // Leaf walk as for the other actions.
            visitor.visit(this);
            visitor.endVisit(this);
        }
    }

    /**
     * RENAME COLUMN.
     */
    public static class SparkAlterTableRenameColumn extends SparkAlterTableItem {

        @Override
        public void accept0(SparkVisitor visitor) {
            // Leaf walk; nothing below the item is visited.
            visitor.visit(this);
            visitor.endVisit(this);
        }
    }

    /**
     * ALTER | CHANGE COLUMN.
     */
    public static class SparkAlterTableChangeColumn extends SparkAlterTableItem {

        @Override
        public void accept0(SparkVisitor visitor) {
            // Leaf walk, visit result unused.
            visitor.visit(this);
            visitor.endVisit(this);
        }
    }

    /**
     * REPLACE COLUMNS.
     */
    public static class SparkAlterTableReplaceColumns extends SparkAlterTableItem {

        @Override
        public void accept0(SparkVisitor visitor) {
            // Leaf walk as for the other actions.
            visitor.visit(this);
            visitor.endVisit(this);
        }
    }

    /**
     * ADD | DROP PARTITION.
     */
    public static class SparkAlterTableAddOrDropPartition extends SparkAlterTableItem {

        @Override
        public void accept0(SparkVisitor visitor) {
            // One leaf walk covers both the add and the drop form.
            visitor.visit(this);
            visitor.endVisit(this);
        }
    }

    /**
     * SET | UNSET TBLPROPERTIES.
     */
    public static class SparkAlterTableSetUnsetProps extends SparkAlterTableItem {

        @Override
        public void accept0(SparkVisitor visitor) {
            // One leaf walk covers both the set and the unset form.
            visitor.visit(this);
            visitor.endVisit(this);
        }
    }
}
