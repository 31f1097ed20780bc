/*
 * Table reference; getQualifiedName gives schema.table and prints "null" for an unset part.
 */
package util.sqlparse.visitor.common;

public class Owner {
    public String schema;
    public String table;
    public String alias;

    public String getQualifiedName() {
        return schema + "." + table;
    }
}
