/*
 * Stores, as one Spark statement node, an alter kind, a target name, an optional location, a
 * property kind and an ordered list of property definitions. accept0 visits them in that order.
 * clone and hashCode require alterType and name to be set and accept null for location and
 * propType. equals and hashCode compare and hash the same five values.
 */
package com.alibaba.druid.sql.dialect.spark.ast.statement;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkDefProperty;
import com.alibaba.druid.sql.dialect.spark.visitor.SparkVisitor;
import com.google.common.base.Objects;

import java.util.ArrayList;
import java.util.List;

public class SparkAlterDatabaseStatement extends SparkStatementImpl implements SparkStatement {

    private SQLExpr alterType;
    private SQLExpr name;
    private SQLExpr location;
    private SQLExpr propType;//COMMENT or TBLPROPERTIES

    private List<SparkDefProperty> props = new ArrayList<SparkDefProperty>();


    @Override
    public void accept0(SparkVisitor v) {
        if (v.visit(this)) {
            // Fields are visited in declaration order once visit returns true; endVisit runs
            // whether or not the children were walked.
            this.acceptChild(v, alterType);
            this.acceptChild(v, name);
            this.acceptChild(v, location);
            this.acceptChild(v, propType);
            this.acceptChild(v, props);

        }
        v.endVisit(this);
    }

    public SQLExpr getLocation() {
        return location;
    }

    public void setLocation(SQLExpr location) {
        this.location = location;
    }

    public SQLExpr getAlterType() {
        return alterType;
    }

    public void setAlterType(SQLExpr alterType) {
        this.alterType = alterType;
    }

    public SQLExpr getName() {
        return name;
    }

    public void setName(SQLExpr name) {
        this.name = name;
    }

    public SQLExpr getPropType() {
        return propType;
    }

    public void setPropType(SQLExpr propType) {
        this.propType = propType;
    }

    public List<SparkDefProperty> getProps() {
        return props;
    }

    public void setProps(List<SparkDefProperty> props) {
        this.props = props;
    }

    @Override
    public SQLStatement clone() {
        SparkAlterDatabaseStatement e = new SparkAlterDatabaseStatement();
        // alterType and name are cloned unconditionally, so both must be set before cloning;
        // location and propType stay null in the copy when they are absent.
        e.alterType = this.alterType.clone();
        e.name = this.name.clone();
        if (location != null){
            e.location = this.location.clone();
        }
        if (propType != null){
            e.propType = this.propType.clone();
        }

        // Each property is cloned, in order, into the copy's initially empty list.
        for (SparkDefProperty prop : this.props) {
            e.props.add(prop.clone());
        }

        return e;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!objectNullEquals(this, o))
            return false;

        SparkAlterDatabaseStatement that = (SparkAlterDatabaseStatement) o;

        if (!objectEquals(alterType, that.alterType))
            return false;
        if (!objectEquals(name, that.name))
            return false;
        if (!objectEquals(propType, that.propType))
            return false;
        if (!objectEquals(location, that.location))
            return false;
        // The property lists must first match in length and then element by element. The same
        // properties in a different order therefore make two statements unequal.
        if (props.size() != that.props.size()){
            return false;
        }
        for (int i = 0 ; i < props.size(); i++){
            if (!objectEquals(props.get(i),that.props.get(i))){
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // alterType and name must be non-null here. Guava Objects.hashCode wraps props in a
        // one-element array, giving 31 + props.hashCode(); for an empty ArrayList that is 31 * 1 +
        // 1 = 32.
        int hash = alterType.hashCode();
        hash = 31 * hash + name.hashCode();
        hash = 31 * hash + ((location == null) ? 0 : this.location.hashCode());
        hash = 31 * hash + ((propType == null) ? 0 : this.propType.hashCode());
        hash = 31 * hash + Objects.hashCode(props);
        return hash;
    }

}
