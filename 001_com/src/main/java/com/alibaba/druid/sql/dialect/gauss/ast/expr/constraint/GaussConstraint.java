/*
 * Models a Gauss constraint as one node whose optional parts each live in their own nested node
 * type: a check, a default value, unique, primary key, reference and foreign key. Setting a part
 * links it to this node as its parent, and the nested types fill their lists through add methods
 * that do the same. Gauss visitors walk the name and the parts in a fixed order, and other
 * visitors skip the node. Cloning is deep and mostly rebuilds the parts through those setters and
 * add methods, so the copied parts are linked to their new owners.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.expr.constraint;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLColumnConstraint;
import com.alibaba.druid.sql.ast.statement.SQLConstraintImpl;
import com.alibaba.druid.sql.dialect.gauss.ast.GaussSQLObject;
import com.alibaba.druid.sql.dialect.gauss.ast.GaussSQLObjectImpl;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;
import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lombok generates accessors for the fields, and methods written below with the same name take the
 * place of the generated ones.
 */
@Getter
@Setter
public class GaussConstraint extends SQLConstraintImpl implements GaussSQLObject, SQLColumnConstraint {
    /**
     * These two flags are boxed, so each can be null as well as true or false; clone copies them
     * unchanged and traversal never visits them.
     */
    private Boolean iNull;
    private Boolean notNull;
    private GaussConstraintCheck check;
    private SQLExpr defValue;
    private GaussUnique unique;
    private GaussPrimaryKey primaryKey;
    private GaussReference reference;
    private GaussForeignKey foreignKey;
    /**
     * Takes one of the ConstraintType values; it is copied by clone but never visited.
     */
    private ConstraintType type;

    public Boolean getiNull() {
        return iNull;
    }

    public void setiNull(Boolean iNull) {
        this.iNull = iNull;
    }

    /**
     * Each setter of a constraint part below requires a non-null argument because it sets the
     * parent without a check; clone calls them only for parts that are present.
     */
    public void setCheck(GaussConstraintCheck check) {
        this.check = check;
        check.setParent(this);
    }

    public void setDefValue(SQLExpr defValue) {
        this.defValue = defValue;
        defValue.setParent(this);
    }

    public void setUnique(GaussUnique unique) {
        this.unique = unique;
        unique.setParent(this);
    }

    public void setPrimaryKey(GaussPrimaryKey primaryKey) {
        this.primaryKey = primaryKey;
        primaryKey.setParent(this);
    }

    public void setReference(GaussReference reference) {
        this.reference = reference;
        reference.setParent(this);
    }

    public void setForeignKey(GaussForeignKey foreignKey) {
        this.foreignKey = foreignKey;
        foreignKey.setParent(this);
    }

    /**
     * Wraps a check expression with a flag; the expression is the only child that is visited.
     */
    @Getter
    @Setter
    public static class GaussConstraintCheck extends GaussSQLObjectImpl {
        SQLExpr expr;
        boolean noInherit;

        @Override
        public void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof GaussASTVisitor) {
                accept0((GaussASTVisitor) visitor);
            }
        }

        @Override
        public void accept0(GaussASTVisitor visitor) {
            if(visitor.visit(this)){
                acceptChild(visitor,expr);
            }
            visitor.endVisit(this);
        }

        @Override
        public GaussConstraintCheck clone(){
            GaussConstraintCheck c = new GaussConstraintCheck();
            c.setExpr(expr.clone());
            c.noInherit = noInherit;
            return c;
        }
    }

    /**
     * Collects storage parameters and an optional tablespace expression; parameters are visited
     * before the tablespace.
     */
    @Getter
    @Setter
    public static class GaussIndexParamaters extends GaussSQLObjectImpl {
        private List<GaussStorageParameter> parameters = new ArrayList<>();
        private SQLExpr tablespace;

        /**
         * Adding through this method, rather than to the list returned by getParameters, links
         * each parameter to this node as its parent.
         */
        public void addParameter(GaussStorageParameter parameter) {
            parameters.add(parameter);
            parameter.setParent(this);
        }

        @Override
        public void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof GaussASTVisitor) {
                accept0((GaussASTVisitor) visitor);
            }
        }

        @Override
        public void accept0(GaussASTVisitor visitor) {
            if(visitor.visit(this)){
                acceptChild(visitor, parameters);
                acceptChild(visitor,tablespace);
            }
            visitor.endVisit(this);
        }

        @Override
        public GaussIndexParamaters clone(){
            GaussIndexParamaters c = new GaussIndexParamaters();
            if(null != parameters && parameters.size() > 0) {
                for (GaussStorageParameter parameter : parameters) {
                    c.addParameter(parameter.clone());
                }
            }
            if(null != tablespace){
                c.setTablespace(tablespace.clone());
            }
            return c;
        }
    }

    /**
     * Lists column names plus optional index parameters. The fields are protected so
     * GaussPrimaryKey can reuse them.
     */
    @Getter
    @Setter
    public static class GaussUnique extends GaussSQLObjectImpl {
        protected List<SQLName> columns = new ArrayList<>();
        protected GaussIndexParamaters indexParamaters;

        /**
         * Links each column to this node as its parent; the name must not be null.
         */
        public void addColumn(SQLName column) {
            columns.add(column);
            column.setParent(this);
        }

        @Override
        public void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof GaussASTVisitor) {
                accept0((GaussASTVisitor) visitor);
            }
        }

        @Override
        public void accept0(GaussASTVisitor visitor) {
            if(visitor.visit(this)){
                acceptChild(visitor,columns);
                acceptChild(visitor,indexParamaters);
            }
            visitor.endVisit(this);
        }

        @Override
        public GaussUnique clone(){
            GaussUnique c = new GaussUnique();
            if(null != columns && columns.size() >0 ) {
                for (SQLName column : columns) {
                    c.addColumn(column.clone());
                }
            }
            if(null != indexParamaters){
                c.setIndexParamaters(indexParamaters.clone());
            }
            return c;
        }
    }

    /**
     * Same fields and traversal as GaussUnique; only the node type differs.
     */
    @Getter
    @Setter
    public static class GaussPrimaryKey extends GaussUnique {

        @Override
        public GaussPrimaryKey clone(){
            GaussPrimaryKey c = new GaussPrimaryKey();
            if(null != columns && columns.size() >0 ) {
                for (SQLName column : columns) {
                    c.addColumn(column.clone());
                }
            }
            if(null != indexParamaters){
                c.setIndexParamaters(indexParamaters.clone());
            }
            return c;
        }
    }

    /**
     * Holds local column names and the reference they point to; the columns are visited before the
     * reference.
     */
    @Getter
    @Setter
    public static class GaussForeignKey extends GaussSQLObjectImpl {
        private List<SQLName> columns = new ArrayList<>();
        protected GaussReference reference;

        public void addColumn(SQLName column) {
            columns.add(column);
            column.setParent(this);
        }

        @Override
        public void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof GaussASTVisitor) {
                accept0((GaussASTVisitor) visitor);
            }
        }

        @Override
        public void accept0(GaussASTVisitor visitor) {
            if(visitor.visit(this)){
                acceptChild(visitor, columns);
                acceptChild(visitor,reference);
            }
            visitor.endVisit(this);
        }

        @Override
        public GaussForeignKey clone(){
            GaussForeignKey  c = new GaussForeignKey();
            if(null != columns && columns.size() >0 ) {
                for (SQLName column : columns) {
                    c.addColumn(column.clone());
                }
            }
            if(null != reference) {
                c.setReference(reference.clone());
            }
            return c;
        }
    }

    /**
     * Holds the target table, the target columns, and the match and key-action settings. Only the
     * table and the columns are children; the enum settings are copied by clone but never visited.
     */
    @Getter
    @Setter
    public static class GaussReference extends GaussSQLObjectImpl{
        private SQLExpr refTable;
        private List<SQLExpr> columns = new ArrayList<>();
        private MatchType matchType;
        private KeyAction deleteAction;
        private KeyAction updateAction;

        public enum MatchType {
            full,
            partial,
            simple
        }

        public enum KeyAction {
            onDelete,
            onUpdate,
            noAction,
            restrict,
            cascade,
            setNull,
            setDefault
        }

        /**
         * Requires a non-null table, whose parent is set to this node.
         */
        public void setRefTable(SQLExpr refTable) {
            this.refTable = refTable;
            refTable.setParent(this);
        }

        /**
         * Unlike the other column lists here, this one holds SQLExpr rather than SQLName, so any
         * expression can be added.
         */
        public void addColumn(SQLExpr column) {
            columns.add(column);
            column.setParent(this);
        }

        @Override
        public void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof GaussASTVisitor) {
                accept0((GaussASTVisitor) visitor);
            }
        }

        @Override
        public void accept0(GaussASTVisitor visitor) {
            if(visitor.visit(this)){
                acceptChild(visitor, refTable);
                acceptChild(visitor, columns);
            }
            visitor.endVisit(this);
        }

        @Override
        public GaussReference clone(){
            GaussReference c = new GaussReference();
            // refTable must be set, since it is cloned without a check. The enum fields are copied
            // by reference because enum constants are single instances.
            c.setRefTable(refTable.clone());
            if(null != columns && columns.size() >0 ) {
                for (SQLExpr column : columns) {
                    c.addColumn(column.clone());
                }
            }
            c.matchType = matchType;
            c.deleteAction = deleteAction;
            c.updateAction = updateAction;
            return c;
        }
    }

    public enum ConstraintType{
        deferrable,
        notDeferrable,
        initiallyDeferred,
        initiallyImmediate
    }

    /**
     * Non-Gauss visitors skip this constraint and all of its parts.
     */
    @Override
    public void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GaussASTVisitor) {
            accept0((GaussASTVisitor) visitor);
        }
    }

    @Override
    public void accept0(GaussASTVisitor visitor) {
        // The visit order is name, check, default value, unique, primary key, reference, then
        // foreign key; the flags and type are not visited.
        if(visitor.visit(this)){
            acceptChild(visitor, getName());
            acceptChild(visitor, check);
            acceptChild(visitor, defValue);
            acceptChild(visitor, unique);
            acceptChild(visitor, primaryKey);
            acceptChild(visitor, reference);
            acceptChild(visitor, foreignKey);
        }
        visitor.endVisit(this);
    }

    @Override
    public GaussConstraint clone(){
        GaussConstraint c  = new GaussConstraint();
        // The constraint name must be set, because it is cloned without a check. Each optional
        // part is cloned only when present, which keeps the non-null rule of its setter.
        c.setName(getName().clone());
        c.iNull = iNull;
        c.notNull = notNull;
        if(null != check){
            c.setCheck(check.clone());
        }
        if(null != defValue) {
            c.setDefValue(defValue.clone());
        }
        if(null != unique) {
            c.setUnique(unique.clone());
        }
        if(null != primaryKey) {
            c.setPrimaryKey(primaryKey.clone());
        }
        if(null != reference) {
            c.setReference(reference.clone());
        }
        if(null != foreignKey) {
            c.setForeignKey(foreignKey.clone());
        }
        c.type = type;
        return c;
    }

    /**
     * No simplification is applied, and the node stays as it was built.
     */
    @Override
    public void simplify() {}
}
