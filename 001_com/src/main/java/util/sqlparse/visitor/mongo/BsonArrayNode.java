/*
 * Wraps a BSON array as a tree node with two parallel views: the raw BsonArray and a list of child
 * nodes built from its elements. The index-based add, set and remove methods change both views at
 * the same position, so child n matches element n of the array.
 */
package util.sqlparse.visitor.mongo;

import java.util.ArrayList;
import java.util.List;

import org.bson.BsonArray;
import org.bson.BsonValue;

/**
 * 集合节点
 *
 */
public class BsonArrayNode extends BsonNode {

    private BsonArray value;

    public List<MongoNode> children = new ArrayList<>();

    public BsonArrayNode(){

    }

    /**
     * Each element becomes a child node named after this array, not after its index. Each child
     * has this node as its parent.
     */
    public BsonArrayNode(String name,BsonArray value){
        super(name);
        this.value = value;
        for (BsonValue ele : value.asArray()) {
            MongoNode node = BsonNode.create(name,ele);
            node.setParent(this);
            children.add(node);
        }
    }

    @Override
    public Object value() {
        return this.value;
    }

    @Override
    public void value(Object value, Object... others) {
        if(value instanceof BsonArray){
            this.value = (BsonArray) value;
        }
    }

    public <T extends MongoNode> T get(int n){
        return (T) this.children.get(n);
    }

    public List<MongoNode> children(){
        return this.children;
    }

    /**
     * A node made with the no-argument constructor has no array yet, so the first add creates one.
     */
    public void add(MongoNode value){
        children.add(value);
        if(this.value == null ){
            this.value = new BsonArray();
        }
        this.value.add(value.data());

    }
    public void add(int n,MongoNode value){
        children.add(n,value);
        if(this.value == null ){
            this.value = new BsonArray();
        }
        this.value.add(n,value.data());

    }

    public void set(int index, MongoNode node) {
        this.children.set(index,node);
        this.value.set(index,node.data());
    }

    public void remove(int n){
        this.children.remove(n);
        this.value.remove(n);
    }

    public int size(){
        return this.children.size();
    }

    @Override
    public BsonValue data() {
        return this.value;
    }

    @Override
    public BsonNodeType type() {
        return BsonNodeType.Array;
    }

    /**
     * The copy has no name. Its children are rebuilt from the cloned array, so it shares no child
     * nodes with this one.
     */
    @Override
    public BsonArrayNode clone() {
        BsonArray clone = this.value.clone();
        return new BsonArrayNode(null,clone);
    }

    public BsonValue getValue() {
        return value;
    }
}
