/*
 * Hands out sequential alias names from three independent counters, so first calls yield column0,
 * GHCATB1 and GHCAVW1.
 */
package util.sqlparse.visitor.spark.visitor;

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
