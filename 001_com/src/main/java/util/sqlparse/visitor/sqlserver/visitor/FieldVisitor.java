/*
 * Records each literal and bind placeholder in a parsed SQL Server statement as a ValueMemo in the
 * scope's value list, paired with the column or expression it is compared with or assigned to.
 * Each typed visit override sends its literal to setValue, which picks a handler by the type of
 * the literal's parent node. Handlers get a memo through getValueMemo, which asks the scope's
 * current layer for a memo matching the paired expression and otherwise builds one with a
 * generated field name from the shared Alias. Each handler then sets ref, expr, value and operator
 * and appends the memo to scope.getValues(). Every visit returns true so traversal continues into
 * children.
 */
package util.sqlparse.visitor.sqlserver.visitor;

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
import com.alibaba.druid.sql.ast.statement.SQLReplaceStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelect;
import com.alibaba.druid.sql.ast.statement.SQLSelectItem;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.ast.statement.SQLValuesTableSource;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.ValueMemo;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.common.utils.Alias;

public class FieldVisitor extends ParseVisitor {

    /**
     * Text of a placeholder; a memo or literal whose string form equals it is flagged
     * isPreDefined.
     */
    private static final String QUESTION_MARK = "?";

    /**
     * Function names, matched case-insensitively in setMethod, whose first argument is tried as
     * the field a literal argument belongs to.
     */
    private final static String FUNC_IFNULL = "ifnull";
    private final static String FUNC_NVL = "nvl";

    /**
     * Source of synthetic field names for memos that match no known field; one instance serves
     * every call on this visitor.
     */
    private final Alias alias = new Alias();

    public FieldVisitor(Scope scope) {
        super(scope);
    }

    @Override
    public boolean visit(SQLVariantRefExpr x) { // include "?"
        // References beginning with @ or # are not recorded, but the method still returns true so
        // their children are visited; all others, including "?", go through setValue like any
        // literal.
        String value = x.toString();
        if (value != null && (value.startsWith("@") || value.startsWith("#"))) {
            // skip sql_server system var like "@@xxx", "@xxx" and temp table like "#temp_xxx"
            return true;
        }

        setValue(x);

        return true;
    }

    /**
     * A literal with no parent is ignored. The checks run in order and the first matching parent
     * type wins. Both a CASE expression and one of its WHEN items go to setCase, which tells them
     * apart. An INSERT statement and its VALUES clause both go to the insert handler. Any parent
     * not listed falls to setOther with operator COMPLEX.
     */
    private void setValue(SQLExpr valueExpr) {
        SQLObject parent = valueExpr.getParent();
        if (parent == null) {
            return;
        }

        if (parent instanceof SQLUnaryExpr) {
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
        } else if (parent instanceof SQLMergeStatement.WhenInsert) {
            setMergeInsertItem(valueExpr, parent);
        } else if (parent instanceof SQLMergeStatement.WhenUpdate) {
            setMergeUpdateItem(valueExpr, parent);
        } else if (parent instanceof SQLUpdateSetItem) {
            setUpdateItem(valueExpr, parent);
        } else if (parent instanceof SQLInSubQueryExpr) {
            setInSubQuery(valueExpr, parent);
        } else if (parent instanceof SQLLimit) {
            setLimit(valueExpr, parent);
        } else if (parent instanceof SQLBetweenExpr) {
            setBetween(valueExpr, parent);
        } else if (parent instanceof SQLSelectItem) {
            setSelectItem(valueExpr, parent);
        } else if (parent instanceof SQLListExpr) {
            setListExpr(valueExpr, parent);
        } else {
            setOther(valueExpr, parent);
        }
    }

    /**
     * Finds the literal's position in the merge insert's value list by identity and maps it to a
     * column by that index modulo the column count: with 3 columns, index 4 maps to column 1. If
     * the literal is not found the index stays 0, so it maps to the first column. With no columns
     * nothing is recorded.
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
        if (columns != null && columns.size() > 0) {
            int size = columns.size();
            index %= size;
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
     * Starts from the first SET item and switches to the item whose value is this literal by
     * identity, so a literal matching none is paired with the first item's column. An empty item
     * list makes get(0) throw IndexOutOfBoundsException.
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

    // Unary
    private void setUnary(SQLExpr valueExpr, SQLObject parent) {
        // No field expression is passed, so the memo is whatever the current scope returns for
        // null, or a fresh one with a generated name.
        ValueMemo value = getValueMemo((SQLExpr) null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        // A memo that already carries an operator keeps it, uppercased; otherwise the unary
        // operator's name is stored.
        if (value.operator == null) {
            SQLUnaryExpr unary = (SQLUnaryExpr) parent;
            value.operator = unary.getOperator().name;
        } else {
            value.operator = value.operator.toUpperCase();
        }
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        scope.getValues().add(value);
    }

    private void setBinary(SQLExpr valueExpr, SQLObject parent) {
        // The operand that is not the literal is taken as the field. The test uses equals, not
        // identity, so in 1 = 1 the left side matches and the right side, an equal literal,
        // becomes the partner. The operator's name is uppercased, so in col > ? the stored
        // operator is the name of >.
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

    // Case
    private void setCase(SQLExpr valueExpr, SQLObject parent) {
        // Both branches pair the literal with the CASE operand expression, which is null for a
        // searched CASE. A literal directly under the CASE node gets the ELSE expression as expr.
        // A literal inside a WHEN item gets that item as expr, and the item's parent is cast to
        // SQLCaseExpr to reach the operand.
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
            SQLCaseExpr caseExpr = (SQLCaseExpr) itemExpr.getParent();
            ValueMemo value = getValueMemo(caseExpr.getValueExpr(), valueExpr);
            value.ref = valueExpr;
            value.expr = itemExpr;
            value.value = getValue(valueExpr);
            value.operator = "CASE";
            value.isPreDefined = value.toString().equals(QUESTION_MARK);
            scope.getValues().add(value);
        }
    }

    // Method
    private void setMethod(SQLExpr valueExpr, SQLObject parent) {
        // A bare '%' argument, as in CONCAT('%', ?, '%'), produces no memo; the other arguments
        // are still handled.
        if (valueExpr.toString().equals("'%'")) {
            return;
        }
        SQLMethodInvokeExpr methodExpr = (SQLMethodInvokeExpr) parent;
        String method = methodExpr.getMethodName();
        // For IFNULL or NVL the lookup runs with nullIfNoField true, so it is recorded here only
        // when the first argument already has a memo with a field. In any other case control falls
        // through to the generic path below.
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
                return;
            }
        }

        // The generic path climbs from the call node through getSqlExpr to find the comparison
        // partner and collect its operator. The first collected operator is used only when the
        // memo has none; with none collected it becomes OTHER.
        List<String> operators = new ArrayList<>();
        SQLExpr expr = getSqlExpr(valueExpr.getParent(), valueExpr, operators);
        ValueMemo value = getValueMemo(expr, valueExpr);

        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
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

    /**
     * Walks up the tree from x, where y is the child reached from. Trace for name LIKE CONCAT('%',
     * ?, '%'): x is the CONCAT call, which matches no branch, so the walk moves to the LIKE node
     * with y being the call. The LIKE branch returns name and records LIKE. A name or value node
     * is returned as itself, a select item gives its expression, and null, statements and selects
     * end the walk with null.
     */
    private SQLExpr getSqlExpr(SQLObject x, SQLObject y, List<String> operators) {
        if (x instanceof SQLName || x instanceof SQLValuableExpr) {
            return (SQLExpr) x;
        } else if (x instanceof SQLSelectItem) {
            return ((SQLSelectItem) x).getExpr();
        } else if (x == null) {
            return null;
        } else if (x instanceof SQLStatement) {
            return null;
        } else if (x instanceof SQLSelect) {
            return null;
        } else if (x instanceof SQLBinaryOpExpr) {
            SQLBinaryOpExpr bin = (SQLBinaryOpExpr) x;
            if (bin.getOperator() != null) {
                switch (bin.getOperator()) {
                    case Like:
                        SQLExpr cmp = bin.getLeft().equals(y) ? bin.getRight() : bin.getLeft();
                        operators.add("LIKE");
                        return cmp;
                    // Under AND or OR no comparison partner exists, so the child reached from is
                    // returned and OTHER is recorded.
                    case BooleanAnd:
                    case BooleanOr:
                        if (y instanceof SQLExpr) {
                            operators.add("OTHER");
                            return (SQLExpr) y;
                        }
                        break;
                    // For these comparisons the operand other than y is returned and the
                    // uppercased operator name is recorded. Any other binary operator, such as
                    // arithmetic, breaks out and the walk continues upward.
                    case Equality:
                    case GreaterThanOrEqual:
                    case LessThan:
                    case LessThanOrEqual:
                    case GreaterThan:
                        SQLExpr cmp2 = bin.getLeft().equals(y) ? bin.getRight() : bin.getLeft();
                        operators.add(bin.getOperator().getName().toUpperCase());
                        return cmp2;
                }
            }
        } else if (x instanceof SQLInListExpr) {
            operators.add("IN");
            SQLInListExpr inList = (SQLInListExpr) x;
            // Returns the target-list entry equal to x when one exists, otherwise the expression
            // being tested.
            int idx = inList.getTargetList().indexOf(x);
            return idx != -1 ? inList.getTargetList().get(idx) : inList.getExpr();
        }
        // The climb stops with null as soon as the parent is not an expression, for example a
        // clause or statement node.
        SQLObject parent = x.getParent();
        return !(parent instanceof SQLExpr) ? null : getSqlExpr(parent, x, operators);
    }

    // Exists
    private void setExists(SQLExpr valueExpr, SQLObject parent) {
        // The memo has no paired field and no operator assigned here, so it keeps whatever
        // operator a reused memo already had.
        ValueMemo value = getValueMemo((SQLExpr) null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        scope.getValues().add(value);
    }

    // InList
    private void setInList(SQLExpr valueExpr, SQLObject parent) {
        // Every literal in the list is paired with the tested expression, so id IN (1, 2) yields
        // two memos for id with operator IN.
        SQLInListExpr inListExpr = (SQLInListExpr) parent;

        ValueMemo value = getValueMemo(inListExpr.getExpr(), valueExpr);
        value.ref = valueExpr;
        value.expr = inListExpr;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        value.operator = "IN";
        scope.getValues().add(value);
    }

    // Insert
    private void setInsertOrReplaceItem(SQLExpr valueExpr, SQLObject parent) {
        // A literal whose parent is the INSERT statement itself is located in that statement's
        // VALUES clause.
        SQLInsertStatement.ValuesClause clause = null;
        if (parent instanceof SQLInsertStatement) {
            SQLInsertStatement stmt = (SQLInsertStatement) parent;
            clause = stmt.getValues();
        } else {
            clause = (SQLInsertStatement.ValuesClause) parent;
        }
        // The position of the literal in its VALUES clause, found by identity, selects the column
        // modulo the column count, so 2 columns and index 3 pick column 1. Columns come from an
        // INSERT or REPLACE parent. With neither, or with no column list, the literal is recorded
        // through setOther.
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
            index %= size;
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

    // ListExpr
    private void setListExpr(SQLExpr valueExpr, SQLObject parent) {
        // Handles three tuple shapes by position: SET (a, b) = (1, 2) in an update, a tuple
        // assignment, and a row of a VALUES table source. In each, the literal's index in its list
        // selects the matching target, and it defaults to 0 when not found by identity. Any other
        // list owner goes to setOther.
        SQLObject pa = parent.getParent();
        if (pa instanceof SQLUpdateSetItem) {
            SQLUpdateSetItem setItem = (SQLUpdateSetItem) pa;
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

            // The SET column is cast to a list, so both sides of the update item must be tuples.
            ValueMemo value = getValueMemo(columns.getItems().get(index), valueExpr);

            value.ref = valueExpr;
            value.expr = parent;
            value.value = getValue(valueExpr);
            value.isPreDefined = value.toString().equals(QUESTION_MARK);
            value.operator = "SET";

            scope.getValues().add(value);
            return;
        } else if (pa instanceof SQLAssignItem) {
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
            // The placeholder flag is tested on the literal's own text here, not on the memo's
            // string form.
            val.isPreDefined = valueExpr.toString().equals(QUESTION_MARK);
            val.operator = "SET";

            scope.getValues().add(val);
            return;
        } else if (pa instanceof SQLValuesTableSource) {
            //Values(1,2,3)

            SQLValuesTableSource tableSource = (SQLValuesTableSource) pa;
            int index = 0;
            for (int i = 0; i < ((SQLListExpr) parent).getItems().size(); i++) {
                if (((SQLListExpr) parent).getItems().get(i) == valueExpr) {
                    index = i;
                    break;
                }
            }
            // The columns are those declared for the VALUES source, as in VALUES (1, 2) AS t(a,
            // b). The index is taken modulo their count. With no columns nothing is recorded, and
            // the method returns without calling setOther.
            List<SQLName> columns = tableSource.getColumns();

            if (columns != null && columns.size() > 0) {
                int size = columns.size();
                index %= size;
                SQLExpr columnExpr = columns.get(index);
                ValueMemo value = getValueMemo(columnExpr, valueExpr);
                value.ref = valueExpr;
                value.expr = parent;
                value.value = getValue(valueExpr);
                value.isPreDefined = value.toString().equals(QUESTION_MARK);
                value.operator = "SET";

                scope.getValues().add(value);
            }
            return;
        }

        setOther(valueExpr, parent);
    }

    // Update
    private void setUpdateItem(SQLExpr valueExpr, SQLObject parent) {
        // SET col = ? pairs the literal with col and uses the SET operator.
        SQLUpdateSetItem item = (SQLUpdateSetItem) parent;
        ValueMemo value = getValueMemo(item.getColumn(), valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        value.operator = "SET";

        scope.getValues().add(value);
    }

    // InSubQuery
    private void setInSubQuery(SQLExpr valueExpr, SQLObject parent) {
        // The memo has no paired field and no placeholder flag; only the operator IN is set.
        ValueMemo value = getValueMemo((SQLExpr) null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.operator = "IN";
        scope.getValues().add(value);
    }

    // Limit
    private void setLimit(SQLExpr valueExpr, SQLObject parent) {
        // The two checks are independent, so a literal that is both offset and row count yields
        // two memos. These memos are built fresh rather than looked up. Each field name joins the
        // LIMIT node's string form with a fixed suffix, so offset and row count stay distinct.
        SQLLimit limit = (SQLLimit) parent;
        if (limit.getOffset() != null && limit.getOffset() == valueExpr) {
            // offset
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

    // Between
    private void setBetween(SQLExpr valueExpr, SQLObject parent) {
        // Both bounds pair with the tested expression, so age BETWEEN ? AND ? produces two memos
        // for age with operator BETWEEN.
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
     * Never returns null, which is why callers use the result directly.
     */
    private ValueMemo getValueMemo(SQLExpr x, SQLExpr valueExpr) {
        return getValueMemo(x, valueExpr, false);
    }

    /**
     * The memo returned by the scope lookup is used as is, and callers overwrite its fields before
     * adding it. When the lookup finds nothing, a fresh memo around the literal gets a generated
     * field name. With nullIfNoField true, null is returned instead, and setMethod checks for it.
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

    // SelectItem
    private void setSelectItem(SQLExpr valueExpr, SQLObject parent) {
        // A literal used as a select column, as in SELECT 1, is paired with itself.
        ValueMemo value = getValueMemo(valueExpr, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.operator = "SELECT_ITEM";
        scope.getValues().add(value);
    }

    // Other
    private void setOther(SQLExpr valueExpr, SQLObject parent) {
        // This is the fallback for parents with no dedicated handler; the memo has no paired field
        // and is marked COMPLEX.
        ValueMemo value = getValueMemo((SQLExpr) null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.operator = "COMPLEX";
        scope.getValues().add(value);
    }

    /**
     * A NULL literal becomes the string NULL, and a hex literal keeps its SQL text. Other valued
     * literals give their parsed value, and everything else, such as a placeholder, gives its SQL
     * text.
     */
    private Object getValue(SQLExpr value) {
        if (value instanceof SQLNullExpr) {
            return "NULL";
        } else if (value instanceof SQLHexExpr) {
            return value.toString();
        }
        else {
            return value instanceof SQLValuableExpr ? ((SQLValuableExpr)value).getValue() : value.toString();
        }
    }



    /**
     * Each literal type below takes the same path through setValue, and returning true keeps
     * visiting children.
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

    /**
     * Hex literals come through here, and getValue stores their SQL text.
     */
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

    /**
     * A literal type with no override of this form never reaches setValue through this class.
     */
    @Override
    public boolean visit(SQLTinyIntExpr x) {
        setValue(x);
        return true;
    }
}
