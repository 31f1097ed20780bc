/*
 * Holds one column's masking setup: the column name, ids tying it to a table, a masking entry, a
 * rule and a data area, and a Map carrying the rule details. It is a mutable bean with no logic;
 * the rule expression is reached through getMap().getRuleinfo().
 */
package vo;

public class Fieldinfo {
	private String columnname;
	private String dataareaid;
	private String id;
	/**
	 * The type is vo.Map from this package, not java.util.Map, since nothing is imported.
	 */
	private Map map;
	private String maskingid;
	private String ruleid;
	private String tableid;
	public void setColumnname(String columnname) {
		this.columnname = columnname;
	}
	public String getColumnname() {
		return columnname;
	}
	public void setDataareaid(String dataareaid) {
		this.dataareaid = dataareaid;
	}
	public String getDataareaid() {
		return dataareaid;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
	public void setMap(Map map) {
		this.map = map;
	}
	public Map getMap() {
		return map;
	}
	public void setMaskingid(String maskingid) {
		this.maskingid = maskingid;
	}
	public String getMaskingid() {
		return maskingid;
	}
	public void setRuleid(String ruleid) {
		this.ruleid = ruleid;
	}
	public String getRuleid() {
		return ruleid;
	}
	public void setTableid(String tableid) {
		this.tableid = tableid;
	}
	public String getTableid() {
		return tableid;
	}

}
