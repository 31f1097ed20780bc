/*
 * Adds a row filter of the form alias.column <> 'value' to a parsed DB2 statement, and optionally
 * caps the row count of a SELECT, using a params map for both input and output. The constructor
 * reads the table pattern, column, value and limit from params. perform first applies the limit,
 * then checks that the statement kind equals params operateType. It then goes through every table
 * in result.tables whose normalized name matches the pattern, and appends the condition to the
 * WHERE of the nearest enclosing SELECT or DML statement. The changed tree is printed back into
 * params as newSql, and isMatched records whether any table source was filtered.
 */
package util.sqlparse.visitor.db2.visitor;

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
import com.alibaba.druid.sql.dialect.db2.ast.expr.tablesource.DB2ExprTableSource;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2SelectQueryBlock;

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
import util.sqlparse.visitor.db2.DB2NameWrapper;

public class RowVisitController {

    /**
     * Regular-expression text for table names; perform wraps it in optional double quotes and
     * compiles it.
     */
    private final String tableRegex;
    /**
     * Column name placed after the table alias in the added condition.
     */
    private final String column;
    /**
     * Text of the character literal on the right side of the <> comparison.
     */
    private final String value;
    private final SQLResult result;
    /**
     * Shared in/out map: read here and in checkRowVisit, and written by perform with isMatched and
     * newSql.
     */
    private final Map params;
    /**
     * Row cap as text; null or blank means no cap is applied.
     */
    private String limit;
    public RowVisitController(SQLResult result, Map params) {
        this.result = result;
        this.params = params;
        // A missing modifyTable or tableKeyWord key makes the reads below throw
        // NullPointerException. An empty map throws NoSuchElementException, and an empty value
        // list throws IndexOutOfBoundsException.
        Map<String, List<String>> modifyTable = (Map)params.get("modifyTable");
        Map<String, String> tableKeyWord = (Map<String, String>)params.get("tableKeyWord");
        this.limit = (String)params.get("limit");
        // only the first entry of each map is used
        this.tableRegex = tableKeyWord.keySet().iterator().next();
        this.column = tableKeyWord.values().iterator().next();
        this.value = modifyTable.values().iterator().next().get(0);
    }

    /**
     * The limit is applied before, and independently of, the operateType check. newSql is written
     * only when that check passes, so a capped SELECT with a different operateType is changed in
     * the tree but newSql is not set.
     */
    public void perform() {
        limitStatement();
        if(checkRowVisit()) {
            SQLStatement statement = this.result.statement;
            String tempTableRegex = DB2NameWrapper.normalize(this.tableRegex);
            // Example: if the normalized pattern is ORDER.*, the compiled pattern adds an optional
            // double quote on each side, so both ORDERS and "ORDERS" match. matches() needs the
            // whole name to fit, so MYORDERS does not match.
            Pattern pattern = Pattern.compile("\"?" + tempTableRegex + "\"?");
            List<TableInfo> tables = this.result.tables;
            // For every type except select, each rewritten table source is recorded here so that
            // it is not filtered twice when it appears under more than one memo.
            Set<SQLObject> parsed = new HashSet<SQLObject>();
            for(TableInfo table : tables) {
                String name = table.getTable().name;
                String newTableName = DB2NameWrapper.normalize(name);
                if(pattern.matcher(newTableName).matches()) {
                    for(TableMemo memo : table.getMemos()){
                        SQLObject ref = memo.ref;
                        if(parsed.contains(ref)) continue;
                        // Only table-source references are rewritten; other memo references are
                        // skipped without touching isMatched.
                        if(!(ref instanceof SQLTableSource)) continue;
                        // Set before the switch, so a single matching table source is enough to
                        // mark the statement as matched.
                        params.put("isMatched", "true");
                        switch(result.statementType){
                            case select:
                                select(ref, table);
                                // continue jumps past parsed.add below, so select sources are not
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
            }
            // The tree is printed back to SQL after all edits, so the text also carries any limit
            // set by limitStatement.
            params.put("newSql", statement.toString());
        }
    }

    /**
     * Only SELECT statements are capped. The trimmed text must parse as an int, or setLimit throws
     * NumberFormatException.
     */
    private void limitStatement() {
        if(limit == null || limit.trim().length() == 0) {
            return;
        }
        if(!(result.statement instanceof SQLSelectStatement)) {
            return;
        }
        SQLSelectStatement statement = (SQLSelectStatement)result.statement;
        setLimit(statement.getSelect(), limit.trim());
    }

    /**
     * Looks for the limit to change first on the SQLSelect, then on a single query block. If
     * neither has one, a new SQLLimit is attached to the SQLSelect. An existing integer row count
     * can be lowered but never raised: with FETCH FIRST 100 and limit 20 the result is 20, and
     * with 10 and limit 20 it stays 10. A row count that is not an integer literal is left as it
     * is.
     */
    private void setLimit(SQLSelect select, String limit) {
        if(select == null || limit == null) {
            return;
        }
        SQLLimit limits = select.getLimit();
        if(limits == null) {
            SQLSelectQuery query = select.getQuery();
            if(query instanceof SQLSelectQueryBlock) {
                SQLSelectQueryBlock block = (SQLSelectQueryBlock)query;
                limits = block.getLimit();
            }
            if(limits == null) {
                limits = new SQLLimit();
                select.setLimit(limits);
            }
        }
        SQLExpr rowCount = limits.getRowCount();
        if(rowCount == null) {
            limits.setRowCount(Integer.parseInt(limit));
        }
        // When the count was null it has just been set, and rowCount still holds null, so this min
        // step is skipped.
        if(rowCount instanceof SQLIntegerExpr) {
            SQLIntegerExpr c = (SQLIntegerExpr)rowCount;
            int row = Math.min(Integer.parseInt(limit), (Integer)c.getValue());
            limits.setRowCount(row);
        }
    }

    /**
     * The alias falls back to the table name, so a FROM item written as plain orders gets the
     * condition orders.column. The other statement handlers below follow the same pattern.
     */
    private void select(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource)ref;
        String alias = tableSource.getAlias();
        if(alias == null) {
            alias = table.getTable().name;
        }
        // With the select type, getStmtBody can only return an SQLSelect, so the cast holds
        // whenever body is not null.
        SQLObject body = getStmtBody(StatementType.select, tableSource);
        if(body != null) {
            SQLSelect select = (SQLSelect) body;
            replaceSelect(select, alias);
        }
    }

    /**
     * Only a SELECT inside the insert is filtered. When the nearest match is the INSERT statement
     * itself, as for its target table, nothing is changed.
     */
    private void insert(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource)ref;
        String alias = tableSource.getAlias();
        if(alias == null) {
            alias = table.getTable().name;
        }
        SQLObject body = getStmtBody(StatementType.insert, tableSource);
        if(body != null && body instanceof SQLSelect) {
            SQLSelect select = (SQLSelect) body;
            replaceSelect(select, alias);
        }
    }

    /**
     * A table of the UPDATE itself gets the condition appended to the UPDATE's WHERE, after
     * UnionWhere.group is applied to the existing WHERE. A table inside a subquery gets the
     * condition in that subquery's SELECT instead.
     */
    private void update(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource)ref;
        String alias = tableSource.getAlias();
        if(alias == null) {
            alias = table.getTable().name;
        }
        SQLObject body = getStmtBody(StatementType.update, tableSource);
        if( body != null) {
            if(body instanceof SQLSelect) {
                SQLSelect select = (SQLSelect) body;
                replaceSelect(select, alias);
            } else if(body instanceof SQLUpdateStatement){
                SQLUpdateStatement updateStmt  = (SQLUpdateStatement)body;
                SQLExpr expr = createBinaryExpr(alias);
                UnionWhere.group(updateStmt.getWhere());
                updateStmt.addWhere(expr);
            }
        }
    }

    /**
     * Like insert, only a SELECT body is filtered; a REPLACE ancestor on its own changes nothing.
     */
    private void replace(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource)ref;
        String alias = tableSource.getAlias();
        if(alias == null) {
            alias = table.getTable().name;
        }
        SQLObject body = getStmtBody(StatementType.replace, tableSource);
        if(body != null && body instanceof SQLSelect) {
            SQLSelect select = (SQLSelect) body;
            replaceSelect(select, alias);
        }
    }


    /**
     * Same split as update: the DELETE's own table is filtered in the DELETE's WHERE, and a
     * subquery table in the subquery's SELECT.
     */
    private void delete(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource)ref;
        String alias = tableSource.getAlias();
        if(alias == null) {
            alias = table.getTable().name;
        }
        SQLObject body = getStmtBody(StatementType.delete, tableSource);
        if(body != null ) {
            if(body instanceof SQLSelect) {
                SQLSelect select = (SQLSelect) body;
                replaceSelect(select, alias);
            } else if(body instanceof SQLDeleteStatement) {
                SQLDeleteStatement stmt = (SQLDeleteStatement) body;
                SQLExpr expr = createBinaryExpr(alias);
                UnionWhere.group(stmt.getWhere());
                stmt.addWhere(expr);
            }
        }
    }

    /**
     * For a UNION (a nested union's branches too), the condition goes only into branches whose FROM contains the table, by alias
     * or name. Any other query gets it in the SELECT's own WHERE.
     */
    private void replaceSelect(SQLSelect select, String alias) {
        // One expression instance is built here and appended to every matching branch.
        SQLExpr expr = createBinaryExpr(alias);
        SQLSelectQuery query = select.getQuery();
        if(query instanceof SQLUnionQuery) {
            // Branches that are not a DB2SelectQueryBlock, or whose FROM does not hold the alias,
            // are left unfiltered.
            List<SQLSelectQuery> relations = UnionWhere.branches((SQLUnionQuery) query);
            for(SQLSelectQuery relation : relations) {
                if(relation instanceof DB2SelectQueryBlock) {
                    SQLTableSource from = ((DB2SelectQueryBlock) relation).getFrom();
                    if(tableMatch(from, alias)) {
                        UnionWhere.group(((DB2SelectQueryBlock) relation).getWhere());
                        ((DB2SelectQueryBlock) relation).addWhere(expr);
                    }
                }
            }
        } else {
            UnionWhere.addWhere(select, expr);
        }
    }

    /**
     * Walks join trees. A DB2 table source matches on its alias when it has one, otherwise on its
     * name without its schema, using case-sensitive equals. Subqueries and other sources never
     * match.
     */
    private boolean tableMatch(SQLTableSource tableSource, String alias) {
        if(tableSource instanceof SQLJoinTableSource) {
            SQLJoinTableSource joinTableSource = (SQLJoinTableSource) tableSource;
            SQLTableSource left = joinTableSource.getLeft();
            SQLTableSource right = joinTableSource.getRight();
            return tableMatch(left, alias) || tableMatch(right, alias);
        } else if(tableSource instanceof DB2ExprTableSource){
            DB2ExprTableSource gpTablSource = (DB2ExprTableSource)tableSource;
            String unionAlias = gpTablSource.getAlias();
            if(unionAlias != null) {
                return unionAlias.equals(alias);
            } else {
                SQLExpr unionExpr = gpTablSource.getExpr();
                if(unionExpr instanceof SQLName) {
                    String unionTableName = ((SQLName) unionExpr).getSimpleName();
                    return unionTableName.equals(alias);
                }
            }
        }
        return false;
    }

    /**
     * Builds alias.column <> 'value': for alias t, column STATUS and value X this gives t.STATUS
     * <> 'X'. The value is set as character-literal text, so the comparison is always against a
     * string.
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
     * Walks up the parent chain from the table source, and the nearest SQLSelect wins for every
     * type. In DELETE FROM t WHERE id IN (SELECT id FROM u), u resolves to the inner SQLSelect and
     * t to the SQLDeleteStatement. Reaching the root without a match returns null, and the caller
     * then adds nothing.
     */
    private SQLObject getStmtBody(StatementType stmtType, SQLTableSource tableSource) {
        SQLObject cursor = tableSource.getParent();
        while(cursor != null) {
            if(cursor instanceof SQLSelect) {
                return cursor;
            } else if(stmtType == StatementType.insert && cursor instanceof SQLInsertStatement) {
                return cursor;
            } else if(stmtType == StatementType.update && cursor instanceof SQLUpdateStatement) {
                return cursor;
            } else if(stmtType == StatementType.replace && cursor instanceof SQLReplaceStatement) {
                return cursor;
            } else if(stmtType == StatementType.delete && cursor instanceof SQLDeleteStatement) {
                return cursor;
            } else {
                cursor = cursor.getParent();
            }
        }
        return null;
    }

    /**
     * Rewriting happens only when params operateType names the same kind as the parsed statement,
     * compared ignoring case. A null operateType, or any other statement type, returns false.
     */
    private boolean checkRowVisit() {
        String operateType = (String)params.get("operateType");
        switch(result.statementType){
            case select:
                if(!"select".equalsIgnoreCase(operateType)) {
                    return false;
                }
                break;
            case insert:
                if(!"insert".equalsIgnoreCase(operateType)) {
                    return false;
                }
                break;
            case update:
                if(!"update".equalsIgnoreCase(operateType)) {
                    return false;
                }
                break;
            case replace:
                if(!"replace".equalsIgnoreCase(operateType)) {
                    return false;
                }
                break;
            case delete:
                if(!"delete".equalsIgnoreCase(operateType)) {
                    return false;
                }
                break;
            default:
                return false;
        }
        return true;
    }
}
