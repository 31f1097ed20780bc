package util.sqlparse.visitor.common.scope;

import bean.View;

import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.expr.SQLAllColumnExpr;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.expr.SQLInSubQueryExpr;
import com.alibaba.druid.sql.ast.expr.SQLExistsExpr;
import com.alibaba.druid.sql.ast.expr.SQLNullExpr;
import com.alibaba.druid.sql.ast.expr.SQLPropertyExpr;
import com.alibaba.druid.sql.ast.expr.SQLQueryExpr;
import com.alibaba.druid.sql.ast.expr.SQLValuableExpr;
import com.alibaba.druid.sql.ast.expr.SQLVariantRefExpr;
import com.alibaba.druid.sql.ast.statement.SQLCreateViewStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLJoinTableSource;
import com.alibaba.druid.sql.ast.statement.SQLLateralViewTableSource;
import com.alibaba.druid.sql.ast.statement.SQLMergeStatement;
import com.alibaba.druid.sql.ast.statement.SQLReplaceStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelect;
import com.alibaba.druid.sql.ast.statement.SQLSelectGroupByClause;
import com.alibaba.druid.sql.ast.statement.SQLSelectItem;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLSubqueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUnionQuery;
import com.alibaba.druid.sql.ast.statement.SQLUnionQueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.ast.statement.SQLWithSubqueryClause;
import com.alibaba.druid.sql.visitor.SQLASTVisitor;
import com.alibaba.druid.stat.TableStat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import util.sqlparse.visitor.common.bean.TableInfo;
import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.TableMemo;
import util.sqlparse.visitor.common.utils.Alias;

/**
 * The scope pass shared by the dialects: builds the scope tree that the parse visitors walk later
 * and records in it the tables each scope reads, the fields it selects and the columns it names.
 * A dialect's ScopeVisitor opens scopes through open, hands query blocks to queryBlock and
 * statements to the methods of their kind; these walk the children through the dialect visitor.
 * <p>
 * Scopes: statements, query blocks, unions, WITH clauses and their entries, and subquery tables
 * (a TableScope holding the subquery's table). A query block inside a select item is fromField; a
 * query inside IN, EXISTS or a scalar subquery stays isolated, so the enclosing query does not see
 * its names; everything under WITH is top.
 */
public class ScopeRecorder {

	private final Scope root;

	private final SQLASTVisitor visitor;

	private final Alias alias = new Alias();

	/**
	 * Column expressions already recorded, so that walking the children later does not record
	 * them again.
	 */
	private final Set<SQLObject> recorded = Collections.newSetFromMap(new IdentityHashMap<SQLObject, Boolean>());

	/**
	 * The tables whose columns are masked where they are used: the subquery tables that stand for
	 * views, and lateral views; and the views whose definitions are being recorded.
	 */
	private final Set<SQLObject> views = Collections.newSetFromMap(new IdentityHashMap<SQLObject, Boolean>());

	private final Set<View> expanding = Collections.newSetFromMap(new IdentityHashMap<View, Boolean>());

	public ScopeRecorder(Scope root, SQLASTVisitor visitor) {
		this.root = root;
		this.visitor = visitor;
	}

	/**
	 * Opens a child scope of the current one for x and makes it current.
	 */
	public Scope open(SQLObject x) {
		Scope current = root.getCurrent();
		boolean tableSource = x instanceof SQLSubqueryTableSource || x instanceof SQLUnionQueryTableSource
				|| x instanceof SQLLateralViewTableSource;
		Scope scope = tableSource || x instanceof SQLWithSubqueryClause.Entry ? new TableScope() : new Scope();
		scope.ref = x;
		scope.top = current.top || x instanceof SQLWithSubqueryClause;
		scope.union = x instanceof SQLUnionQuery;
		scope.fromField = inSelectItem(x);
		scope.isolated = isExpressionQuery(x);
		root.enterScope(scope);
		if (current.ref instanceof SQLWithSubqueryClause.Entry && ((TableScope) current).table.scope == current) {
			// A WITH entry's table stands for the select list of the query under it.
			((TableScope) current).table.scope = scope;
		}

		if (tableSource) {
			TableMemo table = new TableMemo(x);
			String name = ((SQLTableSource) x).getAlias() != null ? ((SQLTableSource) x).getAlias() : alias.aliasTable();
			table.name = name;
			table.alias = name;
			table.nowName = name;
			table.schema = root.getDefaultSchema();
			table.isSub = true;
			table.topTable = current.top;
			table.scope = scope;
			addTable(current, table);
			((TableScope) scope).table = table;
			((TableScope) scope).name = name;
			((TableScope) scope).alias = name;
		} else if (x instanceof SQLWithSubqueryClause.Entry) {
			// The entry's name is a table of the WITH scope, which later FROM clauses find through
			// Scope.getParentTable.
			String name = ((SQLWithSubqueryClause.Entry) x).getAlias();
			TableMemo table = new TableMemo(x);
			table.name = name;
			table.alias = name;
			// Kept under the names as the dialect writes them, which is how getParentTable looks them up.
			table.nowName = scope.dialector.wrap(name);
			table.schema = scope.dialector.wrap(root.getDefaultSchema());
			table.topTable = true;
			table.scope = scope;
			scope.addTable(table);
			((TableScope) scope).table = table;
			((TableScope) scope).name = name;
			((TableScope) scope).alias = name;
		}
		return scope;
	}

	/**
	 * Notes the statement's kind in the context; the first statement decides.
	 */
	public void statement(SQLStatement x) {
		if (root.context.sqlType != null) {
			return;
		}
		if (x instanceof SQLSelectStatement) {
			root.context.sqlType = TableStat.Mode.Select;
		} else if (x instanceof SQLInsertStatement) {
			root.context.sqlType = TableStat.Mode.Insert;
		} else if (x instanceof SQLUpdateStatement) {
			root.context.sqlType = TableStat.Mode.Update;
		} else if (x instanceof SQLDeleteStatement) {
			root.context.sqlType = TableStat.Mode.Delete;
		} else if (x instanceof SQLReplaceStatement) {
			root.context.sqlType = TableStat.Mode.Replace;
		}
	}

	/**
	 * Opens the block's scope and records it: the FROM tables first (so that names can be bound),
	 * then the select list, then the join conditions and the other clauses. The caller closes the
	 * scope in its endVisit and returns false from its visit.
	 */
	public void queryBlock(SQLSelectQueryBlock x) {
		open(x);
		tables(x.getFrom());
		selectItems(x);
		conditions(x.getFrom());
		accept(x.getWhere());
		SQLSelectGroupByClause groupBy = x.getGroupBy();
		if (groupBy != null) {
			accept(groupBy.getItems());
			accept(groupBy.getHaving());
		}
		if (x.getOrderBy() != null) {
			accept(x.getOrderBy().getItems());
		}
		accept(x.getLimit());
	}

	/**
	 * A DML statement: its scope, its target tables, then the rest of its parts.
	 */
	public void dml(SQLStatement x, SQLTableSource target, List<? extends SQLObject> parts) {
		statement(x);
		open(x);
		from(target);
		for (SQLObject part : parts) {
			accept(part);
		}
	}

	/**
	 * MERGE: the target and the source are both tables of the statement's scope; then ON and the
	 * WHEN clauses.
	 */
	public void merge(SQLMergeStatement x) {
		dml(x, x.getInto(), new ArrayList<SQLObject>());
		tables(x.getUsing());
		accept(x.getOn());
		accept(x.getWhens());
	}

	/**
	 * t LATERAL VIEW udtf(args) v AS c: t is a table of the block; v is a table whose columns c
	 * stand on the columns in args, as the select items of a subquery table, and are masked where
	 * they are used. The caller closes v's scope in its endVisit and returns false from its visit.
	 */
	public void lateralView(SQLLateralViewTableSource x) {
		tables(x.getTableSource());
		open(x);
		views.add(x);
		open(x.getMethod());
		Scope current = root.getCurrent();
		List<FieldMemo> args = new ArrayList<FieldMemo>();
		for (SQLExpr sub : current.getSubFieldExprs(x.getMethod())) {
			FieldMemo column = column(sub);
			if (column != null) {
				args.add(column);
			}
		}
		for (SQLName name : x.getColumns()) {
			FieldMemo field = new FieldMemo();
			field.name = name.getSimpleName();
			field.alias = field.name;
			field.ref = name;
			field.isSelectItem = true;
			field.children.addAll(args);
			current.addField(field);
		}
		root.exitScope();
	}

	/**
	 * Registers the tables of a FROM clause. Subquery tables are visited whole, which opens and
	 * fills their scopes.
	 */
	public void tables(SQLTableSource from) {
		if (from == null) {
			return;
		}
		if (from instanceof SQLJoinTableSource) {
			tables(((SQLJoinTableSource) from).getLeft());
			tables(((SQLJoinTableSource) from).getRight());
		} else if (from instanceof SQLExprTableSource && ((SQLExprTableSource) from).getExpr() instanceof SQLName) {
			table((SQLExprTableSource) from);
		} else {
			from.accept(visitor);
		}
	}

	/**
	 * The tables of a FROM clause (or of UPDATE ... FROM, DELETE ... USING), then its join
	 * conditions.
	 */
	public void from(SQLTableSource from) {
		tables(from);
		conditions(from);
	}

	private void conditions(SQLTableSource from) {
		if (from instanceof SQLJoinTableSource) {
			SQLJoinTableSource join = (SQLJoinTableSource) from;
			conditions(join.getLeft());
			conditions(join.getRight());
			accept(join.getCondition());
			accept(join.getUsing());
		}
	}

	/**
	 * A named table of the current scope. A name that a WITH entry defines refers to that entry;
	 * any other name is a real table, kept in the context under schema.name.
	 */
	public TableMemo table(SQLExprTableSource x) {
		Scope current = root.getCurrent();
		String name = ((SQLName) x.getExpr()).getSimpleName();
		TableMemo table = new TableMemo(x);
		table.name = name;
		table.alias = x.getAlias() != null ? x.getAlias() : name;
		table.nowName = table.alias;
		table.topTable = current.top;
		if (x.getSchema() == null) {
			table.schema = root.getDefaultSchema();
			TableMemo with = current.getParentTable(table.schema, name);
			if (with != null && with.topTable && with.ref instanceof SQLWithSubqueryClause.Entry) {
				table.refTable = with;
			}
		} else {
			table.schema = x.getSchema();
		}
		table.atom = table.refTable == null;
		table.scope = current;
		// A view met again inside its own definition is taken as a table.
		View view = table.atom ? root.context.getView(table.schema, name) : null;
		boolean expand = view != null && expanding.add(view);
		SQLSelect query = expand ? query(view) : null;
		if (query == null) {
			addTable(current, table);
		}
		if (table.atom) {
			TableInfo info = root.context.getTableMap().get(table.getAtomName());
			if (info == null) {
				info = new TableInfo();
				info.setTable(table);
				root.context.getTableMap().put(table.getAtomName(), info);
			}
			info.addMemo(table);
		}
		if (query != null) {
			// A view stays among the statement's tables; its columns come from its definition, which
			// is recorded as the query of a subquery table of the view's alias.
			SQLSubqueryTableSource sub = new SQLSubqueryTableSource(query, table.alias);
			sub.setParent(x);
			views.add(sub);
			open(sub);
			accept(query);
			root.exitScope();
		}
		if (expand) {
			expanding.remove(view);
		}
		return table;
	}

	/**
	 * The query of a view's definition (a query or CREATE VIEW), or null where it does not parse.
	 */
	private SQLSelect query(View view) {
		try {
			List<SQLStatement> statements = SQLUtils.parseStatements(view.getDefinition(), root.context.getDialect());
			SQLStatement statement = statements.isEmpty() ? null : statements.get(0);
			if (statement instanceof SQLCreateViewStatement) {
				return ((SQLCreateViewStatement) statement).getSubQuery();
			}
			return statement instanceof SQLSelectStatement ? ((SQLSelectStatement) statement).getSelect() : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private void addTable(Scope scope, TableMemo table) {
		scope.addTableCheckConflict(table);
		TableScope tableScope = scope.getNearestParentTableScope();
		if (tableScope != null && tableScope.table != null && tableScope.table != table) {
			tableScope.table.getChildren().add(table);
		}
	}

	/**
	 * Records the select list. * and t.* are first replaced in the statement by the columns they
	 * stand for, where the tables' columns are known.
	 */
	public void selectItems(SQLSelectQueryBlock x) {
		Scope current = root.getCurrent();
		List<SQLSelectItem> items = x.getSelectList();
		for (int i = 0; i < items.size(); i++) {
			SQLSelectItem item = items.get(i);
			if (current.isAllColumn(item.getExpr())) {
				List<SQLSelectItem> columns = expand(current, item.getExpr());
				if (columns.size() > 0) {
					items.remove(i);
					for (SQLSelectItem column : columns) {
						column.setParent(x);
					}
					items.addAll(i, columns);
					item = items.get(i);
				}
			}
			selectItem(current, item);
		}
		for (SQLSelectItem item : items) {
			accept(item.getExpr());
		}
	}

	private List<SQLSelectItem> expand(Scope current, SQLExpr all) {
		List<FieldMemo> fields = new ArrayList<FieldMemo>();
		// Druid writes t.* as an all-column expression that has an owner.
		SQLExpr allOwner = all instanceof SQLAllColumnExpr ? ((SQLAllColumnExpr) all).getOwner() : null;
		if (all instanceof SQLPropertyExpr || allOwner != null) {
			String owner = allOwner != null ? ((SQLName) allOwner).getSimpleName() : current.getAllOwner(all).alias;
			for (TableMemo table : current.getTableMap().values()) {
				if (current.dialector.isEqual(table.alias, owner)) {
					fields = current.expandAllColumns(table, table.isSub);
					break;
				}
			}
		} else {
			fields = current.expandAllColumns(null, false);
		}
		List<SQLSelectItem> columns = new ArrayList<SQLSelectItem>();
		for (FieldMemo field : fields) {
			if (field.alias == null) {
				continue;
			}
			SQLExpr expr = field.table != null ? new SQLPropertyExpr(field.table.alias, field.alias)
					: new SQLIdentifierExpr(field.alias);
			columns.add(new SQLSelectItem(expr));
		}
		return columns;
	}

	private void selectItem(Scope current, SQLSelectItem item) {
		SQLExpr expr = item.getExpr();
		FieldMemo field = new FieldMemo();
		field.isSelectItem = true;
		field.ref = item;
		field.exprs.add(expr);
		if (expr instanceof SQLIdentifierExpr || expr instanceof SQLPropertyExpr) {
			field.name = ((SQLName) expr).getSimpleName();
			field.alias = field.name;
			field.table = current.getTable(expr);
			// The column is looked up in a subquery or WITH entry under its own name, not the item's.
			field.children.addAll(relations(current, field));
			field.alias = item.getAlias() != null ? item.getAlias() : field.name;
			recorded.add(expr);
		} else if (expr instanceof SQLValuableExpr || expr instanceof SQLNullExpr || expr instanceof SQLVariantRefExpr) {
			field.name = item.getAlias() != null ? item.getAlias() : expr.toString();
			field.alias = field.name;
			field.isConstant = true;
		} else {
			// A computed item stands on the columns inside it; each is also a field of the scope.
			field.name = item.getAlias() != null ? item.getAlias() : expr.toString();
			field.alias = field.name;
			field.complex = true;
			for (SQLExpr sub : current.getSubFieldExprs(expr)) {
				FieldMemo column = column(sub);
				if (column != null) {
					FieldMemo child = new FieldMemo();
					child.name = column.name;
					child.alias = column.name;
					child.table = column.table;
					child.ref = sub;
					child.isSelectItem = true;
					child.scope = current;
					// A column of a view is masked where it is used, so each use stands on its own.
					child.children.addAll(isView(column.table) ? relations(current, child) : column.children);
					field.children.add(child);
				}
			}
		}
		if (current.getFieldMap().containsKey(field.getQualifiedName())
				&& current.getFieldMap().get(field.getQualifiedName()).isSelectItem) {
			// An item named again in the select list is a use of its own, so each one is masked.
			field.scope = current;
			current.getFieldMap().put(field.getQualifiedName() + "#" + current.getFieldMap().size(), field);
			return;
		}
		FieldMemo stored = current.addField(field);
		if (stored != field) {
			// A column named earlier in the block keeps its memo, which now stands for the item, and
			// the columns behind a view's column are used here.
			stored.ref = item;
			if (isView(field.table)) {
				stored.children.clear();
				stored.children.addAll(field.children);
			}
		}
	}

	/**
	 * Records a column named by x in the current scope and returns its field, or null when x
	 * names no column.
	 */
	public FieldMemo column(SQLExpr x) {
		if (!(x instanceof SQLIdentifierExpr || x instanceof SQLPropertyExpr)) {
			return null;
		}
		Scope current = root.getCurrent();
		String name = ((SQLName) x).getSimpleName();
		if (name == null || "*".equals(name) || current.isAllColumn(x)) {
			return null;
		}
		recorded.add(x);
		FieldMemo field = new FieldMemo();
		field.name = name;
		field.alias = name;
		field.ref = x;
		field.exprs.add(x);
		field.table = current.getTable(x);
		field.children.addAll(relations(current, field));
		return current.addField(field);
	}

	/**
	 * Whether x is a column the pass has not recorded yet; names of the select list used in
	 * ORDER BY or GROUP BY are not columns.
	 */
	public boolean isNewColumn(SQLExpr x) {
		if (recorded.contains(x)) {
			return false;
		}
		if (x instanceof SQLIdentifierExpr && root.getCurrent().getFieldByAlias(((SQLIdentifierExpr) x).getName()) != null) {
			SQLObject parent = x.getParent();
			while (parent != null && !(parent instanceof SQLSelectQueryBlock)) {
				if (parent instanceof SQLSelectGroupByClause || parent instanceof com.alibaba.druid.sql.ast.SQLOrderBy) {
					return false;
				}
				parent = parent.getParent();
			}
		}
		return true;
	}

	/**
	 * The select items of a subquery or WITH entry that a column of it stands for.
	 */
	private List<FieldMemo> relations(Scope current, FieldMemo field) {
		if (field.table != null && (field.table.isSub || field.table.refTable != null)) {
			List<FieldMemo> relations = current.getSubRelationFields(field);
			return isView(field.table) ? uses(relations, field.ref, new ArrayList<FieldMemo>()) : relations;
		}
		return new ArrayList<FieldMemo>();
	}

	private boolean isView(TableMemo table) {
		return table != null && views.contains(table.ref);
	}

	/**
	 * A view's definition and a lateral view's function are not select items of the statement, so
	 * a column of either stands on the columns behind it as used here, at ref, where masking can
	 * reach them.
	 */
	private List<FieldMemo> uses(List<FieldMemo> relations, SQLObject ref, List<FieldMemo> uses) {
		for (FieldMemo relation : relations) {
			if (relation.children.isEmpty() && relation.table != null) {
				FieldMemo use = relation.copy();
				use.table = relation.table;
				use.ref = ref;
				use.scope = relation.scope;
				uses.add(use);
			}
			uses(relation.children, ref, uses);
		}
		return uses;
	}

	private void accept(SQLObject x) {
		if (x != null) {
			x.accept(visitor);
		}
	}

	private void accept(List<? extends SQLObject> list) {
		if (list != null) {
			for (SQLObject x : list) {
				accept(x);
			}
		}
	}

	private static boolean inSelectItem(SQLObject x) {
		SQLObject cursor = x.getParent();
		while (cursor != null && !(cursor instanceof SQLStatement)) {
			if (cursor instanceof SQLSelectItem) {
				return true;
			}
			cursor = cursor.getParent();
		}
		return false;
	}

	/**
	 * Whether x is the query of an IN, EXISTS or scalar subquery.
	 */
	private static boolean isExpressionQuery(SQLObject x) {
		SQLObject parent = x.getParent();
		if (!(parent instanceof SQLSelect)) {
			return false;
		}
		SQLObject holder = parent.getParent();
		return holder instanceof SQLInSubQueryExpr || holder instanceof SQLExistsExpr || holder instanceof SQLQueryExpr;
	}
}
