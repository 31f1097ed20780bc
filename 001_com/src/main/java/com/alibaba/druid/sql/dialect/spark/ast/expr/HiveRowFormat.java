/*
 * Models a Hive ROW FORMAT clause as an AST node holding an optional SerDe part and an optional
 * delimiter part, each a nested static class. All three classes follow one pattern: getChildren
 * and accept0 walk the parts in a fixed order, and clone builds a fresh node with cloned parts.
 * equals and hashCode compare every part through the Objects helper imported from
 * util.sqlparse.visitor.common. The visitor's visit result decides whether the parts are entered,
 * while endVisit runs in either case.
 */
package com.alibaba.druid.sql.dialect.spark.ast.expr;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlExprImpl;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.Objects;

public class HiveRowFormat extends SparkSqlExprImpl {
    private RowFormatSede sede;
    private RowFormatDelimitor delimitor;

    public RowFormatSede getSede() {
        return sede;
    }

    public void setSede(RowFormatSede sede) {
        this.sede = sede;
    }

    public RowFormatDelimitor getDelimitor() {
        return delimitor;
    }

    public void setDelimitor(RowFormatDelimitor delimitor) {
        this.delimitor = delimitor;
    }

    @Override
    public List<SQLObject> getChildren() {
        // Builds a fresh list on each call and leaves out a missing part instead of adding null,
        // so the list has zero to two entries, with sede first.
        List<SQLObject> result = new ArrayList<SQLObject>();
        if (sede != null) {
            result.add(this.sede);
        }
        if (delimitor != null) {
            result.add(this.delimitor);
        }
        return result;
    }

    @Override
    public void accept0(SparkVisitor v) {
        // Parts are visited only when visit returns true; endVisit below is reached whether or not
        // they were.
        if (v.visit(this)) {
            acceptChild(v, sede);
            acceptChild(v, delimitor);
        }
        v.endVisit(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain HiveRowFormat, and the reverse also holds.
        if (o == null || getClass() != o.getClass())
            return false;
        HiveRowFormat that = (HiveRowFormat) o;
        return Objects.equals(sede, that.sede) &&
                Objects.equals(delimitor, that.delimitor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sede, delimitor);
    }

    @Override
    public HiveRowFormat clone() {
        // Builds a new node and clones each non-null part, so the copy holds its own part objects
        // rather than this node's.
        HiveRowFormat e = new HiveRowFormat();
        if (sede != null) {
            e.sede = sede.clone();
        }
        if (delimitor != null) {
            e.delimitor = delimitor.clone();
        }
        return e;
    }

    /**
     * SerDe part: a class expression plus an ordered list of property nodes.
     */
    public static class RowFormatSede extends SparkSqlExprImpl {
        private SQLExpr sedeClass;
        /**
         * Starts empty, and getProps returns this same list, so callers add properties to it in
         * place.
         */
        private List<SparkDefProperty> props = new ArrayList<SparkDefProperty>();

        public SQLExpr getSedeClass() {
            return sedeClass;
        }

        public void setSedeClass(SQLExpr sedeClass) {
            this.sedeClass = sedeClass;
        }

        public List<SparkDefProperty> getProps() {
            return props;
        }

        public void setProps(List<SparkDefProperty> props) {
            this.props = props;
        }

        @Override
        public List<SQLObject> getChildren() {
            List<SQLObject> objects = new ArrayList<SQLObject>();
            // The order is sedeClass first, then every property in list order, which matches the
            // order accept0 visits them.
            objects.add(this.sedeClass);
            objects.addAll(props);
            return objects;
        }

        @Override
        public void accept0(SparkVisitor v) {
            if (v.visit(this)) {
                acceptChild(v, sedeClass);
                acceptChild(v, props);
            }
            v.endVisit(this);
        }

        @Override
        public RowFormatSede clone() {
            RowFormatSede e = new RowFormatSede();
            e.sedeClass = sedeClass.clone();
            // Each property is cloned into the copy's own list, so editing the copy's properties
            // leaves this node unchanged.
            for (SparkDefProperty prop : props) {
                e.props.add(prop.clone());
            }
            return e;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            RowFormatSede that = (RowFormatSede) o;
            return Objects.equals(sedeClass, that.sedeClass) &&
                    Objects.equals(props, that.props);
        }

        @Override
        public int hashCode() {
            return Objects.hash(sedeClass, props);
        }
    }

    /**
     * Delimiter part: six optional character expressions, for field, escape, collection item, map
     * key, row and null.
     */
    public static class RowFormatDelimitor extends SparkSqlExprImpl {
        private SQLExpr fieldTerminatedChar;
        private SQLExpr escapeChar;
        private SQLExpr collectionItemsTerminatedChar;
        private SQLExpr mapKeyTerminatedChar;
        private SQLExpr rowTerminatedChar;
        private SQLExpr nullChar;

        @Override
        public List<SQLObject> getChildren() {
            // Unset characters are skipped, so an instance with only the field and row characters
            // set yields the two-element list [field, row].
            List<SQLObject> children = new ArrayList<SQLObject>();
            if (fieldTerminatedChar != null) {
                children.add(fieldTerminatedChar);
            }
            if (escapeChar != null) {
                children.add(escapeChar);
            }
            if (collectionItemsTerminatedChar != null) {
                children.add(collectionItemsTerminatedChar);
            }
            if (mapKeyTerminatedChar != null) {
                children.add(mapKeyTerminatedChar);
            }
            if (rowTerminatedChar != null) {
                children.add(rowTerminatedChar);
            }
            if (nullChar != null) {
                children.add(nullChar);
            }
            return children;
        }

        @Override
        public void accept0(SparkVisitor v) {
            // Children are visited in the same order that getChildren lists them, and unset fields
            // are passed to acceptChild as null.
            if (v.visit(this)) {
                acceptChild(v, fieldTerminatedChar);
                acceptChild(v, escapeChar);
                acceptChild(v, collectionItemsTerminatedChar);
                acceptChild(v, mapKeyTerminatedChar);
                acceptChild(v, rowTerminatedChar);
                acceptChild(v, nullChar);
            }
            v.endVisit(this);
        }

        public SQLExpr getFieldTerminatedChar() {
            return fieldTerminatedChar;
        }

        public void setFieldTerminatedChar(SQLExpr fieldTerminatedChar) {
            this.fieldTerminatedChar = fieldTerminatedChar;
        }

        public SQLExpr getEscapeChar() {
            return escapeChar;
        }

        public void setEscapeChar(SQLExpr escapeChar) {
            this.escapeChar = escapeChar;
        }

        public SQLExpr getCollectionItemsTerminatedChar() {
            return collectionItemsTerminatedChar;
        }

        public void setCollectionItemsTerminatedChar(SQLExpr collectionItemsTerminatedChar) {
            this.collectionItemsTerminatedChar = collectionItemsTerminatedChar;
        }

        public SQLExpr getMapKeyTerminatedChar() {
            return mapKeyTerminatedChar;
        }

        public void setMapKeyTerminatedChar(SQLExpr mapKeyTerminatedChar) {
            this.mapKeyTerminatedChar = mapKeyTerminatedChar;
        }

        public SQLExpr getRowTerminatedChar() {
            return rowTerminatedChar;
        }

        public void setRowTerminatedChar(SQLExpr rowTerminatedChar) {
            this.rowTerminatedChar = rowTerminatedChar;
        }

        public SQLExpr getNullChar() {
            return nullChar;
        }

        public void setNullChar(SQLExpr nullChar) {
            this.nullChar = nullChar;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            RowFormatDelimitor that = (RowFormatDelimitor) o;
            // All six characters must match for two delimiters to be equal, and the getClass check
            // above rules out subclasses.
            return Objects.equals(fieldTerminatedChar, that.fieldTerminatedChar) &&
                    Objects.equals(escapeChar, that.escapeChar) &&
                    Objects.equals(collectionItemsTerminatedChar, that.collectionItemsTerminatedChar) &&
                    Objects.equals(mapKeyTerminatedChar, that.mapKeyTerminatedChar) &&
                    Objects.equals(rowTerminatedChar, that.rowTerminatedChar) &&
                    Objects.equals(nullChar, that.nullChar);
        }

        @Override
        public int hashCode() {
            return Objects.hash(fieldTerminatedChar, escapeChar, collectionItemsTerminatedChar, mapKeyTerminatedChar, rowTerminatedChar, nullChar);
        }

        @Override
        public RowFormatDelimitor clone() {
            // Each set character is cloned, and unset ones stay null in the copy.
            RowFormatDelimitor e = new RowFormatDelimitor();
            if (fieldTerminatedChar != null) {
                e.fieldTerminatedChar = fieldTerminatedChar.clone();
            }
            if (escapeChar != null) {
                e.escapeChar = escapeChar.clone();
            }
            if (collectionItemsTerminatedChar != null) {
                e.collectionItemsTerminatedChar = collectionItemsTerminatedChar.clone();
            }
            if (mapKeyTerminatedChar != null) {
                e.mapKeyTerminatedChar = mapKeyTerminatedChar.clone();
            }
            if (rowTerminatedChar != null) {
                e.rowTerminatedChar = rowTerminatedChar.clone();
            }
            if (nullChar != null) {
                e.nullChar = nullChar.clone();
            }
            return e;
        }
    }
}
