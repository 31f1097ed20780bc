package util.sqlparse.visitor.postgresql.visitor;

import util.sqlparse.visitor.common.ScopeDialector;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.kingbase.visitor.KingbaseScopeDialector;

/**
 * PostgreSQL names: unquoted ones fold to lower case, quoted ones keep theirs on a case-sensitive
 * database. Kingbase follows PostgreSQL here, so its rules serve.
 */
public class PostgresqlScopeDialector extends KingbaseScopeDialector {

	public PostgresqlScopeDialector() {
	}

	public PostgresqlScopeDialector(Scope scope) {
		super(scope);
	}

	@Override
	public ScopeDialector clone(Scope scope) {
		return new PostgresqlScopeDialector(scope);
	}
}
