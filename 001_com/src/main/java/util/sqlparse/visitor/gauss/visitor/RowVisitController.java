/*
 * Rewrites an analysed SQL statement in place by attaching a row filter, column <> value, to every
 * reference to a table whose name matches a configured pattern, and can also cap a SELECT's row
 * count. Settings come from the params map, which also receives the outputs "isMatched" and
 * "newSql". perform first applies the limit and then checks that the statement type equals the
 * requested operateType. For each matching table reference it climbs to the enclosing SELECT or
 * DML statement and adds the filter to that node's WHERE. The SQL is printed back from the mutated
 * tree.
 */
package util.sqlparse.visitor.gauss.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLLimit;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOpExpr;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOperator;
import com.alibaba.druid.sql.ast.expr.SQLCharExpr;
import com.alibaba.druid.sql.ast.expr.SQLIntegerExpr;
import com.alibaba.druid.sql.ast.expr.SQLPropertyExpr;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLJoinTableSource;
import com.alibaba.druid.sql.ast.statement.SQLReplaceStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelect;
import com.alibaba.druid.sql.ast.statement.SQLSelectQuery;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUnionQuery;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource.GaussExprTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussSelectQueryBlock;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.bean.StatementType;
import util.sqlparse.visitor.common.bean.TableInfo;
import util.sqlparse.visitor.common.memo.TableMemo;
import util.sqlparse.visitor.common.utils.UnionWhere;
import util.sqlparse.visitor.gauss.GaussNameWrapper;

public class RowVisitController {
    /**
     * Key of the first entry of "tableKeyWord", compiled as a regular expression that must match a
     * table's whole normalized name.
     */
    private final String tableRegex;

    /**
     * Value paired with tableRegex in "tableKeyWord"; it becomes the column name on the left side
     * of the filter.
     */
    private final String column;

    /**
     * First element of the first list in "modifyTable"; it becomes the quoted string on the right
     * side of the filter.
     */
    private final String value;

    private final SQLResult result;

    /**
     * Raw map used for both input and output: read for modifyTable, tableKeyWord, limit and
     * operateType, and written with isMatched and newSql.
     */
    private final Map params;

    /**
     * Row cap as text. Null or blank means no cap, and otherwise it must parse as an int.
     */
    private String limit;

    /**
     * "tableKeyWord" and "modifyTable" must both be present and non-empty, and the first list must
     * have at least one element. Otherwise this throws. Which entry counts as first follows each
     * map's iteration order.
     */
    public RowVisitController(SQLResult result, Map params) {
        this.result = result;
        this.params = params;
        Map<String, List<String>> modifyTable = (Map<String, List<String>>)params.get("modifyTable");
        Map<String, String> tableKeyWord = (Map<String, String>)params.get("tableKeyWord");
        this.limit = (String) params.get("limit");
        this.tableRegex = tableKeyWord.keySet().iterator().next();
        this.column = tableKeyWord.values().iterator().next();
        this.value = modifyTable.values().iterator().next().get(0);
    }

    public void perform() {
        // The limit is applied before the type check, so a SELECT tree can be changed even when
        // perform then returns early without writing newSql.
        limitStatement();
        if(!checkRowVisit()){
            return;
        }
        SQLStatement statement = result.statement;
        String tempTableRegex = GaussNameWrapper.normalize(tableRegex);
        // Both the pattern and the table names are passed through the same normalize, and the
        // optional quotes on either side let a quoted name match too. For example, regex t_.*
        // matches t_order and "t_order", but not x_t_order.
        Pattern pattern = Pattern.compile("\"?"+ tempTableRegex + "\"?");
        List<TableInfo> tables = result.tables;
        // Table-source nodes already given a filter, so a node reached through two memos is
        // filtered once.
        Set<SQLObject> parsed = new HashSet<>();
        for (TableInfo table : tables) {
            String name = GaussNameWrapper.normalize(table.getTable().name);
            if(!pattern.matcher(name).matches()){
                continue;
            }
            for (TableMemo memo : table.getMemos()) {
                SQLObject ref = memo.ref;
                if(parsed.contains(ref) || !(ref instanceof SQLTableSource)){
                    //防止from a,b where a.id=b.id
                    continue;
                }
                // Only ever set here and in the default case. When no table matches, isMatched
                // stays unwritten rather than becoming "false".
                params.put("isMatched", "true");
                switch (result.statementType) {
                    case select:
                        select(ref, table);
                        // continue skips the parsed.add below, so a select reference is not
                        // recorded in parsed.
                        continue;
                    case insert:
                        insert(ref, table);
                        break;
                    case update:
                        update(ref, table);
                        break;
                    case replace:
                        replace(ref, table);
                        break;
                    case delete:
                        delete(ref, table);
                        break;
                    default:
                        params.put("isMatched", "false");
                        break;
                }
                parsed.add(ref);
            }
        }
        // Written whenever the type check passed, matched or not, so it can equal the input SQL
        // with only the limit applied.
        params.put("newSql", statement.toString());
    }

    private void limitStatement() {
        if(limit == null || limit.trim().length() == 0){
            return;
        }
        // Only a top-level SELECT statement is capped; DML statements with nested selects are left
        // as they are.
        if(!(this.result.statement instanceof SQLSelectStatement)){
            return;
        }
        SQLSelectStatement statement = (SQLSelectStatement)this.result.statement;
        setLimit(statement.getSelect(), limit.trim());
    }

    private void setLimit(SQLSelect select, String limit) {
        if(select == null || limit == null){
            return;
        }
        // The cap is placed on an existing LIMIT, first on the select and then on its single query
        // block. A new LIMIT is created on the select only when neither exists.
        SQLLimit limits = select.getLimit();
        if(limits == null){
            SQLSelectQuery query = select.getQuery();
            if(query instanceof SQLSelectQueryBlock){
                SQLSelectQueryBlock block = (SQLSelectQueryBlock)query;
                limits = block.getLimit();
            }

            if(limits == null) {
                limits = new SQLLimit();
                select.setLimit(limits);
            }
        }

        // An existing integer count is lowered, never raised: with limit "100", LIMIT 20 stays 20
        // and LIMIT 500 becomes 100. A count that is not an integer literal is left untouched.
        SQLExpr rowCount = limits.getRowCount();
        if(rowCount == null) {
            limits.setRowCount(Integer.parseInt(limit));
        }else if (rowCount instanceof  SQLIntegerExpr){
            SQLIntegerExpr c = (SQLIntegerExpr)rowCount;
            int row = Math.min(Integer.parseInt(limit), ((Integer) c.getValue()).intValue());
            limits.setRowCount(row);
        }
    }

    /**
     * Without an alias the filter is qualified with the table name. getStmtBody returns only a
     * SQLSelect for select, so the cast below matches.
     */
    private void select(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource)ref;
        String alias = tableSource.getAlias();
        if(alias == null){
            alias = table.getTable().name;
        }
        SQLObject body = getStmtBody(StatementType.select, tableSource);
        if (body != null) {
            SQLSelect select = (SQLSelect) body;
            replaceSelect(select, alias);
        }
    }
    /**
     * The insert target itself finds the SQLInsertStatement as its body and gets no filter. Only
     * tables read inside a nested SELECT, such as INSERT ... SELECT, are filtered.
     */
    private void insert(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource)ref;
        String alias = tableSource.getAlias();
        if(alias == null){
            alias = table.getTable().name;
        }
        SQLObject body = getStmtBody(StatementType.insert, tableSource);
        if (body != null && body instanceof SQLSelect) {
            SQLSelect select = (SQLSelect) body;
            replaceSelect(select, alias);
        }
    }

    /**
     * A table in the UPDATE target is filtered on the update's own WHERE, while a table inside a
     * subquery is filtered on that subquery's SELECT.
     */
    private void update(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource)ref;
        String alias = tableSource.getAlias();
        if(alias == null){
            alias = table.getTable().name;
        }
        SQLObject body = getStmtBody(StatementType.update, tableSource);
        if (body != null) {
            if(body instanceof  SQLSelect) {
                SQLSelect select = (SQLSelect) body;
                replaceSelect(select, alias);
            }else if(body instanceof SQLUpdateStatement) {
                SQLUpdateStatement updateStmt = (SQLUpdateStatement) body;
                SQLExpr expr = createBinaryExpr(alias);
                // group is applied to the current WHERE before addWhere attaches the new
                // condition; the same order is used in delete and in union branches.
                UnionWhere.group(updateStmt.getWhere());
                updateStmt.addWhere(expr);
            }
        }
    }

    /**
     * Like insert, only a table reached through an enclosing SELECT is filtered; the REPLACE
     * statement itself is left untouched.
     */
    private void replace(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource)ref;
        String alias = tableSource.getAlias();
        if(alias == null){
            alias = table.getTable().name;
        }
        SQLObject body = getStmtBody(StatementType.replace, tableSource);
        if (body != null && body instanceof SQLSelect) {
            SQLSelect select = (SQLSelect) body;
            replaceSelect(select, alias);
        }
    }

    /**
     * Mirrors update: the DELETE target is filtered on the delete's WHERE, and tables in
     * subqueries are filtered on their SELECT.
     */
    private void delete(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource)ref;
        String alias = tableSource.getAlias();
        if(alias == null){
            alias = table.getTable().name;
        }
        SQLObject body = getStmtBody(StatementType.delete, tableSource);
        if (body != null) {
            if(body instanceof  SQLSelect) {
                SQLSelect select = (SQLSelect) body;
                replaceSelect(select, alias);
            }else if(body instanceof SQLDeleteStatement) {
                SQLDeleteStatement stmt = (SQLDeleteStatement) body;
                SQLExpr expr = createBinaryExpr(alias);
                UnionWhere.group(stmt.getWhere());
                stmt.addWhere(expr);
            }
        }
    }

    /**
     * For a UNION (a nested union's branches too), only Gauss query blocks whose FROM names this alias or table are filtered, and
     * other branches stay unchanged. The same expression node is attached to every matching
     * branch.
     */
    private void replaceSelect(SQLSelect select, String alias) {
        SQLExpr expr = createBinaryExpr(alias);
        SQLSelectQuery query = select.getQuery();
        if (query instanceof SQLUnionQuery) {
            List<SQLSelectQuery> relations = UnionWhere.branches((SQLUnionQuery) query);
            for(SQLSelectQuery relation: relations){
                if(relation instanceof GaussSelectQueryBlock){
                    SQLTableSource from = ((GaussSelectQueryBlock)relation).getFrom();
                    if(tableMatch(from, alias)) {
                        UnionWhere.group(((GaussSelectQueryBlock) relation).getWhere());
                        ((GaussSelectQueryBlock) relation).addWhere(expr);
                    }
                }
            }
        } else {
            // A single query, not a union, is passed whole to UnionWhere.addWhere with the filter.
            UnionWhere.addWhere(select, expr);
        }

    }

    /**
     * The comparison is exact and case-sensitive, and an alias takes precedence over the table
     * name; s.t matches by t. Joins are searched on both sides
     * recursively.
     */
    private boolean tableMatch(SQLTableSource tableSource, String alias) {
        if(tableSource instanceof SQLJoinTableSource){
            SQLJoinTableSource joinTableSource = (SQLJoinTableSource)tableSource;
            SQLTableSource left = joinTableSource.getLeft();
            SQLTableSource right = joinTableSource.getRight();
            return tableMatch(left, alias) || tableMatch(right, alias);
        }else if(tableSource instanceof GaussExprTableSource) {
            GaussExprTableSource gpTablSource = (GaussExprTableSource)tableSource;
            String unionAlias = gpTablSource.getAlias();
            if (unionAlias != null) {
                return unionAlias.equals(alias);
            }
            SQLExpr unionExpr = gpTablSource.getExpr();
            if (unionExpr instanceof SQLName) {
                String unionTableName = ((SQLName) unionExpr).getSimpleName();
                return unionTableName.equals(alias);
            }
            return false;
        }
        // Any other source, such as a subquery or union table source, never matches, so a branch
        // whose FROM holds only such sources is left unfiltered.
        return false;
    }

    /**
     * Builds a fresh owner.column <> 'value' node on each call. For example, alias a, column c and
     * value v give a.c <> 'v', with <> being druid's LessThanOrGreater.
     */
    private SQLExpr createBinaryExpr(String alias) {
        SQLPropertyExpr left = new SQLPropertyExpr();
        left.setName(this.column);
        left.setOwner(alias);
        SQLCharExpr right = new SQLCharExpr();
        right.setText(this.value);
        SQLBinaryOpExpr expr = new SQLBinaryOpExpr();
        expr.setOperator(SQLBinaryOperator.LessThanOrGreater);
        expr.setLeft(left);
        expr.setRight(right);
        return expr;
    }

    /**
     * Climbs the parent chain and stops at the nearest SQLSelect, whatever the statement type, or
     * else at the nearest statement of the requested type. It returns null if it reaches the root
     * without finding one.
     */
    private SQLObject getStmtBody(StatementType stmtType, SQLTableSource tableSource) {
        SQLObject cursor = tableSource.getParent();
        while(cursor != null){
            if(cursor instanceof SQLSelect){
                return cursor;
            }else if(stmtType == StatementType.insert && (cursor instanceof SQLInsertStatement)){
                return cursor;
            }else if(stmtType == StatementType.update && (cursor instanceof SQLUpdateStatement)){
                return  cursor;
            }else if(stmtType == StatementType.replace && (cursor instanceof SQLReplaceStatement)){
                return  cursor;
            }else if(stmtType == StatementType.delete && (cursor instanceof  SQLDeleteStatement)){
                return cursor;
            }
            cursor = cursor.getParent();
        }
        return null;
    }

    /**
     * The statement's parsed type must equal operateType, compared case-insensitively. A null or
     * different operateType, or any type other than these five, disables the rewrite.
     */
    private boolean checkRowVisit() {
        String operateType = (String)params.get("operateType");
        switch (result.statementType) {
            case select:
                if (!"select".equalsIgnoreCase(operateType)) {
                    return false;
                }
                break;
            case insert:
                if (!"insert".equalsIgnoreCase(operateType)) {
                    return false;
                }
                break;
            case update:
                if (!"update".equalsIgnoreCase(operateType)) {
                    return false;
                }
                break;
            case replace:
                if (!"replace".equalsIgnoreCase(operateType)) {
                    return false;
                }
                break;
            case delete:
                if (!"delete".equalsIgnoreCase(operateType)) {
                    return false;
                }
                break;
            default:
                return false;
        }
        return true;
    }
}
