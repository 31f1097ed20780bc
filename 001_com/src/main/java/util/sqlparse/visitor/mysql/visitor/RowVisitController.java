/*
 * Adds a row filter of the form alias.column <> 'value' to each table source whose qualified name
 * matches a configured pattern, and caps the row count of SELECT statements. The constructor reads
 * the table pattern, column, value and limit from the params map. perform applies the limit,
 * checks that the statement type equals the requested operateType, then climbs from each matching
 * table source to its enclosing SELECT or DML node and attaches the condition there. The statement
 * held by SQLResult is changed in place, and outcomes go back into the same params map as
 * "isMatched" and "newSql".
 */
package util.sqlparse.visitor.mysql.visitor;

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

/**
 * 对匹配的表追加行级过滤条件 alias.column <> 'value'，并按limit参数限制select语句的返回条数。
 */
public class RowVisitController {
    /**
     * Regular expression for the table part of a qualified name; it is put into the pattern
     * unescaped, so regex characters in it keep their meaning.
     */
    private final String tableRegex;
    private final String column;
    private final String value;

    private final SQLResult result;
    private final Map     params;

    /**
     * Raw row cap from params; null or blank disables limiting, otherwise it must parse as an int.
     */
    private String        limit;

    public RowVisitController(SQLResult result, Map params){
        this.result = result;
        this.params = params;

        // Only the first entry of tableKeyWord (pattern to column) and the first element of the
        // first list in modifyTable are used, so both must be non-empty or the constructor throws.
        Map<String, List<String>> modifyTable = (Map) params.get("modifyTable");
        Map<String, String> tableKeyWord = (Map) params.get("tableKeyWord");
        limit = (String) params.get("limit");

        this.tableRegex = tableKeyWord.keySet().iterator().next();
        this.column = tableKeyWord.values().iterator().next();
        this.value = modifyTable.values().iterator().next().get(0);
    }

    public void perform() {
        // The limit is applied before the type check, so a SELECT's row cap changes on the
        // statement object even when checkRowVisit fails; newSql is only written when the check
        // passes.
        this.limitStatement();
        // 校验sql参数是否合法，比如是不是要执行delete动作，但实际上是select动作
        if (checkRowVisit()) {
            SQLStatement statement = result.statement;

            Pattern pattern = null;
            // The whole atom name must match, so a dot must come before the table part: with
            // tableRegex "orders", "db.`orders`" and "db.orders" match, while a bare "orders" or
            // "db.orders_log" does not.
            if (result.isCaseSensitive) {
                pattern = Pattern.compile(".*\\.`?" + tableRegex + "`?");
            } else {
                pattern = Pattern.compile(".*\\.`?" + tableRegex + "`?", Pattern.CASE_INSENSITIVE);
            }

            List<TableInfo> tables = result.tables;
            // Table sources already rewritten; a source reached through several memos or several
            // TableInfo entries gets the condition once.
            Set<SQLObject> parsed = new HashSet<SQLObject>();
            for (TableInfo table : tables) {
                String atomName = table.getAtomName();
                // 匹配表名
                if (pattern.matcher(atomName).matches()) {
                    List<TableMemo> memos = table.getMemos();
                    for (TableMemo memo : memos) {
                        SQLObject ref = memo.ref;
                        if (!parsed.contains(ref) && ref instanceof SQLTableSource) {
                            // Set before the handler runs, so a match is reported even when the
                            // handler finds no node to attach the condition to.
                            params.put("isMatched", "true");

                            switch (result.statementType) {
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

            // The SQL text is regenerated from the modified tree, so newSql also carries the row
            // cap from limitStatement.
            params.put("newSql", statement.toString());
        }
    }

    /**
     * 设置Limit，行数取limit参数与原有行数中的较小值
     */
    private void limitStatement() {
        if (limit == null || limit.trim().length() == 0) {
            return;
        }
        if (result.statement instanceof SQLSelectStatement) {
            SQLSelectStatement statement = (SQLSelectStatement) result.statement;
            this.setLimit(statement.getSelect(), limit.trim());
        }
    }

    private void setLimit(SQLSelect select, String limit) {
        if (select == null || limit == null) {
            return;
        }

        // The cap is looked up first on the SQLSelect, then on its query block; when neither has
        // one, a new SQLLimit is attached to the SQLSelect, which also covers union queries whose
        // query is not a single block.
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

        // With limit "100": no row count gives LIMIT 100, LIMIT 20 stays 20, LIMIT 500 becomes
        // 100; a row count that is not an integer literal, such as a placeholder, is left as is.
        // The offset is never touched.
        SQLExpr rowCount = limits.getRowCount();
        if (rowCount == null) {
            limits.setRowCount(Integer.parseInt(limit));
        } else if (rowCount instanceof SQLIntegerExpr) {
            SQLIntegerExpr c = (SQLIntegerExpr) rowCount;
            int row = Math.min(Integer.parseInt(limit), (Integer) c.getValue());
            limits.setRowCount(row);
        }
    }

    /**
     * select * from tab where column <> value;
     */
    private void select(SQLObject ref, TableInfo table) {
        // The handlers share one shape: the cast expects table sources from memos to be
        // SQLExprTableSource, the alias falls back to the table name so the column can be
        // qualified, and getStmtBody picks where the condition goes.
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) {
            // 注意，这里没有进行大小写的控制，使用原始的字符串
            alias = table.getTable().name;
        }
        // The nearest enclosing SQLSelect gets the condition, so a table inside a derived table is
        // filtered inside that subquery.
        SQLObject body = getStmtBody(StatementType.select, tableSource);
        if (body != null) {
            SQLSelect select = (SQLSelect) body;
            this.replaceSelect(select, alias);
        }
    }

    /**
     * insert into table_a select * from table_b where column <> value;
     */
    private void insert(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) {
            alias = table.getTable().name;
        }

        SQLObject body = getStmtBody(StatementType.insert, tableSource);
        // Only the SELECT part of INSERT ... SELECT is filtered; for the insert target the nearest
        // node is the SQLInsertStatement, so nothing is added.
        if (body != null && body instanceof SQLSelect) {
            SQLSelect select = (SQLSelect) body;
            this.replaceSelect(select, alias);
        }
    }

    /**
     * update table_a set column_b = val1 where column <> value
     * update table_a set column_b = val1 where column_b in ( select column_b from table_b where column <> value )
     */
    private void update(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) {
            alias = table.getTable().name;
        }

        SQLObject body = getStmtBody(StatementType.update, tableSource);
        if (body != null) {
            // A table in a subquery of the UPDATE reaches a SQLSelect first and is filtered there;
            // the target table reaches the SQLUpdateStatement and gets the condition in the
            // statement's own WHERE.
            if (body instanceof SQLSelect) {
                SQLSelect select = (SQLSelect) body;
                this.replaceSelect(select, alias);
            } else if (body instanceof SQLUpdateStatement) {
                SQLUpdateStatement updateStmt = (SQLUpdateStatement) body;
                SQLExpr expr = createBinaryExpr(alias);
                // UnionWhere.group is given the existing WHERE before addWhere appends the new
                // condition, so it sees only the original predicate.
                UnionWhere.group(updateStmt.getWhere());
                updateStmt.addWhere(expr);
            }
        }
    }

    /**
     * replace into table_a select * from table_b where column <> value;
     */
    private void replace(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) {
            alias = table.getTable().name;
        }
        SQLObject body = getStmtBody(StatementType.replace, tableSource);
        // As with insert, only the source SELECT of REPLACE ... SELECT is filtered; the replace
        // target gets no condition.
        if (body != null && body instanceof SQLSelect) {
            SQLSelect select = (SQLSelect) body;
            this.replaceSelect(select, alias);
        }
    }

    /**
     * delete from table_a where column <> value;
     */
    private void delete(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) {
            alias = table.getTable().name;
        }

        SQLObject body = getStmtBody(StatementType.delete, tableSource);
        if (body != null) {
            // Same split as update: subquery tables are filtered in their SELECT, the delete
            // target in the DELETE's own WHERE.
            if (body instanceof SQLSelect) {
                SQLSelect select = (SQLSelect) body;
                this.replaceSelect(select, alias);
            } else if (body instanceof SQLDeleteStatement) {
                SQLDeleteStatement stmt = (SQLDeleteStatement) body;
                SQLExpr expr = createBinaryExpr(alias);
                UnionWhere.group(stmt.getWhere());
                stmt.addWhere(expr);
            }
        }
    }

    /**
     * Used by every handler that lands on a SQLSelect; placing the condition within the query is
     * left to UnionWhere.addWhere.
     */
    private void replaceSelect(SQLSelect select, String alias) {
        SQLExpr expr = createBinaryExpr(alias);
        UnionWhere.addWhere(select, expr, alias);
    }

    /**
     * @return (alias.column <> 'value')
     */
    private SQLExpr createBinaryExpr(String alias) {
        // With alias "t", column "status" and value "x" this yields t.status <> 'x'. A fresh node
        // is built on each call, so no expression object is shared between two places in the tree.
        SQLPropertyExpr left = new SQLPropertyExpr();
        left.setName(column);
        left.setOwner(alias);

        SQLCharExpr right = new SQLCharExpr();
        right.setText(value);

        SQLBinaryOpExpr expr = new SQLBinaryOpExpr();
        expr.setOperator(SQLBinaryOperator.LessThanOrGreater);
        expr.setLeft(left);
        expr.setRight(right);

        return expr;
    }

    /**
     * 向上查找最近的SELECT节点，或与语句类型对应的INSERT、UPDATE、REPLACE、DELETE节点。
     */
    private SQLObject getStmtBody(StatementType stmtType, SQLTableSource tableSource) {
        // Climbs from the table source's parent; a SQLSelect met first wins over the statement
        // node, and only the statement class matching stmtType counts. Null means no suitable
        // ancestor, and the caller then adds nothing.
        SQLObject cursor = tableSource.getParent();
        while (cursor != null) {
            // insert into table select * from oringin
            // select * from (select * from oringin) as foo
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

    private boolean checkRowVisit() {
        // A null or differently named operateType rejects the rewrite; case is ignored, so
        // "SELECT" matches select. Statement types outside the five listed are always rejected.
        String operateType = (String) params.get("operateType");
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
