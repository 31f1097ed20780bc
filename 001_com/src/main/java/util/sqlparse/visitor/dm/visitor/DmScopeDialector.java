/*
 * Handles Dameng identifier case for a scope. Unquoted names are folded to upper case and compared
 * without regard to case; quoted names keep their case when the database is case sensitive.
 */
package util.sqlparse.visitor.dm.visitor;

import java.util.List;

import util.sqlparse.visitor.common.ScopeDialector;
import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.TableMemo;
import util.sqlparse.visitor.common.scope.Scope;

/**
 * 达梦作用域方言：处理大小写的方言
 *
 */
public class DmScopeDialector extends ScopeDialector {

	public DmScopeDialector() {
		super();
	}

	public DmScopeDialector(Scope scope) {
		super(scope);
	}

	@Override
	public String wrap(String text) {
		// A null name is returned unchanged.
		if (text == null) { return text; }
		// 大小写敏感且对象名带双引号时保持原样，否则转为大写
		return scope.context.getDataBase() != null && scope.context.getDataBase().isCaseSensitive() && text.startsWith("\"") ? text : text.toUpperCase();
	}

	@Override
	public boolean expandAllColumns(TableMemo table, boolean isSub, List<FieldMemo> fields) {
		// Always returns true, whatever table, subquery flag or field list is passed.
		return true;
	}

	@Override
	public ScopeDialector clone(Scope scope) {
		// The copy is bound to the scope passed in, not to this instance's scope.
		return new DmScopeDialector(scope);
	}

	@Override
	public String wrapColumn(String schema, String table, String column) {
		// In case-sensitive mode only the column is quoted, without schema or table: for example,
		// name becomes "name". Otherwise the base class builds the name.
		boolean caseSensitive = scope.context.getDataBase() != null && scope.context.getDataBase().isCaseSensitive();
		return caseSensitive ? "\"" + column + "\"" : super.wrapColumn(schema, table, column);
	}

	@Override
	public boolean isEqual(String name1, String name2) {
		if (name1 == null && name2 != null) { return false; }
		if (name1 != null && name2 == null) { return false; }
		if (name1 == null && name2 == null) { return true; }

		String placeholder = "\"";
		// Quoted and unquoted names never match, so "Name" against NAME is false. Two quoted names
		// compare exactly; two unquoted names ignore case, so abc equals ABC.
		if (name1.startsWith(placeholder) && !name2.startsWith(placeholder)) { return false; }
		if (!name1.startsWith(placeholder) && name2.startsWith(placeholder)) { return false; }
		return name1.startsWith(placeholder) && name2.startsWith(placeholder) ? name1.equals(name2) : name1.equalsIgnoreCase(name2);
	}

}
