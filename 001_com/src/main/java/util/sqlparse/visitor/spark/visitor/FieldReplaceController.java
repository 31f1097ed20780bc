/*
 * Rewrites a parsed SQL statement so that output columns matching a configured schema, table and
 * column are wrapped in a user-given expression. perform walks the result's output fields and
 * tests each field with isHit, or each of its related fields when it has relations. It hands every
 * matching memo's AST reference to repalceFromRef, which puts the reference text in place of
 * ${value} in the expression and splices the new node into the tree. Results go back through the
 * same params map: isMatched tells whether anything matched and newSql holds the rewritten
 * statement text. An identity set shared across one perform call keeps any node from being
 * rewritten twice.
 */
package util.sqlparse.visitor.spark.visitor;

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
import java.util.Iterator;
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
     * Shared in/out map: supplies replaceSchema, replaceTable, replaceColumn and expression, and
     * receives isMatched and newSql from perform.
     */
    private final Map params;
    private String replaceSchema;
    private String replaceTable;
    private String replaceColumn;
    /**
     * Template in which every ${value} is replaced by the matched reference's text; kept as given,
     * without backquote stripping.
     */
    private String expression;

    public FieldReplaceController(SQLResult result, Map params) {
        this.result = result;
        this.params = params;
        // Backquotes are stripped and whitespace trimmed so that `db` and db compare alike in
        // isHit.
        this.replaceSchema = getReplaceBackquote((String) params.get("replaceSchema"));
        this.replaceTable = getReplaceBackquote((String) params.get("replaceTable"));
        this.replaceColumn = getReplaceBackquote((String) params.get("replaceColumn"));
        this.expression = (String) params.get("expression");
    }

    public void perform() {
        SQLStatement statement = this.result.statement;
        System.out.println(statement.toString());
        List<FieldInfo> fields = this.result.outputs;
        // Identity-based set, so a node reached through several fields is rewritten only once,
        // while structurally equal nodes at different places are each handled; without it,
        // expression upper(${value}) could turn a into upper(upper(a)).
        Set<SQLObject> parsed = Collections.newSetFromMap(new IdentityHashMap<SQLObject, Boolean>());
        // Reset first so a reused map never keeps a true from an earlier call.
        this.params.put("isMatched", "false");
        Iterator fieldIterator = fields.iterator();

        while (true) {
            while (fieldIterator.hasNext()) {
                FieldInfo fieldInfo = (FieldInfo) fieldIterator.next();
                Iterator relationIterator;
                Iterator memoIterator;
                FieldInfo relation;
                FieldMemo memo;
                // A field without relations is tested by its own memo; otherwise each related
                // field is tested, and all memos of a hit relation are rewritten.
                if (fieldInfo.getRelations().size() <= 0) {
                    if (this.isHit(fieldInfo, this.result.isCaseSensitive)) {
                        this.repalceFromRef(fieldInfo.getMemo(), parsed);
                        this.params.put("isMatched", "true");
                    }
                } else {
                    relationIterator = fieldInfo.getRelations().iterator();

                    while (relationIterator.hasNext()) {
                        relation = (FieldInfo) relationIterator.next();
                        if (this.isHit(relation, this.result.isCaseSensitive)) {
                            memoIterator = relation.getMemos().iterator();

                            while (memoIterator.hasNext()) {
                                memo = (FieldMemo) memoIterator.next();
                                this.repalceFromRef(memo, parsed);
                            }

                            this.params.put("isMatched", "true");
                        }
                    }
                }
            }
            // Written whether or not anything matched, so newSql is the unchanged statement text
            // when isMatched stays false.
            this.params.put("newSql", statement.toString());
            return;
        }
    }

    private void repalceFromRef(FieldMemo memo, Set<SQLObject> parsed) {
        SQLObject ref = memo.ref;
        // Only references lying inside a select item are rewritten; the same column used in WHERE
        // is left alone.
        if (this.isOutput(ref) && !parsed.contains(ref)) {
            String newColumnName;
            if (ref instanceof SQLPropertyExpr) {
                // quoteReplacement keeps any $ or backslash in the reference text literal.
                // Example: expression md5(${value}) with ref t.name gives an identifier named
                // md5(t.name).
                newColumnName = this.expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(((SQLPropertyExpr) ref).toString()));
                SQLIdentifierExpr newExpr = new SQLIdentifierExpr(newColumnName);
                // A qualified reference is swapped under a function call or binary operator,
                // rewritten as a select item under one, and otherwise replaced in its parent.
                if (ref.getParent() != null && ref.getParent() instanceof SQLMethodInvokeExpr) {
                    this.repalceMethodInvoke(ref, newExpr);
                } else if (ref.getParent() != null && ref.getParent() instanceof SQLBinaryOpExpr) {
                    this.replaceBinaryOpExpr(ref, newExpr);
                } else if (ref.getParent() instanceof SQLSelectItem) {
                    this.replaceSelectItem((SQLSelectItem) ref.getParent());
                } else {
                    SQLUtils.replaceInParent((SQLPropertyExpr) ref, newExpr);
                }
            } else if (ref instanceof SQLIdentifierExpr) {
                this.replaceIdentifier((SQLIdentifierExpr) ref);
            } else if (ref instanceof SQLSelectItem) {
                this.replaceSelectItem((SQLSelectItem) ref);
            }

            // Recorded even when the ref matched none of the branches above, so it is not visited
            // again.
            parsed.add(ref);
        }

    }

    private void replaceBinaryOpExpr(SQLObject ref, SQLIdentifierExpr newExpr) {
        SQLBinaryOpExpr binaryOpExpr = (SQLBinaryOpExpr) ref.getParent();
        // Compared by identity; if ref is neither operand, nothing changes.
        if (ref == binaryOpExpr.getLeft()) {
            binaryOpExpr.setLeft(newExpr);
        } else if (ref == binaryOpExpr.getRight()) {
            binaryOpExpr.setRight(newExpr);
        }

    }

    private void repalceMethodInvoke(SQLObject ref, SQLIdentifierExpr newExpr) {
        SQLMethodInvokeExpr methodInvokeExpr = (SQLMethodInvokeExpr) ref.getParent();

        // Every argument slot holding this exact node is replaced, not only the first.
        for (int i = 0; i < methodInvokeExpr.getArguments().size(); ++i) {
            if (methodInvokeExpr.getArguments().get(i) == ref) {
                methodInvokeExpr.setArgument(i, newExpr);
            }
        }

    }

    private void replaceSelectItem(SQLSelectItem ref) {
        SQLExpr expr = ref.getExpr();
        // Called while the item still holds its original expression.
        ColumnAlias.keep(ref);
        // Other expression kinds in the item are left as they are.
        if (expr instanceof SQLIdentifierExpr) {
            this.replaceIdentifier((SQLIdentifierExpr) expr);
        } else if (expr instanceof SQLPropertyExpr) {
            this.replaceProperty(ref, (SQLPropertyExpr) expr);
        }

    }

    private void replaceProperty(SQLSelectItem ref, SQLPropertyExpr expr) {
        String newColumnName = this.expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.toString()));
        SQLIdentifierExpr newExpr = new SQLIdentifierExpr(newColumnName);
        ref.setExpr(newExpr);
    }

    private void replaceIdentifier(SQLIdentifierExpr expr) {
        String newColumnName = this.expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.getName()));
        // Renames the node in place, so it keeps its parent and identity.
        expr.setName(newColumnName);
    }

    /**
     * Walks parent links upward: true at the first SQLSelectItem, false once a SQLSelectQueryBlock
     * or a null parent is reached. Example: a column in WHERE reaches its query block without
     * passing a select item, so the result is false.
     */
    private boolean isOutput(SQLObject ref) {
        if (ref != null && !(ref instanceof SQLSelectQueryBlock)) {
            return ref instanceof SQLSelectItem ? true : this.isOutput(ref.getParent());
        } else {
            return false;
        }
    }

    /**
     * A field matches only when its memo, the memo's table and its AST reference are all present,
     * and column, table and schema names, with backquotes stripped, each pass the JdbcUtil checks
     * against the configured values.
     */
    private boolean isHit(FieldInfo fieldInfo, boolean isCaseSensitive) {
        if (fieldInfo.getMemo() != null && fieldInfo.getMemo().table != null && fieldInfo.getMemo().ref != null) {
            FieldMemo fieldMemo = fieldInfo.getMemo();
            String columnName = this.getReplaceBackquote(fieldMemo.name);
            String tableName = this.getReplaceBackquote(fieldMemo.table.name);
            String tableSchema = this.getReplaceBackquote(fieldMemo.table.schema);
            isCaseSensitive = false;
            if (isCaseSensitive) {
                if (!JdbcUtil.followRules(columnName, this.replaceColumn) || !JdbcUtil.followRulesCaseSens(tableName, this.replaceTable) || !JdbcUtil.followRulesCaseSens(tableSchema, this.replaceSchema)) {
                    return false;
                }
            } else if (!JdbcUtil.followRules(columnName, this.replaceColumn) || !JdbcUtil.followRules(tableName, this.replaceTable) || !JdbcUtil.followRules(tableSchema, this.replaceSchema)) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Empty input is returned unchanged; otherwise all backquotes are removed and the rest
     * trimmed, so " `sales` " becomes sales.
     */
    private String getReplaceBackquote(String value) {
        return StringUtils.isEmpty(value) ? value : value.replaceAll("`", "").trim();
    }
}
