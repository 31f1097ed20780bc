package util.sqlparse.visitor.common;

import bean.Synonym;

import java.util.List;

import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.TableMemo;
import util.sqlparse.visitor.common.scope.Scope;

/**
 * The naming rules of one database for a scope: how names are quoted and compared, and how a
 * table's columns are found. Each dialect overrides what it needs.
 */
public abstract class ScopeDialector {

	public Scope scope;

	public ScopeDialector() {
	}

	public ScopeDialector(Scope scope) {
		this.scope = scope;
	}

	public String wrap(String text) {
		return text;
	}

	public String wrapAlias(String alias) {
		return alias;
	}

	public String wrapColumn(String schema, String table, String column) {
		return wrap(column);
	}

	/**
	 * Two nulls are equal, one null is not; names compare without regard to case.
	 */
	public boolean isEqual(String name1, String name2) {
		if (name1 == null || name2 == null) {
			return name1 == name2;
		}
		return name1.equalsIgnoreCase(name2);
	}

	public boolean isColumnEqual(String name1, String name2) {
		return isEqual(name1, name2);
	}

	/**
	 * True lets the scope expand * on its own; false means the fields were put in fields here.
	 */
	public boolean expandAllColumns(TableMemo table, boolean isSub, List<FieldMemo> fields) {
		return true;
	}

	/**
	 * Columns of a table known to the dialect; null lets the scope read the metadata cache.
	 */
	public List<FieldMemo> getColumns(TableMemo table) {
		return null;
	}

	/**
	 * True when the dialect stored the field itself, so the scope does not.
	 */
	public boolean addField(FieldMemo field) {
		return false;
	}

	public Synonym getSynonym(String schema, String synonymName) {
		return null;
	}

	public abstract ScopeDialector clone(Scope scope);
}
