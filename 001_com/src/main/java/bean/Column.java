/*
 * A serializable bean that describes one database column. It holds the column's location (schema,
 * table and database name), its types, its length and its scale. It also holds fields for the
 * column's role in a query: whether it is a function or comes from a subquery, the subquery alias,
 * its current and full names, a position and a set of integer ids. Every field is plain state set
 * through setters. The class has no logic that links one field to another.
 */
package bean;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * 字段信息
 */
public class Column implements Serializable {
    //字段名
    private String columnName;
    //字段别名
    private String columnAlisa;
    //所在表
    private String table;
    //所在schema
    private String schema;
    //数据类型
    private String dataType;
    //字段类型
    private String columnType;
    //长度
    private String length;
    //小数位
    private String digits;
    //是否主键
    private int pk;
    //备注
    private String remark;
    //数据库名称
    private String dbname;
    //是否函数
    private boolean method;
    //是否来自子查询
    private boolean subQuery;
    //子查询别名
    private String subAlisa;
    //当前名称(别名.字段)
    private String nowName;
    //全名
    private String fullName;
    //位置
    public int seq;
    /**
     * Starts as an empty HashSet, so getFieldIds() returns a usable set until setFieldIds replaces
     * it.
     */
    private Set<Integer> fieldIds = new HashSet<>();

    /**
     * Leaves every string null, pk at 0, both flags false and seq at 0. All of these must then be
     * filled through setters.
     */
    public Column() {
    }

    /**
     * The arguments come in the order name, schema, table, type, with schema before table. Alias,
     * length, digits, pk and the query fields keep their defaults.
     */
    public Column(String columnName, String schema, String table, String dataType) {
        this.columnName = columnName;
        this.schema = schema;
        this.table = table;
        this.dataType = dataType;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnAlisa() {
        return columnAlisa;
    }

    public void setColumnAlisa(String columnAlisa) {
        this.columnAlisa = columnAlisa;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getColumnType() {
        return columnType;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public String getLength() {
        return length;
    }

    /**
     * Length and digits are kept as strings, so nothing here parses them or checks their range.
     */
    public void setLength(String length) {
        this.length = length;
    }

    public String getDigits() {
        return digits;
    }

    public void setDigits(String digits) {
        this.digits = digits;
    }

    public int getPk() {
        return pk;
    }

    /**
     * pk is an int, not a boolean. It defaults to 0, and the class gives no meaning to other
     * values.
     */
    public void setPk(int pk) {
        this.pk = pk;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDbname() {
        return dbname;
    }

    public void setDbname(String dbname) {
        this.dbname = dbname;
    }

    public boolean isMethod() {
        return method;
    }

    public void setMethod(boolean method) {
        this.method = method;
    }

    public boolean isSubQuery() {
        return subQuery;
    }

    public void setSubQuery(boolean subQuery) {
        this.subQuery = subQuery;
    }

    public String getSubAlisa() {
        return subAlisa;
    }

    public void setSubAlisa(String subAlisa) {
        this.subAlisa = subAlisa;
    }

    public String getNowName() {
        return nowName;
    }

    public void setNowName(String nowName) {
        this.nowName = nowName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Returns the set held by this column, not a copy, so adding to it changes this column.
     */
    public Set<Integer> getFieldIds() {
        return fieldIds;
    }

    /**
     * Swaps the reference; passing null makes later getFieldIds() calls return null.
     */
    public void setFieldIds(Set<Integer> fieldIds) {
        this.fieldIds = fieldIds;
    }
}
