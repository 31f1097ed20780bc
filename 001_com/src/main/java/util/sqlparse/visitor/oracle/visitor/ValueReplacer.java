/*
 * Replaces literal value nodes in a parsed SQL tree with new quoted character literals. It works
 * in one of two modes set by the constructor: a map from field name to new value, or a list of
 * maps whose columnValue entries go to the values by position. For each memo, isReplaceField
 * decides whether the value changes. replaceValue then looks at the node's parent, and a matching
 * helper puts the node built by createValueExpr into the slot the old one held. In map mode the
 * memo's field tree decides which map entry applies.
 */
package util.sqlparse.visitor.oracle.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.expr.SQLBetweenExpr;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOpExpr;
import com.alibaba.druid.sql.ast.expr.SQLCaseExpr;
import com.alibaba.druid.sql.ast.expr.SQLInListExpr;
import com.alibaba.druid.sql.ast.expr.SQLMethodInvokeExpr;
import com.alibaba.druid.sql.ast.expr.SQLTextLiteralExpr;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLMergeStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.mysql.ast.expr.MySqlCharExpr;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.sqlparse.visitor.common.bean.ValueInfo;
import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.ValueMemo;

/**
 * 替换SQL中的值节点, 例如
 * (1)select ...... where age = 1;
 * (2)insert xxxxx values(1,2,3)
 * (3)update .... set name = 'str'
 * (4)between `b` and 'a'
 */
public class ValueReplacer {

    /**
     * Placeholders print as this text and are never replaced.
     */
    private static final String QUESTION_MARK = "?";
    private static final String FUNC_IFNULL = "ifnull";
    private static final String FUNC_NVL = "nvl";
    /**
     * Field atom name to new value text; null when built with the list constructor.
     */
    private Map<String, String> replace;
    /**
     * Maps whose columnValue entries go to the values by position; null when built with the map
     * constructor.
     */
    private List<Map> whereList;

    public ValueReplacer(Map<String, String> replace) {
        this.replace = replace;
    }

    public ValueReplacer(List<Map> whereList) {
        this.whereList = whereList;
    }

    /**
     * 逐个替换，不是List类型的时候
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
     * 逐个替换，List类型的时候
     */
    public void replaceValuesWithList(List<ValueInfo> values) {
        // Pairs the i-th value with the i-th map. Values beyond the list's length stay unchanged,
        // while fewer values than maps make values.get throw IndexOutOfBoundsException.
        if (values == null || values.size() == 0 || whereList == null || whereList.size() == 0) {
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
     * The parent decides where the new node goes; a value under any other kind of parent is left
     * as it is.
     */
    private void replaceValue(ValueMemo value, String newVal) {
        if (value == null || value.field == null) {
            return;
        }
        SQLExpr valueExpr = (SQLExpr) value.ref;
        if (!isReplaceField(value, valueExpr)) {
            return;
        }
        SQLObject parent = valueExpr.getParent();
        if (parent instanceof SQLBinaryOpExpr) {
            replaceBinary(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLCaseExpr.Item) {
            replaceCase(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLMethodInvokeExpr) {
            replaceMethod(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLInListExpr) {
            replaceInList(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLUpdateSetItem) {
            replaceSQLUpdateSetItem(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLInsertStatement.ValuesClause) {
            replaceSQLInsertClause(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLBetweenExpr) {
            replaceBetween(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLMergeStatement.WhenInsert) {
            replaceMergeInsert(value, valueExpr, parent, newVal);
        }
    }

    private void replaceBinary(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLBinaryOpExpr opExpr = (SQLBinaryOpExpr) parent;
        SQLExpr rightExpr = opExpr.getRight();
        // Any value that is not the right operand itself is treated as the left one, also where
        // both are equal, as in 1 = 1.
        boolean isRight = rightExpr == valueExpr;
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        if (isRight) {
            opExpr.setRight(valExpr);
        } else {
            opExpr.setLeft(valExpr);
        }
    }

    /**
     * Whichever of the condition or result the value is gets replaced; anything that is not the
     * condition counts as the result.
     */
    private void replaceCase(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLCaseExpr.Item itemExpr = (SQLCaseExpr.Item) parent;
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        if (itemExpr.getConditionExpr() == valueExpr) {
            itemExpr.setConditionExpr(valExpr);
        } else {
            itemExpr.setValueExpr(valExpr);
        }
    }

    private void replaceMethod(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLMethodInvokeExpr methodExpr = (SQLMethodInvokeExpr) parent;
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        String method = methodExpr.getMethodName();
        // For ifnull/nvl, the argument that holds the value (the first or the second) is replaced
        // in its place. This needs at least two arguments.
        if (method.equalsIgnoreCase(FUNC_IFNULL) || method.equalsIgnoreCase(FUNC_NVL)) {
            int index = methodExpr.getArguments().get(0) == valueExpr ? 0 : 1;
            methodExpr.getArguments().remove(index);
            methodExpr.getArguments().add(index, valExpr);
        } else {
            methodExpr.replace(valueExpr, valExpr);
        }
    }

    /**
     * Identity, not equals, finds the slot, so in IN (1, 1) the second 1 is replaced in its own
     * place. If no element is the same node, index stays 0 and the first element is replaced.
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

    private void replaceSQLUpdateSetItem(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLUpdateSetItem updateSetItem = (SQLUpdateSetItem) parent;
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        updateSetItem.setValue(valExpr);
    }

    /**
     * Removing and re-adding at the found index keeps the list's order. Example: in values(1, 2,
     * 3), replacing 2 finds index 1 and gives (1, '9', 3).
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
        boolean isBegin = (valueExpr == between.getBeginExpr());
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        if (isBegin) {
            between.setBeginExpr(valExpr);
        } else {
            between.setEndExpr(valExpr);
        }
    }

    /**
     * Works as the VALUES clause does, for the insert branch of a MERGE.
     */
    private void replaceMergeInsert(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLMergeStatement.WhenInsert clause = (SQLMergeStatement.WhenInsert) parent;
        int index = 0;
        List<SQLExpr> values = clause.getValues();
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

    /**
     * 是否需要替换该字段的VALUE
     */
    private boolean isReplaceField(ValueMemo value, SQLExpr valueExpr) {
        if (value.field == null || valueExpr.toString().equals(QUESTION_MARK)) {
            return false;
        }
        // In list mode every other value that has a field is replaced.
        if ((replace == null) && (whereList != null)) {
            return true;
        }

        // In map mode, a leaf field whose own name is a key is replaced directly.
        if ((replace != null) && (value.field.getChildren().size() == 0) && replace.containsKey(value.field.getAtomName())) {
            return true;
        }
        // Otherwise the field's leaves are searched for keys, and the value is replaced only if
        // exactly one distinct key is found. Example: a field built from a and b, with both in the
        // map, yields two keys and stays unchanged; with only a in the map it takes a's value.
        Set<String> relations = new HashSet<>();
        getAtomFields(value.field, relations);
        return relations.size() == 1;
    }

    /**
     * A leaf not found in the map adds nothing, and with replace null nothing is ever added.
     */
    private void getAtomFields(FieldMemo field, Set<String> output) {
        if (field.getChildren().size() == 0
                && replace != null
                && replace.containsKey(field.getAtomName())) {
            output.add(field.getAtomName());
        } else {
            for (FieldMemo child : field.children) {
                getAtomFields(child, output);
            }
        }
    }

    /**
     * 创建新的值节点
     */
    private SQLExpr createValueExpr(ValueMemo value, SQLObject parent, String newVal) {
        // Always builds a quoted character literal, whatever the old value's type, and sets its
        // parent so the new node knows where it sits.
        SQLTextLiteralExpr expr = new MySqlCharExpr();
        expr.setParent(parent);
        // Text is chosen in this order: newVal, then the map entry for the field's own name, then
        // the entry of the one related key, else the old value's text. Example: with replace {age:
        // 30}, the value 5 of field age becomes '30'; in list mode a null columnValue keeps 5, but
        // as '5'.
        if (newVal != null) {
            expr.setText(newVal);
        } else {
            String val = value.value.toString();
            Set<String> relations = new HashSet<>();
            getAtomFields(value.field, relations);
            if (replace != null && replace.containsKey(value.field.getAtomName())) {
                expr.setText(replace.get(value.field.getAtomName()));
            } else if (relations.size() == 1) {
                expr.setText(replace.get(relations.iterator().next()));
            } else {
                expr.setText(val);
            }
        }
        return expr;
    }

}
