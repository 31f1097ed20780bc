/*
 * Collects the literal and variable values in a parsed statement into the current scope's value
 * list, pairing each with the field it is compared to or assigned. Each visit method for a value
 * node calls setValue, which looks at the node's parent type and hands the node to one set method.
 * That method gets a ValueMemo from getValueMemo, fills in the node, its enclosing expression, its
 * plain value and an operator label such as IN, SET, LIKE or LIMIT, then appends it to
 * scope.getValues(). Fields are looked up through scope.getCurrent(), and values with no known
 * field get a generated name from the visitor's Alias.
 */
package util.sqlparse.visitor.mysql.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLLimit;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.expr.SQLBetweenExpr;
import com.alibaba.druid.sql.ast.expr.SQLBigIntExpr;
import com.alibaba.druid.sql.ast.expr.SQLBinaryExpr;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOpExpr;
import com.alibaba.druid.sql.ast.expr.SQLBooleanExpr;
import com.alibaba.druid.sql.ast.expr.SQLCaseExpr;
import com.alibaba.druid.sql.ast.expr.SQLCharExpr;
import com.alibaba.druid.sql.ast.expr.SQLDateExpr;
import com.alibaba.druid.sql.ast.expr.SQLDateTimeExpr;
import com.alibaba.druid.sql.ast.expr.SQLDecimalExpr;
import com.alibaba.druid.sql.ast.expr.SQLDoubleExpr;
import com.alibaba.druid.sql.ast.expr.SQLExistsExpr;
import com.alibaba.druid.sql.ast.expr.SQLFloatExpr;
import com.alibaba.druid.sql.ast.expr.SQLHexExpr;
import com.alibaba.druid.sql.ast.expr.SQLInListExpr;
import com.alibaba.druid.sql.ast.expr.SQLInSubQueryExpr;
import com.alibaba.druid.sql.ast.expr.SQLIntegerExpr;
import com.alibaba.druid.sql.ast.expr.SQLJSONExpr;
import com.alibaba.druid.sql.ast.expr.SQLMethodInvokeExpr;
import com.alibaba.druid.sql.ast.expr.SQLNCharExpr;
import com.alibaba.druid.sql.ast.expr.SQLNullExpr;
import com.alibaba.druid.sql.ast.expr.SQLNumberExpr;
import com.alibaba.druid.sql.ast.expr.SQLRealExpr;
import com.alibaba.druid.sql.ast.expr.SQLSmallIntExpr;
import com.alibaba.druid.sql.ast.expr.SQLTimeExpr;
import com.alibaba.druid.sql.ast.expr.SQLTimestampExpr;
import com.alibaba.druid.sql.ast.expr.SQLTinyIntExpr;
import com.alibaba.druid.sql.ast.expr.SQLUnaryExpr;
import com.alibaba.druid.sql.ast.expr.SQLValuableExpr;
import com.alibaba.druid.sql.ast.expr.SQLVariantRefExpr;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLReplaceStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelect;
import com.alibaba.druid.sql.ast.statement.SQLSelectItem;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.kingbase.ast.ValueClause;
import com.alibaba.druid.sql.dialect.mysql.ast.expr.MySqlCharExpr;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.ValueMemo;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.common.utils.Alias;

public class FieldVisitor extends ParseVisitor {


	/**
	 * A memo is flagged isPreDefined when the text checked against this placeholder is exactly a
	 * question mark.
	 */
	private static final String QUESTION_MARK = "?";
	/**
	 * Function names here and below are matched case-insensitively in setMethod, which ties their
	 * values to the first argument's field when the scope knows one.
	 */
	private static final String FUNC_IFNULL = "ifnull";
	private static final String FUNC_NVL = "nvl";
	/**
	 * Supplies fallback field names for values whose field cannot be resolved, shared by every
	 * record this visitor makes.
	 */
	private final Alias alias = new Alias();

	public FieldVisitor(Scope scope) {
		super(scope);
	}


	/**
	 * Variables go through the same parent-based dispatch as literals; returning true lets
	 * traversal continue into child nodes.
	 */
	@Override
	public boolean visit(SQLVariantRefExpr x) {
		setValue(x);
		return true;
	}

	/**
	 * Only the first matching branch runs. When isParentTypeRecursive accepts the parent, or the
	 * node has no parent, nothing is recorded. Any parent type not listed goes to setOther and is
	 * labelled COMPLEX.
	 */
	private void setValue(SQLExpr valueExpr) {
		SQLObject parent = valueExpr.getParent();
		// Parents accepted here are skipped on purpose, so no memo is added for the value.
		if (isParentTypeRecursive(parent)) {
		} else if (parent instanceof SQLUnaryExpr) {
			setUnary(valueExpr, parent);
		} else if (parent instanceof SQLBinaryOpExpr) {
			setBinary(valueExpr, parent);
		} else if (parent instanceof SQLCaseExpr) {
			setCase(valueExpr, parent);
		} else if (parent instanceof SQLCaseExpr.Item) {
			setCase(valueExpr, parent);
		} else if (parent instanceof SQLMethodInvokeExpr) {
			setMethod(valueExpr, parent);
		} else if (parent instanceof SQLExistsExpr) {
			setExists(valueExpr, parent);
		} else if (parent instanceof SQLInListExpr) {
			setInList(valueExpr, parent);
		} else if (parent instanceof SQLInsertStatement) {
			setInsertOrReplaceItem(valueExpr, parent);
		} else if (parent instanceof SQLInsertStatement.ValuesClause) {
			setInsertOrReplaceItem(valueExpr, parent);
		} else if (parent instanceof SQLUpdateSetItem) {
			setUpdateItem(valueExpr, parent);
		} else if (parent instanceof SQLInSubQueryExpr) {
			setInSubQuery(valueExpr, parent);
		} else if (parent instanceof SQLLimit) {
			setLimit(valueExpr, parent);
		} else if (parent instanceof SQLBetweenExpr) {
			setBetween(valueExpr, parent);
		} else if (parent instanceof SQLSelectItem){
			setSelectItem(valueExpr, parent);
		} else if (parent == null) {
		} else {
			//complex
			setOther(valueExpr, parent);
		}
	}



	/**
	 * A unary parent has no second operand, so the field lookup uses a null expression. The
	 * operator comes from the unary expression unless the memo returned already has one, which is
	 * then only upper-cased.
	 */
	private void setUnary(SQLExpr valueExpr, SQLObject parent) {
		ValueMemo value = getValueMemo((SQLExpr) null, valueExpr);
		value.ref =  valueExpr;
		value.expr = parent;
		value.value = getValue(valueExpr);
		if (value.operator == null) {
			SQLUnaryExpr unary = (SQLUnaryExpr) parent;
			value.operator = unary.getOperator().name;
		} else {
			value.operator = value.operator.toUpperCase();
		}
		// The placeholder check uses ValueMemo's own toString, whereas setLimit and setBetween
		// test the node's SQL text.
		value.isPreDefined = value.toString().equals(QUESTION_MARK);
		scope.getValues().add(value);
	}

	/**
	 * The operand on the other side of the operator is taken as the field: for price > 10 visited
	 * at 10 the left side price is used, and for 10 < price the right side. Operator names are
	 * stored upper-cased.
	 */
	private void setBinary(SQLExpr valueExpr, SQLObject parent) {
		SQLBinaryOpExpr opExpr = (SQLBinaryOpExpr) parent;
		SQLExpr leftExpr = opExpr.getLeft();
		SQLExpr rightExpr = opExpr.getRight();
		final SQLExpr varExpr;
		// Sides are matched with equals, not identity; if the left side equals the value, the
		// right side is taken even when it is equal too.
		if (leftExpr.equals(valueExpr)) {
			varExpr = rightExpr;
		} else {
			varExpr = leftExpr;
		}

		ValueMemo value = getValueMemo(varExpr, valueExpr);
		value.ref = valueExpr;
		value.expr = parent;
		value.value = getValue(valueExpr);
		value.operator = opExpr.getOperator().getName().toUpperCase();
		value.isPreDefined = value.toString().equals(QUESTION_MARK);
		scope.getValues().add(value);

	}

	/**
	 * A value directly under a CASE looks up its field through the CASE's subject expression and
	 * records the ELSE expression as its context; a value under a WHEN item records that item
	 * instead. Both cases are labelled CASE.
	 */
	private void setCase(SQLExpr valueExpr, SQLObject parent) {
		if (parent instanceof SQLCaseExpr) {

			SQLCaseExpr caseExpr = (SQLCaseExpr) parent;

			ValueMemo value = getValueMemo(caseExpr.getValueExpr(), valueExpr);
			value.ref = valueExpr;
			value.expr = caseExpr.getElseExpr();
			value.value = getValue(valueExpr);
			value.operator = "CASE";
			value.isPreDefined = value.toString().equals(QUESTION_MARK);
			scope.getValues().add(value);

		} else {
			SQLCaseExpr.Item itemExpr = (SQLCaseExpr.Item) parent;
			// The item's parent is cast to SQLCaseExpr, so an item under any other node type
			// throws here.
			SQLCaseExpr caseExpr = (SQLCaseExpr) itemExpr.getParent();

			ValueMemo value = getValueMemo(caseExpr.getValueExpr(), valueExpr);
			value.ref =  valueExpr;
			value.expr = itemExpr;
			value.value = getValue(valueExpr);
			value.operator = "CASE";
			value.isPreDefined = value.toString().equals(QUESTION_MARK);
			scope.getValues().add(value);
		}
	}

	/**
	 * A bare '%' argument produces no memo. For IFNULL and NVL the value is bound to the first
	 * argument's field when the scope resolves it; otherwise, and for every other function,
	 * getSqlExpr climbs from the call to find the comparison it belongs to.
	 */
	private void setMethod(SQLExpr valueExpr, SQLObject parent) {
		if (!valueExpr.toString().equals("'%'")) {
			SQLMethodInvokeExpr methodExpr = (SQLMethodInvokeExpr)parent;
			String method = methodExpr.getMethodName();
			boolean done = false;
			if (method.equalsIgnoreCase(FUNC_IFNULL)
                    || method.equalsIgnoreCase(FUNC_NVL)) {
				SQLExpr expr = methodExpr.getArguments().get(0);
				// Passing true makes the lookup return null instead of inventing an alias field,
				// so unresolved cases drop to the generic path below.
				ValueMemo value = getValueMemo(expr, valueExpr, true);
                if (value != null && value.field != null) {
                    value.ref = valueExpr;
                    value.expr = parent;
                    value.value = getValue(valueExpr);
                    value.operator = method.toUpperCase();
                    value.isPreDefined = value.toString().equals(QUESTION_MARK);
                    scope.getValues().add(value);
                    done = true;
                }
			}
			if (!done) {
				List<String> operators = new ArrayList<>();
				// Starts from the call node itself. For name LIKE CONCAT('%', ?) the climb reaches
				// the LIKE, whose left side name is not the call, so name is returned and
				// operators receives LIKE.
				SQLExpr expr = getSqlExpr(valueExpr.getParent(), valueExpr, operators);
				ValueMemo value = getValueMemo(expr, valueExpr);
				value.ref = valueExpr;
				value.expr = parent;
				value.value = getValue(valueExpr);
				// A memo that already carries an operator keeps it; otherwise the label found
				// during the climb is used, or OTHER when none was found.
				if (value.operator == null) {
					if (operators.size() > 0) {
						value.operator = operators.get(0);
					} else {
						value.operator = "OTHER";
					}
				}
				value.isPreDefined = value.toString().equals(QUESTION_MARK);
				scope.getValues().add(value);
			}
		}
	}

	/**
	 * recursive get sqlExpr
	 * @param x  sqlObject
	 * @param y  sqlObject
	 * @param operators if sqlExpr on SQLBinaryOpExpr need set
	 * @return  sqlExpr
	 */
	private SQLExpr getSqlExpr(SQLObject x, SQLObject y, List<String> operators) {
		// Walks upward from x, where y is the child it came from. Names and literal values are
		// returned as they are, select items give their expression, and a null node, statement,
		// select or value clause ends the search with null. LIKE and comparisons return the
		// operand opposite y, while AND and OR return y with the label OTHER. Every label is added
		// just before a return, so operators gains at most one entry.
		if (x instanceof SQLName || x instanceof SQLValuableExpr) {
			return (SQLExpr) x;
		} else if (x instanceof SQLSelectItem) {
			return ((SQLSelectItem) x).getExpr();
		} else if (x == null){
			return null;
		} else if (x instanceof SQLStatement){
			return null;
		} else if (x instanceof SQLSelect) {
			return null;
		} else if (x instanceof ValueClause) {
			return null;
		} else if (x instanceof SQLBinaryOpExpr) {
			SQLBinaryOpExpr bin = (SQLBinaryOpExpr) x;
			if (bin.getOperator() != null) {
				// Binary operators not listed here, and AND or OR when y is not an expression,
				// leave the switch and keep climbing.
				switch (bin.getOperator()) {
					case Like: {
						final SQLExpr cmp;
						if (bin.getLeft().equals(y)) {
							cmp = bin.getRight();
						} else {
							cmp = bin.getLeft();
						}
						operators.add("LIKE");
						return cmp;
					}
					case Equality:
					case GreaterThan:
					case GreaterThanOrEqual:
					case LessThan:
					case LessThanOrEqual: {
						final SQLExpr cmp;
						if (bin.getLeft().equals(y)) {
							cmp = bin.getRight();
						} else {
							cmp = bin.getLeft();
						}
						operators.add(bin.getOperator().getName().toUpperCase());
						return cmp;
					}
					case BooleanAnd:
					case BooleanOr:
						if (y instanceof SQLExpr) {
							operators.add("OTHER");
							return (SQLExpr) y;
						}
				}
			}
		} else if (x instanceof SQLInListExpr) {
			operators.add("IN");
			SQLInListExpr inList = (SQLInListExpr) x;
			int idx = inList.getTargetList().indexOf(x);
			return idx != -1 ? inList.getTargetList().get(idx) : inList.getExpr();
		}
		// The climb stops with null once the parent is no longer an expression.
		SQLObject parent = x.getParent();
		return !(parent instanceof SQLExpr) ? null : getSqlExpr(parent, x, operators);
	}

	/**
	 * EXISTS has no column to compare with, so the lookup uses a null expression and this method
	 * sets no operator.
	 */
	private void setExists(SQLExpr valueExpr, SQLObject parent) {
		ValueMemo value = getValueMemo((SQLExpr) null, valueExpr);
		value.ref = valueExpr;
		value.expr = parent;
		value.value = getValue(valueExpr);
		value.isPreDefined = value.toString().equals(QUESTION_MARK);
		scope.getValues().add(value);
	}

	/**
	 * The tested expression of the IN supplies the field, so in id IN (1, 2) both 1 and 2 get
	 * their own memo tied to id.
	 */
	private void setInList(SQLExpr valueExpr, SQLObject parent) {
		SQLInListExpr inListExpr = (SQLInListExpr) parent;
		ValueMemo value = getValueMemo(inListExpr.getExpr(), valueExpr);
		value.ref = valueExpr;
		value.expr = inListExpr;
		value.value = getValue(valueExpr);
		value.isPreDefined = value.toString().equals(QUESTION_MARK);
		value.operator = "IN";
		scope.getValues().add(value);
	}

	/**
	 * Maps a VALUES entry to its column by position. The position is found with ==, and stays 0
	 * when the entry is not found. It is reduced modulo the column count, so with 3 columns
	 * position 4 maps to column 1. Nothing is recorded when the clause's parent is neither an
	 * INSERT nor a REPLACE, or when it lists no columns.
	 */
	private void setInsertOrReplaceItem(SQLExpr valueExpr, SQLObject parent) {
		SQLInsertStatement.ValuesClause clause = null;
		if (parent instanceof SQLInsertStatement) {
			SQLInsertStatement stmt = (SQLInsertStatement) parent;
			// With the statement itself as parent, its own values clause supplies the entries to
			// search.
			clause = stmt.getValues();
		} else {
			clause = (SQLInsertStatement.ValuesClause) parent;
		}
		int index = 0;
		for (int i = 0; i < clause.getValues().size(); i++) {
			if (clause.getValues().get(i) == valueExpr) {
				index = i;
				break;
			}
		}
		List<SQLExpr> columns = null;
		if (clause.getParent() instanceof SQLInsertStatement) {
			SQLInsertStatement insert = (SQLInsertStatement) clause.getParent();
			columns = insert.getColumns();
		} else if (clause.getParent() instanceof SQLReplaceStatement) {
			SQLReplaceStatement replace = (SQLReplaceStatement) clause.getParent();
			columns = replace.getColumns();
		}
		if (columns != null && columns.size() > 0) {
			int size = columns.size();
			index = index % size;
			SQLExpr columnExpr = columns.get(index);
			ValueMemo value = getValueMemo(columnExpr, valueExpr);
			value.ref = valueExpr;
			value.expr = parent;
			value.value = getValue(valueExpr);
			value.isPreDefined = value.toString().equals(QUESTION_MARK);
			value.operator = "SET";
			scope.getValues().add(value);
		}
	}


	/**
	 * The SET item's column is the field, so in SET a = 5 the 5 is recorded against a with
	 * operator SET.
	 */
	private void setUpdateItem(SQLExpr valueExpr, SQLObject parent) {
		SQLUpdateSetItem item = (SQLUpdateSetItem) parent;
		ValueMemo value = getValueMemo(item.getColumn(), valueExpr);
		value.ref = valueExpr;
		value.expr = parent;
		value.value = getValue(valueExpr);
		value.isPreDefined = value.toString().equals(QUESTION_MARK);
		value.operator = "SET";
		scope.getValues().add(value);
	}


	/**
	 * Labelled IN but, like EXISTS, looked up with no field expression, and isPreDefined is left
	 * as the memo has it.
	 */
	private void setInSubQuery(SQLExpr valueExpr, SQLObject parent) {
		ValueMemo value = getValueMemo((SQLExpr) null, valueExpr);
		value.ref = valueExpr;
		value.expr = parent;
		value.value = getValue(valueExpr);
		value.operator = "IN";
		scope.getValues().add(value);
	}

	/**
	 * Offset and row count refer to no column, so each builds its memo directly, with a field name
	 * made of the LIMIT node's text plus a suffix; no alias is consumed. Each check compares by
	 * identity and records only the part that is this node.
	 */
	private void setLimit(SQLExpr valueExpr, SQLObject parent) {
		SQLLimit limit = (SQLLimit) parent;
		if (limit.getOffset() != null && limit.getOffset()  == valueExpr) {
			ValueMemo value = new ValueMemo();
			value.ref = limit.getOffset();
			value.expr = parent;
			value.value = getValue(valueExpr);
			value.isPreDefined = valueExpr.toString().equals(QUESTION_MARK);
			value.operator = "LIMIT";
			FieldMemo field = new FieldMemo();
			field.name = parent + "limit_offset";
			value.field = field;
			scope.getValues().add(value);
		}
		if (limit.getRowCount() != null && limit.getRowCount()  == valueExpr) {
			ValueMemo value = new ValueMemo();
			value.ref = limit.getRowCount();
			value.expr = parent;
			value.value = getValue(valueExpr);
			value.isPreDefined = valueExpr.toString().equals(QUESTION_MARK);
			value.operator = "LIMIT";
			FieldMemo field = new FieldMemo();
			field.name = parent + "limit_rowcount";
			value.field = field;
			scope.getValues().add(value);
		}
	}

	private void setBetween(SQLExpr valueExpr, SQLObject parent) {
		SQLBetweenExpr between = (SQLBetweenExpr) parent;
		SQLExpr expr = between.getTestExpr();
		ValueMemo value = getValueMemo(expr, valueExpr);
		value.ref = valueExpr;
		value.expr = parent;
		value.value = getValue(valueExpr);
		value.isPreDefined = valueExpr.toString().equals(QUESTION_MARK);
		value.operator = "BETWEEN";
		scope.getValues().add(value);
	}

	/**
	 * The default lookup never returns null, because it falls back to a new memo with an alias
	 * field.
	 */
	private ValueMemo getValueMemo(SQLExpr x, SQLExpr valueExpr) {
		return getValueMemo(x, valueExpr, false);
	}

	/**
	 * Returns the memo the current scope holds for expression x. When there is none it returns
	 * null if nullIfNoField is set, otherwise a new memo for valueExpr with a fresh alias field
	 * name. Callers then overwrite ref, expr, value and operator on whichever memo they receive.
	 */
	private ValueMemo getValueMemo(SQLExpr x, SQLExpr valueExpr, boolean nullIfNoField) {
		ValueMemo value = scope.getCurrent().getFieldValueInfo(x);
		if (value == null && !nullIfNoField) {
			value = new ValueMemo(valueExpr);
			FieldMemo field = new FieldMemo();
			field.name = alias.aliasField();
			value.field = field;
		}
		return value;
	}

	/**
	 * A literal used as a select column is looked up as its own field, so SELECT 1 gets an alias
	 * field unless the scope knows that expression.
	 */
	private void setSelectItem(SQLExpr valueExpr, SQLObject parent) {
		ValueMemo value = getValueMemo(valueExpr, valueExpr);
		value.ref = valueExpr;
		value.expr = parent;
		value.value = getValue(valueExpr);
		value.operator = "SELECT_ITEM";
		scope.getValues().add(value);
	}

	/**
	 * Catch-all for parents setValue does not list; there is no field expression to look up.
	 */
	private void setOther(SQLExpr valueExpr, SQLObject parent) {
		ValueMemo value = getValueMemo((SQLExpr) null, valueExpr);
		value.ref = valueExpr;
		value.expr = parent;
		value.value = getValue(valueExpr);
		value.operator = "COMPLEX";
		scope.getValues().add(value);
	}

	/**
	 * SQL NULL is stored as the text NULL rather than a Java null. Other valuable nodes give their
	 * parsed value, such as a number object for 10, and anything else gives its SQL text.
	 */
	private Object getValue(SQLExpr value) {
		if (value instanceof SQLNullExpr) {
			return "NULL";
		}
		return value instanceof SQLValuableExpr ? ((SQLValuableExpr)value).getValue() : value.toString();
	}


	/**
	 * This and the remaining literal visit methods all delegate to setValue and return true so
	 * children are still visited.
	 */
	@Override
	public boolean visit(SQLTimestampExpr x) {
		setValue(x);
		return true;
	}

	@Override
	public boolean visit(MySqlCharExpr x) {
		setValue(x);
		return true;
	}

	@Override
	public boolean visit(SQLNumberExpr x) {
		setValue(x);
		return true;
	}

	@Override
	public boolean visit(SQLDateExpr x) {
		setValue(x);
		return true;
	}

	@Override
	public boolean visit(SQLCharExpr x) {
		setValue(x);
		return true;
	}

	@Override
	public boolean visit(SQLNCharExpr x) {
		setValue(x);
		return true;
	}

	@Override
	public boolean visit(SQLIntegerExpr x) {
		setValue(x);
		return true;
	}

	@Override
	public boolean visit(SQLBigIntExpr x) {
		setValue(x);
		return true;
	}

	@Override
	public boolean visit(SQLBooleanExpr x) {
		setValue(x);
		return true;
	}

	@Override
	public boolean visit(SQLDateTimeExpr x) {
		setValue(x);
		return true;
	}

	@Override
	public boolean visit(SQLBinaryExpr x) {
		setValue(x);
		return true;
	}

	@Override
	public boolean visit(SQLDecimalExpr x) {
		setValue(x);
		return true;
	}

	@Override
	public boolean visit(SQLDoubleExpr x) {
		setValue(x);
		return true;
	}

	@Override
	public boolean visit(SQLFloatExpr x) {
		setValue(x);
		return true;
	}

	@Override
	public boolean visit(SQLHexExpr x) {
		setValue(x);
		return true;
	}

	@Override
	public boolean visit(SQLJSONExpr x) {
		setValue(x);
		return true;
	}

	@Override
	public boolean visit(SQLRealExpr x) {
		setValue(x);
		return true;
	}

	@Override
	public boolean visit(SQLSmallIntExpr x) {
		setValue(x);
		return true;
	}

	@Override
	public boolean visit(SQLTimeExpr x) {
		setValue(x);
		return true;
	}

	@Override
	public boolean visit(SQLTinyIntExpr x) {
		setValue(x);
		return true;
	}
}
