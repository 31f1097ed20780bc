package util.sqlparse.visitor.postgresql;

import util.getdata.DatabaseCache;
import util.sqlparse.visitor.kingbase.KingbaseNameWrapper;

/**
 * Resolves PostgreSQL names against the metadata cache. Kingbase quotes and folds names as
 * PostgreSQL does, so its rules serve.
 */
public class PostgresqlNameWrapper extends KingbaseNameWrapper {

    public PostgresqlNameWrapper(DatabaseCache cache) {
        super(cache);
    }

    /**
     * The name as PostgreSQL stores it: a quoted one without its quotes, an unquoted one in lower
     * case.
     */
    public static String normalize(String value) {
        return normalize(value, true);
    }
}
