package vo;

import java.util.List;

/**
 * One rule of the rules file DataUtil reads: the tables it covers.
 */
public class Auth {
	private List<Tableinfo> tableinfo;
	public void setTableinfo(List<Tableinfo> tableinfo) {
		this.tableinfo = tableinfo;
	}
	public List<Tableinfo> getTableinfo() {
		return tableinfo;
	}

}
