/*
 * Records a table met during SQL analysis: its declared name, the current name nowName, schema,
 * alias, scope, a referenced table, child tables and flags. getQualifiedName uses nowName and
 * caches the result, while getAtomName and fullPath use name and are computed on each call.
 * Equality and hashing use only name, schema and isSub, so alias, nowName and scope do not tell
 * two memos apart.
 */
package util.sqlparse.visitor.common.memo;

import com.alibaba.druid.sql.ast.SQLObject;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.ID;
import util.sqlparse.visitor.common.Objects;
import util.sqlparse.visitor.common.ScopeDialector;
import util.sqlparse.visitor.common.scope.Scope;

public class TableMemo extends ID {

	public String name;
	public String alias;
	public String schema;
	public String nowName;
	public SQLObject ref;
	public Scope scope;
	private String qualifiedName;
	private final List<TableMemo> children = new ArrayList<>();
	public boolean isSub;
	public boolean topTable;
	public TableMemo refTable;
	public String dbLink;
	public boolean sequence;

	public boolean atom;
	public boolean system;

	public TableMemo() {
	}

	public TableMemo(SQLObject x) {
		this();
		this.ref = x;
	}

	public String getQualifiedName() {
		if (this.qualifiedName == null) {
			// Computed once, so later changes to schema or nowName are not seen; an unset part
			// prints as "null".
			this.qualifiedName = this.schema + "." + this.nowName;
		}
		return this.qualifiedName;
	}

	public String getUniqueName() {
		return this.scope.id + ":" + getQualifiedName();
	}

	public String getAtomName() {
		return this.schema + "." + this.name;
	}

	public String fullPath(ScopeDialector dialector) {
		return dialector.wrap(this.schema) + "." + dialector.wrap(this.name);
	}

	public List<TableMemo> getChildren() {
		return this.children;
	}

	@Override
	public String toString() {
		// Schema s, name t and not a sub table give "s.t.false".
		return this.schema + "." + this.name + "." + this.isSub;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		TableMemo tableTree = (TableMemo) o;
		return (Objects.equals(this.name, tableTree.name) && Objects.equals(this.schema, tableTree.schema)
				&& Objects.equals(Boolean.valueOf(this.isSub), Boolean.valueOf(tableTree.isSub)));
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.name, this.schema, Boolean.valueOf(this.isSub));
	}
}
