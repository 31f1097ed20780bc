/*
 * A serializable bean for one table: its name, real name, schema, database name and a list of
 * Column beans. The list starts empty, and getColumnList returns that same list, so callers add
 * columns to it directly.
 */
package bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 表信息
 */
public class Table implements Serializable {
    //表名
    private String name;
    //真实表名
    private String realName;
    //所在schema
    private String schema;
    //数据库名称
    private String dbName;
    //字段
    private List<Column> columnList = new ArrayList<>();

    public Table() {
    }

    /**
     * Sets name and schema only; realName and dbName stay null and the column list stays empty.
     */
    public Table(String name, String schema) {
        this.name = name;
        this.schema = schema;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public List<Column> getColumnList() {
        return columnList;
    }

    /**
     * Replaces the list; passing null makes later getColumnList() calls return null.
     */
    public void setColumnList(List<Column> columnList) {
        this.columnList = columnList;
    }
}
