/*
 * Rewrites an Elasticsearch multi-search request tree and its JSON reply for the dense steps.
 * denseTable points the request URI and the header lines at the schemas and tables held in the
 * ApiResult, adding each new string node to the matching memo's refs, then calls the Denseable
 * step. denseColumn walks every hit of every sub-response and hands each _source to
 * denseColumnData. denseData runs the column step on a copy of its map and copies the results
 * back. denseRow, for select only, fills in missing search bodies and applies a painless mask to
 * each one.
 */
package util.sqlparse.visitor.es.dense.data.query;

import com.alibaba.druid.sql.dialect.es.ast.EsParser;
import com.alibaba.druid.sql.dialect.es.ast.EsParserContextBase;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.regex.Pattern;

import org.antlr.v4.runtime.tree.ParseTree;

import util.sqlparse.visitor.es.dense.Denseable;
import util.sqlparse.visitor.es.dense.EsBuilder;
import util.sqlparse.visitor.es.dense.ParamContext;
import util.sqlparse.visitor.es.memo.ApiResult;
import util.sqlparse.visitor.es.memo.FlowType;
import util.sqlparse.visitor.es.memo.IndexMemo;
import util.sqlparse.visitor.es.memo.MappingMemo;
import util.sqlparse.visitor.es.memo.Reference;

public class MSearchDense extends Denseable {

    @Override
    @FlowType(FlowType.FlowTypeValue.up)
    public void denseTable(ParamContext.TableDenseContext params) {
        ApiResult api = params.getApi();

        EsParser.StatementContext statement = (EsParser.StatementContext) api.getStatement();
        EsParser.QueryDataStatementContext query = statement.queryDataStatement();
        if (query != null) {
            EsParser.QueryDataStatementMSearchContext msearch = query.queryDataStatementMSearch();
            if (msearch != null) {
                // Both rewrites run before the base class call, so that call receives the already
                // changed tree.
                changeHttp(msearch, api);
                changeHeadParts(msearch, api);

                super.denseTable(params);
            }
        }
    }

    /**
     * Builds one URI segment from the schemas and one from the tables. An existing index or
     * mapping segment is replaced in place, and a missing one is inserted as a child of ctx after
     * a slash. k counts the two children added when the index is inserted, so a missing mapping
     * shifts right by two. With no index, the index takes children 1 and 2 and the mapping takes 3
     * and 4. With an index present, k stays 0 and a missing mapping goes in at 1 and 2.
     */
    private void changeHttp(EsParser.QueryDataStatementMSearchContext ctx, ApiResult api) {
        EsParser.UriSegIndexContext index = ctx.indexName;
        EsParser.UriSegIndexContext mapping = ctx.mappingName;

        EsBuilder builder = EsBuilder.builder();

        EsParserContextBase uriIndex = buildEntityUri(builder, api.getSchemas());
        builder.reset();
        int k = 0;
        if (index != null) {
            builder.enter(index).replaceMe(uriIndex);
        } else {
            // 增加 index
            builder.enter(ctx).at(k + 1).slash().append(k + 2, uriIndex);
            k += 2;
        }

        EsParserContextBase uriMapping = buildEntityUri(builder, api.getTables());
        builder.reset();
        if (mapping != null) {
            builder.enter(mapping).replaceMe(uriMapping);
        } else {
            // 增加 mapping
            builder.enter(ctx).at(k + 1).slash().append(k + 2, uriMapping);
        }
    }

    /**
     * Visits the children the loop treats as header lines and makes each one name the schemas and
     * tables. An empty header gets a new search body with an index/type clause inserted after it,
     * and the empty node is then removed, so the new node takes its position. A header without an
     * index/type clause gets one. A header that has a clause gets only the index list or type list
     * it lacks.
     */
    private void changeHeadParts(EsParser.QueryDataStatementMSearchContext ctx, ApiResult api) {
        EsParser.QueryDataStatementMSearchBodyContext body = ctx.queryDataStatementMSearchBody();
        // A body with no children has no header lines, so nothing changes.
        if (body.children == null || body.children.size() == 0) return;

        EsBuilder builder = EsBuilder.builder();
        List<IndexMemo> indices = api.getSchemas();
        List<MappingMemo> mappings = api.getTables();

        // Steps by two: headers sit at 0, 2, 4 and so on, with their bodies at the odd positions
        // between them.
        for (int i = 0; i < body.children.size(); i += 2) {
            ParseTree child = body.children.get(i);
            builder.reset();
            if (child instanceof EsParser.QueryDataStatementMSearchEmptyContext) {
                // 新增index 和 mapping
                builder.enter(body).at(i + 1).queryDataStatementSearchBody().enter().rear().queryDataStatementSearchBodyIndexTypes().enter().rear();
                buildIndexTypeClause(builder, indices, mappings);
                body.children.remove(i);
            } else if (child instanceof EsParser.QueryDataStatementSearchBodyContext) {
                EsParser.QueryDataStatementSearchBodyContext searchBody = (EsParser.QueryDataStatementSearchBodyContext) child;
                List<EsParser.QueryDataStatementSearchBodyIndexTypesContext> indexTypes = searchBody.queryDataStatementSearchBodyIndexTypes();
                if (indexTypes == null || indexTypes.size() == 0) {
                    builder.enter(searchBody);
                    buildIndexTypeClause(builder, indices, mappings);
                } else {
                    EsParser.QueryDataStatementSearchBodyIndexTypesContext indexType = indexTypes.get(0);
                    List<EsParser.QueryDataStatementSearchBodyIndexContext> indexCtxs = indexType.queryDataStatementSearchBodyIndex();
                    List<EsParser.QueryDataStatementSearchBodyTypeContext> typeCtxs = indexType.queryDataStatementSearchBodyType();
                    builder.enter(indexType);
                    if (indexCtxs == null || indexCtxs.size() == 0) {
                        builder.last().queryDataStatementSearchBodyIndex().enter().last();
                        buildEntityArray(builder, indices);
                        // The pop after the index list returns to the clause level, so the type
                        // list is added beside it. No pop follows the type list because the
                        // builder is reset on the next pass.
                        builder.pop();
                    }
                    if (typeCtxs == null || typeCtxs.size() == 0) {
                        builder.last().queryDataStatementSearchBodyType().enter().last();
                        buildEntityArray(builder, mappings);
                    }
                }
            }
        }
    }

    /**
     * Adds, at the builder's last position, an index entry holding the schema names and a type
     * entry holding the table names. Each pop returns to the clause level, so the second entry
     * goes beside the first.
     */
    private void buildIndexTypeClause(EsBuilder builder, List<IndexMemo> indices, List<MappingMemo> mappings) {
        builder.at(-1).queryDataStatementSearchBodyIndex().enter().at(-1);
        buildEntityArray(builder, indices);
        builder.pop();

        builder.at(-1).queryDataStatementSearchBodyType().enter().at(-1);
        buildEntityArray(builder, mappings);
        builder.pop();
    }

    /**
     * A string array is added in every case, and stays empty when entities is null or empty. Each
     * non-null entity with a name adds one string node, and that node is appended to entity.refs
     * so the memo keeps a handle on it. Entities without a name are skipped, so a list of two
     * where one name is null yields a single-element array.
     */
    private <T extends Reference> void buildEntityArray(EsBuilder builder, List<T> entities) {
        builder.stringArr();
        if (entities == null || entities.size() == 0) return;

        builder.enter().rear();
        for (T entity : entities) {
            if (entity == null || entity.name == null) continue;
            EsParserContextBase ref = builder.stringc(entity.name).current();
            entity.refs.add(ref);
        }
        builder.pop();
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

        JSONArray responses = data.getJSONArray("responses");
        for (int i = 0; i < responses.size(); i++){
            JSONObject sets = responses.getJSONObject(i);
            JSONObject dataHits = sets.getJSONObject("hits");
            if (dataHits == null) continue;
            JSONArray hitsArray = dataHits.getJSONArray("hits");
            if (hitsArray == null || hitsArray.size() == 0) continue;

            for (Object hitsObject : hitsArray) {
                if (!(hitsObject instanceof JSONObject)) continue;
                JSONObject hits = (JSONObject) hitsObject;
                String type = hits.getString("_type");
                String index = hits.getString("_index");
                JSONObject source = hits.getJSONObject("_source");
                StringBuilder path = new StringBuilder();
                // For _index logs and _type doc the prefix is "logs.doc."; a missing _index or
                // _type appears as the text null.
                path.append(index).append(".").append(type).append(".");
                denseColumnData(pat, source, expression, path, params);
            }
        }

        params.setResponse(data.toString());
    }

    @Override
    @FlowType(FlowType.FlowTypeValue.down)
    public void denseData(ParamContext.DenseAllContext params) {
        // Runs the column step on a copy of the entries, then copies every entry back, so the
        // rewritten reply text reaches the caller's map.
        ParamContext.ColumnDenseContext columnDenseContext = new ParamContext.ColumnDenseContext(params);
        denseColumn(columnDenseContext);
        params.putAll(columnDenseContext);
    }

    @Override
    @FlowType(FlowType.FlowTypeValue.up)
    public void denseRow(ParamContext.RowDenseContext params) {
        String operateType = params.operateType();

        if("select".equals(operateType)){
            ApiResult api = params.getApi();
            EsParser.StatementContext ctx = (EsParser.StatementContext) api.getStatement();
            String painless = buildPainless(params);
            if (painless == null || painless.length() == 0) return;

            EsParser.QueryDataStatementContext query = ctx.queryDataStatement();
            if (query != null) {
                EsParser.QueryDataStatementMSearchContext search = query.queryDataStatementMSearch();
                if (search != null) {
                    EsParser.QueryDataStatementMSearchBodyContext body = search.queryDataStatementMSearchBody();
                    if (body != null){
                        EsBuilder builder = EsBuilder.builder();

                        // head and body lines come in pairs; an odd count means the last body is missing
                        if (body.children.size() % 2 != 0) {
                            builder.enter(body).queryDataStatementSearchBody();
                        }
                        builder.reset();
                        // Each insertion is matched by a removal, so the child count and the
                        // positions stay stable while looping. With four children, children 1 and
                        // 3 are masked.
                        for (int i = 1; i < body.children.size(); i = i + 2) {
                            ParseTree child = body.children.get(i);
                            if (child instanceof EsParser.QueryDataStatementMSearchEmptyContext) {
                                builder.enter(body).at(i + 1).queryDataStatementSearchBody();
                                body.children.remove(i);
                            }
                            EsParser.QueryDataStatementSearchBodyContext indexTypeSearchBody = (EsParser.QueryDataStatementSearchBodyContext) body.children.get(i);
                            maskQueryDataStatementSearchBodyQuery(painless, body, indexTypeSearchBody);
                        }

                    }
                }
            }
        }
    }

}
