/*
 * Walks parsed MongoDB command trees and appends one ValueMemo to values for each field and value
 * found. It looks in filters, update documents, inserted documents and aggregation match stages.
 * Each visit method reads the collection name from its command node and passes the relevant
 * sub-tree to visitFilter. visitFilter recurses through objects and arrays and turns each scalar
 * leaf into a memo with a field, a table built from the collection and schema, and an operator.
 * Expressions under $expr go to visitExpr instead.
 */
package util.sqlparse.visitor.mongo;

import bean.DataBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.bson.BsonString;
import org.bson.BsonValue;

import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.TableMemo;
import util.sqlparse.visitor.common.memo.ValueMemo;
import util.sqlparse.visitor.common.utils.Alias;

public class FieldVisitor implements MongoVisitor<Boolean> {

    private ParseResult result;

    private DataBase dataBase;

    private String schema;

    private final Alias alias = new Alias();

    /**
     * Memos gathered across all visit calls on this instance. Nothing here clears the list, so a
     * reused visitor keeps earlier entries.
     */
    protected List<ValueMemo> values = new ArrayList<>();


    public FieldVisitor(DataBase dataBase, ParseResult result, String schema) {
        this.dataBase = dataBase;
        this.result = result;
        this.schema = schema;
    }

    /**
     * The find command holds the collection name under the find key and the query under the filter
     * key.
     */
    @Override
    public Boolean visitFind(MongoNode context) {
        BsonObjectNode ctx = (BsonObjectNode) context;
        MongoNode find = ctx.get(Identifier.Find.code);
        String collection = find.value().toString();
        //查询条件
        BsonObjectNode filter = ctx.get(Identifier.Filter.code);
        this.visitFilter(collection, filter, false, Identifier.Filter.code);
        return true;
    }

    /**
     * key is the name under which filter sits in its parent, which is how an operator such as $in
     * reaches the array branch. isOutput is passed down unchanged.
     */
    private void visitFilter(String collection, MongoNode filter, boolean isOutput, String key) {
        // An absent part, or a node whose string form is {}, adds nothing.
        if (filter == null || StringUtils.equals(filter.toString(), "{}")) {
            return;
        }
        // A scalar leaf with a plain name such as age gives an "=" memo for that field. For an
        // operator name such as $gt, the field comes from the parent node's name and the operator
        // from the leaf's own name. So a parent named age with child $gt: 5 yields age $gt 5.
        if (BsonNode.BsonNodeType.Basic == filter.type()) {
            BsonBasicNode bfilter = (BsonBasicNode) filter;
            String name = bfilter.name;
            if (null == name || name.length() <= 0) {
                return;
            }
            if (!name.startsWith("$")) {
                ValueMemo item = this.getValueMemo(collection, ((BsonBasicNode) filter).parent, name, bfilter, "=");
                this.values.add(item);
            } else {
                ValueMemo item = this.getValueMemo(collection, ((BsonBasicNode) filter).parent,
                        ((BsonBasicNode) filter).parent.getName(), bfilter, name);
                this.values.add(item);
            }
            return;
        } else if (BsonNode.BsonNodeType.Array == filter.type()) {
            BsonArrayNode afilter = (BsonArrayNode) filter;
            for (MongoNode child : afilter.children) {
                if (child instanceof BsonBasicNode) {
                    String operator = "IN", itemKey = key;
                    if (key.startsWith("$")) {
                        operator = key;
                        itemKey = filter.getParent().getName();
                    }
                    ValueMemo item = this.getValueMemo(collection, afilter, itemKey, child, operator);
                    values.add(item);
                } else {
                    // Non-scalar elements, such as the objects inside $or or $and, are visited
                    // with the same key.
                    this.visitFilter(collection, child, isOutput, key);
                }
            }
        } else {// Object
            // $expr holds aggregation expressions rather than field conditions, so visitExpr
            // parses it.
            if ("$expr".equalsIgnoreCase(key)) {
                this.visitExpr(collection, filter, key);
                return;
            }
            BsonObjectNode ofilter = (BsonObjectNode) filter;
            if (ofilter.size() == 0) {
                return;
            }
            Map<String, MongoNode> children = ofilter.children();
            for (Map.Entry<String, MongoNode> entry : children.entrySet()) {
                this.visitFilter(collection, entry.getValue(), isOutput, entry.getKey());
            }
        }
    }

    /**
     * Looks for a field reference and a literal inside expression arrays, so {$eq: ["$status",
     * "A"]} yields status = "A". Only string elements count: one starting with $ names the field
     * once the $ is stripped, and any other string is the value. The two may come in either order.
     * The first pair found ends that array, and the operator recorded is always "=".
     */
    private void visitExpr(String collection, MongoNode filter, String key) {
        if (filter == null || StringUtils.equals(filter.toString(), "{}")) {
            return;
        }
        // A scalar outside an array has nothing to pair with, so it is ignored.
        if (BsonNode.BsonNodeType.Basic == filter.type()) {
            return;
        } else if (BsonNode.BsonNodeType.Array == filter.type()) {
            BsonArrayNode afilter = (BsonArrayNode) filter;
            String operator = "=", itemKey = null;
            MongoNode value = null;
            for (MongoNode child : afilter.children) {
                if (child instanceof BsonBasicNode) {
                    BsonValue bsonValue = ((BsonBasicNode) child).getValue();
                    if (bsonValue.isString()) {
                        BsonString string = ((BsonBasicNode) child).getValue().asString();
                        if (string.getValue().startsWith("$")) {
                            itemKey = string.getValue().substring(1);
                            if (value != null) {
                                ValueMemo item = this.getValueMemo(collection, afilter, itemKey, value, operator);
                                values.add(item);
                                break;
                            }
                            continue;
                        } else {
                            if (itemKey != null) {
                                ValueMemo item = this.getValueMemo(collection, afilter, itemKey, child, operator);
                                values.add(item);
                                break;
                            }
                            value = child;
                            continue;
                        }
                    }
                } else {
                    // Nested expressions are searched with the same rules.
                    this.visitExpr(collection, child, key);
                }
            }
        } else {// Object
            BsonObjectNode ofilter = (BsonObjectNode) filter;
            if (ofilter.size() == 0) {
                return;
            }
            Map<String, MongoNode> children = ofilter.children();
            for (Map.Entry<String, MongoNode> entry : children.entrySet()) {
                this.visitExpr(collection, entry.getValue(), entry.getKey());
            }
        }
    }

    /**
     * The insert node is an array. Its last element holds the collection name, and the elements
     * before it are the documents being inserted. Every field except the id key is walked, so each
     * scalar field yields an "=" memo.
     */
    @Override
    public Boolean visitInsert(MongoNode ctx) {
        BsonArrayNode array = (BsonArrayNode) ctx;
        BsonObjectNode insert = (BsonObjectNode) array.get(array.size() - 1);
        MongoNode collectionCtx = insert.get(Identifier.Insert.code);
        String collection = collectionCtx.value().toString();
        for (int i = 0; i < array.children.size() - 1; i++) { // 最后一个是insert的对象
            BsonObjectNode mongoNode = (BsonObjectNode) array.children.get(i);
            for (Map.Entry<String, MongoNode> entry : mongoNode.children().entrySet()) {
                String key = entry.getKey();
                if (key.equalsIgnoreCase(Identifier.ID.code)) {
                    continue;
                }
                this.visitFilter(collection, entry.getValue(), false, key);
            }
        }
        return true;
    }

    private void visitItem(String collection, BsonObjectNode mongoNode, Map.Entry<String, MongoNode> entry, String key) {
        MongoNode value = entry.getValue();
        ValueMemo item = getValueMemo(collection, mongoNode, key, value, "SET");
        this.values.add(item);
    }

    /**
     * Each call makes a new field and table, so two memos for the same field share no objects. The
     * memo keeps both the value node and its container and takes its Java value from the node's
     * value().
     */
    private ValueMemo getValueMemo(String collection, MongoNode mongoNode, String key, MongoNode value, String operator) {
        FieldMemo field = getField(key);
        setTable(collection, field);
        ValueMemo item = new ValueMemo();
        item.field = field;
        item.refMongo = value;
        item.nodeMongo = mongoNode;
        item.value = value.value();
        item.isPreDefined = false;
        item.operator = operator;
        return item;
    }

    private FieldMemo getField(String key) {
        FieldMemo field = new FieldMemo();
        field.name = key;
        field.alias = key;
        return field;
    }

    private void setTable(String collection, FieldMemo field) {
        TableMemo tableMemo = new TableMemo();
        tableMemo.name = collection;
        tableMemo.nowName = collection;
        tableMemo.alias = collection;
        tableMemo.schema = this.schema;
        field.table = tableMemo;
    }

    /**
     * The update node is an array. Element 0 holds the query under q and the changes under u, and
     * the last element holds the collection name. Fields inside operators such as $set reach
     * visitFilter with plain names and so yield "=" memos.
     */
    @Override
    public Boolean visitUpdate(MongoNode ctx) {
        BsonArrayNode array = (BsonArrayNode) ctx;
        BsonObjectNode dataCtx = array.get(0);
        BsonObjectNode updateCtx = array.get(array.size() - 1);
        MongoNode collectionCtx = updateCtx.get(Identifier.Update.code);
        String collection = collectionCtx.value().toString();
        //查询条件
        BsonObjectNode filter = dataCtx.get(Identifier.Q.code);
        this.visitFilter(collection, filter, false, Identifier.Q.code);
        MongoNode update = dataCtx.get(Identifier.U.code);
        this.visitFilter(collection, update, false, Identifier.U.code);
        return true;
    }

    /**
     * As with insert, each element before the last is one delete statement, and its q filter is
     * walked.
     */
    @Override
    public Boolean visitDelete(MongoNode ctx) {
        BsonArrayNode array = (BsonArrayNode) ctx;
        BsonObjectNode collectionCtx = (BsonObjectNode) array.get(array.size() - 1);
        String collection = collectionCtx.get(Identifier.Delete.code).value().toString();
        for (int i = 0; i < array.children.size() - 1; i++) { // 最后一个是delete的对象
            BsonObjectNode dataCtx = (BsonObjectNode) array.get(i);
            //查询条件
            BsonObjectNode filter = dataCtx.get("q");
            this.visitFilter(collection, filter, false, Identifier.Q.code);
        }
        return true;
    }

    /**
     * Plain commands carry no filter here and collect nothing.
     */
    @Override
    public Boolean visitCommand(MongoNode ctx) {
        return true;
    }

    /**
     * The only visit method that records the collection in the parse result. It then walks the
     * query and the update document.
     */
    @Override
    public Boolean visitFindAndModify(MongoNode ctx) {
        BsonObjectNode objCtx = (BsonObjectNode) ctx;
        MongoNode mongoNode = objCtx.get(Identifier.FindAndModify.code);
        String collection = mongoNode.value().toString();
        result.addCollection(collection);
        MongoNode query = objCtx.get(Identifier.Query.code);
        this.visitFilter(collection, query, false, Identifier.Query.code);
        MongoNode update = objCtx.get(Identifier.Update.code);
        this.visitFilter(collection, update, false, Identifier.Update.code);
        return true;
    }

    /**
     * The collection name is under the count key and the filter under query.
     */
    @Override
    public Boolean visitCount(MongoNode context) {
        BsonObjectNode objCtx = (BsonObjectNode) context;
        MongoNode collectionCtx = objCtx.get(Identifier.Count.code);
        String collection = collectionCtx.value().toString();
        MongoNode mongoNode = objCtx.get(Identifier.Query.code);
        this.visitFilter(collection, mongoNode, false, Identifier.Query.code);
        return true;
    }

    /**
     * Walks each pipeline stage. A $match stage is visited directly. In a $facet stage, each
     * sub-pipeline array is searched for $match stages, which are visited with the facet's name as
     * key. Other stages add nothing.
     */
    @Override
    public Boolean visitAggregate(MongoNode context) {
        BsonObjectNode objNode = (BsonObjectNode) context;
        MongoNode collectionCtx = objNode.get(Identifier.Aggregate.code);
        String collection = collectionCtx.value().toString();
        BsonArrayNode pipeCtx = (BsonArrayNode) objNode.get(Identifier.Pipeline.code);
        if (pipeCtx != null) {
            for (int i = 0; i < pipeCtx.children.size(); i++) {
                BsonObjectNode pCtx = (BsonObjectNode) pipeCtx.get(i);
                BsonObjectNode matchCtx = (BsonObjectNode) pCtx.get(Identifier.Match.code);
                if (matchCtx != null) {
                    this.visitFilter(collection, matchCtx, false, Identifier.Match.code);
                }
                BsonObjectNode facetCtx = (BsonObjectNode) pCtx.get(Identifier.Facet.code);
                if (facetCtx != null) {
                    Map<String, MongoNode> children = facetCtx.children();
                    for (Map.Entry<String, MongoNode> entry : children.entrySet()) {
                        if (entry.getValue() instanceof BsonArrayNode) {
                            BsonArrayNode bsonArrayNode = (BsonArrayNode) entry.getValue();
                            for (MongoNode child : bsonArrayNode.children) {
                                if (child instanceof BsonObjectNode) {
                                    BsonObjectNode bsonObjectNode = (BsonObjectNode) child;
                                    BsonObjectNode match = bsonObjectNode.get(Identifier.Match.code);
                                    if (match != null) {
                                        this.visitFilter(collection, match, false, entry.getKey());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * The collection name is under the distinct key and the filter under query.
     */
    @Override
    public Boolean visitDistinct(MongoNode context) {
        BsonObjectNode objNode = (BsonObjectNode) context;
        MongoNode collectionCtx = objNode.get(Identifier.Distinct.code);
        String collection = collectionCtx.value().toString();
        BsonObjectNode queryCtx = (BsonObjectNode) objNode.get(Identifier.Query.code);
        this.visitFilter(collection, queryCtx, false, Identifier.Query.code);
        return true;
    }

    /**
     * From here down, each visit method collects nothing and returns true.
     */
    @Override
    public Boolean visitDrop(MongoNode context) {
        return true;
    }

    @Override
    public Boolean visitCreate(MongoNode context) {
        return true;
    }

    @Override
    public Boolean visitCreateIndexes(MongoNode context) {
        return true;
    }

    @Override
    public Boolean visitDropIndexes(MongoNode context) {
        return true;
    }

    @Override
    public Boolean visitReIndex(MongoNode ctx) {
        return true;
    }

    @Override
    public Boolean visitRenameCollection(MongoNode ctx) {
        return true;
    }

    @Override
    public Boolean visitMapreduce(MongoNode ctxTemp) {
        return true;
    }

    @Override
    public Boolean visitCreateUser(MongoNode context) {
        return true;
    }

    @Override
    public Boolean visitSaslSupportedMechs(MongoNode context) {
        return true;
    }

    @Override
    public Boolean visitUpdateUser(MongoNode context) {
        return true;
    }

    @Override
    public Boolean visitUsersInfo(MongoNode context) {
        return true;
    }

    @Override
    public Boolean visitGrantRolesToUser(MongoNode context) {
        return true;
    }

    @Override
    public Boolean visitRevokeRolesFromUser(MongoNode context) {
        return true;
    }

    @Override
    public Boolean visitDropUser(MongoNode context) {
        return true;
    }

    @Override
    public Boolean visitCreateCollection(MongoNode ctx) {
        return true;
    }

}
