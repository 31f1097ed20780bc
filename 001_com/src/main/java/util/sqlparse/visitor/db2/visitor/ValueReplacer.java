/*
 * Rewrites literal values in a parsed Druid SQL tree in place, swapping each recorded value node
 * for a new character literal. Each ValueMemo carries its field and a reference to its node.
 * replaceValue first checks whether the value qualifies, then dispatches on the node's parent type
 * so that the parent's own slot is reassigned: a binary operand, a CASE branch, a function
 * argument, an IN list entry, a SET value, an INSERT or MERGE value, or a BETWEEN bound. The
 * replacement text comes either from the name-to-text map or, by position, from the "columnValue"
 * entries of the where list; the constructor decides which source is set, and that source also
 * decides the matching rules.
 */
package util.sqlparse.visitor.db2.visitor;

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
	 * Maps leaf field atom names to replacement text; it is null when the object is built from a
	 * where list.
	 */
	private Map<String, String> replace;
	/**
	 * Holds one map per value, matched by position, and only the "columnValue" entry of each map
	 * is read; it is null when the object is built from a replacement map.
	 */
	private List<Map> whereList;

	public ValueReplacer(Map<String, String> replace) {
		this.replace = replace;
	}

	public ValueReplacer(List<Map> whereList) {
		this.whereList = whereList;
	}

	public void replaceValues(List<ValueInfo> values) {
		if (values == null || values.size() == 0)
			return;
		// A null new value makes createValueExpr take its text from the replacement map, or keep
		// the original text.
		for (ValueMemo value : values) {
			this.replaceValue(value,null);
		}
	}
	
	public void replaceValuesWithList(List<ValueInfo> values) {
		if (values == null || values.size() == 0)
			return;
		if (whereList == null || whereList.size() == 0)
			return;
		// Values and where-list maps are paired by index for the length of whereList.
		for (int i = 0; i < whereList.size(); i++) {
			ValueInfo value = values.get(i);
			Map valueMap = whereList.get(i);
			// If a map lacks this key the result is null, and since replace is null in this mode
			// the literal keeps the value's own text.
			String newVal = (String) valueMap.get("columnValue");
			this.replaceValue(value,newVal);
		}
	}

	private void replaceValue(ValueMemo value,String newVal) {
		if (value == null || value.field == null)// 是未被识别到的字段 跳过
			return;
		// value.ref is the node currently in the tree, and its parent decides which setter does
		// the swap; a parent that matches none of the branches below leaves the node untouched.
		SQLExpr valueExpr = (SQLExpr) value.ref;
		if (!isReplaceField(value, valueExpr))
			return;
		SQLObject parent = valueExpr.getParent();
		if (parent instanceof SQLBinaryOpExpr) {
			replaceBinary(value, valueExpr, parent,newVal);
		} else if (parent instanceof SQLCaseExpr.Item) {
			replaceCase(value, valueExpr, parent,newVal);
		} else if (parent instanceof SQLMethodInvokeExpr) {
			replaceMethod(value, valueExpr, parent,newVal);
		} else if (parent instanceof SQLInListExpr) {
			replaceInList(value, valueExpr, parent,newVal);
		} else if (parent instanceof SQLUpdateSetItem) {
			replaceSQLUpdateSetItem(value, valueExpr, parent,newVal);
		} else if (parent instanceof SQLInsertStatement.ValuesClause) {
			replaceSQLInsertClause(value, valueExpr, parent,newVal);
		} else if (parent instanceof SQLBetweenExpr) {
			replaceBetween(value, valueExpr, parent,newVal);
		} else if (parent instanceof SQLMergeStatement.WhenInsert) {
			replaceMergeInsert(value, valueExpr, parent,newVal);
		}
	}

	private void replaceBinary(ValueMemo value, SQLExpr valueExpr, SQLObject parent ,String newVal) {
		SQLBinaryOpExpr opExpr = (SQLBinaryOpExpr) parent;
		SQLExpr rightExpr = opExpr.getRight();
		// This is an identity comparison, so an operand that only prints the same does not count;
		// anything that is not the right operand is treated as the left.
		boolean isRight = rightExpr == valueExpr;
		SQLExpr valExpr = createValueExpr(value, parent,newVal);
		if (isRight) {
			opExpr.setRight(valExpr);
		} else {
			opExpr.setLeft(valExpr);
		}
	}

	private void replaceCase(ValueMemo value, SQLExpr valueExpr, SQLObject parent,String newVal) {
		SQLCaseExpr.Item itemExpr = (SQLCaseExpr.Item) parent;
		SQLExpr valExpr = createValueExpr(value, parent,newVal);
		// By the same identity rule, a node that is not the WHEN condition is taken to be the THEN
		// result.
		if (itemExpr.getConditionExpr() == valueExpr) {
			itemExpr.setConditionExpr(valExpr);
		} else {
			itemExpr.setValueExpr(valExpr);
		}
	}

	private void replaceMethod(ValueMemo value, SQLExpr valueExpr, SQLObject parent,String newVal) {
		SQLMethodInvokeExpr methodExpr = (SQLMethodInvokeExpr) parent;
		SQLExpr valExpr = createValueExpr(value, parent,newVal);
		String method = methodExpr.getMethodName();
		// For ifnull/nvl the argument that holds the value (the first or the second) is replaced
		// in its place.
		if (method.equalsIgnoreCase(FUNC_IFNULL) || method.equalsIgnoreCase(FUNC_NVL)) {
			// Removing and re-adding at the same index keeps the argument order, so in IFNULL(col,
			// 'x') the literal stays second.
			int index = methodExpr.getArguments().get(0) == valueExpr ? 0 : 1;
			methodExpr.getArguments().remove(index);
			methodExpr.getArguments().add(index, valExpr);
		} else {
			// Other functions use the library's own child replacement on the method node.
			methodExpr.replace(valueExpr, valExpr);
		}
	}

	private void replaceInList(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
		SQLInListExpr inListExpr = (SQLInListExpr) parent;
		SQLExpr valExpr = createValueExpr(value, parent, newVal);
		int index = 0;
		// The scan matches by identity, so in IN ('a', 'a') an equal literal at an earlier
		// position is not the one swapped.
		for (int i = 0; i < inListExpr.getTargetList().size(); i++) {
			if (inListExpr.getTargetList().get(i) == valueExpr) {
				index = i;
				break;
			}
		}
		inListExpr.getTargetList().remove(index);
		inListExpr.getTargetList().add(index, valExpr);
	}

	private void replaceSQLUpdateSetItem(ValueMemo value, SQLExpr valueExpr, SQLObject parent,String newVal) {
		SQLUpdateSetItem updateSetItem = (SQLUpdateSetItem) parent;
		SQLExpr valExpr = createValueExpr(value, parent,newVal);
		// A SET item has a single value slot, so no position search is needed.
		updateSetItem.setValue(valExpr);
	}

	private void replaceSQLInsertClause(ValueMemo value, SQLExpr valueExpr, SQLObject parent,String newVal) {
		SQLInsertStatement.ValuesClause valueClause = (SQLInsertStatement.ValuesClause) parent;
		int index = 0;
		List<SQLExpr> values = valueClause.getValues();
		// Finding the position by identity and then removing and re-adding there keeps the values
		// aligned with the INSERT column list.
		for (int i = 0; i < values.size(); i++) {
			if (values.get(i) == valueExpr) {
				index = i;
				break;
			}
		}
		SQLExpr valExpr = createValueExpr(value, parent,newVal);
		values.remove(index);
		values.add(index, valExpr);
	}

	private void replaceBetween(ValueMemo value, SQLExpr valueExpr, SQLObject parent,String newVal) {
		SQLBetweenExpr between = (SQLBetweenExpr) parent;
		boolean isBegin = valueExpr == between.getBeginExpr();
		SQLExpr valExpr = createValueExpr(value, parent,newVal);
		if (isBegin) {
			between.setBeginExpr(valExpr);
		} else {
			between.setEndExpr(valExpr);
		}
	}

	private void replaceMergeInsert(ValueMemo value, SQLExpr valueExpr, SQLObject parent,String newVal) {
		SQLMergeStatement.WhenInsert clause = (SQLMergeStatement.WhenInsert) parent;
		int index = 0;
		List<SQLExpr> values = clause.getValues();
		for (int i = 0; i < values.size(); i++) {
			if (values.get(i) == valueExpr) {
				index = i;
				break;
			}
		}
		SQLExpr valExpr = createValueExpr(value, parent,newVal);
		values.remove(index);
		values.add(index, valExpr);
	}

	private boolean isReplaceField(ValueMemo value, SQLExpr valueExpr) {
		// A "?" bind placeholder is never replaced, so prepared-statement parameters survive.
		if (value.field == null || valueExpr.toString().equals(QUESTION_MARK))
			return false;
		// In where-list mode every recognised field qualifies, because its text comes by position.
		if(replace==null&&whereList!=null){
			return true;
		}
		// A leaf field whose atom name is a key is replaced directly.
		if (replace != null && value.field.getChildren().size() == 0 && replace.containsKey(value.field.getAtomName()))
			return true;
		// Otherwise the field qualifies only if exactly one distinct mapped leaf lies beneath it.
		// With children a and b and only "a" mapped, the count is 1 and the value is replaced;
		// with both mapped, the count is 2 and the value is skipped. With no map, the set stays
		// empty.
		Set<String> relations = new HashSet<String>();
		getAtomFields(value.field, relations);
		return relations.size() == 1;
	}

	/**
	 * Collects mapped leaf atom names depth first, and the Set merges repeated names; an unmapped
	 * leaf adds nothing because its empty child list ends the recursion.
	 */
	private void getAtomFields(FieldMemo field, Set<String> output) {
		if (field.getChildren().size() == 0 && replace != null && replace.containsKey(field.getAtomName())) {
			output.add(field.getAtomName());
		} else {
			for (FieldMemo child : field.children)
				getAtomFields(child, output);
		}
	}

	/**
	 * The result is always a character literal, so it prints quoted whatever the original type
	 * was. The priority is newVal, then the map entry for the atom name or for the one mapped leaf
	 * under it, then the original value text.
	 */
	private SQLExpr createValueExpr(ValueMemo value, SQLObject parent,String newVal) {
		SQLTextLiteralExpr expr = new MySqlCharExpr();
		// Links the new literal to the same parent as the node it displaces, so its parent link
		// matches the slot it is put into.
		expr.setParent(parent);
		if(newVal!=null)
			expr.setText(newVal);
		else{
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
