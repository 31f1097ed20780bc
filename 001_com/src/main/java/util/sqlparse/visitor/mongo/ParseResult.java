/*
 * Collects what the analysis of one statement produced: the statement type, schemas, collections,
 * referenced columns, users with their role and db grants, the parsed node, a replacement node and
 * extracted values. The mutators add into sets and maps, so a repeated schema or collection name
 * collapses into one entry, and a repeated column key replaces the earlier Column. A column entry
 * is keyed either by its bare name or by collection.name.isOutput, and removal by collection
 * relies on that three-part key.
 */
package util.sqlparse.visitor.mongo;

import com.alibaba.druid.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import util.sqlparse.visitor.common.bean.ValueInfo;

public class ParseResult {
    public String sqlType;
    public Set<String> schemas = new HashSet<>();
    public Set<String> collections = new HashSet<>();
    /**
     * The key is either the bare column name or collection.column.isOutput, depending on which
     * addColumn built the entry.
     */
    public ConcurrentHashMap<String,Column> columns = new ConcurrentHashMap<>();
    public Map<String,List<RoleDb>> user = new HashMap<>();

    public MongoNode statement;
    public String api;
    public boolean isMatched;
    public MongoNode newMongoNode;
    public List<ValueInfo> values = new ArrayList<>();

    public void addCollection(String collection) {
        collections.add(collection);
    }

    public void addSchema(String schema) {
        schemas.add(schema);
    }

    /**
     * Stores under the bare name with no collection, so a later call with the same name replaces
     * this entry.
     */
    public void addColumn(String colName) {
        final Column column = new Column();
        column.name = colName;
        columns.put(colName, column);
    }

    public void addColumn(String collection,String colName,MongoNode ref) {
        addColumn(collection,colName,false,ref);
    }

    public void addColumn(String collection,String colName,boolean isOutput,MongoNode ref) {
        // The key joins collection, column and the output flag: orders, price and false give
        // orders.price.false. A second add with the same three parts replaces the Column and its
        // refs list instead of appending the new ref.
        String name = String.format("%s.%s.%s", collection, colName, isOutput);
        final Column column = new Column();
        column.collection = collection;
        column.name = colName;
        column.isOutput = isOutput;
        if (ref != null) {
            column.refs.add(ref);
        }
        columns.put(name, column);
    }

    public void removeColumn(String collection,String colName,boolean isOutput,MongoNode ref) {
        // Rebuilds the key the four-argument addColumn uses, so removal succeeds only with the
        // same collection, name and flag.
        String name = String.format("%s.%s.%s", collection, colName, isOutput);
        columns.remove(name);
    }

    /**
     * isOutput is compared as text, so pass "true" or "false" to match keys built by addColumn.
     * Besides matching entries, the loop also drops every empty key and every key that does not
     * split into exactly three dot-separated parts, which includes bare-name keys from the
     * one-argument addColumn and collections whose name contains a dot. ConcurrentHashMap
     * iteration allows these removals during the loop.
     */
    public void removeCollectionAllColumn(String collection,String isOutput) {
        for (Map.Entry<String, Column> entry : columns.entrySet()) {
            String k = entry.getKey();
            Column v = entry.getValue();
            if (StringUtils.isEmpty(k)){
                columns.remove(k);
                continue;
            }
            String[] split = k.split("\\.");
            if (split.length != 3){
                columns.remove(k);
                continue;
            }
            if (StringUtils.equals(split[0],collection) && StringUtils.equals(split[2],isOutput)){
                columns.remove(k);
            }
        }
    }

    /**
     * Replaces any role list already stored for the same user name.
     */
    public void addUser(String userName,List<RoleDb> dbList) {
        user.put(userName,dbList);
    }

    /**
     * Only builds a RoleDb and stores nothing, since the method is static.
     */
    public static RoleDb addRoleDb(String role,String db){
        RoleDb roleDb = new RoleDb();
        roleDb.role = role;
        roleDb.db = db;
        return roleDb;
    }


    public static class Column {
        public String name;
        public String collection;
        public boolean isOutput;
        public List<MongoNode> refs = new ArrayList<>();
    }

    public static class RoleDb {
        public String role;
        public String db;
    }
}
