/*
 * Adds row-level filtering to the one parsed statement held in an SQLResult, driven by a params
 * map that it also writes back into. The constructor takes a table regex, a column and a value
 * from params. perform then caps SELECT results with rownum and checks that params' operateType
 * matches the statement type. For each table source whose name matches the regex, it adds
 * alias.column <> 'value' to the nearest enclosing SELECT, UPDATE or DELETE. The rewritten SQL is
 * stored in params under newSql.
 */
package util.sqlparse.visitor.oracle.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOpExpr;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOperator;
import com.alibaba.druid.sql.ast.expr.SQLCharExpr;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.expr.SQLIntegerExpr;
import com.alibaba.druid.sql.ast.expr.SQLPropertyExpr;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLReplaceStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelect;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUnionQuery;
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
import util.sqlparse.visitor.oracle.OracleNameWrapper;
import util.sqlparse.visitor.common.utils.UnionWhere;

/**
 * 行访问控制
 *
 */
public class RowVisitController {
    /**
     * Taken from the first key of tableKeyWord and matched against whole table names once quotes
     * are stripped.
     */
    private final String tableRegex;
    /**
     * Column qualified by the table alias in the added condition; it is the first value of
     * tableKeyWord.
     */
    private final String column;
    /**
     * Value the column is compared against, always written as a quoted character literal.
     */
    private final String value;
    private final SQLResult result;
    private final Map params;
    /**
     * Optional row cap for SELECT statements, read from params under limit.
     */
    private String limit;

    /**
     * Each map must be present and non-empty. Only the first key and value that tableKeyWord's
     * iteration yields, and the first element of the first list in modifyTable, are used, so with
     * several entries the choice follows the maps' iteration order. A missing map throws
     * NullPointerException, an empty map NoSuchElementException, and an empty list
     * IndexOutOfBoundsException.
     */
    public RowVisitController(SQLResult result, Map params) {
        this.result = result;
        this.params = params;
        Map<String, List<String>> modifyTable = (Map) params.get("modifyTable");
        Map<String, String> tableKeyWord = (Map) params.get("tableKeyWord");
        limit = (String) params.get("limit");
        tableRegex = tableKeyWord.keySet().iterator().next();
        column = tableKeyWord.values().iterator().next();
        value = modifyTable.values().iterator().next().get(0);
    }

    /**
     * The rownum cap is applied before the operateType check, so it stays in the tree even when
     * the method returns early, but newSql is only written after the filtering loop.
     */
    public void perform() {
        limitStatement(); //限制查询结果集的条数
        if (!checkRowVisit()) {
            return;
        }
        SQLStatement statement = result.statement;
        String tempTableRegex = OracleNameWrapper.normalize(tableRegex); //去掉""
        // Example: a tableRegex of EMP.* gives the pattern "?EMP.*"?, which matches EMP and
        // EMPLOYEES; matches() needs the whole name to fit, so it does not match MY_EMP.
        Pattern pattern = Pattern.compile("\"?" + tempTableRegex + "\"?"); //加上"" 方便后面匹配符合条件的表

        List<TableInfo> tables = result.tables;
        // Several memos, possibly under different TableInfo entries, can point at the same node;
        // this set keeps the condition from being added twice to it.
        Set<SQLObject> parsed = new HashSet<>();
        for (TableInfo table : tables) {
            String name = OracleNameWrapper.normalize(table.getTable().name);
            if (pattern.matcher(name).matches()) {
                for (TableMemo memo : table.getMemos()) {
                    SQLObject ref = memo.ref;
                    if (parsed.contains(ref)) {
                        continue;
                    }
                    // Only memos whose node is a table source are handled, and every handler casts
                    // it to SQLExprTableSource.
                    if (ref instanceof SQLTableSource) {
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
                                break;
                        }
                        // The node is marked as done even when the statement type fell into
                        // default.
                        parsed.add(ref);
                    }
                }
            }
        }

        // Printing the whole statement picks up both the rownum cap and every added condition.
        params.put("newSql", statement.toString());
    }

    /**
     * 限制查询结果集的条数
     */
    private void limitStatement() {
        // Only SELECT statements with a non-blank limit are capped.
        if (limit == null || limit.trim().length() == 0 || !(result.statement instanceof SQLSelectStatement)) {
            return;
        }
        SQLSelectStatement statement = (SQLSelectStatement) result.statement;
        setLimit(statement.getSelect(), limit.trim());
    }

    /**
     * 设置 rownum
     */
    private void setLimit(SQLSelect select, String limit) {
        if (select == null || limit == null) {
            return;
        }
        // A limit that is not a whole number throws NumberFormatException. Example: a limit of "
        // 20 " is trimmed to 20 and builds rownum <= 20.
        int lmt = Integer.parseInt(limit);
        SQLBinaryOpExpr expr = new SQLBinaryOpExpr();
        expr.setOperator(SQLBinaryOperator.LessThanOrEqual);
        expr.setLeft(new SQLIdentifierExpr("rownum"));
        expr.setRight(new SQLIntegerExpr(lmt));
        if (select.getQuery() instanceof SQLUnionQuery) {
            // addWhere first wraps a union in SELECT * FROM (...) u, without the condition
            select.addWhere(expr);
        }
        UnionWhere.addWhere(select, expr);
    }

    private void select(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        // Without an alias the table name itself qualifies the column, as in EMP.DEPT_ID.
        if (alias == null) {
            alias = table.getTable().name;
        }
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
        // For the INSERT target table the nearest match is the SQLInsertStatement itself, which is
        // not a select, so that table gets no condition; only tables read inside a select of the
        // insert are filtered.
        SQLObject body = getStmtBody(StatementType.insert, tableSource);
        if (body == null || !(body instanceof SQLSelect)) {
            return;
        }
        SQLSelect select = (SQLSelect) body;
        replaceSelect(select, alias);
    }

    private void update(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) {
            alias = table.getTable().name;
        }
        // A table inside a subquery of the UPDATE gets the condition in that subquery, because
        // getStmtBody stops at the first SQLSelect above it.
        SQLObject body = getStmtBody(StatementType.update, tableSource);
        if (body == null) {
            return;
        }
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

    private void replace(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) {
            alias = table.getTable().name;
        }
        SQLObject body = getStmtBody(StatementType.replace, tableSource);
        // As with insert, the REPLACE target itself gets no condition; only a table inside a
        // select does.
        if (body == null || !(body instanceof SQLSelect)) {
            return;
        }
        SQLSelect select = (SQLSelect) body;
        replaceSelect(select, alias);
    }

    private void delete(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) {
            alias = table.getTable().name;
        }
        SQLObject body = getStmtBody(StatementType.delete, tableSource);
        if (body == null) {
            return;
        }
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

    private void replaceSelect(SQLSelect select, String alias) {
        SQLExpr expr = createBinaryExpr(alias);
        UnionWhere.addWhere(select, expr, alias);
    }

    /**
     * A new node is built on each call, so no node is shared between two places in the tree.
     * Example: alias e, column DEPT_ID and value 10 give e.DEPT_ID <> '10'.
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

    /**
     * Walks up from the table source and returns the first SQLSelect or the first statement of the
     * kind stmtType names, whichever it meets first, since SQLSelect is checked first at each
     * level. With the select type only an SQLSelect can come back; null means the top of the tree
     * was reached without a match.
     */
    private SQLObject getStmtBody(StatementType stmtType, SQLTableSource tableSource) {
        SQLObject cursor = tableSource.getParent();
        while (cursor != null) {
            if (cursor instanceof SQLSelect) {
                return cursor;
            }
            if (stmtType == StatementType.insert) {
                if (cursor instanceof SQLInsertStatement) {
                    return cursor;
                }
            } else if (stmtType == StatementType.update) {
                if (cursor instanceof SQLUpdateStatement) {
                    return cursor;
                }
            } else if (stmtType == StatementType.replace) {
                if (cursor instanceof SQLReplaceStatement) {
                    return cursor;
                }
            } else if (stmtType == StatementType.delete) {
                if (cursor instanceof SQLDeleteStatement) {
                    return cursor;
                }
            }
            cursor = cursor.getParent();
        }
        return null;
    }

    /**
     * operateType from params must name the statement's own type, ignoring case; a null or
     * different operateType, or a type outside these five, turns filtering off. Example: an update
     * with operateType "UPDATE" passes, but with "select" it does not.
     */
    private boolean checkRowVisit() {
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
