/*
 * Rewrites literal values inside a parsed Druid SQL tree in place, so the tree prints with the new
 * values. Each ValueMemo carries the expression node it came from (ref), the original value and
 * the field it belongs to. replaceValue first asks isReplaceField whether the value qualifies. It
 * then picks a rewrite method by the node's parent type, and that method swaps the node for a
 * character literal built by createValueExpr. The constructor fixes the mode: either a replace map
 * keyed by atom field name, or a whereList whose i-th entry supplies the text for the i-th value.
 */
package util.sqlparse.visitor.sqlserver.visitor;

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

/**
 * 屏蔽类
 */
public class ValueReplacer {

    /**
     * Values whose expression prints as this placeholder are never replaced, so bound parameters
     * of prepared SQL are kept.
     */
    private static final String QUESTION_MARK = "?";
    private static final String FUNC_IFNULL = "ifnull";
    private static final String FUNC_NVL = "nvl";

    /**
     * Set only by the first constructor; keys are atom field names and values are the replacement
     * text.
     */
    private Map<String, String> replace;

    /**
     * Set only by the second constructor; raw maps of which only the String under "columnValue" is
     * read.
     */
    private List<Map> whereList;


    /**
     * @param replace 识别字段中提出的指定字段及转换值
     */
    public ValueReplacer(Map<String, String> replace) {
        this.replace = replace;
    }

    /**
     * @param whereList 待操作的脱敏结果列表
     */
    public ValueReplacer(List<Map> whereList) {
        this.whereList = whereList;
    }

    /**
     * 用指定值替换SQL中的特定字段的字段值
     */
    public void replaceValues(List<ValueInfo> values) {
        // A null or empty list leaves the tree untouched. A null newVal makes createValueExpr take
        // its text from the replace map.
        if (values == null || values.size() == 0) {
            return;
        }
        for (ValueMemo value : values) {
            this.replaceValue(value, null);
        }
    }

    /**
     * Pairs values with whereList entries by position, bounded by the whereList size. Example: if
     * entry 0 holds columnValue "***", then value 0 is rewritten to the text ***.
     */
    public void replaceValuesWithList(List<ValueInfo> values) {
        if (values == null || values.size() == 0 || whereList == null || whereList.size() == 0) {
            return;
        }

        for (int i = 0; i < whereList.size(); i++) {
            ValueInfo value = values.get(i);
            Map valueMap = whereList.get(i);
            // If the entry has no "columnValue", newVal is null and createValueExpr falls back to
            // the replace lookup or to the original text.
            String newVal = (String) valueMap.get("columnValue");
            this.replaceValue(value, newVal);
        }
    }

    private void replaceValue(ValueMemo value, String newVal) {
        if (value == null || value.field == null) {
            return;
        }
        // ref must still be attached to the tree, because its parent decides which slot is
        // rewritten; nodes are always matched by reference (==), not by equals.
        SQLExpr valueExpr = (SQLExpr) value.ref;
        if (this.isReplaceField(value, valueExpr)) {
            // A parent of any type not listed below leaves the value as it is.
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
            }
        }
    }

    // 二元表达式中值替换
    private void replaceBinary(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLBinaryOpExpr opExpr = (SQLBinaryOpExpr) parent;
        SQLExpr rightExpr = opExpr.getRight();
        // Any operand that is not the right one itself is taken to be the left one, also where
        // both are equal, as in 1 = 1.
        boolean isRight = rightExpr == valueExpr;
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        if (isRight) {
            opExpr.setRight(valExpr);
        } else {
            opExpr.setLeft(valExpr);
        }
    }

    // case表达式中替换
    private void replaceCase(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLCaseExpr.Item itemExpr = (SQLCaseExpr.Item) parent;
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        if (itemExpr.getConditionExpr() == valueExpr) {
            itemExpr.setConditionExpr(valExpr);
        } else {
            itemExpr.setValueExpr(valExpr);
        }
    }

    // 函数替换
    private void replaceMethod(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLMethodInvokeExpr methodExpr = (SQLMethodInvokeExpr) parent;
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        // ifnull或nvl函数特殊转
        String method = methodExpr.getMethodName();
        // For ifnull and nvl the argument that holds the value (the first or the second) is
        // replaced in its place. This needs at least two arguments.
        if (method.equalsIgnoreCase(FUNC_IFNULL) || method.equalsIgnoreCase(FUNC_NVL)) {
            // Only the first argument is checked by reference; any other match is taken to be the
            // second argument.
            int index = methodExpr.getArguments().get(0) == valueExpr ? 0 : 1;
            methodExpr.getArguments().remove(index);
            methodExpr.getArguments().add(index, valExpr);
        } else {// 其余函数可直接替换
            // For other functions, Druid's replace on the call swaps the matching argument.
            methodExpr.replace(valueExpr, valExpr);
        }
    }

    // in表达式替换
    private void replaceInList(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLInListExpr inListExpr = (SQLInListExpr) parent;
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        // If no element matches by reference, index stays 0 and the first element is replaced.
        int index = 0;
        for (int i = 0; i < inListExpr.getTargetList().size(); i++) {
            if (inListExpr.getTargetList().get(i) == valueExpr) {
                index = i;
                break;
            }
        }
        // Removing and then inserting at the same index keeps the list's order and size.
        inListExpr.getTargetList().remove(index);
        inListExpr.getTargetList().add(index, valExpr);
    }

    // 更新语句中值替换
    private void replaceSQLUpdateSetItem(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLUpdateSetItem updateSetItem = (SQLUpdateSetItem) parent;
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        // A SET item has a single value slot, so no position lookup is needed.
        updateSetItem.setValue(valExpr);
    }

    // 插入语句中值替换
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
        // The literal is built only after the position is found; its parent is the values clause.
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        values.remove(index);
        values.add(index, valExpr);
    }

    // between表达式替换
    private void replaceBetween(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLBetweenExpr between = (SQLBetweenExpr) parent;
        // Any operand that is not the begin expression by reference is written to the end slot.
        boolean isBegin = (valueExpr == between.getBeginExpr());
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        if (isBegin) {
            between.setBeginExpr(valExpr);
        } else {
            between.setEndExpr(valExpr);
        }
    }

    /**
     * 用于判断字段是否满足替换的要求
     */
    private boolean isReplaceField(ValueMemo value, SQLExpr valueExpr) {
        if (value.field == null || valueExpr.toString().equals(QUESTION_MARK)) {
            return false;
        }

        // In whereList mode, every value that has a field qualifies.
        if (replace == null && whereList != null) {
            return true;
        } else if (replace != null && value.field.getChildren().size() == 0 && replace.containsKey(value.field.getAtomName())) {
            return true;
        } else {
            // Otherwise a composite field qualifies only when exactly one mapped leaf lies under
            // it. Example: a field over columns a and b with only a in replace gives {a}, size 1,
            // so it qualifies. With both a and b mapped, or neither, it does not.
            Set<String> relations = new HashSet<>();
            this.getAtomFields(value.field, relations);
            return relations.size() == 1;
        }
    }

    /**
     * 将所有字段递归处理得到字段名称
     */
    private void getAtomFields(FieldMemo field, Set<String> output) {
        // Mapped leaves add their name and unmapped leaves add nothing. Any node with children
        // recurses, even when its own atom name is a key. With no replace map nothing is ever
        // added.
        if (field.getChildren().size() == 0 && replace != null && replace.containsKey(field.getAtomName())) {
            output.add(field.getAtomName());
        } else {
            for (FieldMemo child : field.children) {
                getAtomFields(child, output);
            }
        }
    }

    /**
     * 创建替换后的表达式
     */
    private SQLExpr createValueExpr(ValueMemo value, SQLObject parent, String newVal) {
        // Every replacement becomes a character literal, whatever the original value's type was.
        SQLTextLiteralExpr expr = new MySqlCharExpr();
        expr.setParent(parent);
        // Precedence: an explicit newVal, then the replace entry for the field's atom name or for
        // the one mapped leaf under it, then the original value text unchanged.
        if (newVal != null) {
            expr.setText(newVal);
        } else {
            String val = value.value.toString();
            Set<String> relations = new HashSet<>();
            getAtomFields(value.field, relations);
            if (replace != null && replace.containsKey(value.field.getAtomName())) {
                expr.setText(replace.get(value.field.getAtomName()));
            } else if (relations.size() == 1) {
                // A set of size 1 implies replace is non-null, since getAtomFields adds names only
                // when it is.
                expr.setText(replace.get(relations.iterator().next()));
            } else {
                // The original value text is kept, but it is re-emitted as a character literal.
                expr.setText(val);
            }
        }
        return expr;
    }
}
