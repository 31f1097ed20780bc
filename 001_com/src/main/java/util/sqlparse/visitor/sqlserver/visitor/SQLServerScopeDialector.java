package util.sqlparse.visitor.sqlserver.visitor;

import java.util.regex.Pattern;

import util.sqlparse.visitor.common.ScopeDialector;
import util.sqlparse.visitor.common.scope.Scope;

/**
 * SQL Server naming: a name may stand in [ ] or " ", and names compare without regard to case.
 * Without a scope (the controllers' no-argument form) it serves only wrap and isEqual.
 */
public class SQLServerScopeDialector extends ScopeDialector {

    /**
     * A whole part of a dotted name in [ ] or " ": [dbo].[users] has two, user[0-9] none.
     */
    private static final Pattern QUOTED = Pattern.compile("(?<=^|\\.)(?:\\[([^\\]]*)\\]|\"([^\"]*)\")(?=$|\\.)");

    public SQLServerScopeDialector() {
    }

    public SQLServerScopeDialector(Scope scope) {
        super(scope);
    }

    /**
     * The name without its quoting: [dbo].[users] gives dbo.users; null passes through.
     */
    @Override
    public String wrap(String name) {
        return name == null ? null : QUOTED.matcher(name).replaceAll("$1$2");
    }

    @Override
    public boolean isEqual(String name1, String name2) {
        return super.isEqual(wrap(name1), wrap(name2));
    }

    @Override
    public ScopeDialector clone(Scope scope) {
        return new SQLServerScopeDialector(scope);
    }
}
