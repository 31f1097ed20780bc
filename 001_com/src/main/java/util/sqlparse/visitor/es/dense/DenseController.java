package util.sqlparse.visitor.es.dense;

import bean.DataBase;

import java.net.MalformedURLException;
import java.util.Map;

import util.sqlparse.visitor.es.ApiParser;
import util.sqlparse.visitor.es.dense.data.query.MSearchDense;
import util.sqlparse.visitor.es.dense.data.query.SearchDense;
import util.sqlparse.visitor.es.dense.data.update.BulkDense;
import util.sqlparse.visitor.es.dense.data.update.UpdateDataDense;
import util.sqlparse.visitor.es.memo.ApiResult;

/**
 * Runs the masking steps of one request through the Denseable of its kind: _search SearchDense,
 * _msearch MSearchDense, _bulk BulkDense, indexing and updating documents UpdateDataDense, others
 * CommonDense. The request is "uri" and "method" with "sql" as its body, or the whole request text
 * in "sql"; the parse goes to the steps as "apiResult", the database as "_es_database".
 */
public class DenseController {

    public static Denseable of(ApiResult api) {
        if (api.stmtType == null) {
            return new CommonDense();
        }
        switch (api.stmtType) {
            case searchDataQuery:
                return new SearchDense();
            case msearchQuery:
                return new MSearchDense();
            case bulkData:
                return new BulkDense();
            case insertData:
            case updateData:
                return new UpdateDataDense();
            default:
                return new CommonDense();
        }
    }

    public static ApiResult parse(DataBase dataBase, Map params) {
        String uri = (String) params.get("uri");
        String body = (String) params.get("sql");
        ApiResult api;
        try {
            api = uri == null ? new ApiParser().parse(body, dataBase)
                    : new ApiParser().parse(uri, (String) params.get("method"), body, dataBase);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
        api.database = dataBase;
        params.put("apiResult", api);
        params.put("_es_database", dataBase);
        return api;
    }

    /**
     * Renames the mapping replaceTable (a regular expression) to replaceNewTable. Returns the new
     * request.
     */
    public static String table(DataBase dataBase, Map params) {
        ApiResult api = parse(dataBase, params);
        of(api).denseTable(new ParamContext.TableDenseContext(params));
        return api.getStatement().toString();
    }

    /**
     * Masks, by expression, the values of the response (esResponseBytes) in the columns matching
     * replaceSchema, replaceTable and replaceColumn. Returns the new response; params gets it and
     * isMatched.
     */
    public static String column(DataBase dataBase, Map params) {
        ApiResult api = parse(dataBase, params);
        ParamContext.DenseAllContext context = new ParamContext.DenseAllContext(params);
        of(api).denseData(context);
        params.putAll(context);
        return context.response();
    }

    /**
     * Row filter (tableKeyWord, modifyTable, operateType, limit). Returns the new request.
     */
    public static String row(DataBase dataBase, Map params) {
        ApiResult api = parse(dataBase, params);
        of(api).denseRow(new ParamContext.RowDenseContext(params));
        return api.getStatement().toString();
    }
}
