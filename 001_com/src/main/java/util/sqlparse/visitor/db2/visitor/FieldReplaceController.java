/*
 * Rewrites the columns in the output list of a parsed statement whose schema, table and column
 * match given patterns, by wrapping each one in a template expression. The constructor reads the
 * patterns and the template from a params map. perform walks the result's output fields, tests
 * each with isHit and hands matching refs to repalceFromRef, which edits the AST nodes in place.
 * perform then writes isMatched and the rewritten SQL text (newSql) back into the same map, so
 * that map must accept puts.
 */
package util.sqlparse.visitor.db2.visitor;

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
import util.sqlparse.visitor.db2.DB2NameWrapper;
import util.sqlparse.visitor.common.utils.ColumnAlias;

public class FieldReplaceController {

    /**
     * Supplies the parsed statement, its output fields and the case-sensitivity flag.
     */
    private final SQLResult result;
    private final Map params;

    private String replaceSchema;
    private String replaceTable;
    private String replaceColumn;
    /**
     * Template in which each literal ${value} is replaced by the matched column text, e.g.
     * UPPER(${value}) applied to a.name yields UPPER(a.name).
     */
    private String expression;

    public FieldReplaceController(SQLResult result, Map params) {
        this.result = result;
        this.params = params;


        this.replaceSchema = normalizeRegex((String)params.get("replaceSchema"));
        this.replaceTable = normalizeRegex((String)params.get("replaceTable"));
        this.replaceColumn = normalizeRegex((String)params.get("replaceColumn"));
        this.expression = (String)params.get("expression");
    }


    public void perform(){

        SQLStatement statement = result.statement;


        System.out.println(statement.toString());


        List<FieldInfo> fields = result.outputs;

        // Identity-based set, so each AST node is rewritten at most once even when several memos
        // point to it. Two distinct nodes with equal content are still tracked separately.
        Set<SQLObject> parsed = Collections.newSetFromMap(new IdentityHashMap<SQLObject, Boolean>());
        // Reset first, so a run with no hits reports false even if the map held an earlier true.
        params.put("isMatched", "false");

        for(FieldInfo fieldInfo: fields){
            if(fieldInfo.getRelations().size()<=0){
                //单个字段
                if(isHit(fieldInfo, result.isCaseSensitive)){
                    repalceFromRef(fieldInfo.getMemo(), parsed);
                    params.put("isMatched", "true");
                }

            }else {

                // For a derived field, each underlying relation is tested on its own. A hit
                // rewrites all of that relation's memos as well as its main memo.
                for(FieldInfo fieldInfo1:fieldInfo.getRelations()){

                    if(isHit(fieldInfo1, result.isCaseSensitive)){
                        for(FieldMemo memo:fieldInfo1.getMemos()){
                            repalceFromRef(memo, parsed);
                        }
                        repalceFromRef(fieldInfo1.getMemo(), parsed);

                        params.put("isMatched", "true");
                    }
                }

            }
        }

        // Taken after all edits, since the rewrites changed the statement's nodes in place.
        params.put("newSql",statement.toString());

    }

    private void repalceFromRef(FieldMemo memo, Set<SQLObject> parsed){
        // The ref is skipped when it is not under a select item or has already been handled.
        SQLObject ref = memo == null ? null : memo.ref;
        if(isOutput(ref) && !parsed.contains(ref)){
            if(ref instanceof SQLPropertyExpr){
                //item.product_code  a.*的情况
                String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(((SQLPropertyExpr)ref).toString()));
                SQLIdentifierExpr newExpr = new SQLIdentifierExpr(newColumnName);
                // A method argument or a binary operand is swapped, a select item parent is rewritten
                // as a select item, and any other parent is asked to replace the node.
                if(ref.getParent()!=null && ref.getParent() instanceof  SQLMethodInvokeExpr){
                    repalceMethodInvoke(ref, newExpr);
                }else if(ref.getParent()!=null && ref.getParent() instanceof SQLBinaryOpExpr){
                    replaceBinaryOpExpr(ref, newExpr);
                }else if(ref.getParent() instanceof SQLSelectItem){
                    // This branch rebuilds the expression from the select item itself, and newExpr
                    // is not used.
                    replaceSelectItem((SQLSelectItem)ref.getParent());
                }else{
                    SQLUtils.replaceInParent((SQLPropertyExpr)ref, newExpr);
                }
            }else if(ref instanceof SQLIdentifierExpr){
                //product_code
                replaceIdentifier((SQLIdentifierExpr)ref);
            }else if(ref instanceof  SQLSelectItem){
                replaceSelectItem((SQLSelectItem)ref);
            }
            // Recorded after the edit, so a later memo pointing at the same node does not wrap it
            // twice.
            parsed.add(ref);
        }

    }

    private void replaceBinaryOpExpr(SQLObject ref, SQLIdentifierExpr newExpr) {
        // Sides are compared by identity. If ref is neither operand, the expression is left
        // unchanged.
        SQLBinaryOpExpr binaryOpExpr = (SQLBinaryOpExpr)ref.getParent();

        if(ref==binaryOpExpr.getLeft()){
            binaryOpExpr.setLeft(newExpr);
        }else if(ref==binaryOpExpr.getRight()){
            binaryOpExpr.setRight(newExpr);
        }
    }

    private void repalceMethodInvoke(SQLObject ref, SQLIdentifierExpr newExpr) {
        SQLMethodInvokeExpr methodInvokeExpr = (SQLMethodInvokeExpr)ref.getParent();
        // Every argument position holding this exact node is replaced, not just the first.
        for(int i=0; i<methodInvokeExpr.getArguments().size(); i++){
            if(methodInvokeExpr.getArguments().get(i) == ref){
                methodInvokeExpr.setArgument(i, newExpr);
            }
        }
    }

    private void replaceSelectItem(SQLSelectItem ref) {
        SQLExpr expr = ref.getExpr();
        // Called while the item still holds its original expression, before that expression is
        // rewritten. Expressions other than an identifier or a property are left as they are.
        ColumnAlias.keep(ref);
        if(expr instanceof SQLIdentifierExpr){
            replaceIdentifier((SQLIdentifierExpr)expr);
        }else if(expr instanceof SQLPropertyExpr){
            replaceProperty(ref, (SQLPropertyExpr) expr);
        }
    }

    private void replaceProperty(SQLSelectItem ref, SQLPropertyExpr expr) {
        String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.toString()));
        SQLIdentifierExpr newExpr = new SQLIdentifierExpr(newColumnName);
        ref.setExpr(newExpr);

    }

    private void replaceIdentifier(SQLIdentifierExpr expr) {
        String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.getName()));
        // The name is changed in place, so the node keeps its identity in the tree and in the
        // parsed set. Only the unqualified name goes into the template.
        expr.setName(newColumnName);

    }


    /**
     * Climbs parents until a select item (true), a query block or the root (false). For example,
     * a.x in a WHERE clause reaches the query block first and is not output, while a.x inside
     * UPPER(a.x) in the select list reaches the select item and is output.
     */
    private boolean isOutput(SQLObject ref){
        if(ref == null || ref instanceof SQLSelectQueryBlock){
            return false;
        }else{
            if(ref instanceof SQLSelectItem){
                return true;
            }
            return isOutput(ref.getParent());
        }
    }

    private boolean isHit(FieldInfo fieldInfo, boolean isCaseSensitive) {
        // A field with no memo, table or ref is not a hit.
        if(fieldInfo.getMemo()==null || fieldInfo.getMemo().table==null || fieldInfo.getMemo().ref==null){
            return false;
        }

        FieldMemo fieldMemo = fieldInfo.getMemo();

        // Names go through DB2NameWrapper.normalize before matching, and a null column name after
        // normalization rules the field out.
        String columnName = DB2NameWrapper.normalize(fieldMemo.name);
        if(columnName==null){
            return false;
        }
        String tableName  = DB2NameWrapper.normalize(fieldMemo.table.name);
        String schema = DB2NameWrapper.normalize(fieldMemo.table.schema);


        // All three of column, table and schema must follow their patterns. The flag from the
        // result picks the case-sensitive or the case-insensitive rule set.
        if(isCaseSensitive){
            if(JdbcUtil.followRulesCaseSens(columnName, replaceColumn)  &&
                    JdbcUtil.followRulesCaseSens(tableName, replaceTable) &&
                    JdbcUtil.followRulesCaseSens(schema, replaceSchema)){
                return true;
            }
        }
        else if(JdbcUtil.followRules(columnName, replaceColumn) &&
                JdbcUtil.followRules(tableName, replaceTable) &&
                JdbcUtil.followRules(schema, replaceSchema)){
            return true;
        }

        return false;
    }

    /**
     * A value that starts with a double quote has every quote removed and is trimmed, e.g.
     * "MY_TAB" becomes MY_TAB. Other values, and null or empty ones, are returned unchanged.
     */
    private String normalizeRegex(String str){
        if(StringUtils.isEmpty(str)) return str;
        return str.startsWith("\"") ? str.replaceAll("\"", "").trim() : str;
    }
}
