/*
 * Represents the name of a field inside an object node, so that renaming a key works like setting
 * a value. It keeps a reference to its container. data() returns the new name only after a rename
 * has set it.
 */
package util.sqlparse.visitor.mongo;

import org.bson.BsonString;
import org.bson.BsonValue;

public class BsonKeyNode extends BsonNode {

    private BsonObjectNode container;

    private BsonString ref;

    public BsonKeyNode() {

    }

    public BsonKeyNode(String name,BsonObjectNode container){
        super(name);
        this.container = container;
    }

    @Override
    public Object value() {
        return this.name;
    }

    /**
     * Renames the key. The child under the old name is rebuilt under the new name from its BSON
     * data, removed from the container and put back. A null argument or the current name does
     * nothing.
     */
    @Override
    public void value(Object value, Object... others) {
        if(value == null || value.toString().equals(this.name)){
            return;
        }
        this.ref = new BsonString(value.toString());
        MongoNode node = this.container.get(this.name);
        BsonValue data = node.data();
        MongoNode mongoNode = BsonNode.create(value.toString(), data);
        container.remove(this.name);
        this.name = value.toString();
        this.container.put(this.name,mongoNode);
    }

    @Override
    public BsonValue data() {
        return this.ref;
    }

    public BsonObjectNode getContainer() {
        return container;
    }

    public void setContainer(BsonObjectNode container) {
        this.container = container;
    }

    public BsonString getRef() {
        return ref;
    }

    public void setRef(BsonString ref) {
        this.ref = ref;
    }

    @Override
    public BsonNodeType type() {
        return BsonNodeType.Key;
    }

    @Override
    public MongoNode clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }
}
