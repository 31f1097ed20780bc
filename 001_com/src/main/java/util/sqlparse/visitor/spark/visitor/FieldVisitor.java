/*
 * Walks a parsed SQL tree through Druid's visitor callbacks and, for each literal or variable
 * reference it meets, records a ValueMemo in the shared scope's value list. Every visit override
 * funnels into setValue, which picks a handler by the type of the node's parent: comparison, CASE,
 * function call, IN list, INSERT values, LIMIT, BETWEEN, select item, or anything else. Each
 * handler finds the expression the value is compared with or assigned to, and asks the current
 * scope level for that expression's memo through getValueMemo. It then fills in the value, the
 * parent node, an operator label and the placeholder flag. When the scope has no memo for the
 * expression, one is built with a field name taken from this visitor's Alias.
 */
package util.sqlparse.visitor.spark.visitor;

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
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkInsertStatement;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.ValueMemo;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.common.utils.Alias;

/**
 * 访问 SQL 中的常量与变量，记录其对应字段的值信息。
 */
public class FieldVisitor extends ParseVisitor
{
    private static final String QUESTION_MARK = "?";

    private static final String FUNC_IFNULL = "ifnull";

    private static final String FUNC_NVL = "nvl";

    /**
     * Source of field names for memos that getValueMemo has to create because the current scope
     * level had none.
     */
    private final Alias alias = new Alias();

    /**
     * The scope passed here is the one whose current level is queried for memos and whose value
     * list receives every recorded value.
     */
    public FieldVisitor(Scope scope)
    {
        super(scope);
    }

    /**
     * Placeholders and variable references are recorded like constants; returning true lets Druid
     * keep descending into the node's children.
     */
    @Override
    public boolean visit(SQLVariantRefExpr x) {
        setValue(x);
        return true;
    }

    /**
     * 根据上级节点的类型，分别记录该值。
     * @param valueExpr
     */
    private void setValue(SQLExpr valueExpr)
    {
        SQLObject parent = valueExpr.getParent();
        // When isParentTypeRecursive accepts the parent, nothing is recorded. This check runs
        // before the null check, so it is also called with a null parent.
        if (isParentTypeRecursive(parent)){
            return;
        } else if(parent == null){
            // A node without a parent has no context to attribute the value to.
            return;
        } else if(parent instanceof SQLUnaryExpr ){
            setUnary(valueExpr, parent);
        }else if( parent instanceof SQLBinaryOpExpr){
            setBinary(valueExpr, parent);
        }else if (parent instanceof SQLCaseExpr){
            // Both the CASE node and a WHEN item lead to setCase, which tells the two apart again.
            setCase(valueExpr, parent);
        } else if (parent instanceof SQLCaseExpr.Item) {
            setCase(valueExpr, parent);
        } else if (parent instanceof SQLMethodInvokeExpr){
            setMethod(valueExpr, parent);
        } else if (parent instanceof SQLExistsExpr){
            setExists(valueExpr, parent);
        } else if(parent instanceof SQLInListExpr){
            setInList(valueExpr, parent);
        } else if(parent instanceof SparkInsertStatement){
            // The statement and its values clause share one handler, which takes the clause from
            // the statement when needed.
            setInsertOrReplaceItem(valueExpr, parent);
        }else if(parent instanceof SQLInsertStatement.ValuesClause){
            setInsertOrReplaceItem(valueExpr, parent);
        } else if(parent instanceof SQLInSubQueryExpr){
            setInSubQuery(valueExpr, parent);
        }else if(parent instanceof SQLLimit){
            setLimit(valueExpr, parent);
        } else if(parent instanceof SQLBetweenExpr){
            setBetween(valueExpr, parent);
        }else if (parent instanceof SQLSelectItem){
            setSelectItem(valueExpr, parent);
        } else {
            // Any parent not matched above is recorded by setOther with the label COMPLEX.
            setOther(valueExpr, parent);
        }
    }

    private void setUnary(SQLExpr valueExpr, SQLObject parent)
    {
        // A unary operator has no comparison partner, so the lookup key is null. If the memo
        // already has an operator it is only upper-cased; otherwise the unary node's operator name
        // is used.
        ValueMemo value = this.getValueMemo((SQLExpr)null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = this.getValue(valueExpr);
        if (value.operator == null) {
            SQLUnaryExpr unary = (SQLUnaryExpr)parent;
            value.operator = unary.getOperator().name;
        } else {
            value.operator = value.operator.toUpperCase();
        }

        // The value counts as predefined only when the memo's string form is exactly "?".
        value.isPreDefined = value.toString().equals("?");
        this.scope.getValues().add(value);
    }

    private void setBinary(SQLExpr valueExpr, SQLObject parent)
    {
        SQLBinaryOpExpr opExpr = (SQLBinaryOpExpr)parent;
        SQLExpr leftExpr = opExpr.getLeft();
        SQLExpr rightExpr = opExpr.getRight();

        SQLExpr varExpr;
        // The lookup key is whichever side is not the value. For age > 18 with 18 visited, the
        // left side age does not equal 18, so age is the key. Because equals is used, when both
        // sides are equal the right side is taken.
        if (leftExpr.equals(valueExpr)) {
            varExpr = rightExpr;
        } else {
            varExpr = leftExpr;
        }

        ValueMemo value = this.getValueMemo(varExpr, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        // The label is Druid's operator name in upper case, so word operators are stored in
        // capitals.
        value.operator = opExpr.getOperator().getName().toUpperCase();
        value.isPreDefined = (value.toString().equals("?"));
        this.scope.getValues().add(value);
    }

    private void setCase(SQLExpr valueExpr, SQLObject parent)
    {
        ValueMemo value;
        // A literal directly under the CASE node keys on the CASE operand and stores the ELSE
        // expression as its context. A literal inside a WHEN item keys on the same operand but
        // stores the item.
        if (parent instanceof SQLCaseExpr) {
            SQLCaseExpr caseExpr = (SQLCaseExpr)parent;
            value = getValueMemo(caseExpr.getValueExpr(), valueExpr);
            value.ref = valueExpr;
            value.expr = caseExpr.getElseExpr();
            value.value = this.getValue(valueExpr);
            value.operator = "CASE";
            value.isPreDefined = value.toString().equals("?");
            this.scope.getValues().add(value);
        } else {
            SQLCaseExpr.Item itemExpr = (SQLCaseExpr.Item)parent;
            // The item's parent is cast to SQLCaseExpr to reach the operand that all WHEN branches
            // share.
            SQLCaseExpr caseExpr = (SQLCaseExpr)itemExpr.getParent();
            value = getValueMemo(caseExpr.getValueExpr(), valueExpr);
            value.ref = valueExpr;
            value.expr = itemExpr;
            value.value = this.getValue(valueExpr);
            value.operator = "CASE";
            value.isPreDefined = value.toString().equals("?");
            this.scope.getValues().add(value);
        }
    }

    private void setMethod(SQLExpr valueExpr, SQLObject parent)
    { // 函数 sql Method
        // The SQL text including quotes is compared, so only a lone '%' literal is skipped, not
        // patterns such as '%a%'.
        if (valueExpr.toString().equals("'%'")){
            return; //忽略 join %%% like
        }

        SQLMethodInvokeExpr methodExpr = (SQLMethodInvokeExpr)parent;
        String method = methodExpr.getMethodName();
        boolean done = false;
        // For ifnull and nvl the first argument is the key: in ifnull(age, 0) the literal 0 is
        // attributed to age with operator IFNULL. The three-argument lookup returns null instead
        // of inventing a field, so an unknown first argument falls through to the generic path.
        if (method.equalsIgnoreCase("ifnull") || method.equalsIgnoreCase("nvl")) {
            SQLExpr expr = methodExpr.getArguments().get(0);
            ValueMemo value = getValueMemo(expr, valueExpr, true);
            if ((value != null) && (value.field != null)) {
                value.ref = valueExpr;
                value.expr = parent;
                value.value = this.getValue(valueExpr);
                value.operator = method.toUpperCase();
                value.isPreDefined = value.toString().equals("?");
                this.scope.getValues().add(value);
                done = true;
            }
        }
        if (!done) {
            // The generic path climbs from the function node with getSqlExpr. For ifnull(age, 0) =
            // 1 with age unknown, the climb reaches the = node, returns 1 as the key and collects
            // "=".
            List<String> operators = new ArrayList<>();
            SQLExpr expr = this.getSqlExpr(valueExpr.getParent(), valueExpr, operators);
            ValueMemo value = getValueMemo(expr, valueExpr);
            value.ref = valueExpr;
            value.expr = parent;
            value.value = this.getValue(valueExpr);
            // An operator already on the memo wins. The climb collects at most one label, because
            // every branch that adds one returns at once; OTHER is used when it found none.
            if (value.operator == null) {
                if (operators.size() > 0) {
                    value.operator = operators.get(0);
                } else {
                    value.operator = "OTHER";
                }
            }
            value.isPreDefined = value.toString().equals("?");
            this.scope.getValues().add(value);
        }
    }

    /**
     * Resolves the expression a value is tied to by climbing parents, where y is the child the
     * climb came from. A name or literal is its own answer, and a select item yields its
     * expression. A statement, a SELECT, null, or a parent that is not an expression ends the
     * climb with null.
     */
    private SQLExpr getSqlExpr(SQLObject x, SQLObject y, List<String> operators)
    {
        if (!(x instanceof SQLName) && !(x instanceof SQLValuableExpr)) {
            if ((x instanceof SQLSelectItem)) {
                return ((SQLSelectItem)x).getExpr();
            }
            if (x == null) {
                return null;
            }
            if ((x instanceof SQLStatement)) {
                return null;
            }
            if ((x instanceof SQLSelect)) {
                return null;
            }
            if ((x instanceof SQLBinaryOpExpr)) {
                SQLBinaryOpExpr bin = (SQLBinaryOpExpr)x;
                if (bin.getOperator() != null) {
                    switch (bin.getOperator()) {
                        case Like:
                            // Under LIKE and the ordering comparisons, the answer is the side that
                            // is not the child, labelled with the operator.
                            SQLExpr cmp = bin.getLeft().equals(y) ? bin.getRight() : bin.getLeft();
                            operators.add("LIKE");
                            return cmp;
                        case Equality:
                        case GreaterThan:
                        case GreaterThanOrEqual:
                        case LessThan:
                        case LessThanOrEqual:
                            SQLExpr cmp2 = bin.getLeft().equals(y) ? bin.getRight() : bin.getLeft();
                            operators.add(bin.getOperator().getName().toUpperCase());
                            return cmp2;
                        case BooleanAnd:
                        case BooleanOr:
                            // Under AND or OR the child itself is the answer, labelled OTHER, so
                            // the climb stops there instead of pairing the value with the other
                            // condition.
                            if ((y instanceof SQLExpr)) {
                                operators.add("OTHER");
                                return (SQLExpr)y;
                            }
                            // Other binary operators, and AND/OR reached from a non-expression
                            // child, go on to the IN-list check and then climb further.
                            break;
                        default:
                            break;
                    }
                }
            }
            // An IN list adds the label IN and ends the climb.
            if ((x instanceof SQLInListExpr)) {
                operators.add("IN");
                SQLInListExpr inList = (SQLInListExpr)x;
                int idx = inList.getTargetList().indexOf(x);
                return (idx != -1) ? inList.getTargetList().get(idx) : inList.getExpr();
            }
            SQLObject parent = x.getParent();
            if (!(parent instanceof SQLExpr)) {
            	return null;
            }
            return this.getSqlExpr(parent, x, operators);
        }
        return (SQLExpr)x;
    }

    private void setExists(SQLExpr valueExpr, SQLObject parent)
    {
        // EXISTS gives no comparison partner, so the key is null and no operator is set here.
        ValueMemo value = getValueMemo((SQLExpr)null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals("?");
        this.scope.getValues().add(value);
    }

    private void setInList(SQLExpr valueExpr, SQLObject parent)
    {
        SQLInListExpr inListExpr = (SQLInListExpr)parent;
        // For status IN (1, 2) each element is visited separately, producing one memo per element,
        // each attributed to status with operator IN.
        ValueMemo value = getValueMemo(inListExpr.getExpr(), valueExpr);
        value.ref = valueExpr;
        value.expr = inListExpr;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals("?");
        value.operator = "IN";
        this.scope.getValues().add(value);
    }

    private void setInsertOrReplaceItem(SQLExpr valueExpr, SQLObject parent)
    { // Insert and replace item
        // A statement parent contributes its own values clause; any other parent is the clause
        // itself. Without a clause nothing is recorded.
        SQLInsertStatement.ValuesClause clause = null;
        if ((parent instanceof SQLInsertStatement)) {
            SQLInsertStatement stmt = (SQLInsertStatement)parent;
            clause = stmt.getValues();
        } else {
            clause = (SQLInsertStatement.ValuesClause)parent;
        }
        if (clause == null) {
            return;
        }
        // The value's position is found by identity. If the value is not in this clause, the index
        // stays 0 and the first column is used.
        int index = 0;
        for (int i = 0; i < clause.getValues().size(); i++) {
            SQLExpr item = clause.getValues().get(i);
            if (item == valueExpr) {
                index = i;
                break;
            }
        }
        List<SQLExpr> columns = null;
        // Columns come from the INSERT or REPLACE statement that owns the clause. A missing or
        // empty column list leaves nothing to pair with, so the value is skipped.
        if ((clause.getParent() instanceof SQLInsertStatement)) {
            SQLInsertStatement insert = (SQLInsertStatement)clause.getParent();
            columns = insert.getColumns();
        } else if ((clause.getParent() instanceof SQLReplaceStatement)) {
            SQLReplaceStatement replace = (SQLReplaceStatement)clause.getParent();
            columns = replace.getColumns();
        }
        if ((columns == null) || (columns.size() <= 0)) {
            return;
        }
        int size = columns.size();
        // The modulo keeps the index inside the column list when there are more values than
        // columns: with 3 columns, the value at index 4 maps to 4 % 3 = 1, the second column.
        index %= size;
        SQLExpr columnExpr = columns.get(index);
        ValueMemo value = getValueMemo(columnExpr, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals("?");
        // Inserted values are labelled SET, each paired with its target column.
        value.operator = "SET";
        this.scope.getValues().add(value);
    }

    private void setInSubQuery(SQLExpr valueExpr, SQLObject parent)
    {
        // The subquery gives no single partner expression, so the key is null. isPreDefined is
        // left as the memo already has it.
        ValueMemo value = getValueMemo((SQLExpr)null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.operator = "IN";
        this.scope.getValues().add(value);
    }

    private void setLimit(SQLExpr valueExpr, SQLObject parent)
    { // limit 值是一个指定字段的 伪字段
        // LIMIT values have no column, so the scope is not consulted. Instead a pseudo field is
        // built, named from the LIMIT clause text followed by limit_offset or limit_rowcount to
        // keep the two apart. Identity comparison decides which part the visited node is.
        SQLLimit limit = (SQLLimit)parent;
        ValueMemo value;
        if ((limit.getOffset() != null) && (limit.getOffset() == valueExpr)) {
            value = new ValueMemo();
            value.ref = limit.getOffset();
            value.expr = parent;
            value.value = getValue(valueExpr);
            value.isPreDefined = valueExpr.toString().equals("?");
            value.operator = "LIMIT";
            FieldMemo field = new FieldMemo();
            field.name = (parent + "limit_offset");
            value.field = field;
            this.scope.getValues().add(value);
        }
        if ((limit.getRowCount() != null) && (limit.getRowCount() == valueExpr)) {
            value = new ValueMemo();
            value.ref = limit.getRowCount();
            value.expr = parent;
            value.value = getValue(valueExpr);
            value.isPreDefined = valueExpr.toString().equals("?");
            value.operator = "LIMIT";
            FieldMemo field = new FieldMemo();
            field.name = (parent + "limit_rowcount");
            value.field = field;
            this.scope.getValues().add(value);
        }
    }

    private void setBetween(SQLExpr valueExpr, SQLObject parent)
    {
        // For age BETWEEN 18 AND 60 each bound is visited separately and recorded against the
        // tested expression age with operator BETWEEN. Here the placeholder test reads the value's
        // own SQL text rather than the memo's.
        SQLBetweenExpr between = (SQLBetweenExpr)parent;
        SQLExpr expr = between.getTestExpr();
        ValueMemo value = getValueMemo(expr, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.isPreDefined = valueExpr.toString().equals("?");
        value.operator = "BETWEEN";
        this.scope.getValues().add(value);
    }

    /**
     * Lookup that invents a field when the scope has none, so its callers always get a memo to
     * fill.
     */
    private ValueMemo getValueMemo(SQLExpr x, SQLExpr valueExpr) {
        return getValueMemo(x, valueExpr, false);
    }

    /**
     * Asks the current scope level for the memo of x. With nullIfNoField false, a miss yields a
     * fresh memo built around the value, with a field named by alias.aliasField(). With true, a
     * miss returns null and the caller decides.
     */
    private ValueMemo getValueMemo(SQLExpr x, SQLExpr valueExpr, boolean nullIfNoField)
    {
        ValueMemo value = this.scope.getCurrent().getFieldValueInfo(x);
        //如果没有, 又不是空的。  x 不是空的。就出现了，有变量却没有字段的情况。伪造一个。
        if ((value == null) && (!nullIfNoField)) {
            value = new ValueMemo(valueExpr);
            FieldMemo field = new FieldMemo();
            field.name = this.alias.aliasField();
            value.field = field;
        }
        return value;
    }

    private void setSelectItem(SQLExpr valueExpr, SQLObject parent)
    {
        // A literal in the select list is its own lookup key, since it is compared with nothing.
        ValueMemo value = getValueMemo(valueExpr, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.operator = "SELECT_ITEM";
        this.scope.getValues().add(value);
    }

    private void setOther(SQLExpr valueExpr, SQLObject parent)
    {
        // Unclassified parents get a null key and the label COMPLEX.
        ValueMemo value = getValueMemo((SQLExpr)null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.operator = "COMPLEX";
        this.scope.getValues().add(value);
    }

    private Object getValue(SQLExpr value)
    {
        // NULL is tested before the SQLValuableExpr branch, so it is stored as the string NULL.
        // Other literals report their typed value, and any other node is kept as its SQL text.
        if ((value instanceof SQLNullExpr)) {
            return "NULL";
        }
        if ((value instanceof SQLValuableExpr)) {
            return ((SQLValuableExpr)value).getValue();
        }
        return value.toString();
    }

    /**
     * Each literal type below is handled the same way: setValue records it, then traversal
     * continues into the node's children.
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

    /**
     * JSON literals go through the same parent-based dispatch as numbers and strings.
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

    @Override
    public boolean visit(SQLTinyIntExpr x) {
        setValue(x);
        return true;
    }
}
