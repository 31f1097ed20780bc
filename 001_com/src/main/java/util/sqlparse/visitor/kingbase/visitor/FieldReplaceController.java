/*
 * Rewrites matching output columns of an already parsed statement into a masking expression,
 * editing the AST in place. The constructor reads the schema, table and column patterns (quotes
 * stripped, trimmed) and the template from params, and perform then walks result.outputs. An
 * output with no relations is tested on its own memo, and otherwise each related source field is
 * tested and all of its memos are rewritten. A rewrite fills ${value} in the template with the
 * column's SQL text and either renames the node or swaps it in its parent, depending on where it
 * sits. One identity set shared across the walk keeps a node from being rewritten twice, and the
 * results go back into params as isMatched and newSql.
 */
package util.sqlparse.visitor.kingbase.visitor;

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
     * Holds the parsed statement, its output fields and the case flag; perform edits
     * result.statement in place.
     */
    private final SQLResult result;
    /**
     * Both input and output: perform writes isMatched and newSql back into this map, so it must be
     * mutable.
     */
    private final Map params;
    //以下匹配参数支持正则表达式，如需替换所有敏感字段，可使用（.*）
    private String replaceSchema;
    private String replaceTable;
    private String replaceColumn;
    /**
     * Template whose ${value} marks are filled with the matched column's SQL text; it is not
     * normalized, and if it is null replaceAll throws at the first rewrite.
     */
    private String expression;

    public FieldReplaceController(SQLResult result, Map params){
        this.result=result;
        this.params=params;
        // Normalized the same way as the names in isHit, so quoted and unquoted input compare
        // alike.
        this.replaceSchema=normalize((String) params.get("replaceSchema"));
        this.replaceTable=normalize((String) params.get("replaceTable"));
        this.replaceColumn=normalize((String) params.get("replaceColumn"));
        this.expression=(String) params.get("expression");
    }

    public void perform(){

        SQLStatement statement = result.statement;
        // Prints the statement before any rewrite.
        System.out.println(statement.toString());
        List<FieldInfo> fields = result.outputs;
        //记录已处理的节点，避免重复替换
        Set<SQLObject> parsed = Collections.newSetFromMap(new IdentityHashMap<SQLObject, Boolean>());

        //记录是否查询到待脱敏字段，初始为false
        params.put("isMatched","false");
        for (FieldInfo fieldInfo : fields) {
            // A field with no relations is tested itself, and only its single memo is rewritten.
            if (fieldInfo.getRelations().size() <= 0) {
                if (isHit(fieldInfo,result.isCaseSensitive)){
                    repalceFromRef(fieldInfo.getMemo(), parsed);
                    params.put("isMatched","true");
                }
                continue;
            }

            // Otherwise the output's own memo is not tested; each related field is tested on its
            // primary memo, and on a hit every one of its memos is rewritten.
            for (FieldInfo fieldInfo1 : fieldInfo.getRelations()) {

                if (isHit(fieldInfo1,result.isCaseSensitive)){
                    for (FieldMemo memo : fieldInfo1.getMemos()) {
                        repalceFromRef(memo, parsed);
                    }
                    params.put("isMatched","true");
                }
            }
        }

        // Set even when nothing matched, in which case it is just the unchanged statement printed.
        params.put("newSql",statement.toString());
    }

    /**
     * 对字段进行脱敏
     * @param memo
     * @param parsed
     */
    private void repalceFromRef(FieldMemo memo, Set<SQLObject> parsed) {

        // A null memo gives a null ref, which isOutput rejects; only refs lying within a select
        // item are rewritten, so a column used only in WHERE climbs to the query block and is left
        // alone.
        SQLObject ref = memo == null ? null : memo.ref;
        if(isOutput(ref) && !parsed.contains(ref)) {
            if(ref instanceof SQLPropertyExpr) {
                // Example: template "concat(left(${value},1), '**') " and ref t.c1 give
                // "concat(left(t.c1,1), '**') "; quoteReplacement keeps any $ or backslash in the
                // column text literal.
                String newColumnName = this.expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(((SQLPropertyExpr)ref).toString()));
                SQLIdentifierExpr newExpr = new SQLIdentifierExpr(newColumnName);
                // A qualified column is swapped as a method argument or binary operand, rewritten
                // as a select item under one, and elsewhere replaced in its parent.
                if(ref.getParent() != null &&  ref.getParent() instanceof SQLMethodInvokeExpr) {
                    repalceMethodInvoke(ref,newExpr);
                }else if(ref.getParent() != null && ref.getParent() instanceof SQLBinaryOpExpr){
                    replaceBinaryOpExpr(ref,newExpr);
                }else if(ref.getParent() instanceof SQLSelectItem){
                    // Here newExpr is dropped, and replaceSelectItem rebuilds the item's
                    // expression itself.
                    replaceSelectItem((SQLSelectItem)ref.getParent());
                }else{
                    SQLUtils.replaceInParent((SQLPropertyExpr)ref,newExpr);
                }
            } else if(ref instanceof SQLIdentifierExpr) {
                replaceIdentifier((SQLIdentifierExpr)ref);
            } else if(ref instanceof SQLSelectItem) {
                replaceSelectItem((SQLSelectItem)ref);
            }
            // Marked after rewriting, including refs of other node types that were left unchanged.
            parsed.add(ref);
        }
    }

    private void replaceBinaryOpExpr(SQLObject ref, SQLIdentifierExpr newExpr) {
        SQLBinaryOpExpr binaryOpExpr = (SQLBinaryOpExpr)ref.getParent();
        // Operands are compared by reference; if ref is neither side, nothing changes.
        if(ref == binaryOpExpr.getLeft()) {
            binaryOpExpr.setLeft(newExpr);
        } else if(ref == binaryOpExpr.getRight()) {
            binaryOpExpr.setRight(newExpr);
        }
    }

    private void repalceMethodInvoke(SQLObject ref ,SQLIdentifierExpr newExpr) {

        SQLMethodInvokeExpr methodInvokeExpr = (SQLMethodInvokeExpr)ref.getParent();
        // The loop does not stop at the first hit, so every argument slot holding this very
        // instance is replaced.
        for (int i = 0; i < methodInvokeExpr.getArguments().size(); i++) {
            if (methodInvokeExpr.getArguments().get(i) == ref) {
                methodInvokeExpr.setArgument(i, newExpr);
            }
        }
    }

    private void replaceSelectItem(SQLSelectItem ref) {
        SQLExpr expr = ref.getExpr();
        // Runs before the expression is changed, so it sees the item as parsed; an expression that
        // is neither an identifier nor a qualified column stays as it was.
        ColumnAlias.keep(ref);
        if(expr instanceof SQLIdentifierExpr) {
            replaceIdentifier((SQLIdentifierExpr)expr);
        } else if(expr instanceof SQLPropertyExpr) {
            replaceProperty(ref,(SQLPropertyExpr)expr);
        }
    }

    private void replaceProperty(SQLSelectItem ref, SQLPropertyExpr expr) {
        String newColumnName = this.expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.toString()));
        SQLIdentifierExpr newExpr = new SQLIdentifierExpr(newColumnName);
        // The whole qualified column, for example t.c1, is swapped for one identifier whose name
        // is the filled template.
        ref.setExpr(newExpr);
    }

    private void replaceIdentifier(SQLIdentifierExpr expr) {
        String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.getName()));
        // Renamed in place rather than swapped, so the node keeps its parent; c1 becomes
        // "concat(left(c1,1), '**') ".
        expr.setName(newColumnName);
    }

    /**
     * 判断当前ref 是否是输出
     * @param ref
     * @return
     */
    private boolean isOutput(SQLObject ref) {
        // Walks up the parents: c1 inside concat() inside a select item returns true at the item,
        // while reaching a query block or a null parent first returns false.
        if(ref != null && !(ref instanceof SQLSelectQueryBlock)) {
            return ref instanceof SQLSelectItem ? true : isOutput(ref.getParent());
        }
        return false;
    }

    /**
     * 判断是不是满足条件的字段
     * @param fieldInfo
     * @param isCaseSensitive
     * @return
     */
    private boolean isHit(FieldInfo fieldInfo,boolean isCaseSensitive) {
        // A field lacking memo, table or ref cannot be matched by the patterns, so it is not a hit.
        if (fieldInfo.getMemo()==null||fieldInfo.getMemo().table==null||fieldInfo.getMemo().ref==null){
            return false;
        }

        FieldMemo fieldMemo = fieldInfo.getMemo();

        // Quotes are stripped, so "Table_name" from the AST compares as Table_name against the
        // normalized patterns.
        String columnName = normalize(fieldMemo.name);
        String tableName = normalize(fieldMemo.table.name);
        String schema = normalize(fieldMemo.table.schema);

        // The flag picks which JdbcUtil comparison runs, and column, table and schema must all
        // pass.
        if (isCaseSensitive){
            if (JdbcUtil.followRulesCaseSens(columnName,this.replaceColumn )
                    && JdbcUtil.followRulesCaseSens(tableName,this.replaceTable) && JdbcUtil.followRulesCaseSens(schema,this.replaceSchema)){
                return true;
            }
        }else {
            if (JdbcUtil.followRules(columnName,this.replaceColumn )
                    && JdbcUtil.followRules(tableName,this.replaceTable) && JdbcUtil.followRules(schema,this.replaceSchema)){
                return true;
            }
        }
        return false;

    }

    private String normalize(String str) {
        // Null or empty input comes back as is; otherwise every double quote is removed and then
        // the ends are trimmed, so ' "Test" ' becomes Test.
        return StringUtils.isEmpty(str) ? str : str.replaceAll("\"", "").trim();
    }
}
