/*
 * Rewrites literal values in a parsed Druid SQL tree in place, swapping each recorded ValueInfo's
 * expression for a new text literal. The new text comes from one of two sources, chosen by the
 * constructor: a map from a field's atom name to new text, or a list of where-maps read by
 * position, each giving a columnValue. replaceValue first checks that the value qualifies through
 * isReplaceField. It then dispatches on the type of the literal's parent node, so the matching
 * replace method can find the literal's slot by reference and put the node from createValueExpr
 * there.
 */
package util.sqlparse.visitor.greenplum.visitor;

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

  private static final String QUESTION_MARK = "?";
  private static final String FUNC_IFNULL = "ifnull";
  private static final String FUNC_NVL = "nvl";
  /**
   * Map mode: keyed by a field's atom name, giving the text that replaces values of that field; it
   * stays null when the list constructor is used.
   */
  private Map<String, String> replace;
  /**
   * List mode: entry i supplies, under key columnValue, the text for the i-th value passed to
   * replaceValuesWithList; it stays null when the map constructor is used.
   */
  private List<Map> whereList;


  public ValueReplacer(Map<String, String> replace) {
    this.replace = replace;
  }

  public ValueReplacer(List<Map> whereList) {
    this.whereList = whereList;
  }

  /**
   * Passes no explicit text, so createValueExpr takes the text from replace or keeps the old text
   * when no mapping applies.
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
   * Pairs values and whereList by position and runs one replacement per whereList entry, so values
   * must be at least as long as whereList and any extra values are left untouched; with two
   * where-maps, values 0 and 1 get their columnValue text.
   */
  public void replaceValuesWithList(List<ValueInfo> values) {
    if (values == null || values.size() == 0) {
      return;
    }
    if (whereList == null || whereList.size() == 0) {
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
   * Values with no field, or that fail isReplaceField, are skipped. A parent of a type not listed
   * below leaves the tree unchanged.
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

  /**
   * Slots are matched by reference, not equals; anything that is not the right operand is taken to
   * be the left one.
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

  /**
   * A literal that is not the WHEN condition is treated as the item's THEN value.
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
    if (method.equalsIgnoreCase(FUNC_IFNULL) || method.equalsIgnoreCase(FUNC_NVL)) {
      // the argument of ifnull/nvl that holds the literal is swapped for the new value
      int index = methodExpr.getArguments().get(0) == valueExpr ? 0 : 1;
      methodExpr.getArguments().remove(index);
      // Inserting at the same index keeps the other argument in its slot.
      methodExpr.getArguments().add(index, valExpr);
    } else {
      // Other functions delegate to Druid's replace on the call node, which swaps the matching
      // child.
      methodExpr.replace(valueExpr, valExpr);
    }
  }

  /**
   * Finds the literal's position by reference, then removes and inserts at that position so the IN
   * list keeps its order.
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
   * Same remove-then-insert at the literal's position as the IN list, which keeps each value lined
   * up with its insert column.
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

  /**
   * A literal that is not the begin bound is taken as the end bound.
   */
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
   * Handles the value list of a MERGE statement's insert branch the same way as a plain INSERT's
   * VALUES clause.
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
   * A text of "?" is a bind placeholder and is never replaced. In list mode every other value
   * qualifies. In map mode, a leaf field qualifies when its atom name is a key. Otherwise the
   * field qualifies only if exactly one mapped leaf lies beneath it: with children a and b and
   * only a in the map the set is {a}, so yes; with both mapped it holds two names, so no. With
   * replace null the set stays empty and the check fails.
   */
  private boolean isReplaceField(ValueMemo value, SQLExpr valueExpr) {
    if(value.field == null || valueExpr.toString().equals(QUESTION_MARK)) {
      return  false;
    }
    if(replace == null && whereList != null) {
      return true;
    }
    if(replace != null && value.field.getChildren().size() == 0 && replace.containsKey(value.field.getAtomName())) {
      return true;
    }
    Set<String> relations = new HashSet<>();
    getAtomFields(value.field, relations);
    if(relations.size() == 1){
      return true;
    }
    return false;
  }

  /**
   * Collects atom names of the subtree's leaf fields that are keys of replace; unmapped leaves add
   * nothing, and nothing at all is added when replace is null.
   */
  private void getAtomFields(FieldMemo field, Set<String> output) {
    if(field.getChildren().size() == 0 && replace != null && replace.containsKey(field.getAtomName())) {
      output.add(field.getAtomName());
    } else {
      for (FieldMemo child : field.children) {
        getAtomFields(child, output);
      }
    }
  }

  /**
   * Precedence for the text is an explicit newVal first, then the map entry for the field's atom
   * name or for the one mapped leaf under it, then the original value's text. The new node gets
   * its parent set so later lookups through getParent work.
   */
  private SQLExpr createValueExpr(ValueMemo value, SQLObject parent, String newVal) {
    // The replacement is always a character literal, so a numeric original becomes a string
    // literal.
    SQLTextLiteralExpr expr = new MySqlCharExpr();
    expr.setParent(parent);
    if (newVal != null) {
      expr.setText(newVal);
    } else {
      String val = value.value.toString();
      Set<String> relations = new HashSet<>();
      getAtomFields(value.field, relations);
      if(replace != null && replace.containsKey(value.field.getAtomName())) {
        expr.setText(replace.get(value.field.getAtomName()));
      } else if (relations.size() == 1) {
        // Reached only when replace is non-null, since getAtomFields adds nothing without it.
        expr.setText(replace.get(relations.iterator().next()));
      } else {
        expr.setText(val);
      }
    }
    return expr;
  }

}
