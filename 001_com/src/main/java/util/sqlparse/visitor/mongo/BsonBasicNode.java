/*
 * Holds one scalar BSON value as a tree node and converts between it and plain Java values.
 * value() unwraps the stored BsonValue by testing its type in a fixed order. value(Object,
 * Object...) writes a new Java value back but keeps the existing BSON type, so the stored type
 * decides how the argument is read.
 */
package util.sqlparse.visitor.mongo;

import org.bson.BsonBinary;
import org.bson.BsonBoolean;
import org.bson.BsonDateTime;
import org.bson.BsonDbPointer;
import org.bson.BsonDecimal128;
import org.bson.BsonDouble;
import org.bson.BsonInt32;
import org.bson.BsonInt64;
import org.bson.BsonNull;
import org.bson.BsonObjectId;
import org.bson.BsonString;
import org.bson.BsonSymbol;
import org.bson.BsonTimestamp;
import org.bson.BsonValue;
import org.bson.types.Decimal128;
import org.bson.types.ObjectId;

public class BsonBasicNode extends BsonNode {

    private BsonValue value;

    public BsonValue getValue() {
        return value;
    }

    public void setValue(BsonValue value) {
        this.value = value;
    }

    public BsonBasicNode() {

    }

    /**
     * Array and document values are not stored here. For them the field stays null, and only
     * scalar values are kept.
     */
    public BsonBasicNode(String name, BsonValue value) {
        super(name);
        if(value.isArray() || value.isDocument()){
            //nothing
        }else{
            this.value = value;
        }
    }

    /**
     * Returns the Java value behind the BSON value. Binary gives its bytes, a date-time gives
     * milliseconds since the epoch, a symbol gives its text and a DB pointer gives its id. BSON
     * null and any type not tested here, such as a regular expression, give null.
     */
    @Override
    public Object value() {
        if (value.isBinary()) {
            BsonBinary binary = value.asBinary();
            return binary.getData();
        }
        if (value.isBoolean()) {
            BsonBoolean val = value.asBoolean();
            return val.getValue();
        }
        if (value.isDouble()) {
            BsonDouble val = value.asDouble();
            return val.getValue();
        }
        if (value.isInt64()) {
            BsonInt64 val = value.asInt64();
            return val.getValue();
        }
        if (value.isInt32()) {
            BsonInt32 val = value.asInt32();
            return val.getValue();
        }
        if (value.isDateTime()) {
            BsonDateTime val = value.asDateTime();
            return val.getValue();
        }
        if (value.isString()) {
            BsonString val = value.asString();
            return val.getValue();
        }
        if (value.isDecimal128()) {
            BsonDecimal128 val = value.asDecimal128();
            return val.getValue();
        }
        if (value.isNull()) {
            return null;
        }
        if (value.isTimestamp()) {
            BsonTimestamp val = value.asTimestamp();
            return val.getValue();
        }
        if (value.isSymbol()) {
            BsonSymbol val = value.asSymbol();
            return val.getSymbol();
        }
        if (value.isObjectId()) {
            BsonObjectId val = value.asObjectId();
            return val.getValue();
        }
        if(value.isDBPointer()){
            BsonDbPointer val = value.asDBPointer();
            return val.getId();
        }
        return null;
    }

    /**
     * The argument must have the Java type that matches the current BSON type, or the cast throws
     * ClassCastException. For example, a node holding Int32 needs an Integer, and a Long fails. A
     * BSON null stays null whatever is passed, and a type not listed leaves the value unchanged.
     */
    @Override
    public void value(Object value, Object... others) {
        if (this.value.isBinary()) {
            this.value = new BsonBinary((byte[]) value);
        } else if (this.value.isBoolean()) {
            this.value = new BsonBoolean((Boolean) value);
        } else if (this.value.isDouble()) {
            BsonDouble val = this.value.asDouble();
            this.value = new BsonDouble((Double) value);
        } else if (this.value.isInt64()) {
            this.value = new BsonInt64((Long) value);
        } else if (this.value.isInt32()) {
            this.value = new BsonInt32((Integer) value);
        } else if (this.value.isDateTime()) {
            this.value = new BsonDateTime((Long) value);
        } else if (this.value.isString()) {
            this.value = new BsonString((String) value);
        } else if (this.value.isDecimal128()) {
            this.value = new BsonDecimal128((Decimal128) value);
        } else if (this.value.isNull()) {
            this.value = new BsonNull();
        } else if (this.value.isTimestamp()) {
            this.value = new BsonTimestamp((Long) value);
        } else if (this.value.isSymbol()) {
            this.value = new BsonSymbol((String) value);
        } else if (this.value.isObjectId()) {
            this.value = new BsonObjectId((ObjectId) value);
        }else if(this.value.isDBPointer()){
            // A DB pointer is built from two parts: the namespace string as the main argument and
            // the ObjectId as the first extra argument.
            this.value = new BsonDbPointer((String) value,(ObjectId) others[0]);
        }
    }

    @Override
    public BsonValue data() {
        return this.value;
    }

    @Override
    public BsonNodeType type() {
        return BsonNodeType.Basic;
    }

    /**
     * Scalar nodes cannot be cloned; every call throws.
     */
    @Override
    public BsonBasicNode clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }
}
