/*
 * Records one field met during SQL analysis: its name and alias, the table it belongs to or the
 * candidate tables it may come from, child fields, its scope, linked aliases and flags.
 * getQualifiedName caches its result, while getAtomName and the set builders recompute on each
 * call. copy makes a bare field carrying only the name, the select-item flag and a copy of the
 * attributes map.
 */
package util.sqlparse.visitor.common.memo;

import com.alibaba.druid.sql.ast.SQLObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import util.StringJoin;
import util.sqlparse.visitor.common.ID;
import util.sqlparse.visitor.common.scope.Scope;

public class FieldMemo extends ID {

	/**
	 * 字段
	 */
	public String name;

	/**
	 * 别名
	 */
	public String alias;

	/**
	 * 限定名
	 */
	private String qualifiedName;

	/**
	 * 子字段
	 */
	public List<FieldMemo> children = new ArrayList<>();

	/**
	 * 指定字段
	 */
	public boolean isSelectItem;

	/**
	 * 当前字段所在表
	 */
	public TableMemo table;

	/**
	 * 引用所在表
	 */
	public List<TableMemo> tables = new ArrayList<>();

	/**
	 * sql查询中定义的字段
	 */
	public SQLObject ref;

	/**
	 * 当前字段处在的sql
	 */
	public List<SQLObject> exprs = new ArrayList<>();

	/**
	 * 别名字段
	 */
	public List<AliasField> aliasFields = new ArrayList<>();

	/**
	 * 当前类型
	 */
	public FieldMemo typeField;

	/**
	 * 当前域
	 */
	public Scope scope;

	/**
	 * 是否连接
	 */
	public boolean complex;

	/**
	 * 是否原子
	 */
	public boolean atom;

	/**
	 * 是否是常量
	 */
	public boolean isConstant;

	/**
	 * 引用表字段
	 */
	public FieldMemo refField;

	/**
	 * 是否关联查询的字段
	 */
	public boolean outside;

	private Set<Integer> fieldIds = new HashSet<>();

	/**
	 * Null entries are purged from tables on every call, even when a cached name is returned.
	 */
	public String getQualifiedName() {
		for (Iterator<TableMemo> iterator = this.tables.iterator(); iterator.hasNext();) {
			TableMemo next = iterator.next();
			if (next == null) {
				iterator.remove();
			}
		}
		// Once cached, the name no longer follows later changes to table, tables or alias;
		// setQualifiedName overwrites it.
		if (this.qualifiedName == null) {
			if (this.table != null) {
				this.qualifiedName = this.table.getQualifiedName() + "." + this.alias;
				return this.qualifiedName;
			}
			// Not cached here, so tables added later still count. Tables qualified as s.t1 and
			// s.t2 with alias c give "[s.t1,s.t2].c".
			if (this.tables.size() <= 0) {
				return this.alias;
			}
			ArrayList<String> nameList = new ArrayList<>();
			for (TableMemo x : this.tables) {
				nameList.add(x.getQualifiedName());
			}
			this.qualifiedName = "[" + StringJoin.join(nameList, ",") + "]." + this.alias;
			return this.qualifiedName;
		}
		return this.qualifiedName;
	}

	public void setQualifiedName(String qualifiedName) {
		this.qualifiedName = qualifiedName;
	}

	public String getFullName() {
		return this.ref.toString();
	}

	/**
	 * Uses name, not alias, and the table's schema.name, as in "s.t.c"; without a table it returns
	 * only the bare name.
	 */
	public String getAtomName() {
		return (this.table == null) ? this.name : (this.table.getAtomName() + "." + this.name);
	}

	public List<FieldMemo> getChildren() {
		return this.children;
	}

	public String getUniqueName() {
		return this.scope.id + ":" + getQualifiedName();
	}

	/**
	 * Counts only tables that are neither sub tables nor linked to a refTable.
	 */
	public Set<String> tableNames() {
		Set<String> atomNameSet = new HashSet<>();
		for (TableMemo x : this.tables) {
			if (!x.isSub && x.refTable == null) {
				atomNameSet.add(x.getAtomName());
			}
		}
		return atomNameSet;
	}

	public Set<String> childNames() {
		Set<String> atomNameSet = new HashSet<>();
		for (FieldMemo child : this.children) {
			atomNameSet.add(child.getAtomName());
		}
		return atomNameSet;
	}

	public FieldMemo copy() {
		FieldMemo field = new FieldMemo();
		field.name = this.name;
		// The alias is set to the source's name, not its alias, and the links to tables, children
		// and scope are left empty.
		field.alias = this.name;
		field.isSelectItem = this.isSelectItem;
		field.qualifiedName = null;
		field.ref = null;
		field.scope = null;
		if (this.attributes != null) {
			field.attributes = new HashMap<>(this.attributes);
		}
		return field;
	}

	public Set<Integer> getFieldIds() {
		return this.fieldIds;
	}

	public void setFieldIds(Set<Integer> fieldIds) {
		this.fieldIds = fieldIds;
	}
}
