/*
 * Rewrites the columns of a parsed statement's output that match a target schema, table and
 * column, and writes the new SQL back into the params map. Each output field, or each relation of
 * a derived field, is checked by isHit against the backquote-stripped targets. Each match is
 * rewritten through its memo reference by swapping the node for, or renaming it to, the expression
 * with its ${value} placeholder filled with the original column text. An identity set keeps a
 * shared AST node from being rewritten twice. Only nodes that sit under a select item are changed.
 */
package util.sqlparse.visitor.mariadb.visitor;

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

public class FieldReplaceController {

    /**
     * Holds the parsed statement whose AST is changed in place, plus its output fields and
     * case-sensitivity flag.
     */
    private final SQLResult result;

    /**
     * Serves as both input and output: it supplies the targets and expression, and perform writes
     * isMatched and newSql into it.
     */
    private final Map params;
    private String replaceSchema;
    private String replaceTable;
    private String replaceColumn;
    private String expression;

    /**
     * The target names have backquotes removed and are trimmed once here. For example, "`db` "
     * becomes "db", so they compare with the stripped memo names in isHit.
     */
    public FieldReplaceController(SQLResult result, Map params) {
        this.result = result;
        this.params = params;
        replaceSchema = getReplaceBackquote((String) params.get("replaceSchema"));
        replaceTable = getReplaceBackquote((String) params.get("replaceTable"));
        replaceColumn = getReplaceBackquote((String) params.get("replaceColumn"));
        expression = (String) params.get("expression");
    }

    public void perform() {
        SQLStatement statement = result.statement;
        System.out.println(statement.toString());

        List<FieldInfo> fields = result.outputs;


        // Compares nodes by identity rather than equals, so two distinct AST nodes with the same
        // text are each rewritten once.
        Set<SQLObject> parsed = Collections.newSetFromMap(new IdentityHashMap<SQLObject, Boolean>());

        // Reset before the loop so the flag reflects only this run. It becomes "true" after any
        // hit.
        params.put("isMatched", "false");

        // A field without relations is checked through its own memo. A field with relations is
        // checked only through those relations, and every memo of a matching relation is
        // rewritten.
        for (FieldInfo fieldInfo : fields) {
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

        // Serialised after all rewrites, so newSql carries every change made to the shared
        // statement.
        params.put("newSql", statement.toString());
    }

    /**
     * Does nothing when the memo or its reference is null, when the reference is not inside a
     * select item, or when it was already rewritten. The reference is marked as done even when its
     * node kind matches none of the branches.
     */
    private void repalceFromRef(FieldMemo memo, Set<SQLObject> parsed) {

        SQLObject ref = memo == null ? null : memo.ref;
        if (isOutput(ref) && !parsed.contains(ref)) {
            if (ref instanceof SQLPropertyExpr) {
                // quoteReplacement makes "$" and "\" in the column text literal. For example, with
                // expression "UPPER(${value})" and reference t.name, this yields the identifier
                // "UPPER(t.name)".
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
     * The reference is matched by identity against each operand. If it is neither side, the
     * expression is left unchanged.
     */
    private void replaceBinaryOpExpr(SQLObject ref, SQLIdentifierExpr newExpr) {
        SQLBinaryOpExpr binaryOpExpr = (SQLBinaryOpExpr) ref.getParent();
        if (ref == binaryOpExpr.getLeft()) {
            binaryOpExpr.setLeft(newExpr);
        } else if (ref == binaryOpExpr.getRight()) {
            binaryOpExpr.setRight(newExpr);
        }
    }

    /**
     * Replaces every argument slot that holds this exact node, not only the first.
     */
    private void repalceMethodInvoke(SQLObject ref, SQLIdentifierExpr newExpr) {
        SQLMethodInvokeExpr methodInvokeExpr = (SQLMethodInvokeExpr) ref.getParent();
        for (int i = 0; i < methodInvokeExpr.getArguments().size(); i++) {
            if (methodInvokeExpr.getArguments().get(i) == ref) {
                methodInvokeExpr.setArgument(i, newExpr);
            }
        }
    }


    /**
     * Only identifier and property expressions are rewritten. Any other select-item expression is
     * left as is, after ColumnAlias.keep has run.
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

    /**
     * The whole qualified reference becomes a single identifier whose name is the filled-in
     * expression.
     */
    private void replaceProperty(SQLSelectItem ref, SQLPropertyExpr expr) {
        String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.toString()));
        SQLIdentifierExpr newExpr = new SQLIdentifierExpr(newColumnName);
        ref.setExpr(newExpr);
    }

    /**
     * Renames the identifier in place. For example, name with "UPPER(${value})" becomes
     * UPPER(name).
     */
    private void replaceIdentifier(SQLIdentifierExpr expr) {
        String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.getName()));
        expr.setName(newColumnName);
    }


    /**
     * Walks up the parent chain. Reaching a select item before a query block or the root means the
     * node feeds the output. For example, a column inside a WHERE condition reaches the query
     * block first and is rejected.
     */
    private boolean isOutput(SQLObject ref) {
        if (ref == null || ref instanceof SQLSelectQueryBlock) {
            return false;
        }
        return ref instanceof SQLSelectItem ? true : isOutput(ref.getParent());
    }


    private boolean isHit(FieldInfo fieldInfo, boolean isCaseSensitive) {
        // A field whose memo, table or ref is unknown is not a hit.
        if (fieldInfo.getMemo() == null || fieldInfo.getMemo().table == null || fieldInfo.getMemo().ref == null) {
            return false;
        }
        FieldMemo fieldMemo = fieldInfo.getMemo();
        String columnName = getReplaceBackquote(fieldMemo.name);
        String tableName = getReplaceBackquote(fieldMemo.table.name);
        String schema = getReplaceBackquote(fieldMemo.table.schema);

        // The column name is always compared with followRules. The case-sensitive flag switches
        // only the table and schema comparisons to followRulesCaseSens.
        if (isCaseSensitive) {
            if (JdbcUtil.followRules(columnName, replaceColumn)
                    && JdbcUtil.followRulesCaseSens(tableName, replaceTable)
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
     * Null or empty input is returned unchanged. Otherwise every backquote is removed and the
     * result is trimmed.
     */
    private String getReplaceBackquote(String value) {
        return StringUtils.isEmpty(value) ? value : value.replaceAll("`", "").trim();
    }
}
