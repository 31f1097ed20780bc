package util.getdata;

import bean.Column;
import bean.DataBase;
import bean.Schema;
import bean.Table;
import bean.View;

import com.mongodb.ConnectionString;
import com.mongodb.MongoClientSettings;
import com.mongodb.MongoCredential;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;

import org.bson.BsonDocument;
import org.bson.BsonValue;
import org.bson.Document;

import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * MongoDB has no SQL catalog: its databases are the schemas, its collections the tables and its
 * views the views, read with the MongoDB driver from the mongodb:// URL. A collection's columns are
 * the top-level fields of one sample document, typed by their BSON type. No JDBC statement is used,
 * so the Statement arguments stay null.
 */
public class CacheMongoDB extends CacheData {

    private MongoClient client;

    public CacheMongoDB(DataBase dataBase, CountDownLatch cdl) {
        super(dataBase, cdl);
    }

    @Override
    public void run() {
        try {
            cacheWriteToRedis();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (client != null) {
                client.close();
            }
            getCdl().countDown();
        }
    }

    /**
     * A username, when given, is sent with the password, checked against the URL's database or else
     * admin.
     */
    @Override
    public List<Schema> cacheToMemory() {
        ConnectionString url = new ConnectionString(DataBase.getUrl());
        MongoClientSettings.Builder settings = MongoClientSettings.builder().applyConnectionString(url);
        if (DataBase.getUsername() != null && !DataBase.getUsername().isEmpty()) {
            String source = url.getDatabase() == null ? "admin" : url.getDatabase();
            String password = DataBase.getPassword() == null ? "" : DataBase.getPassword();
            settings.credential(MongoCredential.createCredential(DataBase.getUsername(), source, password.toCharArray()));
        }
        client = MongoClients.create(settings.build());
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
     * User databases (admin, config and local are MongoDB's own); includeSchema, when given, names
     * the only ones kept, and excludeSchema those left out.
     */
    @Override
    public List<Schema> getSchema(Statement statement) {
        List<Schema> schemas = new ArrayList<>();
        for (String name : client.listDatabaseNames()) {
            if (!"admin".equals(name) && !"config".equals(name) && !"local".equals(name)
                    && isWanted(name)) {
                Schema schema = new Schema(name);
                schema.setRealName(name);
                schemas.add(schema);
            }
        }
        return schemas;
    }

    /**
     * Collections of type "collection"; the system.* collections are MongoDB's own.
     */
    @Override
    public List<Table> getTable(Statement statement, String schema) {
        List<Table> tables = new ArrayList<>();
        for (Document collection : client.getDatabase(schema).listCollections()) {
            String name = collection.getString("name");
            if ("collection".equals(collection.getString("type")) && !name.startsWith("system.")) {
                Table table = new Table(name, schema);
                table.setRealName(name);
                tables.add(table);
            }
        }
        return tables;
    }

    @Override
    public List<Column> getColumn(Statement statement, String schema, String table) {
        List<Column> columns = new ArrayList<>();
        BsonDocument sample = client.getDatabase(schema).getCollection(table, BsonDocument.class).find().first();
        if (sample != null) {
            for (Map.Entry<String, BsonValue> field : sample.entrySet()) {
                Column column = new Column(field.getKey(), schema, table, field.getValue().getBsonType().name());
                column.setColumnType(column.getDataType());
                columns.add(column);
            }
        }
        return columns;
    }

    /**
     * A view's definition is its options, {viewOn, pipeline}, as JSON.
     */
    @Override
    public List<View> getView(Statement statement, String schema) {
        List<View> views = new ArrayList<>();
        for (Document collection : client.getDatabase(schema).listCollections()) {
            if ("view".equals(collection.getString("type"))) {
                Document options = collection.get("options", Document.class);
                views.add(new View(schema, collection.getString("name"), options == null ? "" : options.toJson()));
            }
        }
        return views;
    }
}
