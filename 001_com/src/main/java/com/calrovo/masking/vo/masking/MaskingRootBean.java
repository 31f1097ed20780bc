package com.calrovo.masking.vo.masking;

import java.util.List;

/**
 * Masking rules of one database schema: its address and the masked columns of its tables.
 */
public class MaskingRootBean {

	private String dbip;

	private String dbport;

	private String schema;

	private List<MaskingTableInfo> tableInfo;

	public String getDbip() {
		return dbip;
	}

	public void setDbip(String dbip) {
		this.dbip = dbip;
	}

	public String getDbport() {
		return dbport;
	}

	public void setDbport(String dbport) {
		this.dbport = dbport;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public List<MaskingTableInfo> getTableInfo() {
		return tableInfo;
	}

	public void setTableInfo(List<MaskingTableInfo> tableInfo) {
		this.tableInfo = tableInfo;
	}
}
