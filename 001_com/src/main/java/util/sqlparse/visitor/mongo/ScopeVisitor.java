package util.sqlparse.visitor.mongo;

import bean.Column;
import bean.DataBase;
import bean.Schema;
import bean.Table;

import com.alibaba.druid.DbType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.bson.BsonDocument;
import org.bson.BsonDouble;

import util.StringJoin;
import util.sqlparse.visitor.common.Objects;
import util.sqlparse.visitor.common.names.NameWrapper;

public class ScopeVisitor implements MongoVisitor<ParseResult> {

    private ParseResult result;
    private DataBase dataBase;
    private String schema;

    public ParseResult getResult() {
        return result;
    }

    public ScopeVisitor(DataBase dataBase, String schema) {
        this.dataBase = dataBase;
        this.schema = schema;
        this.result = new ParseResult();
    }

    @Override
    public ParseResult visitFind(MongoNode context) {
        loadSchema(context);

        result.sqlType = "select";
        BsonObjectNode ctx = (BsonObjectNode) context;
        MongoNode find = ctx.get(Identifier.Find.code);

        String collection = find.value().toString();

        if (!checkCollection(collection)) {
            return new ParseResult();
        }

        result.addCollection(collection);
        BsonObjectNode filter = (BsonObjectNode) ctx.get(Identifier.Filter.code);
        visitFilter(collection, filter, false);

        BsonObjectNode projection = (BsonObjectNode) ctx.get(Identifier.Projection.code);
        if (projection == null || projection.size() == 0) {
            expandProjection(collection, ctx);
            projection = (BsonObjectNode) ctx.get(Identifier.Projection.code);
        }
        visitProjection(collection, projection);

        BsonObjectNode sort = (BsonObjectNode) ctx.get(Identifier.Sort.code);
        visitSort(collection, sort);
        return result;
    }

    private void expandProjection(String collection, BsonObjectNode ctx) {
        Table table = null;
        if (!dataBase.isRedis()) {
            Map<String, Table> tables = dataBase.simpleCache.getTables();
            String id = dataBase.simpleCache.getSchemaTableId(schema, collection);
            table = tables.get(id);
        } else {
            NameWrapper nameWrapper = NameWrapper.create(DbType.of(dataBase.getDbType()), dataBase.simpleCache);
            Schema schemaFromRedis = nameWrapper.getSchemaFromRedis(schema, dataBase.isCaseSensitive());
            table = nameWrapper.getTableFromRedis(schemaFromRedis, collection, dataBase.isCaseSensitive());
        }
        if (table != null && table.getColumnList() != null && table.getColumnList().size() > 0) {
            BsonObjectNode projection = new BsonObjectNode(Identifier.Projection.code, new BsonDocument());
            ctx.put(Identifier.Projection.code, projection);

            BsonDouble data = new BsonDouble(1);
            for (Column column : table.getColumnList()) {
                projection.put(column.getColumnName(), new BsonBasicNode(column.getColumnName(), data));
            }
        }
    }

    private void  visitSort(String collection, BsonObjectNode fields) {
        if (fields == null) {
            return;
        }
        for (Map.Entry<String, MongoNode> entry: fields.children().entrySet()) {
            String key = entry.getKey();
            MongoNode value = entry.getValue();
            if (!value.isKeyword()) {
                result.addColumn(collection, key, false, value);
            }
        }
    }

    private void visitProjection(String collection, BsonObjectNode fields) {
        if (fields == null) {
            return;
        }

        result.removeCollectionAllColumn(collection, "true");
        int _idShow = 1;
        List<String> columnListTemp = new ArrayList<>();
        int columnShow = 1;

        List<Column> columnList = this.getColumns(collection);
        if (CollectionUtils.isEmpty(columnList)){
            return;
        }

        for (Map.Entry<String, MongoNode> entry: fields.children().entrySet()) {
            String key = entry.getKey();
            MongoNode value = entry.getValue();
            if (!value.isKeyword()) {
                if (value.value() instanceof Number) {
                    double show = ((Number) value.value()).doubleValue();
                    if (StringUtils.equals(key, "_id")){
                        if (show == 0) {
                            _idShow = 0;
                        }
                        continue;
                    }

                    if (show == 0) {
                        columnShow = 0;
                    }
                    columnListTemp.add(key);
                } else if (value.value() instanceof String) {
                    String name = value.value().toString();
                    if (name.substring(0, 1).equals("$")) {
                        name = name.substring(1);
                    }
                    columnListTemp.add(name);
                }
            }
        }
        if ((_idShow == 1 && columnShow == 1 ) || (_idShow == 0 && columnShow == 0)){
            columnListTemp.add("_id");
        }

        if (columnShow == 1) {
            for (String columnKey : columnListTemp) {
                result.addColumn(collection, columnKey, true, fields);
            }

        } else {
            List<Column> filteredColumns = new ArrayList<>();
            for (Column column : columnList) {
                if (!columnListTemp.contains(column.getColumnName())) {
                    result.addColumn(collection, column.getColumnName(), true, fields);
                    filteredColumns.add(column);
                }
            }
        }
    }

    private List<Column> getColumns(String collection) {
        Table table = null;
        List<Column> columnList = new ArrayList<>();
        if (!dataBase.isRedis()) {
            String id = dataBase.simpleCache.getSchemaTableId(schema, collection);
            table = dataBase.simpleCache.getTables().get(id);
        } else {
            NameWrapper nameWrapper = NameWrapper.create(DbType.of(dataBase.getDbType()), dataBase.simpleCache);
            Schema schemaFromRedis = nameWrapper.getSchemaFromRedis(schema, dataBase.isCaseSensitive());
            table = nameWrapper.getTableFromRedis(schemaFromRedis, collection, dataBase.isCaseSensitive());
        }
        if (!Objects.nonNull(table) || !CollectionUtils.isNotEmpty(table.getColumnList())) {
            return columnList;
        }
        columnList = table.getColumnList();
        return columnList;
    }

    private boolean checkCollection(String collection) {
        Table table = null;
        if (!dataBase.isRedis()) {
            String id = dataBase.simpleCache.getSchemaTableId(schema, collection);
            table = dataBase.simpleCache.getTables().get(id);
        } else {
            NameWrapper nameWrapper = NameWrapper.create(DbType.of(dataBase.getDbType()), dataBase.simpleCache);
            Schema schemaFromRedis = nameWrapper.getSchemaFromRedis(schema, dataBase.isCaseSensitive());
            table = nameWrapper.getTableFromRedis(schemaFromRedis, collection, dataBase.isCaseSensitive());
        }
        return Objects.nonNull(table);
    }

    /* [{
            $group : {
               _id : "$city",
               totalPop: { $sum: "$pop" }
            }
         }] */
    private int visitAggregateGroup(String collection, MongoNode json, boolean isOutput) {
        if (json == null || StringUtils.equals(json.toString(), "{}")) {return 0;}
        if (json.type() == BsonNode.BsonNodeType.Basic) {
            BsonBasicNode bfilter = (BsonBasicNode) json;
            if (bfilter.value() instanceof String) {
                String name = (String) bfilter.value();
                if (name != null && name.length() > 0) {
                    if ("$$ROOT".equals(name)) {
                        return 1;
                    }
                    if (name.substring(0, 1).equals("$")) {
                        name = name.substring(1);
                    }
                    result.addColumn(collection, name, isOutput, json);
                }
            }
        } else if (json.type() == BsonNode.BsonNodeType.Array) {
            BsonArrayNode afilter = (BsonArrayNode) json;
            for (MongoNode child : afilter.children) {
                this.visitAggregateGroup(collection, child, isOutput);
            }
        } else {
            BsonObjectNode ofilter = (BsonObjectNode) json;
            if (ofilter.size() == 0) {
                return 0;
            }
            Map<String, MongoNode> children = ofilter.children();
            for (Map.Entry<String, MongoNode> entry: children.entrySet()) {
                int i = this.visitAggregateGroup(collection, entry.getValue(), isOutput);
                if (i == 1) {
                    return 1;
                }
            }
        }
        return 0;
    }

    private void visitJsonValue(String collection, MongoNode json, boolean isOutput) {
        if (json == null || StringUtils.equals(json.toString(), "{}")) {return;}
        if (json.type() == BsonNode.BsonNodeType.Basic) {
            BsonBasicNode bfilter = (BsonBasicNode) json;
            if (bfilter.value() instanceof String) {
                String name = (String) bfilter.value();
                if (StringUtils.isNotBlank(name) && name.length() > 0) {
                    if (name.substring(0, 1).equals("$")) {
                        name = name.substring(1);
                    }
                    if(checkColumn(collection, name)) {
                        result.addColumn(collection, name, isOutput, json);
                    }
                }
            }
        } else if (json.type() == BsonNode.BsonNodeType.Array) {
            BsonArrayNode afilter = (BsonArrayNode) json;
            for (MongoNode child : afilter.children) {
                this.visitJsonValue(collection, child, isOutput);
            }
        } else {
            BsonObjectNode ofilter = (BsonObjectNode) json;
            if (ofilter.size() == 0) {
                return;
            }
            Map<String, MongoNode> children = ofilter.children();
            for (Map.Entry<String, MongoNode> entry: children.entrySet()) {
                this.visitJsonValue(collection, entry.getValue(), isOutput);
            }
        }
    }

    private boolean checkColumn(String collection, String columnName) {
        List<Column> columns = this.getColumns(collection);
        if (CollectionUtils.isEmpty(columns)) {
            return false;
        }

        for (Column column : columns){
            if (StringUtils.equals(columnName, column.getColumnName())){
                return true;
            }
        }

        return false;
    }

    private void visitProject(String collection, BsonObjectNode json, boolean isOutput) {
        if (json == null || StringUtils.equals(json.toString(), "{}")) {return;}
        visitProjection(collection, json);
    }

    private void visitFilter(String collection, MongoNode filter, boolean isOutput) {
        if (filter == null || StringUtils.equals(filter.toString(), "{}")) {return;}
        if (filter.type() == BsonNode.BsonNodeType.Basic) {
            BsonBasicNode bfilter = (BsonBasicNode) filter;
            String name = bfilter.name;
            if (name != null && name.length() > 0 && !filter.isKeyword()) {
                result.addColumn(collection, name, isOutput, filter);
            }
        } else if (filter.type() == BsonNode.BsonNodeType.Array) {
            BsonArrayNode afilter = (BsonArrayNode) filter;
            for (MongoNode child : afilter.children) {
                this.visitFilter(collection, child, isOutput);
            }
        } else {
            BsonObjectNode ofilter = (BsonObjectNode) filter;
            if (ofilter.size() == 0) {
                return;
            }
            Map<String, MongoNode> children = ofilter.children();
            for (Map.Entry<String, MongoNode> entry: children.entrySet()) {
                this.visitFilter(collection, entry.getValue(), isOutput);
            }
        }
    }

    @Override
    public ParseResult visitInsert(MongoNode ctx) {
        result.sqlType = "insert";

        loadSchema(ctx);
        BsonArrayNode array = (BsonArrayNode) ctx;
        BsonObjectNode insert = (BsonObjectNode) array.get(array.size() - 1);

        MongoNode collectionCtx = insert.get(Identifier.Insert.code);
        String collection = collectionCtx.value().toString();

        if (!checkCollection(collection)) {
            return new ParseResult();
        }

        result.addCollection(collection);
        for (int i = 0; i < array.children.size() - 1; i++) {
            visitObject(collection, array.get(i), result, new ArrayList<>());
        }
        return result;
    }

    private void visitObject(String collection, MongoNode node, ParseResult result, List<String> foots) {
        if (node == null) {
            return;
        }
        if (node.type() == BsonNode.BsonNodeType.Basic){
            String colName = StringJoin.join(foots, ".") + node.getName();
            result.addColumn(collection, colName, true, node);
        } else if (node.type() == BsonNode.BsonNodeType.Object){
            BsonObjectNode obj = (BsonObjectNode) node;
            for (Map.Entry<String, MongoNode> entry : obj.children().entrySet()) {
                String name = entry.getKey();
                MongoNode value = entry.getValue();
                foots.add(name);
                if (value.type() != BsonNode.BsonNodeType.Basic) {
                    visitObject(collection, value, result, foots);
                }
                result.addColumn(collection, name, true, node);
                foots.remove(foots.size() - 1);
            }
        } else if (node.type() == BsonNode.BsonNodeType.Array){
            BsonArrayNode array = (BsonArrayNode) node;
            if(array.children.size() > 0){
                for (MongoNode child : array.children) {
                    if (child.type() == BsonNode.BsonNodeType.Basic) {
                        String colName = StringJoin.join(foots, ".");
                        result.addColumn(collection, colName, true, array);
                    } else {
                        visitObject(collection, child, result, foots);
                    }
                }
            }
        }
    }

    @Override
    public ParseResult visitUpdate(MongoNode ctx) {
        result.sqlType = "update";

        loadSchema(ctx);
        BsonArrayNode array = (BsonArrayNode) ctx;
        BsonObjectNode dataCtx = (BsonObjectNode) array.get(0);
        BsonObjectNode updateCtx = (BsonObjectNode) array.get(array.size() - 1);
        MongoNode collectionCtx = updateCtx.get(Identifier.Update.code);

        String collection = collectionCtx.value().toString();


        if (!checkCollection(collection)) {
            return new ParseResult();
        }

        result.addCollection(collection);

        BsonObjectNode filter = (BsonObjectNode) dataCtx.get(Identifier.Q.code);
        visitFilter(collection, filter, false);

        MongoNode update = dataCtx.get(Identifier.U.code);
        visitFilter(collection, update, true);

        List sets = matchNodes(Identifier.Set.code, dataCtx);
        visitUpdateSets(collection, sets);

        MongoNode mergeObjects = matchNode(Identifier.MergeObjects.code, dataCtx);
        if (mergeObjects != null) {
            visitFilter(collection, mergeObjects, true);
        }
        return result;
    }

    @Override
    public ParseResult visitFindAndModify(MongoNode ctx) {
        loadSchema(ctx);

        BsonObjectNode objCtx = (BsonObjectNode) ctx;
        MongoNode mongoNode = objCtx.get(Identifier.FindAndModify.code);
        String collection = mongoNode.value().toString();

        if (!checkCollection(collection)) {
            result.sqlType = "update";
            return new ParseResult();
        }
        result.addCollection(collection);

        MongoNode update = objCtx.get(Identifier.Update.code);
        MongoNode remove = objCtx.get(Identifier.Remove.code);
        objCtx.get(Identifier.Upsert.code);

        if (update != null) {
            result.sqlType = "update";
            BsonObjectNode updateSet = (BsonObjectNode) update;
            List<MongoNode> sets = new ArrayList<>();
            for (Map.Entry<String, MongoNode> entry : updateSet.children().entrySet()) {
                sets.add(entry.getValue());
            }
            visitUpdateSets(collection, sets);
        }

        if (remove != null) {
            result.sqlType = "delete";
            expandProjection(collection, objCtx);
            visitProjection(collection, (BsonObjectNode) objCtx.get(Identifier.Projection.code));
        }
        BsonObjectNode filter = (BsonObjectNode) objCtx.get(Identifier.Query.code);
        if (Objects.nonNull(filter)) {
            visitFilter(collection, filter, false);
        }
        BsonObjectNode sortCtx = (BsonObjectNode) objCtx.get(Identifier.Sort.code);
        if (Objects.nonNull(sortCtx)) {
            visitSort(collection, sortCtx);
        }
        BsonObjectNode fieldsCtx = (BsonObjectNode) objCtx.get(Identifier.Fields.code);
        if (Objects.nonNull(fieldsCtx)) {
            visitFields(collection, fieldsCtx, true);
        } else {
            expandProjection(collection, objCtx);
            visitProjection(collection, (BsonObjectNode) objCtx.get(Identifier.Projection.code));
        }
        return result;
    }

    private void visitFields(String collection, BsonObjectNode fieldsCtx, boolean isOutput) {
        for (Map.Entry<String, MongoNode> entry: fieldsCtx.children().entrySet()) {
            result.addColumn(collection, entry.getKey(), isOutput,  fieldsCtx);
        }
    }

    private void visitUpdateSets(String collection, List<MongoNode> sets) {
        if (sets == null || sets.size() == 0) return;
        for (MongoNode set : sets) {
            if (set.type() == BsonNode.BsonNodeType.Object) {
                BsonObjectNode setCtx = (BsonObjectNode) set;
                for (Map.Entry<String, MongoNode> entry : setCtx.children().entrySet()) {
                    String key = entry.getKey();
                    result.addColumn(collection, key, true, new BsonKeyNode(key, setCtx));
                }
            } else if (set.type() == BsonNode.BsonNodeType.Basic){
                BsonBasicNode setCtx = (BsonBasicNode) set;
                String key = setCtx.name;
                result.addColumn(collection, key, true, (MongoNode)null);
            }
        }
    }

    @Override
    public ParseResult visitDelete(MongoNode ctx) {
        loadSchema(ctx);
        result.sqlType = "delete";
        BsonArrayNode array = (BsonArrayNode) ctx;
        BsonObjectNode collectionCtx = (BsonObjectNode) array.get(array.size() - 1);

        String collection = collectionCtx.get(Identifier.Delete.code).value().toString();


        if (!checkCollection(collection)) {
            return new ParseResult();
        }
        result.addCollection(collection);

        for (int i = 0; i < array.children.size() - 1; i ++){
            BsonObjectNode dataCtx = (BsonObjectNode) array.get(i);
            BsonObjectNode filter = (BsonObjectNode) dataCtx.get("q");
            visitFilter(collection, filter, false);
        }

        Map<String, Table> tables = dataBase.simpleCache.getTables();
        String id = dataBase.simpleCache.getSchemaTableId(schema, collection);
        Table table = tables.get(id);

        if (table != null && table.getColumnList() != null && table.getColumnList().size() > 0) {
            for ( Column column : table.getColumnList()) {
                result.addColumn(collection, column.getColumnName(), true, (MongoNode)null);
            }
        }

        return result;
    }

    @Override
    public ParseResult visitCount(MongoNode ctx) {
        loadSchema(ctx);
        result.sqlType = "select";
        BsonObjectNode objCtx = (BsonObjectNode) ctx;
        MongoNode collectionCtx = objCtx.get(Identifier.Count.code);
        String collection = collectionCtx.value().toString();

        if (!checkCollection(collection)) {
            return new ParseResult();
        }

        result.addCollection(collection);
        MongoNode mongoNode = objCtx.get(Identifier.Query.code);
        visitFilter(collection, mongoNode, false);
        return result;
    }

    @Override
    public ParseResult visitAggregate(MongoNode ctx) {
        loadSchema(ctx);
        result.sqlType = "select";
        BsonObjectNode objNode = (BsonObjectNode) ctx;
        MongoNode collectionCtx = objNode.get(Identifier.Aggregate.code);

        String collection = collectionCtx.value().toString();

        if (!checkCollection(collection)) {
            return new ParseResult();
        }

        result.addCollection(collection);
        BsonArrayNode pipeCtx = (BsonArrayNode)objNode.get(Identifier.Pipeline.code);
        int allColumn = 1;
        allColumn = visitPipeline(collection, pipeCtx, allColumn);

        if (allColumn == 1) {
            expandProjection(collection, objNode);
            visitProjection(collection, (BsonObjectNode)objNode.get(Identifier.Projection.code));
        }
        return result;
    }

    private int visitPipeline(String collection, BsonArrayNode pipeCtx, int allColumn) {
        for (int i = 0; i < pipeCtx.children.size(); i++) {
            BsonObjectNode pCtx = (BsonObjectNode) pipeCtx.get(i);
            BsonObjectNode facetCtx = (BsonObjectNode)pCtx.get(Identifier.Facet.code);
            if (facetCtx != null) {
                visitFacet(collection, facetCtx, true);
                allColumn = 0;
                continue;
            }
            MongoNode unionWithCtx = pCtx.get(Identifier.UnionWith.code);
            if (unionWithCtx != null) {
                // The short form names only the collection, with no pipeline to read.
                if (unionWithCtx.type() == BsonNode.BsonNodeType.Object) {
                    visitUnionWith((BsonObjectNode) unionWithCtx, true);
                }
                continue;
            }
            BsonObjectNode matchCtx = (BsonObjectNode) pCtx.get(Identifier.Match.code);
            if (matchCtx != null) {
                visitFilter(collection, matchCtx, false);
                continue;
            }
            BsonObjectNode groupCtx = (BsonObjectNode) pCtx.get(Identifier.Group.code);
            if (groupCtx != null) {
                allColumn = this.visitAggregateGroup(collection, groupCtx, true);
                continue;
            }

            BsonObjectNode bucketCtx = (BsonObjectNode) pCtx.get(Identifier.Bucket.code);
            if (bucketCtx != null) {
                visitBucket(collection, bucketCtx, true);
                allColumn = 0;
                continue;
            }

            BsonObjectNode bucketAuto = (BsonObjectNode) pCtx.get(Identifier.BucketAuto.code);
            if (bucketAuto != null) {
                visitBucketAuto(collection, bucketAuto, true);
                allColumn = 0;
                continue;
            }

            BsonObjectNode lookupCtx = (BsonObjectNode) pCtx.get(Identifier.Lookup.code);
            if (lookupCtx != null) {
                visitLookUp(lookupCtx, true);
                continue;
            }
            BsonObjectNode projectCtx = (BsonObjectNode) pCtx.get(Identifier.Project.code);
            if (projectCtx != null) {
                visitProject(collection, projectCtx, true);
                allColumn = 0;
                continue;
            }

            BsonObjectNode sortCtx = (BsonObjectNode) pCtx.get(Identifier.SORT.code);
            if (sortCtx != null) {
                visitSort(collection, sortCtx);
                continue;
            }

            MongoNode sortByCountCtx =  pCtx.get(Identifier.SortByCount.code);
            if (sortByCountCtx != null) {
                visitJsonValue(collection, sortByCountCtx, true);
                allColumn = 0;
                continue;
            }

            MongoNode outCtx =  pCtx.get(Identifier.Out.code);
            if (outCtx != null) {
                visitOut(outCtx, true);
                continue;
            }

            MongoNode replaceRootCtx =  pCtx.get(Identifier.ReplaceRoot.code);
            if (replaceRootCtx != null) {
                visitJsonValue(collection, replaceRootCtx, true);
                allColumn = 0;
                continue;
            }

            MongoNode mergeCtx =  pCtx.get(Identifier.Merge.code);
            if (mergeCtx != null) {
                visitMerge(collection, mergeCtx, true);
                allColumn = 0;
                continue;
            }
            MongoNode unsetCtx =  pCtx.get(Identifier.Unset.code);
            if (unsetCtx != null) {
                visitUnset(collection, unsetCtx, true);
                allColumn = 0;
                continue;
            }

            BsonObjectNode graphLookupCtx = (BsonObjectNode) pCtx.get(Identifier.GraphLookup.code);
            if (graphLookupCtx != null) {
                visitGraphLookupCtx(graphLookupCtx, true);
            }
        }
        return allColumn;
    }

    private void visitGraphLookupCtx(BsonObjectNode graphLookupCtx, boolean isOutput) {
        MongoNode from = graphLookupCtx.get(Identifier.From.code);
        String collection = from.value().toString();
        if (checkCollection(collection)) {
            result.addCollection(collection);
            resultAddAllColumn(collection, isOutput);
        }
    }

    private void resultAddAllColumn(String collection, boolean isOutput) {
        if (!StringUtils.isEmpty(collection)){
            for (Column column : getColumns(collection)){
                result.addColumn(collection, column.getColumnName(), isOutput, (MongoNode) null);
            }
        }
    }

        private void visitUnset(String collection, MongoNode unsetCtx, boolean isOutput) {
        List<Column> columns = getColumns(collection);
        if (CollectionUtils.isEmpty(columns)) {
            return;
        }

        if (unsetCtx.type() == BsonNode.BsonNodeType.Basic) {
            BsonBasicNode columnBasic = (BsonBasicNode) unsetCtx;
            String columnName = columnBasic.value().toString();
            for (Column column : columns) {
                if (!StringUtils.equals(columnName, column.getColumnName())) {
                    result.addColumn(collection, column.getColumnName(), true, columnBasic);
                }
            }
        } else if (unsetCtx.type() == BsonNode.BsonNodeType.Array){
            BsonArrayNode columnArray = (BsonArrayNode) unsetCtx;
            int size = columnArray.size();
            List<String> excludeList = new ArrayList<>();
            for (int i = 0; i < size; i ++) {
                BsonBasicNode mongoNode = (BsonBasicNode) columnArray.get(i);
                excludeList.add(mongoNode.value().toString());
            }
            for (Column column : columns) {
                if (!excludeList.contains(column.getColumnName())) {
                    result.addColumn(collection, column.getColumnName(), true, unsetCtx);
                }
            }
        }
    }

    private void visitUnionWith(BsonObjectNode unionWithCtx, boolean isOutput) {
        int allColumn = 1;
        Map<String, MongoNode> map = unionWithCtx.children();
        MongoNode mongoNode = map.get(Identifier.Coll.code);
        String collection = mongoNode.value().toString();

        if (checkCollection(collection)) {
            result.addCollection(mongoNode.value().toString());
        }
        BsonArrayNode pipeCtx = (BsonArrayNode) map.get(Identifier.Pipeline.code);
        if (pipeCtx != null) {
            allColumn = visitPipeline(collection, pipeCtx, allColumn);
        }

        if (allColumn == 1) {
            expandProjection(collection, unionWithCtx);
            visitProjection(collection, (BsonObjectNode) unionWithCtx.get(Identifier.Projection.code));
        }
    }

    private void visitMerge(String collection, MongoNode mergeCtx, boolean isOutput) {
        if (mergeCtx == null || StringUtils.equals(mergeCtx.toString(), "{}")) {
            return;
        }
        BsonObjectNode ofilter = (BsonObjectNode) mergeCtx;
        Map<String, MongoNode> map = ofilter.children();
        MongoNode mongoNode = map.get(Identifier.Into.code);
        String newCollection = null;
        if (mongoNode.type() == BsonNode.BsonNodeType.Basic) {
            newCollection = mongoNode.value().toString();
            result.addCollection(newCollection);
        } else if (mongoNode.type() == BsonNode.BsonNodeType.Object) {
            BsonObjectNode value = (BsonObjectNode)mongoNode;
            Map<String, MongoNode> children = value.children();
            BsonBasicNode db = (BsonBasicNode) children.get(Identifier.Db.code);
            result.addSchema(db.value().toString());
            BsonBasicNode coll = (BsonBasicNode) children.get(Identifier.Coll.code);
            newCollection = coll.value().toString();
            result.addCollection(newCollection);
        }
        MongoNode on = map.get(Identifier.On.code);
        if (on != null) {
            if (on.type() == BsonNode.BsonNodeType.Basic) {
                BsonBasicNode bfilter = (BsonBasicNode) on;
                String name = (String) bfilter.value();
                result.addColumn(newCollection, name, isOutput, bfilter);
            } else if (on.type() == BsonNode.BsonNodeType.Array) {
                BsonArrayNode afilter = (BsonArrayNode) on;
                for (MongoNode child : afilter.children) {
                    BsonBasicNode node = (BsonBasicNode) child;
                    String name = (String) node.value();
                    result.addColumn(newCollection, name, isOutput,  node);
                }
            }
        }
    }

    private void visitOut(MongoNode outCtx, boolean isOutput) {
        if (outCtx.type() == BsonNode.BsonNodeType.Basic) {
            BsonBasicNode mongoNodeCtx = (BsonBasicNode) outCtx;
            result.addCollection(mongoNodeCtx.value().toString());
        } else if (outCtx.type() == BsonNode.BsonNodeType.Object) {
            BsonObjectNode mongoNodeCtx = (BsonObjectNode) outCtx;
            Map<String, MongoNode> map = mongoNodeCtx.children();
            BsonBasicNode db = (BsonBasicNode) map.get(Identifier.Db.code);
            result.addSchema(db.value().toString());
            BsonBasicNode collection = (BsonBasicNode) map.get(Identifier.Coll.code);
            result.addCollection(collection.value().toString());
        }
    }

    private void visitFacet(String collection, BsonObjectNode facetCtx, boolean isOutput) {
        Map<String, MongoNode> children = facetCtx.children();
        for (Map.Entry<String, MongoNode> entry : children.entrySet()) {
            BsonArrayNode arrayNode = (BsonArrayNode) entry.getValue();
            for (MongoNode mongoNode : arrayNode.children()) {
                BsonObjectNode mongoNodeObject = (BsonObjectNode) mongoNode;
                Map<String, MongoNode> childrenNodeLast = mongoNodeObject.children();
                for (Map.Entry<String, MongoNode> nodeLast : childrenNodeLast.entrySet()) {
                    MongoNode value = nodeLast.getValue();
                    if (value.type() == BsonNode.BsonNodeType.Basic) {
                        BsonBasicNode basicCtx = (BsonBasicNode) value;
                        visitJsonValue(collection, basicCtx, true);
                    } else {
                       if (StringUtils.equals(nodeLast.getKey(), Identifier.Match.code)) {
                           visitFilter(collection, (BsonObjectNode) value, false);
                       } else if (StringUtils.equals(nodeLast.getKey(), Identifier.BucketAuto.code)) {
                            visitBucketAuto(collection, (BsonObjectNode) value, true);
                       }  else if (StringUtils.equals(nodeLast.getKey(), Identifier.Bucket.code)) {
                            visitBucket(collection, (BsonObjectNode) value, true);
                       }
                    }
                }
            }
        }
    }

    private void visitSet(String collection, BsonObjectNode setCtx, boolean isOutput) {
        visitJsonValue(collection, setCtx, true);
    }

    private void visitBucketAuto(String collection, BsonObjectNode bucketAutoCtx, boolean isOutput) {
        Map<String, MongoNode> children = bucketAutoCtx.children();
        BsonBasicNode groupByCtx = (BsonBasicNode) children.get(Identifier.GroupBy.code);
        if (groupByCtx != null) {
            visitJsonValue(collection, groupByCtx, true);
        }
        BsonObjectNode outputCtx = (BsonObjectNode) bucketAutoCtx.get(Identifier.Output.code);
        if (outputCtx != null) {
            visitBucketOutput(collection, outputCtx, true);
        }
    }

    private void visitBucket(String collection, BsonObjectNode bucketCtx, boolean isOutput) {
        Map<String, MongoNode> children = bucketCtx.children();
        BsonBasicNode groupByCtx = (BsonBasicNode) children.get(Identifier.GroupBy.code);
        if (groupByCtx != null) {
            visitFilter(collection, groupByCtx, false);
        }

        BsonObjectNode outputCtx = (BsonObjectNode) bucketCtx.get(Identifier.Output.code);
        if (outputCtx != null) {
            visitBucketOutput(collection, outputCtx, true);
        }
    }

    private void visitBucketOutput(String collection, BsonObjectNode outputCtx, boolean isOutput) {
        if (outputCtx == null || StringUtils.equals(outputCtx.toString(), "{}")) {
            return;
        }
        Map<String, MongoNode> children = outputCtx.children();
        for (Map.Entry<String, MongoNode> entry : children.entrySet()) {
            visitJsonValue(collection, entry.getValue(), true);
        }
    }

    private void visitLookUp(BsonObjectNode lookupCtx, boolean isOutput) {
        MongoNode from = lookupCtx.get(Identifier.From.code);
        String collection = from.value().toString();
        if (checkCollection(collection)) {
            result.addCollection(collection);
            BsonArrayNode pipeCtx = (BsonArrayNode) lookupCtx.get(Identifier.Pipeline.code);
            if (pipeCtx == null) {
                expandProjection(collection, lookupCtx);
                visitProjection(collection, (BsonObjectNode) lookupCtx.get(Identifier.Projection.code));

            } else {
                int allColumn = 1;
                for (int i = 0; i < pipeCtx.children.size(); i++) {
                    BsonObjectNode pCtx2 = (BsonObjectNode) pipeCtx.get(i);
                    BsonObjectNode matchCtx = (BsonObjectNode) pCtx2.get(Identifier.Match.code);
                    if (matchCtx != null) {
                        visitFilter(collection, matchCtx, false);
                        continue;
                    }
                    BsonObjectNode groupCtx = (BsonObjectNode) pCtx2.get(Identifier.Group.code);
                    if (groupCtx != null) {
                        allColumn = this.visitAggregateGroup(collection, groupCtx, true);
                        continue;
                    }

                    BsonObjectNode projectCtx = (BsonObjectNode) pCtx2.get(Identifier.Project.code);
                    if (projectCtx != null) {
                        allColumn = 0;
                        visitProject(collection, projectCtx, true);
                        continue;
                    }

                    BsonObjectNode sortCtx = (BsonObjectNode) pCtx2.get(Identifier.SORT.code);
                    if (sortCtx != null) {
                        visitSort(collection, sortCtx);
                    }
                }

                if (allColumn == 1) {
                    expandProjection(collection, lookupCtx);
                    visitProjection(collection, (BsonObjectNode) lookupCtx.get(Identifier.Projection.code));
                }
            }
        }
    }

    @Override
    public ParseResult visitDistinct(MongoNode ctx) {
        loadSchema(ctx);
        result.sqlType = "select";
        BsonObjectNode objNode = (BsonObjectNode) ctx;
        MongoNode collectionCtx = objNode.get(Identifier.Distinct.code);
        String collection = collectionCtx.value().toString();
        if (!checkCollection(collection)) {
            return new ParseResult();
        }

        result.addCollection(collection);
        MongoNode keyCtx = objNode.get(Identifier.Key.code);
        if (keyCtx.type() == BsonNode.BsonNodeType.Basic) {
            result.addColumn(collection, keyCtx.value().toString(), true, keyCtx);
        }
        BsonObjectNode queryCtx = (BsonObjectNode) objNode.get(Identifier.Query.code);
        visitFilter(collection, queryCtx, false);
        return result;
    }

    /* {drop: "orders"} */
    @Override
    public ParseResult visitDrop(MongoNode ctx) {
        loadSchema(ctx);
        result.sqlType = "drop";
        BsonObjectNode objNode = (BsonObjectNode) ctx;
        MongoNode collectionCtx = objNode.get(Identifier.Drop.code);
        String collection = collectionCtx.value().toString();

        if (!checkCollection(collection)) {
            return new ParseResult();
        }

        result.addCollection(collection);
        return result;
    }

    @Override
    public ParseResult visitCreate(MongoNode ctx) {
        return null;
    }

    /**
     * db.beverages.createIndex( { type: 1, category: -1, created: -1 } )
     * db.collection.createIndex( { "$**" : 1 } )
     * db.evangelists.createIndex( { _fts: "text", _ftsx: 1 } )
     * db.runCommand( { createIndexes: "collection name",
     *         indexes: [
     *             {
     *                key: { "field1": 1, "field2": -1, "field3": 1 }
     *               , name: "optional index name"
     *               , <option1>, <option2>
     *              }
     *             , { <second index specification> }
     *             , { <third index specification> }
     *         ]
     *          , writeConcern: { <write concern> }
     * } )
     * @param ctx Parse Tree
     */
    @Override
    public ParseResult visitCreateIndexes(MongoNode ctx) {
        loadSchema(ctx);
        result.sqlType = "createIndexes";
        BsonObjectNode createIndexesCtx = (BsonObjectNode) ctx;

        MongoNode indexNode = createIndexesCtx.get(Identifier.CreateIndexes.code);
        String collection = indexNode.value().toString();
        if (!checkCollection(collection)) {
            return new ParseResult();
        }
        result.addCollection(collection);

        BsonArrayNode indexes = (BsonArrayNode) createIndexesCtx.get(Identifier.Indexes.code);
        for (int i = 0; i < indexes.size(); i++) {
            BsonObjectNode mongoNode = (BsonObjectNode) indexes.get(i);
            visitIndexAddColumn(collection, mongoNode);
        }

        return result;
    }

    private void visitIndexAddColumn(String collection, BsonObjectNode indexKey) {
        BsonObjectNode keys = (BsonObjectNode) indexKey.get(Identifier.Key.code);
        Map<String, MongoNode> children = keys.children();
        if (children.containsKey(Identifier.AllColumnsIndex.code)) {
            resultAddAllColumn(collection, false);
        } else {
            visitFilter(collection, keys, false);
        }
    }

    /**
     * db.runCommand( { dropIndexes: "collection123",
     *              index: "*" }
     *     )
     */
    @Override
    public ParseResult visitDropIndexes(MongoNode ctx) {
        loadSchema(ctx);
        result.sqlType = "dropIndexes";
        BsonObjectNode dropIndexesCtx = (BsonObjectNode) ctx;

        MongoNode indexNode = dropIndexesCtx.get(Identifier.DropIndexes.code);
        String collection = indexNode.value().toString();
        if (!checkCollection(collection)) {
            return new ParseResult();
        }
        result.addCollection(collection);

        MongoNode keys = dropIndexesCtx.get(Identifier.Index.code);
        if (keys.type() == BsonNode.BsonNodeType.Object) {
            visitFilter(collection, keys, false);
        }

        return result;
    }

    /**
     * db.runCommand({reIndex: "collection123"})
     */
    @Override
    public ParseResult visitReIndex(MongoNode ctx) {
        loadSchema(ctx);
        result.sqlType = "reIndex";
        BsonObjectNode dropIndexesCtx = (BsonObjectNode) ctx;

        MongoNode indexNode = dropIndexesCtx.get(Identifier.ReIndex.code);
        String collection = indexNode.value().toString();
        if (!checkCollection(collection)) {
            return new ParseResult();
        }
        result.addCollection(collection);
        return result;
    }

    /**
     * db.adminCommand(
            { renameCollection: "course.Students", to: "course.student" }
   )
     */
    @Override
    public ParseResult visitRenameCollection(MongoNode ctx) {
        result.sqlType = "renameCollection";
        BsonObjectNode renameCollectionCtx = (BsonObjectNode) ctx;

        MongoNode name = renameCollectionCtx.get(Identifier.RenameCollection.code);
        String dbAndCollection = name.value().toString();
        String[] split = dbAndCollection.split("\\.");
        String db = split[0];
        result.addSchema(db);

        String collection = split[1];
        if (!checkCollection(collection)) {
            return new ParseResult();
        }
        result.addCollection(collection);
        return result;
    }

    /**
     * db.runCommand( {
     *         mapreduce: "orders",
     *         map:       function() {emit(this.cust_id, this.amount);},
     *         reduce:    function(key, values) {;return Array.sum( values );},
     *         query:     { status: { $in: [ "example" ] } },
     *         output:    "order_totals_example"
     *       } )
     */
    @Override
    public ParseResult visitMapreduce(MongoNode ctx) {
        loadSchema(ctx);
        result.sqlType = "select";
        BsonObjectNode mapreduceCtx = (BsonObjectNode) ctx;

        MongoNode mapreduce = mapreduceCtx.get(Identifier.Mapreduce.code);
        String collection = mapreduce.value().toString();
        if (!checkCollection(collection)) {
            return new ParseResult();
        }
        result.addCollection(collection);

        BsonBasicNode map = (BsonBasicNode) mapreduceCtx.get(Identifier.Map.code);
        String mapString = map.getValue().toString();

        String[] split = mapString.split("this.");
        int length = split.length;

        /* emit(this.cust_id, this.amount) yields the columns cust_id and amount */
        String column = split[1].substring(0, split[1].indexOf(","));
        result.addColumn(collection, column, true, ctx);
        if (length == 3) {
            String columnTwo = split[2].substring(0, split[2].indexOf(")"));
            result.addColumn(collection, columnTwo, true, ctx);
        }

        BsonObjectNode query = (BsonObjectNode)mapreduceCtx.get(Identifier.Query.code);
        if (query != null) {
            visitFilter(collection, query, false);
        }

        BsonObjectNode sortCtx = (BsonObjectNode) mapreduceCtx.get(Identifier.Sort.code);
        if (sortCtx != null) {
            visitSort(collection, sortCtx);
        }

        return result;
    }
    /*
    db.runCommand({createUser: "exampleUser", pwd: "<password>",
    db.createUser({user: "exampleUser", pwd: "<password>",
   customData: { employeeId: 12345 },
   roles: [ { role: "clusterAdmin", db: "admin" },
            { role: "readAnyDatabase", db: "admin" },
            "readWrite"] });
     */
    @Override
    public ParseResult visitCreateUser(MongoNode ctx) {
        result.sqlType = "user";
        BsonObjectNode createUserCtx = (BsonObjectNode) ctx;
        MongoNode createUser = createUserCtx.get(Identifier.CreateUser.code);
        String userName = createUser.value().toString();

        List<ParseResult.RoleDb> roleDbList = getRoleDbs(createUserCtx);
        result.addUser(userName, roleDbList);
        return result;
    }

    /*
     * db.runCommand( { saslSupportedMechs: "admin.exampleUser", isMongos: false } )
     */
    @Override
    public ParseResult visitSaslSupportedMechs(MongoNode ctx) {
        result.sqlType = "user";
        BsonObjectNode loginCtx = (BsonObjectNode) ctx;
        MongoNode loginUser = loginCtx.get(Identifier.SaslSupportedMechs.code);
        String userName = loginUser.value().toString().split("\\.")[1];
        result.addUser(userName, (List<ParseResult.RoleDb>)null);
        return result;
    }

    /*
     db.updateUser(
   "appClient01",
   {
     customData : { employeeId : 12345 },
     pwd: "<password>",
     roles : [
        { role: "read", db: "reporting" },
        { role: "readWrite", db: "products" },
        { role: "readWrite", db: "sales" }
     ]
   }
)
     */
    @Override
    public ParseResult visitUpdateUser(MongoNode ctx) {
        result.sqlType = "user";
        BsonObjectNode loginCtx = (BsonObjectNode) ctx;
        MongoNode updateUser = loginCtx.get(Identifier.UpdateUser.code);
        String userName = updateUser.value().toString();
        List<ParseResult.RoleDb> roleDbList = getRoleDbs(loginCtx);
        if(CollectionUtils.isEmpty(roleDbList)) {
            result.addUser(userName, (List<ParseResult.RoleDb>)null);
        } else {
            result.addUser(userName, roleDbList);
        }

        return result;
    }

    /*
    db.usersInfo("accountUser01")
     */
    @Override
    public ParseResult visitUsersInfo(MongoNode ctx) {
        result.sqlType = "user";
        BsonObjectNode loginCtx = (BsonObjectNode) ctx;
        MongoNode usersInfo = loginCtx.get(Identifier.UsersInfo.code);
        String userName = usersInfo.value().toString();
        result.addUser(userName, (List<ParseResult.RoleDb>)null);
        return result;
    }

    /*
    db.grantRolesToUser(
   "exampleUser",
   [
     { role: "read", db: "party" }
   ],
   { w: "majority", wtimeout: 4000 }
)
     */
    @Override
    public ParseResult visitGrantRolesToUser(MongoNode ctx) {
        result.sqlType = "user";
        BsonObjectNode grantCtx = (BsonObjectNode) ctx;
        MongoNode usersInfo = grantCtx.get(Identifier.GrantRolesToUser.code);
        String userName = usersInfo.value().toString();
        List<ParseResult.RoleDb> roleDbList = getRoleDbs(grantCtx);
        result.addUser(userName, roleDbList);
        return result;
    }

    /*
    db.revokeRolesFromUser(
   "exampleUser",
   [
     { role: "read", db: "party" }
   ],
   { w: "majority", wtimeout: 4000 }
)
     */
    @Override
    public ParseResult visitRevokeRolesFromUser(MongoNode ctx) {
        result.sqlType = "user";
        BsonObjectNode grantCtx = (BsonObjectNode) ctx;
        MongoNode usersInfo = grantCtx.get(Identifier.RevokeRolesFromUser.code);
        String userName = usersInfo.value().toString();
        List<ParseResult.RoleDb> roleDbList = getRoleDbs(grantCtx);
        result.addUser(userName, roleDbList);
        return result;
    }

    /*
    db.dropUser("exampleUser", { w: "majority", wtimeout: 5000 })
     */
    @Override
    public ParseResult visitDropUser(MongoNode ctx) {
        result.sqlType = "user";
        BsonObjectNode grantCtx = (BsonObjectNode) ctx;
        MongoNode usersInfo = grantCtx.get(Identifier.DropUser.code);
        String userName = usersInfo.value().toString();
        result.addUser(userName, (List<ParseResult.RoleDb>)null);
        return result;
    }

    /**
     * db.createCollection( name, { capped: <boolean>,
                                autoIndexId: <boolean>,
                                size: <number>,
                                max: <number>,
                                storageEngine: <document>,
                                validator: <document>,
                                validationLevel: <string>,
                                validationAction: <string>,
                                indexOptionDefaults: <document>,
                                viewOn: <string>,
                                pipeline: <pipeline>,
                                collation: <document>,
                                writeConcern: <document>,
                                timeseries: {
                                timeField: <string>,
                                metaField: <string>,
                                granularity: <string>
                            },
                                expireAfterSeconds: <number>,
                                clusteredIndex: <document>,
                                changeStreamPreAndPostImages: <document>
     } )
     */
    @Override
    public ParseResult visitCreateCollection(MongoNode ctx) {
        return null;
    }

    private List<ParseResult.RoleDb> getRoleDbs(BsonObjectNode grantCtx) {
        BsonArrayNode roles = (BsonArrayNode) grantCtx.get(Identifier.Roles.code);
        List<ParseResult.RoleDb> roleDbList = new ArrayList<>();
        if (Objects.nonNull(roles)) {
            for (int i = 0; i < roles.size(); i++){
                if (roles.get(i).type() != BsonNode.BsonNodeType.Basic){
                    BsonObjectNode roleAndDb = (BsonObjectNode) roles.get(i);
                    ParseResult.RoleDb roleDb = ParseResult.addRoleDb(roleAndDb.get(Identifier.Role.code).value().toString(), roleAndDb.get(Identifier.Db.code).value().toString());
                    roleDbList.add(roleDb);
                }
            }
        }
        return roleDbList;
    }

    @Override
    public ParseResult visitCommand(MongoNode ctx) {
        loadSchema(ctx);
        return null;
    }


    /**
     * Search for the code in the tree
     * @param match the code in BsonObjectNode. e.g. "$arrayElemAt".
     * @param from From which Node to search.
     * @return Matched Node.
     */
    private MongoNode matchNode(String match, MongoNode from) {
        List<MongoNode> mongoNodes = matchNodes(match, from);
        return mongoNodes == null || mongoNodes.size() == 0 ? null : mongoNodes.get(0);
    }

    private List<MongoNode> matchNodes(String match, MongoNode from) {
        if (from == null) return new ArrayList<>();
        List<MongoNode> list = new ArrayList<>();
        if (from.type() == BsonNode.BsonNodeType.Basic) return list;
        if (from.type() == BsonNode.BsonNodeType.Object) {
            BsonObjectNode ctx = (BsonObjectNode)from;
            for (Map.Entry<String, MongoNode>  entry: ctx.children().entrySet()) {
                if (entry.getKey().equals(match)) {
                    list.add(entry.getValue());
                }
                // Regardless of matching, continue to search sub nodes
                list.addAll(this.matchNodes(match, entry.getValue()));
            }
        } else if (from.type() == BsonNode.BsonNodeType.Array) {
            BsonArrayNode ctx = (BsonArrayNode)from;
            for (MongoNode child: ctx.children()) {
                list.addAll(this.matchNodes(match, child));
            }
        }
        return list;
    }

    private void loadSchema(MongoNode ctx) {
        if (result.statement == null) {
            result.statement = ctx;
        }
        if (ctx.type() == BsonNode.BsonNodeType.Array) {
            BsonArrayNode array = (BsonArrayNode) ctx;
            MongoNode last = array.get(array.size() - 1);
            loadSchema(last);
        } else if (ctx.type() == BsonNode.BsonNodeType.Object){
            BsonObjectNode objCtx = (BsonObjectNode) ctx;
            MongoNode node = objCtx.get(Identifier.DB.code);
            if (node != null) {
                this.schema = node.value().toString();
                this.result.schemas.add(schema);
            }
        }
    }

}
