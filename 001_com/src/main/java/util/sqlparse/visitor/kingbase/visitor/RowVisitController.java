/*
 * Adds a row filter and an optional row cap to a parsed Kingbase SQL statement, then writes the
 * rewritten SQL back into the caller's parameter map. The constructor reads the table pattern, the
 * filtered column, the excluded value and the limit from that map. perform first caps SELECT row
 * counts. It then checks that the statement type equals the requested operateType and walks every
 * table whose normalized name fully matches the pattern. For each matched table source it climbs
 * the AST to the enclosing SELECT, UPDATE or DELETE and appends an alias.column <> 'value'
 * condition there, reporting back through params under isMatched and newSql.
 */
package util.sqlparse.visitor.kingbase.visitor;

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
import util.sqlparse.visitor.kingbase.KingbaseNameWrapper;
import util.sqlparse.visitor.common.utils.UnionWhere;

public class RowVisitController {

    /**
     * Only the first entry of tableKeyWord is read: its key becomes this pattern and its value
     * becomes the filtered column, so any further entries are ignored.
     */
    private final String tableRegex;
    private final String column;
    /**
     * First element of the first list in modifyTable; the condition uses <> with it, so rows
     * holding this value are excluded.
     */
    private final String value;

    private final SQLResult result;
    /**
     * Shared with the caller in both directions: the constructor and checkRowVisit read it, and
     * perform writes isMatched and newSql into it.
     */
    private final Map params;

    /**
     * Row cap as text; null or blank means no cap, otherwise it must parse as an int.
     */
    private String limit;

    /**
     * Throws NullPointerException if modifyTable or tableKeyWord is absent, NoSuchElementException
     * if either map is empty, and IndexOutOfBoundsException if the first list of modifyTable is
     * empty.
     */
    public RowVisitController(SQLResult result, Map params) {
        this.result = result;
        this.params = params;

        Map<String, List<String>> modifyTable = (Map<String, List<String>>) params.get("modifyTable");
        Map<String, String> tableKeyWord = (Map<String, String>) params.get("tableKeyWord");
        limit = (String) params.get("limit");
        tableRegex = tableKeyWord.keySet().iterator().next();
        column = tableKeyWord.values().iterator().next();
        value = modifyTable.values().iterator().next().get(0);
    }

    public void perform() {
        // The cap is applied before the operateType check, so a SELECT is capped in the AST even
        // when no filter follows; on that early return, however, neither isMatched nor newSql is
        // written.
        limitStatement();
        if (!checkRowVisit()) {
            return;
        }

        SQLStatement statement = result.statement;
        // The pattern is normalized the same way as the table names below and wrapped in optional
        // double quotes, so pattern emp accepts both emp and "emp"; matches() requires the whole
        // name to fit, and case is ignored unless the statement was parsed case-sensitively.
        String tempTableRegex = KingbaseNameWrapper.normalize(tableRegex, result.isCaseSensitive);
        Pattern pattern;
        if (result.isCaseSensitive) {
            pattern = Pattern.compile("\"?" + tempTableRegex + "\"?");
        } else {
            pattern = Pattern.compile("\"?" + tempTableRegex + "\"?", Pattern.CASE_INSENSITIVE);
        }

        List<TableInfo> tables = result.tables;
        // Several TableInfo entries or memos can point at the same AST node, and this set keeps
        // the predicate from being added twice to one table source.
        Set<SQLObject> parsed = new HashSet<>();
        for (TableInfo table : tables) {
            String name = KingbaseNameWrapper.normalize(table.getTable().name, result.isCaseSensitive);
            if (pattern.matcher(name).matches()) {
                List<TableMemo> memos = table.getMemos();

                for (TableMemo memo : memos) {
                    SQLObject ref = memo.ref;
                    if (!parsed.contains(ref) && ref instanceof SQLTableSource) {
                        // Set before dispatch, so it reports a match even when the handler finds
                        // nowhere to add the condition, as with a plain INSERT target table.
                        this.params.put("isMatched", "true");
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
                                this.params.put("isMatched", "false");
                                break;
                        }
                        parsed.add(ref);
                    }
                }
            }

        }

        // Serializes the mutated AST, so newSql carries both the cap and every predicate that was
        // added.
        this.params.put("newSql", statement.toString());
    }

    /**
     * Only SELECT statements get a cap; other statement types are left as they are.
     */
    private void limitStatement() {
        if (limit == null || limit.trim().length() == 0)
            return;

        if (result.statement instanceof SQLSelectStatement) {
            SQLSelectStatement statement = (SQLSelectStatement) result.statement;
            SQLSelect select = statement.getSelect();
            setLimit(select, limit.trim());
        }
    }

    /**
     * Looks for an existing limit on the SQLSelect, then on its query block, and creates one on
     * the SQLSelect only when neither has one. The row count becomes the smaller of the cap and an
     * existing integer count: cap 100 on LIMIT 20 keeps 20, cap 10 on LIMIT 20 gives 10, and with
     * no count the result is 100. An existing count that is not an integer literal is left
     * untouched, and Integer.parseInt throws NumberFormatException for non-numeric cap text.
     */
    private void setLimit(SQLSelect select, String limit) {
        if (select == null || limit == null)
            return;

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
        SQLExpr rowCount = limits.getRowCount();
        if (rowCount == null) {
            limits.setRowCount(Integer.parseInt(limit));
        } else {
            if (rowCount instanceof SQLIntegerExpr) {
                SQLIntegerExpr c = (SQLIntegerExpr) rowCount;
                int row = Math.min(Integer.parseInt(limit), (Integer) c.getValue());
                limits.setRowCount(row);
            }
        }
    }

    /**
     * The column is qualified with the alias, or with the bare table name when the source has
     * none: FROM emp t gives t.col and FROM emp gives emp.col.
     */
    private void select(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) {
            alias = table.getTable().name;
        }

        SQLObject body = getStmtBody(StatementType.select, tableSource);
        if (body != null) {
            SQLSelect select = (SQLSelect) body;
            replaceSelect(select, alias);
        }
    }

    /**
     * A plain INSERT target climbs to the SQLInsertStatement and is skipped; only tables read
     * through a nested SELECT get the condition.
     */
    private void insert(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) {
            alias = table.getTable().name;
        }

        SQLObject body = getStmtBody(StatementType.insert, tableSource);
        if (body != null && (body instanceof SQLSelect)) {
            // insert into select ...
            SQLSelect select = (SQLSelect) body;
            replaceSelect(select, alias);
        }
    }

    /**
     * Tables inside a nested SELECT get the condition on that SELECT, while the updated table
     * itself gets it in the UPDATE's own WHERE.
     */
    private void update(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) {
            alias = table.getTable().name;
        }

        SQLObject body = getStmtBody(StatementType.update, tableSource);
        if (body != null) {
            if (body instanceof SQLSelect) {
                // update ... from select ...
                SQLSelect select = (SQLSelect) body;
                replaceSelect(select, alias);
            } else if (body instanceof SQLUpdateStatement) {
                SQLUpdateStatement updateStmt = (SQLUpdateStatement) body;
                SQLExpr expr = createBinaryExpr(alias);
                // The existing WHERE goes to UnionWhere.group before the new predicate is added,
                // so whatever grouping it applies covers the original condition alone.
                UnionWhere.group(updateStmt.getWhere());
                updateStmt.addWhere(expr);
            }
        }
    }

    /**
     * As with INSERT, only tables under a SELECT are filtered; the REPLACE target itself is not.
     */
    private void replace(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) {
            alias = table.getTable().name;
        }

        SQLObject body = getStmtBody(StatementType.replace, tableSource);
        if (body != null && (body instanceof SQLSelect)) {
            // replace into select ...
            SQLSelect select = (SQLSelect) body;
            replaceSelect(select, alias);
        }
    }

    /**
     * Mirrors update: a nested SELECT gets the condition on that SELECT, and the deleted table
     * gets it in the DELETE's WHERE, after the same grouping step.
     */
    private void delete(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) {
            alias = table.getTable().name;
        }

        SQLObject body = getStmtBody(StatementType.delete, tableSource);
        if (body != null) {
            if (body instanceof SQLSelect) {
                // delete ... from select ...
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

    /**
     * The SELECT passed in is the nearest one above the table source, so the predicate lands in
     * the query that actually reads the table rather than in an outer one.
     */
    private void replaceSelect(SQLSelect select, String alias) {
        SQLExpr expr = createBinaryExpr(alias);
        UnionWhere.addWhere(select, expr, alias);
    }

    /**
     * Builds the predicate with a text literal on the right; for alias t, column c and value v it
     * prints as t.c <> 'v'.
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
     * Walks upward from the table source and returns whichever comes first: a SQLSelect or a
     * statement node of the given type. For a SELECT statement only a SQLSelect can be returned,
     * and null comes back when the root is reached without either.
     */
    private SQLObject getStmtBody(StatementType stmtType, SQLTableSource tableSource) {
        SQLObject cursor = tableSource.getParent();
        while (cursor != null) {
            if (cursor instanceof SQLSelect) {
                return cursor;
            } else if (stmtType == StatementType.insert && (cursor instanceof SQLInsertStatement)) {
                return cursor;
            } else if (stmtType == StatementType.update && (cursor instanceof SQLUpdateStatement)) {
                return cursor;
            } else if (stmtType == StatementType.replace && (cursor instanceof SQLReplaceStatement)) {
                return cursor;
            } else if (stmtType == StatementType.delete && (cursor instanceof SQLDeleteStatement)) {
                return cursor;
            }
            cursor = cursor.getParent();
        }
        return null;
    }

    /**
     * Filtering applies only when operateType names the statement's own type, ignoring case; a
     * missing operateType or any other statement type gives false.
     */
    private boolean checkRowVisit() {
        String operateType = (String) params.get("operateType");
        switch (result.statementType) {
            case select:
                return "select".equalsIgnoreCase(operateType);
            case insert:
                return "insert".equalsIgnoreCase(operateType);
            case update:
                return "update".equalsIgnoreCase(operateType);
            case replace:
                return "replace".equalsIgnoreCase(operateType);
            case delete:
                return "delete".equalsIgnoreCase(operateType);
            default:
                return false;
        }
    }

}
