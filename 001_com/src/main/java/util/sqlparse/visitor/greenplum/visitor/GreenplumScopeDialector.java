package util.sqlparse.visitor.greenplum.visitor;

import util.sqlparse.visitor.common.ScopeDialector;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.postgresql.visitor.PostgresqlScopeDialector;

/**
 * Greenplum names follow PostgreSQL's: unquoted ones fold to lower case, quoted ones keep theirs
 * on a case-sensitive database.
 */
public class GreenplumScopeDialector extends PostgresqlScopeDialector {

	public GreenplumScopeDialector(Scope scope) {
		super(scope);
	}

	@Override
	public ScopeDialector clone(Scope scope) {
		return new GreenplumScopeDialector(scope);
	}
}
