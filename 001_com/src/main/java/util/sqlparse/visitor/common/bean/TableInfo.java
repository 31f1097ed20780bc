/*
 * Wraps one TableMemo; getAtomName and fullPath delegate to it and throw NullPointerException if
 * setTable was never called. Extra memos go into a list created on the first non-null add.
 */
package util.sqlparse.visitor.common.bean;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.ScopeDialector;
import util.sqlparse.visitor.common.memo.TableMemo;

public class TableInfo {

	private TableMemo table;

	/**
	 * Null until the first addMemo, so getMemos may return null.
	 */
	private List<TableMemo> memos;

	public TableMemo getTable() {
		return table;
	}

	public void setTable(TableMemo table) {
		this.table = table;
	}

	public String getAtomName() {
		return table.getAtomName();
	}

	public String fullPath(ScopeDialector dialector) {
		return table.fullPath(dialector);
	}

	public List<TableMemo> getMemos() {
		return this.memos;
	}

	public void addMemo(TableMemo memo) {
		if (memo != null) {
			if (this.memos == null) {
				this.memos = new ArrayList<>();
				this.memos.add(memo);
			} else {
				this.memos.add(memo);
			}
		}
	}
}
