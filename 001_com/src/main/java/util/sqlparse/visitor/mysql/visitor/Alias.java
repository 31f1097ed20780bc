/*
 * Generates sequential alias names from three independent counters: columns start at 0, tables and
 * views at 1.
 */
package util.sqlparse.visitor.mysql.visitor;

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
