package util.sqlparse.visitor.postgresql;

import bean.Schema;
import bean.View;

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
     * A view of the schema's view list, which the catalog loader fills, named as PostgreSQL stores
     * it; Kingbase's lookup serves a Redis cache.
     */
    @Override
    public View getView(String schema, String viewName) {
        Schema sch = cache.getDataBase().isRedis() || schema == null ? null : cache.getSchema(unwrapSchema(schema));
        if (sch == null || sch.getViewList() == null) {
            return super.getView(schema, viewName);
        }
        for (View view : sch.getViewList()) {
            if (view.getName().equals(normalize(viewName))) {
                return view;
            }
        }
        return null;
    }

    /**
     * The name as PostgreSQL stores it: a quoted one without its quotes, an unquoted one in lower
     * case.
     */
    public static String normalize(String value) {
        return normalize(value, true);
    }
}
