package util.getdata;

import bean.Column;
import bean.DataBase;
import bean.Schema;
import bean.Table;
import bean.View;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Elasticsearch has no SQL catalog: GET {url}/_mapping gives every index's mapping. As the ES parser
 * reads its metadata (index &lt; mapping &lt; field), an index is a schema, its mapping type a table
 * ("_doc" where the mapping is untyped, as from 7.x on) and each leaf field a column, named by its
 * dotted path, with the field's "type" as its data type. No JDBC statement is used, so the
 * Statement arguments stay null.
 */
public class CacheEs extends CacheData {

    /**
     * The _mapping response, in the server's field order.
     */
    private JSONObject mapping;

    public CacheEs(DataBase dataBase, CountDownLatch cdl) {
        super(dataBase, cdl);
    }

    @Override
    public void run() {
        try {
            cacheWriteToRedis();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getCdl().countDown();
        }
    }

    @Override
    public List<Schema> cacheToMemory() throws IOException {
        mapping = JSONObject.parseObject(get("/_mapping"), Feature.OrderedField);
        List<Schema> schemas = getSchema(statement);
        for (Schema schema : schemas) {
            List<Table> tables = getTable(statement, schema.getName());
            for (Table table : tables) {
                table.setColumnList(getColumn(statement, schema.getName(), table.getName()));
            }
            schema.setTableList(tables);
            schema.setViewList(getView(statement, schema.getName()));
        }
        return schemas;
    }

    /**
     * GETs path under the database's URL, with basic authentication when a username is given; any
     * status but 200 is an error.
     */
    private String get(String path) throws IOException {
        String url = DataBase.getUrl().endsWith("/") ? DataBase.getUrl().substring(0, DataBase.getUrl().length() - 1) : DataBase.getUrl();
        HttpURLConnection http = (HttpURLConnection) new URL(url + path).openConnection();
        try {
            if (DataBase.getUsername() != null && !DataBase.getUsername().isEmpty()) {
                String password = DataBase.getPassword() == null ? "" : DataBase.getPassword();
                String token = Base64.getEncoder().encodeToString((DataBase.getUsername() + ":" + password).getBytes(StandardCharsets.UTF_8));
                http.setRequestProperty("Authorization", "Basic " + token);
            }
            if (http.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("GET " + url + path + " answered " + http.getResponseCode());
            }
            try (InputStream in = http.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return new String(body.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            http.disconnect();
        }
    }

    /**
     * Indices are the schemas; includeSchema, when given, names the only ones kept, and excludeSchema
     * those left out.
     */
    @Override
    public List<Schema> getSchema(Statement statement) {
        List<Schema> schemas = new ArrayList<>();
        for (String name : mapping.keySet()) {
            if (isWanted(name)) {
                Schema schema = new Schema(name);
                schema.setRealName(name);
                schemas.add(schema);
            }
        }
        return schemas;
    }

    /**
     * The mapping types of an index, name to mapping. An untyped mapping holds "properties" itself
     * and is named "_doc"; a typed one (6.x and before) holds one object with "properties" per type.
     */
    private JSONObject getMappings(String schema) {
        JSONObject mappings = mapping.getJSONObject(schema).getJSONObject("mappings");
        JSONObject types = new JSONObject(true);
        if (mappings == null) {
            return types;
        }
        if (mappings.containsKey("properties")) {
            types.put("_doc", mappings);
            return types;
        }
        for (Map.Entry<String, Object> entry : mappings.entrySet()) {
            if (entry.getValue() instanceof JSONObject && ((JSONObject) entry.getValue()).containsKey("properties")) {
                types.put(entry.getKey(), entry.getValue());
            }
        }
        return types;
    }

    @Override
    public List<Table> getTable(Statement statement, String schema) {
        List<Table> tables = new ArrayList<>();
        for (String name : getMappings(schema).keySet()) {
            Table table = new Table(name, schema);
            table.setRealName(name);
            tables.add(table);
        }
        return tables;
    }

    @Override
    public List<Column> getColumn(Statement statement, String schema, String table) {
        List<Column> columns = new ArrayList<>();
        addFields(columns, getMappings(schema).getJSONObject(table).getJSONObject("properties"), "", schema, table);
        return columns;
    }

    /**
     * A field with "properties" of its own (an object or nested field) is not a column; its fields
     * are, named "parent.child". Multi-fields ("fields") are other views of the same value and are
     * left out.
     */
    private void addFields(List<Column> columns, JSONObject properties, String prefix, String schema, String table) {
        if (properties == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            JSONObject field = (JSONObject) entry.getValue();
            JSONObject children = field.getJSONObject("properties");
            if (children != null && !children.isEmpty()) {
                addFields(columns, children, prefix + entry.getKey() + ".", schema, table);
            } else {
                Column column = new Column(prefix + entry.getKey(), schema, table, field.getString("type"));
                column.setColumnType(column.getDataType());
                columns.add(column);
            }
        }
    }

    /**
     * Elasticsearch has no views.
     */
    @Override
    public List<View> getView(Statement statement, String schema) {
        return new ArrayList<>();
    }
}
