/*
 * Rewrites selected columns inside an already analysed SQL statement and reports the new SQL. The
 * constructor reads schema, table and column patterns plus an expression template from a mutable
 * params map. perform() checks each output field, or each of its relations when it has any,
 * against those patterns. A hit is applied by editing the Druid node recorded in the field's memo,
 * substituting the original column text for ${value} in the template. perform() must run after
 * construction, and its outcome is written back into the same map as isMatched ("true"/"false")
 * and newSql.
 */
package util.sqlparse.visitor.gauss.visitor;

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
import util.sqlparse.visitor.gauss.GaussNameWrapper;
import util.sqlparse.visitor.common.utils.ColumnAlias;

/**
 * 字段替换
 */
public class FieldReplaceController {

    /**
     * Holds the parsed statement, which is edited in place, its output fields, and the
     * case-sensitivity flag used for matching.
     */
    private final SQLResult result;

    /**
     * Serves as both input (patterns, template) and output (isMatched, newSql), so it must accept
     * put().
     */
    private final Map params;

    private String replaceSchema;

    private String replaceTable;

    private String replaceColumn;

    /**
     * Template in which every ${value} is replaced by the original column text, e.g.
     * "upper(${value})" applied to a.f yields "upper(a.f)".
     */
    private String expression;

    public FieldReplaceController(SQLResult result, Map params) {
        this.result = result;
        this.params = params;

        // Patterns that begin with a double quote lose all quotes before matching, e.g. "\"Col\""
        // becomes "Col".
        replaceSchema = normalizeRegex((String) params.get("replaceSchema"));
        replaceTable = normalizeRegex((String) params.get("replaceTable"));
        replaceColumn = normalizeRegex((String) params.get("replaceColumn"));
        expression = (String) params.get("expression");
    }

    public void perform() {
        // 获取当前sql语句
        SQLStatement statement = result.statement;
        // Prints the statement before any rewrite, for comparison with newSql.
        System.out.println(statement.toString());
        // 查询字段
        List<FieldInfo> fields = result.outputs;
        // 根据 outputs 筛选命中列，从最后一层进行替换
        Set<SQLObject> parsed = Collections.newSetFromMap(new IdentityHashMap<SQLObject, Boolean>());
        // Reset first so a reused map cannot carry a stale "true" from an earlier run.
        params.put("isMatched", "false");
        for (FieldInfo fieldInfo : fields) {

            // 不存在子节点
            if (fieldInfo.getRelations().size() <= 0) {
                // A field without relations is judged only by its own memo, and only that memo's
                // ref is rewritten.
                if (isHit(fieldInfo, result.isCaseSensitive)) {
                    repalceFromRef(fieldInfo.getMemo(), parsed);
                    params.put("isMatched", "true");
                }
                continue;
            }

            // With relations, the outer field itself is never tested; each matching relation has
            // all its extra memos and its main memo rewritten.
            for (FieldInfo fieldInfo1 : fieldInfo.getRelations()) {
                if (isHit(fieldInfo1, result.isCaseSensitive)) {
                    // 命中后进行字段替换
                    for (FieldMemo memo : fieldInfo1.getMemos()) {
                        repalceFromRef(memo, parsed);
                    }

                    repalceFromRef(fieldInfo1.getMemo(), parsed);

                    params.put("isMatched", "true");
                }
            }
        }

        // sql替换
        params.put("newSql", statement.toString());
    }

    /**
     * 若存在别名命中的语法树对象，其ref经常被重复使用
     */
    private void repalceFromRef(FieldMemo memo, Set<SQLObject> parsed) {
        // Only nodes under a select item count; a reference in WHERE or JOIN ON climbs to the
        // query block first and is left untouched.
        SQLObject ref = memo.ref;
        if (!isOutput(ref) || parsed.contains(ref)) {
            return;
        }

        // Qualified names are replaced by a new identifier whose whole name is the filled
        // template, because the result may no longer be a valid table.column pair.
        if (ref instanceof SQLPropertyExpr) {
            // a.f
            String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(((SQLPropertyExpr) ref).toString()));
            // A select item parent is rewritten as a select item, and any other parent is asked to
            // replace the node.
            SQLIdentifierExpr newExpr = new SQLIdentifierExpr(newColumnName);
            // 父节点为方法调用, 修改其参数
            if (ref.getParent() != null && ref.getParent() instanceof SQLMethodInvokeExpr) {
                // Only the argument slots identical to ref are swapped; the call keeps its other
                // arguments.
                repalceMethodInvoke(ref, newExpr);
            } else if (ref.getParent() != null && ref.getParent() instanceof SQLBinaryOpExpr) {
                // 父节点为二项式
                replaceBinaryOpExpr(ref, newExpr);
            } else if (ref.getParent() instanceof SQLSelectItem) {
                // For a select item parent, replaceSelectItem rebuilds from the item's own
                // expression, so newExpr built above is not used on this path.
                replaceSelectItem((SQLSelectItem) ref.getParent());
            } else {
                // Any other parent type is left to Druid's generic replacement helper.
                SQLUtils.replaceInParent((SQLPropertyExpr) ref, newExpr);
            }
        } else if (ref instanceof SQLIdentifierExpr) {
            // Bare identifiers are renamed in place, keeping the same node and its parent links.
            replaceIdentifier((SQLIdentifierExpr) ref);
        } else if (ref instanceof SQLSelectItem) {
            replaceSelectItem((SQLSelectItem) ref);
        }

        // Recorded even when no branch applied, so the node is not examined again.
        parsed.add(ref);
    }

    private void replaceBinaryOpExpr(SQLObject ref, SQLIdentifierExpr newExpr) {
        SQLBinaryOpExpr binaryOpExpr = (SQLBinaryOpExpr) ref.getParent();
        // Sides are compared by identity; if ref is on neither side the expression stays
        // unchanged.
        if (ref == binaryOpExpr.getLeft()) {
            binaryOpExpr.setLeft(newExpr);
        } else if (ref == binaryOpExpr.getRight()) {
            binaryOpExpr.setRight(newExpr);
        }
    }

    private void repalceMethodInvoke(SQLObject ref, SQLIdentifierExpr newExpr) {
        // 替换方法调用中与 ref 相同的参数
        SQLMethodInvokeExpr methodInvokeExpr = (SQLMethodInvokeExpr) ref.getParent();
        for (int i = 0; i < methodInvokeExpr.getArguments().size(); i++) {
            if (methodInvokeExpr.getArguments().get(i) == ref) {
                methodInvokeExpr.setArgument(i, newExpr);
            }
        }
    }

    /**
     * The alias helper runs before the expression is changed, so it sees the item as it was
     * originally written.
     */
    private void replaceSelectItem(SQLSelectItem ref) {
        SQLExpr expr = ref.getExpr();
        ColumnAlias.keep(ref);
        if (expr instanceof SQLIdentifierExpr) {
            replaceIdentifier((SQLIdentifierExpr) expr);
        } else if (expr instanceof SQLPropertyExpr) {
            replaceProperty(ref, (SQLPropertyExpr) expr);
        }
    }

    private void replaceProperty(SQLSelectItem ref, SQLPropertyExpr expr){
        // a.f
        String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.toString()));
        SQLIdentifierExpr newExpr = new SQLIdentifierExpr(newColumnName);
        // 直接替换需要替换的对象的expr
        ref.setExpr(newExpr);
    }

    private void replaceIdentifier(SQLIdentifierExpr expr) {
        // f
        String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.getName()));
        expr.setName(newColumnName);
    }

    /**
     * 判断是否为输出结果的引用，若不是，继续向上级寻找。
     */
    private boolean isOutput(SQLObject ref) {
        // Recursion ends at the first select item (output) or at a query block or the tree root
        // (not output).
        if (ref == null || ref instanceof SQLSelectQueryBlock) {
            return false;
        } else if (ref instanceof SQLSelectItem) {
            return true;
        }

        return isOutput(ref.getParent());
    }

    /**
     * 判断该列是否命中
     */
    private boolean isHit(FieldInfo fieldInfo, boolean isCaseSensitive) {
        // 替换引用信息为空
        if (fieldInfo.getMemo() == null || fieldInfo.getMemo().table == null || fieldInfo.getMemo().ref == null) {
            // Missing memo, table or ref counts as a miss, not a hit.
            return false;
        }
        FieldMemo fieldMemo = fieldInfo.getMemo();
        // 列名
        String columnName = GaussNameWrapper.normalize(fieldMemo.name);
        // Table and schema may still be null here; only a missing column name ends the check
        // early.
        if (columnName == null) {
            return false;
        }
        // 表名
        String tableName = GaussNameWrapper.normalize(fieldMemo.table.name);
        // schema
        String schema = GaussNameWrapper.normalize(fieldMemo.table.schema);
        // All three parts must match the pattern rules; the flag from the analysis result picks
        // the case-sensitive or case-insensitive rule set.
        if (isCaseSensitive) {
            if (JdbcUtil.followRulesCaseSens(columnName, replaceColumn)
                    && JdbcUtil.followRulesCaseSens(tableName, replaceTable)
                    && JdbcUtil.followRulesCaseSens(schema, replaceSchema)) {
                return true;
            }
        }
        else {
            if (JdbcUtil.followRules(columnName, replaceColumn)
                    && JdbcUtil.followRules(tableName, replaceTable)
                    && JdbcUtil.followRules(schema, replaceSchema)) {
                return true;
            }
        }

        return false;
    }

    private String normalizeRegex(String str) {
        // Null or empty patterns are passed on unchanged for JdbcUtil to judge.
        if (StringUtils.isEmpty(str)) {
            return str;
        }

        // Quotes are stripped only when the text begins with one; if so, every quote is removed
        // and the result is trimmed.
        return str.startsWith("\"") ? str.replaceAll("\"", "").trim() : str;
    }

}
