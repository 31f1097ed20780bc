/*
 * Collects the literal and bind-variable values of a statement parsed into the Druid SQL AST, DB2
 * dialect nodes included, and records each one as a ValueMemo in the shared Scope's value list, in
 * traversal order. Each value visit calls setValue, which picks a handler from the type of the
 * value's immediate parent. The handler finds the expression the value is paired with, such as a
 * compared column, a SET target, an insert column or a tested expression. It then tags the memo
 * with an operator label such as "=", IN, SET, LIMIT or COMPLEX. Field lookup reads the field
 * information that scope.getCurrent() already holds; when none is found, a memo with a generated
 * alias field is used instead.
 */
package util.sqlparse.visitor.db2.visitor;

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
import com.alibaba.druid.sql.ast.expr.SQLListExpr;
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
import com.alibaba.druid.sql.ast.statement.SQLAssignItem;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLMergeStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelect;
import com.alibaba.druid.sql.ast.statement.SQLSelectItem;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.ast.statement.SQLValuesTableSource;
import com.alibaba.druid.sql.dialect.db2.ast.expr.DB2CurrentTimeExpr;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2InsertStatement;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.ValueMemo;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.common.utils.Alias;

/**
 * Apart from alias the visitor keeps no state of its own: each handler appends its memo to
 * scope.getValues(). Some handlers return without appending, for example when a '%' argument is
 * skipped or when an insert has no column list to pair with.
 */
public class FieldVisitor extends ParseVisitor {

    /**
     * A value whose string form equals this text gets isPreDefined set, marking a bind placeholder
     * rather than a literal.
     */
    private static final String QUESTION_MARK = "?";

    /**
     * Names of the null-substitution functions whose first argument setMethod tries as the field
     * key; they are matched ignoring case.
     */
    private static final String FUNC_IFNULL = "ifnull";

    private static final String FUNC_NVL = "nvl";

    /**
     * Supplies the field names for fallback memos made in getValueMemo when the scope has no field
     * for a value; there is one generator per visitor instance.
     */
    private final Alias alias = new Alias();

    /**
     * The scope is both the source of field lookups (getCurrent, getScope) and the sink for every
     * ValueMemo produced (getValues).
     */
    public FieldVisitor(Scope scope) {
        super(scope);
    }

    /**
     * Variable references such as placeholders go through the same parent-based dispatch as
     * literals; returning true lets traversal continue into children.
     */
    @Override
    public boolean visit(SQLVariantRefExpr x) {
        setValue(x);
        return true;
    }

    /**
     * Dispatches on the immediate parent only, testing types in this fixed order, so the first
     * matching branch wins. A value with no parent is ignored, and any parent not listed falls to
     * setOther with operator COMPLEX.
     */
    private void setValue(SQLExpr valueExpr) {
        SQLObject parent = valueExpr.getParent();

        if (parent == null) {
            return;
        }

        if (parent instanceof SQLUnaryExpr) {
            setUnary(valueExpr, parent);
            return;
        }

        if (parent instanceof SQLBinaryOpExpr) {
            setBinary(valueExpr, parent);
            return;
        }

        if (parent instanceof SQLCaseExpr.Item) {
            setCase(valueExpr, parent);
            return;
        }

        if (parent instanceof SQLMethodInvokeExpr) {
            setMethod(valueExpr, parent);
            return;
        }

        if (parent instanceof SQLExistsExpr) {
            setExists(valueExpr, parent);
            return;
        }

        if (parent instanceof SQLInListExpr) {
            setInList(valueExpr, parent);
            return;
        }

        if (parent instanceof SQLInsertStatement.ValuesClause || parent instanceof DB2CurrentTimeExpr) {
            setInsertOrReplaceItem(valueExpr, parent);
            return;
        }

        if (parent instanceof SQLMergeStatement.WhenInsert) {
            setMergeInsertItem(valueExpr, parent);
            return;
        }

        if (parent instanceof SQLMergeStatement.WhenUpdate) {
            setMergeUpdateItem(valueExpr, parent);
            return;
        }

        if (parent instanceof SQLUpdateSetItem) {
            setUpdateItem(valueExpr, parent);
            return;
        }

        if (parent instanceof SQLInSubQueryExpr) {
            setInSubQuery(valueExpr, parent);
            return;
        }

        if (parent instanceof SQLLimit) {
            setLimit(valueExpr, parent);
            return;
        }

        if (parent instanceof SQLBetweenExpr) {
            setBetween(valueExpr, parent);
            return;
        }

        if (parent instanceof SQLSelectItem) {
            setSelectItem(valueExpr, parent);
            return;
        }

        if (parent instanceof SQLListExpr) {
            setListExpr(valueExpr, parent);
            return;
        }

        setOther(valueExpr, parent);
    }

    /**
     * Pairs a value inside a parenthesised list with the target at the same position: for SET (a,
     * b) = (1, 2) the value 2 sits at index 1 and maps to column b. Position is found by reference
     * identity, and index stays 0 if the value is not found. A list under any other grandparent is
     * recorded as COMPLEX.
     */
    private void setListExpr(SQLExpr valueExpr, SQLObject parent) {
        SQLObject pa = parent.getParent();

        if (pa instanceof SQLUpdateSetItem) {
            SQLUpdateSetItem setItem = (SQLUpdateSetItem) pa;

            // When the value side is a list, the SET target is cast to a column list too.
            SQLListExpr columns = (SQLListExpr) setItem.getColumn();
            int index = 0;

            SQLListExpr item = (SQLListExpr) parent;
            List<SQLExpr> items = item.getItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) == valueExpr) {
                    index = i;
                    break;
                }
            }

            // The key is the column at the matching position, so the memo links to that column's
            // field if the scope knows it.
            ValueMemo value = getValueMemo(columns.getItems().get(index), valueExpr);
            value.ref = valueExpr;
            value.expr = parent;
            value.value = getValue(valueExpr);
            value.isPreDefined = value.toString().equals(QUESTION_MARK);
            value.operator = "SET";
            scope.getValues().add(value);
        } else if (pa instanceof SQLAssignItem) {
            // Same positional pairing for an assignment whose target and value are both lists.
            SQLAssignItem assignItem = (SQLAssignItem) pa;
            SQLListExpr target = (SQLListExpr) assignItem.getTarget();
            SQLListExpr value = (SQLListExpr) assignItem.getValue();

            List<SQLExpr> targetItems = target.getItems();
            List<SQLExpr> valueItems = value.getItems();

            int index = 0;
            for (int i = 0; i < valueItems.size(); i++) {
                if (valueItems.get(i) == valueExpr) {
                    index = i;
                    break;
                }
            }

            ValueMemo val = getValueMemo(targetItems.get(index), valueExpr);
            val.ref = valueExpr;
            val.expr = parent;
            val.value = getValue(valueExpr);
            val.isPreDefined = valueExpr.toString().equals(QUESTION_MARK);
            val.operator = "SET";
            scope.getValues().add(val);

        } else if (pa instanceof SQLValuesTableSource) {
            SQLValuesTableSource tableSource = (SQLValuesTableSource) pa;
            int index = 0;
            for (int i = 0; i < ((SQLListExpr) parent).getItems().size(); i++) {
                if (((SQLListExpr) parent).getItems().get(i) == valueExpr) {
                    index = i;
                    break;
                }
            }

            // With no declared column list there is nothing to pair with, so no memo is recorded.
            List<SQLName> columns = tableSource.getColumns();
            if (columns == null || columns.size() <= 0) {
                return;
            }

            // wrap the position so multi-row values map onto the column list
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
        } else {
            setOther(valueExpr, parent);
        }
    }

    /**
     * A value standing alone as a select item is its own lookup key, since there is no other side
     * to compare it with.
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
     * The key is null here, so the memo is whatever the lookup returns for null or a fallback. An
     * operator already on the memo is upper-cased; otherwise the unary operator's name is used.
     */
    private void setUnary(SQLExpr valueExpr, SQLObject parent) {
        ValueMemo value = getValueMemo((SQLExpr) null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        if (value.operator == null) {
            SQLUnaryExpr unary = (SQLUnaryExpr) parent;
            value.operator = unary.getOperator().name;
        } else {
            value.operator = value.operator.toUpperCase();
        }
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        scope.getValues().add(value);
    }

    /**
     * The key is the operand opposite the value: in name = ? the value is the right side, so the
     * key is name and the operator is "=". Sides are compared with equals, not identity, so when
     * both are equal, as in 1 = 1, the key is the right side for either literal.
     */
    private void setBinary(SQLExpr valueExpr, SQLObject parent) {
        SQLBinaryOpExpr opExpr = (SQLBinaryOpExpr) parent;

        SQLExpr leftExpr = opExpr.getLeft();
        SQLExpr rightExpr = opExpr.getRight();
        SQLExpr varExpr;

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
     * Only the WHEN item is the parent; the key is the operand of a simple CASE such as CASE col
     * WHEN 1, read from the enclosing CASE expression, which a searched CASE does not have.
     */
    private void setCase(SQLExpr valueExpr, SQLObject parent) {
        SQLCaseExpr.Item itemExpr = (SQLCaseExpr.Item) parent;
        SQLCaseExpr caseExpr = (SQLCaseExpr) itemExpr.getParent();
        ValueMemo value = getValueMemo(caseExpr.getValueExpr(), valueExpr);
        value.ref = valueExpr;
        value.expr = itemExpr;
        value.value = getValue(valueExpr);
        value.operator = "CASE";
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        scope.getValues().add(value);
    }

    /**
     * A bare '%' argument is skipped, so in CONCAT('%', ?, '%') only the placeholder is recorded.
     * For IFNULL and NVL the first argument is tried as the key, but that memo is used only if the
     * scope already has a field for it; otherwise the value is paired with whatever getSqlExpr
     * finds above the call.
     */
    private void setMethod(SQLExpr valueExpr, SQLObject parent) {
        if (valueExpr.toString().equals("'%'")) {
            return;
        }

        SQLMethodInvokeExpr methodExpr = (SQLMethodInvokeExpr) parent;
        String method = methodExpr.getMethodName();

        boolean done = false;
        if (method.equalsIgnoreCase(FUNC_IFNULL) || method.equalsIgnoreCase(FUNC_NVL)) {
            SQLExpr expr = methodExpr.getArguments().get(0);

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
            // The climb starts at the call itself. For name LIKE CONCAT('%', ?) it reaches the
            // LIKE node, returns name and records LIKE. At most one operator is ever recorded,
            // because each add in getSqlExpr is followed by a return.
            SQLExpr expr = getSqlExpr(valueExpr.getParent(), valueExpr, operators);
            ValueMemo value = getValueMemo(expr, valueExpr);
            value.ref = valueExpr;
            value.expr = parent;
            value.value = getValue(valueExpr);
            // An operator already present on a looked-up memo is kept; only memos without one take
            // the discovered operator, or OTHER when the climb found none.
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

    // Walks up the expression tree to find the expression the value is compared against,
    // recording the comparison operator found on the way.
    private SQLExpr getSqlExpr(SQLObject x, SQLObject y, List<String> operators) {
        // A name or literal ends the climb and is itself the key; a select item yields its
        // expression.
        if (x instanceof SQLName || x instanceof SQLValuableExpr) {
            return (SQLExpr) x;
        }

        if (x instanceof SQLSelectItem) {
            return ((SQLSelectItem) x).getExpr();
        }

        // Statements and selects bound the climb with a null result, so it never crosses into an
        // enclosing query.
        if (x == null) {
            return null;
        }

        if ((x instanceof SQLStatement)) {
            return null;
        }

        if (x instanceof SQLSelect) {
            return null;
        }

        if (x instanceof SQLBinaryOpExpr) {
            SQLBinaryOpExpr bin = (SQLBinaryOpExpr) x;
            if (bin.getOperator() != null) {
                switch (bin.getOperator()) {
                    // Reaching AND or OR means no comparison lies between the value and the
                    // condition, so the branch y that the climb came from becomes the key, with
                    // OTHER.
                    case BooleanAnd:
                    case BooleanOr:
                        if (y instanceof SQLExpr) {
                            operators.add("OTHER");
                            return (SQLExpr) y;
                        }
                        break;
                    // For these comparisons and LIKE the key is the side not equal to y, the
                    // branch the climb came from. Any operator not listed falls through, and the
                    // climb continues upward.
                    case Equality:
                    case GreaterThan:
                    case GreaterThanOrEqual:
                    case LessThanOrEqual:
                    case LessThan:
                        SQLExpr cmp2 = bin.getLeft().equals(y) ? bin.getRight() : bin.getLeft();
                        operators.add(bin.getOperator().getName().toUpperCase());
                        return cmp2;
                    case Like:
                        SQLExpr cmp = bin.getLeft().equals(y) ? bin.getRight() : bin.getLeft();
                        operators.add("LIKE");
                        return cmp;
                    default:
                        break;
                }
            }
        }

        // Records IN and returns the target found at x's own position in the target list, or the
        // tested expression when x is not there.
        if (x instanceof SQLInListExpr) {
            operators.add("IN");
            SQLInListExpr inList = (SQLInListExpr) x;
            int idx = inList.getTargetList().indexOf(x);
            return idx != -1 ? inList.getTargetList().get(idx) : inList.getExpr();
        }

        // Otherwise the climb moves to the parent while it is still an expression, passing x along
        // as the branch it came from; a non-expression parent yields null.
        SQLObject parent = x.getParent();
        return parent instanceof SQLExpr ? getSqlExpr(parent, x, operators) : null;
    }

    /**
     * No key and no operator are set here; the memo keeps whatever operator the lookup gave it.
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
     * The tested expression of x IN (1, 2) is the key for every listed value, so both values
     * attach to the same field.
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
     * Pairs an INSERT ... VALUES entry with a column by its position in the row, found by
     * identity. Declared columns take precedence; without them, the select-item fields of the
     * insert's query scope are used. Positions wrap modulo the list size: a value at index 2 with
     * columns (a, b) maps to a, since 2 % 2 = 0. If neither list has entries, nothing is recorded.
     */
    private void setInsertOrReplaceItem(SQLExpr valueExpr, SQLObject parent) {
        SQLInsertStatement.ValuesClause clause = (SQLInsertStatement.ValuesClause) parent;
        int index = 0;
        for (int i = 0; i < clause.getValues().size(); i++) {
            if (clause.getValues().get(i) == valueExpr) {
                index = i;
                break;
            }
        }
        List<FieldMemo> fields = new ArrayList<>();
        List<SQLExpr> columns = null;
        if (clause.getParent() instanceof DB2InsertStatement) {
            DB2InsertStatement insert = (DB2InsertStatement) clause.getParent();
            columns = insert.getColumns();
            if (insert.getQuery() != null) {
                SQLSelect query = insert.getQuery();
                Scope selectScope = scope.getScope(query);
                // Only select-item fields are taken, in the order orderValues returns them, and
                // their positions stand in for column positions.
                for (FieldMemo orderValue : selectScope.getFieldMap().orderValues()) {
                    if (orderValue.isSelectItem) {
                        fields.add(orderValue);
                    }
                }
            }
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
        } else if (fields != null && fields.size() > 0) {
            int size = fields.size();
            index = index % size;

            FieldMemo field = fields.get(index);
            // The query's FieldMemo is attached directly rather than through getValueMemo, so no
            // scope lookup or alias is involved.
            ValueMemo value = new ValueMemo();
            value.field = field;
            value.ref = valueExpr;
            value.expr = parent;
            value.value = getValue(valueExpr);
            value.isPreDefined = value.toString().equals(QUESTION_MARK);
            value.operator = "SET";
            scope.getValues().add(value);
        }
    }

    /**
     * Uses the same positional mapping for the insert branch of a MERGE, against that clause's own
     * column list. Without columns, no memo is recorded.
     */
    private void setMergeInsertItem(SQLExpr valueExpr, SQLObject parent) {
        SQLMergeStatement.WhenInsert clause = (SQLMergeStatement.WhenInsert) parent;
        int index = 0;
        for (int i = 0; i < clause.getValues().size(); i++) {
            if (clause.getValues().get(i) == valueExpr) {
                index = i;
                break;
            }
        }

        List<SQLExpr> columns = clause.getColumns();
        if (columns == null || columns.size() <= 0) {
            return;
        }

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

    /**
     * Finds the SET item whose value is this expression by identity, defaulting to the first item,
     * so the clause must have at least one item. The key is that item's column.
     */
    private void setMergeUpdateItem(SQLExpr valueExpr, SQLObject parent) {
        SQLMergeStatement.WhenUpdate clause = (SQLMergeStatement.WhenUpdate) parent;
        SQLUpdateSetItem item = clause.getItems().get(0);
        for (int i = 0; i < clause.getItems().size(); i++) {
            if (clause.getItems().get(i).getValue() == valueExpr) {
                item = clause.getItems().get(i);
                break;
            }
        }

        ValueMemo value = getValueMemo(item.getColumn(), valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        value.operator = "SET";
        scope.getValues().add(value);
    }

    /**
     * For a plain SET col = value the target column is the key.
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
     * An IN with a subquery gives no key to pair with; the operator is IN, and isPreDefined is not
     * set here.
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
     * LIMIT values have no column, so each gets a new FieldMemo named from the LIMIT clause's SQL
     * text plus a suffix that tells offset from row count. Matching is by identity, and no scope
     * lookup or alias is used.
     */
    private void setLimit(SQLExpr valueExpr, SQLObject parent) {
        SQLLimit limit = (SQLLimit) parent;

        if (limit.getOffset() != null && limit.getOffset() == valueExpr) {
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

        if (limit.getRowCount() != null && limit.getRowCount() == valueExpr) {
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

        // The lookup key is the tested expression, for either bound (begin or end).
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
     * This overload always falls back to a generated-alias memo, so callers get a non-null result.
     */
    private ValueMemo getValueMemo(SQLExpr x, SQLExpr valueExpr) {
        return getValueMemo(x, valueExpr, false);
    }

    // Looks up the field bound to x; unless nullIfNoField is set, falls back to a new memo with a generated field alias.
    private ValueMemo getValueMemo(SQLExpr x, SQLExpr valueExpr, boolean nullIfNoField) {
        // Callers overwrite ref, expr, value and usually operator on whatever is returned,
        // including a memo found through the scope.
        ValueMemo value = scope.getCurrent().getFieldValueInfo(x);
        if (value == null && !nullIfNoField) {
            // The fallback carries the value expression and a field named by this visitor's alias
            // generator.
            value = new ValueMemo(valueExpr);
            FieldMemo field = new FieldMemo();
            field.name = alias.aliasField();
            value.field = field;
        }
        return value;
    }

    /**
     * Fallback for unlisted parents: no key, operator COMPLEX, and isPreDefined left as the memo
     * had it.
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
     * SQL NULL is stored as the string NULL rather than a Java null. A valuable literal gives its
     * parsed value, and anything else, such as a variable reference, gives its SQL text.
     */
    private Object getValue(SQLExpr value) {
        if (value instanceof SQLNullExpr) {
            return "NULL";
        }

        return value instanceof SQLValuableExpr ? ((SQLValuableExpr) value).getValue() : value.toString();
    }

    /**
     * Each literal visit below only forwards to setValue and returns true; which handler runs
     * depends on the literal's parent, not on its type.
     */
    @Override
    public boolean visit(SQLTimestampExpr x) {
        setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLNumberExpr x) {
        setValue(x);
        return true;
    }

    @Override
    public boolean visit(DB2CurrentTimeExpr x) {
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

    /**
     * SQLBinaryExpr is a literal node, separate from the operator node SQLBinaryOpExpr that
     * setBinary handles as a parent.
     */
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
