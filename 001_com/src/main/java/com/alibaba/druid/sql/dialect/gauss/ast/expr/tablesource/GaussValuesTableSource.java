/*
 * Represents a VALUES list used as a table source: a list of rows, each a ValueRow holding value
 * expressions, plus an ONLY flag. A Gauss visitor walks each row, and each row walks its values,
 * while other visitors use the inherited walk. equals, hashCode and clone work row by row and,
 * inside a row, value by value.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.GaussSQLObject;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussExprImpl;
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class GaussValuesTableSource extends SQLExprTableSource implements GaussSQLObject, GaussTableSource {
	private boolean only;
	/**
	 * Rows in order; clone can put null entries here, and setRows stores the list as given.
	 */
	private List<ValueRow> rows = new ArrayList<ValueRow>();

	public List<ValueRow> getRows() {
		return rows;
	}

	public void setRows(List<ValueRow> rows) {
		this.rows = rows;
	}

	@Override
	public void accept0(GaussASTVisitor visitor) {

		if (visitor.visit(this)) {

			if (this.rows != null) {
				for (ValueRow row : this.rows) {
					row.accept(visitor);
				}
			}

		}
		visitor.endVisit(this);
	}

	public void addColumnAlias(SQLName name) {
		if (this.columns == null) {
			this.columns = new ArrayList<SQLName>();
		}
		this.columns.add(name);
	}

	@Override
	protected void accept0(SQLASTVisitor visitor) {
		if (visitor instanceof GaussASTVisitor) {
			accept0((GaussASTVisitor) visitor);
		} else {
			super.accept0(visitor);
		}
	}

	@Override
	public boolean isOnly() {
		return only;
	}

	@Override
	public void setOnly(boolean only) {
		this.only = only;
	}

	public GaussValuesTableSource clone() {
		GaussValuesTableSource x = new GaussValuesTableSource();
		cloneTo(x);
		x.only = only;
		// A null row is kept as null so row positions in the copy line up with the original.
		for (ValueRow row : rows) {
			if (row != null) {
				x.rows.add(row.clone());
			} else {
				x.rows.add(null);
			}
		}
		return x;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (obj.getClass() != getClass())
			return false;
		final GaussValuesTableSource row = (GaussValuesTableSource) obj;
		// The same list instance counts as equal at once; otherwise sizes must match and rows are
		// compared pairwise in order. Only the rows are compared, not the flag or inherited
		// fields.
		if (row.rows == this.rows)
			return true;
		if (row.rows.size() != this.rows.size())
			return false;
		for (int i = 0; i < this.rows.size(); i++) {
			if (!row.rows.get(i).equals(this.rows.get(i)))
				return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts from the list's own hash and folds in each row's hash with 31: a list hashing to
		// h with one row hashing to r gives 31*h + r.
		int result = rows.hashCode();
		for (SQLExpr val : rows) {
			result = prime * result + val.hashCode();
		}
		return result;
	}

	/**
	 * One row of a VALUES list: an ordered list of value expressions.
	 */
	public static class ValueRow extends GaussExprImpl {
		private List<SQLExpr> vals = new ArrayList<SQLExpr>();

		public List<SQLExpr> getVals() {
			return vals;
		}

		public void setVals(List<SQLExpr> vals) {
			this.vals = vals;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == null)
				return false;
			if (obj.getClass() != getClass())
				return false;
			final ValueRow row = (ValueRow) obj;
			// Same shortcut and order rules as the table-level equals: identical list, then equal
			// size, then pairwise values.
			if (row.vals == this.vals)
				return true;
			if (row.vals.size() != this.vals.size())
				return false;
			for (int i = 0; i < this.vals.size(); i++) {
				if (!row.vals.get(i).equals(this.vals.get(i)))
					return false;
			}

			return true;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			// For a value list hashing to h holding two values hashing to a and b, the result is
			// 31*(31*h + a) + b.
			int result = this.vals.hashCode();
			for (SQLExpr val : this.vals) {
				result = prime * result + val.hashCode();
			}
			return result;
		}

		public ValueRow clone() {
			ValueRow row = new ValueRow();
			// A null value is copied as null, so the copied row keeps its length and value
			// positions.
			for (SQLExpr val : this.vals) {
				if (val == null) {
					row.vals.add(null);
				} else {
					row.vals.add(val.clone());
				}
			}
			return row;
		}

		@Override
		public void accept0(GaussASTVisitor visitor) {
			if (visitor.visit(this)) {
				// Values are walked in list order, and endVisit runs whether or not visit allowed
				// the walk.
				if (this.vals != null && this.vals.size() > 0) {
					for (SQLExpr val : this.vals) {
						val.accept(visitor);
					}
				}
			}
			visitor.endVisit(this);
		}

	}
}
