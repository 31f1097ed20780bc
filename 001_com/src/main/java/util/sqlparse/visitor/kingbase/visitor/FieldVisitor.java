/*
 * Walks a Druid SQL tree in the Kingbase dialect and records every literal or variable reference
 * it meets as a ValueMemo in the shared scope's value list. The memo ties the value to the field
 * it is compared with or assigned to, the operator that joins them, and the enclosing node. All
 * the visit overloads funnel into setValue. It picks a handler by the type of the value's parent
 * node. Each handler finds the field-side expression, gets a memo from getValueMemo, fills ref,
 * expr, value, operator and isPreDefined, then appends the memo. Multi-insert statements open a
 * scope on visit and close it on endVisit, so those two calls must stay paired.
 */
package util.sqlparse.visitor.kingbase.visitor;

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
import com.alibaba.druid.sql.ast.expr.SQLQueryExpr;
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
import com.alibaba.druid.sql.ast.statement.SQLReplaceStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelect;
import com.alibaba.druid.sql.ast.statement.SQLSelectItem;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.kingbase.ast.ValueClause;
import com.alibaba.druid.sql.dialect.kingbase.ast.expression.KingbaseCharExpr;
import com.alibaba.druid.sql.dialect.kingbase.ast.expression.KingbaseDateTimeExpr;
import com.alibaba.druid.sql.dialect.kingbase.ast.statement.KingbaseMultiInsertStatement;
import com.alibaba.druid.sql.dialect.kingbase.ast.statement.KingbaseSelectQueryBlock;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.ValueMemo;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.common.utils.Alias;

public class FieldVisitor extends ParseVisitor {
    /**
     * The placeholder text. A memo whose text equals it is flagged isPreDefined. Some handlers
     * compare the memo's text and others compare the value expression's own text.
     */
    private static final String QUESTION_MARK = "?";

    /**
     * The ifnull and nvl names are matched case-insensitively in setMethod, where the first
     * argument is treated as the field.
     */
    private static final String FUNC_IFNULL = "ifnull";
    private static final String FUNC_NVL = "nvl";

    /**
     * Generates field names for memos whose field the current scope context does not know, so each
     * such value still gets a named field.
     */
    private final Alias alias = new Alias();

    public FieldVisitor(Scope scope) {
        super(scope);
    }

    /**
     * Returning true keeps the traversal going into children. The same holds for every literal
     * overload further down.
     */
    @Override
    public boolean visit(SQLVariantRefExpr x) {
        setValue(x);
        return true;
    }

    /**
     * Dispatch happens on the parent node only. The first matching instanceof wins. A parent of
     * null records nothing.
     */
    private void setValue(SQLExpr valueExpr) {
        SQLObject parent = valueExpr.getParent();
        if (parent == null) {
            return;
        }
        // 判断动态值所属的表达式类型

        if (parent instanceof SQLUnaryExpr) {
            // 含有前置表达式的动态值
            setUnary(valueExpr, parent);
        }

        else if (parent instanceof SQLBinaryOpExpr) {
            // 含有比较操作符的动态值

            /**
             * 左右任何一侧都有可能是SQLBinaryOpExpr
             * if(((sn.pt_plnt_str_pre_id in ('00006941') and (sn.att_rsrc_id = 'KOR') and (1=1))
             * and sn.isult_pt_plnt_str_pre_id) )
             */
            setBinary(valueExpr, parent);
        }

        else if (parent instanceof SQLCaseExpr) {
            // 条件语句
            setCase(valueExpr, parent);
        }

        else if (parent instanceof SQLCaseExpr.Item) {
            // A value inside a WHEN item reaches the same handler as a direct CASE child. setCase
            // then tells the two apart.
            setCase(valueExpr, parent);
        }

        else if (parent instanceof SQLMethodInvokeExpr) {
            // 函数调用的参数存在动态值
            setMethod(valueExpr, parent);
        }

        else if (parent instanceof SQLExistsExpr) {
            // exists xxxx查询
            setExists(valueExpr, parent);
        }

        else if (parent instanceof SQLInListExpr) {
            // in (...) 列表
            setInList(valueExpr, parent);
        }

        else if (parent instanceof SQLInsertStatement) {
            // insert values语句中的动态参数，选择列
            setInsertOrReplaceItem(valueExpr, parent);
        }

        else if (parent instanceof SQLInsertStatement.ValuesClause) {
            // A values clause reached directly also maps values to columns by position.
            setInsertOrReplaceItem(valueExpr, parent);
        }

        else if (parent instanceof SQLUpdateSetItem) {
            // update set语句中的动态参数，选择列
            setUpdateItem(valueExpr, parent);
        }

        // in 子查询
        else if (parent instanceof SQLInSubQueryExpr) {
            // Handles a literal sitting directly under an IN subquery node, for example the tested
            // side of x IN (select ...).
            setInSubQuery(valueExpr, parent);
        }

        // limit #, #的语句
        else if (parent instanceof SQLLimit) {
            // Both the offset and the row count of a LIMIT arrive here, and setLimit checks which
            // one this value is.
            setLimit(valueExpr, parent);
        }

        // between and
        else if (parent instanceof SQLBetweenExpr) {
            // Both the lower and upper bound of BETWEEN go to setBetween.
            setBetween(valueExpr, parent);
        }

        else if (parent instanceof SQLSelectItem) {
            // selectItem, 例如select concat(xxx, '?')
            setSelectItem(valueExpr, parent);
        }

        // 批量语句
        else if (parent instanceof SQLListExpr) {
            // Handles tuple forms such as set (a, b) = (?, ?).
            setListExpr(valueExpr, parent);
        }

        else {
            // Any other parent is recorded under the COMPLEX operator with no known field.
            setOther(valueExpr, parent);
        }
    }

    /**
     * Passes a null field expression, so the memo is whatever the current scope returns for null,
     * or else a fresh memo with a generated field name.
     */
    private void setUnary(SQLExpr valueExpr, SQLObject parent) {
        ValueMemo value = getValueMemo((SQLExpr) null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        // An operator already present on a memo from the scope is kept and upper-cased. Otherwise
        // the unary operator's name is used.
        if (value.operator == null) {
            SQLUnaryExpr unary = (SQLUnaryExpr) parent;
            value.operator = unary.getOperator().name;
        } else {
            value.operator = value.operator.toUpperCase();
        }
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        this.scope.getValues().add(value);
    }

    /**
     * Takes the operand that is not the value as the field side. For t.id = ? the field is t.id
     * and the operator is =.
     */
    private void setBinary(SQLExpr valueExpr, SQLObject parent) {
        SQLBinaryOpExpr opExpr = (SQLBinaryOpExpr) parent;

        SQLExpr leftExpr = opExpr.getLeft();
        SQLExpr rightExpr = opExpr.getRight();

        SQLExpr varExpr;
        // equals compares content, not identity. In 1 = 1 both literals therefore pick the right
        // operand.
        if (leftExpr.equals(valueExpr)) {
            varExpr = rightExpr;
        } else {
            varExpr = leftExpr;
        }

        ValueMemo value = getValueMemo(varExpr, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        // Unlike setUnary, this always overwrites the operator with the binary operator's
        // upper-cased name, such as =, >= or LIKE.
        value.operator = opExpr.getOperator().getName().toUpperCase();
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        this.scope.getValues().add(value);
    }

    /**
     * Both branches key the memo on the CASE operand expression and use the operator CASE. They
     * differ only in which node goes into expr.
     */
    private void setCase(SQLExpr valueExpr, SQLObject parent) {
        if (parent instanceof SQLCaseExpr) {
            SQLCaseExpr caseExpr = (SQLCaseExpr) parent;

            ValueMemo value = getValueMemo(caseExpr.getValueExpr(), valueExpr);
            value.ref = valueExpr;
            // For a direct CASE child, expr is set to the ELSE expression rather than the CASE
            // node. That ELSE expression is null when there is no ELSE.
            value.expr = caseExpr.getElseExpr();
            value.value = getValue(valueExpr);
            value.operator = "CASE";
            value.isPreDefined = value.toString().equals(QUESTION_MARK);
            this.scope.getValues().add(value);
        } else {
            SQLCaseExpr.Item itemExpr = (SQLCaseExpr.Item) parent;
            // A WHEN item's parent is assumed to be the CASE expression, so the cast relies on
            // Druid's tree shape.
            SQLCaseExpr caseExpr = (SQLCaseExpr) itemExpr.getParent();

            ValueMemo value = getValueMemo(caseExpr.getValueExpr(), valueExpr);
            value.ref = valueExpr;
            value.expr = itemExpr;
            value.value = getValue(valueExpr);
            value.operator = "CASE";
            value.isPreDefined = value.toString().equals(QUESTION_MARK);
            this.scope.getValues().add(value);
        }

    }

    private void setMethod(SQLExpr valueExpr, SQLObject parent) {
        // A bare '%' argument, as in concat('%', ?, '%'), is skipped, so only the real value of a
        // LIKE pattern is recorded.
        if (valueExpr.toString().equals("'%'")) {
            return;
        }
        SQLMethodInvokeExpr methodExpr = (SQLMethodInvokeExpr) parent;

        String method = methodExpr.getMethodName();

        boolean done = false;
        // if null
        if (method.equalsIgnoreCase(FUNC_IFNULL) || method.equalsIgnoreCase(FUNC_NVL)) {
            SQLExpr expr = methodExpr.getArguments().get(0);
            // nullIfNoField is true here. When the scope has no field info for the first argument,
            // the call falls through to the generic path below instead of inventing a field.
            ValueMemo value = getValueMemo(expr, valueExpr, true);
            if (value != null && value.field != null) {
                value.ref = valueExpr;
                value.expr = parent;
                value.value = getValue(valueExpr);
                value.operator = method.toUpperCase();
                value.isPreDefined = value.toString().equals(QUESTION_MARK);
                this.scope.getValues().add(value);
                done = true;
            }
        }
        // 不是nvl或ifnull 或available_time = (xxx, ?)
        if (!done) {
            List<String> operators = new ArrayList<>();
            SQLExpr expr = getSqlExpr(valueExpr.getParent(), valueExpr, operators);
            ValueMemo value = getValueMemo(expr, valueExpr);
            value.ref = valueExpr;
            value.expr = parent;
            value.value = getValue(valueExpr);
            // A memo from the scope keeps its operator. Otherwise the first collected operator is
            // used, or OTHER if the climb found none.
            if (value.operator == null) {
                if (operators.size() > 0) {
                    value.operator = operators.get(0);
                } else {
                    value.operator = "OTHER";
                }
            }
            value.isPreDefined = value.toString().equals(QUESTION_MARK);
            this.scope.getValues().add(value);
        }

    }

    /**
     * Climbs the tree from node x, where y is the child it came from, to find the expression a
     * value is bound to. It collects the operator met along the way. A name or literal is returned
     * as is, and a select item yields its expression. Statements, selects, values clauses and null
     * end the climb with null.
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
        } else if (x instanceof ValueClause) {
            // values
            return null;
        } else if (x instanceof SQLBinaryOpExpr) {
            SQLBinaryOpExpr bin = (SQLBinaryOpExpr) x;
            if (bin.getOperator() != null) {
                switch (bin.getOperator()) {
                    case Equality:
                    case GreaterThan:
                    case GreaterThanOrEqual:
                    case LessThan:
                    case LessThanOrEqual: {
                        // The side not reached from is the field. For ? >= t.start the result is
                        // t.start and >= is collected.
                        SQLExpr cmp = bin.getLeft().equals(y)? bin.getRight(): bin.getLeft();
                        operators.add(bin.getOperator().getName().toUpperCase());
                        return cmp;
                    }
                    case Like: {
                        SQLExpr cmp = bin.getLeft().equals(y)? bin.getRight(): bin.getLeft();
                        operators.add("LIKE");
                        return cmp;
                    }
                    case BooleanOr:
                    // Under AND or OR there is no comparison partner. The child itself is returned
                    // with OTHER. If y is not an expression, the switch falls into default and the
                    // climb continues.
                    case BooleanAnd: {
                        if (y instanceof SQLExpr) {
                            operators.add("OTHER");
                            return (SQLExpr) y;
                        }
                    }
                    default: {
                        break;
                    }
                }
            }
        } else if (x instanceof SQLInListExpr) {
            // IN is collected for an in-list reached while climbing. When the lookup misses, the
            // tested left-hand expression is returned.
            operators.add("IN");
            SQLInListExpr inList = ((SQLInListExpr) x);
            int idx = inList.getTargetList().indexOf(x);
            return idx != -1? inList.getTargetList().get(idx): inList.getExpr();
        }
        SQLObject parent = x.getParent();
        // The climb only continues through expression parents. Reaching a clause or statement
        // returns null, which getValueMemo treats like any other key.
        return !(parent instanceof SQLExpr)? null: getSqlExpr(parent, x, operators);
    }

    /**
     * Neither a field nor an operator is set here, so the operator stays whatever the memo already
     * held.
     */
    private void setExists(SQLExpr valueExpr, SQLObject parent) {
        ValueMemo value = getValueMemo((SQLExpr) null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        this.scope.getValues().add(value);
    }

    private void setInList(SQLExpr valueExpr, SQLObject parent) {
        SQLInListExpr inListExpr = (SQLInListExpr) parent;

        // Every item of t.status in (?, ?) is keyed on the tested expression t.status with the
        // operator IN.
        ValueMemo value = getValueMemo(inListExpr.getExpr(), valueExpr);
        value.ref = valueExpr;
        value.expr = inListExpr;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        value.operator = "IN";
        this.scope.getValues().add(value);
    }

    private void setInsertOrReplaceItem(SQLExpr valueExpr, SQLObject parent) {
        SQLInsertStatement.ValuesClause clause = null;
        if (parent instanceof SQLInsertStatement) {
            SQLInsertStatement stmt = (SQLInsertStatement) parent;
            clause = stmt.getValues();
        } else {
            clause = (SQLInsertStatement.ValuesClause) parent;
        }
        // Finds the value's position by identity. If it is not found, the index stays 0 and the
        // first column is used.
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
        } else if (clause.getParent() instanceof KingbaseMultiInsertStatement.InsertIntoClause) {
            KingbaseMultiInsertStatement.InsertIntoClause insert = (KingbaseMultiInsertStatement.InsertIntoClause) clause.getParent();
            columns = insert.getColumns();
            if (columns.size() == 0) {
                columns = clause.getValues();
            }
        }

        if (columns != null && columns.size() > 0) {
            int size = columns.size();
            // The modulo keeps the index inside the column list. With two columns and four values,
            // the fourth value maps to index 3 % 2 = 1, the second column. When no column list is
            // found at all, nothing is recorded.
            index = index % size;

            SQLExpr columnExpr = columns.get(index);
            ValueMemo value = getValueMemo(columnExpr, valueExpr);
            value.ref = valueExpr;
            value.expr = parent;
            value.value = getValue(valueExpr);
            value.isPreDefined = value.toString().equals(QUESTION_MARK);
            value.operator = "SET";
            this.scope.getValues().add(value);
        }
    }

    /**
     * Pairs each item of a tuple value with the column at the same position. For (a, b) = (1, ?),
     * the ? is at index 1 and maps to b. A parent that is neither form records nothing.
     */
    private void setListExpr(SQLExpr valueExpr, SQLObject parent) {
        SQLObject pa = parent.getParent();

        if (pa instanceof SQLUpdateSetItem) {
            SQLUpdateSetItem setItem = (SQLUpdateSetItem) pa;

            // The cast assumes the set item's column is itself a list, matching the value tuple.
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

            ValueMemo value = getValueMemo(columns.getItems().get(index), valueExpr);
            value.ref = valueExpr;
            value.expr = parent;
            value.value = getValue(valueExpr);
            value.isPreDefined = value.toString().equals(QUESTION_MARK);
            value.operator = "SET";
            this.scope.getValues().add(value);
        }

        else if (pa instanceof SQLAssignItem) {
            SQLAssignItem assignItem = (SQLAssignItem) pa;

            // In an assignment item, both the target and the value must be lists, and positions in
            // the value list select the target.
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
            this.scope.getValues().add(val);
        }
    }

    /**
     * For set t.name = ?, the column t.name is the field and the operator is SET.
     */
    private void setUpdateItem(SQLExpr valueExpr, SQLObject parent) {
        SQLUpdateSetItem item = (SQLUpdateSetItem) parent;
        ValueMemo value = getValueMemo(item.getColumn(), valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        value.operator = "SET";
        this.scope.getValues().add(value);
    }

    /**
     * Only the IN operator is set. isPreDefined is left as the memo had it.
     */
    private void setInSubQuery(SQLExpr valueExpr, SQLObject parent) {
        ValueMemo value = getValueMemo((SQLExpr) null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.operator = "IN";
        this.scope.getValues().add(value);
    }

    /**
     * Builds memos directly without consulting the scope. The field name is the LIMIT node's text
     * plus a suffix, so the offset and the row count of one LIMIT get different names. Matching is
     * by identity, and a value matching neither records nothing.
     */
    private void setLimit(SQLExpr valueExpr, SQLObject parent) {
        SQLLimit limit = (SQLLimit) parent;

        if (limit.getOffset() != null && limit.getOffset() == (valueExpr)) {
            ValueMemo value = new ValueMemo();
            value.ref = limit.getOffset();
            value.expr = parent;
            value.value = getValue(valueExpr);
            value.isPreDefined = valueExpr.toString().equals(QUESTION_MARK);
            value.operator = "LIMIT";
            FieldMemo field = new FieldMemo();
            field.name = parent + "limit_offset";
            value.field = field;
            this.scope.getValues().add(value);
        }

        if (limit.getRowCount() != null && limit.getRowCount() == (valueExpr)) {
            ValueMemo value = new ValueMemo();
            value.ref = limit.getRowCount();
            value.expr = parent;
            value.value = getValue(valueExpr);
            value.isPreDefined = valueExpr.toString().equals(QUESTION_MARK);
            value.operator = "LIMIT";
            FieldMemo field = new FieldMemo();
            field.name = parent + "limit_rowcount";
            value.field = field;
            this.scope.getValues().add(value);
        }
    }

    /**
     * Both bounds of t.d between ? and ? are keyed on the tested expression t.d with the operator
     * BETWEEN.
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
        this.scope.getValues().add(value);
    }

    /**
     * The default lookup never returns null. It falls back to a fresh memo.
     */
    private ValueMemo getValueMemo(SQLExpr x, SQLExpr valueExpr) {
        return getValueMemo(x, valueExpr, false);
    }

    /**
     * Asks the current scope context for the memo of field expression x. If there is none, and
     * null was not requested, it wraps the value in a new memo whose field gets the next generated
     * alias name. With nullIfNoField true the result can be null, and callers must check for that.
     */
    private ValueMemo getValueMemo(SQLExpr x, SQLExpr valueExpr, boolean nullIfNoField) {
        ValueMemo value = this.scope.getCurrent().getFieldValueInfo(x);
        if (value == null && !nullIfNoField) {
            value = new ValueMemo(valueExpr);

            FieldMemo field = new FieldMemo();
            field.name = this.alias.aliasField();

            value.field = field;
        }
        return value;
    }

    private void setSelectItem(SQLExpr valueExpr, SQLObject parent) {
        // The value itself is the lookup key, because a select item has no separate field side.
        ValueMemo value = getValueMemo(valueExpr, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.operator = "SELECT_ITEM";
        this.scope.getValues().add(value);
    }

    private void setOther(SQLExpr valueExpr, SQLObject parent) {
        ValueMemo value = getValueMemo((SQLExpr) null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        // Fallback for parents no other handler covers. isPreDefined is left as the memo had it.
        value.operator = "COMPLEX";
        this.scope.getValues().add(value);
    }

    /**
     * A NULL literal becomes the string NULL. Valuable literals yield their Java value, such as a
     * number for an integer literal. Everything else yields its SQL text.
     */
    private Object getValue(SQLExpr value) {
        if (value instanceof SQLNullExpr) {
            return "NULL";
        }

        return value instanceof SQLValuableExpr? ((SQLValuableExpr) value).getValue(): value.toString();
    }

    @Override
    public boolean visit(SQLTimestampExpr x) {
        setValue(x);
        return true;
    }

    /**
     * Kingbase's own character literal is routed like the generic one.
     */
    @Override
    public boolean visit(KingbaseCharExpr x) {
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

    /**
     * For set (a, b) = (select x, y ...), pairs column i with select item i and stores the select
     * item's expression itself as the value. The cast assumes a Kingbase select block whose select
     * list has at least as many items as there are columns.
     */
    private void setQueryExpr(SQLExpr valueExpr, SQLObject parent) {
        SQLUpdateSetItem setItem = (SQLUpdateSetItem) parent;

        SQLListExpr columns = (SQLListExpr) setItem.getColumn();

        SQLQueryExpr queryExpr = (SQLQueryExpr) valueExpr;
        KingbaseSelectQueryBlock query = (KingbaseSelectQueryBlock) queryExpr.getSubQuery().getQuery();
        List<SQLSelectItem> selectList = query.getSelectList();

        for (int i = 0; i < columns.getItems().size(); i++) {
            ValueMemo value = getValueMemo(columns.getItems().get(i), selectList.get(i).getExpr());
            value.ref = valueExpr;
            value.expr = parent;
            value.value = selectList.get(i).getExpr();
            value.isPreDefined = value.toString().equals(QUESTION_MARK);
            value.operator = "SET";
            this.scope.getValues().add(value);
        }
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

    /**
     * Kingbase date-time literals are recorded like the generic date-time literal.
     */
    @Override
    public boolean visit(KingbaseDateTimeExpr x) {
        setValue(x);
        return true;
    }

    /**
     * Opens a scope for the multi-insert statement so the values inside it are gathered under that
     * statement's context. Returning true lets the traversal reach them.
     */
    @Override
    public boolean visit(KingbaseMultiInsertStatement x) {
        scope.enterScope(x);
        return true;
    }

    @Override
    public void endVisit(KingbaseMultiInsertStatement x) {
        // Closes the scope opened in visit. Without it, later statements would keep using the
        // multi-insert's context.
        this.scope.exitScope();
    }

}
