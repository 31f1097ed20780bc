/*
 * Holds a BSON JavaScript code value as a tree node. The value can only be replaced by another
 * BsonJavaScript object; arguments of other types are ignored.
 */
package util.sqlparse.visitor.mongo;

import org.bson.BsonJavaScript;
import org.bson.BsonValue;

public class BsonJsNode extends BsonNode {

    private BsonJavaScript value;

    public BsonJsNode() {
    }

    public BsonJavaScript getValue() {
        return value;
    }

    public void setValue(BsonJavaScript value) {
        this.value = value;
    }

    public BsonJsNode(String name, BsonJavaScript value) {
        super(name);
        this.value = value;
    }

    @Override
    public Object value() {
        return this.value;
    }

    @Override
    public void value(Object value, Object... others) {
        if (value instanceof BsonJavaScript) {
            this.value = (BsonJavaScript) value;
        }
    }

    @Override
    public BsonValue data() {
        return this.value;
    }

    @Override
    public BsonNodeType type() {
        return BsonNodeType.Javascript;
    }

    /**
     * Copies only the code text into a new BsonJavaScript, and the copy has no name.
     */
    @Override
    public BsonJsNode clone() {
        BsonJavaScript value = new BsonJavaScript(this.value.getCode());
        return new BsonJsNode(null, value);
    }
}
