/*
 * Records, for each literal or bind-variable node met while walking a parsed Oracle SQL tree,
 * which column or expression it is compared with or assigned to, and by which operator. Each visit
 * override passes the node to setValue, which picks a handler from the type of the node's parent.
 * The handler finds the partner expression and asks getValueMemo for the memo the current scope
 * already holds for it, or a new one with a generated field name. It then fills in the node, its
 * parent, its value and an operator tag, and appends the memo to the scope's value list.
 * getSqlExpr climbs the tree for values nested in function calls, and the scope and alias
 * generator are shared by every call on one instance, so memos accumulate across a whole
 * traversal.
 */
package util.sqlparse.visitor.oracle.visitor;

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
import com.alibaba.druid.sql.ast.statement.SQLMergeStatement;
import com.alibaba.druid.sql.ast.statement.SQLReplaceStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelect;
import com.alibaba.druid.sql.ast.statement.SQLSelectItem;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleInsertStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleMultiInsertStatement;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.ValueMemo;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.common.utils.Alias;

/**
 * oracle字段访问器
 */
public class FieldVisitor extends ParseVisitor {

    /**
     * Text of a bind placeholder; a value whose text equals it gets isPreDefined set.
     */
    private static final String QUESTION_MARK = "?";

    /**
     * Function names matched case-insensitively in setMethod; for these the first argument is
     * taken as the field the value belongs to.
     */
    private static final String FUNC_IFNULL = "ifnull";
    private static final String FUNC_NVL = "nvl";

    /**
     * Supplies names for synthetic fields when a value has no known column; one generator serves
     * every call on this visitor.
     */
    private final Alias alias = new Alias();

    /**
     * The scope goes to the base class; handlers below read scope.getCurrent() and append to
     * scope.getValues().
     */
    public FieldVisitor(Scope scope) {
        super(scope);
    }

    /**
     * Bind variables such as ? arrive here; returning true lets the walk continue into the node's
     * children.
     */
    @Override
    public boolean visit(SQLVariantRefExpr x) {
        setValue(x);
        return true;
    }

    /**
     * 设置变量值
     *
     * @param valueExpr 变量节点
     */
    private void setValue(SQLExpr valueExpr) {
        // A node without a parent records nothing. The checks run in order and the first matching
        // parent type wins; any parent not listed falls to setOther.
        SQLObject parent = valueExpr.getParent();
        if (parent != null) {
            // +-
            if (parent instanceof SQLUnaryExpr) {
                setUnary(valueExpr, parent);
            }
            // = <> like is in all binary ,end
            else if (parent instanceof SQLBinaryOpExpr) {
                setBinary(valueExpr, parent);
            // Case end
            } else if (parent instanceof SQLCaseExpr.Item) {
                setCase(valueExpr, parent);
            // methodInvoke if(? = ?)
            } else if (parent instanceof SQLMethodInvokeExpr) {
                setMethod(valueExpr, parent);
            // SQLExistsExpr
            } else if (parent instanceof SQLExistsExpr) {
                setExists(valueExpr, parent);
            // SQLInExpr
            } else if (parent instanceof SQLInListExpr) {
                setInList(valueExpr, parent);
            // insert and replace end
            } else if (parent instanceof SQLInsertStatement.ValuesClause) {
                setInsertOrReplaceItem(valueExpr, parent);
            // SQLMerge
            } else if (parent instanceof SQLMergeStatement.WhenInsert) {
                setMergeInsertItem(valueExpr, parent);
            // SQLMerge
            } else if (parent instanceof SQLMergeStatement.WhenUpdate) {
                setMergeUpdateItem(valueExpr, parent);
            // Update
            } else if (parent instanceof SQLUpdateSetItem) {
                setUpdateItem(valueExpr, parent);
            } else if (parent instanceof SQLInSubQueryExpr) {
                setInSubQuery(valueExpr, parent);
            } else if (parent instanceof SQLLimit) {
                setLimit(valueExpr, parent);
            } else if (parent instanceof SQLBetweenExpr) {
                setBetween(valueExpr, parent);
            } else if (parent instanceof SQLSelectItem) {
                setSelect(valueExpr, (SQLSelectItem) parent);
            } else {
                setOther(valueExpr, parent);
            }
        }
    }

    /**
     * Handles values in the select list, e.g. SELECT ? FROM dual; the item's expression is the
     * value node itself, so that node is the lookup key, and the placeholder test reads the node's
     * own text.
     */
    private ValueMemo setSelect(SQLExpr valueExpr,
                                SQLSelectItem parent) {
        SQLExpr expr = parent.getExpr();
        ValueMemo value = getValueMemo(expr, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.isPreDefined = valueExpr.toString().equals(QUESTION_MARK);
        value.operator = "SELECT_ITEM";
        scope.getValues().add(value);
        return value;
    }

    /**
     * 一元操作符 + -
     *
     * @param valueExpr 参数节点
     * @param parent    父节点
     */
    private void setUnary(SQLExpr valueExpr,
                          SQLObject parent) {
        // A sign has no partner expression, so the lookup key is null.
        ValueMemo value = getValueMemo(null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        // An operator already on a found memo is kept and upper-cased; otherwise the unary
        // operator's own name is used.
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
     * 二元操作符 =,>,>=,<,<=,!=,<> ...
     *
     * @param valueExpr 参数节点
     * @param parent    父节点
     */
    private void setBinary(SQLExpr valueExpr, SQLObject parent) {
        SQLBinaryOpExpr opExpr = ((SQLBinaryOpExpr) parent);
        SQLExpr leftExpr = opExpr.getLeft();
        SQLExpr rightExpr = opExpr.getRight();
        SQLExpr varExpr;
        // The value is whichever operand it is and the other side is the field: for age >= ? the
        // right operand matches, so age is looked up. Operands are compared with equals, so when
        // both sides are equal the right one is taken as the partner.
        if (leftExpr.equals(valueExpr)) {
            varExpr = rightExpr;
        } else {
            varExpr = leftExpr;
        }
        ValueMemo value = getValueMemo(varExpr, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        // Every binary operator, including AND, OR and arithmetic ones, is recorded by its
        // upper-cased name.
        value.operator = opExpr.getOperator().getName().toUpperCase();
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        scope.getValues().add(value);
    }

    /**
     * 设置case语句参数
     *
     * @param valueExpr 参数节点
     * @param parent    父节点
     */
    private void setCase(SQLExpr valueExpr, SQLObject parent) {
        SQLCaseExpr.Item itemExpr = (SQLCaseExpr.Item) parent;
        SQLCaseExpr caseExpr = (SQLCaseExpr) itemExpr.getParent();
        // The partner is the CASE operand, e.g. status in CASE status WHEN 'A' THEN ...; a CASE
        // written without an operand gives a null lookup key.
        ValueMemo value = getValueMemo(caseExpr.getValueExpr(), valueExpr);
        value.ref = valueExpr;
        value.expr = itemExpr;
        value.value = getValue(valueExpr);
        value.operator = "CASE";
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        scope.getValues().add(value);
    }

    /**
     * 处理函数运算符中的字段以及操作符
     *
     * @param valueExpr     表达式
     * @param parent        父节点
     */
    private void setMethod(SQLExpr valueExpr, SQLObject parent) {
        // A bare '%' literal, as in concat('%', ?, '%'), is skipped so only the real argument is
        // recorded.
        if (valueExpr.toString().equals("'%'")) {
            return;
        }
        SQLMethodInvokeExpr methodExpr = (SQLMethodInvokeExpr) parent;
        String method = methodExpr.getMethodName();
        boolean done = false;
        // ifnull(a, b) / nvl(a, b)
        if (method.equalsIgnoreCase(FUNC_IFNULL) || method.equalsIgnoreCase(FUNC_NVL)) {
            SQLExpr expr = methodExpr.getArguments().get(0);
            // For nvl(col, ?) the first argument is the column; nullIfNoField is true so no memo
            // is invented, and when none is found or it lacks a field the generic path below runs
            // instead.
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
            // valueExpr.getParent() is the call itself. For name LIKE concat('%', ?, '%') the call
            // is neither a name nor a comparison, so the climb reaches its LIKE parent, returns
            // name and collects LIKE.
            SQLExpr expr = getSqlExpr(valueExpr.getParent(), valueExpr, operators);
            ValueMemo value = getValueMemo(expr, valueExpr);
            value.ref = valueExpr;
            value.expr = parent;
            value.value = getValue(valueExpr);
            // An operator already on a found memo wins; otherwise the first collected operator is
            // used, or OTHER when the climb collected none.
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
     * Climbs from node x, whose child on the path is y, to the expression the value is compared
     * with, adding each operator seen to operators. A name or literal is itself the answer, a
     * select item gives its expression, and a null node, a statement or a SELECT ends the climb
     * with null. Comparisons return the operand that is not y; AND/OR stop and return y itself
     * with OTHER. Any other node hands the climb to its parent while that parent is an expression.
     */
    private SQLExpr getSqlExpr(SQLObject x, SQLObject y, List<String> operators) {

        if (x instanceof SQLName || x instanceof SQLValuableExpr) {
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
                    case Like:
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
                        // When y is not an expression the case falls through to default and the
                        // checks below still run.
                        if (y instanceof SQLExpr) {
                            operators.add("OTHER");
                            return (SQLExpr) y;
                        }
                    default:
                        break;

                }
            }
        }

        if (x instanceof SQLInListExpr) {
            operators.add("IN");
            SQLInListExpr inList = (SQLInListExpr) x;
            // The target list is searched for x; when x is not in it, the expression left of IN is
            // returned.
            int idx = inList.getTargetList().indexOf(x);
            return idx != -1 ? inList.getTargetList().get(idx) : inList.getExpr();
        }

        // A parent that is not an expression, such as a clause or statement, ends the climb with
        // null.
        SQLObject parent = x.getParent();
        return !(parent instanceof SQLExpr) ? null : getSqlExpr(parent, x, operators);
    }

    /**
     * 设置 exists 参数
     *
     * @param valueExpr 参数节点
     * @param parent    父节点
     */
    private void setExists(SQLExpr valueExpr, SQLObject parent) {
        // EXISTS has no column to pair with, so the lookup key is null and no operator is set
        // here.
        ValueMemo value = getValueMemo(null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        scope.getValues().add(value);
    }

    /**
     * 设置 in 参数
     *
     * @param valueExpr 参数节点
     * @param parent    父节点
     */
    private void setInList(SQLExpr valueExpr, SQLObject parent) {
        SQLInListExpr inListExpr = (SQLInListExpr) parent;
        // The partner is the tested expression: in id IN (?, ?) each element is visited separately
        // and recorded against id.
        ValueMemo value = getValueMemo(inListExpr.getExpr(), valueExpr);
        value.ref = valueExpr;
        value.expr = inListExpr;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        value.operator = "IN"; // 操作符为IN
        scope.getValues().add(value);
    }

    /**
     * 设置insert语句的参数
     *
     * @param valueExpr 参数节点
     * @param parent    父节点
     */
    private void setInsertOrReplaceItem(SQLExpr valueExpr,
                                        SQLObject parent) {
        SQLInsertStatement.ValuesClause clause = (SQLInsertStatement.ValuesClause) parent;
        // Position of the value within its row, matched by identity; it stays 0 if no match is
        // found.
        int index = 0;
        for (int i = 0; i < clause.getValues().size(); i++) {
            if (clause.getValues().get(i) == valueExpr) {
                index = i;
                break;
            }
        }
        List<FieldMemo> fields = null;
        List<SQLExpr> columns = null;
        // Columns come from the statement that owns this VALUES row; for INSERT ... SELECT the
        // fields are instead taken from the query's scope.
        if (clause.getParent() instanceof OracleInsertStatement) {
            OracleInsertStatement insert = (OracleInsertStatement) clause.getParent();
            columns = insert.getColumns();
            if (insert.getQuery() != null) {
                Scope selectScope = scope.getScope(insert.getQuery().getQuery());
                List<FieldMemo> valuesTemp = selectScope.getFieldMap().orderValues(); // 获取list
                // Fields that are not select items are removed in place, and i steps back so the
                // element shifted into slot i is still checked.
                for (int i = 0; i < valuesTemp.size(); i++) { // 移除非SelectItem字段
                    FieldMemo fieldMemo = valuesTemp.get(i);
                    if (!fieldMemo.isSelectItem) {
                        valuesTemp.remove(fieldMemo);
                        i--;
                    }
                }
                fields = valuesTemp;
            }
        } else if (clause.getParent() instanceof OracleMultiInsertStatement.InsertIntoClause) {
            OracleMultiInsertStatement.InsertIntoClause insert =
                    (OracleMultiInsertStatement.InsertIntoClause) clause.getParent();
            columns = insert.getColumns();
            // With no column list, each value is paired with itself as its own column.
            if (columns.size() == 0) {
                columns = clause.getValues(); // 使用values自命名列
            }
        } else if (clause.getParent() instanceof SQLReplaceStatement) {
            SQLReplaceStatement replace = (SQLReplaceStatement) clause.getParent();
            columns = replace.getColumns();
        }

        // An explicit column list takes precedence over query fields; when neither is present
        // nothing is recorded.
        if (columns != null && columns.size() > 0) {
            int size = columns.size();
            // The modulo keeps the index inside the column list: with 3 columns, a value at
            // position 4 maps to column 1.
            index = index % size;
            SQLExpr columnExpr = columns.get(index);
            ValueMemo value = getValueMemo(columnExpr, valueExpr);
            value.ref = valueExpr;
            value.expr = parent;
            value.value = getValue(valueExpr);
            value.isPreDefined = value.toString().equals(QUESTION_MARK);
            value.operator = "SET";
            scope.getValues().add(value);
        } else if (fields != null) {
            int size = fields.size();
            index = index % size;
            FieldMemo field = fields.get(index);
            // The field already comes from the query scope, so the memo is built directly without
            // the scope lookup.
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
     * 设置 merge插入 参数
     *
     * @param valueExpr 参数节点
     * @param parent    父节点
     */
    private void setMergeInsertItem(SQLExpr valueExpr,
                                    SQLObject parent) {
        SQLMergeStatement.WhenInsert clause = (SQLMergeStatement.WhenInsert) parent;
        int index = 0;
        // Same pairing as plain INSERT: value i goes with column i modulo the column count;
        // without a column list nothing is recorded.
        for (int i = 0; i < clause.getValues().size(); i++) {
            if (clause.getValues().get(i) == valueExpr) {
                index = i;
                break;
            }
        }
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
     * 设置 merge更新 参数
     *
     * @param valueExpr 参数节点
     * @param parent    父节点
     */
    private void setMergeUpdateItem(SQLExpr valueExpr, SQLObject parent) {
        SQLMergeStatement.WhenUpdate clause = (SQLMergeStatement.WhenUpdate) parent;
        // get(0) assumes the clause has at least one SET item; that default is replaced by the
        // item whose value is this node, matched by identity.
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
     * 设置 更新 参数
     *
     * @param valueExpr 参数节点
     * @param parent    父节点
     */
    private void setUpdateItem(SQLExpr valueExpr, SQLObject parent) {
        SQLUpdateSetItem item = (SQLUpdateSetItem) parent;
        // For col = ? the value is paired with the SET item's column.
        ValueMemo value = getValueMemo(item.getColumn(), valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        value.operator = "SET";
        scope.getValues().add(value);
    }

    /**
     * 设置子查询参数
     *
     * @param valueExpr 参数节点
     * @param parent    父节点
     */
    private void setInSubQuery(SQLExpr valueExpr, SQLObject parent) {
        // Keyed on null as for EXISTS; isPreDefined is left as getValueMemo produced it.
        ValueMemo value = getValueMemo(null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.operator = "IN";
        scope.getValues().add(value);
    }

    /**
     * 设置limit参数
     *
     * @param valueExpr 参数节点
     * @param parent    父节点
     */
    private void setLimit(SQLExpr valueExpr, SQLObject parent) {
        SQLLimit limit = (SQLLimit) parent;
        // Offset and row count are told apart by identity with the node; each gets a fresh memo,
        // bypassing the scope lookup.
        if (limit.getOffset() != null && limit.getOffset() == valueExpr) {
            ValueMemo value = new ValueMemo();
            value.ref = limit.getOffset();
            value.expr = parent;
            value.value = getValue(valueExpr);
            value.isPreDefined = valueExpr.toString().equals(QUESTION_MARK);
            value.operator = "LIMIT";
            FieldMemo field = new FieldMemo();
            // The synthetic field name is the limit clause's text plus a suffix, so the offset and
            // row count of one clause get different names.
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
     * 设置 between 参数
     *
     * @param valueExpr 参数节点
     * @param parent    父节点
     */
    private void setBetween(SQLExpr valueExpr, SQLObject parent) {
        SQLBetweenExpr between = (SQLBetweenExpr) parent;
        // The tested expression is the partner: in amount BETWEEN ? AND ? both bounds are recorded
        // against amount.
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
     * Falls back to a new memo when the lookup fails, so it never returns null.
     */
    private ValueMemo getValueMemo(SQLExpr x, SQLExpr valueExpr) {
        return getValueMemo(x, valueExpr, false);
    }

    /**
     * 根据表达式生成值备忘录
     *
     * @param x       表达式
     * @param valueExpr 对应值表达式
     * @param nullIfNoField 没有字段不新建备忘录
     * @return 值备忘录
     */
    private ValueMemo getValueMemo(SQLExpr x, SQLExpr valueExpr, boolean nullIfNoField) {
        ValueMemo value = scope.getCurrent().getFieldValueInfo(x);
        // When the current scope has no memo for x and nullIfNoField is false, a memo for the
        // value node is made with a new FieldMemo named by the alias generator; with nullIfNoField
        // true, null is returned so the caller can try another route, as setMethod does.
        if (value == null && !nullIfNoField) {
            value = new ValueMemo(valueExpr);
            value.field = new FieldMemo();
            value.field.name = alias.aliasField();
        }
        return value;
    }

    /**
     * Fallback for parent types no other handler matches; the memo is keyed on null and gets no
     * placeholder flag here.
     */
    private void setOther(SQLExpr valueExpr, SQLObject parent) {
        ValueMemo value = getValueMemo(null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.operator = "COMPLEX";
        scope.getValues().add(value);
    }

    /**
     * 如果为变量表达式则获取参数值 ， 如果为父节点则获取值
     *
     * @param value 变量表达式
     * @return 对应变量值
     */
    private Object getValue(SQLExpr value) {
        // SQL NULL is stored as the string NULL, not as a Java null.
        if (value instanceof SQLNullExpr) {
            return "NULL";
        }
        // Literals yield their parsed value; other nodes, such as bind variables, yield their SQL
        // text.
        return value instanceof SQLValuableExpr ?
                ((SQLValuableExpr) value).getValue() : value.toString();
    }

    /**
     * Each literal type below is routed exactly like bind variables, and returning true keeps the
     * walk going.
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
     * SQLBinaryExpr is a binary literal, distinct from the SQLBinaryOpExpr parents handled in
     * setBinary.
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
