/*
 * Hands out numbered aliases from three counters: columns start at column0, tables and views at 1.
 */
package util.sqlparse.visitor.kingbase.visitor;

public class Alias {

	private int field = 0;
	private int table = 1;
	private int view = 1;

	public Alias() {

	}

	public String aliasField() {
		return "column" + field ++;
	}

	public String aliasTable() {
		return "GHCATB" + table ++;
	}

	public String aliasView() {
		return "GHCAVW" + view ++;
	}
}
