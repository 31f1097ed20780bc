package util.sqlparse.visitor.greenplum;

import util.getdata.DatabaseCache;
import util.sqlparse.visitor.postgresql.PostgresqlNameWrapper;

/**
 * Resolves Greenplum names against the metadata cache. Greenplum quotes and folds names as PostgreSQL
 * does, so its rules serve, normalize(String) among them.
 */
public class GreenplumNameWrapper extends PostgresqlNameWrapper {

    public GreenplumNameWrapper(DatabaseCache cache) {
        super(cache);
    }
}
