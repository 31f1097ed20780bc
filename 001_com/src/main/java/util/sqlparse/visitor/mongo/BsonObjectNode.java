/*
 * Wraps a BSON document as a tree node with two views: the raw BsonDocument and a map from field
 * name to child node. put and remove change both views under the same key, while add changes only
 * the child map. The children are kept in a HashMap, so iterating them does not follow the
 * document's field order.
 */
package util.sqlparse.visitor.mongo;

import java.util.HashMap;
import java.util.Map;

import org.bson.BsonDocument;
import org.bson.BsonValue;

/**
 * 对象节点
 *
 */
public class BsonObjectNode extends BsonNode {

    private BsonDocument value;

    private Map<String, MongoNode> children = new HashMap<>();

    public BsonObjectNode() {

    }

    public BsonDocument getValue() {
        return value;
    }

    public void setValue(BsonDocument value) {
        this.value = value;
    }

    /**
     * Each entry becomes a child node named after its key, with this node as its parent. A null
     * document fails here.
     */
    public BsonObjectNode(String name, BsonDocument value) {
        this.value = value;
        this.name = name;
        for (Map.Entry<String, BsonValue> entry : value.entrySet()) {
            BsonValue childValue = entry.getValue();
            String key = entry.getKey();
            MongoNode bsonNode = BsonNode.create(key, childValue);
            bsonNode.setParent(this);
            this.children.put(entry.getKey(), bsonNode);
        }
    }

    @Override
    public Object value() {
        return this.value;
    }

    @Override
    public void value(Object value, Object... others) {
        if (value instanceof BsonDocument) {
            this.value = (BsonDocument) value;
        }
    }

    public <T extends MongoNode> T get(String key) {
        MongoNode mongoNode = this.children.get(key);
        return (T) mongoNode;
    }

    /**
     * Stores the node, writes its BSON data into the document under the same key and makes this
     * node its parent. An existing key is replaced in both views.
     */
    public void put(String key, MongoNode value) {
        this.children.put(key, value);
        this.value.put(key, value.data());
        value.setParent(this);
    }

    /**
     * Builds the child node from the raw value first, so the document receives that node's data
     * rather than the original argument.
     */
    public void put(String key, BsonValue value) {
        MongoNode node = BsonNode.create(key, value);
        node.setParent(this);
        this.children.put(key, node);
        this.value.put(key, node.data());
        node.setParent(this);
    }

    public void remove(String key) {
        this.children.remove(key);
        this.value.remove(key);
    }

    public boolean contains(String key) {
        return this.children.containsKey(key);
    }

    public Map<String, MongoNode> children() {
        return this.children;
    }

    public void add(String key, MongoNode value) {
        this.children.put(key, value);
    }

    public void delete(String key) {
        this.children.remove(key);
        this.value.remove(key);
    }

    public int size() {
        return this.children.size();
    }

    @Override
    public BsonValue data() {
        return this.value;
    }

    @Override
    public BsonNodeType type() {
        return BsonNodeType.Object;
    }

    @Override
    public BsonObjectNode clone() {
        BsonDocument clone = this.value.clone();
        return new BsonObjectNode(null, clone);
    }


}
