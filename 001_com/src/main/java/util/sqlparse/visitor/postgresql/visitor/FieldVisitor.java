/*
 * Records each literal or variable reference met while walking a Druid SQL syntax tree, pairing it
 * with the column or expression it is compared with or assigned to. Every visit override hands its
 * node to setValue, which picks a setter by the type of the node's parent. Each setter gets a
 * ValueMemo from getValueMemo, fills in the reference, enclosing expression, value, operator and
 * usually the predefined flag, and appends it to scope.getValues(). getValueMemo asks the current
 * scope for the field behind the paired expression, and otherwise builds a memo whose field name
 * comes from this visitor's single Alias instance.
 */
package util.sqlparse.visitor.postgresql.visitor;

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
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGInsertStatement;

import java.util.ArrayList;
import java.util.List;

import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.ValueMemo;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.common.utils.Alias;

public class FieldVisitor extends ParseVisitor {

    /**
     * A memo whose string form equals this is flagged as predefined, which is how bind
     * placeholders are told apart from literals.
     */
    private final static String QUESTION_MARK = "?";
    /**
     * Compared case-insensitively against function names in setMethod; only these two functions
     * get first-argument pairing.
     */
    private final static String FUNC_IFNULL = "ifnull";
    private final static String FUNC_NVL = "nvl";

    /**
     * Supplies names for the fields made up in getValueMemo when the scope maps no field to the
     * paired expression.
     */
    private final Alias alias = new Alias();

    /**
     * The scope is held by ParseVisitor; every memo built here is appended to its value list.
     */
    public FieldVisitor(Scope scope) {
        super(scope);
    }

    /**
     * Variable references such as "?" go down the same path as literals; returning true lets the
     * traversal continue into the node's children.
     */
    @Override
    public boolean visit(SQLVariantRefExpr x) {
        setValue(x);
        return true;
    }

    /**
     * 设置字段与常量关联
     *
     * @param valueExpr
     */
    private void setValue(SQLExpr valueExpr) {
        // A node without a parent records nothing.
        SQLObject parent = valueExpr.getParent();
        if (parent != null) {
            // The first matching parent type wins, so the order of these checks decides the
            // operator; any unmatched parent falls through to setOther with operator COMPLEX.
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
    }

    /**
     * update setItem (a   ,b   ,c   ) = (1 ,2 ,3)
     */
    private void setListExpr(SQLExpr valueExpr, SQLObject parent) {
        // The grandparent decides what the list positions stand for: a multi-column SET, a REPLACE
        // target list or a VALUES row.
        SQLObject pa = parent.getParent();
        if (pa instanceof SQLUpdateSetItem) {
            SQLUpdateSetItem setItem = (SQLUpdateSetItem) pa;
            // The column side of the set item is cast to a list, so it must be one; for (a, b, c)
            // = (1, 2, 3) the value 2 sits at index 1 and pairs with b.
            SQLListExpr columns = (SQLListExpr) setItem.getColumn();
            // Positions are matched by identity, so in (1, 1) each literal keeps its own index; if
            // none matches, index stays 0.
            int index = 0;
            SQLListExpr item = (SQLListExpr) parent;
            List<SQLExpr> items = item.getItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) == valueExpr) {
                    index = i;
                    break;
                }
            }

            // No modulo is applied here, so the column list needs an entry at the value's index.
            ValueMemo value = getValueMemo(columns.getItems().get(index), valueExpr);
            value.setRef(valueExpr);
            value.setExpr(parent);
            value.setValue(getValue(valueExpr));
            value.setPreDefined(value.toString().equals(QUESTION_MARK));
            value.setOperator("SET");
            scope.getValues().add(value);
        } else if (pa instanceof SQLAssignItem) {
            // replace into t (a, b) values (1, 2)
            SQLAssignItem assignItem = (SQLAssignItem) pa;
            // Target and value are parallel lists: in (a, b) values (1, 2) the value 2 at index 1
            // pairs with b.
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
            val.setRef(valueExpr);
            val.setExpr(parent);
            val.setValue(getValue(valueExpr));
            // Here the predefined flag is taken from the node's own text, not from the memo's
            // string form.
            val.setPreDefined(valueExpr.toString().equals(QUESTION_MARK));
            val.setOperator("SET");
            scope.getValues().add(val);
        } else if (pa instanceof SQLValuesTableSource) {
            // insert into values
            SQLValuesTableSource tableSource = (SQLValuesTableSource) pa;
            int index = 0;
            // Position of this value inside its row of the VALUES table source.
            for (int i = 0; i < ((SQLListExpr) parent).getItems().size(); i++) {
                if (((SQLListExpr) parent).getItems().get(i) == valueExpr) {
                    index = i;
                    break;
                }
            }
            List<SQLName> columns = tableSource.getColumns();
            // Without named columns there is nothing to pair with, so the value is not recorded.
            if (columns != null && columns.size() > 0) {
                int size = columns.size();
                // Wraps the position onto the column list; with two columns, position 3 gives 3 %
                // 2 = 1, the second column.
                index = index % size;
                SQLExpr columnExpr = columns.get(index);
                ValueMemo value = getValueMemo(columnExpr, valueExpr);
                value.setRef(valueExpr);
                value.setExpr(parent);
                value.setValue(getValue(valueExpr));
                value.setPreDefined(value.toString().equals(QUESTION_MARK));
                value.setOperator("SET");

                scope.getValues().add(value);
            }
        } else {
            // other
            setOther(valueExpr, parent);
        }
    }

    private void setSelectItem(SQLExpr valueExpr, SQLObject parent) {
        // A literal in the select list is its own paired expression, so the lookup uses the
        // literal itself before falling back to a generated field.
        ValueMemo value = getValueMemo(valueExpr, valueExpr);
        value.setRef(valueExpr);
        value.setExpr(parent);
        value.setValue(getValue(valueExpr));
        value.setOperator("SELECT_ITEM");
        scope.getValues().add(value);
    }

    private void setUnary(SQLExpr valueExpr, SQLObject parent) {
        // No paired expression is passed, so the memo is whatever the scope returns for null or a
        // fresh one with a generated field.
        ValueMemo value = getValueMemo((SQLExpr) null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        // An operator already on the memo is only upper-cased; otherwise the unary operator's name
        // is used.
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
     * Pairs the value with the other operand: visiting 18 in age > 18 pairs it with age and
     * records the operator name upper-cased.
     */
    private void setBinary(SQLExpr valueExpr, SQLObject parent) {
        SQLBinaryOpExpr opExpr = (SQLBinaryOpExpr) parent;

        SQLExpr leftExpr = opExpr.getLeft();
        SQLExpr rightExpr = opExpr.getRight();

        SQLExpr varExpr;
        // equals rather than identity is used, so whenever the left operand compares equal to the
        // visited node, the right operand is taken as the partner.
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

    private void setCase(SQLExpr valueExpr, SQLObject parent) {
        SQLCaseExpr.Item itemExpr = (SQLCaseExpr.Item) parent;
        // The item's parent is cast to the CASE expression; its value expression is the partner,
        // and a CASE with no base expression passes null.
        SQLCaseExpr caseExpr = (SQLCaseExpr) itemExpr.getParent();

        ValueMemo value = getValueMemo(caseExpr.getValueExpr(), valueExpr);
        value.ref = valueExpr;
        value.expr = itemExpr;
        value.value = getValue(valueExpr);
        value.operator = "CASE";
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        scope.getValues().add(value);
    }

    private void setMethod(SQLExpr valueExpr, SQLObject parent) {
        // A bare '%' argument, as in concat('%', ?, '%'), is skipped and records nothing.
        if (!valueExpr.toString().equals("'%'")) {
            SQLMethodInvokeExpr methodExpr = (SQLMethodInvokeExpr) parent;
            String method = methodExpr.getMethodName();
            boolean done = false;
            // For ifnull(col, 0) or nvl(col, 0) the value pairs with the first argument, but only
            // when the scope knows a field for it; otherwise the general path below runs.
            if (method.equalsIgnoreCase(FUNC_IFNULL) || method.equalsIgnoreCase(FUNC_NVL)) {
                SQLExpr expr = methodExpr.getArguments().get(0);
                // Passing true makes getValueMemo return null instead of a made-up memo, so the
                // null check below is required.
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
                // Climbs from the function call to find a partner: for name like concat('%', ?,
                // '%') the walk reaches the LIKE and returns name with operator LIKE.
                SQLExpr expr = getSqlExpr(valueExpr.getParent(), valueExpr, operators);

                ValueMemo value = getValueMemo(expr, valueExpr);
                value.ref = valueExpr;
                value.expr = parent;
                value.value = getValue(valueExpr);
                // Each adding branch of getSqlExpr returns at once, so operators holds at most one
                // entry; with none, the operator is OTHER.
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
     * Walks upward from x, where y is the child the walk came from, and returns the expression y
     * is compared with, adding the operator met on the way. Names and valuable literals return
     * themselves; null, statements and selects end the walk with null.
     */
    private SQLExpr getSqlExpr(SQLObject x, SQLObject y, List<String> operators) {
        if (x instanceof SQLName || x instanceof SQLValuableExpr) {
            return (SQLExpr) x;
        } else if (x instanceof SQLSelectItem) {
            // A select item ends the walk by giving back its own expression.
            return ((SQLSelectItem) x).getExpr();
        } else if (x == null) {
            return null;
        } else if (x instanceof SQLStatement) {
            return null;
        } else if (x instanceof SQLSelect) {
            return null;
        } else if (x instanceof SQLBinaryOpExpr) {
            // > >= < <= like =
            SQLBinaryOpExpr bin = (SQLBinaryOpExpr) x;
            if (bin.getOperator() != null) {
                switch (bin.getOperator()) {
                    // LIKE and the comparisons pair with whichever operand is not the child y,
                    // again matched with equals.
                    case Like:
                        // like
                        SQLExpr cmp;
                        if (bin.getLeft().equals(y)) {
                            cmp = bin.getRight();
                        } else {
                            cmp = bin.getLeft();
                        }
                        operators.add("LIKE");
                        return cmp;
                    case Equality:
                    case LessThan:
                    case LessThanOrEqual:
                    case GreaterThan:
                    case GreaterThanOrEqual:
                        // < <= > >= =
                        SQLExpr cmp2;
                        if (bin.getLeft().equals(y)) {
                            cmp2 = bin.getRight();
                        } else {
                            cmp2 = bin.getLeft();
                        }
                        operators.add(bin.getOperator().getName().toUpperCase());
                        return cmp2;
                    // Under AND or OR no comparison partner exists, so the child itself is
                    // returned with operator OTHER.
                    case BooleanAnd:
                    case BooleanOr:
                        if (y instanceof SQLExpr) {
                            operators.add("OTHER");
                            return (SQLExpr) y;
                        }
                        // Other binary operators such as arithmetic fall through, so the walk
                        // keeps climbing past them.
                        break;
                }
            }
        }
        // Under IN the operator is IN; when x is not found in the target list, the tested
        // expression on the left is returned.
        if (x instanceof SQLInListExpr) {
            operators.add("IN");
            SQLInListExpr inList = (SQLInListExpr) x;

            int idx = inList.getTargetList().indexOf(x);
            return idx != -1 ? inList.getTargetList().get(idx) : inList.getExpr();
        }

        SQLObject parent = x.getParent();
        // The walk stops with null once the parent is not an expression, such as a select item
        // holder or a statement.
        return !(parent instanceof SQLExpr) ? null : getSqlExpr(parent, x, operators);
    }

    private void setExists(SQLExpr valueExpr, SQLObject parent) {
        // EXISTS has no column to pair with, and no operator is set here.
        ValueMemo value = getValueMemo((SQLExpr) null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        scope.getValues().add(value);
    }

    /**
     * In col IN (1, 2, 3) every element pairs with col under operator IN.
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
     * insert into table values()
     */
    private void setInsertOrReplaceItem(SQLExpr valueExpr, SQLObject parent) {
        SQLInsertStatement.ValuesClause clause = (SQLInsertStatement.ValuesClause) parent;

        // Position of this value inside its VALUES clause, found by identity and defaulting to 0.
        int index = 0;
        for (int i = 0; i < clause.getValues().size(); i++) {
            if (clause.getValues().get(i) == valueExpr) {
                index = i;
                break;
            }
        }

        // Starts empty, so a value is recorded only when explicit columns or select-item fields
        // are found; otherwise nothing is added.
        List<FieldMemo> fields = new ArrayList<>();
        List<SQLExpr> columns = null;
        // Only a PostgreSQL insert parent supplies columns; any other parent leaves both sources
        // empty.
        if (clause.getParent() instanceof PGInsertStatement) {
            PGInsertStatement insert = (PGInsertStatement) clause.getParent();
            columns = insert.getColumns();
            if (insert.getQuery() != null) {
                SQLSelect query = insert.getQuery();
                Scope selectScope = scope.getScope(query);
                // Keeps just the fields marked as select items from the query's scope, in the
                // order orderValues yields them.
                for (FieldMemo orderValue : selectScope.getFieldMap().orderValues()) {
                    if (orderValue.isSelectItem) {
                        fields.add(orderValue);
                    }
                }
            }
        }
        // Explicit columns take priority over the query's fields; with three columns, position 4
        // maps to 4 % 3 = 1, the second column.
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

            // The query's FieldMemo is attached directly, skipping the scope lookup in
            // getValueMemo.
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
     * Maps the value to the column at the same position in the WHEN NOT MATCHED INSERT column
     * list, wrapping the position as in setInsertOrReplaceItem.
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

    private void setMergeUpdateItem(SQLExpr valueExpr, SQLObject parent) {
        SQLMergeStatement.WhenUpdate clause = (SQLMergeStatement.WhenUpdate) parent;
        // Defaults to the first set item when no item holds this node by identity; the item list
        // must therefore be non-empty.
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

    private void setUpdateItem(SQLExpr valueExpr, SQLObject parent) {
        SQLUpdateSetItem item = (SQLUpdateSetItem) parent;

        // In SET col = value the value pairs with col.
        ValueMemo value = getValueMemo(item.getColumn(), valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.isPreDefined = value.toString().equals(QUESTION_MARK);
        value.operator = "SET";
        scope.getValues().add(value);
    }

    private void setInSubQuery(SQLExpr valueExpr, SQLObject parent) {
        // No paired expression is passed, and the predefined flag is left unset for IN subqueries.
        ValueMemo value = getValueMemo((SQLExpr) null, valueExpr);
        value.ref = valueExpr;
        value.expr = parent;
        value.value = getValue(valueExpr);
        value.operator = "IN";
        scope.getValues().add(value);
    }

    private void setLimit(SQLExpr valueExpr, SQLObject parent) {
        SQLLimit limit = (SQLLimit) parent;
        // Offset and row count are checked separately by identity, so each LIMIT value is recorded
        // at most once under the matching role.
        if (limit.getOffset() != null && limit.getOffset() == valueExpr) {
            ValueMemo value = new ValueMemo();
            value.ref = limit.getOffset();
            value.expr = parent;
            value.value = getValue(valueExpr);
            value.isPreDefined = valueExpr.toString().equals(QUESTION_MARK);
            value.operator = "LIMIT";
            FieldMemo field = new FieldMemo();
            // The synthetic field name is the limit node's string form followed by a role suffix,
            // keeping offset and row count of one clause apart.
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
     * Both BETWEEN bounds pair with the tested expression, so x between 1 and 9 yields two memos
     * for x.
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
     * 获取不到字段映射时构造一个ValueMemo
     */
    private ValueMemo getValueMemo(SQLExpr x, SQLExpr valueExpr) {
        return getValueMemo(x, valueExpr, false);
    }

    /**
     * Asks the current scope for the memo of the paired expression x; when none exists it either
     * returns null if nullIfNoField is set or builds one around the value with a field named by
     * the alias generator.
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
     * The catch-all case: no paired expression, operator COMPLEX and no predefined flag.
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
     * A NULL literal becomes the text NULL; valuable literals give their Java value, so 18 yields
     * the number 18; anything else, such as a placeholder, gives its SQL text, so "?" yields "?".
     */
    private Object getValue(SQLExpr value) {
        if (value instanceof SQLNullExpr) {
            return "NULL";
        } else {
            return value instanceof SQLValuableExpr ? ((SQLValuableExpr) value).getValue() : value.toString();
        }
    }

    /**
     * Each literal type below is routed to setValue the same way, returning true so the traversal
     * continues.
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
