/*
 * Describes a field resolved during SQL analysis together with the tables it may belong to, held
 * in a map of TableInfo wrappers. The name builders walk those tables: getAtomName gives one
 * schema.table.field string per table, and fullPathName joins the dialect-wrapped path of every
 * table into one string. Related fields, memos, a sequence number and field ids travel with it.
 * The setters keep the given collections themselves, not copies.
 */
package util.sqlparse.visitor.common.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.StringJoin;
import util.sqlparse.visitor.common.ScopeDialector;
import util.sqlparse.visitor.common.memo.FieldMemo;

public class FieldInfo {

	private Map<String, TableInfo> tables = new HashMap<>();
	private List<FieldInfo> relations = new ArrayList<>();
	private String name;
	private String alias;
	private FieldMemo memo;
	private String fullName;
	private List<FieldMemo> memos = new ArrayList<>();
	/**
	 * Stays -1 until setSeq assigns a value.
	 */
	public int seq = -1;
	private Set<Integer> fieldIds = new HashSet<>();

	public Map<String, TableInfo> getTables() {
		return tables;
	}

	public void setTables(Map<String, TableInfo> table) {
		this.tables = table;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Tables s.t1 and s.t2 with name c give {s.t1.c, s.t2.c}. Duplicates collapse, and no tables
	 * gives an empty set.
	 */
	public Set<String> getAtomName() {
		Set<String> set = new HashSet<>();
		for (Map.Entry<String, TableInfo> e : tables.entrySet()) {
			TableInfo table = e.getValue();
			set.add(table.getAtomName() + "." + name);
		}
		return set;
	}

	public String fullPathName(ScopeDialector dialector) {
		String tNames = "";
		List<String> pathList = new ArrayList<>();
		List<TableInfo> values = new ArrayList<TableInfo>(tables.values());
		for (int i = 0; i < values.size(); i++) {
			TableInfo tableInfo = values.get(i);
			if (tableInfo != null) {
				pathList.add(tableInfo.fullPath(dialector));
			}
		}
		// Descending order keeps the result independent of HashMap iteration order: paths A and B
		// become B:A, followed by a dot and the wrapped field name.
		Collections.sort(pathList, Collections.reverseOrder());
		tNames = StringJoin.join(pathList, ":");
		return tNames + "." + dialector.wrap(name);
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public List<FieldInfo> getRelations() {
		return relations;
	}

	public void setRelations(List<FieldInfo> relations) {
		this.relations = relations;
	}

	public FieldMemo getMemo() {
		return memo;
	}

	public void setMemo(FieldMemo memo) {
		this.memo = memo;
	}

	public List<FieldMemo> getMemos() {
		return this.memos;
	}

	public void addMemo(FieldMemo memo) {
		// A null memo is ignored, and the list is rebuilt if it is null.
		if (memo != null)
			if (this.memos == null) {
				this.memos = new ArrayList<>();
				this.memos.add(memo);
			} else {
				this.memos.add(memo);
			}
	}

	public int getSeq() {
		return this.seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public Set<Integer> getFieldIds() {
		return fieldIds;
	}

	public void setFieldIds(Set<Integer> fieldIds) {
		this.fieldIds = fieldIds;
	}
}
