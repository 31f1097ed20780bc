/*
 * Produces sequential alias names, with column names counting from zero and table and view names
 * each counting from one on their own counters.
 */
package util.sqlparse.visitor.mariadb.visitor;

public class Alias {


    private int field = 0;
    private int table = 1;
    private int view = 1;


    public String aliasField() {
        return "column" + field++;
    }

    public String aliasTable() {
        return "GHCATB" + (table++);
    }

    public String aliasView() {
        return "GHCAVW" + (view++);
    }
}
