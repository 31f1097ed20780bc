/*
 * Resolves DM schema, table, view and column identifiers written in SQL to the names stored in the
 * DatabaseCache. A double-quoted identifier is treated as case-sensitive only when the inherited
 * isCaseSensitive flag is on, and it is then matched exactly once its quotes are stripped. Other
 * identifiers are tried exactly first and then ignoring case. Redis-backed databases are looked up
 * through the inherited Redis helpers instead of the in-memory maps, and a name with no match
 * falls back to the identifier with its quotes removed.
 */
package util.sqlparse.visitor.dm;

import bean.Column;
import bean.Schema;
import bean.Table;
import bean.View;

import java.util.Map;

import util.getdata.DatabaseCache;
import util.sqlparse.visitor.common.names.NameWrapper;

public class DmNameWrapper extends NameWrapper {
	
	public final static String PLACE_HOLDER = "\"";

	public DmNameWrapper(DatabaseCache cache) {
		super(cache);
	}
	
	@Override
	public String unwrapSchema(String schema) {
		if (schema == null || schema.length() == 0)
			return schema;
		// A case-sensitive quoted schema skips the cache and is returned with its quotes stripped.
		if (this.isCaseSensitive && schema.startsWith(PLACE_HOLDER)) {
			return unwrapName(schema);
		}
		Schema sch = getSchema(schema);
		return sch != null ? sch.getName() : unwrapName(schema);
	}

	@Override
	public String unwrapTable(String schema, String table) {
		// Without a schema the table cannot be looked up, so only its quotes are removed.
		if (schema == null || schema.length() == 0)
			return unwrapName(table);
		if (table == null || table.length() == 0)
			return table;
		if (this.isCaseSensitive && table.startsWith(PLACE_HOLDER)) {
			return unwrapName(table);
		}
		Table tb = getTable(schema, table);
		return tb != null ? tb.getName() : unwrapName(table);
	}

	/**
	 * 返回带双引号引用的完整列名
	 */
	@Override
	public String unwrapFullColumn(Column c) {
		if (c == null)
			return null;
		String column = c.getColumnName();
		if (column == null || column.length() == 0)
			return column;

		ColInfo colInfo = getColumnInfo(c);
		unwrapColumn(colInfo);
		return colInfo.unwrap(PLACE_HOLDER);
	}

	// "sch"带有双引号，则认为是大小写敏感，根据缓存里原名的大小写获取信息
	private Schema getSchema(String schema) {
		if (schema == null || schema.length() == 0)
			return null;
		if(cache.getDataBase().isRedis()){
			return getSchemaFromRedis(schema, isSensitive(schema));
		}
		Map<String, Schema> schemas = cache.getSchemas();
		// Sensitivity is judged before trimming, so a quoted name with leading spaces takes the
		// case-insensitive path.
		if (this.isSensitive(schema)) {
			schema = unwrapName(schema);
			return schemas.get(schema);
		} else {
			schema = schema.trim();
			schema = unwrapName(schema);// 去除双引号
			Schema sch = schemas.get(schema);
			if (sch != null)
				return sch;
			// This linear fallback lets "sales" find a key "SALES"; the first key that matches
			// wins.
			for (Map.Entry<String, Schema> pair : schemas.entrySet()) {
				if (pair.getKey().equalsIgnoreCase(schema))
					return pair.getValue();
			}
			return null;
		}
	}

	@Override
	public Table getTable(String schema, String table) {
		Schema sch = getSchema(schema);
		return sch == null ? null : getTable(sch, table);
	}

	private Table getTable(Schema sch, String table) {
		if (sch == null)
			return null;
		if(cache.getDataBase().isRedis()){
			return getTableFromRedis(sch, table, isSensitive(table));
		}
		table = table.trim();
		Map<String, Table> tables = cache.getTables();
		if (this.isSensitive(table)) {
			table = unwrapName(table);
			// The table id is built from the schema's cached name, so a schema matched ignoring
			// case still yields the stored spelling.
			String id = cache.getSchemaTableId(sch.getName(), table);
			return tables.get(id);
		} else {
			table = unwrapName(table);// 去除双引号
			String id = cache.getSchemaTableId(sch.getName(), table);
			Table tb = tables.get(id);
			if (tb != null)
				return tb;
			for (Map.Entry<String, Table> pair : tables.entrySet()) {
				// The fallback compares the whole id ignoring case.
				if (pair.getKey().equalsIgnoreCase(id))
					return pair.getValue();
			}
			return null;
		}
	}

	private boolean isSensitive(String symbol) {
		return symbol.startsWith(PLACE_HOLDER) && this.isCaseSensitive ? true : false;
	}

	@Override
	public View getView(String schema, String viewName) {
		Schema sch = getSchema(schema);
		return sch == null ? null : getView(sch, viewName);
	}

	public View getView(Schema sch, String viewName) {
		if (sch == null)
			return null;
		// Outside Redis there is no view lookup here, so any name gives null.
		return cache.getDataBase().isRedis()?getViewFromRedis(sch, viewName, isSensitive(viewName)):null;
	}

	public void unwrapColumn(ColInfo colInfo) {
		String schema = colInfo.schema;
		String table = colInfo.table;
		String col = colInfo.column;
		// When ColInfo reports itself invalid, its fields are left as given.
		if (!colInfo.isValid())
			return;

		Schema sch = getSchema(schema);
		if (sch != null)
			colInfo.schema = sch.getName();

		Table tb = getTable(sch, table);
		if (tb != null)
			colInfo.table = tb.getName();

		// Schema and table are rewritten even when the column cannot be checked because the table
		// has no column list.
		if (tb == null || tb.getColumnList() == null || tb.getColumnList().size() <= 0)
			return;

		col = col.trim();
		boolean isCase = col.startsWith(PLACE_HOLDER);
		col = unwrapName(col);// 去除双引号
		for (Column column : tb.getColumnList()) {
			// Only a quoted column in case-sensitive mode needs an exact match, since the first
			// and last branches both ignore case; the first matching column ends the loop.
			if (!this.isCaseSensitive) {
				if (column.getColumnName().equalsIgnoreCase(col)) {
					colInfo.column = column.getColumnName();
					break;
				}
			} else if (isCase) {
				if (column.getColumnName().equals(col)) {
					colInfo.column = column.getColumnName();
					break;
				}
			} else {
				if (column.getColumnName().equalsIgnoreCase(col)) {
					colInfo.column = column.getColumnName();
					break;
				}
			}
		}

	}

	@Override
	protected String unwrapName(String name) {
		// Removes every double quote, not just the outer pair, so "a""b" becomes ab.
		return name == null || name.length() == 0 ? name : name.replaceAll("\"", "");
	}

}
