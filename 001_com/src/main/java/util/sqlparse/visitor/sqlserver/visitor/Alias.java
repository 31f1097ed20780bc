/*
 * Hands out numbered aliases from three separate per-instance counters: field numbers start at 0,
 * table and view numbers at 1.
 */
package util.sqlparse.visitor.sqlserver.visitor;

public class Alias {
    private int field = 0;
    private int table = 1;
    private int view = 1;

    public String aliasField() {
        return "column" + field++;
    }

    public String aliasTable() {
        return "GHCATB" + table++;
    }

    public String aliasView() {
        return "GHCAVW" + view++;
    }
}
