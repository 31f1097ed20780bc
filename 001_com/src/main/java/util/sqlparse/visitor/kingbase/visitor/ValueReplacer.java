/*
 * Replaces literal values in a parsed Kingbase statement with new text literals, working from
 * ValueInfo records that tie each literal's AST node to the field it belongs to. One constructor
 * takes a map from field name to new value; the other takes a list of maps whose columnValue
 * entries are applied by position. For each value the replacer decides whether its field qualifies
 * and builds a KingbaseCharExpr holding the new text. It then swaps that literal into the parent
 * node by locating the old node's slot there; the parent can be a comparison, CASE item, function
 * call, IN list, SET item, VALUES row or BETWEEN.
 */
package util.sqlparse.visitor.kingbase.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.expr.SQLBetweenExpr;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOpExpr;
import com.alibaba.druid.sql.ast.expr.SQLCaseExpr;
import com.alibaba.druid.sql.ast.expr.SQLInListExpr;
import com.alibaba.druid.sql.ast.expr.SQLMethodInvokeExpr;
import com.alibaba.druid.sql.ast.expr.SQLTextLiteralExpr;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.kingbase.ast.expression.KingbaseCharExpr;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.sqlparse.visitor.common.bean.ValueInfo;
import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.ValueMemo;

public class ValueReplacer {
    private static final String QUESTION_MARK = "?";

    private static final String FUNC_IFNULL = "ifnull";
    private static final String FUNC_NVL = "nvl";

    /**
     * Keys are atom field names and values are the replacement text; null when the replacer is
     * built from a where list.
     */
    private Map<String, String> replace;
    /**
     * Entry i supplies the new text for value i through its columnValue key; null when the
     * replacer is built from a map.
     */
    private List<Map> whereList;

    public ValueReplacer(Map<String, String> replace) {
        this.replace = replace;
    }

    public ValueReplacer(List<Map> whereList) {
        this.whereList = whereList;
    }

    /**
     * Map mode: no explicit text is passed, so createValueExpr takes each replacement from the map
     * or keeps the old text.
     */
    public void replaceValues(List<ValueInfo> values) {
        if (values == null || values.size() == 0) {
            return;
        }

        for (ValueMemo value : values) {
            replaceValue(value, null);
        }
    }

    /**
     * Pairs values and whereList by index, so values must hold at least whereList.size() entries
     * or get throws IndexOutOfBoundsException; any extra values are ignored.
     */
    public void replaceValuesWithList(List<ValueInfo> values) {
        if (values == null || values.size() == 0
                || whereList == null || whereList.size() == 0) {
            return;
        }

        for (int i = 0; i < whereList.size(); i++) {
            ValueInfo value = values.get(i);
            Map valueMap = whereList.get(i);
            String newVal = (String) valueMap.get("columnValue");
            replaceValue(value, newVal);
        }

    }

    /**
     * The slot lookups below compare nodes by reference, so value.ref must be the very node
     * attached to its parent.
     */
    private void replaceValue(ValueMemo value, String newVal) {
        if (value == null || value.field == null)
            return;

        SQLExpr valueExpr = (SQLExpr) value.ref;
        if (!isReplaceField(value, valueExpr))
            return;

        SQLObject parent = valueExpr.getParent();
        if (parent instanceof SQLBinaryOpExpr) {
            // a = value
            replaceBinary(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLCaseExpr.Item) {
            // when ... then value
            replaceCase(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLMethodInvokeExpr) {
            // nvl(col, value) or other function arguments
            replaceMethod(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLInListExpr) {
            // in (value, value, value)
            replaceInList(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLUpdateSetItem) {
            // update xxx_table set name = value, salary = value
            replaceSQLUpdateSetItem(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLInsertStatement.ValuesClause) {
            // insert into values(value, value, ...)
            replaceSQLInsertClause(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLBetweenExpr) {
            // between value and value
            replaceBetween(value, valueExpr, parent, newVal);
        }
    }

    /**
     * The old node is compared by reference with the right operand and anything else is treated as
     * the left one: in a = 5 the 5 on the right is swapped, and in 5 = a the left side is.
     */
    private void replaceBinary(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLBinaryOpExpr opExpr = (SQLBinaryOpExpr) parent;

        SQLExpr rightExpr = opExpr.getRight();
        boolean isRight = rightExpr == valueExpr;
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        if (isRight) {
            opExpr.setRight(valExpr);
        } else {
            opExpr.setLeft(valExpr);
        }
    }

    private void replaceCase(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLCaseExpr.Item itemExpr = (SQLCaseExpr.Item) parent;
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        if (itemExpr.getConditionExpr() == valueExpr) {
            itemExpr.setConditionExpr(valExpr);
        } else {
            itemExpr.setValueExpr(valExpr);
        }
    }

    /**
     * Functions other than ifnull and nvl let Druid's replace on the call node swap the argument.
     */
    private void replaceMethod(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLMethodInvokeExpr methodExpr = (SQLMethodInvokeExpr) parent;
        SQLExpr valExpr = createValueExpr(value, parent, newVal);

        String method = methodExpr.getMethodName();
        // For a two-argument call the argument that holds the value is replaced in its place.
        if (method.equalsIgnoreCase(FUNC_IFNULL) || method.equalsIgnoreCase(FUNC_NVL)) {
            // Index 0 when the value is the first argument, otherwise 1, so nvl(col, 0) has
            // position 1 replaced.
            int index = methodExpr.getArguments().get(0) == valueExpr ? 0 : 1;
            methodExpr.getArguments().remove(index);
            methodExpr.getArguments().add(index, valExpr);
        } else {
            methodExpr.replace(valueExpr, valExpr);
        }
    }

    /**
     * If no element matches by reference, index stays 0 and the first element of the list is the
     * one replaced.
     */
    private void replaceInList(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLInListExpr inListExpr = (SQLInListExpr) parent;

        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        int index = 0;
        for (int i = 0; i < inListExpr.getTargetList().size(); i++) {
            if (inListExpr.getTargetList().get(i) == valueExpr) {
                index = i;
                break;
            }
        }
        inListExpr.getTargetList().remove(index);
        inListExpr.getTargetList().add(index, valExpr);
    }

    /**
     * A SET item holds a single value, so the new literal takes the value slot directly.
     */
    private void replaceSQLUpdateSetItem(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLUpdateSetItem updateSetItem = (SQLUpdateSetItem) parent;
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        updateSetItem.setValue(valExpr);
    }

    /**
     * Uses the same index search as the IN list, including the fallback to position 0.
     */
    private void replaceSQLInsertClause(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLInsertStatement.ValuesClause valueClause = (SQLInsertStatement.ValuesClause) parent;

        int index = 0;
        List<SQLExpr> values = valueClause.getValues();
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i) == valueExpr) {
                index = i;
                break;
            }
        }
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        values.remove(index);
        values.add(index, valExpr);
    }

    private void replaceBetween(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLBetweenExpr between = (SQLBetweenExpr) parent;

        boolean isBegin = valueExpr == between.getBeginExpr();
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        if (isBegin) {
            between.setBeginExpr(valExpr);
        } else {
            between.setEndExpr(valExpr);
        }
    }

    /**
     * Bind placeholders, which print as ?, are never replaced, and in list mode every other value
     * qualifies. In map mode a leaf field qualifies when its atom name is a key. Otherwise the
     * mapped leaf names under it are gathered, and the value qualifies only when exactly one
     * distinct name turns up: a field built from a and b with only a mapped qualifies, but with
     * both mapped it does not.
     */
    private boolean isReplaceField(ValueMemo value, SQLExpr valueExpr) {
        if (value.field == null || valueExpr.toString().equals(QUESTION_MARK))
            return false;

        if (replace == null && whereList != null) {
            // values come from the explicit where list
            return true;
        }

        if (replace != null && value.field.getChildren().size() == 0 && replace.containsKey(value.field.getAtomName())) {
            return true;
        }

        Set<String> relations = new HashSet<>();
        getAtomFields(value.field, relations);

        if (relations.size() == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Recurses through children and collects the atom names of leaf fields found in replace; an
     * unmapped leaf adds nothing, and with replace null nothing is ever added.
     */
    private void getAtomFields(FieldMemo field, Set<String> output) {
        if (field.getChildren().size() == 0 && replace != null && replace.containsKey(field.getAtomName())) {
            output.add(field.getAtomName());
        } else {
            for (FieldMemo child : field.children) {
                getAtomFields(child, output);
            }
        }
    }

    /**
     * The result is always a text literal whose parent is the old node's parent, so a numeric
     * value is rewritten as text as well.
     */
    private SQLExpr createValueExpr(ValueMemo value, SQLObject parent, String newVal) {
        SQLTextLiteralExpr expr = new KingbaseCharExpr();
        expr.setParent(parent);
        // Explicit text from the where list takes precedence over the map.
        if (newVal != null) {
            expr.setText(newVal);
        } else {
            String val = value.value.toString();
            String key = value.field.getAtomName();
            // For a non-leaf field the key becomes its single mapped leaf name, matching
            // isReplaceField; with zero or several such names the field's own atom name stays the
            // key, and if that is unmapped the old value's text is kept.
            if (replace != null && value.field.getChildren().size() > 0) {
                Set<String> relations = new HashSet<>();
                getAtomFields(value.field, relations);
                if (relations.size() == 1) {
                    key = relations.iterator().next();
                }
            }
            if (replace != null && replace.containsKey(key)) {
                expr.setText(replace.get(key));
            } else {
                expr.setText(val);
            }
        }
        return expr;
    }

}
