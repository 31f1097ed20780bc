/*
 * Rewrites a parsed PostgreSQL statement held in SQLResult for row-level access control and writes
 * the new SQL text back into the params map. perform first caps the row count of a plain SELECT.
 * Then, only when the statement type equals the operateType in params, it walks each table whose
 * normalized name matches the configured pattern. For each table-source memo of that table, it
 * adds a predicate of the form alias.column <> 'value' to the nearest enclosing SELECT, or to the
 * UPDATE or DELETE itself. getStmtBody finds that enclosing node, replaceSelect and tableMatch
 * choose the UNION branches that receive it, and createBinaryExpr builds the predicate. The tree
 * in result.statement is edited in place, and params also receives the isMatched flag.
 */
package util.sqlparse.visitor.postgresql.visitor;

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
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.tablesource.PGExprTableSource;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGSelectQueryBlock;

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
import util.sqlparse.visitor.postgresql.PostgresqlNameWrapper;

/**
 * 行级访问控制
 * 此类负责修改整个sql语句
 */
public class RowVisitController {

    /**
     * Only the first key of tableKeyWord is used; it is normalized and wrapped in optional double
     * quotes before table names are matched against it.
     */
    private final String tableRegex;
    /**
     * Column placed on the left of the generated predicate, qualified by the table's alias or,
     * without one, its name.
     */
    private final String column;
    /**
     * Literal compared with the column through <>, so rows whose column equals it, or is NULL
     * under SQL comparison rules, are filtered out.
     */
    private final String value;

    /**
     * Supplies the statement tree, its statement type and the table list; the tree is modified in
     * place.
     */
    private final SQLResult result;
    /**
     * Serves as input and output: perform writes isMatched and newSql into it, so it must be a
     * mutable map.
     */
    private final Map params;

    /**
     * Row cap as text; null or blank disables it, and text that is not an integer makes
     * Integer.parseInt throw in setLimit.
     */
    private String limit;


    /**
     * modifyTable and tableKeyWord must each hold at least one entry, and the first list at least
     * one element, since iterator().next() and get(0) throw on empty input; with several entries
     * only the first one each iterator yields is used.
     */
    public RowVisitController(SQLResult result, Map params) {
        this.result = result;
        this.params = params;
        Map<String, List<String>> modifyTable = (Map<String, List<String>>) params.get("modifyTable");
        Map<String, String> tableKeyWord = (Map<String, String>)params.get("tableKeyWord");
        this.limit = (String)params.get("limit");
        this.tableRegex = tableKeyWord.keySet().iterator().next();
        this.column = tableKeyWord.values().iterator().next();
        this.value = modifyTable.values().iterator().next().get(0);
    }


    /**
     * The row cap is applied even when no rule applies, and newSql is written whenever
     * checkRowVisit passes, even if no table matched.
     */
    public void perform() {
        // 最基础的sql语句限制
        this.limitStatement();
        // 根据sql语句类型设置行级访问控制，如果有
        if (checkRowVisit()) {
            // 修改sql语句
            SQLStatement statement = this.result.statement;
            // The rule and each table name go through the same normalization, so both are compared
            // in one form.
            String tempTableRegex = PostgresqlNameWrapper.normalize(tableRegex);
            // 为了兼容带引号的表名和不带引号的表名，需要修改表名正则表达式
            Pattern pattern = Pattern.compile("\"?"+ tempTableRegex +"\"?");
            List<TableInfo> tables = this.result.tables;


            // Table-source nodes already rewritten; several memos can point at one node, and this
            // keeps a non-SELECT statement from giving that node a second predicate.
            Set<SQLObject> parsed = new HashSet<>();
            for (TableInfo table : tables) {
                String name = PostgresqlNameWrapper.normalize(table.getTable().name);

                if (pattern.matcher(name).matches()) {
                    for (TableMemo memo : table.getMemos()) {
                        SQLObject ref = memo.ref;
                        if (parsed.contains(ref)) {
                            continue;
                        }
                        // Only memos referencing a table-source node are rewritten; others neither
                        // change the tree nor set isMatched.
                        if (ref instanceof SQLTableSource) {
                            // 表明匹配规则
                            this.params.put("isMatched", "true");
                            switch (this.result.statementType) {
                                case select:
                                    // select 的表引用不记入已处理集合
                                    select(ref, table);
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
                                    this.params.put("isMatched", "false");
                                    break;
                            }
                            // Recorded after the rewrite so later memos pointing at the same node
                            // are skipped by the check above.
                            parsed.add(ref);
                        }
                    }

                }
            }

            // Prints the whole edited tree, including any row cap set by limitStatement.
            params.put("newSql", statement.toString());
        }
    }


    /**
     * Only a top-level SELECT statement is capped; INSERT ... SELECT and other statement kinds
     * keep their row counts.
     */
    private void limitStatement() {
        // 首先限制select语句
        if (this.limit != null && this.limit.trim().length() != 0 && this.result.statement instanceof SQLSelectStatement) {
            SQLSelectStatement statement = (SQLSelectStatement) this.result.statement;
            setLimit(statement.getSelect(), this.limit.trim());
        }
    }

    /**
     * Uses a LIMIT already on the SQLSelect, else one on its single query block, and only when
     * neither exists creates a new SQLLimit attached to the select. An integer row count is only
     * lowered: with limit 100, LIMIT 20 stays 20 and LIMIT 500 becomes 100. A row count that is
     * not an integer literal, such as a bind parameter, is left as it is.
     */
    private void setLimit(SQLSelect select, String limit) {
        if (select == null || limit == null) {
            return;
        }
        SQLLimit limits = select.getLimit();
        if (limits == null) {
            SQLSelectQuery query = select.getQuery();
            if (query instanceof SQLSelectQueryBlock) {
                SQLSelectQueryBlock block = (SQLSelectQueryBlock)query;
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
        } else if (rowCount instanceof SQLIntegerExpr) {
            SQLIntegerExpr c = (SQLIntegerExpr)rowCount;
            int row = Math.min(Integer.parseInt(limit), (Integer)c.getValue());
            limits.setRowCount(row);
        }
    }

    /**
     * The memo reference must be an SQLExprTableSource, as the cast throws otherwise. With the
     * select type getStmtBody returns only an SQLSelect or null, so the later cast holds.
     */
    private void select(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) {
            alias = table.getTable().name;
        }
        SQLObject body = getStmtBody(StatementType.select, (SQLTableSource) ref);
        if (body != null) {
            SQLSelect select = (SQLSelect) body;
            replaceSelect(select, alias);
        }
    }

    /**
     * Only a table read inside a SELECT, as in INSERT ... SELECT, gets the predicate; the insert
     * target resolves to the SQLInsertStatement and is left unchanged, though isMatched was
     * already set.
     */
    private void insert(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) {
            alias = table.getTable().name;
        }
        SQLObject body = getStmtBody(StatementType.insert, (SQLTableSource) ref);
        if (body != null) {
            // insert select
            if (body instanceof SQLSelect) {
                SQLSelect select = (SQLSelect) body;
                replaceSelect(select, alias);
            }
        }
    }

    /**
     * A table inside a subquery resolves to that SQLSelect first; the UPDATE target resolves to
     * the statement, whose current WHERE is passed to UnionWhere.group before the predicate is
     * added with addWhere.
     */
    private void update(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) {
            alias = table.getTable().name;
        }

        SQLObject body = getStmtBody(StatementType.update, (SQLTableSource) ref);
        if (body != null) {
            if (body instanceof SQLSelect) {
                SQLSelect select = (SQLSelect) body;
                replaceSelect(select, alias);
            } else if(body instanceof SQLUpdateStatement) {
                SQLUpdateStatement updateStmt = (SQLUpdateStatement) body;
                SQLExpr expr = createBinaryExpr(alias);
                UnionWhere.group(updateStmt.getWhere());
                updateStmt.addWhere(expr);
            }

        }

    }

    /**
     * As with insert, only a table read inside a SELECT of the REPLACE gets the predicate; the
     * REPLACE statement itself is not changed.
     */
    private void replace(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) {
            alias = table.getTable().name;
        }
        SQLObject body = getStmtBody(StatementType.replace, (SQLTableSource) ref);
        if (body != null) {
            // replace select
            if (body instanceof SQLSelect) {
                SQLSelect select = (SQLSelect) body;
                replaceSelect(select, alias);
            }
        }
    }

    /**
     * Mirrors update: a subquery table filters its SELECT, while the DELETE target has its WHERE
     * passed to UnionWhere.group and then extended with the predicate.
     */
    private void delete(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) {
            alias = table.getTable().name;
        }
        SQLObject body = getStmtBody(StatementType.delete, (SQLTableSource) ref);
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


    /**
     * For a UNION (a nested union's branches too), only PG query blocks whose FROM contains the alias get the predicate, and the
     * same expression object is added to each such branch. Any other query shape gets it on the
     * whole select.
     */
    private void replaceSelect(SQLSelect select, String alias) {
        SQLExpr expr = createBinaryExpr(alias);
        SQLSelectQuery query = select.getQuery();
        if (query instanceof SQLUnionQuery) {
            List<SQLSelectQuery> relations = UnionWhere.branches((SQLUnionQuery) query);
            for(SQLSelectQuery q : relations) {
                // Branches of any other query type are passed over and receive no predicate.
                if (q instanceof PGSelectQueryBlock) {
                    SQLTableSource from = ((PGSelectQueryBlock) q).getFrom();
                    if (tableMatch(from, alias)) {
                        // 添加where过滤条件
                        UnionWhere.group(((PGSelectQueryBlock) q).getWhere());
                        ((PGSelectQueryBlock) q).addWhere(expr);
                    }
                }
            }
        } else {
            UnionWhere.addWhere(select, expr);
        }
    }

    /**
     * Recurses through joins. A source with an alias matches only by that alias. An unaliased one
     * matches by its name without its schema; subqueries never match.
     */
    private boolean tableMatch(SQLTableSource tableSource, String alias) {
        if (tableSource instanceof SQLJoinTableSource) {
            SQLJoinTableSource joinTableSource = (SQLJoinTableSource) tableSource;
            SQLTableSource left = joinTableSource.getLeft();
            SQLTableSource right = joinTableSource.getRight();
            return (tableMatch(left, alias) ||
                    tableMatch(right, alias));
        } else if (tableSource instanceof SQLExprTableSource) {
            SQLExprTableSource gpTablSource = (SQLExprTableSource) tableSource;

            String unionAlias = gpTablSource.getAlias();
            if (unionAlias != null) {
                return unionAlias.equals(alias);
            }

            SQLExpr unionExpr = gpTablSource.getExpr();
            if (unionExpr instanceof SQLName) {
                String unionTableName = ((SQLName)unionExpr).getSimpleName();
                return unionTableName.equals(alias);
            }

            return false;
        }

        return false;
    }

    /**
     * Builds a new node on each call; with alias t, column dept and value X it prints as t.dept <>
     * 'X', the value always being a quoted char literal.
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
     * Starts at the table source's parent and returns the nearest ancestor that is an SQLSelect or
     * a statement of the given type. Because an SQLSelect met first wins, a table inside a
     * subquery of an UPDATE is filtered in that subquery. Returns null when no such ancestor
     * exists, and callers then change nothing.
     */
    private SQLObject getStmtBody(StatementType stmtType, SQLTableSource tableSource) {
        SQLObject cursor = tableSource.getParent();
        while(cursor != null) {
            if (cursor instanceof SQLSelect) {
                return cursor;
            } else if (stmtType == StatementType.insert && cursor instanceof  SQLInsertStatement) {
                return cursor;
            } else if (stmtType == StatementType.update && cursor instanceof  SQLUpdateStatement) {
                return cursor;
            } else if (stmtType == StatementType.replace && cursor instanceof SQLReplaceStatement) {
                return cursor;
            } else if (stmtType == StatementType.delete && cursor instanceof  SQLDeleteStatement) {
                return cursor;
            }
            cursor = cursor.getParent();
        }
        return null;
    }

    /**
     * 行级访问控制
     * 如果sql类型为select/update/delete/insert/replace且与operateType一致
     * true  需要处理
     * false 不需要处理
     */
    private boolean checkRowVisit() {
        // A missing operateType makes every comparison false, so nothing is rewritten; case is
        // ignored, so SELECT and select both pass.
        String operateType = (String)this.params.get("operateType");
        switch (this.result.statementType) {
            case select:
                if ("select".equalsIgnoreCase(operateType)) {
                    return true;
                }
                break;
            case insert:
                if ("insert".equalsIgnoreCase(operateType)) {
                    return true;
                }
                break;
            case update:
                if ("update".equalsIgnoreCase(operateType)) {
                    return true;
                }
                break;
            case replace:
                if ("replace".equalsIgnoreCase(operateType)) {
                    return true;
                }
                break;
            case delete:
                if ("delete".equalsIgnoreCase(operateType)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

}
