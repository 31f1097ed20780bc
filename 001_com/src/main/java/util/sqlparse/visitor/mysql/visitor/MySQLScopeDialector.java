/*
 * Supplies MySQL-specific name handling to the shared scope logic: quoting with backticks,
 * comparing table and column names, and cloning itself for another scope. Case sensitivity comes
 * from the DataBase held by scope.context, and a missing DataBase is treated as case-insensitive.
 */
package util.sqlparse.visitor.mysql.visitor;

import bean.DataBase;

import java.util.List;

import util.sqlparse.visitor.common.ScopeDialector;
import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.TableMemo;
import util.sqlparse.visitor.common.scope.Scope;

public class MySQLScopeDialector extends ScopeDialector {

	public MySQLScopeDialector() {
	}

	public MySQLScopeDialector(Scope scope) {
		super(scope);
	}

	/**
	 * Text that already contains a backtick is returned as is; otherwise both outcomes of the
	 * database check return the text unchanged.
	 */
	@Override
	public String wrap(String text) {
		if (text == null) {
			return null;
		}
		if (text.contains("`")) {
			return text;
		}
		return scope.context.getDataBase() != null && scope.context.getDataBase().isCaseSensitive() ? text : text;
	}

	/**
	 * Backticks are added only when the database is absent or not case-sensitive, so alias t
	 * becomes `t`; a case-sensitive database gets the bare text.
	 */
	@Override
	public String wrapAlias(String text) {
		if (text == null) {
			return null;
		}
		if (text.contains("`")) {
			return text;
		}
		return scope.context.getDataBase() != null && scope.context.getDataBase().isCaseSensitive() ? text : "`" + text + "`";
	}

	/**
	 * Returns true for every table and adds nothing to fields.
	 */
	@Override
	public boolean expandAllColumns(TableMemo table, boolean isSub, List<FieldMemo> fields) {
		return true;
	}

	@Override
	public ScopeDialector clone(Scope scope) {
		return new MySQLScopeDialector(scope);
	}

	/**
	 * Two nulls match and a single null does not. A name not starting with a backtick is wrapped
	 * in backticks, so users and `users` compare equal. The comparison is exact only on a
	 * case-sensitive database.
	 */
	@Override
	public boolean isEqual(String name1, String name2) {
		if (name1 == null && name2 != null) {
			return false;
		} else if (name1 != null && name2 == null) {
			return false;
		} else if (name1 == null && name2 == null) {
			return true;
		}
		String placeholder = "`";
		if (!name1.startsWith(placeholder)) {
			name1 = placeholder + name1 + placeholder;
		}
		if (!name2.startsWith(placeholder)) {
			name2 = placeholder + name2 + placeholder;
		}
		DataBase dataBase = scope.context.getDataBase();
		return dataBase != null && dataBase.isCaseSensitive() ? name1.equals(name2) : name1.equalsIgnoreCase(name2);
	}

	@Override
	public boolean isColumnEqual(String name1, String name2) {
		// Null handling is the same as in isEqual.
		if (name1 == null && name2 != null) {
			return false;
		} else if (name1 != null && name2 == null) {
			return false;
		} else if (name1 == null && name2 == null) {
			return true;
		}
		// Column names always compare without regard to case or backticks, whatever the database
		// setting.
		return name1.replace("`", "").equalsIgnoreCase(name2.replace("`", ""));
	}
}
