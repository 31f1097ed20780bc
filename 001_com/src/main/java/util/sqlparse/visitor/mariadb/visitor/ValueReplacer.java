/*
 * Rewrites literal values inside a parsed SQL tree in place. Each ValueInfo points at an
 * expression node (ref), the field it belongs to and its original value. replaceValue decides
 * whether the value qualifies, then dispatches on the node's parent type to swap the node for a
 * new string literal at the same position. The text comes from one of two modes fixed by the
 * constructor: a map from field atom name to new text, or a list whose i-th entry supplies the
 * text for the i-th value.
 */
package util.sqlparse.visitor.mariadb.visitor;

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
import com.alibaba.druid.sql.dialect.mysql.ast.expr.MySqlCharExpr;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.sqlparse.visitor.common.bean.ValueInfo;
import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.ValueMemo;

public class ValueReplacer {

    /**
     * Text of a bind placeholder; values that print exactly as this are left in place.
     */
    private static final String QUESTION_MARK = "?";

    private static final String FUNC_IFNULL = "ifnull";

    private static final String FUNC_NVL = "nvl";

    /**
     * Map mode: the key is a field's atom name and the value is the new text; null when built from
     * a list.
     */
    private Map<String, String> replace;

    /**
     * List mode: each entry's "columnValue" is the text for the value at the same index; null when
     * built from a map.
     */
    private List<Map> whereList;

    /**
     * Each constructor sets only one of the two fields, and isReplaceField relies on the other
     * being null to tell the modes apart.
     */
    public ValueReplacer(Map<String, String> replace) {
        this.replace = replace;
    }

    public ValueReplacer(List<Map> whereList) {
        this.whereList = whereList;
    }

    /**
     * 替换值
     *
     * @param values
     */
    public void replaceValues(List<ValueInfo> values) {
        if (values == null || values.size() == 0) {
            return;
        }
        // Passing null as the new text makes createValueExpr take the text from the map.
        for (ValueMemo value : values) {
            this.replaceValue(value, null);
        }
    }

    /**
     * 替换值
     *
     * @param values
     */
    public void replaceValuesWithList(List<ValueInfo> values) {
        if (values == null || values.size() == 0 || whereList == null || whereList.size() == 0) {
            return;
        }
        // Values are paired with entries by index and the loop runs over whereList, so values
        // needs at least as many entries or get throws; extra values stay untouched. An entry
        // without "columnValue" yields null, and since there is no map in this mode, that value
        // keeps its original text.
        for (int i = 0; i < this.whereList.size(); i++) {
            ValueInfo value = values.get(i);
            Map valueMap = this.whereList.get(i);
            String newVal = (String) valueMap.get("columnValue");
            this.replaceValue(value, newVal);
        }
    }

    /**
     * 替换值
     *
     * @param newVal 新值
     * @param value
     */
    private void replaceValue(ValueMemo value, String newVal) {
        if (value == null || value.field == null) {
            return;
        }
        // ref is the node to be swapped out; a parent of any type not listed below leaves the
        // value unchanged.
        SQLExpr valueExpr = (SQLExpr) value.ref;
        if (this.isReplaceField(value, valueExpr) == false) {
            return;
        }
        SQLObject parent = valueExpr.getParent();
        if (parent instanceof SQLBinaryOpExpr) {
            this.replaceBinary(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLCaseExpr.Item) {
            this.replaceCase(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLMethodInvokeExpr) {
            this.replaceMethod(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLInListExpr) {
            this.replaceInList(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLUpdateSetItem) {
            this.replaceSQLUpdateSetItem(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLInsertStatement.ValuesClause) {
            this.replaceSQLInsertClause(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLBetweenExpr) {
            this.replaceBetween(value, valueExpr, parent, newVal);
        }
    }

    private void replaceBinary(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLBinaryOpExpr opExpr = (SQLBinaryOpExpr) parent;
        SQLExpr rightExpr = opExpr.getRight();
        // Compared by identity, so with equal operands, as in 1 = 1, the operand that holds this
        // value is the one replaced.
        boolean isRight = rightExpr == valueExpr;
        SQLExpr valExpr = this.createValueExpr(value, parent, newVal);
        if (isRight) {
            opExpr.setRight(valExpr);
        } else {
            opExpr.setLeft(valExpr);
        }
    }

    private void replaceCase(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLCaseExpr.Item itemExpr = (SQLCaseExpr.Item) parent;
        SQLExpr valExpr = this.createValueExpr(value, parent, newVal);
        // Compared by identity: a value that is not the WHEN condition is taken to be the THEN
        // result.
        if (itemExpr.getConditionExpr() == valueExpr) {
            itemExpr.setConditionExpr(valExpr);
        } else {
            itemExpr.setValueExpr(valExpr);
        }
    }

    private void replaceMethod(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLMethodInvokeExpr methodExpr = (SQLMethodInvokeExpr) parent;
        SQLExpr valExpr = this.createValueExpr(value, parent, newVal);
        String method = methodExpr.getMethodName();
        // For ifnull and nvl the argument that holds the value (the first or the second) is
        // replaced in its place.
        if (method.equalsIgnoreCase(FUNC_IFNULL) || method.equalsIgnoreCase(FUNC_NVL)) {
            // Any position other than the first is treated as index 1; removing and then adding at
            // the same index keeps the argument order.
            int index = methodExpr.getArguments().get(0) == valueExpr ? 0 : 1;
            methodExpr.getArguments().remove(index);
            methodExpr.getArguments().add(index, valExpr);
        } else {
            // Other functions rely on the node's own replace to swap the matching argument.
            methodExpr.replace(valueExpr, valExpr);
        }
    }

    private void replaceInList(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLInListExpr inListExpr = (SQLInListExpr) parent;
        SQLExpr valExpr = this.createValueExpr(value, parent, newVal);
        int index = 0;
        // The position is found by identity, not equality, so equal literals elsewhere in the list
        // are not touched.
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
        SQLExpr valExpr = this.createValueExpr(value, parent, newVal);
        // Swaps the right-hand side of SET col = value.
        updateSetItem.setValue(valExpr);
    }

    private void replaceSQLInsertClause(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLInsertStatement.ValuesClause valueClause = (SQLInsertStatement.ValuesClause) parent;
        int index = 0;
        List<SQLExpr> values = valueClause.getValues();
        // Found by identity, so in a row with repeated literals, as in VALUES (1, 1), the node
        // that holds this value is the one located.
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i) == valueExpr) {
                index = i;
                break;
            }
        }
        SQLExpr valExpr = this.createValueExpr(value, parent, newVal);
        values.remove(index);
        values.add(index, valExpr);
    }

    private void replaceBetween(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLBetweenExpr between = (SQLBetweenExpr) parent;
        // A value that is not the lower bound is taken to be the upper bound.
        boolean isBegin = (valueExpr == between.getBeginExpr());
        SQLExpr valExpr = this.createValueExpr(value, parent, newVal);
        if (isBegin) {
            between.setBeginExpr(valExpr);
        } else {
            between.setEndExpr(valExpr);
        }
    }

    /**
     * 字段是否替换
     *
     * @param value
     * @param valueExpr
     * @return
     */
    private boolean isReplaceField(ValueMemo value, SQLExpr valueExpr) {
        // Rules in order: no field or a "?" placeholder never qualifies; list mode always
        // qualifies; in map mode a leaf field whose atom name is a key qualifies; otherwise the
        // field qualifies only when exactly one mapped leaf is found beneath it. Example: a field
        // built from a and b with both mapped finds two leaves and is skipped, while with only a
        // mapped it takes a's text.
        if (value.field == null) {
            return false;
        } else if (valueExpr.toString().equals(ValueReplacer.QUESTION_MARK)) {
            return false;
        }
        if (this.replace == null && this.whereList != null) {
            return true;
        }
        if (this.replace != null && value.field.getChildren().size() == 0) {
            if (this.replace.containsKey(value.field.getAtomName())) {
                return true;
            }
        }
        Set<String> relations = new HashSet<>();
        this.getAtomFields(value.field, relations);
        if (relations.size() == 1) {
            return true;
        }
        return false;
    }

    /**
     * 获取关联属性
     *
     * @param field
     * @param output
     */
    private void getAtomFields(FieldMemo field, Set<String> output) {
        // Depth-first: a leaf whose atom name is a key is collected, and any other node, including
        // a mapped node that has children, is searched through its children. Without a map nothing
        // is collected, and leaves sharing an atom name count once.
        if (field.getChildren().size() == 0 && this.replace != null &&
                this.replace.containsKey(field.getAtomName())) {
            output.add(field.getAtomName());
        } else {
            for (FieldMemo child : field.children) {
                this.getAtomFields(child, output);
            }
        }
    }

    /**
     * 构建值表达式
     *
     * @param value
     * @param parent
     * @return
     */
    private SQLExpr createValueExpr(ValueMemo value, SQLObject parent, String newVal) {
        // Always a MySQL char literal, so the output is quoted even where the original was a
        // number, e.g. 5 becomes '5'. The parent is set so the new node points at the node it is
        // placed under.
        SQLTextLiteralExpr expr = new MySqlCharExpr();
        expr.setParent(parent);
        // The text comes from the explicit newVal first, then the map entry for the field's atom
        // name or its single mapped leaf, then the original value's text.
        if (newVal != null) {
            expr.setText(newVal);
        } else {
            String val = value.value.toString();
            Set<String> relations = new HashSet<>();
            this.getAtomFields(value.field, relations);
            if (this.replace != null && this.replace.containsKey(value.field.getAtomName())) {
                expr.setText(this.replace.get(value.field.getAtomName()));
            } else if (relations.size() == 1) {
                expr.setText(this.replace.get(relations.iterator().next()));
            } else {
                expr.setText(val);
            }
        }
        return expr;
    }
}
