package util.sqlparse.visitor.gauss;

import util.getdata.DatabaseCache;
import util.sqlparse.visitor.postgresql.PostgresqlNameWrapper;

/**
 * Resolves Gauss names against the metadata cache. Gauss quotes and folds names as PostgreSQL
 * does, so its rules serve, normalize(String) among them.
 */
public class GaussNameWrapper extends PostgresqlNameWrapper {

    public GaussNameWrapper(DatabaseCache cache) {
        super(cache);
    }
}
