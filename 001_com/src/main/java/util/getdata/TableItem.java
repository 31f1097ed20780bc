/*
 * Serializable holder tying a Table to its database, schema and table names.
 */
package util.getdata;

import bean.Table;

import java.io.Serializable;

/**
 * 单个表的缓存信息
 */
public class TableItem implements Serializable {

    public Table table;

    public String databaseName;

    public String tableName;

    public String schemaName;
}
