/*
 * Collects literal and variable-reference values from a parsed SQL tree and pairs each one with
 * the column or expression it is compared to or assigned to. Every visit overload sends its node
 * to setValue. setValue picks a setter by looking at the node's direct parent. Each setter finds
 * the partner expression, such as the other side of a comparison, the target column at the same
 * position, the CASE subject or the BETWEEN test. It resolves that partner through getValueMemo
 * against the current scope, fills ref, expr, value, operator and usually isPreDefined, and
 * appends the memo to scope.getValues(). When the scope knows nothing about the partner, a new
 * memo is built with a field name drawn from the shared Alias.
 */
package util.sqlparse.visitor.gauss.visitor;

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
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussInsertStatement;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.ValueMemo;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.common.utils.Alias;

public class FieldVisitor extends ParseVisitor {
    /**
     * Compared with rendered text to set isPreDefined, so that placeholder values can be told
     * apart from literal ones.
     */
    private static final String QUESTION_MARK = "?";

    /**
     * Null-substitution function names, matched case-insensitively in setMethod; for these the
     * first argument is taken as the field.
     */
    private static final String FUNC_IFNULL = "ifnull";
    private static final String FUNC_NVL = "nvl";



    /**
     * One generator per visitor; getValueMemo takes a synthetic field name from it each time no
     * field info exists for the partner expression.
     */
    private final Alias alias = new Alias();


    /**
     * The scope goes to the base class; every setter reads scope.getCurrent() and appends to
     * scope.getValues().
     */
    public FieldVisitor(Scope scope) {
        super(scope);
    }


    /**
     * Bind variables arrive here like any literal; returning true lets traversal continue into
     * children.
     */
    @Override
    public boolean visit(SQLVariantRefExpr x) {
        setValue(x);
        return true;
    }


    /**
     * Only the immediate parent is examined, and the first matching instanceof test wins, so
     * reordering the branches could change which setter handles related node types. A value with
     * no parent is not recorded at all.
     */
    private void setValue(SQLExpr valueExpr) {
        SQLObject parent = valueExpr.getParent();
        if (parent == null) {
            return;
        }

        if (parent instanceof SQLUnaryExpr) {
            // 一元运算符
            setUnary(valueExpr, parent);
        } else if (parent instanceof SQLBinaryOpExpr) {
            // 二元运算符
            setBinary(valueExpr, parent);
        } else if (parent instanceof SQLCaseExpr.Item) {
            // case when
            setCase(valueExpr, parent);
        } else if (parent instanceof SQLMethodInvokeExpr) {
            // Function argument: IFNULL/NVL get special pairing, other calls climb to the
            // enclosing comparison.
            setMethod(valueExpr, parent);
        } else if (parent instanceof SQLExistsExpr) {
            // exists
            setExists(valueExpr, parent);
        } else if (parent instanceof SQLInListExpr) {
            // in
            setInList(valueExpr, parent);
        } else if (parent instanceof SQLInsertStatement.ValuesClause) {
            // insert/replace into values
            setInsertOrReplaceItem(valueExpr, parent);
        } else if (parent instanceof SQLMergeStatement.WhenInsert) {
            // Value inside MERGE ... WHEN NOT MATCHED THEN INSERT.
            setMergeInsertItem(valueExpr, parent);
        } else if (parent instanceof SQLMergeStatement.WhenUpdate) {
            // Value directly under MERGE ... WHEN MATCHED THEN UPDATE.
            setMergeUpdateItem(valueExpr, parent);
        } else if (parent instanceof SQLUpdateSetItem) {
            // update set
            setUpdateItem(valueExpr, parent);
        } else if (parent instanceof SQLInSubQueryExpr) {
            // in subQuery
            setInSubQuery(valueExpr, parent);
        } else if (parent instanceof SQLLimit) {
            // LIMIT offset or row count.
            setLimit(valueExpr, parent);
        } else if (parent instanceof SQLBetweenExpr) {
            setBetween(valueExpr, parent);
        } else if (parent instanceof SQLSelectItem) {
            // Literal in the select list, which has no partner column.
            setSelectItem(valueExpr, parent);
        }  else if (parent instanceof SQLListExpr) {
            // Element of a parenthesised list; its pairing depends on the grandparent.
            setListExpr(valueExpr, parent);
        } else {
            // complex
            setOther(valueExpr, parent);
        }
    }

    /**
     * Pairs an element of a parenthesised list with the target at the same position, looking at
     * the grandparent. For UPDATE t SET (a, b) = (1, 2), the value 2 sits at index 1 and is keyed
     * on column b. An unrecognised grandparent is treated as complex.
     */
    private void setListExpr(SQLExpr valueExpr, SQLObject parent) {
        SQLObject pa = parent.getParent();
        if (pa instanceof SQLUpdateSetItem) {
            SQLUpdateSetItem setItem = (SQLUpdateSetItem) pa;
            SQLListExpr columns = (SQLListExpr) setItem.getColumn();

            // Identity, not equals, locates this exact node, because two equal literals in one
            // list must map to different columns; if nothing matches, index stays 0.
            int index = 0;
            SQLListExpr item = (SQLListExpr) parent;
            List<SQLExpr> items = item.getItems();
            for(int i = 0; i < items.size(); i++) {
                if (items.get(i) == valueExpr) {
                    index = i;
                    break;
                }
            }

            // Expects the column list to have at least index + 1 entries.
            ValueMemo value = getValueMemo(columns.getItems().get(index), valueExpr);
            value.ref = valueExpr;
            value.expr = parent;
            value.value = getValue(valueExpr);
            value.isPreDefined = value.toString().equals(QUESTION_MARK);
            value.operator = "SET";
            scope.getValues().add(value);
        } else if (pa instanceof SQLAssignItem) {
            SQLAssignItem assignItem = (SQLAssignItem) pa;
            SQLListExpr target = (SQLListExpr) assignItem.getTarget();
            SQLListExpr value = (SQLListExpr) assignItem.getValue();

            List<SQLExpr> targetItems = target.getItems();
            List<SQLExpr> valueItems = value.getItems();

            int index = 0;
            for(int i = 0; i < valueItems.size(); i++) {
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
            for(int i = 0; i < ((SQLListExpr) parent).getItems().size(); i++) {
                if (((SQLListExpr) parent).getItems().get(i) == valueExpr) {
                    index = i;
                    break;
                }
            }

            List<SQLName> columns = tableSource.getColumns();
            if (columns != null && columns.size() > 0) {
                int size = columns.size();
                // Wraps the position onto the declared columns: with 2 columns, the item at index
                // 3 maps to column 1.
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
        } else {
            setOther(valueExpr, parent);
        }
    }

    /**
     * No partner exists, so the literal itself is the lookup key; unless the scope holds info for
     * it, a new memo with a generated name results.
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
     * Looked up with a null key because a unary operator has no second operand.
     */
    private void setUnary(SQLExpr valueExpr, SQLObject parent) {
        ValueMemo value = getValueMemo((SQLExpr) null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        // The unary operator's name is used only when the returned memo carries no operator; an
        // existing one is just upper-cased.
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
     * The partner is the other operand: in price > 10 the value is on the right, so price is
     * chosen; in 10 < price the value is on the left, so the right side is chosen.
     */
    private void setBinary(SQLExpr valueExpr, SQLObject parent) {
        SQLBinaryOpExpr opExpr = (SQLBinaryOpExpr) parent;
        SQLExpr varExpr;
        SQLExpr leftExpr = opExpr.getLeft();
        SQLExpr rightExpr = opExpr.getRight();
        // equals compares structure, so when both operands are equal literals the right one
        // becomes the partner.
        if (leftExpr.equals(valueExpr)) {
            // 常量字段位置错误的情况，不规范的SQL
            varExpr = rightExpr;
        } else {
            varExpr = leftExpr;
        }

        ValueMemo value = getValueMemo(varExpr, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        // Operator names are upper-cased so later comparisons of the label do not depend on case.
        value.operator = opExpr.getOperator().getName().toUpperCase();
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        scope.getValues().add(value);
    }

    /**
     * The partner is the CASE subject, as in CASE status WHEN 1; when the CASE has no subject the
     * lookup key is null.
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
     * A bare '%' argument, typical of pattern-building calls, is skipped. For IFNULL/NVL the first
     * argument is the field, but only when the scope already knows it. Otherwise getSqlExpr climbs
     * from the call to the comparison it sits in. For upper(name) = upper('abc'), the value 'abc'
     * climbs to the '=' node, where the left operand upper(name) is not the child it came from, so
     * that operand becomes the key and '=' is recorded.
     */
    private void setMethod(SQLExpr valueExpr, SQLObject parent) {
        if (valueExpr.toString().equals("'%'")) {
            return;
        }

        SQLMethodInvokeExpr methodExpr = (SQLMethodInvokeExpr) parent;
        String method = methodExpr.getMethodName();

        // Set only when the IFNULL/NVL path recorded a memo; otherwise the general path runs.
        boolean done = false;
        if (method.equalsIgnoreCase(FUNC_IFNULL) || method.equalsIgnoreCase(FUNC_NVL)) {
            SQLExpr expr = methodExpr.getArguments().get(0);
            // The three-argument form returns null instead of inventing a field, so an unknown
            // first argument drops through to the general path.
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
            // Starts from the call node with the value as the child, so the first comparison above
            // the call supplies the partner.
            SQLExpr expr = getSqlExpr(valueExpr.getParent(), valueExpr, operators);

            ValueMemo value = getValueMemo(expr, valueExpr);
            value.ref = valueExpr;
            value.expr = parent;
            value.value = getValue(valueExpr);
            // The operator is filled only if the memo has none; the first label collected on the
            // upward walk wins, or OTHER when the walk found none.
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

    /**
     * Walks from x upward, with y the child it came from, to find the expression a value is
     * compared with. Labels are added to operators along the way. The walk stops with x when x is
     * a name or literal, or with the select item's expression. It yields null at a statement, a
     * select or a non-expression parent.
     */
    private SQLExpr getSqlExpr(SQLObject x, SQLObject y, List<String> operators) {
        if (x instanceof SQLName) {
            return (SQLExpr) x;
        }

        if (x instanceof SQLValuableExpr) {
            return (SQLExpr) x;
        }

        if (x instanceof SQLSelectItem) {
            return ((SQLSelectItem) x).getExpr();
        }

        if (x == null) {
            return null;
        }

        if (x instanceof SQLStatement) {
            return null;
        }

        if (x instanceof SQLSelect) {
            return null;
        }

        if (x instanceof SQLBinaryOpExpr) {
            SQLBinaryOpExpr bin = (SQLBinaryOpExpr) x;
            if (bin.getOperator() != null) {
                switch (bin.getOperator()) {
                    // Comparisons return whichever operand is not y and record the upper-cased
                    // operator.
                    case Equality:
                    case LessThan:
                    case LessThanOrEqual:
                    case GreaterThan:
                    case GreaterThanOrEqual:
                        SQLExpr cmp = bin.getLeft().equals(y) ? bin.getRight() : bin.getLeft();
                        operators.add(bin.getOperator().getName().toUpperCase());
                        return cmp;
                    case Like:
                        SQLExpr cmp2 = bin.getLeft().equals(y) ? bin.getRight() : bin.getLeft();
                        operators.add("LIKE");
                        return cmp2;
                    // Under AND/OR there is no single partner, so y itself is returned and
                    // labelled OTHER; any other binary operator, such as arithmetic, falls through
                    // and keeps climbing.
                    case BooleanAnd:
                    case BooleanOr:
                        if (y instanceof SQLExpr) {
                            operators.add("OTHER");
                            return (SQLExpr) y;
                        }
                }
            }
        }

        // Labels IN before choosing the expression to return.
        if (x instanceof SQLInListExpr) {
            operators.add("IN");
            SQLInListExpr inList = (SQLInListExpr) x;
            int idx = inList.getTargetList().indexOf(x);
            return idx != -1 ? inList.getTargetList().get(idx) : inList.getExpr();
        }

        // Recursion continues with x as the new child, so depth is bounded by the height of the
        // tree.
        SQLObject parent = x.getParent();
        if (!(parent instanceof SQLExpr)) {
            return null;
        }

        return getSqlExpr(parent, x, operators);
    }

    /**
     * EXISTS has no partner column, so the lookup key is null and no operator is set here.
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
     * For status IN (1, 2), each of 1 and 2 gets its own memo keyed on status with operator IN.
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
     * Pairs a VALUES item with the target column at the same position, found by identity. Columns
     * are read only when the clause's parent is a GaussInsertStatement. When that statement also
     * has a query, the fields flagged as select items in the query's scope are gathered in order
     * as a fallback. This expects scope.getScope(query) to return a scope that is already
     * populated.
     */
    private void setInsertOrReplaceItem(SQLExpr valueExpr, SQLObject parent) {
        SQLInsertStatement.ValuesClause clause = (SQLInsertStatement.ValuesClause) parent;
        int index = 0;
        for(int i = 0; i < clause.getValues().size(); i++) {
            if (clause.getValues().get(i) == valueExpr) {
                index = i;
                break;
            }
        }

        List<FieldMemo> fields = new ArrayList<>();
        List<SQLExpr> columns = null;
        if (clause.getParent() instanceof GaussInsertStatement) {
            GaussInsertStatement insert = (GaussInsertStatement) clause.getParent();
            columns = insert.getColumns();
            if (insert.getQuery() != null) {
                SQLSelect query = insert.getQuery();
                Scope selectScope = scope.getScope(query);
                for (FieldMemo orderValue : selectScope.getFieldMap().orderValues()) {
                    if (orderValue.isSelectItem) {
                        fields.add(orderValue);
                    }
                }
            }
        }

        // Explicit columns take precedence over the query's select items; with neither, nothing is
        // recorded.
        if (columns != null && columns.size() > 0) {
            int size = columns.size();
            // Wraps when a row has more values than columns: with 3 columns, the value at index 4
            // maps to column 1.
            index %= size;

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
            index %= size;

            FieldMemo field = fields.get(index);
            // The FieldMemo is already known here, so a memo is built directly instead of through
            // a scope lookup.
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
     * Same positional pairing as INSERT, using the MERGE clause's own column list; without one,
     * nothing is recorded.
     */
    private void setMergeInsertItem(SQLExpr valueExpr, SQLObject parent) {
        SQLMergeStatement.WhenInsert clause = (SQLMergeStatement.WhenInsert) parent;
        int index = 0;
        for(int i = 0; i < clause.getValues().size(); i++) {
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
     * Finds the SET item whose value is this exact node; if none matches, the first item's column
     * is used, so at least one item is expected.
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
     * For UPDATE t SET qty = 5, the memo is keyed on qty with operator SET.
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
     * Keyed on null and labelled IN; unlike most setters, isPreDefined is not set here.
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
     * Offset and row count each get their own memo, matched by identity, with no scope lookup. The
     * synthetic field name joins the limit node's text with a distinct suffix, so the two parts of
     * one LIMIT never share a name.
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

    /**
     * For age BETWEEN 18 AND 65, both bounds are keyed on age with operator BETWEEN.
     */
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
     * This form never returns null, so callers may set fields on the result directly.
     */
    private ValueMemo getValueMemo(SQLExpr x, SQLExpr valueExpr) {
        return getValueMemo(x, valueExpr, false);
    }

    /**
     * The current scope is asked for existing info on x. When none is found, the result is either
     * null (nullIfNoField) or a new memo for valueExpr whose FieldMemo takes the next alias name.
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
     * Fallback for parents no other setter understands; the operator is always COMPLEX.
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
     * The SQLNullExpr test comes before the SQLValuableExpr test, so SQL NULL is stored as the
     * text NULL rather than a Java null that would look unset. Valuable literals give their typed
     * value, and anything else falls back to its SQL text.
     */
    private Object getValue(SQLExpr value) {
        if (value instanceof SQLNullExpr) {
            return "NULL";
        }
        return value instanceof SQLValuableExpr ? ((SQLValuableExpr) value).getValue() : value.toString();
    }


    /**
     * Like every visit override below, this sends the literal to setValue and returns true so
     * children are still visited.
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

    /**
     * SQLBinaryExpr is a bit-string literal, not the binary operator node that setBinary handles.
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

    /**
     * JSON literals are recorded through getValue's text fallback if they are not valuable
     * expressions.
     */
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
     * Last literal kind covered; a literal type without an override here is never recorded.
     */
    @Override
    public boolean visit(SQLTinyIntExpr x) {
        setValue(x);
        return true;
    }
}
