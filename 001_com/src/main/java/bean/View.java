/*
 * A serializable bean for one view: its name, its definition text, its schema and its database
 * name.
 */
package bean;

import java.io.Serializable;

/**
 * 视图信息
 */
public class View implements Serializable {
    //视图名
    private String name;
    //视图定义
    private String definition;
    //所在schema
    private String schema;
    //数据库名称
    private String dbname;

    public View() {
    }

    public View(String name, String definition) {
        this.name = name;
        this.definition = definition;
    }

    /**
     * Delegates to the two-argument constructor for name and definition, then sets schema. dbname
     * stays null. Note that schema comes first here but has no slot in the two-argument form.
     */
    public View(String schema, String name, String definition) {
        this(name, definition);
        this.schema = schema;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getDbname() {
        return dbname;
    }

    public void setDbname(String dbname) {
        this.dbname = dbname;
    }
}
