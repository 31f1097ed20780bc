/*
 * Hands out generated aliases from three independent per-instance counters; the first aliasField
 * call returns the prefix followed by 1.
 */
package util.sqlparse.visitor.common.utils;

public class Alias {

	private int field = 1;

	private int table = 1;

	private int view = 1;

	public String aliasField() {
		return "GHCAFD" + field++;
	}

	public String aliasTable() {
		return "GHCATB" + table++;
	}

	public String aliasView() {
		return "GHCAVW" + view++;
	}

}
