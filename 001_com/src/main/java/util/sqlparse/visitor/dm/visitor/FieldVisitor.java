/*
 * Records every literal and variable reference found in a parsed DM-dialect statement as a
 * ValueMemo in the current scope, pairing each value with the field it is compared to or assigned
 * to. Each literal visit method passes its node to setValue. setValue first checks whether the
 * node sits inside an INSERT VALUES row, and otherwise picks a set* handler by the type of the
 * node's direct parent. Handlers find the field through getValueMemo, which reuses the current
 * scope's field info or builds a memo with a generated alias field, then fill ref, expr, value and
 * operator and append the memo to scope.getValues(). A multi-insert enters its own scope on visit
 * and leaves it on endVisit, so those two calls must stay paired.
 */
package util.sqlparse.visitor.dm.visitor;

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
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmInsertStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmMultiInsertStatement;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.ValueMemo;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.common.utils.Alias;

public class FieldVisitor extends ParseVisitor {

    /**
     * Marker compared with the memo's string form to set isPreDefined in setMethod; the other
     * handlers compare against the same "?" literal directly.
     */
    private final static String QUESTION_MARK = "?";
    /**
     * Function names matched case-insensitively in setMethod, where the first argument of IFNULL
     * or NVL is taken as the field.
     */
    private final static String FUNC_IFNULL = "ifnull";
    private final static String FUNC_NVL = "nvl";

    /**
     * Supplies the field name for any value whose field cannot be found in the scope; one
     * generator serves every value this visitor records.
     */
    private final Alias alias = new Alias();

    public FieldVisitor(Scope scope) {
        super(scope);
    }

    /**
     * Druid uses SQLVariantRefExpr for placeholders such as "?" and for named variables. Returning
     * true lets traversal continue into children.
     */
    @Override
    public boolean visit(SQLVariantRefExpr x) {
        setValue(x);
        return true;
    }

    /**
     * The VALUES-row check runs before the parent-type checks, so a value nested anywhere inside a
     * row item, such as the argument of a function in VALUES, is mapped to an insert column rather
     * than to the function. A value with no parent is not recorded.
     */
    private void setValue(SQLExpr valueExpr) {
        SQLObject parent = valueExpr.getParent();
        if (parent == null) {
            return;
        }

        SQLObject valueItem = getValueItem(valueExpr);
        if (valueItem != null) {
            // The cast holds because getValueItem only returns a node whose parent is a
            // ValuesClause.
            SQLInsertStatement.ValuesClause valuesClause = (SQLInsertStatement.ValuesClause) valueItem.getParent();
            setInsertOrReplaceItem(valueExpr, valueItem, valuesClause);
            return;
        }
        if (parent instanceof SQLUnaryExpr) {
            setUnary(valueExpr, parent);
        } else if (parent instanceof SQLBinaryOpExpr) {
            setBinary(valueExpr, parent);
        } else if (parent instanceof SQLCaseExpr.Item) {
            setCase(valueExpr, parent);
        } else if (parent instanceof SQLMethodInvokeExpr) {
            setMethod(valueExpr, parent);
        } else if (parent instanceof SQLExistsExpr) {
            setExists(valueExpr, parent);
        } else if (parent instanceof SQLInListExpr) {
            setInList(valueExpr, parent);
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
        } else {
            setOther(valueExpr, parent);
        }
        // TODO: 需要查验是否所有类型都处理了。
    }

    /**
     * Walks up the parent chain and returns the ancestor, or the object itself, whose direct
     * parent is a ValuesClause; returns null on reaching the root. For VALUES (1, f(?)) the "?"
     * yields the f(?) node, the second item of the row.
     */
    private SQLObject getValueItem(SQLObject sqlObject) {
        SQLObject parent = sqlObject.getParent();
        if (parent == null) {
            return null;
        }
        return parent instanceof SQLInsertStatement.ValuesClause ? sqlObject : getValueItem(parent);
    }

    /**
     * The value itself is the lookup key; the operator is always SELECT_ITEM, overriding any
     * operator the looked-up memo had.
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
     * Looks the field up by the unary expression. An operator already on the memo is kept and
     * uppercased; otherwise the unary operator's name is used.
     */
    private void setUnary(SQLExpr valueExpr, SQLObject parent) {
        ValueMemo value = getValueMemo((SQLExpr) parent, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        if (value.operator == null) {
            SQLUnaryExpr unary = (SQLUnaryExpr) parent;
            value.operator = unary.getOperator().name;
        } else {
            value.operator = value.operator.toUpperCase();
        }
        value.isPreDefined = value.toString().equals("?");
        scope.getValues().add(value);
    }

    /**
     * The field is whichever operand is not the value. Because the match uses equals rather than
     * identity, when both sides compare equal (as in 1 = 1) the left operand matches and the right
     * one becomes the field. For age > ? the left side is age, so the field is age and the
     * operator is ">".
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
        value.isPreDefined = value.toString().equals("?");
        scope.getValues().add(value);
    }

    /**
     * The field is the CASE's own value expression, as in CASE x WHEN ? THEN ..., and the memo's
     * expr is the WHEN item rather than the whole CASE.
     */
    private void setCase(SQLExpr valueExpr, SQLObject parent) {
        SQLCaseExpr.Item itemExpr = (SQLCaseExpr.Item) parent;
        SQLCaseExpr caseExpr = (SQLCaseExpr) itemExpr.getParent();
        ValueMemo value = getValueMemo(caseExpr.getValueExpr(), valueExpr);
        value.ref = valueExpr;
        value.expr = itemExpr;
        value.value = getValue(valueExpr);
        value.operator = "CASE";
        value.isPreDefined = value.toString().equals("?");
        scope.getValues().add(value);
    }

    /**
     * For IFNULL/NVL only an already-known field is accepted, since nullIfNoField is true; if none
     * is found the value falls through to the generic path below.
     */
    private void setMethod(SQLExpr valueExpr, SQLObject parent) {
        if (valueExpr.toString().equals("'%'")) {//避免模糊查询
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
        if (!done) {// 普通的方法调用之处，问号表达式
            List<String> operators = new ArrayList<>();
            // Walks upward from the call to find the comparison. For name LIKE CONCAT('%', ?, '%')
            // the "?" climbs from CONCAT to the LIKE node, which returns name and adds "LIKE" to
            // operators.
            SQLExpr expr = getSqlExpr(valueExpr.getParent(), valueExpr, operators);
            ValueMemo value = getValueMemo(expr, valueExpr);
            value.ref = valueExpr;
            value.expr = parent;
            value.value = getValue(valueExpr);
            // An operator already set on a looked-up memo wins; otherwise the first operator
            // collected during the walk is used, with OTHER as the fallback.
            if (value.operator == null) {
                if (operators.size() > 0) {
                    value.operator = operators.get(0);
                } else {
                    value.operator = "OTHER";
                }
            }
            value.isPreDefined = value.toString().equals("?");
            scope.getValues().add(value);
        }
    }

    /**
     * x is the node being examined and y the child the walk arrived from. A name or valuable
     * expression is itself the answer, and a select item yields its expression. A statement, a
     * SELECT or the top of the tree ends the search with null.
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
            SQLExpr cmp;
            if (bin.getOperator() != null) {
                switch (bin.getOperator()) {
                    case Like://like
                        cmp = bin.getLeft().equals(y) ? bin.getRight() : bin.getLeft();
                        operators.add("LIKE");
                        return cmp;
                    case Equality:
                    case GreaterThan:
                    case GreaterThanOrEqual:
                    case LessThan:
                    case LessThanOrEqual:
                        cmp = bin.getLeft().equals(y) ? bin.getRight() : bin.getLeft();
                        operators.add(bin.getOperator().getName().toUpperCase());
                        return cmp;
                    // For AND/OR the child expression itself is returned with OTHER. If y is not
                    // an expression, control falls into default and the walk continues upward.
                    case BooleanAnd:
                    case BooleanOr:
                        if (y instanceof SQLExpr) {
                            operators.add("OTHER");
                            return (SQLExpr) y;
                        }
                    default:
                        break;
                }
            }
        } else if (x instanceof SQLInListExpr) {
            // An IN list contributes the IN operator and returns an expression from that list node
            // without climbing further.
            operators.add("IN");
            SQLInListExpr inList = (SQLInListExpr) x;
            int idx = inList.getTargetList().indexOf(x);
            return idx != -1 ? inList.getTargetList().get(idx) : inList.getExpr();
        }

        // The climb stops with null as soon as the parent is not an expression, such as a WHERE
        // clause owner or a statement.
        SQLObject parent = x.getParent();
        return !(parent instanceof SQLExpr) ? null : getSqlExpr(parent, x, operators);
    }

    /**
     * No field expression exists for EXISTS, so the lookup uses null; the operator is whatever the
     * returned memo already carries.
     */
    private void setExists(SQLExpr valueExpr, SQLObject parent) {
        ValueMemo value = getValueMemo((SQLExpr) null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals("?");
        scope.getValues().add(value);
    }

    /**
     * Every list element maps to the IN's tested expression. In status IN (1, ?) both elements get
     * the field status and operator IN.
     */
    private void setInList(SQLExpr valueExpr, SQLObject parent) {
        SQLInListExpr inListExpr = (SQLInListExpr) parent;
        ValueMemo value = getValueMemo(inListExpr.getExpr(), valueExpr);
        value.ref = valueExpr;
        value.expr = inListExpr;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals("?");
        value.operator = "IN";
        scope.getValues().add(value);
    }

    /**
     * Finds the row item's position by identity; if it is not found the index stays 0.
     */
    private void setInsertOrReplaceItem(SQLExpr valueExpr, SQLObject valueItem, SQLInsertStatement.ValuesClause clause) {
        int index = 0;
        for (int i = 0; i < clause.getValues().size(); i++) {
            if (clause.getValues().get(i) == valueItem) {
                index = i;
                break;
            }
        }
        List<FieldMemo> fields = new ArrayList<>();
        List<SQLExpr> columns = null;
        if (clause.getParent() instanceof SQLInsertStatement) {
            // An INSERT here is expected to be a DmInsertStatement. With no explicit column list,
            // the row's own values become the lookup keys.
            DmInsertStatement insert = (DmInsertStatement) clause.getParent();
            columns = insert.getColumns();
            if (columns.size() == 0) {
                columns = clause.getValues();
            }
            // For INSERT ... SELECT, the select items of the subquery's scope are collected in
            // orderValues order, and they take precedence over the column list below.
            if (insert.getSelect() != null) {
                Scope selectScope = scope.getScope(insert.getSelect().getQuery());
                for (FieldMemo x : selectScope.getFieldMap().orderValues()) {
                    if (x.isSelectItem) {
                        fields.add(x);
                    }
                }
            }
        } else if (clause.getParent() instanceof DmMultiInsertStatement.InsertIntoClause) {
            DmMultiInsertStatement.InsertIntoClause insert = (DmMultiInsertStatement.InsertIntoClause) clause.getParent();
            columns = insert.getColumns();
            if (columns.size() == 0) {
                columns = clause.getValues();
            }
        } else if (clause.getParent() instanceof SQLReplaceStatement) {
            SQLReplaceStatement replace = (SQLReplaceStatement) clause.getParent();
            // REPLACE has no fallback to the row values, so with an empty column list nothing is
            // recorded.
            columns = replace.getColumns();
        }
        if (fields.size() > 0) {
            int size = fields.size();
            // Wraps the position onto the available fields. With 3 fields, an item at position 4
            // maps to 4 % 3 = 1.
            index = index % size;
            FieldMemo field = fields.get(index);
            // The memo is built directly from the select field; the current scope is not
            // consulted.
            ValueMemo value = new ValueMemo();
            value.field = field;
            value.ref = valueExpr;
            value.expr = valueExpr.getParent();
            value.value = getValue(valueExpr);
            value.isPreDefined = value.toString().equals("?");
            value.operator = "SET";
            scope.getValues().add(value);
        } else if (columns != null && columns.size() > 0) {
            int size = columns.size();
            index = index % size;
            SQLExpr columnExpr = columns.get(index);
            ValueMemo value = getValueMemo(columnExpr, valueExpr);
            value.ref = valueExpr;
            value.expr = valueExpr.getParent();
            value.value = getValue(valueExpr);
            value.isPreDefined = value.toString().equals("?");
            value.operator = "SET";
            scope.getValues().add(value);
        }
    }

    /**
     * In SET col = ?, the assigned column is the lookup key and the operator is SET.
     */
    private void setUpdateItem(SQLExpr valueExpr, SQLObject parent) {
        SQLUpdateSetItem item = (SQLUpdateSetItem) parent;
        ValueMemo value = getValueMemo(item.getColumn(), valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals("?");
        value.operator = "SET";
        scope.getValues().add(value);
    }

    /**
     * As with EXISTS there is no field expression. Operator IN is set, but isPreDefined is left as
     * the memo had it.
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
     * Identity comparison decides whether the value is the offset or the row count. Each gets a
     * synthetic field named from the LIMIT node's string form plus a suffix, so LIMIT ?, ? yields
     * two distinct fields.
     */
    private void setLimit(SQLExpr valueExpr, SQLObject parent) {
        SQLLimit limit = (SQLLimit) parent;
        if (limit.getOffset() != null && limit.getOffset() == valueExpr) {
            ValueMemo value = new ValueMemo();
            value.ref = limit.getOffset();
            value.expr = parent;
            value.value = getValue(valueExpr);
            value.isPreDefined = valueExpr.toString().equals("?");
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
            value.isPreDefined = valueExpr.toString().equals("?");
            value.operator = "LIMIT";
            FieldMemo field = new FieldMemo();
            field.name = parent + "limit_rowcount";
            value.field = field;
            scope.getValues().add(value);
        }
    }

    /**
     * Both bounds map to the tested expression. age BETWEEN ? AND 10 records two memos for age,
     * and isPreDefined is read from the value's own text rather than the memo's.
     */
    private void setBetween(SQLExpr valueExpr, SQLObject parent) {
        SQLBetweenExpr between = (SQLBetweenExpr) parent;
        SQLExpr expr = between.getTestExpr();
        ValueMemo value = getValueMemo(expr, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.isPreDefined = valueExpr.toString().equals("?");
        value.operator = "BETWEEN";
        scope.getValues().add(value);
    }

    /**
     * With nullIfNoField false this overload always returns a memo, which the callers rely on when
     * they assign fields without a null check.
     */
    private ValueMemo getValueMemo(SQLExpr x, SQLExpr valueExpr) {
        return getValueMemo(x, valueExpr, false);
    }

    /**
     * Returns the current scope's memo for x when one exists, and callers then overwrite its
     * fields. Otherwise it returns a new memo wrapping the value with an alias-named field, or
     * null when nullIfNoField is set.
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
     * Fallback for any parent type not handled above; such values are tagged COMPLEX with no field
     * expression.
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
     * SQL NULL becomes the string "NULL", and valuable literals give their parsed value, so an
     * integer literal 5 yields a number. Anything else, including a "?" placeholder, yields its
     * SQL text.
     */
    private Object getValue(SQLExpr value) {
        if (value instanceof SQLNullExpr) {
            return "NULL";
        }
        return value instanceof SQLValuableExpr ? ((SQLValuableExpr) value).getValue() : value.toString();
    }

    /**
     * Every literal type below takes the same route through setValue and returns true so that
     * traversal continues.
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
     * Opens a separate scope for the multi-insert so its INTO clauses resolve against it; endVisit
     * closes that scope.
     */
    @Override
    public boolean visit(DmMultiInsertStatement x) {
        scope.enterScope(x);
        return true;
    }

    @Override
    public void endVisit(DmMultiInsertStatement x) {
        scope.exitScope();
    }
}
