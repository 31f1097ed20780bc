/*
 * Models a TRANSFORM-style call as a method-invoke node: the inherited arguments list plus two row
 * formats, a record writer, a command-or-script definition and a record reader. getChildren,
 * accept0, clone, equals and hashCode all handle arguments first and then these five fields in
 * declaration order. A field added later must be added to all five methods, or traversal, copying
 * and comparison will disagree. Only a SparkVisitor descends into the extra fields; any other
 * visitor gets the inherited method-call traversal. The nested CommandScriptDef pairs the command
 * or script expression with its output column definitions.
 */
package com.alibaba.druid.sql.dialect.spark.ast.expr;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.expr.SQLMethodInvokeExpr;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlExpr;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlExprImpl;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.Objects;

public class SparkTransformExpr extends SQLMethodInvokeExpr implements SparkSqlExpr {

    private HiveRowFormat rowFormat;           // row_format 1
    private SQLExpr recordWriter;
    private CommandScriptDef commandScript;    // command_or_script: using <command_or_script, as col1 xxx> row format xxx 2
    private HiveRowFormat usingRowFormat;      // row_format 2
    private SQLExpr recordReader;

    @Override
    public List<SQLObject> getChildren() {
        // Builds a new list on each call: arguments first, then each of the five fields only when
        // it is non-null. The list therefore never holds null for those fields, and its size
        // depends on which clauses are present.
        List<SQLObject> result = new ArrayList<SQLObject>();
        result.addAll(arguments);
        if (rowFormat != null) {
            result.add(rowFormat);
        }
        if (recordWriter != null) {
            result.add(recordWriter);
        }
        if (commandScript != null) {
            result.add(commandScript);
        }
        if (usingRowFormat != null) {
            result.add(usingRowFormat);
        }
        if (recordReader != null) {
            result.add(recordReader);
        }
        return result;
    }


    /**
     * A visitor that is not a SparkVisitor sees the plain method call.
     */
    @Override
    protected void accept0(SQLASTVisitor v) {
        // Sends the visitor to the SparkVisitor overload below; the cast is needed because the
        // inherited hook is typed on SQLASTVisitor.
        if (v instanceof SparkVisitor) {
            accept0((SparkVisitor) v);
        } else {
            super.accept0(v);
        }
    }

    public void accept0(SparkVisitor v) {
        // Children are walked only when visit returns true, in the same order getChildren lists
        // them; endVisit runs in both cases.
        if (v.visit(this)) {
            acceptChild(v, arguments);
            acceptChild(v, rowFormat);
            acceptChild(v, recordWriter);
            acceptChild(v, commandScript);
            acceptChild(v, usingRowFormat);
            acceptChild(v, recordReader);
        }
        v.endVisit(this);
    }


    public SparkTransformExpr clone() {
        // Deep copy: each argument and each non-null field is cloned, and null fields stay null,
        // so the copy and this node share none of these children.
        SparkTransformExpr e = new SparkTransformExpr();
        for (SQLExpr expr : this.arguments) {
            SQLExpr clone = expr.clone();
            e.arguments.add(clone);
        }
        if (rowFormat != null) {
            e.rowFormat = this.rowFormat.clone();
        }
        if (recordWriter != null) {
            e.recordWriter = this.recordWriter.clone();
        }
        if (commandScript != null) {
            e.commandScript = this.commandScript.clone();
        }
        if (usingRowFormat != null) {
            e.usingRowFormat = this.usingRowFormat.clone();
        }
        if (recordReader != null) {
            e.recordReader = this.recordReader.clone();
        }
        return e;
    }

    public HiveRowFormat getRowFormat() {
        return rowFormat;
    }

    public void setRowFormat(HiveRowFormat rowFormat) {
        this.rowFormat = rowFormat;
    }



    public SQLExpr getRecordWriter() {
        return recordWriter;
    }

    public void setRecordWriter(SQLExpr recordWriter) {
        this.recordWriter = recordWriter;
    }

    public CommandScriptDef getCommandScript() {
        return commandScript;
    }

    public void setCommandScript(CommandScriptDef commandScript) {
        this.commandScript = commandScript;
    }

    public HiveRowFormat getUsingRowFormat() {
        return usingRowFormat;
    }

    public void setUsingRowFormat(HiveRowFormat usingRowFormat) {
        this.usingRowFormat = usingRowFormat;
    }

    public SQLExpr getRecordReader() {
        return recordReader;
    }

    public void setRecordReader(SQLExpr recordReader) {
        this.recordReader = recordReader;
    }

    public static class CommandScriptDef extends SparkSqlExprImpl {
        private SQLExpr commandOrScript;
        /**
         * Starts as an empty list, so a parser can append definitions through getColDefs without
         * creating one.
         */
        private List<SparkColumnDef> colDefs = new ArrayList<SparkColumnDef>();

        public SQLExpr getCommandOrScript() {
            return commandOrScript;
        }

        public void setCommandOrScript(SQLExpr commandOrScript) {
            this.commandOrScript = commandOrScript;
        }

        /**
         * colDefs
         */
        public List<SparkColumnDef> getColDefs() {
            // Returns the stored list itself, so additions through it change this node.
            return colDefs;
        }

        public void setColDefs(List<SparkColumnDef> colDefs) {
            this.colDefs = colDefs;
        }


        @Override
        public List<SQLObject> getChildren() {
            // The script expression comes first, then the column definitions in list order, the
            // same order accept0 uses.
            List<SQLObject> result = new ArrayList<SQLObject>();
            result.add(commandOrScript);
            result.addAll(colDefs);
            return result;
        }

        @Override
        public void accept0(SparkVisitor v) {
            if (v.visit(this)) {
                acceptChild(v, commandOrScript);
                acceptChild(v, colDefs);
            }
            v.endVisit(this);
        }

        public CommandScriptDef clone() {
            CommandScriptDef e = new CommandScriptDef();
            // commandOrScript is cloned without a null check, so it must be set before cloning;
            // each column definition is cloned into the copy's own list.
            e.commandOrScript = this.commandOrScript.clone();
            for (SparkColumnDef colDef : this.colDefs) {
                e.colDefs.add(colDef.clone());
            }
            return e;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The exact class must match, so an instance of a subclass never equals a
            // CommandScriptDef and equals stays symmetric.
            if (o == null || getClass() != o.getClass()) return false;
            CommandScriptDef that = (CommandScriptDef) o;
            return Objects.equals(commandOrScript, that.commandOrScript) &&
                    Objects.equals(colDefs, that.colDefs);
        }

        @Override
        public int hashCode() {

            return Objects.hash(commandOrScript, colDefs);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is required, so a plain SQLMethodInvokeExpr with the same arguments
        // never equals a transform node.
        if (o == null || getClass() != o.getClass()) return false;
        SparkTransformExpr that = (SparkTransformExpr) o;
        return Objects.equals(arguments, that.arguments) &&
                Objects.equals(rowFormat, that.rowFormat) &&
                Objects.equals(recordWriter, that.recordWriter) &&
                Objects.equals(commandScript, that.commandScript) &&
                Objects.equals(usingRowFormat, that.usingRowFormat) &&
                Objects.equals(recordReader, that.recordReader);
    }

    @Override
    public int hashCode() {
        // Hashes the same six values that equals compares, so equal nodes produce equal hashes.
        return Objects.hash(arguments, rowFormat, recordWriter, commandScript, usingRowFormat, recordReader);
    }
}
