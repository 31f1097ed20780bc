/*
 * Records every literal and variable reference the parser tree visit reaches as a ValueMemo, tied
 * where possible to the column or expression it is compared with, assigned to or tested against,
 * and appends it to the scope's value list. Each literal visit calls setValue. setValue picks a
 * handler from the type of the node's direct parent, such as a binary operator, CASE, function
 * call, IN list, INSERT, UPDATE, LIMIT or BETWEEN. Every handler uses getValueMemo to reuse the
 * memo the current scope already keeps for the linked expression, or to create one with a
 * generated field name. It then fills in the reference, enclosing node, value and an upper-case
 * operator label.
 */
package util.sqlparse.visitor.hive.visitor;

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
import com.alibaba.druid.sql.ast.statement.SQLGrantStatement;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLReplaceStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelect;
import com.alibaba.druid.sql.ast.statement.SQLSelectItem;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.kingbase.ast.ValueClause;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.ValueMemo;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.common.utils.Alias;

public class FieldVisitor extends ParseVisitor 
{
    /**
     * A memo whose string form equals this is flagged isPreDefined, marking a bind placeholder
     * rather than a literal.
     */
    private final static String QUESTION_MARK = "?";
    /**
     * Compared case-insensitively with the function name; for these null-default functions the
     * value is linked to the first argument's field.
     */
    private final static String FUNC_IFNULL = "ifnull";
    private final static String FUNC_NVL    = "nvl";

    /**
     * Gives fallback field names to values that have no known field in the current scope; one
     * instance per visitor, so names are generated across all statements this visitor walks.
     */
    private final Alias alias = new Alias();

    public FieldVisitor(Scope scope)
    {
        super(scope);
    }

    /**
     * Returning true after recording lets the walk go on into child nodes; every literal visit
     * below follows the same pattern.
     */
    @Override
    public boolean visit(SQLVariantRefExpr x)
    {
        setValue(x);
        return true;
    }

    /**
     * Dispatches on the parent alone, so a literal nested deeper (for example inside a function
     * inside a comparison) is handled by the handler for its nearest parent. Both a CASE item and
     * the CASE itself go to setCase. Both an INSERT statement and its VALUES clause go to
     * setInsertOrReplaceItem. Any parent type not listed falls through to setOther.
     */
    private void setValue(SQLExpr valueExpr) {
        final SQLObject parent = valueExpr.getParent();

        // Stops when the inherited check rejects the parent type, or when the value is a root node
        // with no parent, so nothing is recorded.
        if (isParentTypeRecursive(parent) || parent == null) {
            return;
        }

        if(parent instanceof SQLUnaryExpr) {
            setUnary(valueExpr, parent);
        }else if(parent instanceof SQLBinaryOpExpr) {
            setBinary(valueExpr, parent);
        }else if(parent instanceof SQLCaseExpr.Item) {  // case when ... then
            setCase(valueExpr, parent);
        }else if(parent instanceof SQLCaseExpr) {  // case ... else
            setCase(valueExpr, parent);
        }else if(parent instanceof SQLMethodInvokeExpr) {
            setMethod(valueExpr, parent);
        }else if(parent instanceof SQLExistsExpr) {
            setExists(valueExpr, parent);
        }else if(parent instanceof SQLInListExpr) {
            setInList(valueExpr, parent);
        }else if(parent instanceof SQLInsertStatement) {
            setInsertOrReplaceItem(valueExpr, parent);
        }else if(parent instanceof SQLInsertStatement.ValuesClause) {
            setInsertOrReplaceItem(valueExpr, parent);
        }else if(parent instanceof SQLUpdateSetItem) {
            setUpdateItem(valueExpr, parent);
        } else if (parent instanceof SQLInSubQueryExpr) {
            setInSubQuery(valueExpr, parent);
        } else if (parent instanceof SQLLimit) {
            setLimit(valueExpr, parent);
        } else if (parent instanceof SQLBetweenExpr) {
            setBetween(valueExpr, parent);
        } else if (parent instanceof SQLSelectItem) {
            setSelectItem(valueExpr, parent);
        } else {
            setOther(valueExpr, parent);
        }
    }

    //一元表达式对左表达式没有要求
    private void setUnary(SQLExpr valueExpr, SQLObject parent) {
        // The memo is looked up for a null expression, so it is either whatever the scope keeps
        // for null or a new memo with a generated field.
        ValueMemo value = getValueMemo((SQLExpr)null, valueExpr);

        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        // A freshly created memo has no operator yet and takes the unary operator's name; a reused
        // memo keeps its own operator, only upper-cased.
        if (value.operator == null) {
            SQLUnaryExpr unary = (SQLUnaryExpr) parent;
            value.operator = unary.getOperator().name;
        } else {
            value.operator = value.operator.toUpperCase();
        }
        value.isPreDefined = value.toString().equals(QUESTION_MARK);

        scope.getValues().add(value);
    }

    //Binary取另一侧表达式作为字段
    private void setBinary(SQLExpr valueExpr, SQLObject parent) {
        SQLBinaryOpExpr opExpr = (SQLBinaryOpExpr) parent;
        SQLExpr leftExpr = opExpr.getLeft();
        SQLExpr rightExpr = opExpr.getRight();
        SQLExpr varExpr;
        // Uses equals rather than identity to find the other side; for "age > 18" visited at 18,
        // the left side age does not equal 18, so age becomes the linked field and the operator
        // ">" is recorded.
        if (leftExpr.equals(valueExpr)) {
            varExpr = rightExpr;
        } else {
            varExpr  = leftExpr;
        }

        ValueMemo value = getValueMemo(varExpr, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.operator = opExpr.getOperator().getName().toUpperCase();
        value.isPreDefined = value.toString().equals(QUESTION_MARK);

        scope.getValues().add(value);
    }

    //CASE WHEN 按case的valueExpr关联字段
    private void setCase(SQLExpr valueExpr ,SQLObject parent ) {
        // Parent is the CASE itself when the value sits in its ELSE branch or as its operand; the
        // linked field is the CASE's operand, and the enclosing node recorded is the ELSE
        // expression.
        if(parent instanceof SQLCaseExpr) {
            SQLCaseExpr caseExpr = (SQLCaseExpr)parent;
            ValueMemo value = getValueMemo(caseExpr.getValueExpr(), valueExpr);
            value.ref = valueExpr;
            value.expr = caseExpr.getElseExpr();
            value.value = getValue(valueExpr);
            value.operator = "CASE";
            value.isPreDefined = value.toString().equals(QUESTION_MARK);
            scope.getValues().add(value);
        }else {
            // A WHEN/THEN item's parent is cast to the CASE, so the item is assumed to sit
            // directly under a SQLCaseExpr.
            SQLCaseExpr.Item itemExpr = (SQLCaseExpr.Item)parent;
            SQLCaseExpr caseExpr = (SQLCaseExpr)(itemExpr.getParent());

            ValueMemo value = getValueMemo(caseExpr.getValueExpr(), valueExpr);
            value.ref = valueExpr;
            value.expr = itemExpr;
            value.value = getValue(valueExpr);
            value.operator = "CASE";
            value.isPreDefined = value.toString().equals(QUESTION_MARK);
            scope.getValues().add(value);
        }
    }

    //method函数参考ifnull
    private void setMethod(SQLExpr valueExpr, SQLObject parent) {
        // The exact literal '%' is skipped, so a wildcard argument of a function call is not
        // recorded as a value.
        if (valueExpr.toString().equals("'%'")) {
            return;
        }

        SQLMethodInvokeExpr methodExpr = (SQLMethodInvokeExpr)parent;
        String method = methodExpr.getMethodName();
        boolean done = false;
        if (method.equalsIgnoreCase(FUNC_IFNULL) || method.equalsIgnoreCase(FUNC_NVL)) {//ifnull/nvl 取第一个参数对应的字段
            SQLExpr expr = methodExpr.getArguments().get(0);
            // Passing true makes the lookup return null instead of inventing a field, so
            // ifnull/nvl only records when the first argument already has a known field; otherwise
            // control falls to the generic path below.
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
        //#关联left和right，查找sqlexpr
        if (!done) {
            List<String> operators = new ArrayList<>();
            // Climbs from the function call to the nearest comparison, LIKE, IN or select item to
            // find the field. For "name LIKE concat('%', ?)", the ? has parent concat, the climb
            // reaches the LIKE, returns name and collects ["LIKE"].
            SQLExpr expr = getSqlExpr(valueExpr.getParent(), valueExpr, operators);
            ValueMemo value = getValueMemo(expr, valueExpr);
            value.ref = valueExpr;
            value.expr = parent;
            value.value = getValue(valueExpr);
            // Only a new memo takes the first operator collected during the climb, or "OTHER" when
            // the climb found none; a reused memo keeps its operator unchanged.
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
     * Recursive upward search: x is the node being examined and y is the child it was reached
     * from. Operators met on the way are appended to the caller's list. Null is returned when a
     * statement, SELECT or VALUES boundary, or a non-expression parent, is reached first.
     */
    private SQLExpr getSqlExpr(SQLObject x, SQLObject y, List<String> operators) {
        // sqlname
        if (x instanceof SQLName || x instanceof SQLValuableExpr) {
            return (SQLExpr) x;
        }
        // sqlselectitem
        if (x instanceof SQLSelectItem) {
            return ((SQLSelectItem) x).getExpr();
        }
        //#异常路径
        if (x == null) {
            return null;
        } else if (x instanceof SQLStatement) {
            return null;
        } else if (x instanceof SQLSelect) {
            return null;
        } else if (x instanceof ValueClause) {
            return null;
        }

        // 处理binary逻辑
        if (x instanceof SQLBinaryOpExpr) {
            SQLBinaryOpExpr bi = (SQLBinaryOpExpr) x;
            if (bi.getOperator() != null) {
                switch (bi.getOperator()) {
                    case Like :
                        // The side the climb did not come from is the field; if the LIKE is
                        // reached through its right operand, its left operand is returned.
                        SQLExpr l = bi.getLeft().equals(y)?bi.getRight():bi.getLeft();
                        operators.add("LIKE");
                        return l;
                    case Equality :case LessThan :case LessThanOrEqual :case GreaterThanOrEqual :case GreaterThan :
                        SQLExpr cmp = bi.getLeft().equals(y)?bi.getRight():bi.getLeft();
                        operators.add(bi.getOperator().getName().toUpperCase());
                        return cmp;
                    // For AND/OR the climb stops and the child itself is returned, so a value
                    // reached through a logical connective is linked to its own subexpression. If
                    // y is not an expression, control falls through to default and the climb
                    // continues.
                    case BooleanOr :case BooleanAnd :
                        if (y instanceof SQLExpr) {
                            operators.add("OTHER");
                            return (SQLExpr) y;
                        }
                    default:break;
                }
            }
        }

        if (x instanceof SQLInListExpr) {
            operators.add("IN");
            SQLInListExpr opExpr =  (SQLInListExpr) x;
            // Records IN, then returns either the list element matching this node or the tested
            // expression when there is no match.
            int idx = opExpr.getTargetList().indexOf(x);
            if (idx != -1) {
                return opExpr.getTargetList().get(idx);
            } else {
                return  opExpr.getExpr();
            }
        }

        // Any other node type is skipped by moving to its parent; the climb ends with null once
        // the parent is not an expression.
        SQLObject parent = x.getParent();

        if (!(parent instanceof SQLExpr)) {
            return null;
        }
        return getSqlExpr(parent, x, operators);
    }

    //exists
    private void setExists(SQLExpr valueExpr, SQLObject parent) {
        //不关联变量
        ValueMemo value = getValueMemo((SQLExpr)null, valueExpr);

        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        scope.getValues().add(value);
    }

    //in (...)
    private void setInList(SQLExpr valueExpr, SQLObject parent) {
        SQLInListExpr inListExpr = (SQLInListExpr) parent;
        // Links the value to the expression tested by IN, so every list element of "id IN (1, 2)"
        // is recorded against id.
        ValueMemo value = getValueMemo(inListExpr.getExpr(), valueExpr);
        value.ref = valueExpr;
        value.expr = inListExpr;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        value.operator = "IN";
        scope.getValues().add(value);
    }

    //insert or replace
    private void setInsertOrReplaceItem(SQLExpr valueExpr, SQLObject parent) {
        SQLInsertStatement.ValuesClause clause = null;
        // When the parent is the INSERT statement itself, its VALUES clause is used; otherwise the
        // parent already is the clause.
        if (parent instanceof SQLInsertStatement) {
            SQLInsertStatement stmt = (SQLInsertStatement) parent;
            clause = stmt.getValues();
        } else {
            clause = (SQLInsertStatement.ValuesClause) parent;
        }

        //index
        int index = 0;
        // Finds the value's position by identity; if it is not in this clause, index stays 0 and
        // the first column is used.
        for (int i = 0; i < clause.getValues().size(); ++i) {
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
        // With no explicit column list, or a clause under some other parent, the value cannot be
        // matched to a column and nothing is recorded.
        if (columns == null || columns.size() <= 0) {
            return;
        }
        int size = columns.size();
        //column比value列少
        index %= size;
        SQLExpr columnExpr  = columns.get(index);

        ValueMemo value = getValueMemo(columnExpr, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        value.operator = "SET";
        scope.getValues().add(value);
    }

    //update
    private void setUpdateItem(SQLExpr valueExpr, SQLObject parent) {
        SQLUpdateSetItem item = (SQLUpdateSetItem) parent;
        // Links the assigned value to the SET column it is written to.
        ValueMemo value = getValueMemo(item.getColumn(), valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        value.operator = "SET";
        scope.getValues().add(value);
    }

    // in-subquery
    private void setInSubQuery(SQLExpr valueExpr, SQLObject parent) {
        // The value is recorded with operator IN but no column link, and isPreDefined is not set
        // here.
        ValueMemo value = getValueMemo((SQLExpr)null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.operator = "IN";
        scope.getValues().add(value);
    }

    //limit
    private void setLimit(SQLExpr valueExpr, SQLObject parent) {
        // Offset and row count are checked independently by identity; each gets a fresh memo not
        // taken from the scope.
        SQLLimit limit = (SQLLimit) parent;
        if (limit.getOffset() != null && limit.getOffset() == valueExpr) {
            ValueMemo value = new ValueMemo();
            value.ref = limit.getOffset();
            value.expr = parent;
            value.value = getValue(valueExpr);
            value.isPreDefined = valueExpr.toString().equals(QUESTION_MARK);
            value.operator = "LIMIT";

            FieldMemo field = new FieldMemo();
            // The field name is the limit node's string form plus a fixed suffix, so offset and
            // row count of one LIMIT get distinct names.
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
     * Both the low and the high bound of a BETWEEN are linked to the tested expression, giving two
     * memos with operator BETWEEN.
     */
    private void setBetween(SQLExpr valueExpr, SQLObject parent) {
        SQLBetweenExpr between = (SQLBetweenExpr) parent;
        SQLExpr expr = between.getTestExpr();
        ValueMemo value = getValueMemo(expr, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        // isPreDefined is taken from the value's own text here, not from the memo's string form as
        // in most handlers.
        value.isPreDefined = valueExpr.toString().equals(QUESTION_MARK);
        value.operator = "BETWEEN";
        scope.getValues().add(value);
    }

    private ValueMemo getValueMemo(SQLExpr x, SQLExpr valueExpr) {
        return getValueMemo(x, valueExpr, false);
    }
    /**
     * Returns the memo the current scope keeps for x when there is one. Otherwise it returns null
     * if nullIfNoField is set, or else a new memo built from the value with a field named by
     * alias.
     */
    private ValueMemo getValueMemo(SQLExpr x, SQLExpr valueExpr, boolean nullIfNoField) {
        ValueMemo value = this.scope.getCurrent().getFieldValueInfo(x);
        if (value == null) {
            if (nullIfNoField) {
                return null;
            }
            value = new ValueMemo(valueExpr);
            FieldMemo field = new FieldMemo();
            field.name = this.alias.aliasField();
            value.field = field;
        }
        return value;
    }

    private void setSelectItem(SQLExpr valueExpr, SQLObject parent) {
        // The value itself is looked up as the field, so a literal in a select list links to
        // itself or gets a generated field.
        ValueMemo value = getValueMemo(valueExpr, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.operator = "SELECT_ITEM";
        scope.getValues().add(value);
    }

    private void setOther(SQLExpr valueExpr, SQLObject parent) {
        // Fallback for unlisted parents: no column link, operator COMPLEX.
        ValueMemo value = getValueMemo((SQLExpr)null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.operator = "COMPLEX";
        scope.getValues().add(value);
    }


    // util
    private Object getValue(SQLExpr value) {
        // Checked before the generic literal case so a NULL literal is recorded as the text
        // "NULL"; literals give their parsed value, and anything else, such as a variable
        // reference, gives its SQL text.
        if (value instanceof SQLNullExpr) {
            return "NULL";
        } else if (value instanceof SQLValuableExpr) {
            return ((SQLValuableExpr) value).getValue();
        } else {
            return value.toString();
        }
    }

    @Override
    public boolean visit(SQLTimestampExpr x)
    {
        setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLNumberExpr x)
    {
        setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLDateExpr x)
    {
        setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLCharExpr x)
    {
        setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLNCharExpr x)
    {
        setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLIntegerExpr x)
    {
        setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLBigIntExpr x)
    {
        setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLBooleanExpr x)
    {
        setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLDateTimeExpr x)
    {
        setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLBinaryExpr x)
    {
        setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLDecimalExpr x)
    {
        setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLDoubleExpr x)
    {
        setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLFloatExpr x)
    {
        setValue(x);
        return true;
    }

    /**
     * Returning false skips the whole GRANT subtree, so literals inside a GRANT are never
     * recorded.
     */
    @Override
    public boolean visit(SQLGrantStatement x) {
        return false;
    }

    @Override
    public void endVisit(SQLGrantStatement x) {

    }

    @Override
    public boolean visit(SQLHexExpr x)
    {
        setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLJSONExpr x)
    {
        setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLRealExpr x)
    {
        setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLSmallIntExpr x)
    {
        setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLTimeExpr x)
    {
        setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLTinyIntExpr x)
    {
        setValue(x);
        return true;
    }

}
