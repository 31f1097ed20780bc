/*
 * Records each literal and placeholder that the parser visits as a ValueMemo in the scope's value
 * list. Each memo is tied to the column or expression the value is compared with, assigned to or
 * selected as. Every literal visit calls setValue, which looks only at the node's parent and picks
 * a handler by the parent's type. The handler takes the memo the current scope level already holds
 * for the related expression, or builds a new one with a generated field name. It then fills in
 * the node, its parent, its plain value and an operator label before appending the memo. Literal
 * visits return true so traversal continues, while a few statement types return false so nothing
 * inside them is recorded.
 */
package util.sqlparse.visitor.mariadb.visitor;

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
import com.alibaba.druid.sql.ast.statement.SQLAlterTableAddExtPartition;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableDropExtPartition;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.SQLListResourceGroupStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlKillStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.SQLAlterResourceGroupStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.SQLCreateResourceGroupStatement;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.ValueMemo;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.common.utils.Alias;
import util.sqlparse.visitor.mysql.visitor.ParseVisitor;

public class FieldVisitor extends ParseVisitor {
    /**
     * A memo whose string form equals exactly this text is flagged isPreDefined, which marks a
     * bound parameter rather than an inline literal.
     */
    final static private String QUESTION_MARK = "?";
    /**
     * Compared ignoring case; for this and FUNC_NVL, setMethod first tries to bind the value to
     * the field of the call's first argument.
     */
    final static private String FUNC_IFNULL = "ifnull";
    final static private String FUNC_NVL = "nvl";

    /**
     * Supplies the names of synthetic fields for values with no known field; this one instance is
     * shared by every getValueMemo call on this visitor.
     */
    private final Alias alias = new Alias();

    /**
     * The scope is handed to ParseVisitor, and the handlers below read its current level and
     * append to its value list.
     */
    public FieldVisitor(Scope scope) {
        super(scope);
    }

    /**
     * A reference such as ? goes through the same dispatch as a literal, so placeholders and
     * constants end up in one value list.
     */
    @Override
    public boolean visit(SQLVariantRefExpr x) {
        setValue(x);
        return true;
    }

    /**
     * The same literal type gets a different label by context: under a = ? the operator is =,
     * under a in (?) it is IN, and under an unmatched parent it is COMPLEX.
     */
    private void setValue(SQLExpr valueExpr) {
        SQLObject parent = valueExpr.getParent();

        // because the SQLBinaryOpExpr is recursively, a=b and b=c, then a=b=c.
        // we only get the value field for the leaf.
        if (isParentTypeRecursive(parent)) {
            return;
        }

        // A node with no parent has no context to bind to, so it is not recorded.
        if(parent==null) {
            return;
        }

        if (parent instanceof SQLUnaryExpr) {
            setUnary(valueExpr, parent);
        } else if (parent instanceof SQLBinaryOpExpr) {// the parent is like a = ? or a like ?
            setBinary(valueExpr, parent);
        } else if (parent instanceof SQLCaseExpr) {
            setCase(valueExpr, parent);
        } else if (parent instanceof SQLCaseExpr.Item) {
            // Inside a WHEN or THEN branch the parent is the branch item, which setCase resolves
            // up to the CASE itself.
            setCase(valueExpr, parent);
        } else if (parent instanceof SQLMethodInvokeExpr) {// the parent is like ifnull(a, 5);
            setMethod(valueExpr, parent);
        } else if (parent instanceof SQLExistsExpr) {// the parent is like exists (select ...)
            setExists(valueExpr, parent);
        } else if (parent instanceof SQLInListExpr) {// the parent is like a in (b, 5, 6,`3`);
            setInList(valueExpr, parent);
        } else if (parent instanceof SQLInsertStatement) {// the parent is like insert into aaa( values(),(),());
            setInsertOrReplaceItem(valueExpr, parent);
        } else if (parent instanceof SQLInsertStatement.ValuesClause) {// the parent is like insert into aaa(colum,colum2) values(),(),());
            setInsertOrReplaceItem(valueExpr, parent);
        } else if (parent instanceof SQLUpdateSetItem) {// the parent is like update aaa set a=666
            setUpdateItem(valueExpr, parent);
        } else if (parent instanceof SQLInSubQueryExpr) {// the parent is like a in (select ...)
            setInSubQuery(valueExpr, parent);
        } else if (parent instanceof SQLLimit) {// the parent is like select * from ...  limit ?
            setLimit(valueExpr, parent);
        } else if (parent instanceof SQLBetweenExpr) {// the parent is like select * from xxx where a between ? and ?
            setBetween(valueExpr, parent);
        } else if (parent instanceof SQLSelectItem) {// select ? from aaa
            setSelectItem(valueExpr, parent);
        } else {// other complex scene.
            setOther(valueExpr, parent);
        }

    }

    /**
     * The lookup key is null, so the value gets whatever memo that lookup returns, or a new one
     * with a generated field name.
     */
    private void setUnary(SQLExpr valueExpr, SQLObject parent) {
        ValueMemo value = getValueMemo(null, valueExpr);

        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);

        // An operator already set on a found memo is kept but uppercased; otherwise the unary
        // operator's own name is used.
        if (value.operator == null) {
            SQLUnaryExpr unary = (SQLUnaryExpr) parent;
            value.operator = unary.getOperator().name;
        } else {
            value.operator = value.operator.toUpperCase();
        }

        value.isPreDefined = value.toString().equals(QUESTION_MARK) ? true : false;
        scope.getValues().add(value);
    }

    /**
     * Binds the value to the operand on the other side: for a = ? the value is the right operand,
     * so the memo is looked up by a and labelled =, while name like 'x%' is labelled LIKE.
     */
    private void setBinary(SQLExpr valueExpr, SQLObject parent) {

        SQLBinaryOpExpr opExpr =
                (SQLBinaryOpExpr) parent;
        SQLExpr leftExpr = opExpr.getLeft();
        SQLExpr rightExpr = opExpr.getRight();

        SQLExpr varExpr = null;

        // Only when the value is the left operand does the right one become the field side; in
        // every other case the left side is used.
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

        value.isPreDefined = value.toString().equals(QUESTION_MARK) ? true : false;
        scope.getValues().add(value);
    }

    private void setCase(SQLExpr valueExpr, SQLObject parent) {
        // For a simple CASE x WHEN ..., the CASE is the direct parent of x or of the ELSE value;
        // the memo is keyed by x, and expr points at the ELSE branch.
        if (parent instanceof SQLCaseExpr) {// doesnt has over expression => case x when a then b when c then d else e
            SQLCaseExpr caseExpr =
                    (SQLCaseExpr) parent;
            ValueMemo value = getValueMemo(caseExpr.getValueExpr(), valueExpr);

            value.ref = valueExpr;
            value.expr = caseExpr.getElseExpr();
            value.value = getValue(valueExpr);
            value.operator = "CASE";
            value.isPreDefined = value.toString().equals(QUESTION_MARK) ? true : false;
            scope.getValues().add(value);
        } else {// has over expression  => case  when x=a then b when y=c then d else p
            // The item's parent is cast to SQLCaseExpr, so a branch item is expected to sit
            // directly under its CASE; a searched CASE has no value expression, so the lookup key
            // is null.
            SQLCaseExpr.Item itemExpr =
                    (SQLCaseExpr.Item) parent;
            SQLCaseExpr caseExpr = (SQLCaseExpr) itemExpr.getParent();
            ValueMemo value = getValueMemo(caseExpr.getValueExpr(), valueExpr);

            value.ref = valueExpr;
            value.expr = itemExpr;
            value.value = getValue(valueExpr);
            value.operator = "CASE";
            value.isPreDefined = value.toString().equals(QUESTION_MARK) ? true : false;
            scope.getValues().add(value);
        }
    }


    private void setMethod(SQLExpr valueExpr, SQLObject parent) {

        // concat('%',?, ?,'%')
        if (valueExpr.toString().equals("'%'")) {
            // The exact literal '%' is skipped, so the wildcard pieces of a concat are not
            // recorded as values.
            return;
        }

        SQLMethodInvokeExpr methodExpr = (SQLMethodInvokeExpr) parent;
        String method = methodExpr.getMethodName();
        boolean done = false;
        // For ifnull(col, ?) or nvl(col, ?), the value is bound to col only if the current scope
        // already has a memo with a field for it; passing true makes the lookup return null
        // instead of inventing a field.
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
        // Other functions, and ifnull or nvl without a known field, walk up from the call to find
        // the compared expression; for a like concat('%', ?, '%') the walk reaches the LIKE node,
        // returns a and collects LIKE.
        if (!done) {
            List<String> operators = new ArrayList<>();
            SQLExpr expr = getSqlExpr(valueExpr.getParent(), valueExpr, operators);
            ValueMemo value = getValueMemo(expr, valueExpr);

            value.ref = valueExpr;
            value.expr = parent;
            value.value = getValue(valueExpr);

            // The walk collects at most one operator; it labels the memo unless a found memo
            // already has one, and an empty walk gives OTHER.
            if (value.operator == null) {
                if (operators.size() > 0) {
                    value.operator = operators.get(0);
                } else {
                    value.operator = "OTHER";
                }
            }

            value.isPreDefined = value.toString().equals(QUESTION_MARK) ? true : false;
            scope.getValues().add(value);
        }
    }

    // find sql expression related to value, walking up through the parents.
    private SQLExpr getSqlExpr(SQLObject x, SQLObject y, List<String> operators) {
        // x is the node being examined and y the child the walk came from; a name or literal
        // reached this way is itself the answer.
        if (x instanceof SQLName || x instanceof SQLValuableExpr) {
            return (SQLExpr) x;
        }

        // a select item yields its own expression
        if (x instanceof SQLSelectItem) {
            return ((SQLSelectItem) x).getExpr();
        }

        // The instanceof tests above are false for null, so a null node reaches this check and
        // ends the walk.
        if (x == null) {
            return null;
        }

        // sql statement
        if (x instanceof SQLStatement) {
            // Statements, selects and value clauses stop the walk without a result, so a value is
            // never bound across a query boundary.
            return null;
        }

        if (x instanceof SQLSelect) {
            return null;
        }

        if (x instanceof ValueClause) {
            return null;
        }

        // Only =, >, >=, < and <= and LIKE end the walk with the opposite operand; any other
        // binary operator, such as <> or +, lets the walk continue upward.
        if (x instanceof SQLBinaryOpExpr) {
            SQLBinaryOpExpr bin = (SQLBinaryOpExpr) x;
            if (bin.getOperator() != null) {
                switch (bin.getOperator()) {
                    case GreaterThan:
                    case Equality:
                    case GreaterThanOrEqual:
                    case LessThan:
                    case LessThanOrEqual: {
                        SQLExpr cmp = bin.getLeft().equals(y) ? bin.getRight() : bin.getLeft();
                        operators.add(bin.getOperator().getName().toUpperCase());
                        return cmp;
                    }
                    case Like: {
                        SQLExpr cmp = bin.getLeft().equals(y) ? bin.getRight() : bin.getLeft();
                        operators.add("LIKE");
                        return cmp;
                    }
                    // Under AND or OR the child the walk came from is returned as the expression,
                    // labelled OTHER.
                    case BooleanAnd:
                    case BooleanOr: {
                        if (y instanceof SQLExpr) {
                            operators.add("OTHER");
                            return (SQLExpr) y;
                        }
                        break;
                    }
                }
            }
        }

        // An IN list records IN as the operator before returning.
        if (x instanceof SQLInListExpr) {
            operators.add("IN");
            SQLInListExpr inList = (SQLInListExpr) x;
            int idx = inList.getTargetList().indexOf(x);

            return idx != -1 ? inList.getTargetList().get(idx) : inList.getExpr();
        }

        // Otherwise the walk climbs one level, with the current node becoming the child; a parent
        // that is not an expression ends it with null.
        SQLObject parent = x.getParent();
        // new select
        if (!(parent instanceof SQLExpr)) {
            return null;
        }

        return getSqlExpr(parent, x, operators);
    }

    /**
     * An EXISTS parent gives no key, and the operator stays as the found memo has it or unset.
     */
    private void setExists(SQLExpr valueExpr, SQLObject parent) {
        ValueMemo value = getValueMemo(null, valueExpr);

        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);

        value.isPreDefined = value.toString().equals(QUESTION_MARK) ? true : false;
        scope.getValues().add(value);
    }

    private void setInList(SQLExpr valueExpr, SQLObject parent) {
        SQLInListExpr inListExpr =
                (SQLInListExpr) parent;
        // Each list element is keyed by the tested expression, so a in (1, 2) yields two memos for
        // a, both labelled IN.
        ValueMemo value = getValueMemo(inListExpr.getExpr(), valueExpr);

        value.ref = valueExpr;
        value.expr = inListExpr;
        value.value = getValue(valueExpr);

        value.isPreDefined = value.toString().equals(QUESTION_MARK) ? true : false;
        value.operator = "IN";
        scope.getValues().add(value);
    }

    private void setInsertOrReplaceItem(SQLExpr valueExpr, SQLObject parent) {
        SQLInsertStatement.ValuesClause clause = null;
        // A parent that is the insert statement itself means a single-row insert, whose one values
        // clause is taken from the statement.
        if (parent instanceof SQLInsertStatement) {
            SQLInsertStatement stmt = (SQLInsertStatement) parent;
            clause = stmt.getValues();
        } else {
            clause = (SQLInsertStatement.ValuesClause) parent;
        }

        // The position is matched by identity; if the value is not found, the index stays 0 and
        // the first column is used.
        int index = 0;
        for (int i = 0; i < clause.getValues().size(); i++) {
            if (clause.getValues().get(i) == valueExpr) {
                index = i;
                break;
            }
        }

        List<SQLExpr> columns = null;
        if (clause.getParent() instanceof SQLInsertStatement) {
            SQLInsertStatement insert =
                    (SQLInsertStatement) clause.getParent();
            columns = insert.getColumns();
        } else if (clause.getParent() instanceof SQLReplaceStatement) {
            SQLReplaceStatement replace =
                    (SQLReplaceStatement) clause.getParent();
            columns = replace.getColumns();
        }

        // The index wraps around the column list: with 3 columns, a value at position 4 gives 4 %
        // 3 = 1, the second column. An insert with no column list records nothing.
        if (columns != null && columns.size() > 0) {
            int size = columns.size();
            index = index % size;
            SQLExpr columnExpr = columns.get(index);

            ValueMemo value = getValueMemo(columnExpr, valueExpr);

            value.ref = valueExpr;
            value.expr = parent;
            value.value = getValue(valueExpr);

            value.isPreDefined = value.toString().equals(QUESTION_MARK) ? true : false;
            value.operator = "SET";
            scope.getValues().add(value);
        }
    }

    private void setUpdateItem(SQLExpr valueExpr, SQLObject parent) {
        SQLUpdateSetItem item = (SQLUpdateSetItem) parent;
        // update t set col = v binds v to col with operator SET.
        ValueMemo value = getValueMemo(item.getColumn(), valueExpr);

        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);

        value.isPreDefined = value.toString().equals(QUESTION_MARK) ? true : false;
        value.operator = "SET";
        scope.getValues().add(value);
    }

    private void setInSubQuery(SQLExpr valueExpr, SQLObject parent) {
        // A subquery parent gives no lookup key, so the memo is the found one or a new one with a
        // generated field.
        ValueMemo value = getValueMemo(null, valueExpr);

        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.operator = "IN";
        scope.getValues().add(value);
    }

    /**
     * LIMIT values get a new memo without any lookup; identity comparison decides whether the
     * value fills the offset or the row-count slot, so LIMIT ?, ? yields two memos.
     */
    private void setLimit(SQLExpr valueExpr, SQLObject parent) {
        SQLLimit limit =
                (SQLLimit) parent;
        if (limit.getOffset() != null && limit.getOffset() == valueExpr) {
            ValueMemo value = new ValueMemo();
            value.ref = limit.getOffset();
            value.expr = parent;
            value.value = getValue(valueExpr);

            value.isPreDefined = valueExpr.toString().equals(QUESTION_MARK) ? true : false;
            value.operator = "LIMIT";

            FieldMemo field = new FieldMemo();
            // The field name is the LIMIT clause's string form followed by a fixed suffix, so two
            // LIMIT clauses with the same text get the same name.
            field.name = parent + "limit_offset";

            value.field = field;

            scope.getValues().add(value);
        }

        if (limit.getRowCount() != null && limit.getRowCount() == valueExpr) {
            ValueMemo value = new ValueMemo();
            value.ref = limit.getRowCount();
            value.expr = parent;
            value.value = getValue(valueExpr);

            value.isPreDefined = valueExpr.toString().equals(QUESTION_MARK) ? true : false;
            value.operator = "LIMIT";

            FieldMemo field = new FieldMemo();
            // Same naming scheme as the offset, with a different suffix, so offset and row count
            // never share a name.
            field.name =parent+ "limit_rowcount";

            value.field = field;

            scope.getValues().add(value);
        }

    }

    private void setBetween(SQLExpr valueExpr, SQLObject parent) {
        SQLBetweenExpr between =
                (SQLBetweenExpr) parent;
        // The lookup key is the tested expression, for both the begin and the end bound.
        SQLExpr expr = between.getTestExpr();
        // For a between ? and ?, both bounds produce a memo keyed by a and labelled BETWEEN.
        ValueMemo value = getValueMemo(expr, valueExpr);

        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);

        value.isPreDefined = valueExpr.toString().equals(QUESTION_MARK) ? true : false;
        value.operator = "BETWEEN";
        scope.getValues().add(value);
    }

    /**
     * Uses the default flag of false, so the result is never null.
     */
    private ValueMemo getValueMemo(SQLExpr x, SQLExpr valueExpr) {
        return getValueMemo(x, valueExpr, false);
    }

    /**
     * Looks the key up in the current scope level. If nothing is found and nullIfNoField is false,
     * it creates a memo seeded with the value and a field named by alias. With true it may return
     * null, and the caller must check.
     */
    private ValueMemo getValueMemo(SQLExpr x, SQLExpr valueExpr, boolean nullIfNoField) {
        ValueMemo value = scope.getCurrent().getFieldValueInfo(x);
        if (value == null && nullIfNoField == false) {
            value = new ValueMemo(valueExpr);

            FieldMemo field = new FieldMemo();
            field.name = alias.aliasField();
            value.field = field;
        }
        return value;
    }

    /**
     * The key is the value itself, so select ? gets a found memo only if the scope already holds
     * one for that expression; otherwise it gets a synthetic field.
     */
    private void setSelectItem(SQLExpr valueExpr, SQLObject parent) {
        ValueMemo value = getValueMemo(valueExpr, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.operator = "SELECT_ITEM";

        scope.getValues().add(value);
    }

    private void setOther(SQLExpr valueExpr, SQLObject parent) {
        // The fallback for any other parent has no lookup key and labels the memo COMPLEX.
        ValueMemo value = getValueMemo(null, valueExpr);

        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.operator = "COMPLEX";

        scope.getValues().add(value);
    }


    /**
     * A NULL literal becomes the string NULL. A literal with a value returns that Java value, such
     * as a number for an integer literal. Anything else returns its SQL text.
     */
    private Object getValue(SQLExpr value) {
        if (value instanceof SQLNullExpr) {
            return "NULL";
        }
        return value instanceof SQLValuableExpr ? ((SQLValuableExpr) value).getValue() : value.toString();
    }

    /**
     * Each literal visit below routes to setValue and returns true, so the walker still descends
     * into the node's children.
     */
    @Override
    public boolean visit(SQLTimestampExpr x) {
        this.setValue(x);
        return true;
    }

    @Override
    public boolean visit(MySqlCharExpr x) {
        this.setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLNumberExpr x) {
        this.setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLDateExpr x) {
        this.setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLCharExpr x) {
        this.setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLNCharExpr x) {
        this.setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLIntegerExpr x) {
        this.setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLBigIntExpr x) {
        this.setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLBooleanExpr x) {
        this.setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLDateTimeExpr x) {
        this.setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLBinaryExpr x) {
        this.setValue(x);
        return true;
    }


    @Override
    public boolean visit(SQLDecimalExpr x) {
        this.setValue(x);
        return true;
    }

    /**
     * Statements that carry no bindable values: visit returns false, so the walker skips their
     * children and none of their literals are recorded, and the matching endVisit does nothing.
     */
    @Override
    public void endVisit(MySqlKillStatement x) {

    }

    @Override
    public boolean visit(MySqlKillStatement x) {
        return false;
    }


    @Override
    public boolean visit(SQLCreateResourceGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(SQLCreateResourceGroupStatement x) {

    }

    @Override
    public boolean visit(SQLAlterResourceGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(SQLAlterResourceGroupStatement x) {

    }

    @Override
    public boolean visit(SQLDoubleExpr x) {
        this.setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLFloatExpr x) {
        this.setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLHexExpr x) {
        this.setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLJSONExpr x) {
        this.setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLRealExpr x) {
        this.setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLSmallIntExpr x) {
        this.setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLTimeExpr x) {
        this.setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLTinyIntExpr x) {
        this.setValue(x);
        return true;
    }

    @Override
    public boolean visit(SQLAlterTableAddExtPartition x) {
        return false;
    }

    @Override
    public void endVisit(SQLAlterTableAddExtPartition x) {

    }

    @Override
    public boolean visit(SQLListResourceGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(SQLListResourceGroupStatement x) {

    }

    @Override
    public boolean visit(SQLAlterTableDropExtPartition x) {
        return false;
    }

    @Override
    public void endVisit(SQLAlterTableDropExtPartition x) {

    }
}
