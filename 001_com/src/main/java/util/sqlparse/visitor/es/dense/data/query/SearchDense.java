/*
 * Rewrites a single-index Elasticsearch search request tree and its JSON reply for the dense
 * steps. denseTable sets the URI's index and mapping segments from the ApiResult schemas and
 * tables, but only for a search query, then calls the base step. denseColumn passes each hit's
 * _source to denseColumnData and stores the changed reply. denseData runs the column step on a
 * copy of its map. denseRow, for select only, masks the query of the search body with a painless
 * script and then caps its size at the row limit.
 */
package util.sqlparse.visitor.es.dense.data.query;

import com.alibaba.druid.sql.dialect.es.ast.EsParser;
import com.alibaba.druid.sql.dialect.es.ast.EsParserContextBase;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.regex.Pattern;

import org.antlr.v4.runtime.CommonToken;
import org.antlr.v4.runtime.tree.TerminalNode;
import org.antlr.v4.runtime.tree.TerminalNodeImpl;

import util.sqlparse.visitor.es.dense.Denseable;
import util.sqlparse.visitor.es.dense.EsBuilder;
import util.sqlparse.visitor.es.dense.ParamContext;
import util.sqlparse.visitor.es.memo.ApiResult;
import util.sqlparse.visitor.es.memo.FlowType;

public class SearchDense extends Denseable {

    @Override
    @FlowType(FlowType.FlowTypeValue.down)
    public void denseTable(ParamContext.TableDenseContext params) {
        ApiResult api = params.getApi();

        EsParser.StatementContext statement = (EsParser.StatementContext) api.getStatement();
        EsParser.QueryDataStatementContext query = statement.queryDataStatement();
        if (query != null) {
            EsParser.QueryDataStatementSearchContext search = query.queryDataStatementSearch();
            if (search != null) {
                changeHttp(search, api);
                super.denseTable(params);
            }
        }
    }

    /**
     * A missing index is inserted at children 1 and 2 of ctx. A missing mapping goes at fixed
     * children 3 and 4, whether or not the index was just added. Existing segments are replaced in
     * place.
     */
    private <T extends EsParserContextBase> void changeHttp(EsParser.QueryDataStatementSearchContext ctx, ApiResult api) {
        EsParser.UriSegIndexContext index = ctx.indexName;
        EsParser.UriSegIndexContext mapping = ctx.mappingName;

        EsBuilder builder = EsBuilder.builder();

        EsParserContextBase uriIndex = buildEntityUri(builder, api.getSchemas());
        builder.reset();
        if (index != null) {
            builder.enter(index).replaceMe(uriIndex);
        } else {
            // 增加 index
            builder.enter(ctx).at(1).slash().append(2, uriIndex);
        }

        EsParserContextBase uriMapping = buildEntityUri(builder, api.getTables());
        builder.reset();
        if (mapping != null) {
            builder.enter(mapping).replaceMe(uriMapping);
        } else {
            // 增加 mapping
            builder.enter(ctx).at(3).slash().append(4, uriMapping);
        }
    }

    @Override
    @FlowType(FlowType.FlowTypeValue.down)
    public void denseColumn(ParamContext.ColumnDenseContext params) {
        String replaceSchema = params.replaceSchema();
        String replaceTable = params.replaceTable();
        String replaceColumn = params.replaceColumn();
        String expression = params.expression();
        String response = params.response();



        Pattern pat = createColumnPattern(replaceSchema, replaceTable,  replaceColumn);

        JSONObject data = JSON.parseObject(response);
        // A reply without a top-level "hits" object throws NullPointerException on the next line.
        // An empty or absent hits.hits array returns before setResponse, which leaves the stored
        // response text unchanged.
        JSONObject dataHits = data.getJSONObject("hits");
        JSONArray hitsArray = dataHits.getJSONArray("hits");
        if (hitsArray == null || hitsArray.size() == 0) return;

        for (Object hitsObject : hitsArray) {
            if (!(hitsObject instanceof JSONObject)) continue;
            JSONObject hits = (JSONObject) hitsObject;
            String type = hits.getString("_type");
            String index = hits.getString("_index");
            JSONObject source = hits.getJSONObject("_source");
            StringBuilder path = new StringBuilder();
            // For _index orders and _type doc the prefix is "orders.doc.".
            path.append(index).append(".").append(type).append(".");
            denseColumnData(pat, source, expression, path, params);
        }

        params.setResponse(data.toString());
    }

    @Override
    @FlowType(FlowType.FlowTypeValue.down)
    public void denseData(ParamContext.DenseAllContext params) {
        ParamContext.ColumnDenseContext columnDenseContext = new ParamContext.ColumnDenseContext(params);
        denseColumn(columnDenseContext);
        params.putAll(columnDenseContext);
    }

    @Override
    @FlowType(FlowType.FlowTypeValue.up)
    public void denseRow(ParamContext.RowDenseContext params) {
        String operateType = params.operateType();
        if ("select".equals(operateType)) {
            ApiResult api = params.getApi();
            EsParser.StatementContext ctx = (EsParser.StatementContext) api.getStatement();
            String painless = buildPainless(params);
            if (painless == null || painless.length() == 0) return;

            EsParser.QueryDataStatementContext query = ctx.queryDataStatement();
            // This step does not check for a search statement; a statement that is not a query
            // data statement throws NullPointerException here.
            EsParser.QueryDataStatementSearchContext search = query.queryDataStatementSearch();

            EsParser.QueryDataStatementSearchBodyContext searchBody = EsBuilder.searchTree(search, EsParser.QueryDataStatementSearchBodyContext.class, 1, 5);
            maskQueryDataStatementSearchBodyQuery(painless, search, searchBody);

            // The limit is applied after the mask, to the search body found again by the same
            // lookup.
            limitQuery(search, params.limit());
        }
    }

    /**
     * Caps the search body's "size" pair at the row limit. When several pairs have a "size" key,
     * the last one wins, and the key match ignores case. If there is none, a new pair is created
     * under the body, and any missing key or value inside it is filled in; a new value token gets
     * the limit text unchanged. An existing value, number or string, becomes the smaller of itself
     * and the limit and keeps its quotes.
     */
    private void limitQuery(EsParser.QueryDataStatementSearchContext search, String limit) {
        if (search == null || limit == null || limit.length() == 0) return;

        EsParser.QueryDataStatementSearchBodyContext searchBody = EsBuilder.searchTree(search, EsParser.QueryDataStatementSearchBodyContext.class, 1, 5);
        if (searchBody == null) return;

        EsParser.StringContext ctxSize = null;
        EsParser.JvalueContext ctxValue = null;
        EsParser.PairContext keyValue = null;

        List<EsParser.PairsContext> pairs = searchBody.pairs();
        if (pairs != null && pairs.size() > 0) {
            for (EsParser.PairsContext ctxPairs: pairs) {
                EsParser.PairContext pair = ctxPairs.pair();
                if (pair == null) continue;

                EsParser.StringContext key = pair.string();
                // The key text still carries its JSON quotes, so the comparison includes them.
                if (key.getText().equalsIgnoreCase("\"size\"")) {
                    keyValue = pair;
                    ctxSize = pair.string();
                    ctxValue = pair.jvalue();
                }
            }
        }

        EsBuilder builder = EsBuilder.builder();
        if (keyValue == null) {
            builder.reset();
            keyValue = (EsParser.PairContext) builder.enter(searchBody).at(1).pairs().enter().pair().enter().current();
        }

        if (ctxSize == null) {
            builder.reset();
            builder.enter(keyValue).rear(1).stringc("size");
        }

        // A freshly created value takes the limit text as is and returns, so no comparison with an
        // old size happens.
        if (ctxValue == null) {
            builder.reset();
            TerminalNodeImpl value = builder.terminal(278);
            builder.enter(keyValue).rear().jvalue().enter().append(value);
            CommonToken token = (CommonToken) value.getSymbol();
            token.setText(limit);
            return;
        }

        CommonToken token = null;
        TerminalNode number = ctxValue.NUMBER();
        if (number != null) {
            token = (CommonToken) number.getSymbol();
        } else {
            // A value that is neither a number nor a string leaves str null, and the next line
            // throws NullPointerException.
            EsParser.StringContext str = ctxValue.string();
            TerminalNode string = str.STRING();
            token = (CommonToken) string.getSymbol();
        }

        if (token != null) {
            String text = token.getText().trim();
            // quoted is true only for text such as "20" with its surrounding quotes. The quotes
            // are stripped before parsing and put back around the result.
            boolean quoted = text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"");
            if (quoted) text = text.substring(1, text.length() - 1);
            // Both texts, without any JSON quotes, must parse as int, or a NumberFormatException is thrown. For example,
            // size 100 with limit 20 gives 20, and size 5 with limit 20 keeps 5.
            int cur = Integer.parseInt(text.trim());
            int lim = Integer.parseInt(limit.trim());
            int min = cur < lim ? cur : lim;
            token.setText(quoted ? "\"" + min + "\"" : min + "");
        }
    }
}
