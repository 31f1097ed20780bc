/*
 * Rewrites literal values inside a parsed Druid SQL tree in place, putting a new character literal
 * where each recorded value node was. The caller builds it either with a map from field names to
 * replacement text or with a positional list of maps. The constructor used decides the mode, since
 * the other field stays null. replaceValue checks each recorded value, then dispatches on the type
 * of the node's parent to a helper that swaps the child slot holding it. createValueExpr builds
 * the new literal.
 */
package util.sqlparse.visitor.gauss.visitor;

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

public class ValueReplacer {

    private final static String QUESTION_MARK = "?";
    private final static String FUNC_IFNULL = "ifnull";
    private final static String FUNC_NVL = "nvl";

    /**
     * Keys are atom names of leaf fields and values are the text that replaces them. It is null
     * when the replacer is built from a list, which makes isReplaceField accept every value.
     */
    private Map<String, String> replace;
    /**
     * Each entry supplies its replacement under the key columnValue and is matched to the value at
     * the same position. It is null when the replacer is built from a map.
     */
    private List<Map> whereList;

    public ValueReplacer(Map<String, String> replace) {
        this.replace = replace;
    }

    public ValueReplacer(List<Map> whereList) {
        this.whereList = whereList;
    }

    /**
     * No explicit text is passed, so createValueExpr takes the text from the replace map or keeps
     * the original. A null or empty list does nothing.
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
     * Pairs values and whereList by index, so values needs at least as many entries as whereList,
     * and values past whereList's length are left untouched. For example, with three values and
     * two maps, only the first two are rewritten. A map without columnValue passes null, and since
     * replace is null in this mode that value keeps its own text, now as a character literal.
     */
    public void replaceValuesWithList(List<ValueInfo> values) {
        if (values == null || values.size() == 0 || whereList == null || whereList.size() == 0) {
            return;
        }
        for(int i=0;i<whereList.size();i++) {
        	ValueInfo value = values.get(i);
        	Map valueMap = whereList.get(i);
        	String newVal = (String) valueMap.get("columnValue");
        	replaceValue(value, newVal);
        }
    }

    private void replaceValue(ValueMemo value, String newVal) {
        // 确认是否需要替换
        if (value == null || value.field == null) {
            return;
        }
        // ref is the node the memo recorded in the tree, and its parent decides which helper can
        // put the new node in its place. A parent of any type not tested below leaves the tree
        // unchanged.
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
        // Uses identity, so with equal operands, as in 1 = 1, the one that holds this value is
        // replaced. Anything that is not the right operand is written to the left side.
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
        // The new literal goes into the condition slot when it replaces the condition, otherwise
        // into the item's value slot.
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
        // For ifnull/nvl the argument that holds the value (the first or the second) is replaced
        // in its place.
        if (method.equalsIgnoreCase(FUNC_IFNULL) || method.equalsIgnoreCase(FUNC_NVL)) {
            int index = methodExpr.getArguments().get(0) == valueExpr ? 0 : 1;
            // Removing and then inserting at the same index keeps the argument order and count.
            methodExpr.getArguments().remove(index);
            methodExpr.getArguments().add(index, valExpr);
        } else {
            methodExpr.replace(valueExpr, valExpr);
        }
    }

    private void replaceInList(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLInListExpr inListExpr = (SQLInListExpr) parent;
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        int index = 0;
        // The search uses identity rather than equality, so an equal literal elsewhere in the
        // list, as in IN (1, 1), is left alone.
        for (int i = 0; i < inListExpr.getTargetList().size(); i++) {
            if (inListExpr.getTargetList().get(i) == valueExpr) {
                index = i;
                break;
            }
        }
        // Removing and then adding at the found index keeps the list's order and size.
        inListExpr.getTargetList().remove(index);
        inListExpr.getTargetList().add(index, valExpr);
    }

    private void replaceSQLUpdateSetItem(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLUpdateSetItem updateSetItem = (SQLUpdateSetItem) parent;
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        // A set item has one value slot, so it is overwritten without searching for a position.
        updateSetItem.setValue(valExpr);
    }

    private void replaceSQLInsertClause(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLInsertStatement.ValuesClause valueClause = (SQLInsertStatement.ValuesClause) parent;
        int index = 0;
        List<SQLExpr> values = valueClause.getValues();
        // The column position of this value is found by identity, so the new literal lands in the
        // same slot of the row.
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
        // Identity with the begin expression selects the lower bound, and anything else is written
        // to the upper bound.
        boolean isBegin = (valueExpr == between.getBeginExpr());
        SQLExpr valExpr = createValueExpr(value, parent, newVal);
        if (isBegin) {
            between.setBeginExpr(valExpr);
        } else {
            between.setEndExpr(valExpr);
        }
    }

    private void replaceMergeInsert(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLMergeStatement.WhenInsert clause = (SQLMergeStatement.WhenInsert) parent;
        int index = 0;
        List<SQLExpr> values = clause.getValues();
        // As in the insert case, the identity search keeps the new literal at the same position in
        // the merge insert values.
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
     * A ? placeholder is never replaced, and in list mode every other value qualifies. In map mode
     * a leaf field qualifies if its atom name is a key. Otherwise the mapped leaf names under the
     * field are collected, and exactly one distinct name is needed. For children a and c where
     * only a is mapped, the set is {a} and the value is replaced. With a and b both mapped, the
     * set has two names and the value is kept.
     */
    private boolean isReplaceField(ValueMemo value, SQLExpr valueExpr) {
        if (value.field == null || valueExpr.toString().equals(QUESTION_MARK)) {
            return false;
        }
        if (replace == null && whereList != null) {
            return true;
        }
        if (replace != null && value.field.getChildren().size() == 0 && replace.containsKey(value.field.getAtomName())) {
            return true;
        }

        Set<String> relations = new HashSet<>();
        getAtomFields(value.field, relations);
        return relations.size() == 1;
    }

    /**
     * Walks the field tree depth first and adds the atom name of each leaf found in replace.
     * Unmapped leaves add nothing and inner nodes only recurse, so when replace is null the set
     * stays empty.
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
     * The result is always a character literal, whatever type the original literal had. The parent
     * is set so later lookups through getParent work on the new node. Text comes from newVal
     * first, then the map entry for the field or for the one mapped leaf under it, then the
     * original value.
     */
    private SQLExpr createValueExpr(ValueMemo value, SQLObject parent, String newVal) {
        SQLTextLiteralExpr expr = new MySqlCharExpr();
        expr.setParent(parent);
        if (newVal != null) {
            expr.setText(newVal);
        } else {
            String val = value.value.toString();
            Set<String> relations = new HashSet<>();
            getAtomFields(value.field, relations);
            // The field's own name is checked before the leaf set, so a mapped field name takes
            // precedence over its single mapped leaf.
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
