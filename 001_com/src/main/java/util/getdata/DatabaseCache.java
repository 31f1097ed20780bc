/*
 * Indexes the metadata of one DataBase into lookup maps and a set of column names. init walks each
 * schema, storing synonyms under "schema.name", views and tables under a "schema--->name" key,
 * schemas under their name, and columns as "schema.table.column"; the lookup methods read only
 * these maps, so init must run first. With ignoreCase set, getId lowercases schema, view and table
 * keys, while synonym keys and column names are stored as given.
 */
package util.getdata;

import bean.Column;
import bean.DataBase;
import bean.Schema;
import bean.Synonym;
import bean.Table;
import bean.View;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 单个数据库的缓存类
 */
public class DatabaseCache {

    /**
     * 数据库缓存对象
     */
    private DataBase dataBase;

    /**
     * 所有的字段
     */
    private Set<String> columns;

    /**
     * 所有的schema
     */
    private Map<String, Schema> schemas;

    /**
     * 所有的同义词
     */
    private Map<String, Synonym> synonyms;

    /**
     * 所有的视图
     */
    private Map<String, View> views;

    /**
     * 所有的表
     */
    private Map<String, Table> tables;

    /**
     * Decides whether getId lowercases keys; the one-argument constructor derives it from the
     * database's case sensitivity.
     */
    private boolean ignoreCase = false;


    public DatabaseCache(DataBase dataBase) {
        this.dataBase = dataBase;
        this.schemas = new HashMap<>();
        this.columns = new HashSet<>();
        this.tables = new HashMap<>();
        this.synonyms = new HashMap<>();
        this.views = new HashMap<>();
        this.ignoreCase = !dataBase.isCaseSensitive();
    }

    public DatabaseCache(DataBase dataBase, boolean ignoreCase) {
        this(dataBase);
        // Overrides the value set by the delegated constructor.
        this.ignoreCase = ignoreCase;
    }

    public DataBase getDataBase() {
        return dataBase;
    }

    public Set<String> getColumns() {
        return columns;
    }

    public Map<String, Schema> getSchemas() {
        return schemas;
    }

    public Map<String, Table> getTables() {
        return tables;
    }

    public Map<String, View> getViews() {
        return views;
    }

    public boolean isIgnoreCase() {
        return ignoreCase;
    }

    /**
     * 最终缓存的数据结构为
     * columns <schema>.<tablename>.<columnName>
     * schema 缓存数据库所有的schema对象
     * tables <schema>---><tableName>
     */
    public void init() {

        // A null schema list leaves every map empty; null schemas and null tables are skipped.
        if (this.dataBase.getSchemaList() != null) {

            for (Schema schema : this.dataBase.getSchemaList()) {

                if (schema != null) {

                    //缓存同义词
                    List<Synonym> synonymList = schema.getSynonymList();
                    if (synonymList != null && synonymList.size() > 0) {
                        for (Synonym synonym : synonymList) {
                            // Synonym keys skip getId, so they keep their case even when
                            // ignoreCase is set.
                            this.synonyms.put(synonym.getSchema() + "." + synonym.getName(), synonym);
                        }
                    }

                    //缓存视图
                    List<View> views = schema.getViewList();
                    if (views != null && views.size() > 0) {
                        for (View view : views) {
                            // View keys use the schema recorded on the view, not the enclosing
                            // schema's name.
                            String viewId = getSchemaTableId(view.getSchema(), view.getName());
                            this.views.put(viewId, view);
                        }
                    }

                    //缓存schema
                    this.schemas.put(getId(schema.getName()), schema);
                    //缓存字段
                    if (schema.getTableList() != null) {

                        for (Table table : schema.getTableList()) {

                            if (table != null) {

                                //将表缓存
                                String key = getSchemaTableId(schema.getName(), table.getName());
                                // A later table with the same key, such as "HR--->EMP" and
                                // "hr--->emp" under ignoreCase, replaces the earlier one.
                                this.tables.put(key, table);

                                if (table.getColumnList() != null) {
                                    for (Column column : table.getColumnList()) {
                                        // Column names are not passed through getId, so
                                        // containsColumn must be given the exact case.
                                        String name = schema.getName() + "." + table.getName() + "." + column.getColumnName();
                                        this.columns.add(name);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public Schema getSchema(String schemaName) {
        String key = getId(schemaName);
        return schemas.get(key);
    }

    /**
     * 获取对应的字段
     */
    public List<Column> getColumns(String schemaName, String tableName) {
        String key = getSchemaTableId(schemaName, tableName);
        Table table = tables.get(key);
        // Returns null both for an unknown table and for a table whose column list is null.
        return table == null ? null : table.getColumnList();
    }

    /**
     * 获取Schema--->表名缓存id
     */
    public String getSchemaTableId(String schemaName, String tableName) {
        // Example: schema "HR" and table "Emp" with ignoreCase give "hr--->emp"; without it,
        // "HR--->Emp".
        return getId(schemaName + "--->" + tableName);
    }

    public String getId(String key) {
        return ignoreCase ? key.toLowerCase() : key;
    }

    public Map<String, Synonym> getSynonyms() {
        return synonyms;
    }

    /**
     * Replaces the map object; a later init call puts into the new map.
     */
    public void setSynonyms(Map<String, Synonym> synonyms) {
        this.synonyms = synonyms;
    }

    /**
     * Looks up the name exactly as given, with no case folding.
     */
    public boolean containsColumn(String name) {
        return columns.contains(name);
    }
}
