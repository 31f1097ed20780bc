/*
 * Rewrites literal values in a parsed SQL tree in place, given value records that each point at a
 * literal node (ref) and the field it belongs to. The constructor sets one of two modes: a map
 * from field name to new text, or a list of maps whose columnValue entries are applied to the
 * values by position. For each value, isReplaceField decides whether to touch it, and the type of
 * the literal's parent picks a replace method. createValueExpr then builds a new text literal,
 * which goes into the parent in the old literal's slot. Literals under any other parent type are
 * left as they are.
 */
package util.sqlparse.visitor.hive.visitor;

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

    private static final String QUESTION_MARK = "?";
    private static final String FUNC_IFNULL = "ifnull";
    private static final String FUNC_NVL = "nvl";

    /**
     * Field name to replacement text; null when the object is built from a where list.
     */
    private Map<String, String> replace;
    /**
     * Rows whose columnValue entry is the new text for the value at the same index; null when the
     * object is built from a map.
     */
    private List<Map> whereList;

    public ValueReplacer(Map<String, String> replace) {
        this.replace = replace;
    }

    public ValueReplacer(List<Map> whereList) {
        this.whereList = whereList;
    }

    public void replaceValues(List<ValueInfo> values) {
        if (values == null || values.size() == 0) {
            return;
        }
        for (ValueInfo value : values) {
            replaceValue((ValueMemo) value, null);
        }
    }

    public void replaceValuesWithList(List<ValueInfo> values) {
        if (values == null || values.size() == 0) {
            return;
        }
        if (whereList == null || whereList.size() == 0) {
            return;
        }
        // Values and whereList are paired by index while walking whereList, so values needs at
        // least as many entries or get(i) throws IndexOutOfBoundsException; extra values are
        // skipped.
        for (int i = 0; i < whereList.size(); i++) {
            ValueInfo value = values.get(i);
            Map valueMap = whereList.get(i);
            // The cast needs columnValue to be a String or absent. A missing entry gives null, and
            // createValueExpr then keeps the original text because no map is set in this mode.
            String newVal = (String) valueMap.get("columnValue");
            replaceValue((ValueMemo) value, newVal);
        }
    }

    private void replaceValue(ValueMemo value, String newVal) {
        if (value == null || value.field == null) {
            return;
        }
        SQLExpr valueExpr = (SQLExpr) value.ref;

        if (!isReplaceField(value, valueExpr)) {
            return;
        }

        // The parent decides which slot holds the literal, and each replace method finds that slot
        // by object identity, not by equals.
        SQLObject parent = valueExpr.getParent();
        if (parent instanceof SQLBinaryOpExpr) {
            // 普通二值操作符
            replaceBinary(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLCaseExpr.Item) {
            // case..when..then 操作符
            replaceCase(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLMethodInvokeExpr) {
            // 嵌套方法调用
            replaceMethod(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLInListExpr) {
            // in列表
            replaceInList(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLUpdateSetItem) {
            // update
            replaceSQLUpdateSetItem(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLInsertStatement.ValuesClause) {
            // insert into values
            replaceSQLInsertClause(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLBetweenExpr) {
            // between
            replaceBetween(value, valueExpr, parent, newVal);
        }
    }

    /**
     * 二值操作符左右值替换
     */
    private void replaceBinary(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLBinaryOpExpr opExpr = (SQLBinaryOpExpr) parent;

        SQLExpr rightExpr = opExpr.getRight();
        boolean isRight = false;
        // This uses identity, so with equal operands, as in 1 = 1, the one that holds this value is
        // replaced. Any other value is taken to be the left operand.
        if (rightExpr == valueExpr) {
            isRight = true;
        }

        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        if (isRight) {
            opExpr.setRight(valExpr);
        } else {
            opExpr.setLeft(valExpr);
        }
    }

    /**
     * wherer (case x when a then xxx) = '2'，此case 替换值所在的条件或右值
     */
    private void replaceCase(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLCaseExpr.Item itemExpr = (SQLCaseExpr.Item) parent;

        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        // Identity check: a literal that is not the WHEN condition is taken to be the THEN value.
        if (itemExpr.getConditionExpr() == valueExpr) {
            itemExpr.setConditionExpr(valExpr);
        } else {
            itemExpr.setValueExpr(valExpr);
        }
    }

    /**
     * where x = ifnull('', '2'), nvl('', '2')
     * ifnull/nvl 及其他方法都替换值所在的参数
     */
    private void replaceMethod(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLMethodInvokeExpr methodExpr = (SQLMethodInvokeExpr) parent;

        SQLExpr valExpr = createValueExpr(value, parent, newVal);

        String method = methodExpr.getMethodName();
        if (method.equalsIgnoreCase(FUNC_IFNULL) || method.equalsIgnoreCase(FUNC_NVL)) {
            // This assumes exactly two arguments. The one that holds the value is replaced in its
            // place.
            int index = methodExpr.getArguments().get(0) == valueExpr ? 0 : 1;
            methodExpr.getArguments().remove(index);
            methodExpr.getArguments().add(index, valExpr);
        } else {
            // Other functions hand the swap to the method expression's own replace, passing the
            // old and the new node.
            methodExpr.replace(valueExpr, valExpr);
        }
    }

    private void replaceInList(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLInListExpr inListExpr = (SQLInListExpr) parent;

        SQLExpr valExpr = createValueExpr(value, parent, newVal);

        // If no entry is the same object, index stays 0 and the first entry is replaced.
        int index = 0;
        for (int i = 0; i < inListExpr.getTargetList().size(); i++) {
            if (inListExpr.getTargetList().get(i) == valueExpr) {
                index = i;
                break;
            }
        }
        // Removing and then adding at the same index keeps list order, e.g. ('a', 'b', 'c') with
        // 'b' replaced gives ('a', new, 'c').
        inListExpr.getTargetList().remove(index);
        inListExpr.getTargetList().add(index, valExpr);
    }

    private void replaceSQLUpdateSetItem(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLUpdateSetItem updateSetItem = (SQLUpdateSetItem) parent;

        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        // The value slot is set whether or not the literal was that slot.
        updateSetItem.setValue(valExpr);
    }

    private void replaceSQLInsertClause(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLInsertStatement.ValuesClause valueClause = (SQLInsertStatement.ValuesClause) parent;

        // Same identity search as the IN list; with no match the first value is replaced.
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

        boolean isBegin = false;
        // A literal that is not the begin node is written to the end slot.
        if (valueExpr == between.getBeginExpr()) {
            isBegin = true;
        }
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        if (isBegin) {
            between.setBeginExpr(valExpr);
        } else {
            between.setEndExpr(valExpr);
        }

    }

    /**
     * 是否是可替换掉的值
     */
    private boolean isReplaceField(ValueMemo value, SQLExpr valueExpr) {
        // A literal whose text is exactly ? is never replaced, and neither is one without a field.
        if (value.field == null || valueExpr.toString().equals(QUESTION_MARK)) {
            return false;
        }
        // 直接替换mysql sql中的替换值
        if (replace == null && whereList != null) {
            return true;
        }
        // 传入了需要替换的字段map,只处理这些字段
        if (replace != null && value.field.getChildren().size() == 0
                && replace.containsKey(value.field.getAtomName())) {
            return true;
        }
        // 需要处理复杂运算的情况,只关联一个需替换字段时才替换
        Set<String> relations = new HashSet<>();
        getAtomFields(value.field, relations);
        return relations.size() == 1;
    }

    /**
     * Adds to output the atom names of leaves under field that appear in replace. A leaf not in
     * the map adds nothing, and with replace null the set stays empty.
     */
    private void getAtomFields(FieldMemo field, Set<String> output) {
        if (field.getChildren().size() == 0 && (replace != null && replace.containsKey(field.getAtomName()))) {
            output.add(field.getAtomName());
        } else {
            for (FieldMemo child : field.children) {
                getAtomFields(child, output);
            }
        }
    }

    /**
     * Precedence is newVal, then the replace map entry of the field or of the one mapped leaf under
     * it, then the original value's text. The result is always a MySqlCharExpr text literal.
     */
    private SQLExpr createValueExpr(ValueMemo value, SQLObject parent, String newVal) {
        SQLTextLiteralExpr expr = new MySqlCharExpr();
        expr.setParent(parent);

        if (newVal != null) {
            expr.setText(newVal);
        } else {
            String val = value.value.toString();
            // needReplace does not require a leaf, so a composite field whose own atom name is in
            // the map takes that entry directly.
            boolean needReplace = replace != null && replace.containsKey(value.field.getAtomName());
            Set<String> relations = new HashSet<>();
            // Computed the same way as in isReplaceField; e.g. field price * 2 with price mapped
            // to 100 gives {price}, so the text becomes 100.
            getAtomFields(value.field, relations);
            if (needReplace) {
                // 替换相应字段
                expr.setText(replace.get(value.field.getAtomName()));
            } else if (relations.size() == 1) {
                // 替换唯一关联的字段
                expr.setText(replace.get(relations.iterator().next()));
            } else {
                // 其他字段保持不变
                expr.setText(val);
            }
        }
        return expr;
    }
}
