/*
 * Rewrites a parsed Elasticsearch-style request tree and JSON result data. denseTable renames the
 * table references stored in an ApiResult. The mask methods wrap a query's existing filter in a
 * bool filter that also requires a painless script filter, and buildPainless produces that script
 * text. denseColumnData and denseRowData walk nested JSONObject documents, matching dotted field
 * paths against patterns from createColumnPattern. Tree edits go through an EsBuilder, and the
 * code calls reset before it targets a different node.
 */
package util.sqlparse.visitor.es.dense;

import com.alibaba.druid.sql.dialect.es.ast.EsParser;
import com.alibaba.druid.sql.dialect.es.ast.EsParserContextBase;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.antlr.v4.runtime.tree.ParseTree;

import util.sqlparse.visitor.es.memo.ApiResult;
import util.sqlparse.visitor.es.memo.FlowType;
import util.sqlparse.visitor.es.memo.MappingMemo;
import util.sqlparse.visitor.es.memo.Reference;

public abstract class Denseable {

    /**
     * Standard Elasticsearch metadata and response keys, shared as public constants.
     */
    public static final String INDEX_TAG = "_index";
    public static final String TYPE_TAG = "_type";
    public static final String ID_TAG = "_id";
    public static final String SOURCE_TAG = "_source";
    public static final String HITS_TAG = "hits";
    public static final String RESPONSES_TAG = "responses";
    public static final String DOC_TAG = "_doc";
    public static final String DOCS_TAG = "docs";
    public static final String FIND_TAG = "find";

    // Replaces every reference of the tables matching the given table pattern with the new table name
    public void denseTable(ParamContext.TableDenseContext params) {
        ApiResult api = params.getApi();
        String newTable = params.replaceNewTable();
        String table = params.replaceTable();

        // The table value is compiled as a regex rather than a literal, and matches() needs the
        // whole memo name to match, so "orders" does not match "orders_v2".
        Pattern p = Pattern.compile(table, Pattern.DOTALL | Pattern.MULTILINE);
        List<MappingMemo> tables = api.getTables();
        EsBuilder builder = EsBuilder.builder();
        for (MappingMemo map : tables) {
            if (map.name != null && map.name.length() != 0
                    && p.matcher(map.name).matches()
                    && map.refs != null && map.refs.size() > 0) {

                for (ParseTree ref : map.refs) {
                    if (ref == null) {
                        continue;
                    }
                    EsParserContextBase ctx = (EsParserContextBase)ref;
                    // The flag passed to setString is 1 for reference nodes whose class name
                    // contains "Uri" and 0 for all others.
                    int type = ref.getClass().toString().contains("Uri") ? 1 : 0;
                    builder.reset().enter(ctx).setString(newTable, type);
                }
            }
        }
    }

    /**
     * The base versions of these hooks do nothing.
     */
    @FlowType(FlowType.FlowTypeValue.down)
    public void denseColumn(ParamContext.ColumnDenseContext params) {

    }

    @FlowType(FlowType.FlowTypeValue.down)
    public void denseData(ParamContext.DenseAllContext params) {

    }

    @FlowType(FlowType.FlowTypeValue.none)
    public void denseRow(ParamContext.RowDenseContext params) {

    }

    /**
     * Adds a painless script filter to the query of the search body, creating the search body
     * and query when they are missing.
     */
    protected void maskQueryDataStatementSearchBodyQuery(String painless, EsParserContextBase parent, EsParser.QueryDataStatementSearchBodyContext searchBody) {
        // An empty or null script leaves the tree untouched, so no search body is created either.
        if (painless == null || painless.length() == 0) {
            return;
        }

        EsBuilder builder = EsBuilder.builder();
        // With no search body given, a new one is built under parent and then filled in below.
        if (searchBody == null) {
            searchBody = (EsParser.QueryDataStatementSearchBodyContext) builder.enter(parent)
                    .queryDataStatementSearchBody().current();
        }

        List<EsParser.QueryDataStatementSearchBodyQueryContext> queries = searchBody.queryDataStatementSearchBodyQuery();
        // Only the first query of the search body is masked.
        EsParser.QueryDataStatementSearchBodyQueryContext query = (queries == null || queries.size() == 0) ? null : queries.get(0);

        // no query part under search body
        if (query == null) {
            // With no query present, a query and query body are created and the script filter
            // becomes the only filter, so maskQueryBody is not needed and the method returns
            // early.
            builder.reset();
            builder.enter(searchBody).at(1).queryDataStatementSearchBodyQuery()
                    .enter().rear(0).queryBody().enter().at(3);

            builder.queryFilter().enter(); // queryFilter
            builder.comboundFilter().enter().leafFilter().enter()
                    .leafOtherFilter().enter().scriptFilter(painless).reset();
            return;
        }

        // Otherwise the existing query body is rebuilt by maskQueryBody, starting from a reset
        // builder.
        builder.reset();
        EsParser.QueryBodyContext queryBody = query.queryBody();
        maskQueryBody(painless, builder, queryBody);
    }

    /**
     * Replaces the query body's filter with queryFilter → compound → bool, whose two children are
     * a must clause holding the original compound filter and a filter clause holding the script
     * filter, so documents must match both.
     */
    protected void maskQueryBody(String painless, EsBuilder builder, EsParser.QueryBodyContext queryBody) {
        if (painless == null || painless.length() == 0) {
            return;
        }

        // The query body must already have a query filter that contains a compound filter, because
        // both are detached before the replacement is built.
        EsParser.QueryFilterContext srcFilter = queryBody.queryFilter();
        EsParser.ComboundFilterContext srcComboundFilter = srcFilter.comboundFilter();

        // detach the source filter and its compound filter
        builder.enter(queryBody).remove(srcFilter).reset();
        builder.enter(srcFilter).remove(srcComboundFilter).reset();

        EsParserContextBase newFilter = builder.queryFilter().enter().current();

        // The bool filter is kept so that both sub-filters can be appended to it once they are
        // complete.
        EsParser.BoolFilterContext boolFilter = (EsParser.BoolFilterContext) builder.comboundFilter().enter()
                .boolFilter().enter().current();
        builder.reset();

        // nested compound filter that will hold the original compound filter
        EsParserContextBase nestBoolFilter = builder.comboundFilter().enter().current();

        // build must filter of inner boolFilter built above
        builder.comboundFilter().enter().mustFilter(false).enter().mustFilter1().enter().rear();
        // The detached original compound filter becomes child 1 of the must clause, so the
        // original conditions still apply.
        builder.append(srcComboundFilter, 1).reset();
        // A second compound filter is started here to carry the filter clause with the script.
        EsParserContextBase scriptFilter = builder.comboundFilter().enter().current();

        // build inner filter of filter filter
        builder.filterFilter().enter().filterFilter1().enter().rear();

        // finally make script filter
        builder.comboundFilter().enter().leafFilter().enter().leafOtherFilter().enter().scriptFilter(painless).reset();

        // set each sub filter in bool filter
        builder.enter(boolFilter).append(3, new EsParserContextBase[]{ nestBoolFilter, scriptFilter });

        builder.reset();

        // attach the new filter to the query body
        builder.enter(queryBody).append(newFilter, 3);
    }

    // Builds a painless script rejecting documents of the table whose keyword column contains the value's tokens
    protected String buildPainless(ParamContext.RowDenseContext params) {
        // Returns null when either map is empty, but returns an empty string when the value is
        // empty.
        Map<String, List<String>> modifyTable = params.modifyTable();
        if (modifyTable == null || modifyTable.size() == 0) {
            return null;
        }
        Map<String, String> tableKeyWord = params.tableKeyWord();
        if(tableKeyWord == null || tableKeyWord.size() ==0){
            return null;
        }
        int i = 0;
        StringBuilder script = new StringBuilder();
        // Only the first entry of each map is used, so with several tables the choice follows the
        // maps' iteration order.
        String table = tableKeyWord.keySet().iterator().next();
        String value = modifyTable.values().iterator().next().get(0);
        String col = tableKeyWord.values().iterator().next();
        // A null or empty value yields an empty script, while empty maps yield null.
        if (value == null || value.length() == 0) {
            return "";
        }
        String fullCol = escapePainless(col);
        // The counter yields contains0 for the column check and contains1 for the type check.
        String varName = "contains" + (i++);
        String varName1 = "contains" + (i++);

        // For table "users" this emits boolean contains1=doc._type.toString().equals('[users]');,
        // comparing against the type wrapped in brackets.
        script.append(String.format("boolean %s=doc._type.toString().equals('[%s]');", varName1, escapePainless(table)));
        script.append(String.format("boolean %s=doc.containsKey('%s');", varName, fullCol));
        script.append(String.format("if(%s && %s){", varName1, varName));
        // Example: value "ab cd" gives tokens ab and cd plus the whole "ab cd" last, and the loop
        // builds (doc['c'].contains('ab') &&doc['c'].contains('cd')) || doc['c'].contains('ab
        // cd'), meaning all tokens, or the full text.
        String[] tokens = tokenize(value).toArray(new String[0]);
        StringBuilder contains = new StringBuilder();
        contains.append("(");
        for (int j = 0; j < tokens.length; j++) {
            String token = tokens[j];
            if (j < tokens.length - 1) {
                if (token != null && token.length() > 0) {
                    contains.append(String.format("doc['%s'].contains('%s') &&", fullCol, escapePainless(token)));
                }
            } else {
                // The opening "(" being the only content means there was a single token, as for
                // value "!!", which gives (doc['c'].contains('!!')).
                if (contains.length() == 1) {
                    contains.append(String.format("doc['%s'].contains('%s')) &&", fullCol, escapePainless(token)));
                } else {
                    contains = contains.delete(contains.length() - 3, contains.length()); //去掉 多余的"&&"
                    contains.append(String.format(") || doc['%s'].contains('%s') &&", fullCol, escapePainless(token)));

                }
            }
        }
        contains = contains.delete(contains.length() - 3, contains.length()); //去掉 多余的"&&"
        // A document of that table with a non-empty column matching the token expression makes the
        // script return false; every other document returns true.
        script.append(String.format("if(doc['%s'].size()>0 && (%s)) { return false;}", fullCol, contains, value));
        script.append("}");
        script.append("return true;");
        return script.toString();
    }

    // escapes text for use inside a single-quoted painless string literal
    private String escapePainless(String text) {
        if (text == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added before quotes are not
        // doubled again; it's becomes it\'s.
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Each run of ASCII letters and digits becomes one token, and each character in the listed
     * code point ranges (minus the excluded code points) becomes a one-character token. Any other
     * character only ends a run. The HashSet drops duplicates and leaves their order unspecified,
     * and the full text is appended last; for example "ab,cd" gives ab and cd, then "ab,cd".
     */
    private List<String> tokenize(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }

        Set<String> values = new HashSet<>();
        int len = text.length();
        // A value of -1 means no alphanumeric run is open; otherwise it holds the run's start
        // index.
        int at = -1;
        for (int i = 0; i < len; ++i) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                if (at == -1) {
                    at = i;
                }
                continue;
            }

            if (at != -1) {
                String token = text.substring(at, i);
                values.add(token);
                at = -1;
            }

            if (((c >= 0x4e00 && c <= 0x9fa5) || (c >= 0xAC00 && c <= 0xD7A3) || (c >= 0x0800 && c <= 0x4e00))
                    && c != 0x3002 && c != 0x201d && c != 0x3011 && c != 0x3010 && c != 0x300a && c != 0x300b) {
                values.add(c + "");
            }
        }

        // A run that reaches the end of the text has no closing character, so it is flushed here.
        if (at != -1) {
            String token = text.substring(at);
            values.add(token);
        }

        List<String> datas = new ArrayList<String>(values);
        datas.add(text); // keep the whole text as well

        return datas;
    }

    // Tree traverse
    protected void denseColumnData(Pattern pat, JSONObject data, String expression, StringBuilder path, Map params) {
        // Builds dotted paths while recursing. From path "db", {"user":{"name":"x"}} reaches leaf
        // "db.user.name". A leaf whose full path matches pat is replaced by
        // ExlActor.replace(expression, value), and params is flagged. The path must be non-empty,
        // since its last character is read.
        for (String name : data.keySet()) {
            Object value = data.get(name);
            if (value == null) { continue; }

            if (value instanceof JSONObject) {
                StringBuilder subPath = new StringBuilder(path);
                if (path.charAt(path.length() - 1) != '.') {
                    subPath.append('.');
                }
                subPath.append(name);
                denseColumnData(pat, (JSONObject) value, expression, subPath, params);
            } else {
                String fullName = path.charAt(path.length() - 1) == '.' ? path + name : path + "." + name;
                if (pat.matcher(fullName).matches()) {
                    Object newVal = ExlActor.replace(expression, value);
                    data.put(name, newVal);
                    // The flag is set again for each matching leaf.
                    tableMatched(params);
                }
            }
        }
    }

    // Tree traverse
    protected boolean denseRowData(Pattern pat, JSONObject data, StringBuilder path, String ignore) {
        // Returns false as soon as any matching leaf's string form equals ignore, and the false
        // result stops the walk of every enclosing level; otherwise it returns true.
        for (String name : data.keySet()) {
            Object value = data.get(name);
            if (value == null) { continue; }

            if (value instanceof JSONObject) {
                StringBuilder subPath = new StringBuilder(path);
                if (path.charAt(path.length() - 1) != '.') {
                    subPath.append('.');
                }
                subPath.append(name);
                boolean isValid = denseRowData(pat, (JSONObject) value, subPath, ignore);
                if (!isValid) { return false; }
            } else {
                String fullName = path.charAt(path.length() - 1) == '.' ? path + name : path + "." + name;
                if (pat.matcher(fullName).matches()) {
                    String val = value == null ? null : value.toString();
                    if (val.equals(ignore)) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    protected String transPattern(String str) {
        // Prefixes each of these regex metacharacters with a backslash, so "a.b[0]" becomes
        // a\.b\[0\]; other metacharacters such as * or + are left as they are.
        String[] patterns = { ".", "[", "]", "(", ")", "{", "}" };
        for (String pattern : patterns) {
            str = str.replaceAll(String.format("\\%s", pattern), String.format("\\\\%s", pattern));
        }

        return str;
    }

    /**
     * Builds schema\.table\.column, with each null part becoming .*, and matches
     * case-insensitively. For example, (null, "t", "c") gives .*\.t\.c, which matches "DB.T.C".
     */
    protected Pattern createColumnPattern(String replaceSchema, String replaceTable, String replaceColumn) {
        StringBuilder sb = new StringBuilder();
        if (replaceSchema != null) { sb.append(replaceSchema); } else { sb.append(".*"); }
        sb.append("\\."); // escape "."
        if (replaceTable != null) { sb.append(replaceTable); } else { sb.append(".*"); }
        sb.append("\\."); // escape "."
        if (replaceColumn != null) { sb.append(replaceColumn); } else { sb.append(".*"); }
        return Pattern.compile(sb.toString(), Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
    }

    /**
     * Unlike the three-part overload, this pattern is case-sensitive.
     */
    protected Pattern createColumnPattern(String replaceColumn) {
        StringBuilder sb = new StringBuilder();
        if (replaceColumn != null) { sb.append(replaceColumn); } else { sb.append(".*"); }
        return Pattern.compile(sb.toString(), Pattern.MULTILINE);
    }

    /**
     * Creates a fresh index URI node. For each entity it drops any existing UriSegIndexContext
     * references, then adds the newly built node: an index atom for the first entity and a segment
     * for each later one. It returns the index node, or null for a null or empty list.
     */
    protected <T extends Reference> EsParserContextBase buildEntityUri(EsBuilder builder, List<T> entities) {
        if (entities == null || entities.size() == 0) {
            return null;
        }

        builder.reset();
        EsParserContextBase uriIndex = builder.uriSegIndex().current();

        builder.enter();

        int i = 0;
        for (Reference schema : entities) {
            Iterator<ParseTree> iterator = schema.refs.iterator();
            while (iterator.hasNext()) {
                ParseTree next = iterator.next();
                // The class is compared exactly, so only UriSegIndexContext references themselves
                // are removed.
                if (next != null && next.getClass().equals(EsParser.UriSegIndexContext.class)) {
                    iterator.remove();
                }
            }

            if (i == 0) {
                EsParserContextBase ref = builder.uriIndexAtom(schema.name).current();
                schema.refs.add(ref);
            } else {
                EsParserContextBase ref = builder.uriSeg(schema.name).current();
                schema.refs.add(ref);
            }

            ++i;
        }

        return uriIndex;
    }

    protected String getStringValue(EsParser.StringContext ctx) {
        if (ctx == null) {
            return null;
        }

        // Drops the first and last characters, the enclosing quotes, so the text "abc" in quotes
        // yields abc.
        String text = ctx.getText();
        return text.substring(1, text.length() - 1);
    }

    /**
     * Marks a match by setting isMatched to "1" in params; it always returns true.
     */
    protected boolean tableMatched(Map params) {
        params.put("isMatched", "1");
        return true;
    }
}
