package util.sqlparse.visitor.mongo;

import org.bson.BsonValue;

/**
 * Base of the nodes of a mongo command tree. A node wraps a value of the command's BSON document
 * (it does not copy it), so changes made through nodes show in the document.
 */
public abstract class BsonNode implements MongoNode {

    public String name;

    public MongoNode parent;

    public BsonNode() {
    }

    public BsonNode(String name) {
        this.name = name;
    }

    /**
     * The node for a BSON value: a document, an array or JavaScript with scope gets its own kind of
     * node, anything else (plain JavaScript too) a basic node.
     */
    public static MongoNode create(String name, BsonValue value) {
        if (value.isDocument()) {
            return new BsonObjectNode(name, value.asDocument());
        }
        if (value.isArray()) {
            return new BsonArrayNode(name, value.asArray());
        }
        if (value.isJavaScriptWithScope()) {
            return new BsonJsScopeNode(name, value.asJavaScriptWithScope());
        }
        return new BsonBasicNode(name, value);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public MongoNode getParent() {
        return parent;
    }

    @Override
    public void setParent(MongoNode parent) {
        this.parent = parent;
    }

    /**
     * Operators and stages ($match, $set ...) are keywords; field names are not.
     */
    @Override
    public boolean isKeyword() {
        return name != null && name.startsWith("$");
    }

    @Override
    public abstract MongoNode clone() throws CloneNotSupportedException;

    /**
     * The JSON of the wrapped value.
     */
    @Override
    public String toString() {
        BsonValue data = data();
        return data == null ? "null" : data.isDocument() ? data.asDocument().toJson() : data.toString();
    }

    public enum BsonNodeType {
        Object, Array, Basic, Key, Javascript, JsScope
    }
}
