/*
 * Parses an Elasticsearch-style request (method, URI and body) with Druid's ES parser and matches
 * the indices, mappings and fields it names against database metadata. parse collects the index,
 * mapping and field nodes through ScopeVisitor and turns each into a regex Item. descartes joins
 * them into every index<mapping<field combination. checkRegex matches these against
 * "schema<table<column" strings built from the DataBase, or, for a Redis-backed DataBase, against
 * names loaded through NameWrapper. normalizeColumn turns each match into IndexMemo, MappingMemo
 * and FieldMemo objects, which RefSet merges before they are copied into the ApiResult; where
 * separately returns WhereVisitor's conditions.
 */
package util.sqlparse.visitor.es;

import bean.Column;
import bean.DataBase;
import bean.Schema;
import bean.Table;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.dialect.es.ast.EsParser;
import com.alibaba.druid.sql.dialect.es.ast.EsParserContextBase;
import com.alibaba.druid.sql.dialect.es.ast.EsStatementType;
import com.alibaba.druid.sql.dialect.es.visitor.EsUtils;
import com.alibaba.druid.stat.TableStat;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.antlr.v4.runtime.tree.ParseTree;

import util.sqlparse.visitor.common.Context;
import util.sqlparse.visitor.common.names.NameWrapper;
import util.sqlparse.visitor.es.memo.ApiResult;
import util.sqlparse.visitor.es.memo.FieldMemo;
import util.sqlparse.visitor.es.memo.IndexMemo;
import util.sqlparse.visitor.es.memo.MappingMemo;
import util.sqlparse.visitor.es.memo.Reference;
import util.sqlparse.visitor.es.visitor.Scope;
import util.sqlparse.visitor.es.visitor.ScopeVisitor;
import util.sqlparse.visitor.es.visitor.WhereVisitor;

public class ApiParser {
    /**
     * Builds the request text as the method, a space, the URI, a newline and then the body, using
     * an empty body when null. For example, "GET logs/_search" followed by a newline and "{...}".
     * The text is then handed to the two-argument parse.
     */
    public ApiResult parse(String uri, String method, String body, DataBase dataBase) throws MalformedURLException {
        StringBuilder header = new StringBuilder();
        header.append(method);
        header.append(" ");
        header.append(uri);
        header.append("\n");
        header.append(body == null ? "" : body);
        return parse(header.toString(), dataBase);
    }

    public ApiResult parse(String request, DataBase dataBase) throws MalformedURLException {
        EsParser.StatementContext statement = EsUtils.parse(request);
        ApiResult result = new ApiResult();
        result.setStatement(statement);
        // The parser stores the access mode as an integer code; the loop keeps the first
        // TableStat.Mode whose mark equals it.
        int apiType = (int) statement.getAttribute("apiType");
        for (TableStat.Mode value : TableStat.Mode.values()) {
            if (value.mark == apiType) {
                result.apiType = value;
                break;
            }
        }
        // Alter requests, and requests of no mode (Druid's TableStat.Mode has no Other; apiType
        // stays null), return with only the statement and apiType set. No metadata matching is
        // done for them.
        if (result.apiType == null || result.apiType == TableStat.Mode.Alter) {
            return result;
        }
        int stmtType = (int) statement.getAttribute("stmtType");
        for (EsStatementType value : EsStatementType.values()) {
            if (value.getCode() == stmtType) {
                result.stmtType = value;
                break;
            }
        }
        // Unknown and other statement types return with statement, apiType and stmtType set but
        // without any index, mapping or field memos.
        switch (result.stmtType) {
            case unknown:
            case other:
                return result;
        }

        Context context = new Context();
        context.initialize(dataBase, "", "es");

        // extract
        Scope scope = new Scope((ParseTree) null);
        ScopeVisitor visitor = new ScopeVisitor(scope);
        visitor.visit(statement);

        List<EsParserContextBase> indices = visitor.indices;
        List<EsParserContextBase> values = visitor.values;
        List<EsParserContextBase> fields = visitor.fields;
        List<EsParserContextBase> mappings = visitor.mappings;

        List<String> regindexs = new ArrayList<>();
        List<Item> regindexitems = new ArrayList<>();
        if (indices != null && indices.size() != 0) {
            for (EsParserContextBase i : indices) {
                String index = i.getTextValue();
                // A comma-separated index such as "logs-*,metrics" gives one Item per part, and
                // every part keeps the same source node as its ref.
                if (index.contains(",")) {
                    for (String s : Arrays.asList(index.split(","))) {
                        Item item = new Item();
                        item.ref = i;
                        // Escapes brackets, braces and parentheses so they match literally, and
                        // turns the "*" wildcard into ".*". For example, "logs-*" becomes
                        // "logs-.*"; other characters pass through unchanged.
                        s = s.replace("[", "\\[").replace("{", "\\{").replace("(", "\\(").replace(")", "\\)").replace("]", "\\]").replace("}", "\\}").replace("*", ".*");
                        item.regex = s;
                        regindexitems.add(item);
                    }
                } else {
                    Item item = new Item();
                    item.ref = i;
                    index = index.replace("[", "\\[").replace("{", "\\{").replace("(", "\\(").replace(")", "\\)").replace("]", "\\]").replace("}", "\\}").replace("*", ".*");
                    item.regex = index;
                    regindexitems.add(item);
                }
            }
        }
        // When no index is named, a single ".*" item with a null ref stands in, so every schema
        // can match and the resulting index memos carry a null ref.
        if (regindexitems.size() == 0) {
            Item item = new Item();
            item.regex = ".*";
            regindexitems.add(item);
        }

        List<String> regtables = new ArrayList<>();
        List<Item> regtablesitems = new ArrayList<>();
        if (mappings != null && mappings.size() != 0) {
            for (EsParserContextBase i : mappings) {
                String index = null;
                index = i.getTextValue();
                // The "_doc" mapping type matches any table; other mapping names only have "*"
                // widened to ".*", with no bracket escaping.
                if (index != null && index.equalsIgnoreCase("_doc")) {
                    index = ".*";
                } else {
                    index = index.replace("*", ".*");
                }
                Item item = new Item();
                item.ref = i;
                item.regex = index;
                regtablesitems.add(item);
            }
        }
        if (regtablesitems.size() == 0) {
            Item item = new Item();
            item.regex = ".*";
            regtablesitems.add(item);
        }
        List<String> regfields = new ArrayList<>();
        List<Item> regfieldsitems = new ArrayList<>();
        if (fields != null && fields.size() != 0) {
            for (EsParserContextBase i : fields) {
                String index = i.getTextValue().replace("*", ".*");
                List<EsParser.StringContext> complexFields = (List<EsParser.StringContext>) i.getAttribute("complexFields");
                // When a field node carries more than one complexFields part, the parts are joined
                // with dots. For example, parts "user" and "name*" give "user.name*", and then
                // "user.name.*".
                if (complexFields != null && complexFields.size() > 1) {
                    StringBuilder s = new StringBuilder();
                    for (EsParser.StringContext c : complexFields) {
                        s.append(c.getTextValue()).append(".");
                    }
                    s.deleteCharAt(s.length() - 1);
                    index = s.toString().replace("*", ".*");
                }
                Item item = new Item();
                item.ref = i;
                item.regex = index;
                regfieldsitems.add(item);
            }
        }
        if (regfieldsitems.size() == 0) {
            Item item = new Item();
            item.regex = ".*";
            regfieldsitems.add(item);
        }
        List<String> inputs = Arrays.asList(new String[]{"*"});
        List<RegexInfo> descartesList = descartes(regindexitems, regtablesitems, regfieldsitems);
        List<String> imf = new ArrayList<>();
        List<String> dataTypes = new ArrayList<>();
        // Flattens the metadata into two parallel lists: imf holds "schema<table<column" strings,
        // and dataTypes holds the column type at the same position. checkRegex depends on this
        // pairing through its counter k. A null dataBase leaves both lists empty.
        for (Schema schema : dataBase == null ? new ArrayList<Schema>() : dataBase.getSchemaList()) {
            List<Table> tables = schema.getTableList();
            for (Table table : tables) {
                List<Column> columns = table.getColumnList();
                for (Column column : columns) {
                    // "<" separates the three levels, so schema "shop", table "orders" and column
                    // "id" give "shop<orders<id", which the pattern "shop<.*<id" matches in full.
                    imf.add(schema.getName() + "<" + table.getName() + "<" + column.getColumnName());
                    dataTypes.add(column.getDataType());
                }
                if (columns == null || columns.size() == 0) {
                    // A table without columns still gets an entry ending in "<" with a null type,
                    // so it can match a pattern whose field part is ".*".
                    imf.add(schema.getName() + "<" + table.getName() + "<");
                    dataTypes.add(null);
                }
            }
            if(tables == null || tables.size() == 0){
                // A schema without tables gets "schema<<", which ".*<.*<.*" matches because ".*"
                // also matches empty text.
                imf.add(schema.getName() + "<<");
                dataTypes.add(null);
            }
        }
        checkRegex(result, descartesList, imf, dataTypes, dataBase);
        return result;
    }

    /**
     * One combination from descartes: the three source nodes (null for default items) and the
     * joined "index<mapping<field" pattern.
     */
    static class RegexInfo {
        EsParserContextBase indexRef;
        EsParserContextBase mappingRef;
        EsParserContextBase fieldRef;
        String regex;
    }

    /**
     * One pattern for a single level together with the request node it came from.
     */
    static class Item {
        EsParserContextBase ref;
        String regex;
    }

    /**
     * Compiles every combined pattern. On the flat-list path, each metadata string is tested
     * against each pattern with a full match, and every matching pair calls normalizeColumn. A
     * string that several combinations match therefore yields repeated memos, which RefSet merges
     * while collecting their refs.
     */
    public void checkRegex(ApiResult result, List<RegexInfo> regexPatterns, List<String> lookupTables, List<String> dataTypes, DataBase dataBase) {
        List<Pattern> patterns = new ArrayList<>();
        for (RegexInfo regexPattern : regexPatterns) {
            patterns.add(Pattern.compile(regexPattern.regex));
        }
        Set<IndexMemo> indexMemoHashSet = new RefSet<>();
        Set<MappingMemo> mappingMemoHashSet = new RefSet<>();
        Set<FieldMemo> fieldMemoHashSet = new RefSet<>();
        // This path covers a null dataBase and any DataBase that is not Redis-backed.
        if (dataBase == null || !dataBase.isRedis()) {
            int k = 0;
            for (String item : lookupTables) {
                for (int i = 0; i < patterns.size(); i++) {
                    Pattern p = patterns.get(i);
                    Matcher m = p.matcher(item);
                    if (m.matches()) {
                        RegexInfo info = regexPatterns.get(i);
                        normalizeColumn(dataTypes.get(k), indexMemoHashSet, mappingMemoHashSet, fieldMemoHashSet, item, info);
                    }
                }
                k++;
            }
        } else {
            for (RegexInfo regexPattern : regexPatterns) {
                String[] split = regexPattern.regex.split("<");
                // split drops trailing empty strings, so a combination such as "a<b<" has only two
                // parts and is skipped.
                if (split.length < 3) {
                    continue;
                }
                // A NameWrapper is created for each combination from the database type and its
                // simpleCache.
                NameWrapper nameWrapper = NameWrapper.create(DbType.of(dataBase.getDbType()), dataBase.simpleCache);

                // Only a part that is exactly ".*" is expanded into all names. Any other part,
                // even one containing ".*", is passed on unchanged as a schema name.
                if (".*".equals(split[0])) {
                    for (String schemaName : dataBase.getSchemaNamelistKey()) {
                        checkRegexForSchemaRedis(dataBase, indexMemoHashSet, mappingMemoHashSet, fieldMemoHashSet, regexPattern, split, nameWrapper, schemaName);
                    }
                } else {
                    checkRegexForSchemaRedis(dataBase, indexMemoHashSet, mappingMemoHashSet, fieldMemoHashSet, regexPattern, split, nameWrapper, split[0]);
                }
            }
        }
        // Copies the merged memos into the result; their order follows the backing HashMap's
        // iteration, not the order of the request.
        for (IndexMemo i : indexMemoHashSet) {
            result.getSchemas().add(i);
        }
        for (MappingMemo m : mappingMemoHashSet) {
            result.getTables().add(m);
        }
        for (FieldMemo f : fieldMemoHashSet) {
            result.getFields().add(f);
        }
    }

    /**
     * Loads one schema through NameWrapper, honouring the database's case sensitivity. A table
     * part of exactly ".*" is expanded to every table name listed for that schema; any other table
     * part is looked up as a single name.
     */
    private void checkRegexForSchemaRedis(DataBase dataBase, Set<IndexMemo> indexMemoHashSet, Set<MappingMemo> mappingMemoHashSet, Set<FieldMemo> fieldMemoHashSet, RegexInfo regexPattern, String[] split, NameWrapper nameWrapper, String schemaName) {
        Schema schemaFromRedis = nameWrapper.getSchemaFromRedis(schemaName, dataBase.isCaseSensitive());
        if (".*".equals(split[1])) {
            for (String name : dataBase.getTableNamelistKey(schemaName)) {
                checkRegexForTableRedis(nameWrapper, schemaFromRedis, dataBase, indexMemoHashSet, mappingMemoHashSet, fieldMemoHashSet, regexPattern, split, name);
            }
        } else {
            checkRegexForTableRedis(nameWrapper, schemaFromRedis, dataBase, indexMemoHashSet, mappingMemoHashSet, fieldMemoHashSet, regexPattern, split, split[1]);
        }
    }

    /**
     * Builds "schema<table<column" for each column of the loaded table. A field part of ".*"
     * accepts every column; otherwise the column name must equal the field part exactly, case
     * included.
     */
    private void checkRegexForTableRedis(NameWrapper nameWrapper, Schema schemaFromRedis, DataBase dataBase, Set<IndexMemo> indexMemoHashSet, Set<MappingMemo> mappingMemoHashSet, Set<FieldMemo> fieldMemoHashSet, RegexInfo regexPattern, String[] split, String tableName) {
        Table table = nameWrapper.getTableFromRedis(schemaFromRedis, tableName, dataBase.isCaseSensitive());
        for (Column column : table.getColumnList()) {
            String item = schemaFromRedis.getName() + "<" + tableName + "<" + column.getColumnName();
            if (".*".equals(split[2])) {
                normalizeColumn(column.getDataType(), indexMemoHashSet, mappingMemoHashSet, fieldMemoHashSet, item, regexPattern);
            } else if (column.getColumnName().equals(split[2])) {
                normalizeColumn(column.getDataType(), indexMemoHashSet, mappingMemoHashSet, fieldMemoHashSet, item, regexPattern);
            }
        }
    }

    /**
     * Splits the matched string on "<" and always adds an index memo. It adds a mapping memo when
     * a second part exists, and a field memo when a third exists. Because split drops trailing
     * empty strings, "shop<orders<" yields index and mapping memos only, and "shop<<" yields just
     * the index memo. Each memo takes its ref from the matching combination, and the field memo
     * links to the new index and mapping memos.
     */
    private void normalizeColumn(String dataType, Set<IndexMemo> indexMemoHashSet, Set<MappingMemo> mappingMemoHashSet, Set<FieldMemo> fieldMemoHashSet, String item, RegexInfo info) {
        String[] array = item.split("<");
        IndexMemo indexMemo = new IndexMemo();
        indexMemo.name = array[0];
        indexMemo.ref = info.indexRef;
        indexMemoHashSet.add(indexMemo);
        if (array.length > 1) {
            MappingMemo mappingMemo = new MappingMemo();
            mappingMemo.name = array[1];
            mappingMemo.ref = info.mappingRef;
            mappingMemo.index = indexMemo;
            mappingMemoHashSet.add(mappingMemo);
            if (array.length > 2) {
                FieldMemo fieldMemo = new FieldMemo();
                fieldMemo.ref = info.fieldRef;
                fieldMemo.name = item.split("<")[2];
                fieldMemo.index = indexMemo;
                fieldMemo.mapping = mappingMemo;
                fieldMemo.dataType = dataType;
                fieldMemoHashSet.add(fieldMemo);
            }
        }
    }

    /**
     * Forms the cartesian product of the three lists; for example, 2 index items × 1 mapping item
     * × 3 field items give 6 RegexInfo entries. An empty mapping or field list gives an empty
     * result. The "*" fallback is only added to the index list, and it is added to the caller's
     * list itself.
     */
    public static List<RegexInfo> descartes(List<Item> regindexs, List<Item> regtables, List<Item> regfields) {
        List<RegexInfo> tempList = new ArrayList<>();
        Item item = new Item();
        item.regex = "*";
        if (regindexs.size() == 0) {
            regindexs.add(item);
        }
        for (Item regindex : regindexs) {
            for (Item regtable : regtables) {
                for (Item regfield : regfields) {
                    RegexInfo regexInfo = new RegexInfo();
                    regexInfo.indexRef = regindex.ref;
                    regexInfo.mappingRef = regtable.ref;
                    regexInfo.fieldRef = regfield.ref;
                    regexInfo.regex = regindex.regex;
                    regexInfo.regex = regindex.regex + "<" + regtable.regex + "<" + regfield.regex;
                    tempList.add(regexInfo);
                }
            }
        }
        return tempList;
    }

    /**
     * Parses the request and returns the conditions WhereVisitor collects. Any exception is
     * printed, and an empty list is returned instead.
     */
    public List<String> where(String request) {
        try {
            EsParser.StatementContext statement = EsUtils.parse(request);
            WhereVisitor visitor = new WhereVisitor();
            visitor.visit(statement);
            return visitor.getWheres();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * A set keyed by the memo's equals/hashCode. A memo stored first gets its own ref in its refs.
     * Adding a memo equal to one already stored keeps the stored object and appends the new memo's
     * ref to its refs, skipping refs already present.
     */
    static class RefSet<T extends Reference> implements Set<T> {

        static final Object EMPTY = new Object();

        /**
         * Each memo maps to itself, so add can fetch the stored instance equal to a new memo and
         * extend that instance's refs.
         */
        Map<T, T> map = new HashMap<>();

        @Override
        public int size() {
            return map.size();
        }

        @Override
        public boolean isEmpty() {
            return size() == 0;
        }

        @Override
        public boolean contains(Object o) {
            // Lookup goes through the memos' equals and hashCode, so a different instance with
            // equal content counts as contained.
            return map.containsKey(o);
        }

        @Override
        public Iterator<T> iterator() {
            return map.keySet().iterator();
        }

        @Override
        public Object[] toArray() {
            return map.keySet().toArray();
        }

        @Override
        public <T1> T1[] toArray(T1[] a) {
            return map.keySet().toArray(a);
        }

        @Override
        public boolean add(T t) {
            if (t == null) return false;

            T t1 = map.get(t);
            if (t1 != null) {
                // A repeated ref is detected with the refs collection's contains; either way add
                // reports true.
                if (!t1.refs.contains(t.ref)) {
                    t1.refs.add(t.ref);
                }
                return true;
            } else {
                t.refs.add(t.ref);
                map.put(t, t);
                return true;
            }
        }

        @Override
        public boolean remove(Object o) {
            return map.remove(o) != null;
        }

        @Override
        public boolean containsAll(Collection<?> c) {
            // Checks each element against the map keys; an empty collection gives true.
            for (Object o : c) {
                if (!map.containsKey(o)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean addAll(Collection<? extends T> c) {
            for (T t : c) {
                add(t);
            }
            return true;
        }

        /**
         * Leaves the set unchanged and reports false.
         */
        @Override
        public boolean retainAll(Collection<?> c) {
            return false;
        }

        /**
         * Leaves the set unchanged and reports false.
         */
        @Override
        public boolean removeAll(Collection<?> c) {
            return false;
        }

        @Override
        public void clear() {
            map.clear();
        }
    }

}
