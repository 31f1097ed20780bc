/*
 * Rewrites a parsed statement so rows of one configured table are filtered out, and optionally
 * caps how many rows a select returns. The constructor takes a table pattern, a column and a value
 * from the params map. perform first applies the row cap, then, if the rule's operateType matches
 * the statement kind, adds alias.column <> 'value' at each matching table reference's enclosing
 * select or statement. The statement is changed in place, and results go back through params as
 * isMatched and newSql.
 */
package util.sqlparse.visitor.sqlserver.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.SQLTop;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOpExpr;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOperator;
import com.alibaba.druid.sql.ast.expr.SQLCharExpr;
import com.alibaba.druid.sql.ast.expr.SQLIntegerExpr;
import com.alibaba.druid.sql.ast.expr.SQLPropertyExpr;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLReplaceStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelect;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.sqlserver.ast.SQLServerSelectQueryBlock;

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

public class RowVisitController {
    private final String tableRegex;
    private final String column;
    private final String value;
    private final SQLResult result;
    private final Map params;
    /**
     * Read from params at construction; null or blank turns the cap off, otherwise it must parse
     * as an integer.
     */
    private String limit;  //保存一个最大可以返回的记录数

    /**
     * Only the first entry in each map's iteration order is used, so a rule listing several tables
     * or values applies just one. Both maps must be present and non-empty and the first
     * modifyTable list must have an element, or construction throws.
     */
    public RowVisitController(SQLResult result, Map params) {
        this.result = result;
        this.params = params;
        Map<String, List<String>> modifyTable = (Map) params.get("modifyTable");
        Map<String, String> tableKeyWord = (Map) params.get("tableKeyWord");
        limit = (String) params.get("limit");
        this.tableRegex = tableKeyWord.keySet().iterator().next();
        this.column = tableKeyWord.values().iterator().next();
        this.value = modifyTable.values().iterator().next().get(0);
    }


    public void perform() {
        // The row cap runs before and apart from the operateType check, so it can change a select
        // even when no row filter applies; in that case newSql is not written.
        limitStatement();
        //======================进行行查询控制======================
        if (this.checkRowVisit()) {
            SQLStatement statement = this.result.statement;
            SQLServerScopeDialector dialector = new SQLServerScopeDialector();
            // The regex goes through the same wrap as each table name below, so both sides are
            // compared in one form; the optional ] or " at each edge, ignoring case, lets a name
            // match with or without that character.
            String tempTableRegex = dialector.wrap(tableRegex);
            Pattern pattern = Pattern.compile("(\\]|\")?" + tempTableRegex + "(\\]|\")?",
                    Pattern.CASE_INSENSITIVE);
            List<TableInfo> tables = this.result.tables;
            // Holds table-source nodes already rewritten, so a node reached through several memos
            // gets the predicate only once.
            Set<SQLObject> parsed = new HashSet<>();
            for (TableInfo table : tables) {
                String name = dialector.wrap(table.getTable().name);
                SQLObject ref;
                // matches() requires the whole wrapped name to fit the pattern, not just a
                // substring of it.
                if (pattern.matcher(name).matches()) {
                    for (TableMemo memo : table.getMemos()) {
                        ref = memo.ref;
                        if (!parsed.contains(ref) && ref instanceof SQLTableSource) {
                            // Written as soon as a matching table source is found, before its
                            // rewrite runs.
                            params.put("isMatched", "true");
                            switch (this.result.statementType) {
                                case select:
                                    this.select(ref, table);
                                    break;
                                case insert:
                                    this.insert(ref, table);
                                    break;
                                case update:
                                    this.update(ref, table);
                                    break;
                                case replace:
                                    this.replace(ref, table);
                                    break;
                                case delete:
                                    this.delete(ref, table);
                                    break;
                                default:
                                    params.put("isMatched", "false");
                                    break;
                            }
                            parsed.add(ref);
                        }
                    }
                }
            }

            // Serialises the statement after every rewrite, so it also carries any TOP change made
            // by limitStatement.
            params.put("newSql", statement.toString());
        }
    }

    /**
     * @description 对结果集大小进行限制
     */
    private void limitStatement() {
        if (limit == null || limit.trim().length() == 0) return;
        // Only SELECT statements are capped; an insert or other statement with a select inside is
        // left without a TOP.
        if (!(result.statement instanceof SQLSelectStatement)) return;
        SQLSelectStatement statement = (SQLSelectStatement) result.statement;
        setLimit(statement.getSelect(), this.limit.trim());
    }

    /**
     * @description 对select语句的结果集大小进行限制
     */
    private void setLimit(SQLSelect select, String limit) {
        if (select == null || limit == null) return;
        // A non-numeric limit throws NumberFormatException here, before the tree is touched. Only
        // a top-level SQL Server query block is capped; a union at the top gets no TOP.
        Integer limitInt = Integer.valueOf(limit);
        if (select.getQuery() instanceof SQLServerSelectQueryBlock){
            SQLServerSelectQueryBlock query = (SQLServerSelectQueryBlock) select.getQuery();
            SQLTop top = query.getTop();
            // An existing integer TOP is only lowered: with limit 100, TOP 500 becomes TOP 100
            // while TOP 50 stays 50. With no TOP, or a TOP that is not an integer literal such as
            // a variable, a new TOP with the limit replaces it.
            if (top != null && top.getExpr() instanceof SQLIntegerExpr) {
                SQLIntegerExpr integerExpr = (SQLIntegerExpr) top.getExpr();
                Integer number = (Integer) integerExpr.getNumber();
                if(number == null || number > limitInt) integerExpr.setNumber(limitInt);
            } else {
                // Parent links are set on both new nodes so a parent walk from them reaches the
                // query block.
                top = new SQLTop();
                top.setParent(query);
                SQLIntegerExpr integerExpr = new SQLIntegerExpr();
                integerExpr.setParent(top);
                integerExpr.setNumber(limitInt);
                top.setExpr(integerExpr);
                query.setTop(top);
            }
        }
    }

    /**
     * Requires ref to be an SQLExprTableSource, as the cast shows. Without an alias the table name
     * qualifies the column, e.g. FROM orders gives orders.column.
     */
    private void select(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) alias = table.getTable().name;
        // The nearest enclosing SQLSelect is the target, so a table inside a subquery is filtered
        // in that subquery, not in the outer query.
        SQLObject body = this.getStmtBody(StatementType.select, tableSource);
        if (body != null) {
            SQLSelect select = (SQLSelect) body;
            this.replaceSelect(select, alias);
        }
    }

    private void insert(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) alias = table.getTable().name;
        SQLObject body = this.getStmtBody(StatementType.insert, tableSource);
        // Only a select body is filtered: if the walk reaches the SQLInsertStatement first or
        // finds nothing, the insert stays unchanged.
        if (body != null && body instanceof SQLSelect) {
            SQLSelect select = (SQLSelect) body;
            this.replaceSelect(select, alias);
        }
    }

    private void update(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) alias = table.getTable().name;
        SQLObject body = this.getStmtBody(StatementType.update, tableSource);
        if (body != null) {
            // A table inside a subquery of the update resolves to that SQLSelect first; only a
            // table reached directly under the SQLUpdateStatement puts the predicate on the
            // update's own WHERE.
            if (body instanceof SQLSelect) {
                SQLSelect select = (SQLSelect) body;
                this.replaceSelect(select, alias);
            } else if (body instanceof SQLUpdateStatement) {
                SQLUpdateStatement updateStmt = (SQLUpdateStatement) body;
                SQLExpr expr = this.createBinaryExpr(alias);
                UnionWhere.group(updateStmt.getWhere());
                updateStmt.addWhere(expr);
            }
        }
    }

    private void replace(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) alias = table.getTable().name;
        SQLObject body = this.getStmtBody(StatementType.replace, tableSource);
        // As with insert, only a select body is filtered, and a bare replace is left unchanged.
        if (body != null && body instanceof SQLSelect) {
            SQLSelect select = (SQLSelect) body;
            this.replaceSelect(select, alias);
        }
    }

    private void delete(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) alias = table.getTable().name;
        SQLObject body = this.getStmtBody(StatementType.delete, tableSource);
        if (body != null) {
            // Mirrors update: the nearest SQLSelect wins, and otherwise the predicate joins the
            // delete's own WHERE.
            if (body instanceof SQLSelect) {
                SQLSelect select = (SQLSelect) body;
                this.replaceSelect(select, alias);
            } else if (body instanceof SQLDeleteStatement) {
                SQLDeleteStatement stmt = (SQLDeleteStatement) body;
                SQLExpr expr = this.createBinaryExpr(alias);
                UnionWhere.group(stmt.getWhere());
                stmt.addWhere(expr);
            }
        }
    }

    private void replaceSelect(SQLSelect select, String alias) {
        SQLExpr expr = this.createBinaryExpr(alias);
        UnionWhere.addWhere(select, expr, alias);
    }

    /**
     * Builds fresh nodes on every call, so no node is shared between two places in the tree. For
     * example, alias o, column region and value X give o.region <> 'X', and the value is always a
     * character literal.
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
     * 通过查找父亲结点获取SQL语句类型根节点
     */
    private SQLObject getStmtBody(StatementType stmtType, SQLTableSource tableSource) {
        // Starts from the parent, so the table source itself never counts, and returns the nearest
        // ancestor that is an SQLSelect or the statement class for stmtType. Returns null if the
        // root is passed with no match.
        SQLObject cursor = tableSource.getParent();
        while (cursor != null) {
            if (cursor instanceof SQLSelect) {
                return cursor;
            }
            if (stmtType == StatementType.insert && cursor instanceof SQLInsertStatement) {
                return cursor;
            }
            if (stmtType == StatementType.update && cursor instanceof SQLUpdateStatement) {
                return cursor;
            }
            if (stmtType == StatementType.replace && cursor instanceof SQLReplaceStatement) {
                return cursor;
            }
            if (stmtType == StatementType.delete && cursor instanceof SQLDeleteStatement) {
                return cursor;
            }
            cursor = cursor.getParent();
        }
        return null;
    }

    private boolean checkRowVisit() {
        //检查行查询规则中的操作类型
        String operateType = (String) this.params.get("operateType");
        switch (this.result.statementType) {
            case select:
                if (!"select".equalsIgnoreCase(operateType)) return false;
                break;
            case insert:
                if (!"insert".equalsIgnoreCase(operateType)) return false;
                break;
            case update:
                if (!"update".equalsIgnoreCase(operateType)) return false;
                break;
            case replace:
                if (!"replace".equalsIgnoreCase(operateType)) return false;
                break;
            case delete:
                if (!"delete".equalsIgnoreCase(operateType)) return false;
                break;
            default:
                return false;
        }
        return true;
    }
}
