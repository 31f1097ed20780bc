/*
 * Rewrites column references inside the select lists of a parsed SQL Server statement. Each output
 * field is tested against the configured schema, table and column; a field that has relations is
 * tested through each of its relations instead. On a hit, the node is replaced or renamed using
 * the expression template, with every "${value}" swapped for the original reference text. Results
 * go back into the params map as "isMatched" and "newSql". An insert-select, detected from the raw
 * "sql" entry, first rebuilds the result's field lists from its select scopes and then runs the
 * same matching loop.
 */
package util.sqlparse.visitor.sqlserver.visitor;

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
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import util.JdbcUtil;
import util.sqlparse.visitor.common.Context;
import util.sqlparse.visitor.common.bean.FieldInfo;
import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.sqlserver.SQLParser;
import util.sqlparse.visitor.common.utils.ColumnAlias;

public class FieldReplaceController {

    /**
     * Holds the parsed statement, scope tree, context and field lists; the insert-select path
     * overwrites its fields, fieldMemos, outputs and outputMemos.
     */
    private final SQLResult result;
    /**
     * Read for the targets, the template and "sql", and written with "isMatched" and "newSql", so
     * the caller's map is changed.
     */
    private final Map params;
    /**
     * Each target is normalized once here, in the same way isHit normalizes each candidate, so
     * both sides are compared in one form.
     */
    private String replaceSchema;
    private String replaceTable;
    private String replaceColumn;
    /**
     * Template text in which each literal "${value}" is replaced by the matched reference; for
     * example, "UPPER(${value})" with t.name gives "UPPER(t.name)".
     */
    private String expression;


    /**
     * Each entry is cast to String, so a non-string value throws ClassCastException; a missing
     * entry stays null, because normalize returns null and empty input unchanged.
     */
    public FieldReplaceController(SQLResult result, Map params) {
        this.result = result;
        this.params = params;
        this.replaceSchema = this.normalize((String) params.get("replaceSchema"));
        this.replaceTable = this.normalize((String) params.get("replaceTable"));
        this.replaceColumn = this.normalize((String) params.get("replaceColumn"));
        this.expression = (String) params.get("expression");
    }

    public void perform() {
        SQLStatement statement = this.result.statement;
        // Prints the statement to standard output before any rewrite.
        System.out.println(statement.toString());
        List<FieldInfo> fields = this.result.outputs;
        // The set is identity-based, so equal-looking but distinct nodes count separately, while
        // one node reached through several memos is rewritten only once.
        Set<SQLObject> parsed = Collections.newSetFromMap(new IdentityHashMap<SQLObject, Boolean>());
        // When this returns true, the insert-select path has already handled the statement and
        // perform stops. It also returns true without writing any params when no select scope or
        // output is found.
        if (this.preformInsertSelect(this.result.context, this.result.root, statement)) {
            return;
        }
        // Starts false and flips to true on the first hit; later misses never reset it.
        this.params.put("isMatched", "false");
        for (FieldInfo fieldInfo : fields) {
            // A field without relations is matched on its own memo; a field with relations is
            // matched only through them, never on itself.
            if (fieldInfo.getRelations().size() <= 0) {
                if (this.isHit(fieldInfo, this.result.isCaseSensitive)) {
                    this.repalceFromRef(fieldInfo.getMemo(), parsed);
                    this.params.put("isMatched", "true");
                }
                continue;
            }
            for (FieldInfo relation : fieldInfo.getRelations()) {
                if (this.isHit(relation, this.result.isCaseSensitive)) {
                    // A matching relation rewrites every memo it holds, not just the first.
                    for (FieldMemo memo : relation.getMemos()) {
                        this.repalceFromRef(memo, parsed);
                    }
                    this.params.put("isMatched", "true");
                }
            }
        }
        // Serialized after the in-place edits, so the new SQL reflects all replacements.
        this.params.put("newSql", statement.toString());
    }

    /***
     * 处理insert..select ...from 类型的sql
     */
    private boolean preformInsertSelect(Context context, Scope root, SQLStatement statement) {
        // Returns false to let perform run its normal pass, and true whenever the text counts as
        // an insert-select, even if nothing was replaced.
        boolean isInsertSelect = false;
        List<Scope> selScopes = null;
        String sql = (String) this.params.get("sql");
        if (sql == null || sql.length() <= 0) {
            return false;
        } else {
            // Detection is purely textual on the trimmed, lowercased text: "INSERT INTO t SELECT
            // ..." qualifies, but text that begins with WITH does not, because it must start with
            // "insert".
            sql = sql.trim().toLowerCase();
            if (sql.startsWith("insert") && sql.contains("select")) {
                isInsertSelect = true;
                selScopes = this.getSelectScope(this.result.root);
            }

            if (!isInsertSelect) {
                return false;
            } else if (selScopes != null && selScopes.size() != 0) {
                SQLParser parser = new SQLParser();
                // A scope with no ref of its own that only groups the found select scopes, so the
                // parser collects fields from them alone.
                Scope virScope = new Scope();
                virScope.context = context;
                virScope.getChildren().addAll(selScopes);
                Map<String, FieldMemo> fields = new HashMap();
                Map<String, FieldInfo> fieldInfos = new HashMap();
                // Fills the two maps with memos and field details for all columns under the select
                // scopes.
                parser.getAllFields(virScope, fields, fieldInfos);
                this.result.fieldMemos = new ArrayList(fields.values());
                this.result.fields = new ArrayList(fieldInfos.values());
                // The memo map is reused for the output pass, so it is emptied before
                // getSelectFields fills it again.
                fields.clear();
                List<FieldInfo> outputFields = new ArrayList();
                // Depends on the fieldInfos filled by getAllFields, so the two calls must stay in
                // this order.
                parser.getSelectFields(virScope, fieldInfos, fields, context.getTableMap(), outputFields);
                this.result.outputMemos = new ArrayList(fields.values());
                this.result.outputs = outputFields;
                fields.clear();
                List<FieldInfo> outputs = this.result.outputs;
                if (outputs != null && outputs.size() != 0) {
                    Set<SQLObject> parsed = Collections.newSetFromMap(new IdentityHashMap<SQLObject, Boolean>());
                    this.params.put("isMatched", "false");
                    // Applies the same matching rules as perform, but over the outputs just
                    // rebuilt from the select scopes.
                    for (FieldInfo fieldInfo : outputs) {
                        if (fieldInfo.getRelations().size() <= 0) {
                            if (this.isHit(fieldInfo, this.result.isCaseSensitive)) {
                                this.repalceFromRef(fieldInfo.getMemo(), parsed);
                                this.params.put("isMatched", "true");
                            }
                            continue;
                        }
                        for (FieldInfo relation : fieldInfo.getRelations()) {
                            if (this.isHit(relation, this.result.isCaseSensitive)) {
                                for (FieldMemo memo : relation.getMemos()) {
                                    this.repalceFromRef(memo, parsed);
                                }
                                this.params.put("isMatched", "true");
                            }
                        }
                    }
                    this.params.put("newSql", statement.toString());
                    return true;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Collects the direct children whose ref is a select query block or select statement, and
     * recurses into every child only when none qualifies. For root -> [insert target, select], it
     * returns just the select scope and never searches below the sibling. A null root gives an
     * empty list.
     */
    private List<Scope> getSelectScope(Scope root) {
        if (root == null) {
            return new ArrayList();
        } else {
            List<Scope> scopes = new ArrayList();
            List<Scope> children = root.getChildren();

            for (Scope child : children) {
                SQLObject ref = child.ref;
                if (ref != null) {
                    if (ref instanceof SQLSelectQueryBlock) {
                        scopes.add(child);
                    }

                    if (ref instanceof SQLSelectStatement) {
                        scopes.add(child);
                    }
                }
            }

            if (scopes != null && scopes.size() > 0) {
                return scopes;
            }

            // no direct select child: search one level deeper in each child
            for (Scope child : children) {
                List<Scope> subScopes = this.getSelectScope(child);
                scopes.addAll(subScopes);
            }

            return scopes;
        }
    }

    /**
     * Only nodes inside a select item (see isOutput) and not yet in parsed are touched; a null
     * memo yields a null ref and is skipped.
     */
    private void repalceFromRef(FieldMemo memo, Set<SQLObject> parsed) {
        SQLObject ref = memo != null ? memo.ref : null;
        if (this.isOutput(ref) && !parsed.contains(ref)) {
            if (ref instanceof SQLPropertyExpr) {
                // The property text keeps its qualifier, as in t.name; quoteReplacement makes any
                // $ or \ in it literal in the result.
                String newColumnName = this.expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(((SQLPropertyExpr) ref).toString()));
                SQLIdentifierExpr newExpr = new SQLIdentifierExpr(newColumnName);
                // A select item parent is rewritten as a select item, and any other parent is asked
                // to replace the ref.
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
                // The identifier is renamed in place, so the node keeps its position and parent.
                this.replaceIdentifier((SQLIdentifierExpr) ref);
            } else if (ref instanceof SQLSelectItem) {
                this.replaceSelectItem((SQLSelectItem) ref);
            }

            // The node is recorded even when no branch matched its type, so it is not tried again
            // in this pass.
            parsed.add(ref);
        }
    }

    /***
     * 替换比较判断表达式
     */
    private void replaceBinaryOpExpr(SQLObject ref, SQLIdentifierExpr newExpr) {
        // Operands are compared by identity; if ref is neither operand, the expression is left
        // unchanged.
        SQLBinaryOpExpr binaryOpExpr = (SQLBinaryOpExpr) ref.getParent();
        if (ref == binaryOpExpr.getLeft()) {
            binaryOpExpr.setLeft(newExpr);
        } else if (ref == binaryOpExpr.getRight()) {
            binaryOpExpr.setRight(newExpr);
        }
    }

    /***
     * 替换方法外套
     */
    private void repalceMethodInvoke(SQLObject ref, SQLIdentifierExpr newExpr) {
        SQLMethodInvokeExpr methodInvokeExpr = (SQLMethodInvokeExpr) ref.getParent();

        // Every argument is checked by identity and replaced by index; the loop does not stop at
        // the first match.
        for (int i = 0; i < methodInvokeExpr.getArguments().size(); ++i) {
            if (methodInvokeExpr.getArguments().get(i) == ref) {
                methodInvokeExpr.setArgument(i, newExpr);
            }
        }
    }

    /**
     * Items whose expression is neither an identifier nor a property, such as a function call,
     * only go through ColumnAlias.keep and keep their expression.
     */
    private void replaceSelectItem(SQLSelectItem ref) {
        SQLExpr expr = ref.getExpr();
        // Called before the expression changes, so it sees the item's original expression.
        ColumnAlias.keep(ref);
        if (expr instanceof SQLIdentifierExpr) {
            this.replaceIdentifier((SQLIdentifierExpr) expr);
        } else if (expr instanceof SQLPropertyExpr) {
            this.replaceProperty(ref, (SQLPropertyExpr) expr);
        }

    }

    private void replaceProperty(SQLSelectItem ref, SQLPropertyExpr expr) {
        // The item's whole expression becomes one identifier holding the expanded template; for
        // example, t.name with "${value}_x" gives the name "t.name_x".
        String newColumnName = this.expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.toString()));
        SQLIdentifierExpr newExpr = new SQLIdentifierExpr(newColumnName);
        ref.setExpr(newExpr);
    }

    private void replaceIdentifier(SQLIdentifierExpr expr) {
        // Uses the bare name, so the identifier name with template "LOWER(${value})" becomes
        // "LOWER(name)".
        String newColumnName = this.expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.getName()));
        expr.setName(newColumnName);
    }

    /**
     * Walks up the parent chain, returning true once a select item is reached and false at a query
     * block or the top. A column in a WHERE clause reaches the query block first, and so does one
     * in a subquery's WHERE even when that subquery sits in a select item.
     */
    private boolean isOutput(SQLObject ref) {
        if (ref != null && !(ref instanceof SQLSelectQueryBlock)) {
            return ref instanceof SQLSelectItem ? true : this.isOutput(ref.getParent());
        } else {
            return false;
        }
    }

    private boolean isHit(FieldInfo fieldInfo, boolean isCaseSensitive) {
        // A field that cannot be traced to a table and node cannot match, so it is not a hit.
        if (fieldInfo.getMemo() != null && fieldInfo.getMemo().table != null && fieldInfo.getMemo().ref != null) {
            FieldMemo fieldMemo = fieldInfo.getMemo();
            // Candidate names are normalized like the targets before JdbcUtil.followRules compares
            // them, and column, table and schema must all pass.
            String columnName = this.normalize(fieldMemo.name);
            String tableName = this.normalize(fieldMemo.table.name);
            String schema = this.normalize(fieldMemo.table.schema);
            return JdbcUtil.followRules(columnName, this.replaceColumn) && JdbcUtil.followRules(tableName, this.replaceTable) && JdbcUtil.followRules(schema, this.replaceSchema);
        } else {
            return false;
        }
    }

    /**
     * Null or empty input is returned as is; any other text is wrapped by a new
     * SQLServerScopeDialector.
     */
    private String normalize(String str) {
        if (StringUtils.isEmpty(str)) {
            return str;
        } else {
            SQLServerScopeDialector dialector = new SQLServerScopeDialector();
            return dialector.wrap(str);
        }
    }
}
