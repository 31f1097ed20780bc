/*
 * Adds a row filter to a parsed SQL statement and writes the rewritten SQL back into the params
 * map it was built from. The constructor reads a table pattern, a column and a value from that
 * map. perform first caps a select's row count from the "limit" entry. Then, only when the
 * statement kind equals "operateType", it finds each table source whose table name matches the
 * pattern and attaches an alias.column <> 'value' condition to the statement or subquery that
 * encloses it. The params map is both input and output: perform writes "isMatched" and "newSql"
 * into it, and callers read the results from that same map.
 */
package util.sqlparse.visitor.mariadb.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLLimit;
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
import com.alibaba.druid.sql.ast.statement.SQLReplaceStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelect;
import com.alibaba.druid.sql.ast.statement.SQLSelectQuery;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;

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

    /**
     * Regex text from the key of the first "tableKeyWord" entry; it is spliced into a larger
     * pattern in perform, so regex metacharacters in it keep their meaning.
     */
    private final String tableRegex;

    /**
     * Column name from the value of that same entry, used as the property name on the left of the
     * added condition.
     */
    private final String column;

    /**
     * First element of the first list in "modifyTable", rendered as a quoted string literal on the
     * right of the condition.
     */
    private final String value;

    private final SQLResult result;

    /**
     * Shared with the caller and mutated: perform adds "isMatched" and "newSql" to it.
     */
    private final Map params;

    /**
     * Raw "limit" text; when null or blank no row cap is applied.
     */
    private String limit;

    /**
     * Only the first entry each map's iterator yields is used, so with several entries in a
     * hash-based map which one wins is not defined; an empty "tableKeyWord" map or an empty first
     * list in "modifyTable" makes construction throw.
     */
    public RowVisitController(SQLResult result, Map params) {
        this.result = result;
        this.params = params;
        Map<String, List<String>> modifyTable = (Map) params.get("modifyTable");
        Map<String, String> tableKeyWord = (Map) params.get("tableKeyWord");
        this.limit = (String) params.get("limit");
        this.tableRegex = tableKeyWord.keySet().iterator().next();
        this.column = tableKeyWord.values().iterator().next();
        this.value = modifyTable.values().iterator().next().get(0);
    }

    public void perform() {
        //统一设置rowCount
        this.limitStatement();
        // The row cap is applied before this check, so the select held in the result is capped
        // even when the check fails and no "newSql" is written.
        if (this.checkRowVisit()) {
            SQLStatement statement = result.statement;
            Pattern pattern;
            // Case sensitivity follows the result's flag. The pattern accepts a qualified name
            // ending in the table regex, optionally back-quoted: with regex orders, "shop.orders"
            // and "shop.`orders`" match, but a bare "orders" does not because a dot is required.
            if (result.isCaseSensitive) {
                pattern = Pattern.compile(".*\\.`?" + this.tableRegex + "`?");
            } else {
                pattern = Pattern.compile(".*\\.`?" + this.tableRegex + "`?", Pattern.CASE_INSENSITIVE);
            }
            List<TableInfo> tables = result.tables;
            // Several memos, or several matched tables, can point at the same table-source node;
            // this set makes each node receive the condition only once.
            Set<SQLObject> parsed = new HashSet<>();
            for (TableInfo table : tables) {
                String atomName = table.getAtomName();
                if (pattern.matcher(atomName).matches()) {
                    for (TableMemo memo : table.getMemos()) {
                        SQLObject ref = memo.ref;
                        if (parsed.contains(ref)) {
                            continue;
                        }
                        if (ref instanceof SQLTableSource == false) {
                            continue;
                        }
                        // Set before the switch, so a single matched table source is enough to
                        // flag the statement.
                        this.params.put("isMatched", "true");
                        switch (result.statementType) {
                            case select: {
                                this.select(ref, table);
                                break;
                            }
                            case insert: {
                                this.insert(ref, table);
                                break;
                            }
                            case update: {
                                this.update(ref, table);
                                break;
                            }
                            case replace: {
                                this.replace(ref, table);
                                break;
                            }
                            case delete: {
                                this.delete(ref, table);
                                break;
                            }
                            default: {
                                //未知类型sql
                                this.params.put("isMatched", "false");
                                break;
                            }
                        }
                        // Recorded after handling so later memos that share this node are skipped.
                        parsed.add(ref);
                    }
                }
            }
            // Serialised from the mutated tree, so it carries both the row cap and every added
            // condition; it is written whenever the operateType check passed, even if no table
            // matched.
            this.params.put("newSql", statement.toString());
        }
    }

    /**
     * 指定读取行数量
     */
    private void limitStatement() {
        // Only select statements are capped; a blank or whitespace-only limit leaves the statement
        // unchanged, and other statement kinds ignore the value.
        if (this.limit != null && this.limit.trim().length() != 0) {
            if (result.statement instanceof SQLSelectStatement) {
                SQLSelectStatement statement = (SQLSelectStatement) result.statement;
                this.setLimit(statement.getSelect(), this.limit.trim());
            }
        }
    }

    /**
     * 设置 rowCount
     *
     * @param select
     * @param limit
     */
    private void setLimit(SQLSelect select, String limit) {
        if (select == null || limit == null) {
            return;
        }
        // The limit may sit on the SQLSelect itself or on its query block. The select-level one is
        // checked first, and a new one is attached to the SQLSelect only when neither exists.
        SQLLimit limits = select.getLimit();
        if (limits == null) {
            SQLSelectQuery query = select.getQuery();
            if (query instanceof SQLSelectQueryBlock) {
                SQLSelectQueryBlock block = (SQLSelectQueryBlock) query;
                limits = block.getLimit();
            }
            if (limits == null) {
                limits = new SQLLimit();
                select.setLimit(limits);
            }
        }
        // Example: a limit of "100" on a query with LIMIT 20 gives min(100, 20) = 20, and on a
        // query with no row count it gives 100. A row count that is not an integer literal is left
        // as it is, and non-numeric limit text makes Integer.parseInt throw NumberFormatException.
        SQLExpr rowCount = limits.getRowCount();
        if (rowCount == null) {
            limits.setRowCount(Integer.parseInt(limit));
        } else if (rowCount instanceof SQLIntegerExpr) {
            SQLIntegerExpr c = (SQLIntegerExpr) rowCount;
            int row = Math.min(Integer.parseInt(limit), ((Integer) c.getValue()).intValue());
            limits.setRowCount(row);
        }
    }

    /**
     * select类型
     *
     * @param ref
     * @param table
     */
    private void select(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        // Without an alias the table's own name qualifies the column, so the condition reads like
        // orders.col <> 'v'.
        if (alias == null) {
            alias = table.getTable().name;
        }
        // The nearest enclosing SQLSelect receives the condition, so a table inside a subquery is
        // filtered within that subquery.
        SQLObject body = this.getStmtBody(StatementType.select, tableSource);
        if (body != null) {
            SQLSelect select = (SQLSelect) body;
            this.replaceSelect(select, alias);
        }
    }

    /**
     * insert类型
     *
     * @param ref
     * @param table
     */
    private void insert(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) {
            alias = table.getTable().name;
        }
        SQLObject body = this.getStmtBody(StatementType.insert, tableSource);
        // Only a select source is changed: when the nearest match is the insert statement itself,
        // nothing is added.
        if (body != null && body instanceof SQLSelect == true) {
            SQLSelect select = (SQLSelect) body;
            this.replaceSelect(select, alias);
        }
    }

    /**
     * update类型
     *
     * @param ref
     * @param table
     */
    private void update(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) {
            alias = table.getTable().name;
        }
        // A table in a subquery gets the condition on that SQLSelect; a table of the update itself
        // gets it on the update's where.
        SQLObject body = this.getStmtBody(StatementType.update, tableSource);
        if (body != null) {
            if (body instanceof SQLSelect) {
                SQLSelect select = (SQLSelect) body;
                this.replaceSelect(select, alias);
            } else if (body instanceof SQLUpdateStatement) {
                SQLUpdateStatement updateStmt = (SQLUpdateStatement) body;
                SQLExpr expr = this.createBinaryExpr(alias);
                // The existing where is handed to UnionWhere.group before the new condition is
                // attached, so that step sees only the original condition.
                UnionWhere.group(updateStmt.getWhere());
                updateStmt.addWhere(expr);
            }
        }
    }

    /**
     * replace类型
     *
     * @param ref
     * @param table
     */
    private void replace(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) {
            alias = table.getTable().name;
        }
        SQLObject body = this.getStmtBody(StatementType.replace, tableSource);
        // As for insert, only a select source is changed.
        if (body != null && body instanceof SQLSelect == true) {
            SQLSelect select = (SQLSelect) body;
            this.replaceSelect(select, alias);
        }
    }

    /**
     * delete类型
     *
     * @param ref
     * @param table
     */
    private void delete(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) {
            alias = table.getTable().name;
        }
        // As in update, a table inside a subquery is filtered there, and a table of the delete
        // itself is filtered on the delete's where, with the same grouping-first order.
        SQLObject body = this.getStmtBody(StatementType.delete, tableSource);
        if (body != null) {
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

    /**
     * sql规则
     *
     * @param select
     * @param alias
     */
    private void replaceSelect(SQLSelect select, String alias) {
        // A fresh expression is built on every call, since a node in the tree has a single parent
        // and must not be shared between two places.
        SQLExpr expr = this.createBinaryExpr(alias);
        UnionWhere.addWhere(select, expr, alias);
    }

    /**
     * 构建二元表达式
     *
     * @param alias
     * @return
     */
    private SQLExpr createBinaryExpr(String alias) {
        // Builds alias.column <> 'value'. For example, alias o, column tenant_id and value 7 give
        // o.tenant_id <> '7', with the value quoted because it is always a char literal.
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
     * 获取表所在语句位置
     *
     * @param stmtType
     * @param tableSource
     * @return
     */
    private SQLObject getStmtBody(StatementType stmtType, SQLTableSource tableSource) {
        // Climbs from the table source's parent. A SQLSelect matches for every statement kind and
        // is tested first, so the innermost select wins over the outer statement; null is returned
        // when the root is passed with no match.
        SQLObject cursor = tableSource.getParent();
        while (cursor != null) {
            if (cursor instanceof SQLSelect) {
                return cursor;
            } else if (stmtType == StatementType.insert && cursor instanceof SQLInsertStatement) {
                return cursor;
            } else if (stmtType == StatementType.update && cursor instanceof SQLUpdateStatement) {
                return cursor;
            } else if (stmtType == StatementType.replace && cursor instanceof SQLReplaceStatement) {
                return cursor;
            } else if (stmtType == StatementType.delete && cursor instanceof SQLDeleteStatement) {
                return cursor;
            }
            cursor = cursor.getParent();
        }
        return null;
    }

    /**
     * 检查是否满足规则
     */
    private boolean checkRowVisit() {
        // True only when the parsed statement kind equals "operateType" ignoring case, e.g. an
        // update with operateType "UPDATE"; a missing operateType, or any other statement kind,
        // gives false.
        String operateType = (String) params.get("operateType");
        switch (result.statementType) {
            case select: {
                if ("select".equalsIgnoreCase(operateType)) {
                    return true;
                }
                break;
            }
            case insert: {
                if ("insert".equalsIgnoreCase(operateType)) {
                    return true;
                }
                break;
            }
            case update: {
                if ("update".equalsIgnoreCase(operateType)) {
                    return true;
                }
                break;
            }
            case replace: {
                if ("replace".equalsIgnoreCase(operateType)) {
                    return true;
                }
                break;
            }
            case delete: {
                if ("delete".equalsIgnoreCase(operateType)) {
                    return true;
                }
                break;
            }
            default: {
                break;
            }
        }
        return false;
    }
}
