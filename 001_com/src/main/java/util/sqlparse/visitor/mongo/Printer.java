/*
 * Builds mongo-shell-style text in one StringBuilder through chained calls; each call appends a
 * fragment and returns this, and toString gives the accumulated text. Composite writers (map,
 * array and the call variants) append a comma after every element and then delete the last
 * character once at least one element was written, so an empty list gives {}, [] or (). BSON
 * values are rendered by bson2Json, which emits whole documents as library JSON and turns loose
 * scalars into shell literals such as ObjectId(...), new Date(...) and Timestamp(...). The builder
 * is never cleared, so one instance yields one growing output string.
 */
package util.sqlparse.visitor.mongo;

import java.util.Map;

import org.bson.BsonArray;
import org.bson.BsonDbPointer;
import org.bson.BsonString;
import org.bson.BsonValue;
import org.bson.json.JsonWriterSettings;
import org.bson.types.Decimal128;
import org.bson.types.ObjectId;

public class Printer {
    /**
     * The only output buffer; every writer appends here and only toString reads it.
     */
    private StringBuilder sb = new StringBuilder();

    public Printer write(char c) {
        sb.append(c);
        return this;
    }

    public Printer write(String data) {
        sb.append(data);
        return this;
    }

    /**
     * A null node writes nothing. A node whose data is null writes the word null, because
     * bson2Json handles that case.
     */
    public Printer write(MongoNode node) {
        if (node==null){
            return this;
        }
        sb.append(bson2Json(node.data()));
        return this;
    }

    public Printer keyValue(String name,String value) {
        sb.append(string(name)).append(":").append(value);
        return this;
    }

    /**
     * Entries with null values are skipped, so a map of a to x and b to null prints as {"a":x}. A
     * null map writes nothing, not even braces. The count decides whether the final comma is
     * removed, so a map that holds only null values prints {}.
     */
    public Printer map(Map<String,MongoNode> map) {
        if (map == null) {
            return this;
        }
        lbparen();
        int cnt = 0;
        for (Map.Entry<String, MongoNode> entry : map.entrySet()) {
            MongoNode value = entry.getValue();
            if (value == null) {
                continue;
            }
            keyValue(entry.getKey(),entry.getValue());
            comma();
            cnt++;
        }
        if (cnt > 0) {
            removeLast();
        }
        rbparen();
        return this;
    }

    /**
     * Applies the same null-skipping rule as map, so it returns how many pairs map would print.
     */
    public int mapCount(Map<String,MongoNode> map) {
        if (map == null) {
            return 0;
        }
        int cnt = 0;
        for (Map.Entry<String, MongoNode> entry : map.entrySet()) {
            MongoNode value = entry.getValue();
            if (value == null) {
                continue;
            }
            cnt++;
        }
        return cnt;
    }

    /**
     * The name is quoted and escaped through string, while the value goes through bson2Json; value
     * must be non-null because data() is called on it directly.
     */
    public Printer keyValue(String name, MongoNode value) {
        sb.append(string(name)).append(":").append(bson2Json(value.data()));
        return this;
    }

    public Printer line(String data) {
        sb.append(data + "\n");
        return this;
    }

    public Printer db() {
        sb.append("db.");
        return this;
    }

    public Printer comma() {
        sb.append(',');
        return this;
    }

    public Printer dot() {
        sb.append('.');
        return this;
    }

    public Printer lbparen() {
        sb.append('{');
        return this;
    }

    public Printer rbparen() {
        sb.append('}');
        return this;
    }

    public Printer lparen() {
        sb.append('(');
        return this;
    }

    public Printer allParen() {
        sb.append("()");
        return this;
    }

    public Printer allParen(String str) {
        sb.append("(").append(str).append(")");
        return this;
    }

    public Printer rparen() {
        sb.append(')');
        return this;
    }

    /**
     * Unlike the call variants, array does not skip null nodes. removeLast runs only when at least
     * one node was passed, so no arguments give [].
     */
    public Printer array(MongoNode... nodes) {
        sb.append('[');
        for (MongoNode node : nodes) {
            sb.append(bson2Json(node.data()));
            sb.append(',');
        }
        if (nodes.length > 0) {
            removeLast();
        }
        sb.append(']');
        return this;
    }

    public Printer call(String method) {
        sb.append(method);
        sb.append('(');
        sb.append(')');
        return this;
    }

    /**
     * Null arguments are skipped and not counted, so a null followed by a document prints as
     * method({...}) with no empty slot.
     */
    public Printer call(String method, BsonValue... args) {
        sb.append(method);
        sb.append('(');
        int cnt = 0;
        for (BsonValue arg : args) {
            if (arg == null) {
                continue;
            }
            cnt++;
            String json = bson2Json(arg);
            sb.append(json).append(',');
        }
        if (cnt > 0) {
            removeLast();
        }
        sb.append(')');
        return this;
    }

    /**
     * String arguments are inserted as they are, without quoting. Null and empty strings are
     * dropped, so find with "" and "{}" gives find({}).
     */
    public Printer call(String method, String... args) {
        sb.append(method);
        sb.append('(');
        int cnt = 0;
        for (String arg : args) {
            if (arg == null || arg.length() == 0) {
                continue;
            }
            cnt++;
            sb.append(arg).append(',');
        }
        if (cnt > 0) {
            removeLast();
        }
        sb.append(')');
        return this;
    }

    /**
     * Works like the BsonValue form but reads each node's data; null nodes are skipped.
     */
    public Printer call(String method, MongoNode... nodes) {
        sb.append(method);
        sb.append('(');
        int cnt = 0;
        for (MongoNode node : nodes) {
            if (node == null) {
                continue;
            }
            cnt++;
            BsonValue value = node.data();
            String json = bson2Json(value);
            sb.append(json).append(',');
        }
        if (cnt > 0) {
            removeLast();
        }
        sb.append(')');
        return this;
    }

    public Printer callInsert(String method, MongoNode param, MongoNode... nodes) {
        sb.append(method);
        sb.append('(');
        int cnt = 0;
        // Brackets are added when more than one node is passed, with null entries counted, so two
        // nodes print as method([a,b]) while one node prints without brackets.
        if (nodes != null && nodes.length > 1){
            sb.append('[');
        }
        for (MongoNode node : nodes) {
            if (node == null) {
                continue;
            }
            cnt++;
            BsonValue value = node.data();
            String json = bson2Json(value);
            sb.append(json).append(',');
        }
        if (cnt > 0) {
            removeLast();
        }
        if (nodes != null && nodes.length > 1){
            sb.append(']');
        }
        // param is appended after the closing bracket through its own toString, not through
        // bson2Json.
        if(param!=null){
            sb.append(',').append(param);
        }
        sb.append(')');
        return this;
    }

    /**
     * Deletes the trailing comma that each element loop leaves; every caller guards the call with
     * a count or length check, so it never removes a bracket or parenthesis.
     */
    private void removeLast() {
        sb.deleteCharAt(sb.length() - 1);
    }

    /**
     * Tests BSON types in a fixed order and returns the first matching rendering; a type not
     * listed falls through to BsonValue.toString. A Java null and a BSON null both give null.
     */
    private String bson2Json(BsonValue value) {
        if (value == null) {
            return "null";
        }
        // A whole document, including everything nested inside it, is serialised by the library's
        // toJson, so the shell-style helpers below apply only to values outside a document, such
        // as top-level scalars and array elements.
        if (value.isDocument()) {
            JsonWriterSettings settings = new JsonWriterSettings();
            return value.asDocument().toJson(settings);
        }
        // Arrays recurse element by element, so a document inside an array still goes to toJson
        // while scalars get shell literals; for example, 1 and "a" print as [1,"a"].
        if (value.isArray()) {
            StringBuilder s = new StringBuilder();
            s.append('[');
            final BsonArray children = value.asArray();
            for (BsonValue child : children) {
                String v = bson2Json(child);
                s.append(v);
                s.append(',');
            }
            if (children.size() > 0) {
                s.deleteCharAt(s.length() - 1);
            }
            s.append(']');
            return s.toString();
        }
        if (value.isNull()) {
            return "null";
        }
        if (value.isString()) {
            return string(((BsonString) value).getValue());
        }
        if (value.isInt32()) {
            return int32(value.asInt32().getValue());
        }
        if (value.isInt64()) {
            return int64(value.asInt64().getValue());
        }
        if (value.isDecimal128()) {
            return decimal128(value.asDecimal128().getValue());
        }
        if (value.isTimestamp()){
            return timestamp(value.asTimestamp().getValue());
        }
        if (value.isDateTime()) {
            return date(value.asDateTime().getValue());
        }
        if (value.isBoolean()) {
            return bool(value.asBoolean().getValue());
        }
        if (value.isRegularExpression()) {
            // The options follow the closing slash, so pattern ab with option i prints /ab/i; the
            // pattern is not escaped.
            return regex(value.asRegularExpression().getPattern()) + value.asRegularExpression().getOptions();
        }
        if (value.isBinary()) {
            return binary(value.asBinary().getData());
        }
        // JavaScript code is emitted raw, without quotes, and for code with scope only the code is
        // kept, not the scope document.
        if (value.isJavaScript()) {
            return value.asJavaScript().getCode();
        }
        if (value.isJavaScriptWithScope()) {
            return value.asJavaScriptWithScope().getCode();
        }
        if (value.isSymbol()) {
            return symbol(value.asSymbol().getSymbol());
        }
        if (value.isObjectId()) {
            return objectId(value.asObjectId().getValue());
        }
        if (value.isDBPointer()) {
            return dbpointer(value.asDBPointer());
        }
        if (value.isDouble()) {
            return doubles(value.asDouble().getValue());
        }
        return value.toString();
    }

    /**
     * Backslashes are doubled before quotes are escaped; in the other order, the backslash added
     * for a quote would itself be doubled. For example, a"b becomes "a\"b". A null value prints as
     * the quoted text null.
     */
    public String string(String value) {
        return "\"" + String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private String bool(Boolean v) {
        return v + "";
    }

    private String int32(int v) {
        return v + "";
    }

    private String int64(long v) {
        return v + "";
    }

    private String doubles(Double d) {
        return d + "";
    }

    private String decimal128(Decimal128 v) {
        return v.toString();
    }

    /**
     * The upper and lower 32 bits print as two numbers, and the mask keeps the low half
     * non-negative; for example, 4294967301 prints as Timestamp(1,5).
     */
    private String timestamp(long value) {
        return "Timestamp(" + (value >>> 32) + "," + (value & 0xFFFFFFFFL) + ")";
    }

    private String date(long value) {
        return "new Date(" + value + ")";
    }

    private String regex(String pattern) {
        return "/" + pattern + "/";
    }

    /**
     * Bytes print as signed decimals, so 0xFF appears as -1. The length check puts a comma before
     * every byte except the first, because only after the first byte does the builder hold more
     * than the opening bracket.
     */
    private String binary(byte[] buffer) {
        StringBuilder s = new StringBuilder();
        s.append("[");
        for (byte b : buffer) {
            if (s.length() > 1) {
                s.append(",");
            }
            s.append(b + "");
        }
        s.append("]");
        return s.toString();
    }

    /**
     * The symbol name is wrapped in quotes without the escaping that string applies.
     */
    private String symbol(String name) {
        return "Symbol(" + "\"" + name + "\"" + ")";
    }

    private String objectId(ObjectId oid) {
        return "ObjectId(\"" + oid.toHexString() + "\")";
    }

    private String dbpointer(BsonDbPointer dbp) {
        return "DBPointer(\"" + dbp.getNamespace() + "\"," + objectId(dbp.getId()) + ")";
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
