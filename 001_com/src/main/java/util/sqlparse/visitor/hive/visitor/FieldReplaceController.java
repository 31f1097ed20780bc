/*
 * Rewrites the parsed statement tree in place so that output columns matching a configured schema,
 * table and column are replaced by an expression template, with each ${value} filled in by the
 * original column text. The constructor reads the targets from params with backquotes stripped.
 * perform tests each output, or each of its relation fields when it has any, and rewrites the AST
 * nodes held by the matching memos. Results go back into the same params map as isMatched ("true"
 * or "false") and newSql. An identity set ensures each node is rewritten at most once.
 */
package util.sqlparse.visitor.hive.visitor;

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
    private final SQLResult result;
    private final Map params;
    private String replaceSchema;
    private String replaceTable;
    private String replaceColumn;
    private String expression;

    public FieldReplaceController(SQLResult result, Map params) {
        this.result = result;
        this.params = params;
        // The cast means a non-String value in params throws ClassCastException; null or empty
        // values pass through unchanged.
        replaceSchema = getReplaceBackquote((String) params.get("replaceSchema"));
        replaceTable = getReplaceBackquote((String) params.get("replaceTable"));
        replaceColumn = getReplaceBackquote((String) params.get("replaceColumn"));
        // The expression is used verbatim. Without a ${value} placeholder, the whole column is
        // replaced by the expression text.
        expression = (String) params.get("expression");
    }


    public void perform() {
        SQLStatement statement = result.statement;

        System.out.println(statement.toString());
        //分析结果
        List<FieldInfo> fields = result.outputs;

        //已经分析过了的字段
        Set<SQLObject> parsed = Collections.newSetFromMap(new IdentityHashMap<SQLObject, Boolean>());
        // Set before scanning so the caller always finds an explicit value even when nothing
        // matches.
        params.put("isMatched", "false");

        for (FieldInfo fieldInfo : fields) {
            List<FieldInfo> relations = fieldInfo.getRelations();
            //字段来自于其他数据库字段
            if (relations.size() > 0) {
                for (FieldInfo relation : fieldInfo.getRelations()) {
                    if (isHit(relation, result.isCaseSensitive)) {

                        for (FieldMemo memo : relation.getMemos()) {
                            repalceFromRef(memo, parsed);
                        }
                        params.put("isMatched", "true");
                    }
                }
            } else {
                if (isHit(fieldInfo, result.isCaseSensitive)) {
                    repalceFromRef(fieldInfo.getMemo(), parsed);
                    params.put("isMatched", "true");
                }
            }

        }

        // Serialized after all mutations, so the text reflects every rewrite.
        params.put("newSql", statement.toString());
    }

    /**
     * Acts only on a ref that sits inside a select item and has not been processed yet. A property
     * t.c with expression "mask(${value})" becomes the identifier mask(t.c).
     */
    private void repalceFromRef(FieldMemo memo, Set<SQLObject> parsed) {
        SQLObject ref = memo.ref;
        if (isOutput(ref) && !parsed.contains(ref)) {
            if (ref instanceof SQLPropertyExpr) {
                // quoteReplacement keeps any $ or \ in the column text from being read as group
                // references in the replacement.
                String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(((SQLPropertyExpr) ref).toString()));
                // A method call or binary op parent swaps in the new node. A select item parent is
                // rewritten as a select item, and any other parent is asked to replace the ref.
                SQLIdentifierExpr newExpr = new SQLIdentifierExpr(newColumnName);
                if (ref.getParent() != null && ref.getParent() instanceof SQLMethodInvokeExpr)
                    repalceMethodInvoke(ref, newExpr);
                else if (ref.getParent() != null && ref.getParent() instanceof SQLBinaryOpExpr)
                    replaceBinaryOpExpr(ref, newExpr);
                else if (ref.getParent() instanceof SQLSelectItem)
                    replaceSelectItem((SQLSelectItem) ref.getParent());
                else
                    SQLUtils.replaceInParent((SQLPropertyExpr) ref, newExpr);

            } else if (ref instanceof SQLIdentifierExpr) {
                replaceIdentifier((SQLIdentifierExpr) ref);
            } else if (ref instanceof SQLSelectItem) {
                replaceSelectItem((SQLSelectItem) ref);
            }
            // Recorded even when the ref matched none of the branches, so it is never examined
            // again.
            parsed.add(ref);
        }
    }

    private void replaceBinaryOpExpr(SQLObject ref, SQLIdentifierExpr newExpr) {
        SQLBinaryOpExpr binaryOpExpr = (SQLBinaryOpExpr) ref.getParent();
        // Matched by identity; if ref is neither operand, nothing changes.
        if (ref == binaryOpExpr.getLeft())
            binaryOpExpr.setLeft(newExpr);
        else if (ref == binaryOpExpr.getRight())
            binaryOpExpr.setRight(newExpr);
    }

    private void repalceMethodInvoke(SQLObject ref, SQLIdentifierExpr newExpr) {
        SQLMethodInvokeExpr methodInvokeExpr = (SQLMethodInvokeExpr) ref.getParent();
        // Every argument slot holding this exact instance is replaced.
        for (int i = 0; i < methodInvokeExpr.getArguments().size(); i++) {
            if (methodInvokeExpr.getArguments().get(i) == ref)
                methodInvokeExpr.setArgument(i, newExpr);
        }
    }

    private void replaceSelectItem(SQLSelectItem ref) {
        SQLExpr expr = ref.getExpr();
        ColumnAlias.keep(ref);
        // Select items whose expression is neither an identifier nor a property are left
        // unchanged.
        if (expr instanceof SQLIdentifierExpr) {
            replaceIdentifier((SQLIdentifierExpr) expr);
        } else if (expr instanceof SQLPropertyExpr) {
            replaceProperty(ref, (SQLPropertyExpr) expr);
        }
    }

    private void replaceProperty(SQLSelectItem ref, SQLPropertyExpr expr) {
        String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.toString()));
        SQLIdentifierExpr newExpr = new SQLIdentifierExpr(newColumnName);
        ref.setExpr(newExpr);
    }

    /**
     * Renames in place, so the node keeps its identity and its parent links.
     */
    private void replaceIdentifier(SQLIdentifierExpr expr) {
        String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.getName()));
        expr.setName(newColumnName);
    }

    /**
     * Climbs the parent chain. It returns true at the first SQLSelectItem, and false on reaching a
     * select query block or a node with no parent. A column in a WHERE clause meets its query
     * block first, so it is not an output.
     */
    private boolean isOutput(SQLObject ref) {
        if (ref == null || ref instanceof SQLSelectQueryBlock) {
            return false;
        } else if (ref instanceof SQLSelectItem) {
            return true;
        }
        return isOutput(ref.getParent());
    }

    private boolean isHit(FieldInfo fieldInfo, boolean isCaseSensitive) {
        // A field with no memo, table or ref cannot be matched by name, so it is not a hit.
        if (fieldInfo.getMemo() == null || fieldInfo.getMemo().table == null || fieldInfo.getMemo().ref == null) {
            return false;
        } else {
            FieldMemo fieldMemo = fieldInfo.getMemo();
            // Backquotes are stripped from both sides, so `db`.`t` compares equal to db.t.
            String columnName = getReplaceBackquote(fieldMemo.name);
            String tableName = getReplaceBackquote(fieldMemo.table.name);
            String schema = getReplaceBackquote(fieldMemo.table.schema);
            // The column is always compared with followRules; only the table and schema
            // comparisons switch to followRulesCaseSens.
            if (isCaseSensitive) {
                if (!JdbcUtil.followRules(columnName, replaceColumn) || !JdbcUtil.followRulesCaseSens(tableName, replaceTable) || !JdbcUtil.followRulesCaseSens(schema, replaceSchema)) {
                    return false;
                }
            } else {
                if (!JdbcUtil.followRules(columnName, replaceColumn) || !JdbcUtil.followRules(tableName, replaceTable) || !JdbcUtil.followRules(schema, replaceSchema)) {
                    return false;
                }
            }
        }
        return true;
    }

    private String getReplaceBackquote(String value) {
        // Strips every backquote and then trims; null or empty input is returned as is.
        return StringUtils.isEmpty(value) ? value : value.replaceAll("`", "").trim();
    }
}
