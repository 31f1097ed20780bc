/*
 * A serializable bean holding a synonym's name and its schema. Both start null, since only the
 * default constructor exists.
 */
package bean;

import java.io.Serializable;

/**
 * 同义词信息
 */
public class Synonym implements Serializable {
    //同义词名
    private String name;
    //所在schema
    private String schema;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }
}
