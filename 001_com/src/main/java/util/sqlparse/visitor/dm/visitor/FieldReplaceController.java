/*
 * Rewrites the output columns of a parsed statement. For each output field whose source column
 * matches the schema, table and column rules in params, the column reference in the AST is
 * replaced by the expression template, with ${value} filled in with the original column text.
 * Results go back into the same params map: isMatched is set to "true" if any field hit, and
 * newSql holds the rewritten statement. The identity set passed through the helpers ensures each
 * AST node is rewritten at most once, even when several fields point to it.
 */
package util.sqlparse.visitor.dm.visitor;

import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOpExpr;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.expr.SQLMethodInvokeExpr;
import com.alibaba.druid.sql.ast.expr.SQLPropertyExpr;
import com.alibaba.druid.sql.ast.statement.SQLSelectItem;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.util.StringUtils;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import util.JdbcUtil;
import util.sqlparse.visitor.common.bean.FieldInfo;
import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.utils.ColumnAlias;

/**
 * 字段替换负责类，只替换字段表达式中的字段与规则字符串
 *
 */
public class FieldReplaceController {

	private final SQLResult result;
	/**
	 * Serves as both input (the rule strings and the template) and output (isMatched and newSql),
	 * so the caller must pass a mutable map.
	 */
	private final Map params;

	private String replaceSchema;
	private String replaceTable;
	private String replaceColumn;
	private String expression;

	public FieldReplaceController(SQLResult result, Map params) {
		this.result = result;
		this.params = params;

		// Rule strings have double quotes stripped and are trimmed, matching how isHit normalises
		// memo names before comparing.
		this.replaceSchema = getReplaceBackquote((String) params.get("replaceSchema"));
		this.replaceTable = getReplaceBackquote((String) params.get("replaceTable"));
		this.replaceColumn = getReplaceBackquote((String) params.get("replaceColumn"));
		// Each ${value} in the template is replaced by the original column text: for example,
		// MASK(${value}) with T.NAME gives MASK(T.NAME).
		this.expression = (String) params.get("expression");
	}

	public void perform() {
		SQLStatement statement = result.statement;
		System.out.println(statement.toString());

		List<FieldInfo> fields = result.outputs;
		// Membership is by identity, so two distinct nodes with the same text are tracked
		// separately.
		Set<SQLObject> parsed = Collections.newSetFromMap(new IdentityHashMap<SQLObject, Boolean>());

		// isMatched参数默认为false，有字段命中时置为true
		params.put("isMatched", "false");

		for (FieldInfo fieldInfo : fields) {
			// 没有关联字段时，直接判断一级字段是否命中
			if (fieldInfo.getRelations().size() <= 0) {
				// A field with no relations is its own source column, so it is tested directly
				// against the rules.
				if (isHit(fieldInfo, result.isCaseSensitive)) {
					// 一级字段处命中字段，直接按照一级字段进行替换
					repalceFromRef(fieldInfo.getMemo(), parsed);
					params.put("isMatched", "true");
				}
				continue;
			}

			// 根据一级字段的关联字段遍历原始字段，判断原始字段是否有命中的字段
			for (FieldInfo fieldInfo1 : fieldInfo.getRelations()) {
				// Relations are the source columns behind an output expression. For a+b, a hit on
				// a rewrites only the positions where a appears.
				if (isHit(fieldInfo1, result.isCaseSensitive)) {
					// 原始字段(命中)处从属字段有多个，表示此命中字段对应一级字段表达式中的多个位置
					if (fieldInfo1.getMemos().size() > 0) {
						// Each memo is one position of this source column inside the output
						// expression.
						for (FieldMemo memo : fieldInfo1.getMemos()) {
							repalceFromRef(memo, parsed);
						}
					} else if (fieldInfo1.getMemo() != null) {
						// 没有从属字段时按该字段本身进行替换
						repalceFromRef(fieldInfo1.getMemo(), parsed);
					}
					params.put("isMatched", "true");
				}
			}
		}

		// 将替换后的sql语句放入参数map中
		params.put("newSql", statement.toString());
	}

	private void repalceFromRef(FieldMemo memo, Set<SQLObject> parsed) {
		SQLObject ref = memo.ref;

		// Only references inside a select item are rewritten. References in WHERE or other clauses
		// reach the query block first and are left unchanged.
		if (isOutput(ref) && !parsed.contains(ref)) {
			// 关联的字段属性类型为带限定名字段的情况
			if (ref instanceof SQLPropertyExpr) {
				// quoteReplacement keeps any $ or backslash in the column text literal instead of
				// treating it as a group reference.
				String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(((SQLPropertyExpr) ref).toString()));
				SQLIdentifierExpr newExpr = new SQLIdentifierExpr(newColumnName);

				// The new node is placed according to the parent's type, because method arguments,
				// binary operands and other parents hold their children in different slots.
				if (ref.getParent() != null && ref.getParent() instanceof SQLMethodInvokeExpr) {
					repalceMethodInvoke(ref, newExpr);
				} else if (ref.getParent() != null && ref.getParent() instanceof SQLBinaryOpExpr) {
					replaceBinaryOpExpr(ref, newExpr);
				} else if (ref.getParent() instanceof SQLSelectItem) {
					// For a select item parent, replaceSelectItem rebuilds the item's expression,
					// and newExpr is not used.
					replaceSelectItem((SQLSelectItem) ref.getParent());
				} else {
					SQLUtils.replaceInParent((SQLPropertyExpr) ref, newExpr);
				}

			} else if (ref instanceof SQLIdentifierExpr) {
				// 关联的字段属性类型为具体字段的情况
				replaceIdentifier((SQLIdentifierExpr) ref);
			} else if (ref instanceof SQLSelectItem) {
				// 关联的字段属性类型为查询项的情况
				replaceSelectItem((SQLSelectItem) ref);
			}
			// The node is marked as done even if none of the type branches matched it.
			parsed.add(ref);
		}
	}

	private void replaceBinaryOpExpr(SQLObject ref, SQLIdentifierExpr newExpr) {
		SQLBinaryOpExpr binaryOpExpr = (SQLBinaryOpExpr) ref.getParent();
		// Identity comparison picks the operand slot; if ref is neither operand, nothing changes.
		if (ref == binaryOpExpr.getLeft()) {
			binaryOpExpr.setLeft(newExpr);
		} else if (ref == binaryOpExpr.getRight()) {
			binaryOpExpr.setRight(newExpr);
		}
	}

	private void repalceMethodInvoke(SQLObject ref, SQLIdentifierExpr newExpr) {
		SQLMethodInvokeExpr methodInvokeExpr = ((SQLMethodInvokeExpr) ref.getParent());

		// Every argument slot that holds ref is replaced, not only the first.
		for (int i = 0; i < methodInvokeExpr.getArguments().size(); i++) {
			if (methodInvokeExpr.getArguments().get(i) == ref) {
				methodInvokeExpr.setArgument(i, newExpr);
			}
		}
	}

	private void replaceSelectItem(SQLSelectItem ref) {
		SQLExpr expr = ref.getExpr();
		ColumnAlias.keep(ref);

		if (expr instanceof SQLIdentifierExpr) {
			replaceIdentifier((SQLIdentifierExpr) expr);
		} else if (expr instanceof SQLPropertyExpr) {
			replaceProperty(ref, (SQLPropertyExpr) expr);
		}
	}

	private void replaceProperty(SQLSelectItem ref, SQLPropertyExpr expr) {
		String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.toString()));
		SQLIdentifierExpr newExpr = new SQLIdentifierExpr(newColumnName);

		// The whole qualified expression becomes a single identifier whose text contains the
		// filled-in template.
		ref.setExpr(newExpr);
	}

	private void replaceIdentifier(SQLIdentifierExpr expr) {
		String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.getName()));
		// The name is changed in place, so the node keeps its identity and position in the tree.
		expr.setName(newColumnName);
	}

	/**
	 * 关联的字段是否位于查询字段部分
	 */
	private boolean isOutput(SQLObject ref) {
		// Walks up through the parents. Reaching a select item first means the node is in the
		// select list; reaching a query block or the root means it is elsewhere.
		if (ref == null || ref instanceof SQLSelectQueryBlock) { return false; }
		return ref instanceof SQLSelectItem ? true : isOutput(ref.getParent());
	}

	private boolean isHit(FieldInfo fieldInfo, boolean isCaseSensitive) {
		// A field with no memo, no table or no AST reference can never hit.
		if (fieldInfo.getMemo() == null || fieldInfo.getMemo().table == null || fieldInfo.getMemo().ref == null) { return false; }

		FieldMemo fieldMemo = fieldInfo.getMemo();
		String columnName = getReplaceBackquote(fieldMemo.name);
		String tableName = getReplaceBackquote(fieldMemo.table.name);
		String schema = getReplaceBackquote(fieldMemo.table.schema);

		// All three of column, table and schema must satisfy their rules. The statement's
		// case-sensitivity flag chooses which comparison is used.
		if (isCaseSensitive) {
			if (!JdbcUtil.followRulesCaseSens(columnName, replaceColumn) || //
					!JdbcUtil.followRulesCaseSens(tableName, replaceTable) || //
					!JdbcUtil.followRulesCaseSens(schema, replaceSchema)) { return false; }
		} else {
			if (!JdbcUtil.followRules(columnName, replaceColumn) || //
					!JdbcUtil.followRules(tableName, replaceTable) || //
					!JdbcUtil.followRules(schema, replaceSchema)) { return false; }
		}

		return true;
	}

	private String getReplaceBackquote(String str) {
		// Null or empty input is returned as is. Otherwise all double quotes are removed and the
		// result is trimmed: " \"T1\" " becomes T1.
		return StringUtils.isEmpty(str) ? str : str.replaceAll("\"", "").trim();
	}

}
