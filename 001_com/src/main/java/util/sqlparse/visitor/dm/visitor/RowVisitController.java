/*
 * Rewrites the parsed statement of a SQLResult so that rows of one configured table are filtered
 * by a column-inequality predicate, and can also wrap a SELECT in an outer row limit. The
 * constructor reads the table pattern, column, value and limit from params. perform then applies
 * the limit and checks that the statement type matches params' operateType. For each reference to
 * a matching table, it finds the enclosing select or DML statement and adds alias.column <>
 * 'value' to it. The statement is changed in place, and the results are written back into params
 * as isMatched and newSql.
 */
package util.sqlparse.visitor.dm.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLLimit;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.expr.SQLAllColumnExpr;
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
import com.alibaba.druid.sql.ast.statement.SQLSelectItem;
import com.alibaba.druid.sql.ast.statement.SQLSelectQuery;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmSelectQueryBlock;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmSelectSubqueryTableSource;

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
     * A regex fragment for the table name, taken from the first key of tableKeyWord. It is
     * inserted into the pattern unescaped.
     */
    private final String tableRegex;
    private final String column;
    private final String value;
    private final SQLResult result;
    /**
     * The caller's raw map. It supplies the settings and is also written to as the output
     * (isMatched, newSql).
     */
    private final Map params;
    private String limit;

    public RowVisitController(SQLResult result, Map params) {
        this.result = result;
        this.params = params;
        // Only the first entry of each map is used. iterator().next() on an empty map throws
        // NoSuchElementException, and a missing modifyTable or tableKeyWord key ends in a
        // NullPointerException.
        Map<String, List<String>> modifyTable = (Map<String, List<String>>) params.get("modifyTable");
        Map<String, String> tableKeyWord = (Map<String, String>) params.get("tableKeyWord");
        limit = (String) params.get("limit");
        tableRegex = tableKeyWord.keySet().iterator().next();
        column = tableKeyWord.values().iterator().next();
        // This is the first element of the first list in modifyTable; an empty list there throws
        // IndexOutOfBoundsException.
        value = modifyTable.values().iterator().next().get(0);
    }

    /**
     * The limit wrap runs before the type check, so a SELECT is wrapped even when operateType does
     * not match. In that case perform returns without writing newSql.
     */
    public void perform() {
        // limit处理
        limitStatement();

        // 判断语句类型与操作类型是否一致
        if (!checkRowVisit()) {
            return;
        }

        SQLStatement statement = result.statement;

        // 表名正则
        Pattern tp;
        if (result.isCaseSensitive) {
            // The whole atom name must be some prefix, a dot, an optional double quote, the
            // pattern and an optional quote. With tableRegex ORDERS, SHOP.ORDERS and SHOP."ORDERS"
            // match, while a bare ORDERS has no dot and does not.
            tp = Pattern.compile(".*\\.\"?" + tableRegex + "\"?");
        } else {
            tp = Pattern.compile(".*\\.\"?" + tableRegex + "\"?", Pattern.CASE_INSENSITIVE);
        }

        List<TableInfo> tables = result.tables;

        // 已访问记录
        Set<SQLObject> parsed = new HashSet<>();

        for (TableInfo table : tables) {
            // 判断表名是否需要修改
            String atomName = table.getAtomName();
            if (!tp.matcher(atomName).matches()) {
                continue;
            }

            List<TableMemo> memos = table.getMemos();
            for (TableMemo memo : memos) {
                SQLObject ref = memo.ref;

                // 去重
                if (parsed.contains(ref)) {
                    continue;
                }

                if (ref instanceof SQLTableSource) {
                    // isMatched becomes true as soon as any matching table source is found.
                    params.put("isMatched", "true");
                    switch (result.statementType) {
                        case select:
                            select(ref, table);
                            break;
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
                    }
                } else {
                    // Refs that are not table sources are skipped and are not recorded in parsed.
                    continue;
                }

                // 加入已访问记录
                parsed.add(ref);
            }
        }

        // newSql is the changed AST printed back, with the limit wrapper and every predicate that
        // was added.
        params.put("newSql", statement.toString());
    }

    private void limitStatement() {
        // A null or blank limit leaves the statement untouched, and only SELECT statements are
        // ever limited.
        if (limit == null || limit.trim().length() == 0) {
            return;
        }

        if (!(result.statement instanceof SQLSelectStatement)) {
            return;
        }

        SQLSelectStatement statement = (SQLSelectStatement) result.statement;
        setLimit(statement, statement.getSelect(), limit.trim());
    }

    private void setLimit(SQLSelectStatement statement, SQLSelect raw, String limit) {
        if (raw == null || limit == null) {
            return;
        }

        // Wraps the original select as a derived table named t under SELECT *, so the limit caps
        // the whole original result. For example, limit 100 on select a from x becomes all columns
        // of (select a from x) t, limited to 100 rows.
        SQLSelect select = new SQLSelect();
        DmSelectQueryBlock qry = new DmSelectQueryBlock();
        SQLSelectItem all = new SQLSelectItem(new SQLAllColumnExpr());
        DmSelectSubqueryTableSource tableSource = new DmSelectSubqueryTableSource(raw, "t");

        qry.setFrom(tableSource);
        qry.addSelectItem(all);
        select.setQuery(qry);
        statement.setSelect(select);

        // The wrapper is newly built, so both limit lookups find nothing and a new SQLLimit is
        // attached to its block, where the printer writes it (FETCH FIRST n ROWS ONLY). An
        // existing integer row count would be lowered to the smaller of the two.
        SQLLimit limits = select.getLimit();
        if (limits == null) {
            SQLSelectQuery query = select.getQuery();
            if (query instanceof SQLSelectQueryBlock) {
                SQLSelectQueryBlock block = (SQLSelectQueryBlock) query;
                limits = block.getLimit();
            }
            if (limits == null) {
                limits = new SQLLimit();
                qry.setLimit(limits);
            }
        }

        SQLExpr rowCount = limits.getRowCount();

        if (rowCount == null) {
            // Integer.parseInt throws NumberFormatException if the trimmed limit is not a plain
            // integer.
            limits.setRowCount(Integer.parseInt(limit));
        } else if (rowCount instanceof SQLIntegerExpr) {
            SQLIntegerExpr c = (SQLIntegerExpr) rowCount;
            int row = Math.min(Integer.parseInt(limit), (Integer) c.getValue());
            limits.setRowCount(row);
        }
    }

    private void select(SQLObject ref, TableInfo table) {
        // The cast needs the ref to be an SQLExprTableSource; any other table-source kind throws
        // ClassCastException. Without an alias, the predicate is qualified by the table's own
        // name.
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();

        if (alias == null) {
            alias = table.getTable().name;
        }

        // With the select type, getStmtBody can only return an SQLSelect or null, so this cast
        // holds.
        SQLObject body = getStmtBody(StatementType.select, tableSource);

        if (body != null) {
            SQLSelect select = (SQLSelect) body;
            replaceSelect(select, alias);
        }
    }

    private void insert(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();

        if (alias == null) {
            alias = table.getTable().name;
        }

        // When the nearest match is the SQLInsertStatement and not an SQLSelect, nothing is added,
        // so only tables read through a select inside the insert are filtered.
        SQLObject body = getStmtBody(StatementType.insert, tableSource);

        // select xx
        if (body != null && body instanceof SQLSelect) {
            SQLSelect select = (SQLSelect) body;
            replaceSelect(select, alias);
        }
    }

    private void update(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();

        if (alias == null) {
            alias = table.getTable().name;
        }

        SQLObject body = getStmtBody(StatementType.update, tableSource);

        // A table inside a subquery meets its SQLSelect first and is filtered there. A table that
        // reaches the SQLUpdateStatement instead gets the predicate added to that statement's
        // WHERE, after UnionWhere.group has processed the existing WHERE.
        if (body != null) {
            if (body instanceof SQLSelect) {
                SQLSelect select = (SQLSelect) body;
                replaceSelect(select, alias);
            } else if (body instanceof SQLUpdateStatement) {
                SQLUpdateStatement updateStmt = (SQLUpdateStatement) body;
                SQLExpr expr = createBinaryExpr(alias);
                UnionWhere.group(updateStmt.getWhere());
                updateStmt.addWhere(expr);
            }
        }
    }

    private void replace(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();

        if (alias == null) {
            alias = table.getTable().name;
        }

        // As with insert, only a table whose nearest match is an SQLSelect is filtered.
        SQLObject body = getStmtBody(StatementType.replace, tableSource);

        // select xx
        if (body != null && body instanceof SQLSelect) {
            SQLSelect select = (SQLSelect) body;
            replaceSelect(select, alias);
        }
    }

    private void delete(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();

        if (alias == null) {
            alias = table.getTable().name;
        }

        // Handled as for update: a subquery's SQLSelect is filtered, and otherwise the DELETE's
        // own WHERE is grouped and extended.
        SQLObject body = getStmtBody(StatementType.delete, tableSource);

        if (body != null) {
            if (body instanceof SQLSelect) {
                SQLSelect select = (SQLSelect) body;
                replaceSelect(select, alias);
            } else if (body instanceof SQLDeleteStatement) {
                SQLDeleteStatement stmt = (SQLDeleteStatement) body;
                SQLExpr expr = createBinaryExpr(alias);
                UnionWhere.group(stmt.getWhere());
                stmt.addWhere(expr);
            }
        }
    }

    private void replaceSelect(SQLSelect select, String alias) {
        SQLExpr expr = createBinaryExpr(alias);
        // UnionWhere.addWhere gets the alias along with the predicate and attaches the predicate
        // to the given select.
        UnionWhere.addWhere(select, expr, alias);
    }

    /**
     * Builds alias.column <> 'value'. For example, alias o, column STATUS and value X give
     * o.STATUS <> 'X'. The right side is always a character literal, whatever the column's type.
     */
    private SQLExpr createBinaryExpr(String alias) {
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

    private SQLObject getStmtBody(StatementType stmtType, SQLTableSource tableSource) {
        // Walks up the parent chain from the table source. For every statement type the first
        // SQLSelect wins; otherwise the first node of the statement class named by stmtType is
        // returned. Reaching the root without a match returns null.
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

    /**
     * 判断操作表类型
     */
    private boolean checkRowVisit() {
        // operateType is compared to the statement type ignoring case. A missing operateType, or a
        // statement type outside the five cases, fails the check.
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
