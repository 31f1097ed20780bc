package util.sqlparse.visitor.common;

import bean.Column;
import bean.DataBase;
import bean.Table;
import bean.View;

import com.alibaba.druid.DbType;
import com.alibaba.druid.stat.TableStat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import util.getdata.DatabaseCache;
import util.sqlparse.visitor.common.bean.TableInfo;
import util.sqlparse.visitor.common.names.NameWrapper;

/**
 * What one parse knows besides the statement: the database with its metadata cache, the default
 * schema, the dialect, the statement's kind and the real tables the scope pass found.
 */
public class Context {

	/**
	 * Set by the scope pass from the statement it visits.
	 */
	public TableStat.Mode sqlType;

	private DataBase dataBase;

	private String schema;

	private String dialect;

	/**
	 * Real tables keyed by TableMemo.getAtomName(), in the order they were met.
	 */
	private final Map<String, TableInfo> tableMap = new LinkedHashMap<String, TableInfo>();

	public void initialize(DataBase dataBase, String schema, String dialect) {
		this.dataBase = dataBase;
		this.schema = schema;
		this.dialect = dialect;
		this.tableMap.clear();
		// A database built by hand has no cache yet: its schemas, tables and views are read now.
		if (dataBase != null && dataBase.simpleCache == null) {
			dataBase.simpleCache = new DatabaseCache(dataBase);
			dataBase.simpleCache.init();
		}
	}

	/**
	 * The columns the metadata cache holds for the table, in a new list; empty when the database,
	 * its cache or the table is unknown. Names are matched by the dialect's naming rules.
	 */
	public List<Column> getColumns(String schema, String table) {
		List<Column> columns = new ArrayList<Column>();
		if (dataBase == null || dataBase.simpleCache == null || table == null) {
			return columns;
		}
		NameWrapper naming = NameWrapper.create(DbType.of(dialect), dataBase.simpleCache);
		Table t = naming.getTable(schema, table);
		if (t != null && t.getColumnList() != null) {
			columns.addAll(t.getColumnList());
		}
		return columns;
	}

	/**
	 * The view of that name the metadata cache holds, or null; names are matched by the dialect's
	 * naming rules.
	 */
	public View getView(String schema, String name) {
		if (dataBase == null || dataBase.simpleCache == null || name == null) {
			return null;
		}
		return NameWrapper.create(DbType.of(dialect), dataBase.simpleCache).getView(schema, name);
	}

	public Map<String, TableInfo> getTableMap() {
		return tableMap;
	}

	public List<TableInfo> getTables() {
		return new ArrayList<TableInfo>(tableMap.values());
	}

	public DataBase getDataBase() {
		return dataBase;
	}

	public void setDataBase(DataBase dataBase) {
		this.dataBase = dataBase;
	}

	public String getSchema() {
		return schema;
	}

	public String getDialect() {
		return dialect;
	}
}
