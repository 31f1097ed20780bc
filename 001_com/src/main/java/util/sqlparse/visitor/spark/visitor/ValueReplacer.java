/*
 * Rewrites literal values in a parsed SQL tree, swapping each recorded value node for a new string
 * literal inside its parent. An instance works in one of two modes: with a map from field atom
 * names to new values, or with an ordered list of maps whose columnValue entries are applied to
 * the values by position. For each value, isReplaceField decides whether it qualifies, the parent
 * node's type picks the swap method, and createValueExpr builds the literal that takes the old
 * node's place. Values under parents of any other type are left as they are.
 */
package util.sqlparse.visitor.spark.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.expr.SQLBetweenExpr;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOpExpr;
import com.alibaba.druid.sql.ast.expr.SQLCaseExpr;
import com.alibaba.druid.sql.ast.expr.SQLCharExpr;
import com.alibaba.druid.sql.ast.expr.SQLInListExpr;
import com.alibaba.druid.sql.ast.expr.SQLMethodInvokeExpr;
import com.alibaba.druid.sql.ast.expr.SQLTextLiteralExpr;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import util.sqlparse.visitor.common.bean.ValueInfo;
import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.ValueMemo;

public class ValueReplacer {
	
	/**
	 * Values whose text is exactly this placeholder are never replaced.
	 */
	private static final String QUESTION_MARK = "?";
	private static final String FUNC_IFNULL = "ifnull";
	private static final String FUNC_NVL = "nvl";
	
	/**
	 * Keys are field atom names, values the replacement text; each constructor sets only one of
	 * replace and whereList.
	 */
	private Map<String, String> replace;
	private List<Map> whereList;
	
	public ValueReplacer(Map<String, String> replace) {
		this.replace = replace;
	}
	
	public ValueReplacer(List<Map> whereList) {
		this.whereList = whereList;
	}
	
	/**
	 * Map mode: newVal is null, so createValueExpr takes the text from replace.
	 */
	public void replaceValues(List<ValueInfo> values) {		
		if (values == null || values.size() == 0) return;
		
		for (ValueMemo value : values) {
            replaceValue(value, null);
		}
	}
	
	public void replaceValuesWithList(List<ValueInfo> values) {
		if (values == null || values.size() == 0) return;
		if (whereList == null || whereList.size() == 0) return;
		
		// Pairs values[i] with whereList[i]; values must be at least as long as whereList or
		// get(i) throws IndexOutOfBoundsException, and values beyond the list's length are
		// skipped.
		for (int i = 0; i < whereList.size(); i++) {
			ValueInfo value = values.get(i);
			Map valueMap = whereList.get(i);
			// A missing columnValue gives null; with replace unset in this mode, createValueExpr
			// then keeps the original text.
			String newVal = (String) valueMap.get("columnValue");

			replaceValue(value, newVal);
		}
	}	
	
	private void replaceValue(ValueMemo value, String newVal) {
		if (value == null || value.field == null) return;
		
		SQLExpr valueExpr = (SQLExpr) value.ref;
        if (!isReplaceField(value, valueExpr)) return;
        SQLObject parent = valueExpr.getParent();
        
        // The parent type decides how the child is swapped; the lookups below match the old node
        // by identity (==), not equals.
        if (parent instanceof SQLBinaryOpExpr) {
        	replaceBinary(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLCaseExpr.Item) {
        	replaceCase(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLMethodInvokeExpr) {
        	replaceMethod(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLInListExpr) {
        	replaceInList(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLInsertStatement.ValuesClause) {
        	replaceSQLInsertClause(value, valueExpr, parent, newVal);
        } else if (parent instanceof SQLBetweenExpr) {
        	replaceBetween(value, valueExpr, parent, newVal);
        }
	}
	
	private void replaceBinary(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
		SQLBinaryOpExpr opExpr = (SQLBinaryOpExpr) parent;
    	SQLExpr rightExpr = opExpr.getRight();
    	// If the value is not the right operand it is treated as the left.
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
        // A value that is not the WHEN condition is taken to be the THEN value.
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
    	// For ifnull and nvl, the argument that holds the value is replaced in its place, so
    	// ifnull(a, 'x') becomes ifnull(a, 'new') and ifnull('x', a) becomes ifnull('new', a).
    	if (method.equalsIgnoreCase(FUNC_IFNULL) || method.equalsIgnoreCase(FUNC_NVL)) {
    		// Any value that is not the first argument is put at position 1.
    		int index = methodExpr.getArguments().get(0) == valueExpr ? 0 : 1;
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
        // Identity lookup, so equal literals elsewhere in the list are not touched; the new node
        // goes into the same slot.
        for (int i = 0; i < inListExpr.getTargetList().size(); i++) {
        	if (inListExpr.getTargetList().get(i) == valueExpr) {
        		index = i;
        		break;
        	}
        }
        
        inListExpr.getTargetList().remove(index);
        inListExpr.getTargetList().add(index, valExpr);
	}

	private void replaceSQLInsertClause(ValueMemo value, SQLExpr valueExpr, SQLObject parent, String newVal) {
		SQLInsertStatement.ValuesClause valueClause = (SQLInsertStatement.ValuesClause) parent;
        
        int index = 0;
        List<SQLExpr> values = valueClause.getValues();
        // Same identity lookup as replaceInList, keeping the column order of the VALUES row.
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
	 * In map mode a leaf field named in replace qualifies, and a derived field qualifies when
	 * exactly one of its leaf fields is mapped: built from mapped a and unmapped b it qualifies,
	 * from two mapped leaves it does not. List mode accepts any value with a field.
	 */
	private boolean isReplaceField(ValueMemo value, SQLExpr valueExpr) {
		if (value.field == null) return false;
		if (valueExpr.toString().equals(QUESTION_MARK)) return false;
		
		if (replace == null && whereList != null) {
			return true;
		}
		
        if (replace != null && value.field.getChildren().size() == 0) {
        	if (replace.containsKey(value.field.getAtomName())) {
        		return true;
        	}
        }
        
    	Set<String> relations = new HashSet<String>();
    	getAtomFields(value.field, relations);
    	return relations.size() == 1;
	}
	
	/**
	 * Collects the mapped atom names of all leaves under field, recursing through children;
	 * nothing is added when replace is null.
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
	 * Always creates a character literal, so numbers come out quoted. Precedence is newVal, then
	 * the replace map entry of the field or of the one mapped leaf under it, then the original
	 * value's text.
	 */
	private SQLExpr createValueExpr(ValueMemo value, SQLObject parent, String newVal) {
		SQLTextLiteralExpr expr = new SQLCharExpr();
		// The new node reports the same parent as the one it replaces.
		expr.setParent(parent);
		
		if (newVal != null) {
			expr.setText(newVal);
		} else {
			String val = value.value.toString();
			Set<String> relations = new HashSet<>();
			getAtomFields(value.field, relations);
			if (replace != null && replace.containsKey(value.field.getAtomName())) {
				expr.setText(replace.get(value.field.getAtomName()));
			} else if (relations.size() == 1) {
				// replace is non-null here, because getAtomFields adds a name only when replace is
				// set.
				expr.setText(replace.get(relations.iterator().next()));
			} else {
				expr.setText(val);
			}
		}

		return expr;
    }
	
}
