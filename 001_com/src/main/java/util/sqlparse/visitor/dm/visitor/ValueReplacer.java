/*
 * Rewrites literal values inside a parsed Druid SQL tree in place. Each ValueMemo carries the
 * literal node (ref), its original value and the FieldMemo it is compared with. replaceValue
 * checks that field against the replacement source, then dispatches on the parent node's type to
 * swap that child for a new text literal built by createValueExpr. The source is either the
 * field-name map from the first constructor or the positional list from the second, and
 * replaceValuesWithList returns at once unless the list constructor was used.
 */
package util.sqlparse.visitor.dm.visitor;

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
 *
 * 对sql值进行替换
 *
 */
public class ValueReplacer {
    private static final String QUESTION_MARK = "?";   //占位符
    private static final String FUNC_IFNULL = "ifnull"; //mysql ifnull 函数
    private static final String FUNC_NVL = "nvl";   //oracle ,dm等的 nvl 函数
    //字段值替换 key:字段， value:替换的值
    private Map<String, String> replace;
    //按顺序对应每个值的替换, 替换值取自 columnValue
    private List<Map> whereList;

    /**
     * Only one of replace and whereList is set per instance; the other stays null, which
     * isReplaceField uses to tell the two modes apart.
     */
    public ValueReplacer(Map<String, String> replace) {
        this.replace = replace;
    }

    public ValueReplacer(List<Map> whereList) {
        this.whereList = whereList;
    }

    /**
     * Each value is rewritten from the replace map, since newVal is passed as null; a null or
     * empty list does nothing.
     */
    public void replaceValues(List<ValueInfo> values) {
        if (values == null || values.size() == 0) {
            return;
        }
        for (ValueMemo value : values) {
            this.replaceValue(value, null);
        }
    }

    public void replaceValuesWithList(List<ValueInfo> values) {
        if (values == null || values.size() == 0) {
            return;
        }
        if (whereList == null || whereList.size() == 0) {
            return;
        }
        // Pairs by position: the i-th value gets the columnValue of the i-th map, so values must
        // hold at least as many entries as whereList, and any extra values are left unchanged.
        for (int i = 0; i < whereList.size(); i++) {
            ValueInfo value = values.get(i);
            Map valueMap = whereList.get(i);
            // A map without columnValue yields null, and in list mode createValueExpr then keeps
            // the original value's text.
            String newVal = (String) valueMap.get("columnValue");
            this.replaceValue(value, newVal);
        }
    }

    private void replaceValue(ValueMemo value, String newVal) {
        if (value == null || value.field == null) {
            return;
        }
        // ref is the literal node inside the tree; its parent decides below which child slot
        // receives the new node.
        SQLExpr valueExpr = (SQLExpr) value.ref;
        //判断字段名是否匹配
        if (!isReplaceField(value, valueExpr)) {
            return;
        }
        // A parent of any type not listed here falls through, and the value is left as it was.
        SQLObject parent = valueExpr.getParent();
        if (parent instanceof SQLBinaryOpExpr) {  //  =, !=, >, <, <>, is ,like 等操作符
            replaceBinary(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLCaseExpr.Item) {
            replaceCase(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLMethodInvokeExpr) {
            //ifnull, nvl 函数
            replaceMethod(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLInListExpr) {
            // in
            replaceInList(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLUpdateSetItem) {
            replaceSQLUpdateSetItem(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLInsertStatement.ValuesClause) {
            replaceSQLInsertClause(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLBetweenExpr) {
            replaceBetween(value, valueExpr, parent, newVal);
        }
    }

    /**
     * 处理 between, not between 表达式
     */
    private void replaceBetween(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLBetweenExpr between = (SQLBetweenExpr) parent;
        // Reference comparison; any value that is not the begin node is written to the end slot.
        boolean isBegin = (valueExpr == between.getBeginExpr());
        // 创建新的表达式
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        if (isBegin) {
            between.setBeginExpr(valExpr);
        } else {
            between.setEndExpr(valExpr);
        }
    }

    /**
     * 处理 二元操作符表达式
     */
    private void replaceBinary(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLBinaryOpExpr opExpr = (SQLBinaryOpExpr) parent;
        // 右边表达式
        SQLExpr rightExpr = opExpr.getRight();
        // 判断哪边是右边操作数
        boolean isRight = rightExpr == valueExpr;
        // 创建新的表达式
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        // 进行替换
        if (isRight) {
            opExpr.setRight(valExpr);
        } else {
            opExpr.setLeft(valExpr);
        }
    }

    private void replaceCase(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLCaseExpr.Item itemExpr = (SQLCaseExpr.Item) parent;
        // 创建新的表达式
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        // The child of the item that held the original value is set: the condition or the value.
        if (itemExpr.getConditionExpr() == valueExpr) {
            itemExpr.setConditionExpr(valExpr);
        } else {
            itemExpr.setValueExpr(valExpr);
        }
    }

    /**
     * 处理 方法调用表达式(ifnull, nvl 等)
     */
    private void replaceMethod(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLMethodInvokeExpr methodExpr = (SQLMethodInvokeExpr) parent;
        // 创建新的表达式
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        String method = methodExpr.getMethodName();
        //  ifnull,  nvl方法需要特殊处理
        if (method.equalsIgnoreCase(FUNC_IFNULL)
                || method.equalsIgnoreCase(FUNC_NVL)) {
            // For ifnull and nvl, a value in argument 0 is set in place. Otherwise argument 1 is
            // removed and the new value is appended. For example, nvl(col, 'x') becomes
            // nvl(col, <new>). This needs at least two arguments, or remove(1) throws
            // IndexOutOfBoundsException.
            if (methodExpr.getArguments().get(0) == valueExpr) {
                methodExpr.getArguments().set(0, valExpr);
            } else {
                methodExpr.getArguments().remove(1);
                methodExpr.getArguments().add(valExpr);
            }
        } else {
            // Other functions hand the swap to the node's own replace method, which finds the
            // argument itself.
            methodExpr.replace(valueExpr, valExpr);
        }
    }

    private void replaceInList(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLInListExpr inListExpr = (SQLInListExpr) parent;
        // 创建新的表达式
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        // 找到要替换的表达式位置
        int index = 0;
        // The search is by reference, then remove and insert at the same index so the order of the
        // IN list is kept.
        for (int i = 0; i < inListExpr.getTargetList().size(); i++) {
            if (inListExpr.getTargetList().get(i) == valueExpr) {
                index = i;
                break;
            }
        }
        // 替换表达式
        inListExpr.getTargetList().remove(index);
        inListExpr.getTargetList().add(index, valExpr);
    }

    private void replaceSQLUpdateSetItem(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLUpdateSetItem updateSetItem = (SQLUpdateSetItem) parent;
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        // The literal is always placed in the value slot of the SET item, never the column side.
        updateSetItem.setValue(valExpr);
    }

    private void replaceSQLInsertClause(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLInsertStatement.ValuesClause valueClause = (SQLInsertStatement.ValuesClause) parent;
        // 找到要替换的表达式位置
        int index = 0;
        // Same reference search as for IN lists; removing and re-adding at one index keeps column
        // order in the VALUES row.
        List<SQLExpr> values = valueClause.getValues();
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i) == valueExpr) {
                index = i;
                break;
            }
        }
        // 创建新的表达式
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        // 替换表达式
        values.remove(index);
        values.add(index, valExpr);
    }

    private boolean isReplaceField(ValueMemo value, SQLExpr valueExpr) {
        // 判断字段是否不为空, 是否<>占位符
        if (value.field == null || valueExpr.toString().equals(QUESTION_MARK)) {
            return false;
        }
        // 当前是否是处理whereList
        if (this.replace == null && this.whereList != null){
            // In list mode every non-placeholder value qualifies; its new text comes from the
            // list, not from a field match.
            return true;
        }
        // 当前值对应的字段名是否需要替换
        if (this.replace != null && value.field.getChildren().size() == 0 && this.replace.containsKey(value.field.getAtomName())) {
            // A plain column whose atom name is a key of the map.
            return true;
        }
        // 当前值对应的子字段名是否需要替换 如：1+(f1+f2) : f1,f2
        Set<String> relations = new HashSet<String>();
        // For a composite field the value qualifies only if exactly one distinct mapped leaf name
        // is found: for 1+(f1+f2) with only f1 mapped the set is {f1} and the value is replaced,
        // but with f1 and f2 both mapped the set holds two names and it is not.
        this.getAtomFields(value.field, relations);
        return relations.size() == 1;
    }

    /**
     * Depth-first collection of leaf names that are keys of replace; a node with children is never
     * added itself, an unmapped leaf adds nothing, and with replace null the set stays empty.
     */
    private void getAtomFields(FieldMemo field, Set<String> output) {
        if (field.getChildren().size() == 0 && this.replace != null && this.replace.containsKey(field.getAtomName())) {
            output.add(field.getAtomName());
        } else {
            for (FieldMemo child : field.children) {
                this.getAtomFields(child, output);
            }
        }
    }

    /**
     * Builds the replacement with text taken from newVal, else from the map by the field's own
     * name, else by its single mapped leaf, else the original value's text.
     */
    private SQLExpr createValueExpr(ValueMemo value, SQLObject parent, String newVal) {
        // 创建新的字符
        SQLTextLiteralExpr expr = new MySqlCharExpr();
        // The new node gets the old node's parent, matching the child slot the caller then sets.
        expr.setParent(parent);
        if (newVal != null) {
            //指定值替换
            expr.setText(newVal);
        } else {
            //  获取原始值
            String val = value.value.toString();
            // relations can only fill when replace is non-null, so the single-leaf branch below
            // never reads a null map.
            Set<String> relations = new HashSet<>();
            this.getAtomFields(value.field, relations);
            // 判断是保留原始值, 还是替换
            if (this.replace != null && this.replace.containsKey(value.field.getAtomName())) {
                // 进行直接替换
                expr.setText(this.replace.get(value.field.getAtomName()));
            } else if (relations.size() == 1) {
                // 按唯一关联字段替换
                expr.setText(this.replace.get(relations.iterator().next()));
            } else {
                // 保留原始值
                expr.setText(val);
            }
        }
        return expr;
    }

}
