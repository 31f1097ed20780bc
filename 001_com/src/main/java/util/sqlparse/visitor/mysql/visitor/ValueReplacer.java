/*
 * Overwrites literal values in a parsed statement, where each ValueMemo links a literal node (ref)
 * to the FieldMemo it belongs to. The constructor used sets the mode: a map from field atom name
 * to new text, used by replaceValues, or an ordered list whose i-th "columnValue" replaces the
 * i-th value, used by replaceValuesWithList. For each value, isReplaceField decides whether it may
 * change, the type of the literal's parent picks a replace method, and that method puts a new
 * literal from createValueExpr into the same slot of the parent. The tree is changed in place.
 */
package util.sqlparse.visitor.mysql.visitor;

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
 * 替换SQL中的值：按字段名映射替换，或按whereList的顺序逐个替换。
 */
public class ValueReplacer {
    private static final String   QUESTION_MARK = "?";
    private static final String   FUNC_IFNULL   = "ifnull";
    private static final String   FUNC_NVL      = "nvl";

    /**
     * Keyed by the field's atom name; left null by the list constructor, which makes
     * isReplaceField accept every non-placeholder value.
     */
    private Map<String, String>   replace;
    /**
     * 按顺序替换的值列表，每项取columnValue
     */
    private List<Map>             whereList;

    public ValueReplacer(Map<String, String> replace){
        this.replace = replace;
    }

    public ValueReplacer(List<Map> whereList){
        this.whereList = whereList;
    }

    public void replaceValues(List<ValueInfo> values) {
        if (values == null || values.size() == 0) {
            return;
        }

        for (ValueInfo value : values) {
            // A null new value makes createValueExpr take the text from the replace map.
            replaceValue(value, null);
        }
    }

    /**
     * 按照whereList顺序处理
     */
    public void replaceValuesWithList(List<ValueInfo> values) {
        if (values == null || values.size() == 0) {
            return;
        }
        if (whereList == null || whereList.size() == 0) {
            return;
        }

        // Values are paired with list entries by position, the i-th value getting the i-th
        // columnValue; the loop runs over whereList, so values must hold at least as many entries
        // or get(i) throws.
        for (int i = 0; i < whereList.size(); i++) {
            ValueInfo value = values.get(i);
            Map valueMap = whereList.get(i);
            String newVal = (String) valueMap.get("columnValue");
            this.replaceValue(value, newVal);
        }
    }

    /**
     * 进行替换
     */
    private void replaceValue(ValueMemo value, String newVal) {
        // Values not tied to a field are skipped.
        if (value == null || value.field == null) {
            return;
        }

        SQLExpr valueExpr = (SQLExpr) value.ref;

        // 需要校验是否可以替换
        if (isReplaceField(value, valueExpr)) {
            SQLObject parent = valueExpr.getParent();

            // Parents of any other type leave the value unchanged.
            if (parent instanceof SQLBinaryOpExpr) {
                // select * from a where b = 'c'
                this.replaceBinary(value, valueExpr, parent, newVal);
            } else if (parent instanceof SQLCaseExpr.Item) {
                this.replaceCase(value, valueExpr, parent, newVal);
            } else if (parent instanceof SQLMethodInvokeExpr) {
                this.replaceMethod(value, valueExpr, parent, newVal);
            } else if (parent instanceof SQLInListExpr) {
                // in list，类似delete from a where id in (1, 2, ...)
                this.replaceInList(value, valueExpr, parent, newVal);
            } else if (parent instanceof SQLUpdateSetItem) {
                // update a set b = 'c'
                this.replaceSQLUpdateSetItem(value, valueExpr, parent, newVal);
            } else if (parent instanceof SQLInsertStatement.ValuesClause) {
                // insert into a (b, c) values ('f', 'g')
                this.replaceSQLInsertClause(value, valueExpr, parent, newVal);
            } else if (parent instanceof SQLBetweenExpr) {
                // where input between begin and end
                this.replaceBetween(value, valueExpr, parent, newVal);
            }
        }
    }

    /**
     * select * from a where b = 'c'
     * update a set b = 'c' where e = 'f'
     */
    private void replaceBinary(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLBinaryOpExpr opExpr = (SQLBinaryOpExpr) parent;
        SQLExpr rightExpr = opExpr.getRight();

        // Sides are told apart by identity; a value not on the right is taken as the left operand,
        // as in 'c' = b.
        boolean isRight = rightExpr == valueExpr;
        SQLExpr valExpr = this.createValueExpr(value, parent, newVal);
        if (isRight) {
            opExpr.setRight(valExpr);
        } else {
            opExpr.setLeft(valExpr);
        }
    }

    /**
     * select (case when a = 'b' then 'c' else 'd' end) from a where e = 'f'
     */
    private void replaceCase(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLCaseExpr.Item itemExpr = (SQLCaseExpr.Item) parent;

        SQLExpr valExpr = this.createValueExpr(value, parent, newVal);
        // The item's condition (WHEN) or value (THEN) expression holding the value is replaced.
        if (itemExpr.getConditionExpr() == valueExpr) {
            itemExpr.setConditionExpr(valExpr);
        } else {
            itemExpr.setValueExpr(valExpr);
        }
    }

    /**
     * methodName(argurments)
     */
    private void replaceMethod(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLMethodInvokeExpr methodExpr = (SQLMethodInvokeExpr) parent;

        SQLExpr valExpr = this.createValueExpr(value, parent, newVal);
        String method = methodExpr.getMethodName();
        if (method.equalsIgnoreCase(FUNC_IFNULL) || method.equalsIgnoreCase(FUNC_NVL)) {
            // ifnull(字段, 0)：替换值所在的参数
            List<SQLExpr> args = methodExpr.getArguments();
            // For ifnull(a, 0) with 0 being the value, index is 1; removing and inserting at the
            // same index keeps argument order.
            int index = args.get(0) == valueExpr ? 0 : 1;
            args.remove(index);
            args.add(index, valExpr);
        } else {
            // Other functions delegate to Druid's replace on the call node.
            methodExpr.replace(valueExpr, valExpr);
        }
    }

    /**
     * in list，类似delete from a where id in (1, 2, ...)
     */
    private void replaceInList(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLInListExpr inListExpr = (SQLInListExpr) parent;

        SQLExpr valExpr = this.createValueExpr(value, parent, newVal);

        // The position is found by identity and the new literal goes back at that index, so in (1,
        // 2, 3) replacing 2 uses index 1 and the list order stays.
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
     * update a set b = 'c' where e = 'f'
     */
    private void replaceSQLUpdateSetItem(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLUpdateSetItem updateSetItem = (SQLUpdateSetItem) parent;

        SQLExpr valExpr = this.createValueExpr(value, parent, newVal);
        updateSetItem.setValue(valExpr);
    }

    /**
     * insert into a (b, c) values ('f', 'g')
     */
    private void replaceSQLInsertClause(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLInsertStatement.ValuesClause valueClause = (SQLInsertStatement.ValuesClause) parent;

        // Same identity lookup as for IN lists, keeping each value aligned with its column in the
        // VALUES row.
        int index = 0;
        List<SQLExpr> values = valueClause.getValues();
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

    /**
     * where input between 3 and 5
     */
    private void replaceBetween(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
        SQLBetweenExpr between = (SQLBetweenExpr) parent;

        // A value that is not the begin bound is treated as the end bound, as 5 in between 3 and
        // 5.
        boolean isBegin = valueExpr == between.getBeginExpr();

        SQLExpr valExpr = this.createValueExpr(value, parent, newVal);

        if (isBegin) {
            between.setBeginExpr(valExpr);
        } else {
            between.setEndExpr(valExpr);
        }
    }

    /**
     * 只有1种关联关系的才能被替换，多个不行
     */
    private boolean isReplaceField(ValueMemo value, SQLExpr valueExpr) {
        // Rules in order: a placeholder is never replaced; in list mode every other value is; in
        // map mode a leaf field whose own atom name is a key is, and otherwise the distinct mapped
        // leaf names under the field must number exactly one. For a field derived from a and b
        // with both mapped, two names are found and the value stays; with only a mapped, it is
        // replaced.
        if (value.field == null || valueExpr.toString().equals(QUESTION_MARK)) {
            // 占位符"?"的值未知，不能替换
            return false;
        }

        if (replace == null && whereList != null) {
            // 按whereList顺序替换时全部替换
            return true;
        }

        if (replace != null && value.field.getChildren().size() == 0 && replace.containsKey(value.field.getAtomName())) {
            return true;
        }

        Set<String> relations = new HashSet<String>();
        this.getAtomFields(value.field, relations);
        return relations.size() == 1;
    }

    /**
     * Leaves whose name is a key are collected; any other node, including a non-leaf whose name is
     * a key, just passes the search to its children. The set counts a column reached twice once,
     * and with no map nothing is collected.
     */
    private void getAtomFields(FieldMemo field, Set<String> output) {
        if (field.getChildren().size() == 0 && replace != null && replace.containsKey(field.getAtomName())) {
            output.add(field.getAtomName());
        } else {
            for (FieldMemo child : field.children) {
                this.getAtomFields(child, output);
            }
        }
    }

    /**
     * 优先使用newVal，其次使用replace中字段对应的值，否则保留原值
     */
    private SQLExpr createValueExpr(ValueMemo value, SQLObject parent, String newVal) {
        // Every path yields a MySqlCharExpr, a character literal whatever the original literal's
        // type; its parent is set to the node it will sit in.
        SQLTextLiteralExpr expr = new MySqlCharExpr();
        expr.setParent(parent);
        if (newVal != null) {
            expr.setText(newVal);
        } else {
            // Precedence is newVal, then the map entry for the field itself, then the single
            // mapped leaf under it, else the original value text. The single-relation branch
            // implies replace is non-null, since getAtomFields only adds names when the map
            // exists.
            String val = value.value.toString();
            Set<String> relations = new HashSet<>();
            this.getAtomFields(value.field, relations);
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
