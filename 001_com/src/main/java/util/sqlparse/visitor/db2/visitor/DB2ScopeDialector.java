package util.sqlparse.visitor.db2.visitor;

import util.sqlparse.visitor.common.ScopeDialector;
import util.sqlparse.visitor.common.scope.Scope;

/**
 * DB2 names: an unquoted one stands for its upper case, a quoted one for itself, so emp equals EMP
 * and "EMP" but not "emp". Names are kept as written.
 */
public class DB2ScopeDialector extends ScopeDialector {

	public DB2ScopeDialector() {
	}

	public DB2ScopeDialector(Scope scope) {
		super(scope);
	}

	@Override
	public boolean isEqual(String name1, String name2) {
		if (name1 == null || name2 == null) {
			return name1 == name2;
		}
		return stored(name1).equals(stored(name2));
	}

	private static String stored(String name) {
		return name.startsWith("\"") ? name.replace("\"", "") : name.toUpperCase();
	}

	@Override
	public ScopeDialector clone(Scope scope) {
		return new DB2ScopeDialector(scope);
	}
}
