/*
 * Holds one Spark alter-view statement: a target name plus the parts of whichever form was parsed,
 * namely a replacement query, a rename target or a property set/unset clause. getChildren, clone
 * and hashCode skip the clause fields when they are null, while name is required by clone and
 * hashCode. The nested SparkAlterViewReNameTo and SparkAlterViewSetUnsetProps are child nodes with
 * their own visiting, cloning, equality and hashing. Their setters make each node the parent of
 * the children it receives.
 */
package com.alibaba.druid.sql.dialect.spark.ast.statement;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.statement.SQLSelect;
import com.alibaba.druid.sql.dialect.spark.ast.SparkSqlExprImpl;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkDefProperty;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.google.common.base.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SparkAlterViewStatement extends SparkStatementImpl {
    /**
     * ALTER (VIEW|TABLE) [db_name.]view_name AS select_statement
     * ALTER (VIEW|TABLE) from_name RENAME TO to_name
     * ALTER (VIEW|TABLE) view_name SET TBLPROPERTIES ('comment' = new_comment);
     */
    private SQLExpr name;
    /**
     * Each of these three fields holds one of the forms listed above: select for AS, rename for
     * RENAME TO and setProps for the property form.
     */
    private SQLSelect select;
    private SparkAlterViewReNameTo rename;
    private SparkAlterViewSetUnsetProps setProps;


    public SQLExpr getName() {
        return name;
    }

    public void setName(SQLExpr name) {
        this.name = name;
    }

    public SQLSelect getSelect() {
        return select;
    }

    public void setSelect(SQLSelect select) {
        this.select = select;
    }

    public SparkAlterViewReNameTo getRename() {
        return rename;
    }

    public void setRename(SparkAlterViewReNameTo rename) {
        this.rename = rename;
    }

    public SparkAlterViewSetUnsetProps getSetProps() {
        return setProps;
    }

    public void setSetProps(SparkAlterViewSetUnsetProps setProps) {
        this.setProps = setProps;
    }

    @Override
    public List<SQLObject> getChildren() {
        // Adds name and then each non-null clause, in the same order accept0 visits them.
        List<SQLObject> children = new ArrayList<SQLObject>();
        if (name != null) {
            children.add(name);
        }
        if (select != null) {
            children.add(select);
        }
        if (rename != null){
            children.add(rename);
        }
        if (setProps != null){
            children.add(setProps);
        }
        return children;
    }

    @Override
    public void accept0(SparkVisitor v) {
        if (v.visit(this)) {
            acceptChild(v, name);
            acceptChild(v, select);
            acceptChild(v, rename);
            acceptChild(v, setProps);
        }
        v.endVisit(this);
    }

    @Override
    public SparkAlterViewStatement clone() {
        SparkAlterViewStatement view = new SparkAlterViewStatement();
        // name is cloned without a check and must be set; the three clause fields stay null in the
        // copy when they are absent.
        view.name = name.clone();
        view.select = select == null ? null : select.clone();
        view.rename = rename == null ? null : rename.clone();
        view.setProps = setProps == null ? null : setProps.clone();
        return view;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!objectNullEquals(this, o))
            return false;

        SparkAlterViewStatement that = (SparkAlterViewStatement) o;

        if (!objectEquals(name, that.name))
            return false;
        if (!objectEquals(select, that.select))
            return false;
        if (!objectEquals(rename, that.rename))
            return false;
        return objectEquals(setProps, that.setProps);
    }

    @Override
    public int hashCode() {
        // name must be non-null; each null clause adds 0 before the next multiplication by 31.
        int hash = name.hashCode();
        hash = 31 * hash + (select == null ? 0 : select.hashCode());
        hash = 31 * hash + (rename == null ? 0 : rename.hashCode());
        hash = 31 * hash + (setProps == null ? 0 : setProps.hashCode());

        return hash;
    }

    /**
     * A single-child node for the rename target; setName makes it the parent of the name it
     * receives.
     */
    public static class SparkAlterViewReNameTo extends SparkSqlExprImpl {
        private SQLExpr name; // Renamed a new view/table name

        public SQLExpr getName() {
            return name;
        }

        public void setName(SQLExpr name) {
            this.name = name;
            // Reparents the new name to this node; because setParent is called on it, setName
            // needs a non-null argument.
            name.setParent(this);
        }

        @Override
        public List<SQLObject> getChildren() {
            // Arrays.asList returns a fixed-size list, so callers cannot add to it or remove from
            // it.
            return Arrays.<SQLObject>asList(name);
        }

        @Override
        public void accept0(SparkVisitor v) {
            if (v.visit(this)) {
                acceptChild(v, name);
            }
            v.endVisit(this);
        }

        @Override
        public SparkAlterViewReNameTo clone() {
            SparkAlterViewReNameTo to = new SparkAlterViewReNameTo();
            // name is cloned without a check and must be set before cloning.
            to.name = this.name.clone();
            return to;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!objectNullEquals(this, o))
                return false;

            SparkAlterViewReNameTo that = (SparkAlterViewReNameTo) o;

            return objectEquals(that.name, name);

        }

        @Override
        public int hashCode() {
            // A null name hashes to 0; otherwise the result is 31 times the name's hash, so a name
            // hash of 2 gives 62.
            int hash = 31 * (name == null ? 0 : name.hashCode());
            return hash;
        }

    }


    /**
     * A child node for the property clause: the exists and unset flags plus an ordered list of
     * property definitions.
     */
    public static class SparkAlterViewSetUnsetProps extends SparkSqlExprImpl {
        private boolean exists = false;
        private boolean unset = false;
        private List<SparkDefProperty> props = new ArrayList<SparkDefProperty>();

        public boolean isExists() {
            return exists;
        }

        public void setExists(boolean exists) {
            this.exists = exists;
        }

        public boolean isUnset() {
            return unset;
        }

        public void setUnset(boolean unset) {
            this.unset = unset;
        }

        public List<SparkDefProperty> getProps() {
            return props;
        }

        public void setProps(List<SparkDefProperty> props) {
            // Each incoming property is reparented before the list is stored; the list must be
            // non-null because it is iterated first.
            for (SparkDefProperty prop : props) {
                prop.setParent(this);
            }
            this.props = props;
        }

        @Override
        public List<SQLObject> getChildren() {
            List<SQLObject> children = new ArrayList<SQLObject>();
            // Copies the properties into a new list, so changes to the returned list leave props
            // unchanged.
            children.addAll(props);
            return children;
        }

        @Override
        public void accept0(SparkVisitor v) {
            if (v.visit(this)) {
                acceptChild(v, props);
            }
            v.endVisit(this);
        }

        @Override
        public SparkAlterViewSetUnsetProps clone() {
            SparkAlterViewSetUnsetProps e = new SparkAlterViewSetUnsetProps();
            // Both flags are copied, and each property is cloned in order into the copy's own
            // list.
            e.exists = this.exists;
            e.unset = this.unset;
            for (SparkDefProperty prop : this.props) {
                e.props.add(prop.clone());
            }
            return e;
        }

        @Override
        public boolean equals(Object o) {
            if (!objectNullEquals(this, o))
                return false;

            SparkAlterViewSetUnsetProps that = (SparkAlterViewSetUnsetProps) o;

            // Both flags must match before the property lists are compared, first by size and then
            // position by position, so order matters.
            if (exists != that.exists || unset != that.unset) {
                return false;
            }
            if (props.size() != that.props.size()) {
                return false;
            }
            for (int i = 0; i < props.size(); i++) {
                if (!objectEquals(props.get(i), that.props.get(i))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example: exists true, unset false and empty props give 31, then 31 * 31 + 2 = 963,
            // then 31 * 963 + 32 = 29885. Here 32 is Guava's hash of the empty ArrayList wrapped
            // in a one-element array.
            int hashCode = exists ? 31 : 0;
            hashCode = 31 * hashCode + (unset ? 1 : 2);
            return 31 * hashCode + Objects.hashCode(props);
        }

    }


}
