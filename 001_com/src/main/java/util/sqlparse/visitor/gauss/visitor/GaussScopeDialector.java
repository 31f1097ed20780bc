package util.sqlparse.visitor.gauss.visitor;

import util.sqlparse.visitor.common.ScopeDialector;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.postgresql.visitor.PostgresqlScopeDialector;

/**
 * Gauss names follow PostgreSQL's: unquoted ones fold to lower case, quoted ones keep theirs on a
 * case-sensitive database.
 */
public class GaussScopeDialector extends PostgresqlScopeDialector {

    public GaussScopeDialector(Scope scope) {
        super(scope);
    }

    @Override
    public ScopeDialector clone(Scope scope) {
        return new GaussScopeDialector(scope);
    }
}
