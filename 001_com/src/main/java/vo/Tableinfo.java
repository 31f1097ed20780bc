/*
 * Describes one table to mask: its schema and table name, ids, an edit state and the Fieldinfo
 * entries for its columns. It is a mutable bean; getFieldinfo returns the stored list itself, so
 * changes made through that list affect this object.
 */
package vo;

import java.util.List;

public class Tableinfo {
	private String editstate;
	private List<Fieldinfo> fieldinfo;
	private String id;
	private String maskingid;
	private String schemaname;
	private String tablename;
	public void setEditstate(String editstate) {
		this.editstate = editstate;
	}
	public String getEditstate() {
		return editstate;
	}
	public void setFieldinfo(List<Fieldinfo> fieldinfo) {
		this.fieldinfo = fieldinfo;
	}
	public List<Fieldinfo> getFieldinfo() {
		return fieldinfo;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
	public void setMaskingid(String maskingid) {
		this.maskingid = maskingid;
	}
	public String getMaskingid() {
		return maskingid;
	}
	public void setSchemaname(String schemaname) {
		this.schemaname = schemaname;
	}
	public String getSchemaname() {
		return schemaname;
	}
	public void setTablename(String tablename) {
		this.tablename = tablename;
	}
	public String getTablename() {
		return tablename;
	}

}
