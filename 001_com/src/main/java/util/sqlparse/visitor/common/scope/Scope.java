/*
 * Builds a tree of scopes over a parsed Druid SQL AST and answers lookups against it. Each scope
 * records its tables and fields, so a column reference can be traced to its source table and to
 * the subquery select items it comes from. The root scope also acts as a cursor: while a visitor
 * walks the AST, enterScope and exitScope move `current` down and up, and append wires each new
 * child to the shared Context and to its parent. Lookups such as getTable, getFieldByName and
 * getSubRelationFields search the scope itself, then its children, then its parents, skipping
 * branches flagged fromField or isolated. Name comparison, wrapping and column lookup all go
 * through `dialector`, so it must be set before most methods run.
 */
package util.sqlparse.visitor.common.scope;

import bean.Column;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLOrderBy;
import com.alibaba.druid.sql.ast.SQLOver;
import com.alibaba.druid.sql.ast.expr.SQLAllColumnExpr;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOpExpr;
import com.alibaba.druid.sql.ast.expr.SQLCaseExpr;
import com.alibaba.druid.sql.ast.expr.SQLExistsExpr;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.expr.SQLInSubQueryExpr;
import com.alibaba.druid.sql.ast.expr.SQLMethodInvokeExpr;
import com.alibaba.druid.sql.ast.expr.SQLNullExpr;
import com.alibaba.druid.sql.ast.expr.SQLPropertyExpr;
import com.alibaba.druid.sql.ast.expr.SQLQueryExpr;
import com.alibaba.druid.sql.ast.statement.SQLSelectItem;
import com.alibaba.druid.sql.ast.statement.SQLSelectOrderByItem;
import com.alibaba.druid.sql.ast.statement.SQLSelectQuery;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLSubqueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUnionQuery;
import com.alibaba.druid.sql.ast.statement.SQLWithSubqueryClause;
import com.alibaba.druid.sql.dialect.oracle.ast.expr.OracleSysdateExpr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.sqlparse.visitor.common.Context;
import util.sqlparse.visitor.common.ID;
import util.sqlparse.visitor.common.Owner;
import util.sqlparse.visitor.common.ScopeDialector;
import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.TableMemo;
import util.sqlparse.visitor.common.memo.ValueMemo;
import util.sqlparse.visitor.common.utils.SeqMap;

/**
 * Scope node
 *
 */

public class Scope extends ID {
	public static final int SUCCESS_CODE = 0;
	/**
	 * Marker name compared by isAllColumn to recognise a bare `*` or `t.*` reference.
	 */
	private static final String ALL_COLUMN_START = "*";
	public static final int ERROR_CODE = -1;


	public List<SQLResult> results = new ArrayList<SQLResult>();
	public Context context;
	/**
	 * Cursor used only on the root scope. It starts at this, is moved by enterScope and exitScope,
	 * and is set back by reset. On any other scope it stays equal to this, which append relies on
	 * when setting a child's parent.
	 */
	protected Scope current = this;
	/**
	 * Set by append to the cursor of the appending scope and null on the root. Every upward search
	 * climbs this chain.
	 */
	public Scope parent;


	/**
	 * AST node this scope stands for. enterScope(SQLObject) and getScope find children by
	 * ref.equals, while getTableScope compares children by their ref's SQL text.
	 */
	public SQLObject ref;


	/**
	 * Kept in append order. Union lookups depend on this order, because the first branch decides
	 * the column position.
	 */
	protected List<Scope> children = new ArrayList<Scope>();
	protected Set<String> schemas = new HashSet<String>(6);
	private boolean fieldState;
	/**
	 * Children with this flag are skipped by getTableRecursive, getFieldByAliasBranch and the
	 * bare-star part of expandAllColumns. isFromField checks it on the ancestors of a scope.
	 */
	public boolean fromField;
	/**
	 * Marks the branches searched by getFieldByNameTop and getParentTopTable. The same flag keeps
	 * those branches out of getFieldByNameBranch and getFieldByAliasBranch.
	 */
	public boolean top = false;
	/**
	 * Read only together with isCheckIsolated in getSubRelationFieldsInternal, where the pair
	 * selects the join lookup.
	 */
	public boolean join = false;

	/**
	 * Handles name equality, quoting and catalog columns. enterScope gives each entered scope its
	 * own clone, bound to that scope.
	 */
	public ScopeDialector dialector;
	/**
	 * The key of this Map is a qualified name.
	 */
	protected SeqMap<String, FieldMemo> fieldMap
			= new SeqMap<String, FieldMemo>();
	/**
	 * The key of this Map is a qualified name.
	 */
	protected SeqMap<String, TableMemo> tableMap
			= new SeqMap<String, TableMemo>();

	// Values used in SELECTED expressions.
	protected List<ValueMemo> values = new ArrayList<ValueMemo>();


	/**
	 * When true, scope entry and exit and unresolved expressions are printed to standard output.
	 */
	private boolean debug = false;

	/**
	 * A union scope contributes only its first child when columns are expanded, and its branches
	 * are matched by column position in relation lookups.
	 */
	public boolean union = false;
	/**
	 * A child is skipped by the lookups only when both isolated and isCheckIsolated are true.
	 * Because isolated defaults to true, it is isCheckIsolated that turns the skipping on.
	 */
	public boolean isolated = true;
	/**
	 * append copies this flag from the scope it is called on to each new child.
	 */
	public boolean isCheckIsolated = false;
	public ReplaceInfo replaceInfo;


	public boolean isFieldState() {
		return fieldState;
	}

	/**
	 * Raises the flag that isFieldState reports. closeFieldState lowers it, and this class never
	 * reads it for itself.
	 */
	public void openFieldState() {
		this.fieldState = true;
	}

	public void closeFieldState() {
		this.fieldState = false;
	}

	/**
	 * The first table stored under a qualified name wins and later ones are ignored. Call
	 * addTableCheckConflict when a later table should be allowed to displace the stored one.
	 */
	public void addTable(TableMemo table) {
		String qualified = table.getQualifiedName();
		if (!tableMap.containsKey(qualified)) {
			tableMap.put(qualified, table);
		}
	}

	/**
	 * Removing a conflicting entry first lets addTable store the new table under the freed key.
	 */
	public void addTableCheckConflict(TableMemo table) {
		removeTableConflict(table);
		addTable(table);
	}

	/**
	 * Displaces an entry only when the stored table is atom and has no alias of its own (its name
	 * equals its alias) while the new table has a distinct alias. For example, a stored `t` whose
	 * alias is `t`, followed by `t` with alias `a`, drops the stored entry. The old entry is then
	 * detached from the nearest TableScope's table children and removed from the shared context
	 * table map by its atom name.
	 */
	public void removeTableConflict(TableMemo table) {
		String qualified = table.getQualifiedName();
		if (tableMap.containsKey(qualified)) {
			TableMemo existTable = tableMap.get(qualified);
			// Tables that are not atom are never displaced, so addTable will keep them.
			if (!existTable.atom) return;
			if (isEqual(existTable.name, existTable.alias)
					&& !(isEqual(table.name, table.alias))) {
				tableMap.remove(qualified);
				removeTableScopeRelation(qualified);
				if (existTable.atom) {
					current.context.getTableMap().remove(existTable.getAtomName());
				}
			}
		}
	}

	/**
	 * Starts at the cursor scope and unlinks every child of the enclosing TableScope's table that
	 * has the given qualified name.
	 */
	private void removeTableScopeRelation(String qualified) {
		TableScope tableScope = current.getNearestParentTableScope();
		if (tableScope != null) {
			TableMemo parentTable = tableScope.table;
			if (parentTable != null) {
				for (int i = 0; i < parentTable.getChildren().size(); i++) {
					TableMemo temp = parentTable.getChildren().get(i);
					if (isEqual(temp.getQualifiedName(), qualified)) {
						// The i-- makes the loop recheck index i, which now holds the element that
						// shifted down after the removal.
						parentTable.getChildren().remove(i--);
					}
				}
			}
		}
	}

	/**
	 * Add a field clause within this scope.
	 *
	 * @param field the field memo
	 * @return the field
	 */
	public FieldMemo addField(FieldMemo field) {
		// The owning scope is set even when the dialector takes the field. A true result from
		// dialector.addField means the field is not stored in fieldMap at all.
		field.scope = this;
		FieldMemo fieldInfo = new FieldMemo();
		if (dialector.addField(field)) {
			return field;
		}
		// When a qualified name is new, the field is stored and returned. Otherwise it is merged
		// into the stored memo and the stored memo is returned, so callers must keep using the
		// returned instance rather than their argument.
		String qualifiedName = field.getQualifiedName();
		if (!fieldMap.containsKey(qualifiedName)) {
			fieldMap.put(qualifiedName, field);
			return field;
		} else {
			fieldInfo = fieldMap.get(qualifiedName);
			// The select-item flag and id are taken from the newer field. atom is only ever raised
			// here, never cleared.
			if (field.isSelectItem) {
				fieldInfo.isSelectItem = true;
				fieldInfo.id = field.id;
			}
			if (field.atom) {
				fieldInfo.atom = field.atom;
			}
			fieldInfo.exprs.addAll(field.exprs);
			fieldInfo.aliasFields.addAll(field.aliasFields);
			// Taking the stored memo out of the incoming children stops it from being merged in as
			// its own child.
			field.children.remove(fieldInfo);
			mergeChildren(field, fieldInfo);
		}
		return fieldInfo;
	}

	/**
	 * Adds each child of the incoming field that is not already present by qualified name.
	 * Children equal to the target, or carrying the target's own qualified name, are left out so
	 * no memo lists itself.
	 */
	private void mergeChildren(FieldMemo field, FieldMemo fieldInfo) {
		for (FieldMemo temp : field.children) {
			FieldMemo find = null;
			for (FieldMemo x : fieldInfo.children) {
				if (isEqual(x.getQualifiedName(), temp.getQualifiedName())) {
					find = x;
					break;
				}
			}
			if (find == null
					&& fieldInfo != temp
					&& !isEqual(fieldInfo.getQualifiedName(), temp.getQualifiedName())) {
				fieldInfo.children.add(temp);
			}
		}
	}

	/**
	 * Called on the root. append runs before the cursor moves, so the new scope's parent is the
	 * old cursor. A dialector clone is made only when the root itself has a dialector.
	 */
	public void enterScope(Scope scope) {
		current.append(scope);
		if (debug) {
			System.out.println("[E]" + current.id + "->" + scope.id + "     " + scope.ref.getClass().toString()
					+ "\n     " + scope.ref);
		}
		current = scope;
		if (dialector != null) {
			current.dialector = dialector.clone(current);
		}
	}

	/**
	 * Moves the cursor back to the root without changing the tree, so a second walk can re-enter
	 * existing scopes with enterScope(SQLObject).
	 */
	public void reset() {
		current = this;
	}

	/**
	 * @param sqlObject the sql object
	 */
	public void enterScope(SQLObject sqlObject) {
		// Re-enters an existing direct child of the cursor whose ref equals the node. If no child
		// matches, the cursor stays where it is.
		for (Scope child : current.children) {
			if (child.ref.equals(sqlObject)) {
				if (debug) {
					System.out.println("[E]" + current.id + "->" + child.id + "     " + child.ref.getClass().toString()
							+ "\n     " + child.ref);
				}
				current = child;
				return;
			}
		}
	}

	/**
	 * Performs the same match as enterScope(SQLObject) without moving the cursor. Only the
	 * cursor's direct children are searched, and null means no match.
	 */
	public Scope getScope(SQLObject sqlObject) {
		for (Scope child : current.children) {
			if (child.ref.equals(sqlObject)) {
				return child;
			}
		}
		return null;
	}

	/**
	 * Moves the cursor to its parent. Exiting from the root falls back to the root, so the cursor
	 * is never null.
	 */
	public void exitScope() {
		if (debug) {
			if (current.parent != null) {
				System.out.println("[X]" + current.id + "->" + current.parent.id + "     " + current.ref.getClass().toString());
			} else {
				System.out.println("[X]" + current.id + "->root");
			}
		}
		current = current.parent;
		if (current == null) {
			current = this;
		}
	}

	/**
	 * Registers the child, shares this scope's Context with it and copies the isCheckIsolated flag
	 * to it.
	 */
	public void append(Scope child) {
		children.add(child);
		child.context = this.context;
		child.parent = current;
		child.isCheckIsolated = this.isCheckIsolated;
	}

	public Scope getCurrent() {
		return current;
	}

	/**
	 * Reads the schema from the Context shared by every scope in the tree.
	 */
	public String getDefaultSchema() {
		return context.getSchema();
	}


	/**
	 * Decides whether an expression involves no subquery. A binary operation needs both sides to
	 * pass, and a function call needs every argument to pass. IN-subquery, EXISTS and query
	 * expressions fail outright. For example, `a = (select 1)` fails because its right side is a
	 * SQLQueryExpr. Anything not listed here passes.
	 */
	public boolean isPrimitive(SQLExpr expr) {
		if (expr instanceof SQLSubqueryTableSource) return false;
		if (expr instanceof SQLMethodInvokeExpr) {
			List<SQLExpr> exprs = ((SQLMethodInvokeExpr) expr).getArguments();
			if (exprs.size() > 0) {
				for (SQLExpr sqlExpr : exprs) {
					if (!isPrimitive(sqlExpr)) {
						return false;
					}
				}
			}
		}

		if (expr instanceof SQLCaseExpr) {
			SQLCaseExpr caseExpr = (SQLCaseExpr) expr;
			for (SQLCaseExpr.Item item : caseExpr.getItems()) {
				if (!isPrimitive(item.getConditionExpr())) {
					if (isPrimitive(item.getValueExpr())) {
						return false;
					}
				}
			}
		}

		if (expr instanceof SQLBinaryOpExpr) {
			SQLBinaryOpExpr opExpr = (SQLBinaryOpExpr) expr;
			SQLExpr left = opExpr.getLeft();
			SQLExpr right = opExpr.getRight();
			return isPrimitive(left) && isPrimitive(right);
		}
		if (expr instanceof SQLInSubQueryExpr) {
			return false;
		}
		if (expr instanceof SQLExistsExpr) {
			return false;
		}
		if (expr instanceof SQLQueryExpr) {
			return false;
		}
		return true;
	}

	/**
	 * Method determine the expression is all column
	 *
	 * @param x the expression
	 * @return boolean
	 */
	public boolean isAllColumn(SQLExpr x) {
		// Recognises `*`, `t.*`, and an identifier whose name is `*`. A property with a null name
		// is not treated as all-column.
		if (x instanceof SQLAllColumnExpr) {
			return true;
		}
		if (x instanceof SQLPropertyExpr) {
			SQLPropertyExpr prop = (SQLPropertyExpr) x;
			if (prop.getName() == null) return false;
			if (prop.getName().equals(ALL_COLUMN_START)) {
				return true;
			}
		}
		if (x instanceof SQLIdentifierExpr) {
			SQLIdentifierExpr identifierExpr = (SQLIdentifierExpr) x;
			if (identifierExpr.getName().equals(ALL_COLUMN_START)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Method getTable for find type
	 * for perfect source table map.
	 *
	 * @param x Some kind of sql expression.
	 * @return TableMemo wrapper
	 */
	public TableMemo getTable(SQLObject x) {
		// Resolves the table a column belongs to. getTableRecursive searches this scope, its
		// children and its parents first. If that finds nothing, a scope with no tables of its own
		// searches downward through its children. A scope with tables falls back to the first
		// entry of its own tableMap, so in `select x from t`, an x that matches nothing still
		// yields t.
		List<Scope> feet = new ArrayList<Scope>();
		TableMemo table = getTableRecursive(x, feet);
		if (table == null) {
			if (tableMap.size() <= 0) {
				return getTableDownStream(x, feet);
			} else {
				// The loop returns on its first pass, yielding the first value in the map's entry
				// order.
				for (Map.Entry<String, TableMemo> stringTableMemoEntry : tableMap.entrySet()) {
					return stringTableMemoEntry.getValue();
				}
			}
		}
		return table;
	}

	/**
	 * Depth-first search: each child first tries its own getTable, which can also climb back
	 * through parents, and then its own descendants. The first non-null result wins.
	 */
	private TableMemo getTableDownStream(SQLObject x, List<Scope> feet) {
		for (Scope child : children) {
			TableMemo table = child.getTable(x);
			if (table != null) {
				return table;
			}
			table = child.getTableDownStream(x, feet);
			if (table != null) {
				return table;
			}
		}
		return null;
	}


	/**
	 * Get table recursive
	 *
	 * @param x sql expression
	 * @return TableMemo wrapper class
	 */
	private TableMemo getTableRecursive(SQLObject x, List<Scope> feet) {
		// Splits the reference into a column name and an optional qualifier. A NULL literal uses
		// its own text as the name.
		String name = null;
		SQLExpr ownerExpr = null;
		if (x instanceof SQLIdentifierExpr) {
			SQLIdentifierExpr idExpr = (SQLIdentifierExpr) x;
			name = idExpr.getName();
		} else if (x instanceof SQLPropertyExpr) {
			SQLPropertyExpr propExpr = (SQLPropertyExpr) x;
			name = propExpr.getName();
			ownerExpr = propExpr.getOwner();
		} else if (x instanceof SQLNullExpr) {
			SQLNullExpr nullExpr = (SQLNullExpr) x;
			name = nullExpr.toString();
		}

		// A null owner expression produces an Owner with no table, so unqualified columns go to
		// the search after this block.
		Owner owner = getOwner(ownerExpr);
		// Qualified case, such as `a.id` with `from t a`. A table whose alias matches the
		// qualifier is tried first. Next come the tables, keyed by wrapped qualified name, of
		// child scopes that are neither fromField nor isolated. The parent scope is tried last.
		if (owner.table != null) {
			String ns = owner.getQualifiedName();
			TableMemo table = null;
			for (TableMemo z : tableMap.values()) {
				if (isEqual(z.alias, owner.table)) {
					table = z;
					break;
				}
			}
			if (table != null) {
				return table;
			}
			List<Scope> subScopes = new ArrayList<Scope>();
			for (Scope z : children) {
				if (!z.fromField) {
					subScopes.add(z);
				}
			}
			for (Scope sub : subScopes) {
				if (sub.isCheckIsolated && sub.isolated) continue;
				if (sub.tableMap.containsKey(ns)) {
					return sub.tableMap.get(ns);
				}
			}
			if (parent != null) {
				return parent.getTableRecursive(x, feet);
			}
			return null;
		}

		//It is not defined in the table owner.
		for (TableMemo table : tableMap.values()) {
			if (table.atom) {
				//Atom table ,get column match the column name or not.
				for (Column column : context.getColumns(table.schema, table.name)) {
					if (isEqual(column.getColumnName(), name)) {
						return table;
					}
				}
			}
			if (table.refTable != null) {
				if (table.refTable.scope != null) {
					FieldMemo fieldRef = table.refTable.scope.getFieldByAlias(name);
					if (fieldRef != null) {
						return table;
					}
				}
			}
		}
		// Next, child branches are searched for a field alias. The result is the first TableScope
		// table on the path down to the match. A match whose path is empty gives nothing here, so
		// the search continues in the parent.
		if (children != null && children.size() > 0) {
			List<TableMemo> path = new ArrayList<TableMemo>();
			Feet ft = getFieldByAliasBranch(name, path);
			if (ft != null) {
				if (ft.path.size() > 0) {
					return ft.path.get(0);
				}
			}
		}
		if (parent != null) {
			return parent.getTableRecursive(x, feet);
		}
		return null;
	}

	/**
	 * Depth-first search over children that are not top, not fromField and not isolated. A child
	 * with fields is only searched, never descended into. A child with no fields is descended
	 * into, and the path is extended when that child is a TableScope.
	 */
	private Feet getFieldByAliasBranch(String name, List<TableMemo> path) {
		for (Scope child : children) {
			if (!child.top && !child.fromField) {
				if (child.isCheckIsolated && child.isolated) continue;
				if (child.fieldMap.size() > 0) {
					FieldMemo field = child.getFieldByAliasInternal(name);
					if (field != null) {
						Feet feet = new Feet();
						feet.field = field;
						feet.path = path;
						return feet;
					}
				} else {
					if (child.children.size() > 0) {
						// The path is copied so that one branch's additions do not leak into a
						// sibling branch.
						List<TableMemo> paths = new ArrayList<TableMemo>(path);
						if (child instanceof TableScope) {
							paths.add(((TableScope) child).table);
						}
						Feet feet = child.getFieldByAliasBranch(name, paths);
						if (feet != null) {
							return feet;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Result pair: the matched field and the TableScope tables passed on the way down to it.
	 */
	class Feet {
		FieldMemo field;
		List<TableMemo> path;
	}

	/**
	 * Unlike getFieldByNameInternal, this matches any field by alias, whether or not it is a
	 * select item.
	 */
	private FieldMemo getFieldByAliasInternal(String name) {
		if (name == null) return null;
		for (FieldMemo value : fieldMap.values()) {
			if (isEqual(name, value.alias)) {
				return value;
			}
		}
		return null;
	}

	/**
	 * Method determine a expression 's FieldInfo.
	 *
	 * @param expr a sql expression.
	 * @return FieldMemo using in different type situation.
	 */
	public ValueMemo getFieldValueInfo(SQLExpr expr) {
		// Finds the field by node identity via getFieldByExpr and wraps it with the node. It
		// returns null when the expression is null or unresolved.
		if (expr == null) {
			return null;
		}
		FieldMemo field = getFieldByExpr(expr);
		if (field != null) {
			// Selected value from a FIELD clause.
			ValueMemo value = new ValueMemo();
			value.field = field;
			value.ref = expr;
			return value;
		}
		return null;
	}

	/**
	 * Get the expressions of fields inside a complex expression.
	 *
	 * @param x the complex expression.
	 * @return the list of expressions of fields inside x.
	 */
	public List<SQLExpr> getSubFieldExprs(SQLExpr x) {
		// Collects the column-reference leaves of an expression without entering subqueries. For
		// example, `a.x + f(b)` yields [a.x, b].
		List<SQLExpr> exprs = new ArrayList<SQLExpr>();
		getSubFieldExprs(x, exprs);
		return exprs;
	}

	/**
	 * Get all the sub FieldInfo expressions inside the expression.
	 *
	 * @param x     The Expression
	 * @param exprs the fieldInfo expressions
	 */
	private void getSubFieldExprs(SQLObject x, List<SQLExpr> exprs) {
		// Subqueries and EXISTS stop the descent, because their columns belong to inner scopes.
		if (x == null
				|| x instanceof SQLSelectQueryBlock
				|| x instanceof SQLInSubQueryExpr
				|| x instanceof SQLExistsExpr
				|| x instanceof SQLSelectQuery
				) {
			return;
		}
		//普通表字段
		if (x instanceof SQLPropertyExpr) {
			exprs.add((SQLPropertyExpr) x);
		} else if (x instanceof SQLIdentifierExpr) {
			exprs.add((SQLIdentifierExpr) x);
		}
		//orcale 的日期是当成字段用了
		else if (x instanceof OracleSysdateExpr) {
			exprs.add((OracleSysdateExpr) x);
		}
		//开窗函数特殊处理
		else if (x instanceof SQLOver) {
			SQLOver over = (SQLOver) x;
			getSubFieldExprsByExprs(over.getPartitionBy(), exprs);
			getSQLOrderExprs(over.getOrderBy(), exprs);
			getSQLOrderExprs(over.getDistributeBy(), exprs);
			getSQLOrderExprs(over.getSortBy(), exprs);
			getSubFieldExprs(over.getWindowingBetweenBegin(), exprs);
			getSubFieldExprs(over.getWindowingBetweenEnd(), exprs);
		} else if (x instanceof SQLCaseExpr.Item) {
			//case when语法特殊处理
			SQLCaseExpr.Item item = (SQLCaseExpr.Item) x;
			getSubFieldExprs(item.getConditionExpr(), exprs);
			getSubFieldExprs(item.getValueExpr(), exprs);
		} else if (x instanceof SQLExpr) {
			SQLExpr expr = (SQLExpr) x;
			if (expr.getChildren() != null && expr.getChildren().size() > 0) {
				for (SQLObject sqlObject : expr.getChildren()) {
					getSubFieldExprs(sqlObject, exprs);
				}
			}
		}
	}

	/**
	 * 获取排序的字段
	 */
	private void getSQLOrderExprs(SQLOrderBy order, List<SQLExpr> exprs) {
		// For each ORDER BY item, the column leaves are gathered through the public overload and
		// then appended.
		if (order != null) {
			for (SQLSelectOrderByItem item : order.getItems()) {
				exprs.addAll(getSubFieldExprs(item.getExpr()));
			}
		}
	}

	/**
	 * Applies the leaf collection to each expression in a list, ignoring a null list.
	 */
	private void getSubFieldExprsByExprs(List<SQLExpr> sqlExprs, List<SQLExpr> exprs) {
		if (sqlExprs != null) {
			for (SQLExpr sqlExpr : sqlExprs) {
				getSubFieldExprs(sqlExpr, exprs);
			}
		}
	}


	/**
	 * Turns a qualifier into an Owner. An identifier gives a table plus the default schema, `s.t`
	 * gives table t and schema s, and a bare star gives a schema only. All of these names are
	 * wrapped by the dialector. A null input gives the default schema unwrapped and no table, and
	 * any other type gives an empty Owner.
	 */
	public Owner getOwner(SQLObject x) {
		Owner owner = new Owner();
		if (x == null) {
			owner.schema = getDefaultSchema();
		}
		if (x instanceof SQLIdentifierExpr) {
			SQLIdentifierExpr idExpr = (SQLIdentifierExpr) x;
			owner.table = dialector.wrap(idExpr.getName());
			owner.schema = dialector.wrap(getDefaultSchema());
		} else if (x instanceof SQLPropertyExpr) {
			SQLPropertyExpr propExpr = (SQLPropertyExpr) x;
			owner.table = dialector.wrap(propExpr.getName());
			owner.schema = dialector.wrap(propExpr.getOwnerName());
		} else if (x instanceof SQLAllColumnExpr) {
			owner.table = null;
			owner.schema = dialector.wrap(getDefaultSchema());
		}
		return owner;
	}

	/**
	 * Works out the owner of a star reference. A bare `*` keeps the default schema, `t.*` gives
	 * alias t, and `s.t.*` gives alias t with schema s.
	 */
	public Owner getAllOwner(SQLExpr e) {
		Owner owner = new Owner();
		owner.schema = getDefaultSchema();
		if (e instanceof SQLAllColumnExpr) {
			owner.schema = this.context.getSchema();
		} else if (e instanceof SQLPropertyExpr) {
			SQLPropertyExpr propExpr = (SQLPropertyExpr) e;
			SQLExpr expr = propExpr.getOwner();
			if (expr instanceof SQLIdentifierExpr) {
				owner.alias = ((SQLIdentifierExpr) expr).getName();
			} else {
				owner.alias = ((SQLPropertyExpr) expr).getName();
				owner.schema = ((SQLPropertyExpr) expr).getOwnerName();
			}
		}
		return owner;
	}

	/**
	 * Expand all columns
	 *
	 * @param table the table
	 */
	public List<FieldMemo> expandAllColumns(TableMemo table, boolean isSub) {
		// FieldNameList keeps the first field for each alias, so earlier sources win over later
		// ones. If the dialector returns false, whatever it filled in becomes the result.
		List<FieldMemo> fields = new FieldNameList();
		if (dialector != null) {
			boolean continueExpand = dialector.expandAllColumns(table, isSub, fields);
			if (!continueExpand) {
				return fields;
			}
		}
		// A null table means a bare star. Fields are gathered in this order: tables that have a
		// refTable, then tables that are neither subqueries nor referenced, then the select items
		// of children that are not fromField.
		if (table == null) {
			List<TableMemo> topTables = new ArrayList<TableMemo>();
			for (TableMemo x : tableMap.orderValues()) {
				if (x.refTable != null) {
					topTables.add(x);
				}
			}
			if (topTables.size() > 0) {
				for (TableMemo topTable : topTables) {
					// isTop is true here, so each clone keeps refField pointing at the field it
					// was copied from.
					List<FieldMemo> cloneFields = cloneFields(expandAllColumns(topTable.refTable, topTable.refTable.isSub), topTable, true);
					fields.addAll(cloneFields);
				}
			}

			List<TableMemo> memTables = new ArrayList<TableMemo>();
			for (TableMemo x : tableMap.orderValues()) {
				if (!x.isSub && x.refTable == null) {
					memTables.add(x);
				}
			}

			if (memTables.size() > 0) {
				for (TableMemo memTable : memTables) {
					List<FieldMemo> cloneFields = cloneFields(expandAllColumns(memTable, memTable.isSub), memTable, false);
					fields.addAll(cloneFields);
				}
			}

			for (Scope child : children) {
				if (!child.fromField) {
					child.expandScopeColumns(fields);
				}
			}
		} else {
			if (!table.isSub) {
				//Atom table 
				if (table.refTable != null) {
					// Only the first child table marked topTable is used. Its scope's select items
					// are cloned, linked back through refField and moved onto this table, and the
					// method returns at once.
					for (TableMemo childTable : table.refTable.getChildren()) {
						//Sub query表如果没有最外层的表不循环此表.
						if (childTable.topTable) {
							List<FieldMemo> subFields = new ArrayList<FieldMemo>();
							List<FieldMemo> cloneFields = new ArrayList<FieldMemo>();
							for (FieldMemo x : childTable.scope.fieldMap.orderValues()) {
								if (x.isSelectItem) {
									cloneFields.add(x);
								}
							}
							for (FieldMemo field : cloneFields) {
								FieldMemo cloneField = field.copy();
								cloneField.alias = field.alias;
								cloneField.table = table;
								cloneField.refField = field;
								subFields.add(cloneField);
							}
							fields.addAll(subFields);
							return fields;
						}
					}
				} else {
					// A non-atom table whose scope already has fields yields that scope's select
					// items directly.
					if (!table.atom) {
						if (table.scope.fieldMap.size() > 0) {
							ArrayList<FieldMemo> fieldMemos = new ArrayList<FieldMemo>();
							for (FieldMemo x : table.scope.fieldMap.orderValues()) {
								if (x.isSelectItem) {
									fieldMemos.add(x);
								}
							}
							fields.addAll(fieldMemos);
							return fields;
						}
					}
					// Columns from the dialector take priority. If there are none, each catalog
					// column becomes a select item whose name and alias are both the
					// dialector-wrapped column name.
					List<FieldMemo> tbFields = dialector.getColumns(table);
					if (tbFields != null && tbFields.size() > 0) {
						for (FieldMemo tbField : tbFields) {
							fields.add(tbField);
						}
					} else {
						List<Column> columns = context.getColumns(table.schema, table.name);
						if (columns != null && columns.size() > 0) {
							for (Column column : columns) {
								FieldMemo field = new FieldMemo();
								field.table = table;
								field.alias = current.dialector.wrapColumn(table.schema, table.name, column.getColumnName());
								field.name = current.dialector.wrapColumn(table.schema, table.name, column.getColumnName());
								field.isSelectItem = true;
								fields.add(field);
							}
						}
					}
				}
			} else {
				//Sub-query table
				if (!table.topTable) {
					for (Scope child : table.scope.children) {
						child.expandScopeColumns(fields);
						if (table.scope.union) break;
					}
					return fields;
				} else {
					// A topTable subquery takes fields tied to this table from the nearest scope,
					// this one or above, that has fields.
					List<FieldMemo> branchFields = getParentTableFields(table, table.scope);
					fields.addAll(branchFields);
				}
			}
		}
		return fields;
	}

	/**
	 * Copies each field, keeping its alias and moving it onto the given table. Only top-level
	 * copies get refField back to their source. An empty or null input gives a new empty list.
	 */
	private List<FieldMemo> cloneFields(List<FieldMemo> fields, TableMemo table, boolean isTop) {
		if (fields == null || fields.size() == 0) return new ArrayList<FieldMemo>();
		List<FieldMemo> cloneFields = new ArrayList<FieldMemo>();
		for (FieldMemo fieldMemo : fields) {
			FieldMemo cloneField = fieldMemo.copy();
			cloneField.alias = fieldMemo.alias;
			cloneField.table = table;
			if (isTop) {
				cloneField.refField = fieldMemo;
			}
			cloneFields.add(cloneField);
		}
		return cloneFields;
	}

	/**
	 * A scope with fields contributes its select items and stops there, with each copy moved onto
	 * the nearest enclosing TableScope's table. When it has no fields or no such TableScope
	 * exists, its children are searched instead, and a union stops after its first child.
	 */
	private void expandScopeColumns(List<FieldMemo> fields) {
		if (fieldMap.size() > 0) {
			TableScope scope = getNearestParentTableScope();
			List<FieldMemo> selfFields = new ArrayList<FieldMemo>();
			for (FieldMemo x : fieldMap.orderValues()) {
				if (x.isSelectItem) {
					selfFields.add(x);
				}
			}
			if (scope != null) {
				List<FieldMemo> subFields = cloneFields(selfFields, scope.table, false);
				fields.addAll(subFields);
				return;
			}
		}
		for (Scope child : children) {
			child.expandScopeColumns(fields);
			if (union) break;
		}
	}

	/**
	 * Searches the parent's tableMap under the dialector-wrapped key `schema.table`, for example
	 * wrap("s.t"). It then tries the top branches among the parent's children, or else among its
	 * own children, and accepts only topTable hits. Finally it repeats from the parent while a
	 * grandparent exists.
	 */
	public TableMemo getParentTable(String schemaName, String table) {
		boolean childrenTop = false;
		boolean parentChildrenTop = false;
		if (parent != null) {
			for (Scope x : parent.children) {
				if (x.top) {
					parentChildrenTop = true;
					break;
				}
			}


			for (Scope x : children) {
				if (x.top) {
					childrenTop = true;
					break;
				}
			}
			String name = dialector.wrap(schemaName + "." + table);
			if (parent.tableMap.containsKey(name)) {
				return parent.tableMap.get(name);
			}
			if (parentChildrenTop) {
				TableMemo memo = parent.getParentTopTable(name);
				if (memo != null && memo.topTable) {
					return memo;
				}
			} else if (childrenTop) {
				TableMemo memo = current.getParentTopTable(name);
				if (memo != null && memo.topTable) {
					return memo;
				}
			}
			if (parent.parent != null) {
				return parent.getParentTable(schemaName, table);
			}
		}
		return null;
	}

	/**
	 * Searches top children only. A child with an empty tableMap is descended into only when it
	 * has a top child of its own, while any other child's tableMap is queried directly. Hits count
	 * only when marked topTable, and childrenTop is reset before the next child.
	 */
	private TableMemo getParentTopTable(String name) {
		boolean childrenTop = false;
		for (Scope child : children) {
			if (child.top) {
				for (Scope x : child.children) {
					if (x.top) {
						childrenTop = true;
					}
				}
				if (child.tableMap.size() == 0) {
					if (childrenTop) {
						TableMemo memo = child.getParentTopTable(name);
						if (memo != null && memo.topTable) {
							return memo;
						}
					}
				} else {
					TableMemo memo = child.tableMap.get(name);
					if (memo != null && memo.topTable) {
						return memo;
					}
				}
				childrenTop = false;
			}
		}
		return null;
	}

	/**
	 * Copies select items tied to the given table, either as their table or through their tables
	 * list, and moves them onto it. A child with no fields is descended into, and its result is
	 * returned right away.
	 */
	private List<FieldMemo> getBranchTableFields(TableMemo table, Scope parent) {
		List<FieldMemo> fields = new ArrayList<FieldMemo>();
		for (Scope child : parent.children) {
			if (child.fieldMap.size() <= 0) {
				return getBranchTableFields(table, child);
			} else {
				for (FieldMemo branchField : child.fieldMap.orderValues()) {
					if (branchField.isSelectItem
							&& ((branchField.table != null && branchField.table.equals(table)) || branchField.tables.contains(table))) {
						FieldMemo field = branchField.copy();
						field.alias = branchField.alias;
						field.table = table;
						fields.add(field);
					}
				}
			}
		}
		return fields;
	}

	/**
	 * Climbs from the given scope until it finds one with fields. Every field tied to the table is
	 * then copied along with its children, marked as a select item, linked back via refField and
	 * moved onto the table.
	 */
	private List<FieldMemo> getParentTableFields(TableMemo table, Scope scope) {
		List<FieldMemo> fields = new ArrayList<FieldMemo>();
		if (scope == null) {
			return fields;
		}
		if (scope.fieldMap.size() > 0) {
			for (FieldMemo branchField : scope.fieldMap.orderValues()) {
				if ((branchField.table != null && branchField.table.equals(table)) || branchField.tables.contains(table)) {
					FieldMemo field = branchField.copy();
					field.children.addAll(branchField.children);
					field.isSelectItem = true;
					field.refField = branchField;
					field.table = table;
					fields.add(field);
				}
			}
		} else {
			if (scope.parent != null) {
				fields.addAll(getParentTableFields(table, scope.parent));
			}
		}
		return fields;
	}

	/**
	 * Returns this scope's own tables or, when it has none, the tables gathered from each child
	 * branch in turn.
	 */
	public List<TableMemo> getBranchTables() {
		List<TableMemo> tables = new ArrayList<TableMemo>();
		if (tableMap.size() > 0) {
			tables.addAll(tableMap.values());
		} else {
			for (Scope child : children) {
				tables.addAll(child.getBranchTables());
			}
		}
		return tables;
	}

	/**
	 * A null table accepts every field. Each accepted field is copied and has its table set to the
	 * argument, and children without fields are searched deeper.
	 */
	public List<FieldMemo> getBranchAllFields(TableMemo table) {
		List<FieldMemo> fields = new ArrayList<FieldMemo>();
		for (Scope child : children) {
			if (child.fieldMap.size() > 0) {
				for (FieldMemo value : child.fieldMap.values()) {
					if (table == null
							|| (value.tables.contains(table))) {
						FieldMemo field = value.copy();
						field.table = table;
						fields.add(field);
					}
				}
			} else {
				fields.addAll(child.getBranchAllFields(table));
			}
		}
		return fields;
	}

	/**
	 * The search starts with this scope itself before climbing the parent chain.
	 */
	public TableScope getNearestParentTableScope() {
		Scope cursor = this;
		while (cursor != null) {
			if (cursor instanceof TableScope) {
				return (TableScope) cursor;
			}
			cursor = cursor.parent;
		}
		return null;

	}

	/**
	 * Gathers all fields of every ClauseScope reached along each child path, without going below a
	 * ClauseScope.
	 */
	public void getSubBranchFields(List<FieldMemo> fields) {
		if (children.size() == 0) return;
		for (Scope child : children) {
			if (child instanceof ClauseScope) {
				fields.addAll(child.getFieldMap().values());
			} else {
				child.getSubBranchFields(fields);
			}
		}
	}

	/**
	 * Matches by object identity against each field's recorded AST nodes, so two expressions with
	 * identical text at different positions resolve separately. If nothing matches here, the
	 * search climbs the parents.
	 */
	public FieldMemo getFieldByExpr(SQLExpr expr) {
		FieldMemo field = null;
		for (FieldMemo value : fieldMap.values()) {
			boolean found = false;
			for (SQLObject sqlObject : value.exprs) {
				if (sqlObject == expr) {
					found = true;
					break;
				}
			}
			if (found) {
				field = value;
				break;
			}
		}
		if (field != null) {
			return field;
		} else {
			return parent != null ? parent.getFieldByExpr(expr) : null;
		}
	}

	/**
	 * Resolution order: this scope's select items by alias, then non-top child branches, then top
	 * siblings at each ancestor level.
	 */
	public FieldMemo getFieldByName(String name) {
		FieldMemo field = getFieldByNameInternal(name);
		if (field != null) {
			return field;
		}
		field = getFieldByNameBranch(name);
		if (field != null) {
			return field;
		}

		if (parent != null) {
			field = getFieldByNameTop(name);
		}
		return field;
	}

	/**
	 * Matches any field, select item or not. A null or empty name gives null.
	 */
	public FieldMemo getFieldByAlias(String name) {

		if (name == null || name.length() == 0) {
			return null;
		}
		for (FieldMemo x : fieldMap.values()) {
			if (x.alias == null) continue;
			if (isEqual(x.alias, name)) {
				return x;
			}
		}
		return null;
	}

	/**
	 * Requires a non-null parent. The first top child of the parent, which may be this scope
	 * itself, is searched, and then the same step repeats one level up.
	 */
	private FieldMemo getFieldByNameTop(String name) {
		Scope child = null;
		for (Scope x : parent.children) {
			if (x.top) {
				child = x;
				break;
			}
		}
		if (child != null) {
			FieldMemo field = child.getFieldByNameTopBranch(name);
			if (field != null) {
				return field;
			}
		}
		return parent.parent != null ? parent.getFieldByNameTop(name) : null;
	}

	/**
	 * Only top scopes take part. A scope with no fields of its own delegates to its top children
	 * in order.
	 */
	private FieldMemo getFieldByNameTopBranch(String name) {
		if (!top) {
			return null;
		}
		FieldMemo field = getFieldByNameInternal(name);
		if (field != null) {
			return field;
		}
		if (fieldMap.size() == 0 && children.size() > 0) {
			for (Scope child : children) {
				if (child.top) {
					field = child.getFieldByNameTopBranch(name);
					if (field != null) {
						return field;
					}
				}
			}
		}
		return null;
	}


	/**
	 * A select item by the name it is known by outside (its alias: phone p is p), as a derived
	 * table's column is found.
	 */
	private FieldMemo getFieldByNameInternal(String name) {
		// A field must be a select item and match on alias, so an unaliased column is found only
		// if its alias was set to its name.
		for (FieldMemo x : fieldMap.values()) {
			if (x.isSelectItem && isEqual(x.alias, name)) {
				return x;
			}
		}
		return null;
	}

	/**
	 * Searches non-top children. A child with fields is searched directly, while one without
	 * fields is descended into only if it has children.
	 */
	private FieldMemo getFieldByNameBranch(String name) {
		FieldMemo field = null;
		for (Scope child : children) {
			if (!child.top) {
				if (child.fieldMap.size() > 0) {
					field = child.getFieldByNameInternal(name);
					if (field != null) {
						return field;
					}
				} else {
					if (child.children.size() > 0) {
						field = child.getFieldByNameBranch(name);
						if (field != null) {
							return field;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Unresolved expressions are skipped, so the output may be shorter than the input and follows
	 * its order.
	 */
	public void getFieldsByExprs(List<SQLExpr> exprs, List<FieldMemo> fields) {
		for (SQLExpr expr : exprs) {
			FieldMemo field = getFieldByExpr(expr);
			if (field != null) {
				fields.add(field);
			} else {
				if (debug) {
					System.out.println("null" + expr.getParent().toString());
				}
			}
		}
	}

	/**
	 * Adds to the inner relations the select item, in the referenced table's scope, that has this
	 * field's alias. Every result is flagged outside, which changes the shared memos themselves
	 * rather than copies.
	 */
	public List<FieldMemo> getSubRelationFields(FieldMemo field) {
		List<FieldMemo> relations = getSubRelationFieldsInternal(field);
		if (field.table != null) {
			//column is outside refer
			if (field.table.refTable != null) {
				//from refTable  look up table map
				FieldMemo refField = field.table.refTable.scope.getFieldByNameTopBranch(field.alias);
				if (refField != null) {
					relations.add(refField);
				}
			}
		}
		if (relations != null) {
			for (FieldMemo relation : relations) {
				relation.outside = true;
			}
		}
		return relations;
	}

	/**
	 * A plain column of a table that is not a subquery has no inner source, so the result is
	 * empty. A complex field instead collects child-scope fields whose alias equals its name.
	 */
	private List<FieldMemo> getSubRelationFieldsInternal(FieldMemo field) {
		if (field.table == null) {
			return new ArrayList<FieldMemo>();
		}
		if (!field.table.isSub && !field.complex) {
			return new ArrayList<FieldMemo>();
		}
		List<FieldMemo> list = new ArrayList<FieldMemo>();
		if (!field.complex) {
			if (field.table == null) return new ArrayList<FieldMemo>();
			// A table scope under both isCheckIsolated and join uses the join lookup, which stops
			// at the first matching branch.
			if (field.table.scope.isCheckIsolated && field.table.scope.join) {
				Scope tableScope = getTableScope(field);
				if (tableScope != null) {
					return getJoinSubRelationFieldsInteral(tableScope, field);
				}
			}
			if (field.table.scope.isCheckIsolated) {
				Scope tableScope = getTableScope(field);
				if (tableScope != null) {
					// A union table scope is matched by column position rather than by name.
					if (tableScope.union) {
						getUnionSubRelationFieldsInteral(tableScope, field, list);
						return list;
					}
				}
			}
			list = getSubRelationFieldsInteral(field.table.scope, field);
		} else {
			for (Scope child : children) {
				if (child.isCheckIsolated && child.isolated) continue;
				if (child.fieldMap.size() == 0) {
					list.addAll(child.getSubRelationFieldsInternal(field));
				} else {
					for (FieldMemo value : child.fieldMap.values()) {
						if (value.alias != null && value.alias.equals(field.name)) {
							list.add(value);
						}
					}
				}
			}
		}
		return list;
	}

	/**
	 * Finds the child of the table's scope whose ref has the same SQL text as the table's ref. If
	 * several match, the last one wins.
	 */
	private Scope getTableScope(FieldMemo field) {
		Scope tableScope = null;
		for (Scope child : field.table.scope.children) {
			if (field.table.ref != null && child.ref != null) {
				if (isEqual(field.table.ref.toString(), child.ref.toString())) {
					tableScope = child;
				}
			}
		}
		return tableScope;
	}

	/**
	 * Matches select items whose alias the dialector considers equal to the field name. Isolated
	 * children and WITH children are skipped, isolated union children are matched by position, and
	 * children with no fields are searched deeper.
	 */
	private List<FieldMemo> getSubRelationFieldsInteral(Scope scope, FieldMemo field) {
		List<FieldMemo> list = new ArrayList<FieldMemo>();
		for (Scope child : scope.children) {
			if (child.isCheckIsolated && child.isolated) continue;
			// The select lists of a WITH clause are not the query's own.
			if (child.ref instanceof SQLWithSubqueryClause) continue;
			if (child.isCheckIsolated && child.union) {
				getUnionSubRelationFieldsInteral(child, field, list);
			} else {
				if (child.fieldMap.size() == 0) {
					list.addAll(child.getSubRelationFieldsInteral(child, field));
				} else {
					for (FieldMemo value : child.fieldMap.values()) {
						if (field.name != null
								&& scope.dialector.isColumnEqual(field.name, value.alias)
								&& value.isSelectItem) {
							list.add(value);
						}
					}
				}
			}
		}
		return list;
	}

	/**
	 * Uses exact string equality rather than the dialector. It returns as soon as any child yields
	 * a match.
	 */
	private List<FieldMemo> getJoinSubRelationFieldsInteral(Scope scope, FieldMemo field) {
		List<FieldMemo> list = new ArrayList<FieldMemo>();
		for (Scope child : scope.children) {
			if (child.isCheckIsolated && child.isolated) continue;
			if (child.union) {
				getUnionSubRelationFieldsInteral(child, field, list);
			} else {
				if (child.fieldMap.size() == 0) {
					list.addAll(child.getJoinSubRelationFieldsInteral(child, field));
				} else {
					for (FieldMemo value : child.fieldMap.values()) {
						if (field.name != null
								&& field.name.equals(value.alias)
								&& value.isSelectItem) {
							list.add(value);
						}
					}
				}

			}
			if (list.size() > 0) return list;
		}
		return list;
	}

	// The first union branch fixes the column index; later branches add the field at that index.
	private int getUnionSubRelationFieldsInteral(Scope scope, FieldMemo field, List<FieldMemo> list) {
		int loop = 0;
		int index = 0;
		boolean indexed = false;
		while (scope.children.size() != loop) {
			Scope child = scope.children.get(loop);
			if (child.isCheckIsolated && child.isolated) {
				loop++;
				continue;
			}
			if (child.fieldMap.size() == 0) {
				index = child.getUnionSubRelationFieldsInteral(child, field, list);
				if (index < 0) return index;
				indexed = true;
			} else {
				// Position depends on the order of fieldMap.values().
				List<FieldMemo> fields = new ArrayList<FieldMemo>(child.fieldMap.values());
				if (!indexed) {
					index = getIndex(field, list, fields);
					if (index < 0) return index;
					indexed = true;
				} else {
					if (fields.size() > index) {
						list.add(fields.get(index));
					}
				}
			}
			loop++;
		}
		return index;
	}

	/**
	 * Returns the position of the first select item whose alias equals the field name, after
	 * adding that item to the list. It returns -1 and adds nothing when there is no match.
	 */
	private int getIndex(FieldMemo field, List<FieldMemo> list, List<FieldMemo> fields) {
		for (int j = 0; j < fields.size(); j++) {
			FieldMemo value = fields.get(j);
			if (field.name != null
					&& field.name.equals(value.alias)
					&& value.isSelectItem) {
				list.add(value);
				return j;
			}
		}
		return -1;
	}

	/**
	 * The first direct child with fields supplies its select items. Only when no direct child has
	 * fields are the children searched deeper in order. The result is true once a list was added.
	 */
	public boolean getSubFieldsForWith(List<FieldMemo> fields) {
		for (Scope child : children) {
			if (child.getFieldMap().size() > 0) {
				List<FieldMemo> childFields = new ArrayList<FieldMemo>();
				for (FieldMemo x : child.getFieldMap().orderValues()) {
					if (x.isSelectItem) {
						childFields.add(x);
					}
				}
				fields.addAll(childFields);
				return true;
			}
		}
		for (Scope child : children) {
			if (child.getSubFieldsForWith(fields)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds one select-item list per union branch and flattens nested unions into the same list.
	 * Branches without fields add nothing.
	 */
	public void getUnionFieldsForWithRecursive(List<List<FieldMemo>> list) {
		for (Scope child : children) {
			if (child.ref instanceof SQLUnionQuery) {
				child.getUnionFieldsForWithRecursive(list);
			} else {
				if (child.getFieldMap().size() > 0) {
					List<FieldMemo> childFields = new ArrayList<FieldMemo>();
					for (FieldMemo x : child.getFieldMap().orderValues()) {
						if (x.isSelectItem) {
							childFields.add(x);
						}
					}
					list.add(childFields);
				}
			}
		}
	}

	/**
	 * Only the first child is examined, and it is used only when it is flagged union.
	 */
	public void getUnionFieldsForWith(List<List<FieldMemo>> unionFieldlist) {
		if (children.size() > 0) {
			Scope tableScopChild = children.get(0);
			if (tableScopChild != null) {
				if (tableScopChild.union) {
					tableScopChild.getUnionFieldsForWithRecursive(unionFieldlist);
				}
			}
		}
	}

	/**
	 * True when any ancestor scope, not counting this one, is fromField, or when the node sits
	 * anywhere inside a select item in the AST.
	 */
	public boolean isFromField(SQLObject x) {
		Scope pCursor = parent;
		while (pCursor != null) {
			if (pCursor.fromField) {
				return true;
			}
			pCursor = pCursor.parent;
		}
		SQLObject cursor = x.getParent();
		while (cursor != null) {
			if (cursor instanceof SQLSelectItem) {
				return true;
			}
			cursor = cursor.getParent();
		}
		return false;

	}

	/**
	 * A list that drops any field whose alias has already been added, a null alias included. add
	 * returns true even when it drops the field.
	 */
	class FieldNameList extends ArrayList<FieldMemo> {
		Set<String> names = new HashSet<String>();

		@Override
		public boolean add(FieldMemo field) {
			if (!names.contains(field.alias)) {
				super.add(field);
				names.add(field.alias);
			}
			return true;
		}

		@Override
		public boolean addAll(Collection<? extends FieldMemo> fields) {
			if (fields == null || fields.size() == 0) return true;
			for (FieldMemo field : fields) {
				add(field);
			}
			return true;
		}
	}

	/**
	 * The getters below return the live collections, so changes made by a caller affect this
	 * scope.
	 */
	public final List<ValueMemo> getValues() {
		return this.values;
	}

	public SeqMap<String, FieldMemo> getFieldMap() {
		return fieldMap;
	}

	public SeqMap<String, TableMemo> getTableMap() {
		return tableMap;
	}

	public final List<Scope> getChildren() {
		return this.children;
	}

	/**
	 * When the context has no database, names are treated as case-insensitive.
	 */
	public boolean isCaseSensitive() {
		return context.getDataBase() != null ? context.getDataBase().isCaseSensitive() : false;
	}

	/**
	 * Every name comparison in this class goes through this method, so dialector must be non-null.
	 */
	private boolean isEqual(String name1, String name2) {
		return dialector.isEqual(name1, name2);
	}

	public ReplaceInfo getReplaceInfo() {
		return replaceInfo;
	}

	public void setReplaceInfo(ReplaceInfo replaceInfo) {
		this.replaceInfo = replaceInfo;
	}
}
