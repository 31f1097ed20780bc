/*
 * Replaces constant literals in a parsed SQL tree with new text literals while column names stay
 * as they are. Each ValueInfo carries the literal node in ref and the column it relates to in
 * field; replaceValue asks isReplaceField whether the literal qualifies, then dispatches on the
 * literal's parent node type to swap a new node into the same position. The new text comes either
 * from a column-to-value map given to one constructor, or position by position from the
 * columnValue entries of a list given to the other. Each constructor sets only one of these, and
 * which one is set decides the mode in isReplaceField and createValueExpr.
 */
package util.sqlparse.visitor.postgresql.visitor;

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
 * sql常量值替换工具
 * 注意：字段名肯定是不变的
 */
public class ValueReplacer {

    /**
     * Text of a bind placeholder; literals that print as this are never replaced.
     */
    private static final String QUESTION_MARK = "?";

    /**
     * Function names, compared ignoring case, whose arguments are swapped by position rather than
     * through methodExpr.replace.
     */
    private static final String FUNC_IFNULL = "ifnull";
    private static final String FUNC_NVL = "nvl";

    /**
     * Column atom name to new value; null when the list constructor was used.
     */
    private Map<String, String> replace;

    /**
     * Each map gives the columnValue for the value at the same index; null when the map
     * constructor was used.
     */
    private List<Map> whereList;

    public ValueReplacer(Map<String, String> replace) {
        this.replace = replace;
    }

    public ValueReplacer(List<Map> whereList) {
        this.whereList = whereList;
    }

    /**
     * newVal is null here, so each new text is looked up in the replace map.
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
     * Pairs values and whereList by index over whereList's size, so values must be at least as
     * long or get(i) throws IndexOutOfBoundsException. A map without columnValue passes null, and
     * createValueExpr then keeps the original value, because replace is null in this mode.
     */
    public void replaceValuesWithList(List<ValueInfo> values) {
        if (values == null || values.size() == 0) {
            return;
        }
        if (whereList == null || whereList.size() == 0) {
            return;
        }
        for (int i = 0; i < whereList.size(); i ++) {
            ValueInfo value = values.get(i);
            Map valueMap = whereList.get(i);
            String newVal = (String) valueMap.get("columnValue");
            replaceValue(value, newVal);
        }
    }

    /**
     * Values with no field are skipped, and a literal whose parent is none of the listed node
     * types is left in the tree unchanged.
     */
    private void replaceValue(ValueMemo value, String newVal) {
        if (value == null || value.field == null) {
            return;
        }

        SQLExpr valueExpr = (SQLExpr) value.ref;
        // 是否是替换字段，不是，就不替换了
        if (! isReplaceField(value, valueExpr)) {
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
            // Update 行的引用类型会通过此方法
            replaceSQLUpdateSetItem(value, valueExpr, parent, newVal);
        } else if(parent instanceof SQLInsertStatement.ValuesClause) {
            // Insert 行的引用类型会通过此方法
            replaceSQLInsertClause(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLBetweenExpr) {
            replaceBetween(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLMergeStatement.WhenInsert) {
            replaceMergeInsert(value, valueExpr, parent, newVal);
        }

    }

    private void replaceBinary(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        // SQLBinaryOpExpr
        SQLBinaryOpExpr opExpr = (SQLBinaryOpExpr) parent;
        // 右边一般情况都是常数值
        SQLExpr rightExpr = opExpr.getRight();
        // Compared by identity, so with equal operands, as in 1 = 1, the one that holds this value
        // is replaced. If the right side is not the literal, the left side is the one replaced.
        boolean isRight = rightExpr == valueExpr;

        SQLExpr valExpr = createValueExpr(value, parent, newVal);

        if (isRight) {
            opExpr.setRight(valExpr);
        } else {
            opExpr.setLeft(valExpr);
        }
    }

    /**
     * The literal is matched by identity against the WHEN condition; otherwise it is taken to be
     * the THEN value.
     */
    private void replaceCase(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        // SQLCaseExpr.Item
        SQLCaseExpr.Item itemExpr = (SQLCaseExpr.Item)parent;
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        if (itemExpr.getConditionExpr() == valueExpr) {
            itemExpr.setConditionExpr(valExpr);
        } else {
            itemExpr.setValueExpr(valExpr);
        }
    }

    private void replaceMethod(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        // SQLMethodInvokeExpr
        SQLMethodInvokeExpr methodExpr = (SQLMethodInvokeExpr)parent;
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        String method = methodExpr.getMethodName();
        // For ifnull/nvl, the argument that holds the value (the first or the second) is replaced
        // in its place.
        if (method.equalsIgnoreCase(FUNC_IFNULL) || method.equalsIgnoreCase(FUNC_NVL)) {
            int index = methodExpr.getArguments().get(0) == valueExpr ? 0 : 1;
            methodExpr.getArguments().remove(index);
            methodExpr.getArguments().add(index, valExpr);
        } else {
            // For any other function, Druid's replace swaps the old child node for the new one.
            methodExpr.replace(valueExpr, valExpr);
        }
    }

    /**
     * The literal is found by identity in the IN list so the new node takes the same position.
     */
    private void replaceInList(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        // SQLInListExpr
        SQLInListExpr inListExpr = (SQLInListExpr)parent;
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        // 替换成新的valExpr
        int index = 0;
        for (int i = 0; i < inListExpr.getTargetList().size(); i ++) {
            if (inListExpr.getTargetList().get(i) == valueExpr) {
                index = i;
                break;
            }
        }
        inListExpr.getTargetList().remove(index);
        inListExpr.getTargetList().add(index, valExpr);
    }

    /**
     * The new literal always becomes the SET value, the right side of column = value.
     */
    private void replaceSQLUpdateSetItem(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        // update SQLUpdateSetItem(update语句中的 seq = 'abc')
        SQLUpdateSetItem updateSetItem = (SQLUpdateSetItem)parent;
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        updateSetItem.setValue(valExpr);
    }

    /**
     * Locating the literal by identity keeps the VALUES order aligned with the insert's column
     * list.
     */
    private void replaceSQLInsertClause(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        // insert into xxx values('')  ('')类型的变量
        SQLInsertStatement.ValuesClause valueClause = (SQLInsertStatement.ValuesClause)parent;
        // 找出要替换的索引
        int index = 0;
        List<SQLExpr> values = valueClause.getValues();
        for (int i = 0; i < values.size(); i ++) {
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
     * Identity with the begin expression selects the lower bound; any other literal under the
     * BETWEEN replaces the upper bound.
     */
    private void replaceBetween(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        // between xxx and xxx 类型的变量
        SQLBetweenExpr between = (SQLBetweenExpr)parent;
        boolean isBegin = valueExpr == between.getBeginExpr();
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        if (isBegin) {
            between.setBeginExpr(valExpr);
        } else {
            between.setEndExpr(valExpr);
        }
    }

    /**
     * Same positional swap as for INSERT VALUES, applied to the values of the MERGE insert branch.
     */
    private void replaceMergeInsert(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        // merge ... when not matched then insert values('') 类型的变量
        SQLMergeStatement.WhenInsert clause = (SQLMergeStatement.WhenInsert)parent;
        // 找出要替换的索引
        int index = 0;
        List<SQLExpr> values = clause.getValues();
        for (int i = 0; i < values.size(); i ++) {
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
     * In map mode a literal qualifies when its field is a leaf named in replace, or when exactly
     * one leaf under it is. Example: a field derived from columns a and b with only a mapped
     * yields {a} and qualifies; with both mapped it yields two names and the literal is kept. In
     * list mode every literal that has a field and is not a placeholder qualifies.
     */
    private boolean isReplaceField(ValueMemo value, SQLExpr valueExpr) {
        // 不处理不是字段的常量值,如 ？
        if (value.field == null || (value.field != null && valueExpr.toString().equals(QUESTION_MARK))) {
            return false;
        }
        // 如果传入参数是Where条件, 逻辑不变
        if (this.replace == null && this.whereList != null) {
            return true;
        }
        // 此字段的MEMO没有孩子，且replace含有该字段时需要处理
        if (replace != null && value.field.getChildren().size() == 0 && replace.containsKey(value.field.getAtomName())) {
            return true;
        }
        Set<String> relations = new HashSet<String>();
        getAtomFields(value.field, relations);
        if (relations.size() == 1) {
            return true;
        }
        return false;
    }

    /**
     * Collects depth first the atom names of leaf fields that are keys of replace; with replace
     * null nothing is added, and the set counts a column reached through two paths once.
     */
    private void getAtomFields(FieldMemo field, Set<String> output) {
        if (field.getChildren().size() == 0) {
            if (replace != null && replace.containsKey(field.getAtomName())) {
                output.add(field.getAtomName());
            }
        } else {
            for (FieldMemo child : field.children) {
                getAtomFields(child, output);
            }
        }
    }

    /**
     * Always a quoted text literal, even if the original was numeric. The new text comes from
     * newVal first, then from the replace map (by the field or the one mapped leaf under it), and
     * finally the original value is kept.
     */
    private SQLExpr createValueExpr(ValueMemo value, SQLObject parent, String newVal) {
        // 创建新的常量
        SQLTextLiteralExpr expr = new MySqlCharExpr();
        // The new node is linked to the same parent as the literal it replaces.
        expr.setParent(parent);
        if (newVal != null) {
            expr.setText(newVal);
        } else {
            String val = value.value.toString();
            Set<String> relations = new HashSet<>();
            getAtomFields(value.field, relations);
            // 改成 replace 变量 的替换（如果replace不为空）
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
