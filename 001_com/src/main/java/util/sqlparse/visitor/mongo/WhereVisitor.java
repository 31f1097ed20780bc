/*
 * Collects the filter documents of parsed Mongo command trees as strings. Each public visit method
 * casts the command node to its object or array form and passes the query, filter or Match parts
 * to visitFilter, which appends the node's string form to wheres unless the node is null or prints
 * as "{}". Aggregation pipelines are walked stage by stage, going into Facet sub-pipelines, Bucket
 * and BucketAuto stages, and UnionWith pipelines written as objects. The list only grows across
 * visits on one instance and is read through getWheres. The collection names and isOutput flags
 * passed along never affect what gets recorded.
 */
package util.sqlparse.visitor.mongo;

import bean.DataBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import util.sqlparse.visitor.common.Objects;

/**
 * Returns true for command kinds it examines and null for those it skips; insert returns true but
 * records nothing.
 */
public class WhereVisitor implements MongoVisitor<Boolean> {

    private DataBase dataBase;

    private String schema;

    /**
     * Filled in visit order with each node's toString(), so a filter that is seen twice is stored
     * twice.
     */
    private List<String> wheres = new ArrayList<>();

    /**
     * Returns the list itself, so changes made by a caller show up in later visits.
     */
    public List<String> getWheres() {
        return wheres;
    }

    @Override
    public Boolean visitFind(MongoNode context) {
        BsonObjectNode ctx = (BsonObjectNode) context;
        MongoNode find = ctx.get(Identifier.Find.code);
        String collection = find.value().toString();
        // A missing Filter gives null, which visitFilter skips, so a find without a filter records
        // nothing.
        BsonObjectNode filter = (BsonObjectNode) ctx.get(Identifier.Filter.code);
        visitFilter(collection, filter, false);
        return true;
    }

    private void visitJsonValue(String collection, MongoNode json, boolean isOutput) {
        // The "" and false passed on are ignored by visitFilter, so this behaves exactly like
        // visitFilter.
        if (json != null && !StringUtils.equals(json.toString(), "{}")) {
            visitFilter("", json, false);
        }
    }

    private void visitFilter(String collection, MongoNode filter, boolean isOutput) {
        // Only a document that prints as exactly "{}" is dropped; any other node, including a
        // basic value, is appended as printed.
        if (filter != null && !StringUtils.equals(filter.toString(), "{}")) {
            wheres.add(filter.toString());
        }
    }

    @Override
    public Boolean visitInsert(MongoNode ctx) {
        return true;
    }

    @Override
    public Boolean visitUpdate(MongoNode ctx) {
        // The array's first element holds the statement (Q and U) and its last holds the Update
        // key that names the collection; with a one-element array both reads hit the same object,
        // and middle elements are never read.
        BsonArrayNode array = (BsonArrayNode) ctx;
        BsonObjectNode dataCtx = (BsonObjectNode) array.get(0);
        BsonObjectNode updateCtx = (BsonObjectNode) array.get(array.size() - 1);
        MongoNode collectionCtx = updateCtx.get(Identifier.Update.code);
        String collection = collectionCtx.value().toString();
        BsonObjectNode filter = (BsonObjectNode) dataCtx.get(Identifier.Q.code);
        // The Q filter is appended before the U document, so for one update the query string comes
        // first.
        visitFilter(collection, filter, false);
        // A pipeline update's u is an array of stages, which is not recorded.
        MongoNode update = dataCtx.get(Identifier.U.code);
        if (update != null && update.type() == BsonNode.BsonNodeType.Object) {
            visitFilter(collection, update, true);
        }

        // aggregate update
        MongoNode mergeObjects = matchNode(Identifier.MergeObjects.code, dataCtx);
        // Only the first MergeObjects node found anywhere under dataCtx, in depth-first order, is
        // recorded when it is an object; its usual array of documents is not recorded.
        if (mergeObjects != null && mergeObjects.type() == BsonNode.BsonNodeType.Object) {
            visitFilter(collection, mergeObjects, true);
        }
        return true;
    }

    @Override
    public Boolean visitFindAndModify(MongoNode ctx) {
        BsonObjectNode objCtx = (BsonObjectNode) ctx;
        MongoNode mongoNode = objCtx.get(Identifier.FindAndModify.code);
        String collection = mongoNode.value().toString();
        // Query is optional here; without it nothing is recorded.
        BsonObjectNode filter = (BsonObjectNode) objCtx.get(Identifier.Query.code);
        if (Objects.nonNull(filter)) {
            visitFilter(collection, filter, false);
        }
        return true;
    }

    @Override
    public Boolean visitDelete(MongoNode ctx) {
        BsonArrayNode array = (BsonArrayNode) ctx;
        // The last element names the collection; every element before it is a delete statement
        // whose "q" is recorded in order, so for [s1, s2, {Delete: c}] the loop runs for i = 0 and
        // 1.
        BsonObjectNode collectionCtx = (BsonObjectNode) array.get(array.size() - 1);
        String collection = collectionCtx.get(Identifier.Delete.code).value().toString();
        for (int i = 0; i < array.children.size() - 1; i++) {
            BsonObjectNode dataCtx = (BsonObjectNode) array.get(i);
            BsonObjectNode filter = (BsonObjectNode) dataCtx.get("q");
            visitFilter(collection, filter, false);
        }
        return true;
    }

    @Override
    public Boolean visitCommand(MongoNode ctx) {
        // Records nothing and returns null, not true.
        return null;
    }

    @Override
    public Boolean visitCount(MongoNode ctx) {
        BsonObjectNode objCtx = (BsonObjectNode) ctx;
        MongoNode collectionCtx = objCtx.get(Identifier.Count.code);
        String collection = collectionCtx.value().toString();
        // Query is read without a cast, so a node of any kind is recorded if it is not empty.
        MongoNode mongoNode = objCtx.get(Identifier.Query.code);
        visitFilter(collection, mongoNode, false);
        return true;
    }

    @Override
    public Boolean visitAggregate(MongoNode ctx) {
        BsonObjectNode objNode = (BsonObjectNode) ctx;
        MongoNode collectionCtx = objNode.get(Identifier.Aggregate.code);
        String collection = collectionCtx.value().toString();
        BsonArrayNode pipeCtx = (BsonArrayNode) objNode.get(Identifier.Pipeline.code);
        // Starts at 1; visitPipeline turns it to 0 when a Facet stage appears.
        int allColumn = 1;
        visitPipeline(collection, pipeCtx, allColumn);
        return true;
    }

    /**
     * Each stage is checked for Facet, then UnionWith, then Match, and only the first key found is
     * handled. For [Match, Facet] the match is recorded, the facet is walked, and 0 is returned;
     * with no Facet stage the incoming value comes back unchanged.
     */
    private int visitPipeline(String collection, BsonArrayNode pipeCtx, int allColumn) {
        for (int i = 0; i < pipeCtx.children.size(); i++) {
            BsonObjectNode pCtx = (BsonObjectNode) pipeCtx.get(i);
            BsonObjectNode facetCtx = (BsonObjectNode) pCtx.get(Identifier.Facet.code);
            if (facetCtx != null) {
                visitFacet(collection, facetCtx, true);
                allColumn = 0;
            } else {
                MongoNode unionWithCtx = pCtx.get(Identifier.UnionWith.code);
                if (unionWithCtx != null) {
                    // A UnionWith given as a plain collection name holds no pipeline and adds
                    // nothing.
                    if (unionWithCtx.type() == BsonNode.BsonNodeType.Object) {
                        visitUnionWith((BsonObjectNode) unionWithCtx, true);
                    }
                } else {
                    BsonObjectNode matchCtx = (BsonObjectNode) pCtx.get(Identifier.Match.code);
                    if (matchCtx != null) {
                        visitFilter(collection, matchCtx, false);
                    }
                }
            }
        }
        return allColumn;
    }

    /**
     * Reads Coll and Pipeline from the stage; without a Pipeline nothing is recorded, otherwise
     * its filters, nested facets and unions included, are appended where the stage occurs.
     */
    private void visitUnionWith(BsonObjectNode unionWithCtx, boolean isOutput) {
        int allColumn = 1;
        Map<String, MongoNode> map = unionWithCtx.children();
        MongoNode mongoNode = map.get(Identifier.Coll.code);
        String collection = mongoNode.value().toString();
        BsonArrayNode pipeCtx = (BsonArrayNode) map.get(Identifier.Pipeline.code);
        if (pipeCtx != null) {
            visitPipeline(collection, pipeCtx, allColumn);
        }
    }

    /**
     * Each facet entry is an array of stage documents. Each key of each stage is examined, and
     * keys other than those tested below are ignored.
     */
    private void visitFacet(String collection, BsonObjectNode facetCtx, boolean isOutput) {
        Map<String, MongoNode> children = facetCtx.children();
        for (Map.Entry<String, MongoNode> entry : children.entrySet()) {
            BsonArrayNode arrayNode = (BsonArrayNode) entry.getValue();
            for (MongoNode mongoNode : arrayNode.children()) {
                BsonObjectNode mongoNodeObject = (BsonObjectNode) mongoNode;
                Map<String, MongoNode> childrenNodeLast = mongoNodeObject.children();
                for (Map.Entry<String, MongoNode> nodeLast : childrenNodeLast.entrySet()) {
                    MongoNode value = nodeLast.getValue();
                    // A basic value is tested before the key, so such a stage is recorded whatever
                    // its key is.
                    if (value.type() == BsonNode.BsonNodeType.Basic) {
                        BsonBasicNode basicCtx = (BsonBasicNode) value;
                        visitJsonValue(collection, basicCtx, true);
                    } else if (StringUtils.equals(nodeLast.getKey(), Identifier.Match.code)) {
                        visitFilter(collection, (BsonObjectNode) value, false);
                    } else if (StringUtils.equals(nodeLast.getKey(), Identifier.BucketAuto.code)) {
                        visitBucketAuto(collection, (BsonObjectNode) value, true);
                    } else if (StringUtils.equals(nodeLast.getKey(), Identifier.Bucket.code)) {
                        visitBucket(collection, (BsonObjectNode) value, true);
                    }
                }
            }
        }
    }

    /**
     * Forwards the whole set document as one entry.
     */
    private void visitSet(String collection, BsonObjectNode setCtx, boolean isOutput) {
        visitJsonValue(collection, setCtx, true);
    }

    /**
     * GroupBy is cast to a basic node, such as a field path string, and recorded as one entry; the
     * output document is then split per field.
     */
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

    /**
     * Sends groupBy straight to visitFilter, with the same result as the visitJsonValue route in
     * visitBucketAuto.
     */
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

    /**
     * Records each output field's value separately: an output with a count field holding a sum
     * document and an ids field holding a push document yields two entries, the sum document
     * first.
     */
    private void visitBucketOutput(String collection, BsonObjectNode outputCtx, boolean isOutput) {
        if (outputCtx != null && !StringUtils.equals(outputCtx.toString(), "{}")) {
            Map<String, MongoNode> children = outputCtx.children();
            for (Map.Entry<String, MongoNode> entry : children.entrySet()) {
                visitJsonValue(collection, entry.getValue(), true);
            }
        }
    }

    /**
     * From names the collection; only Match stages at the top level of the lookup's pipeline are
     * recorded, and other stages are not entered.
     */
    private void visitLookUp(BsonObjectNode lookupCtx, boolean isOutput) {
        MongoNode from = lookupCtx.get(Identifier.From.code);
        String collection = from.value().toString();
        BsonArrayNode pipeCtx = (BsonArrayNode) lookupCtx.get(Identifier.Pipeline.code);
        if (pipeCtx != null) {
            int allColumn = 1;
            for (int i = 0; i < pipeCtx.children.size(); i++) {
                BsonObjectNode pCtx = (BsonObjectNode) pipeCtx.get(i);
                BsonObjectNode matchCtx = (BsonObjectNode) pCtx.get(Identifier.Match.code);
                if (matchCtx != null) {
                    visitFilter(collection, matchCtx, false);
                }
            }
        }
    }

    @Override
    public Boolean visitDistinct(MongoNode ctx) {
        BsonObjectNode objNode = (BsonObjectNode) ctx;
        MongoNode collectionCtx = objNode.get(Identifier.Distinct.code);
        String collection = collectionCtx.value().toString();
        BsonObjectNode queryCtx = (BsonObjectNode) objNode.get(Identifier.Query.code);
        // A missing Query is null and records nothing.
        visitFilter(collection, queryCtx, false);
        return true;
    }

    /**
     * Depth-first search that returns every value stored under the key match, in visit order;
     * basic nodes and null give an empty list. For {a: {K: {x: {K: {}}}}} with key K the result is
     * [outer K value, inner K value].
     */
    private List<MongoNode> matchNodes(String match, MongoNode from) {
        if (from == null) {
            return new ArrayList<>();
        }
        List<MongoNode> list = new ArrayList<>();
        if (from.type() == BsonNode.BsonNodeType.Basic) {
            return list;
        } else if (from.type() == BsonNode.BsonNodeType.Object) {
            BsonObjectNode ctx = (BsonObjectNode) from;
            for (Map.Entry<String, MongoNode> entry : ctx.children().entrySet()) {
                if (entry.getKey().equals(match)) {
                    list.add(entry.getValue());
                }
                // Recursion also goes into a matched value, so a nested match under the same key
                // follows its parent.
                list.addAll(matchNodes(match, entry.getValue()));
            }
        } else if (from.type() == BsonNode.BsonNodeType.Array) {
            BsonArrayNode ctx = (BsonArrayNode) from;
            for (MongoNode child : ctx.children()) {
                list.addAll(matchNodes(match, child));
            }
        }
        return list;
    }

    private MongoNode matchNode(String match, MongoNode from) {
        List<MongoNode> mongoNodes = matchNodes(match, from);
        // matchNodes never returns null, so this yields the first hit in depth-first order, or
        // null when none is found.
        return (mongoNodes == null || mongoNodes.size() == 0) ? null : mongoNodes.get(0);
    }

    /**
     * This method and each one below it return null and add nothing to wheres.
     */
    @Override
    public Boolean visitDrop(MongoNode ctx) {
        return null;
    }

    @Override
    public Boolean visitCreate(MongoNode ctx) {
        return null;
    }

    @Override
    public Boolean visitCreateIndexes(MongoNode ctx) {
        return null;
    }

    @Override
    public Boolean visitDropIndexes(MongoNode ctx) {
        return null;
    }

    @Override
    public Boolean visitReIndex(MongoNode ctx) {
        return null;
    }

    @Override
    public Boolean visitRenameCollection(MongoNode ctx) {
        return null;
    }

    @Override
    public Boolean visitMapreduce(MongoNode ctx) {
        return null;
    }

    @Override
    public Boolean visitCreateUser(MongoNode ctx) {
        return null;
    }

    @Override
    public Boolean visitSaslSupportedMechs(MongoNode ctx) {
        return null;
    }

    @Override
    public Boolean visitUpdateUser(MongoNode ctx) {
        return null;
    }

    @Override
    public Boolean visitUsersInfo(MongoNode ctx) {
        return null;
    }

    @Override
    public Boolean visitGrantRolesToUser(MongoNode ctx) {
        return null;
    }

    @Override
    public Boolean visitRevokeRolesFromUser(MongoNode ctx) {
        return null;
    }

    @Override
    public Boolean visitDropUser(MongoNode ctx) {
        return null;
    }

    @Override
    public Boolean visitCreateCollection(MongoNode ctx) {
        return null;
    }
}
