package util.sqlparse.visitor.mongo;

import org.bson.BsonJavaScriptWithScope;
import org.bson.BsonValue;

/**
 * JavaScript with a scope document, e.g. a mapReduce function that reads variables of its scope.
 */
public class BsonJsScopeNode extends BsonNode {

    private BsonJavaScriptWithScope value;

    public BsonJsScopeNode() {
    }

    public BsonJavaScriptWithScope getValue() {
        return value;
    }

    public void setValue(BsonJavaScriptWithScope value) {
        this.value = value;
    }

    public BsonJsScopeNode(String name, BsonJavaScriptWithScope value) {
        super(name);
        this.value = value;
    }

    @Override
    public Object value() {
        return this.value;
    }

    /**
     * Any argument that is not a BsonJavaScriptWithScope is ignored.
     */
    @Override
    public void value(Object value, Object... others) {
        if (value instanceof BsonJavaScriptWithScope) {
            this.value = (BsonJavaScriptWithScope) value;
        }
    }

    @Override
    public BsonValue data() {
        return this.value;
    }

    @Override
    public BsonNodeType type() {
        return BsonNodeType.JsScope;
    }

    /**
     * Copies the code and the scope document; the clone is unnamed.
     */
    @Override
    public BsonJsScopeNode clone() {
        return new BsonJsScopeNode(null, new BsonJavaScriptWithScope(this.value.getCode(), this.value.getScope().clone()));
    }
}
