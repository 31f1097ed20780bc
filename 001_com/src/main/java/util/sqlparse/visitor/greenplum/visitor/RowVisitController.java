/*
 * Rewrites a parsed Greenplum statement so rows of one configured table whose configured column
 * equals a configured value are filtered out, and optionally caps a SELECT's row count. The
 * constructor pulls the table pattern, column and value out of the params map. perform applies the
 * limit, checks the statement type against operateType, then walks result.tables and their memo
 * references. For each matching table source, getStmtBody finds the enclosing SELECT or DML node,
 * and an alias.column <> 'value' condition is added there. The mutated statement's SQL text and an
 * isMatched flag are written back into the same params map.
 */
package util.sqlparse.visitor.greenplum.visitor;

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
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.tablesource.GPExprTableSource;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPSelectQueryBlock;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.bean.StatementType;
import util.sqlparse.visitor.common.bean.TableInfo;
import util.sqlparse.visitor.common.memo.TableMemo;
import util.sqlparse.visitor.common.utils.UnionWhere;
import util.sqlparse.visitor.greenplum.GreenplumNameWrapper;

public class RowVisitController {

    /**
     * Used as regex text, not a literal, so characters such as '.' or '*' in the configured table
     * key keep their regex meaning when perform compiles it.
     */
    private final String tableRegex;
    private final String column;
    private final String value;

    /**
     * Holds the parsed statement and its resolved tables; the statement is mutated in place by
     * limitStatement and by the rewrite methods.
     */
    private final SQLResult result;
    /**
     * Raw map used both as input (modifyTable, tableKeyWord, limit, operateType) and as output
     * (isMatched, newSql), so it must be mutable.
     */
    private final Map params;
    private String limit;

    /**
     * Only the first entry of each map is read, so with several entries the choice follows the
     * map's iteration order. Null maps throw NullPointerException, and empty maps throw
     * NoSuchElementException from next(). An empty value list in modifyTable throws
     * IndexOutOfBoundsException.
     */
    public RowVisitController(SQLResult result, Map params) {
        this.result = result;
        this.params = params;

        Map<String, List<String>> modifyTable = (Map<String, List<String>>)params.get("modifyTable");
        Map<String, String> tableKeyWord = (Map<String, String>)params.get("tableKeyWord");
        //每次执行的行数 传进来不为空时直接改行数执行
        limit = (String)params.get("limit");

        /**  注意
         * 目前仅支持按照一个表 + 一个值 查询
         *
         */
        // 1 匹配哪张表
        tableRegex = tableKeyWord.keySet().iterator().next();
        // 2 根据什么字段匹配
        column = tableKeyWord.values().iterator().next();
        // 3 比对的值 （列表 只取第一条即可）
        value = modifyTable.values().iterator().next().get(0);
    }

    public void perform() {

        // The limit is applied before the type check, so a SELECT's row cap is changed on
        // result.statement even when operateType does not match and perform returns without
        // writing newSql.
        limitStatement();//每次访问行数 都改成 我们指定的行数

        boolean checkRowVisitFlag = checkRowVisit();
        if(!checkRowVisitFlag){//若操作类型 与 params里面的 不匹配 则退出
            return;
        }

        SQLStatement statement = result.statement;

        String tempTableRegex = GreenplumNameWrapper.normalize(tableRegex);

        // The optional double quotes on both ends let a quoted name still match, and matches()
        // requires the whole name to fit: the regex orders accepts orders and "orders" but not
        // orders_hist.
        Pattern pattern = Pattern.compile("\"?" + tempTableRegex + "\"?");

        List<TableInfo> tables = result.tables;
        // Holds table-source nodes already rewritten, so the same node reached through several
        // tables or memos receives only one condition.
        Set<SQLObject> parsed = new HashSet<SQLObject>();
        for (TableInfo table : tables) {
            String name = table.getTable().name;
            name = GreenplumNameWrapper.normalize(name);
            Matcher matcher = pattern.matcher(name);
            //匹配
            if (!matcher.matches()) {
                // 没有匹配上该表，过滤掉了，无需继续执行
                continue;
            }
            List<TableMemo> memos = table.getMemos();
            // 每张表的memos都单独执行，每个memo都是引用
            for (TableMemo memo : memos) {
                SQLObject ref = memo.ref;
                if (parsed.contains(ref)) {
                    continue;
                }
                // The rewrite methods cast ref to SQLExprTableSource, so memo references that are
                // not table sources are skipped here.
                if (!(ref instanceof SQLTableSource)) {
                    continue;
                }

                // isMatched is set only once some memo of a matching table reaches this point; if
                // no table matches, perform leaves isMatched as it was in params.
                params.put("isMatched", "true");//匹配操作类型、表 与 params里面的一致！
                switch (result.statementType) {
                    case select:
                        select(ref, table);
                        // select 的引用不记入 parsed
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
                        params.put("isMatched", "false");//若不是执行语句 则不改写语句
                        break;
                }

                parsed.add(ref);
            }
        }
        // newSql is written whenever the type check passed, even if no table matched; in that case
        // it is the original statement text with only the limit change, if any.
        String sql = statement.toString();
        params.put("newSql", sql);

    }


    /**
     * @desc 修改执行的每次行数
     */
    private void limitStatement(){
        // A null or blank limit leaves the statement unchanged, and only top-level SELECT
        // statements are capped, not INSERT ... SELECT or nested subqueries.
        if (limit == null || limit.trim().length() == 0) {
            return;
        }
        if (!(result.statement instanceof SQLSelectStatement)) {
            return;
        }
        SQLSelectStatement statement = (SQLSelectStatement) result.statement;//select语句
        SQLSelect select = statement.getSelect();
        setLimit(select, limit.trim());
    }

    /**
     * The lookup checks the SQLSelect's limit first and then its query block's; an existing limit
     * on either is changed in place. Only when neither has one is a new SQLLimit attached to the
     * SQLSelect, which is also what a UNION query gets, since only single blocks are inspected.
     */
    private void setLimit(SQLSelect select, String limit) {

        if (select == null || limit == null) {
            return;
        }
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

        // The smaller value wins: an existing LIMIT 100 with limit "50" gives 50, and an existing
        // LIMIT 20 stays 20. A row count that is not an integer literal, such as a bind parameter,
        // is left alone. limit must parse with Integer.parseInt, so non-digits throw
        // NumberFormatException.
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
     * select * from table where table.col <> #{value} and ..
     */
    private void select(SQLObject ref, TableInfo table) {
        // The table's own alias is preferred because an aliased table must be referenced by its
        // alias in the condition; without one, the name from TableInfo is used as the owner.
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;//gp表
        String alias = tableSource.getAlias();
        if (alias == null) {
            alias = table.getTable().name;
        }

        // getStmtBody stops at the nearest SQLSelect, so for a table in a subquery the condition
        // goes into that innermost query, not the outer statement.
        SQLObject body = getStmtBody(StatementType.select, tableSource);

        if (body != null) {//只有select语句 才能改写
            SQLSelect select = (SQLSelect) body;
            replaceSelect(select, alias);
        }
    }

    /**
     * insert into table (col1, col2, col3) select ...
     */
    private void insert(SQLObject ref, TableInfo table) {
        SQLExprTableSource tableSource = (SQLExprTableSource) ref;
        String alias = tableSource.getAlias();
        if (alias == null) {
            alias = table.getTable().name;
        }

        // An insert target's nearest matching ancestor is the insert statement itself, which is
        // not an SQLSelect, so the target table never gets a condition; only tables read inside an
        // INSERT ... SELECT do.
        SQLObject body = getStmtBody(StatementType.insert, tableSource);

        // 不是insert ... select ..不需要处理降级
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

        // The updated table resolves to the update statement itself; a table inside a subquery of
        // the SET or WHERE clause resolves to that subquery's SQLSelect instead.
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
            // Same order as the union branches in replaceSelect: the existing WHERE goes through
            // UnionWhere.group first, and then addWhere attaches the <> condition.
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

        // Like insert, the replace target resolves to the replace statement and is left alone;
        // only tables inside a REPLACE ... SELECT get a condition.
        SQLObject body = getStmtBody(StatementType.replace, tableSource);
        // 不是replace ... select ..不需要处理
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

        // DELETE follows the update path: the target resolves to the delete statement and gets the
        // condition in its WHERE, while a table inside a subquery gets it in that subquery.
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

    /**
     * For a UNION (a nested union's branches too), only branches that are GPSelectQueryBlock and whose FROM contains alias get the
     * condition, and they all share one expression instance. Any other query gets it through
     * SQLSelect.addWhere without a FROM check.
     */
    private void replaceSelect(SQLSelect select, String alias) {
        SQLExpr expr = createBinaryExpr(alias);
        SQLSelectQuery query = select.getQuery();
        if (query instanceof SQLUnionQuery) {
            for (SQLSelectQuery relation : UnionWhere.branches((SQLUnionQuery) query)) {

                if (relation instanceof GPSelectQueryBlock) {
                    SQLTableSource from = ((GPSelectQueryBlock) relation).getFrom();
                    if (tableMatch(from, alias)) {
                        UnionWhere.group(((GPSelectQueryBlock) relation).getWhere());
                        ((GPSelectQueryBlock) relation).addWhere(expr);
                    }
                }
            }
        } else {
            UnionWhere.addWhere(select, expr);
        }
    }

    /**
     * 判断有没有表名匹配上
     */
    private boolean tableMatch(SQLTableSource tableSource, String alias) {
        // Both sides of a join are searched. When an alias is present it must equal alias exactly.
        // Without one, the name without its schema is compared; subqueries never match. The
        // comparison is case-sensitive and does not use the normalized names from
        // perform.
        if (tableSource instanceof SQLJoinTableSource) {
            SQLJoinTableSource joinTableSource = (SQLJoinTableSource) tableSource;
            SQLTableSource left = joinTableSource.getLeft();
            SQLTableSource right = joinTableSource.getRight();
            return tableMatch(left, alias) || tableMatch(right, alias);
        } else if (tableSource instanceof GPExprTableSource) {
            GPExprTableSource gpTablSource = (GPExprTableSource) tableSource;
            String unionAlias = gpTablSource.getAlias();
            if (unionAlias != null) {
                return unionAlias.equals(alias);
            } else {
                SQLExpr unionExpr = gpTablSource.getExpr();
                if (unionExpr instanceof SQLName) {
                    String unionTableName = ((SQLName) unionExpr).getSimpleName();
                    return unionTableName.equals(alias);
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * 生成 `alias`.`col` <> '$VALUE'
     */
    private SQLExpr createBinaryExpr(String alias) {
        // With alias o, column tenant_id and value A1 this yields o.tenant_id <> 'A1'. Rows where
        // the column is NULL are excluded too, because <> against NULL is not true in SQL. Each
        // call builds a fresh node.
        SQLPropertyExpr left = new SQLPropertyExpr();
        //TODO 加引号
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
     * 返回select对象可以添加where语句
     */
    private SQLObject getStmtBody(StatementType stmtType, SQLTableSource tableSource) {
        // Climbs from the table source's parent; the first SQLSelect found wins for every
        // statement type, while a DML node is accepted only when it matches stmtType. Reaching the
        // root without a hit returns null, and the callers then add nothing.
        SQLObject cursor = tableSource.getParent();

        while (cursor != null) {
            if (cursor instanceof SQLSelect) {//查询sql的D
                return cursor;
            }
            if (stmtType == StatementType.insert && cursor instanceof SQLInsertStatement) {//insert sql的D
                return cursor;
            }
            if (stmtType == StatementType.update && cursor instanceof SQLUpdateStatement) {//update sql的D
                return cursor;
            }
            if (stmtType == StatementType.replace && cursor instanceof SQLReplaceStatement) {
                return cursor;
            }
            if (stmtType == StatementType.delete && cursor instanceof SQLDeleteStatement) {
                return cursor;
            }
            cursor = cursor.getParent();//往上走 继续找能执行的D
        }
        return null;
    }

    /**
     * @desc 校验,比对当前语句类型 与 传参中的操作类型是否一致
     */
    private boolean checkRowVisit() {
        // operateType is compared case-insensitively. A null or missing value fails every case,
        // and statement types other than the five listed always return false.
        String operateType = (String) params.get("operateType");
        switch (result.statementType) {
            case select:
                if(!"select".equalsIgnoreCase(operateType)){
                    return false;
                }
                break;
            case insert:
                if(!"insert".equalsIgnoreCase(operateType)){
                    return false;
                }
                break;
            case update:
                if(!"update".equalsIgnoreCase(operateType)){
                    return false;
                }
                break;
            case replace:
                if(!"replace".equalsIgnoreCase(operateType)){
                    return false;
                }
                break;
            case delete:
                if(!"delete".equalsIgnoreCase(operateType)){
                    return false;
                }
                break;
            default:
                return false;
        }
        return true;
    }


}
