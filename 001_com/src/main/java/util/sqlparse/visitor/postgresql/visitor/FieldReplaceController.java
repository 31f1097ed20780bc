/*
 * Rewrites matching output columns of a parsed PostgreSQL statement in place, wrapping each one in
 * a caller-supplied template. The constructor reads schema, table and column patterns and the
 * template from the params map. perform then walks the result's output fields, or their relations
 * when a field has any, and tests each against the patterns. For each hit it rewrites the
 * syntax-tree node the field's memo points to, and an identity set stops a node from being
 * rewritten twice. Results go back into the same params map as "isMatched" and "newSql", so that
 * map must be mutable.
 */
package util.sqlparse.visitor.postgresql.visitor;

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
import util.sqlparse.visitor.postgresql.PostgresqlNameWrapper;
import util.sqlparse.visitor.common.utils.ColumnAlias;

/**
 * 字段名替换
 *
 */
public class FieldReplaceController {

    private final SQLResult result;
    private final Map params;
    /**
     * Patterns already passed through normalizeRegex; isHit compares them against normalized
     * names.
     */
    private String replaceSchema;
    private String replaceTable;
    private String replaceColumn;
    /**
     * Template in which each literal "${value}" becomes the original column text, e.g.
     * "upper(${value})" applied to t.name gives "upper(t.name)"; it must be non-null once any
     * field hits.
     */
    private String expression;

    public FieldReplaceController(SQLResult result, Map params) {
        this.result = result;
        this.params = params;

        this.replaceSchema = normalizeRegex((String) params.get("replaceSchema"));
        this.replaceTable = normalizeRegex((String) params.get("replaceTable"));
        this.replaceColumn = normalizeRegex((String) params.get("replaceColumn"));
        this.expression = (String) params.get("expression");
    }

    public void perform() {
        SQLStatement statement = result.statement;
        System.out.println(statement.toString());
        List<FieldInfo> fields = result.outputs;

        // Identity-based, so a node shared by several fields or memos is rewritten once; a second
        // pass would nest the template, e.g. upper(upper(t.name)).
        Set<SQLObject> parsed = Collections.newSetFromMap(new IdentityHashMap<SQLObject, Boolean>());
        // Reset before matching, so the flag stays "false" when no field hits.
        params.put("isMatched", "false");

        for (FieldInfo fieldInfo : fields) {
            // A field without relations is matched itself; otherwise each relation is matched, and
            // both its memos list and its main memo are rewritten.
            if (fieldInfo.getRelations().size() <= 0) {
                if (isHit(fieldInfo, result.isCaseSensitive)) {
                    repalceFromRef(fieldInfo.getMemo(), parsed);
                    params.put("isMatched", "true");
                }
            } else {
                for (FieldInfo relation : fieldInfo.getRelations()) {
                    if (isHit(relation, result.isCaseSensitive)) {
                        //替换顶层
                        for (FieldMemo memo : relation.getMemos()) {
                            repalceFromRef(memo, parsed);
                        }
                        repalceFromRef(relation.getMemo(), parsed);
                        params.put("isMatched", "true");
                    }
                }
            }
        }

        // Serialized only after every in-place edit, so the new SQL reflects all rewrites.
        params.put("newSql", statement.toString());
    }

    /**
     * Only nodes that sit under a select item and are not yet in parsed are rewritten; each is
     * recorded in parsed afterwards.
     */
    private void repalceFromRef(FieldMemo memo, Set<SQLObject> parsed) {
        SQLObject ref = memo.ref;
        if (isOutput(ref) && !parsed.contains(ref)) {
            if (ref instanceof SQLPropertyExpr) {  //sum(tt.id):彻底替换
                // quoteReplacement makes any $ or \ in the column text appear literally instead of
                // being read as a group reference.
                String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(((SQLPropertyExpr) ref).toString()));
                SQLIdentifierExpr newExpr = new SQLIdentifierExpr(newColumnName);
                // A select item parent is rewritten as a select item, and any other parent is asked
                // to replace the property.
                if (ref.getParent() != null && ref.getParent() instanceof SQLMethodInvokeExpr) {
                    repalceMethodInvoke(ref, newExpr);
                } else if (ref.getParent() != null && ref.getParent() instanceof SQLBinaryOpExpr) {
                    replaceBinaryOpExpr(ref, newExpr);
                } else if (ref.getParent() instanceof SQLSelectItem) {
                    replaceSelectItem((SQLSelectItem) ref.getParent());
                } else {
                    // Parents of any other kind fall back to Druid's generic replaceInParent.
                    SQLUtils.replaceInParent((SQLPropertyExpr) ref, newExpr);
                }
            } else if (ref instanceof SQLIdentifierExpr) {
                replaceIdentifier((SQLIdentifierExpr) ref);
            } else if (ref instanceof SQLSelectItem) {
                replaceSelectItem((SQLSelectItem) ref);
            }
            parsed.add(ref);
        }
    }

    /**
     * Swaps whichever operand is the same object as ref; if neither side is, the expression is
     * left unchanged.
     */
    private void replaceBinaryOpExpr(SQLObject ref, SQLIdentifierExpr newExpr) {
        SQLBinaryOpExpr binaryOpExpr = (SQLBinaryOpExpr) ref.getParent();
        if (ref == binaryOpExpr.getLeft()) {
            binaryOpExpr.setLeft(newExpr);
        } else if (ref == binaryOpExpr.getRight()) {
            binaryOpExpr.setRight(newExpr);
        }
    }

    private void repalceMethodInvoke(SQLObject ref, SQLIdentifierExpr newExpr) {
        SQLMethodInvokeExpr methodInvokeExpr = (SQLMethodInvokeExpr) ref.getParent();
        // Every argument position holding ref itself is replaced, compared by identity rather than
        // equality.
        for (int i = 0; i < methodInvokeExpr.getArguments().size(); i++) {
            if (methodInvokeExpr.getArguments().get(i) == ref) {
                methodInvokeExpr.setArgument(i, newExpr);
            }
        }
    }

    private void replaceSelectItem(SQLSelectItem ref) {
        SQLExpr expr = ref.getExpr();
        // Called while the select item still holds its original expression, before it is swapped
        // below.
        ColumnAlias.keep(ref);
        if (expr instanceof SQLIdentifierExpr) {
            replaceIdentifier((SQLIdentifierExpr) expr);
        } else if (expr instanceof SQLPropertyExpr) {
            replaceProperty(ref, (SQLPropertyExpr) expr);
        }
    }

    private void replaceProperty(SQLSelectItem ref, SQLPropertyExpr expr) {
        // The whole templated text becomes one identifier name, so t.id with "sum(${value})" turns
        // into an identifier named "sum(t.id)".
        String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.toString()));
        SQLIdentifierExpr newExpr = new SQLIdentifierExpr(newColumnName);
        ref.setExpr(newExpr);
    }

    private void replaceIdentifier(SQLIdentifierExpr expr) {
        // The identifier is renamed in place, so the same node stays in its parent and no parent
        // update is needed.
        String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.getName()));
        expr.setName(newColumnName);
    }

    /**
     * Climbs parents until it reaches a select item (true), a query block, or the root (false), so
     * references in WHERE, FROM or join conditions of a block never count as output.
     */
    private boolean isOutput(SQLObject ref) {
        if (ref == null || ref instanceof SQLSelectQueryBlock) {
            return false;
        } else if (ref instanceof SQLSelectItem) {
            return true;
        } else {
            return isOutput(ref.getParent());
        }
    }

    private boolean isHit(FieldInfo fieldInfo, boolean isCaseSensitive) {
        // A field with no memo, table or ref is not a hit.
        if (fieldInfo.getMemo() == null || fieldInfo.getMemo().table == null || fieldInfo.getMemo().ref == null) {
            return false;
        }

        FieldMemo fieldMemo = fieldInfo.getMemo();
        String columnName = PostgresqlNameWrapper.normalize(fieldMemo.name);

        if (columnName == null) { //过滤常量
            return false;
        }

        String tableName = PostgresqlNameWrapper.normalize(fieldMemo.table.name);
        String schema = PostgresqlNameWrapper.normalize(fieldMemo.table.schema);
        // The column, table and schema must each satisfy their own pattern; the case flag picks
        // which JdbcUtil check is used.
        if (isCaseSensitive) {
            if (JdbcUtil.followRulesCaseSens(columnName, this.replaceColumn) && JdbcUtil.followRulesCaseSens(tableName, this.replaceTable) && JdbcUtil.followRulesCaseSens(schema, this.replaceSchema)) {
                return true;
            }
        } else {
            if (JdbcUtil.followRules(columnName, this.replaceColumn) && JdbcUtil.followRules(tableName, this.replaceTable) && JdbcUtil.followRules(schema, this.replaceSchema)) {
                return true;
            }
        }

        return false;
    }

    //去掉双引号包裹的名称中的引号
    private String normalizeRegex(String text) {
        // Null or empty input is returned unchanged.
        if (StringUtils.isEmpty(text)) {
            return text;
        }

        // Only text that starts with a quote has all of its quotes removed, e.g. "\"My Col\""
        // becomes "My Col"; other text keeps any quotes it contains.
        if (text.startsWith("\"")) {
            return text.replaceAll("\"", "").trim();
        }

        return text;
    }
}
