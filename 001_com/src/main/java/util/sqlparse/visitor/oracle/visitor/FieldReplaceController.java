/*
 * Rewrites column references in a parsed SQL statement that match schema, table and column
 * patterns. Each match is wrapped in a caller-supplied template, and the template's ${value}
 * placeholder takes the reference's original text. The constructor reads the patterns and the
 * template from a parameter map. perform walks the result's output fields, or their relations, and
 * tests each with isHit. It passes each matching memo to repalceFromRef, which picks a replace
 * helper by node kind and parent kind. Only nodes under a select item are rewritten, and the same
 * map receives isMatched and newSql.
 */
package util.sqlparse.visitor.oracle.visitor;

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
import util.sqlparse.visitor.oracle.OracleNameWrapper;
import util.sqlparse.visitor.common.utils.ColumnAlias;

public class FieldReplaceController {

    private final SQLResult result;

    /**
     * Read for the patterns and template, and also written to as the output channel, so it must be
     * a mutable map.
     */
    private final Map params;

    private String replaceSchema;
    private String replaceTable;
    private String replaceColumn;
    private String expression;

    public FieldReplaceController(SQLResult result, Map params) {
        this.result = result;
        this.params = params;
        // Quoted patterns are unquoted here once, so every later isHit call compares against the
        // stripped form.
        this.replaceSchema = normalizeRegex((String) params.get("replaceSchema"));
        this.replaceTable = normalizeRegex((String) params.get("replaceTable"));
        this.replaceColumn = normalizeRegex((String) params.get("replaceColumn"));
        this.expression = (String) params.get("expression");
    }

    public void perform() {

        SQLStatement statement = result.statement;
        System.out.println(statement.toString());

        List<FieldInfo> fields = result.outputs;
        // Identity-based set, so two structurally equal but distinct nodes are tracked separately
        // and a node shared by several fields is rewritten only once.
        Set<SQLObject> parsed = Collections.newSetFromMap(new IdentityHashMap<SQLObject, Boolean>());
        // Reset before the loop so a run with no hits reports the string "false" instead of a
        // stale value from an earlier run.
        params.put("isMatched", "false");
        // 只拿到一层依赖关系。
        for (FieldInfo fieldInfo : fields) {
            // 有关联字段时按关联字段逐一匹配
            if (fieldInfo.getRelations().size() <= 0) {
                if (isHit(fieldInfo, result.isCaseSensitive)) {
                    repalceFromRef(fieldInfo.getMemo(), parsed);
                    params.put("isMatched", "true");
                }
            } else {
                for (FieldInfo relation : fieldInfo.getRelations()) {
                    if (isHit(relation, result.isCaseSensitive)) {
                        for (FieldMemo memo : relation.getMemos()) {
                            repalceFromRef(memo, parsed);
                        }
                        params.put("isMatched", "true");
                    }
                }
            }
        }
        // Serialized after all in-place edits, so newSql reflects every rewrite made in the loop.
        params.put("newSql", statement.toString());

    }

    private void repalceFromRef(FieldMemo memo, Set<SQLObject> parsed) {
        // A null memo yields a null ref, which isOutput rejects, so nothing is rewritten and
        // nothing is recorded.
        SQLObject ref = memo == null ? null : memo.ref;
        if (isOutput(ref) && !parsed.contains(ref)) {
            if (ref instanceof SQLPropertyExpr) {
                // Example: template "UPPER(${value})" with ref t.sal gives "UPPER(t.sal)";
                // quoteReplacement keeps any $ or backslash in the column text from being read as
                // a group reference.
                String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(((SQLPropertyExpr) ref).toString()));
                SQLIdentifierExpr newExpr = new SQLIdentifierExpr(newColumnName);
                // A select item parent is rewritten as a select item, and any other parent is asked
                // to replace the ref.
                if (ref.getParent() != null && ref.getParent() instanceof SQLMethodInvokeExpr) {
                    repalceMethodInvoke(ref, newExpr);
                } else if (ref.getParent() != null && ref.getParent() instanceof SQLBinaryOpExpr) {
                    replaceBinaryOpExpr(ref, newExpr);
                } else if (ref.getParent() instanceof SQLSelectItem) {
                    replaceSelectItem((SQLSelectItem) ref.getParent());
                } else {
                    SQLUtils.replaceInParent((SQLPropertyExpr) ref, newExpr);
                }
            } else if (ref instanceof SQLIdentifierExpr) {
                replaceIdentifier((SQLIdentifierExpr) ref);
            } else if (ref instanceof SQLSelectItem) {
                replaceSelectItem((SQLSelectItem) ref);
            }
            // Recorded only after a rewrite; without this, applying the same template twice would
            // give nesting such as UPPER(UPPER(t.sal)).
            parsed.add(ref);
        }

    }

    /**
     * 替换二元表达式
     */
    private void replaceBinaryOpExpr(SQLObject ref, SQLIdentifierExpr newExpr) {
        SQLBinaryOpExpr binaryOpExpr = (SQLBinaryOpExpr) ref.getParent();
        // Matched by identity; if ref is neither operand, the expression is left unchanged.
        if (ref == binaryOpExpr.getLeft()) {
            binaryOpExpr.setLeft(newExpr);
        } else if (ref == binaryOpExpr.getRight()) {
            binaryOpExpr.setRight(newExpr);
        }
    }

    private void repalceMethodInvoke(SQLObject ref, SQLIdentifierExpr newExpr) {
        SQLMethodInvokeExpr methodInvokeExpr = (SQLMethodInvokeExpr) ref.getParent();
        // Every argument slot holding this exact node is replaced, not just the first.
        for (int i = 0; i < methodInvokeExpr.getArguments().size(); i++) {
            if (methodInvokeExpr.getArguments().get(i) == ref) {
                methodInvokeExpr.setArgument(i, newExpr);
            }
        }

    }

    private void replaceSelectItem(SQLSelectItem ref) {
        SQLExpr expr = ref.getExpr();
        // Called before the expression is altered, so it sees the item in its original form.
        ColumnAlias.keep(ref);
        if (expr instanceof SQLIdentifierExpr) {
            replaceIdentifier((SQLIdentifierExpr) expr);
        } else if (expr instanceof SQLPropertyExpr) {
            replaceProperty(ref, (SQLPropertyExpr) expr);
        }
    }

    /**
     * 用替换表达式取代选择项中的属性表达式
     */
    private void replaceProperty(SQLSelectItem ref, SQLPropertyExpr expr) {
        String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.toString()));
        SQLIdentifierExpr newExpr = new SQLIdentifierExpr(newColumnName);
        // Swaps the whole expression node, unlike replaceIdentifier, which renames the existing
        // node.
        ref.setExpr(newExpr);
    }

    private void replaceIdentifier(SQLIdentifierExpr expr) {
        String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.getName()));
        // Renames in place so parent links stay intact; e.g. name SAL with template "${value}*2"
        // becomes SAL*2.
        expr.setName(newColumnName);
    }

    /**
     * 沿父节点向上查找，判断是否位于选择项中
     */
    private boolean isOutput(SQLObject ref) {
        // The walk stops at the first query block, so a ref in a WHERE clause such as t.a = 1
        // climbs to the block and returns false, while one inside a select item's expression
        // returns true.
        if (ref == null || ref instanceof SQLSelectQueryBlock) {
            return false;
        } else if (ref instanceof SQLSelectItem) {
            return true;
        } else {
            return isOutput(ref.getParent());
        }
    }


    /**
     * 判断是否命中，只要有一项未命中即为false
     * 如果字段缺少memo、表或引用，则视为未命中
     */
    private boolean isHit(FieldInfo fieldInfo, boolean isCaseSensitive) {
        // A field with no memo, table or ref matches no rule.
        if (fieldInfo.getMemo() == null || fieldInfo.getMemo().table == null || fieldInfo.getMemo().ref == null) {
            return false;
        }

        FieldMemo fieldMemo = fieldInfo.getMemo();
        // All three names are normalized the same way before matching, and all three patterns must
        // pass for a hit.
        String columnName = OracleNameWrapper.normalize(fieldMemo.name);
        String tableName = OracleNameWrapper.normalize(fieldMemo.table.name);
        String schema = OracleNameWrapper.normalize(fieldMemo.table.schema);

        if (isCaseSensitive) {
            if (JdbcUtil.followRulesCaseSens(columnName, replaceColumn) && JdbcUtil.followRulesCaseSens(tableName, replaceTable)
                    && JdbcUtil.followRulesCaseSens(schema, replaceSchema)) {
                return true;
            }
        } else {
            if (JdbcUtil.followRules(columnName, replaceColumn)
                    && JdbcUtil.followRules(tableName, replaceTable)
                    && JdbcUtil.followRules(schema, replaceSchema)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 以引号开头时去掉所有引号
     */
    private String normalizeRegex(String text) {
        if (StringUtils.isEmpty(text)) {
            return text;
        }
        // Only text starting with a quote is changed: every quote is removed, then the result is
        // trimmed, so "\"Emp\" " becomes "Emp"; null or empty text is returned as is.
        return text.startsWith("\"") ? text.replaceAll("\"", "").trim() : text;
    }


}
