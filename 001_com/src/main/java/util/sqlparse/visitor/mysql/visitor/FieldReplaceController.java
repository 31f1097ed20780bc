/*
 * Rewrites an already parsed statement so that output columns whose source matches a given schema,
 * table and column are replaced by a template expression, then reports the new SQL. The
 * constructor reads the match patterns and the template from the params map. perform walks the
 * result's output fields and uses isHit to match each field's source against the patterns. It
 * hands the matching memos to repalceFromRef, which edits the Druid AST in place. Only references
 * inside a select item are changed, an identity set keeps each node from being rewritten twice,
 * and the outcome goes back into params as isMatched and newSql.
 */
package util.sqlparse.visitor.mysql.visitor;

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
    /**
     * Caller-supplied map: read for replaceSchema, replaceTable, replaceColumn and expression, and
     * written with isMatched and newSql by perform.
     */
    private final Map params;
    private String replaceSchema;
    private String replaceTable;
    private String replaceColumn;
    /**
     * Template text in which every ${value} is replaced by the original column reference.
     */
    private String expression;

    /**
     * An absent key yields null, which getReplaceBackquote returns unchanged; a non-String value
     * fails the cast.
     */
    public FieldReplaceController(SQLResult result, Map params) {
        this.result = result;
        this.params = params;
        this.replaceSchema = getReplaceBackquote((String) params.get("replaceSchema"));
        this.replaceTable = getReplaceBackquote((String) params.get("replaceTable"));
        this.replaceColumn = getReplaceBackquote((String) params.get("replaceColumn"));
        this.expression = (String) params.get("expression");
    }

    /**
     * isMatched is first set to false and becomes true on any hit. newSql is written even when
     * nothing matched, and then holds the unchanged statement text. Fields without relations are
     * matched on their own memo. Fields with relations are matched through each related field, and
     * every memo of a matching related field is rewritten.
     */
    public void perform() {
        SQLStatement statement = result.statement;
        System.out.println(statement.toString());
        List<FieldInfo> fields = result.outputs;

        // Keyed by reference identity rather than equals, so a node reached through several fields
        // is rewritten once, while look-alike nodes elsewhere in the tree are each rewritten.
        Set<SQLObject> parsed = Collections.newSetFromMap(new IdentityHashMap<SQLObject, Boolean>());

        params.put("isMatched", "false");
        for (FieldInfo fieldInfo : fields) {
            if (fieldInfo.getRelations().size() <= 0) {
                boolean isHit = isHit(fieldInfo, this.result.isCaseSensitive);
                if (isHit) {
                    FieldMemo memo = fieldInfo.getMemo();
                    repalceFromRef(memo, parsed);
                    params.put("isMatched", "true");
                }
            } else {
                for (FieldInfo fieldInfo1 : fieldInfo.getRelations()) {
                    boolean isHit = isHit(fieldInfo1, this.result.isCaseSensitive);
                    if (isHit) {
                        for (FieldMemo memo : fieldInfo1.getMemos()) {
                            repalceFromRef(memo, parsed);
                        }
                        params.put("isMatched", "true");
                    }
                }
            }
        }
        params.put("newSql", statement.toString());
    }

    private void repalceFromRef(FieldMemo memo, Set<SQLObject> parsed) {
        SQLObject ref = memo.ref;
        boolean isOutput = isOutput(ref);
        if (!isOutput) {
            return;
        }
        if (parsed.contains(ref)) {
            return;
        }

        if (ref instanceof SQLPropertyExpr) {
            // Example: with expression IFNULL(${value}, 0) and reference t.price, the new
            // identifier name is IFNULL(t.price, 0); quoteReplacement keeps any $ or backslash in
            // the reference literal.
            String newColumnName = this.expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(((SQLPropertyExpr) ref).toString()));
            SQLIdentifierExpr newExpr = new SQLIdentifierExpr(newColumnName);

            // A property reference is swapped in a method call or a binary operation, rewritten as
            // a select item under one, and otherwise replaced in its parent.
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
        // The original node is recorded even when it has been swapped out of the tree, so a later
        // memo pointing at the same node is skipped.
        parsed.add(ref);
    }

    /**
     * Compares by identity; if ref is neither operand, the expression is left unchanged.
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
     * Every argument slot holding this exact node is replaced, not just the first.
     */
    private void repalceMethodInvoke(SQLObject ref, SQLIdentifierExpr newExpr) {
        SQLMethodInvokeExpr methodInvokeExpr = (SQLMethodInvokeExpr) ref.getParent();
        for (int i = 0; i < methodInvokeExpr.getArguments().size(); ++i) {
            if (methodInvokeExpr.getArguments().get(i) == ref) {
                methodInvokeExpr.setArgument(i, newExpr);
            }
        }
    }

    /**
     * ColumnAlias.keep runs before the expression is changed. Only bare identifiers and property
     * references are rewritten; for any other expression, keep is the only effect.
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

    private void replaceProperty(SQLSelectItem ref, SQLPropertyExpr expr) {
        String newColumnName = this.expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.toString()));
        SQLIdentifierExpr newExpr = new SQLIdentifierExpr(newColumnName);
        ref.setExpr(newExpr);
    }

    /**
     * Renames in place, so the node keeps its identity and position: name amount with template
     * ROUND(${value}) becomes ROUND(amount).
     */
    private void replaceIdentifier(SQLIdentifierExpr expr) {
        String newColumnName = this.expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.getName()));
        expr.setName(newColumnName);
    }

    /**
     * Walks up the parent chain. Reaching a select item first means the node is part of the output
     * list; reaching a query block or the root first means it is not, so a column in a WHERE
     * clause climbs to its query block and is rejected.
     */
    private boolean isOutput(SQLObject ref) {
        if (ref == null) {
            return false;
        }

        if (ref instanceof SQLSelectQueryBlock) {
            return false;
        }

        if (ref instanceof SQLSelectItem) {
            return true;
        }

        return isOutput(ref.getParent());
    }

    /**
     * Only the field's single memo is checked, not its memos list. In case-sensitive mode the
     * table and schema use followRulesCaseSens, while the column still uses followRules.
     */
    private boolean isHit(FieldInfo fieldInfo, boolean isCaseSensitive) {
        // A field whose memo, table or ref is missing is not a hit.
        if (fieldInfo.getMemo() == null || fieldInfo.getMemo().table == null || fieldInfo.getMemo().ref == null) {
            return false;
        }

        FieldMemo fieldMemo = fieldInfo.getMemo();
        String columnName = getReplaceBackquote(fieldMemo.name);
        String tableName = getReplaceBackquote(fieldMemo.table.name);
        String schema = getReplaceBackquote(fieldMemo.table.schema);

        if (isCaseSensitive) {
            if (JdbcUtil.followRules(columnName, this.replaceColumn) && JdbcUtil.followRulesCaseSens(tableName, this.replaceTable) && JdbcUtil.followRulesCaseSens(schema, this.replaceSchema)) {
                return true;
            }
        } else {
            if (JdbcUtil.followRules(columnName, this.replaceColumn) && JdbcUtil.followRules(tableName, this.replaceTable) && JdbcUtil.followRules(schema, this.replaceSchema)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null or empty input is returned as is. Otherwise every backquote is removed and the result
     * trimmed, so shop written with backquotes and surrounding spaces becomes plain shop.
     */
    private String getReplaceBackquote(String str) {
        if (StringUtils.isEmpty(str)) {
            return str;
        }
        return str.replaceAll("`", "").trim();
    }
}
