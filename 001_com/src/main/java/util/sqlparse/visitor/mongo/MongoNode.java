/*
 * Declares a node with a name, a parent link, BSON data, a raw value and a type, with support for
 * cloning and a keyword check.
 */
package util.sqlparse.visitor.mongo;

import org.bson.BsonValue;

public interface MongoNode {
    String getName();

    void setName(String field);

    Object value();

    void value(Object data, Object ...params);

    MongoNode getParent();

    void setParent(MongoNode parent);

    boolean isKeyword();

    BsonValue data();

    BsonNode.BsonNodeType type();

    MongoNode clone() throws CloneNotSupportedException;
}
