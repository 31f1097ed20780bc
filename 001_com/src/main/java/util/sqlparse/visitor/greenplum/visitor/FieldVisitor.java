/*
 * Records, for each literal or placeholder met while walking a parsed SQL statement, which column
 * it is compared with or assigned to and under what operator tag. Every visit override hands its
 * node to setValue, which picks a handler by the kind of the node's direct parent: comparison,
 * unary, CASE arm, function call, IN list, INSERT/MERGE/UPDATE value, LIMIT, BETWEEN, select item,
 * tuple, or anything else. Most handlers find the partner expression and ask getValueMemo for the
 * memo the current scope holds for it, or a fresh one under a generated field name. They then fill
 * in the reference node, parent, extracted value and operator, and append the memo to
 * scope.getValues(). Positional clauses map a value to a column by its index in the row, wrapped
 * by the column count, and getSqlExpr climbs the tree for values nested inside function calls.
 */
package util.sqlparse.visitor.greenplum.visitor;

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
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPInsertStatement;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.ValueMemo;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.common.utils.Alias;

/**
 * 字段值映射
 **/
public class FieldVisitor extends ParseVisitor {

    /**
     * Text of a placeholder; string forms are compared against it to set the isPreDefined flag on
     * a recorded value.
     */
    private final static String QUESTION_MARK = "?";
    /**
     * Function names given special handling in setMethod; they are matched with equalsIgnoreCase,
     * so IFNULL or Nvl also qualify.
     */
    private final static String FUNC_IFNULL = "ifnull";
    private final static String FUNC_NVL = "nvl";

    /**
     * Generates the names given to fallback FieldMemo objects when no known field matches a value;
     * one instance is kept per visitor.
     */
    private final Alias alias = new Alias();

    /**
     * Passes the scope on to ParseVisitor; the handlers read scope.getCurrent() for lookups and
     * append their results to scope.getValues().
     */
    public FieldVisitor(Scope scope) {
        super(scope);
    }

    /**
     * @param x
     * @return boolean
     * @MethodName: visit
     * @Description: ?参数值,取值AST
     **/
    @Override
    public boolean visit(SQLVariantRefExpr x) {
        // Placeholders and literals share one dispatch; returning true keeps the traversal going
        // into this node's children.
        setValue(x);
        return true;
    }

    private void setValue(SQLExpr valueExpr) {
        // Only the direct parent decides the scenario; a value with no parent is ignored and
        // nothing is recorded for it.
        SQLObject parent = valueExpr.getParent();
        if (parent != null) {
            // Anything not matched by the branches below falls to setOther, which records the
            // value under operator COMPLEX without a partner column.
            if (parent instanceof SQLUnaryExpr) {
                // 场景2 : 取值AST为前缀表达式
              setUnary(valueExpr, parent);
            } else if (parent instanceof SQLBinaryOpExpr) {
                // 场景1 : 取值AST为二元运算符表达式
              setBinary(valueExpr, parent);
            } else if (parent instanceof SQLCaseExpr.Item) {
                // 场景4 : 取值AST为CASE WHEN表达式
              setCase(valueExpr, parent);
            } else if (parent instanceof SQLMethodInvokeExpr) {
                // 场景5 : 取值AST为函数
              setMethod(valueExpr, parent);
            } else if (parent instanceof SQLExistsExpr) {
                // 场景5-1 : 取值AST为exists子句
              setExists(valueExpr, parent);
            } else if (parent instanceof SQLInListExpr) {
                // 场景5-2 : 取值AST为In子句
              setInList(valueExpr, parent);
            } else if (parent instanceof SQLInsertStatement.ValuesClause) {
                // 场景6 : 取值AST为insert语句
              setInsertOrReplaceItem(valueExpr, parent);
            } else if (parent instanceof SQLMergeStatement.WhenInsert) {
                // 场景7 : 取值AST为merge into语句
              setMergeInsertItem(valueExpr, parent);
            } else if (parent instanceof SQLMergeStatement.WhenUpdate) {
                // 场景8 : 取值AST为merge into语句
              setMergeUpdateItem(valueExpr, parent);
            } else if (parent instanceof SQLUpdateSetItem) {
                // 场景9 : 取值AST为update语句
              setUpdateItem(valueExpr, parent);
            } else if (parent instanceof SQLInSubQueryExpr) {
                // 场景10 : 取值AST为子查询
              setInSubQuery(valueExpr, parent);
            } else if (parent instanceof SQLLimit) {
                // 场景11 : 取值AST为limit子句
              setLimit(valueExpr, parent);
            } else if (parent instanceof SQLBetweenExpr) {
                // 场景12 : 取值AST为between子句
              setBetween(valueExpr, parent);
            } else if (parent instanceof SQLSelectItem) {
                // 场景13 : 取值AST为select子句
              setSelectItem(valueExpr, parent);
            } else if (parent instanceof SQLListExpr) {
                // 场景14 : 取值AST为分组表达式
              setListExpr(valueExpr, parent);
            } else {
                // 场景15 : 其他情况
              setOther(valueExpr, parent);
            }
        }
    }

    /**
     * 场景14 : 取值AST为分组表达式
     *
     * @param valueExpr 取值表达式
     * @param parent    父节点
     */
    private void setListExpr(SQLExpr valueExpr, SQLObject parent) {
        // The tuple's own parent decides how positions map to columns; each branch finds the
        // value's position in the tuple by identity (==), and a value not found keeps position 0.
        SQLObject pa = parent.getParent();
        // update set 子句
        if (pa instanceof SQLUpdateSetItem) {
            SQLUpdateSetItem setItem = (SQLUpdateSetItem) pa;
            // Assumes the SET target is itself a tuple, as in SET (a, b) = (?, ?); a single-column
            // target would make this cast throw.
            SQLListExpr columns = (SQLListExpr) setItem.getColumn();
            int index = 0;

            SQLListExpr item = (SQLListExpr) parent;
            List<SQLExpr> items = item.getItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) == valueExpr) {
                    //找到当前?在给定值的第几位
                    index = i;
                    break;
                }
            }

            // Pairs by position: for SET (a, b) = (1, ?) the ? is item 1, so it is keyed on column
            // b. The column tuple must have at least as many items as the position found.
            ValueMemo value = getValueMemo(columns.getItems().get(index), valueExpr);
            value.ref = valueExpr;
            value.expr = parent;
            value.value = getValue(valueExpr);
            value.isPreDefined = value.toString().equals(QUESTION_MARK);
            value.operator = "SET";
            scope.getValues().add(value);
        } else if (pa instanceof SQLAssignItem) {
            // 其他赋值类子句
            SQLAssignItem assignItem = (SQLAssignItem) pa;
            // Same positional pairing for other assignment forms whose target and value are both
            // tuples; either cast throws if one side is a single expression.
            SQLListExpr target = (SQLListExpr) assignItem.getTarget();
            SQLListExpr value = (SQLListExpr) assignItem.getValue();
            List<SQLExpr> targetItems = target.getItems();
            List<SQLExpr> valueItems = value.getItems();
            int index = 0;

            for (int i = 0; i < valueItems.size(); i++) {
                if (valueItems.get(i) == valueExpr) {
                    //找到当前?在给定值的第几位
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
            // values 子句

            SQLValuesTableSource tableSource = (SQLValuesTableSource) pa;
            int index = 0;

            for (int i = 0; i < ((SQLListExpr) parent).getItems().size(); i++) {
                if (((SQLListExpr) parent).getItems().get(i) == valueExpr) {
                    index = i;
                    break;
                }
            }

            // Column aliases of the VALUES source, e.g. b(id, name, age); when the source lists
            // none, nothing is recorded for this value.
            List<SQLName> columns = tableSource.getColumns();
            // 匹配value-select子句,如 merge into a using (values (1,'a',3),(2,'b',4)) b(id,name,age) on a.id=b.id when ....
            if (columns != null && columns.size() > 0) {
                int size = columns.size();
                // Each row is its own tuple, so the index is the position within its row; the
                // modulo only matters when a row is longer than the alias list, e.g. position 3
                // with 3 aliases wraps to column 0.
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
        } else {
            // Tuples in any other context, such as a row-value comparison, are recorded as
            // unclassified.
            setOther(valueExpr, parent);
        }
    }

    /**
     * 场景13 : 取值AST为select子句
     *
     * @param valueExpr 取值表达式
     * @param parent    父节点
     */
    private void setSelectItem(SQLExpr valueExpr, SQLObject parent) {
        // A bare literal in the select list has no partner column, so the literal itself is the
        // lookup key; unlike most handlers this one does not touch isPreDefined.
        ValueMemo value = getValueMemo(valueExpr, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.operator = "SELECT_ITEM";
        scope.getValues().add(value);
    }

    /**
     * 针对一元操作符的参数取值映射,场景2
     *
     * @param valueExpr 取值AST节点
     * @param parent    父节点
     */
    private void setUnary(SQLExpr valueExpr, SQLObject parent) {
        // Unary operators have no partner column, so the lookup runs with a null key; when it
        // finds nothing, a fresh memo with a generated field name is used.
        ValueMemo value = getValueMemo((SQLExpr) null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);

        // An operator already stored on a memo returned by the lookup is kept and only
        // upper-cased; otherwise the unary operator's own name is used, e.g. for -? or NOT ?.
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
     * 针对二元操作符的参数取值映射,场景1
     *
     * @param valueExpr 取值AST节点
     * @param parent    父节点
     */
    private void setBinary(SQLExpr valueExpr, SQLObject parent) {
        SQLExpr varExpr;
        // The partner is whichever side is not the value: in a.id = ?, the ? is on the right, so
        // a.id becomes the lookup key and the operator name becomes the tag.
        SQLBinaryOpExpr opExpr = (SQLBinaryOpExpr) parent;
        SQLExpr leftExpr = opExpr.getLeft();
        SQLExpr rightExpr = opExpr.getRight();

        // Uses equals rather than identity, so when both sides are equal expressions, e.g. 1 = 1,
        // the left side is taken as the value and the right side as the partner.
        if (leftExpr.equals(valueExpr)) {
            varExpr = rightExpr;
        } else {
            varExpr = leftExpr;
        }

        ValueMemo value = getValueMemo(varExpr, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        // Unlike setUnary, this overwrites any operator already on the looked-up memo.
        value.operator = opExpr.getOperator().getName().toUpperCase();
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        scope.getValues().add(value);

    }

    /**
     * 场景4 : 取值AST为CASE WHEN表达式
     *
     * @param valueExpr 取值表达式
     * @param parent    父节点
     */
    private void setCase(SQLExpr valueExpr, SQLObject parent) {
        SQLCaseExpr.Item itemExpr = (SQLCaseExpr.Item) parent;
        // Keys the value on the CASE subject, e.g. x in CASE x WHEN ? THEN ...; the key may be
        // null for a CASE without a subject, and both WHEN and THEN values of an item are tagged
        // CASE.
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
     * 场景5 : 取值AST为函数
     *
     * @param valueExpr 取值表达式
     * @param parent    父节点
     */
    private void setMethod(SQLExpr valueExpr, SQLObject parent) {
        // The wildcard literal is skipped, so in concat('%', ?, '%') only the placeholder is
        // recorded.
        if (!valueExpr.toString().equals("'%'")) {
            SQLMethodInvokeExpr methodExpr = (SQLMethodInvokeExpr) parent;
            String method = methodExpr.getMethodName();
            boolean done = false;
            // For IFNULL(col, ?) or NVL(col, ?) the first argument is the column; passing true
            // makes the lookup return null instead of a fallback, and the memo is recorded here
            // only if it names a field.
            if (method.equalsIgnoreCase(FUNC_IFNULL) || method.equalsIgnoreCase(FUNC_NVL)) {
                // ifnull/nvl 函数解析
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
            // Reached for other functions, or for an IFNULL/NVL whose first argument maps to no
            // field: climbs from the call to find what it is compared with.
            if (!done) {
                // 转常用函数或者cast函数解析
                List<String> operators = new ArrayList<>();
                // Starts at the call node, with the value as the child the climb came from;
                // operators collects what the climb met, and only its first entry is used.
                SQLExpr expr = getSqlExpr(valueExpr.getParent(), valueExpr, operators);

                ValueMemo value = getValueMemo(expr, valueExpr);
                value.ref = valueExpr;
                value.expr = parent;
                value.value = getValue(valueExpr);

                // An operator on the looked-up memo is kept; with none, the climb's first operator
                // is used, or OTHER if the climb recorded nothing, e.g. when it stopped at a
                // statement or select.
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
     * 通过递归向上查找比较操作符另一侧的表达式
     *
     * @param x         待查找的当前表达式
     * @param y         上一层的子表达式
     * @param operators 返回操作符
     * @return 找到的表达式, 找不到时为null
     */
    private SQLExpr getSqlExpr(SQLObject x, SQLObject y, List<String> operators) {
        // Reaching a name or a literal ends the climb with that node itself; a select item yields
        // its expression.
        if (x instanceof SQLName || x instanceof SQLValuableExpr) {
            return (SQLExpr) x;
        } else if (x instanceof SQLSelectItem) {
            return ((SQLSelectItem) x).getExpr();
        }
        // 根节点
        else if (x == null) {
            return null;
        }
        // 特殊处理下update语句
        else if (x instanceof SQLStatement) {
            return null;
        }
        // 特殊处理下select语句
        else if (x instanceof SQLSelect) {
            return null;
        } else if (x instanceof SQLBinaryOpExpr) {
            SQLBinaryOpExpr bin = (SQLBinaryOpExpr) x;
            if (bin.getOperator() != null) {
                SQLExpr cmp;
                // Comparisons return the side that is not y and record the operator; e.g. in
                // t.created > date_add(?, 1), y is the call, so the result is t.created with
                // operator >.
                switch (bin.getOperator()) {
                    case Like:
                        //  字段解析到 sci 递归父亲那如果遇到 (sci.yule_id like ? and sci.trade_type = ?),只需去 sci.yule_id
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
                    // At AND/OR the comparison partner is unknown, so y itself becomes the result
                    // with OTHER; all other operators fall through and the climb continues upward.
                    case BooleanAnd:
                    case BooleanOr:
                        if (y instanceof SQLExpr) {
                            operators.add("OTHER");
                            return (SQLExpr) y;
                        }
                }
            }
        }
        // An IN list ends the climb with operator IN.
        if (x instanceof SQLInListExpr) {
            operators.add("IN");
            SQLInListExpr inList = (SQLInListExpr) x;
            int idx = inList.getTargetList().indexOf(x);
            return idx != -1 ? inList.getTargetList().get(idx) : inList.getExpr();
        }
        // Continues only while the parent is an expression; any non-expression parent ends the
        // climb with null.
        SQLObject parent = x.getParent();

        return parent instanceof SQLExpr ? getSqlExpr(parent, x, operators) : null;
    }

    /**
     * 场景5-1 : 取值AST为exists子句
     *
     * @param valueExpr 取值表达式
     * @param parent    父节点
     */
    private void setExists(SQLExpr valueExpr, SQLObject parent) {
        // EXISTS gives no partner column, so the lookup uses a null key; no operator is assigned,
        // so the memo keeps whatever operator the lookup returned, possibly none.
        ValueMemo value = getValueMemo((SQLExpr) null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        scope.getValues().add(value);
    }

    /**
     * 场景5-2 : 取值AST为In子句
     *
     * @param valueExpr 取值表达式
     * @param parent    父节点
     */
    private void setInList(SQLExpr valueExpr, SQLObject parent) {
        SQLInListExpr inListExpr = (SQLInListExpr) parent;

        // Each literal or placeholder in x IN (?, ?, 3) is keyed on x, giving one memo per
        // element, all tagged IN.
        ValueMemo value = getValueMemo(inListExpr.getExpr(), valueExpr);
        value.ref = valueExpr;
        value.expr = inListExpr;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        value.operator = "IN";

        scope.getValues().add(value);
    }

    /**
     * 场景6:取值AST为insert语句
     *
     * @param valueExpr 取值表达式
     * @param parent    父节点
     */
    private void setInsertOrReplaceItem(SQLExpr valueExpr, SQLObject parent) {
        SQLInsertStatement.ValuesClause clause = (SQLInsertStatement.ValuesClause) parent;
        int index = 0;

        // Finds the value's position in the row by identity; a value not found directly in the row
        // keeps position 0.
        for (int i = 0; i < clause.getValues().size(); i++) {
            if (clause.getValues().get(i) == valueExpr) {
                //找到当前?在给定值的第几位
                index = i;
                break;
            }
        }

        List<FieldMemo> fields = new ArrayList<>();

        List<SQLExpr> columns = null;
        // Columns and select-item fields are gathered only for a Greenplum insert; for any other
        // insert both stay empty and nothing is recorded.
        if (clause.getParent() instanceof GPInsertStatement) {
            GPInsertStatement insert = (GPInsertStatement) clause.getParent();
            columns = insert.getColumns();

            // 匹配insert-select into table(c,d) select 1,'a'子句
            if (insert.getQuery() != null) {
                // For INSERT ... SELECT the query's own scope supplies its select-item fields, in
                // the order orderValues returns them.
                SQLSelect query = insert.getQuery();
                Scope selectScope = scope.getScope(query);
                for (FieldMemo orderValue : selectScope.getFieldMap().orderValues()) {
                    if (orderValue.isSelectItem) {
                        fields.add(orderValue);
                    }
                }
            }
        }

        // 匹配insert values 'a',1子句
        if (columns != null && columns.size() > 0) {
            // An explicit column list takes precedence: in INSERT INTO t(a, b) VALUES (?, ?) the
            // second ? has position 1, and 1 % 2 = 1 maps it to b; a row longer than the list
            // wraps round.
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
        } else if (!fields.isEmpty()) {
            // Without a column list, the position picks a select-item field from the query; this
            // memo is built directly rather than looked up, and carries that FieldMemo.
            int size = fields.size();
            index = index % size;
            FieldMemo field = fields.get(index);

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
     * 场景7:取值AST为merge into语句
     *
     * @param valueExpr 取值表达式
     * @param parent    父节点
     */
    private void setMergeInsertItem(SQLExpr valueExpr, SQLObject parent) {
        SQLMergeStatement.WhenInsert clause = (SQLMergeStatement.WhenInsert) parent;
        int index = 0;

        for (int i = 0; i < clause.getValues().size(); i++) {
            if (clause.getValues().get(i) == valueExpr) {
                //找到当前?在给定值的第几位
                index = i;
                break;
            }
        }

        // Same positional pairing against the column list of the MERGE insert branch; with no
        // columns listed, nothing is recorded.
        List<SQLExpr> columns = clause.getColumns();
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
     * 场景8:取值AST为merge into语句
     *
     * @param valueExpr 取值表达式
     * @param parent    父节点
     */
    private void setMergeUpdateItem(SQLExpr valueExpr, SQLObject parent) {
        SQLMergeStatement.WhenUpdate clause = (SQLMergeStatement.WhenUpdate) parent;
        // Defaults to the first SET item when no item's value is this exact node; an empty item
        // list makes this get(0) throw.
        SQLUpdateSetItem item = clause.getItems().get(0);

        for (int i = 0; i < clause.getItems().size(); i++) {
            if (clause.getItems().get(i).getValue() == valueExpr) {
                //找到当前?所在的赋值项
                item = clause.getItems().get(i);
                break;
            }
        }

        // The target column of the matched SET item is the key, e.g. SET a = 1, b = ? keys the ?
        // on b.
        ValueMemo value = getValueMemo(item.getColumn(), valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        value.operator = "SET";

        scope.getValues().add(value);
    }

    /**
     * 场景9:取值AST为update语句
     *
     * @param valueExpr 取值表达式
     * @param parent    父节点
     */
    private void setUpdateItem(SQLExpr valueExpr, SQLObject parent) {
        SQLUpdateSetItem item = (SQLUpdateSetItem) parent;
        // Plain UPDATE ... SET col = ?: the item's column is the lookup key.
        ValueMemo value = getValueMemo(item.getColumn(), valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        value.operator = "SET";
        scope.getValues().add(value);
    }

    /**
     * 场景10:取值AST为子查询
     *
     * @param valueExpr 取值表达式
     * @param parent    父节点
     */
    private void setInSubQuery(SQLExpr valueExpr, SQLObject parent) {
        // No partner column and no isPreDefined flag here; the memo is tagged IN.
        ValueMemo value = getValueMemo((SQLExpr) null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.operator = "IN";
        scope.getValues().add(value);
    }

    /**
     * 场景11:取值AST为limit子句
     *
     * @param valueExpr 取值表达式
     * @param parent    父节点
     */
    private void setLimit(SQLExpr valueExpr, SQLObject parent) {
        SQLLimit limit = (SQLLimit) parent;
        // Compared by identity with both LIMIT parts, so a node is recorded as offset or row count
        // according to the slot that holds it.
        if (limit.getOffset() != null && limit.getOffset() == valueExpr) {
            // LIMIT values bypass getValueMemo: each gets a fresh memo and a field named from the
            // LIMIT node's SQL text plus a suffix, so offset and row count of one LIMIT get
            // distinct names.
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
     * 场景12:取值AST为between子句
     *
     * @param valueExpr 取值表达式
     * @param parent    父节点
     */
    private void setBetween(SQLExpr valueExpr, SQLObject parent) {
        SQLBetweenExpr between = (SQLBetweenExpr) parent;
        // The lookup is keyed on the tested column rather than on the bound.
        SQLExpr expr = between.getTestExpr();
        // Both bounds of x BETWEEN ? AND ? are visited separately, giving two memos keyed on x.
        ValueMemo value = getValueMemo(expr, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.isPreDefined = valueExpr.toString().equals(QUESTION_MARK);
        value.operator = "BETWEEN";
        scope.getValues().add(value);
    }

    /**
     * Lookup that never returns null: falls back to a fresh memo when the scope has nothing for x.
     */
    private ValueMemo getValueMemo(SQLExpr x, SQLExpr valueExpr) {
        return getValueMemo(x, valueExpr, false);
    }

    private ValueMemo getValueMemo(SQLExpr x, SQLExpr valueExpr, boolean nullIfNoField) {
        // Asks scope.getCurrent() for a memo tied to x; x is null for handlers with no partner
        // column.
        ValueMemo value = scope.getCurrent().getFieldValueInfo(x);
        if (value == null && !nullIfNoField) {
            // The fallback memo is built from the value node and given a field named by
            // alias.aliasField().
            value = new ValueMemo(valueExpr);
            FieldMemo field = new FieldMemo();
            field.name = alias.aliasField();
            value.field = field;
        }
        return value;
    }

    private void setOther(SQLExpr valueExpr, SQLObject parent) {
        // Catch-all for parents no other scenario covers and for tuples outside SET, assignment or
        // VALUES contexts; tagged COMPLEX, without isPreDefined.
        ValueMemo value = getValueMemo((SQLExpr) null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.operator = "COMPLEX";
        scope.getValues().add(value);
    }

    private Object getValue(SQLExpr value) {
        // Checked first so a null literal yields the text NULL.
        if(value instanceof SQLNullExpr){
            return "NULL";
        } else if (value instanceof SQLValuableExpr) {
            // Other literals give their parsed value, e.g. an integer literal 5 gives the number
            // 5, not text.
            return ((SQLValuableExpr)value).getValue();
        }
        // Anything else, including a placeholder, yields its SQL text as printed by the parser.
        return value.toString();
    }

    /**
     * This and the remaining visit overrides route each literal kind through the same dispatch as
     * placeholders; each returns true so child nodes are still visited.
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

}
