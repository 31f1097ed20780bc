/*
 * Represents one Greenplum column or table constraint as a tree node. It holds an optional name,
 * the null and not-null flags, a default value, and any of the CHECK, UNIQUE, PRIMARY KEY,
 * REFERENCES and FOREIGN KEY clause nodes, each modelled by a nested class below. The setters for
 * clause nodes attach each child by setting its parent to the constraint. clone rebuilds the tree
 * through those same setters, so each copied clause points at the copy. Only a Greenplum visitor
 * walks the node: it visits the name and then each clause in a fixed order, while the flags and
 * the deferral type are plain values read off the node.
 */
package com.alibaba.druid.sql.dialect.greenplum.ast.expr.constraint;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLColumnConstraint;
import com.alibaba.druid.sql.ast.statement.SQLConstraintImpl;
import com.alibaba.druid.sql.dialect.greenplum.ast.GPSQLObject;
import com.alibaba.druid.sql.dialect.greenplum.ast.GPSQLObjectImpl;
import com.alibaba.druid.sql.dialect.greenplum.visitor.GPASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * 命名约束
 */
public class GPConstraint extends SQLConstraintImpl implements GPSQLObject, SQLColumnConstraint {

    //null
    private Boolean iNull;
    //not null
    private Boolean notNull;
    //约束操作符check
    private GPConstraintCheck check;
    //defaultValue
    private SQLExpr defValue;
    //unique操作符和对应的索引参数
    private GPUnique unique;
    //primaryKEy操作符和对应的索引参数
    private GPPrimaryKey primaryKey;
    //外键约束的索引参数
    private GPReference reference;
    /**
     * Unlike the reference field, this node carries its own local column list as well as a
     * GPReference target.
     */
    private GPForeignKey foreignKey;
    //约束的延迟属性
    private ConstraintType type;
    @Override
    public void simplify(){

    }

    /**
     * Boxed Boolean, so the flag can be null as well as true or false; clone copies it as is.
     */
    public Boolean getiNull() {
        return iNull;
    }

    public void setiNull(Boolean iNull) {
        this.iNull = iNull;
    }

    public Boolean getNotNull() {
        return notNull;
    }

    public void setNotNull(Boolean notNull) {
        this.notNull = notNull;
    }

    public GPConstraintCheck getCheck() {
        return check;
    }

    /**
     * The argument must be non-null, because it is re-parented to this constraint at once; clone
     * calls this only when a check exists.
     */
    public void setCheck(GPConstraintCheck check) {
        this.check = check;
        check.setParent(this);
    }

    public SQLExpr getDefValue() {
        return defValue;
    }

    /**
     * The same non-null rule applies to the default expression, which becomes a child of this
     * constraint.
     */
    public void setDefValue(SQLExpr defValue) {
        this.defValue = defValue;
        defValue.setParent(this);
    }

    public GPUnique getUnique() {
        return unique;
    }

    public void setUnique(GPUnique unique) {
        this.unique = unique;
        unique.setParent(this);
    }

    public GPPrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(GPPrimaryKey primaryKey) {
        this.primaryKey = primaryKey;
        primaryKey.setParent(this);
    }

    public GPReference getReference() {
        return reference;
    }

    public void setReference(GPReference reference) {
        this.reference = reference;
        reference.setParent(this);
    }

    public GPForeignKey getForeignKey() {
        return foreignKey;
    }

    /**
     * Replaces any earlier foreign key clause; the new node is re-parented here, so it must not be
     * null.
     */
    public void setForeignKey(GPForeignKey foreignKey) {
        this.foreignKey = foreignKey;
        foreignKey.setParent(this);
    }

    public ConstraintType getType() {
        return type;
    }

    public void setType(ConstraintType type) {
        this.type = type;
    }

    /**
     * Only a Greenplum visitor sees this node; other visitors pass it by.
     */
    @Override
    public void accept0(SQLASTVisitor visitor) {
        if (visitor instanceof GPASTVisitor) {
            accept0((GPASTVisitor) visitor);
        }
    }

    @Override
    public void accept0(GPASTVisitor visitor){
        // The name and every clause node are handed on as children here.
        if(visitor.visit(this)){
            // Absent clauses are null, and Druid's acceptChild passes over a null child, so no
            // per-field guard is needed; children are visited in this fixed order.
            acceptChild(visitor,getName());
            acceptChild(visitor,check);
            acceptChild(visitor,defValue);
            acceptChild(visitor,unique);
            acceptChild(visitor,primaryKey);
            acceptChild(visitor,reference);
            acceptChild(visitor,foreignKey);
        }
        // endVisit runs even when visit returned false, so each visit call is always paired with
        // an end call.
        visitor.endVisit(this);
    }
    @Override
    public GPConstraint clone(){
        // Builds a deep copy: each present node is cloned and attached through its setter, and
        // each absent node stays null in the copy.
        GPConstraint c = new GPConstraint();
        if(getName() != null){
            c.setName(getName().clone());
        }
        // Boolean and enum values are immutable, so copying the reference is enough here and for
        // the type below.
        c.iNull = iNull;
        c.notNull = notNull;
        if(check != null){
            c.setCheck(check.clone());
        }
        if(defValue != null){
            c.setDefValue(defValue.clone());
        }
        if(unique != null){
            c.setUnique(unique.clone());
        }
        if(primaryKey != null){
            c.setPrimaryKey(primaryKey.clone());
        }
        if(reference!= null){
            c.setReference(reference.clone());
        }
        if(foreignKey != null){
            c.setForeignKey(foreignKey.clone());
        }
        c.type = type;
        return c;
    }
    /**
     * 约束关键字check对应的索引参数
     */
    public static class GPConstraintCheck extends GPSQLObjectImpl{
        //check 表达式的值
        SQLExpr expr;
        //是否继承
        boolean noInherit;
        public SQLExpr getExpr() {
            return expr;
        }

        public void setExpr(SQLExpr expr) {
            this.expr = expr;
        }

        public boolean isNoInherit() {
            return noInherit;
        }

        public void setNoInherit(boolean noInherit) {
            this.noInherit = noInherit;
        }
        /**
         * Any visitor other than a Greenplum one skips this check node.
         */
        @Override
        public void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof GPASTVisitor) {
                accept0((GPASTVisitor) visitor);
            }
        }

        @Override
        public void accept0(GPASTVisitor visitor){
            if(visitor.visit(this)){
                acceptChild(visitor,expr);
            }
            visitor.endVisit(this);
        }
        @Override
        public GPConstraintCheck clone(){
            // expr is cloned unconditionally, so it must be set before clone is called; the
            // noInherit flag is copied directly.
            GPConstraintCheck c = new GPConstraintCheck();
            c.setExpr(expr.clone());
            c.noInherit = noInherit;
            return c;
        }
    }

    /**
     * 表内各种索引的添加时的参数 包括 with table_tablespace_opt_with 函数的返回
     * TABLESPACE tablespace
     * USING INDEX TABLESPACE tablespace_name
     * "WITH" "(" storage_parameter [= value] [, ... ] ")"
     *
     */
    public static class GPIndexParamaters extends GPSQLObjectImpl {
        //索引参数集合
        private List<GPStorageParameter> parameters = new ArrayList<>();
        //索引对应的表空间
        private SQLExpr tablespace;

        public SQLExpr getTablespace() {
            return tablespace;
        }

        public void setTablespace(SQLExpr tablespace) {
            this.tablespace = tablespace;
        }

        public List<GPStorageParameter> getParameters() {
            return parameters;
        }

        public void setParameters(List<GPStorageParameter> parameters) {
            this.parameters = parameters;
        }
        /**
         * Appends in call order and parents the parameter to this node; the visitor and clone both
         * follow this order.
         */
        public void addParameter(GPStorageParameter parameter) {
            this.parameters.add(parameter);
            parameter.setParent(this);
        }
        @Override
        public void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof GPASTVisitor) {
                accept0((GPASTVisitor) visitor);
            }
        }

        @Override
        public void accept0(GPASTVisitor visitor){
            if(visitor.visit(this)){
                // Storage parameters are visited before the tablespace expression.
                acceptChild(visitor,parameters);
                acceptChild(visitor,tablespace);
            }
            visitor.endVisit(this);
        }
        @Override
        public GPIndexParamaters clone(){
            GPIndexParamaters c = new GPIndexParamaters();
            // A null or empty source list leaves the copy with its own fresh empty list. For
            // example, WITH (a=1, b) yields two cloned parameters added in the same order.
            if(parameters != null&&parameters.size()>0){
                for(GPStorageParameter parameter:parameters){
                    c.addParameter(parameter.clone());
                }
            }
            if(tablespace != null){
                c.setTablespace(tablespace.clone());
            }
            return c;
        }
    }

    /**
     * 维护一系列的表达式和索引参数的父类 供unique primaryKey使用
     * 解析format 为: KEY subReference INCLUDE "(" column[,...] ")" with
     */
    public static class GPUnique extends GPSQLObjectImpl {
        /**
         * Key columns in declaration order; the field is protected so GPPrimaryKey can reuse it in
         * its own clone.
         */
        protected List<SQLName> columns = new ArrayList<>();
        //索引参数
        protected GPIndexParamaters  indexParamaters;

        public List<SQLName> getColumns() {
            return columns;
        }

        public void setColumns(List<SQLName> columns) {
            this.columns = columns;
        }

        public GPIndexParamaters getIndexParamaters() {
            return indexParamaters;
        }

        public void setIndexParamaters(GPIndexParamaters indexParamaters) {
            this.indexParamaters = indexParamaters;
        }
        /**
         * Parents the column to this node; setColumns, by contrast, stores a list as given.
         */
        public void addColumn(SQLName column){
            this.columns.add(column);
            column.setParent(this);
        }
        @Override
        public void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof GPASTVisitor) {
                accept0((GPASTVisitor) visitor);
            }
        }

        @Override
        public void accept0(GPASTVisitor visitor){
            // Columns are walked first, then the index parameters, if any.
            if(visitor.visit(this)){
                acceptChild(visitor,columns);
                acceptChild(visitor,indexParamaters);
            }
            visitor.endVisit(this);
        }
        @Override
        public GPUnique clone(){
            // Columns are re-added through addColumn, so each clone is parented to the new node;
            // the index parameters are deep-copied as well.
            GPUnique c = new GPUnique();
            if(columns != null&&columns.size()>0){
                for(SQLName column:columns){
                    c.addColumn(column.clone());
                }
            }
            if(indexParamaters != null){
                c.setIndexParamaters(indexParamaters.clone());
            }
            return c;
        }
    }

    /**
     * 主键
     */
    public static class GPPrimaryKey extends GPUnique {
        /**
         * Repeats GPUnique's copy logic but starts from a GPPrimaryKey, so the copy keeps its
         * subtype instead of becoming a plain GPUnique.
         */
        @Override
        public GPPrimaryKey clone(){
            GPPrimaryKey c = new GPPrimaryKey();
            if(columns != null&&columns.size()>0){
                for(SQLName column:columns){
                    c.addColumn(column.clone());
                }
            }
            if(indexParamaters != null){
                c.setIndexParamaters(indexParamaters.clone());
            }
            return c;
        }
    }

    /**
     * 外键约束的索引参数(从其他表查找符合条件的外键)
     */
    public static class GPForeignKey extends GPSQLObjectImpl{
        /**
         * Private here, unlike GPUnique's columns; it is reached only through the accessors and
         * addColumn.
         */
        private List<SQLName> columns = new ArrayList<>();
        protected GPReference reference;

        public GPReference getReference() {
            return reference;
        }

        public void setReference(GPReference reference) {
            this.reference = reference;
        }

        public List<SQLName> getColumns() {
            return columns;
        }

        public void setColumns(List<SQLName> columns) {
            this.columns = columns;
        }
        public void addColumn(SQLName column) {
            this.columns.add(column);
            column.setParent(this);
        }
        @Override
        public void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof GPASTVisitor) {
                accept0((GPASTVisitor) visitor);
            }
        }

        @Override
        public void accept0(GPASTVisitor visitor){
            // The local columns are visited before the referenced target.
            if(visitor.visit(this)){
                acceptChild(visitor,columns);
                acceptChild(visitor,reference);
            }
            visitor.endVisit(this);
        }
        @Override
        public GPForeignKey clone(){
            // Copies the columns through addColumn and then clones the target when one is present.
            GPForeignKey c = new GPForeignKey();
            if(columns != null&&columns.size()>0){
                for(SQLName column:columns){
                    c.addColumn(column.clone());
                }
            }
            if(reference != null){
                c.setReference(reference.clone());
            }
            return c;
        }
    }
    /**
     * 外键
     */
    public static class GPReference extends GPSQLObjectImpl {
        /**
         * The referenced table expression; it is visited first and is always cloned.
         */
        private SQLExpr refTable;
        private List<SQLExpr> columns = new ArrayList<>();
        private MatchType matchType;
        private KeyAction deleteAction;
        private KeyAction updateAction;

        public SQLExpr getRefTable() {
            return refTable;
        }

        /**
         * Parents the table to this node, so the argument must be non-null.
         */
        public void setRefTable(SQLExpr refTable) {
            this.refTable = refTable;
            refTable.setParent(this);
        }

        /**
         * Appends a referenced column in order and parents it here.
         */
        public void addColumn(SQLExpr column) {
            columns.add(column);
            column.setParent(this);
        }

        public List<SQLExpr> getColumns() {
            return columns;
        }

        public void setColumns(List<SQLExpr> columns) {
            this.columns = columns;
        }

        public MatchType getMatchType() {
            return matchType;
        }

        public void setMatchType(MatchType matchType) {
            this.matchType = matchType;
        }

        public KeyAction getDeleteAction() {
            return deleteAction;
        }

        public void setDeleteAction(KeyAction deleteAction) {
            this.deleteAction = deleteAction;
        }

        public KeyAction getUpdateAction() {
            return updateAction;
        }

        public void setUpdateAction(KeyAction updateAction) {
            this.updateAction = updateAction;
        }

        @Override
        public void accept0(SQLASTVisitor visitor) {
            if (visitor instanceof GPASTVisitor) {
                accept0((GPASTVisitor) visitor);
            }
        }

        @Override
        public void accept0(GPASTVisitor visitor){
            // Only the table and the columns are nodes; the match type and the two actions are
            // enums read directly off the object.
            if(visitor.visit(this)){
                acceptChild(visitor,refTable);
                acceptChild(visitor,columns);
            }
            visitor.endVisit(this);
        }
        @Override
        public GPReference clone(){
            // refTable is cloned without a null check, so a reference must name its table before
            // it is copied.
            GPReference c = new GPReference();
            c.setRefTable(refTable.clone());
            if(columns != null&&columns.size()>0){
                for(SQLExpr column:columns){
                    c.addColumn(column.clone());
                }
            }
            c.matchType = matchType;
            c.deleteAction = deleteAction;
            c.updateAction = updateAction;
            return c;
        }
        /**
         * One value per reference; null means no MATCH option was recorded.
         */
        public static enum MatchType{
            full,partial,simple
        }
        /**
         * One enum serves both deleteAction and updateAction, so either field may hold any of
         * these values.
         */
        public static enum KeyAction{
            onDelete,onUpdate,noAction,restrict,cascade,setNull,setDefault
        }
    }

    /**
     * Deferral setting of the constraint; a single field holds it, so only one value is kept.
     */
    public static enum ConstraintType{
        deferrable,notDeferrable,initiallyDeferred,initiallyImmediate
    }
}
