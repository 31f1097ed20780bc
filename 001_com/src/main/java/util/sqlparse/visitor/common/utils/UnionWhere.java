package util.sqlparse.visitor.common.utils;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOpExpr;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOperator;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLJoinTableSource;
import com.alibaba.druid.sql.ast.statement.SQLSelect;
import com.alibaba.druid.sql.ast.statement.SQLSelectQuery;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUnionQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * The row filters' condition on a select: each UNION branch that reads the table gets it, since
 * SQLSelect.addWhere would wrap the union in SELECT * FROM (...) u and drop it. A WHERE that gets
 * a condition is grouped first (see group).
 */
public class UnionWhere {

    public static void addWhere(SQLSelect select, SQLExpr expr, String alias) {
        if (select.getQuery() instanceof SQLUnionQuery) {
            addWhere((SQLUnionQuery) select.getQuery(), expr, alias);
        } else {
            addWhere(select, expr);
        }
    }

    /** The select's own WHERE, grouped, gets the condition (SQLSelect.addWhere wraps a union). */
    public static void addWhere(SQLSelect select, SQLExpr expr) {
        if (select.getQueryBlock() != null) {
            group(select.getQueryBlock().getWhere());
        }
        select.addWhere(expr);
    }

    /**
     * Druid prints an OR (or XOR) that the parser did not mark parenthesized without parentheses,
     * so a condition ANDed to it would bind to its last term only: such a WHERE is marked as one
     * group before a condition is added to it. Any other WHERE prints as before.
     */
    public static void group(SQLExpr where) {
        if (where instanceof SQLBinaryOpExpr && ((SQLBinaryOpExpr) where).getOperator().priority > SQLBinaryOperator.BooleanAnd.priority) {
            ((SQLBinaryOpExpr) where).setParenthesized(true);
        }
    }

    /** The union's branches, those of a union nested in it too (Druid nests all but the last of three or more). */
    public static List<SQLSelectQuery> branches(SQLUnionQuery union) {
        List<SQLSelectQuery> branches = new ArrayList<>();
        for (SQLSelectQuery relation : union.getRelations()) {
            if (relation instanceof SQLUnionQuery) {
                branches.addAll(branches((SQLUnionQuery) relation));
            } else {
                branches.add(relation);
            }
        }
        return branches;
    }

    private static void addWhere(SQLUnionQuery union, SQLExpr expr, String alias) {
        for (SQLSelectQuery relation : branches(union)) {
            if (relation instanceof SQLSelectQueryBlock && tableMatch(((SQLSelectQueryBlock) relation).getFrom(), alias)) {
                group(((SQLSelectQueryBlock) relation).getWhere());
                ((SQLSelectQueryBlock) relation).addWhere(expr);
            }
        }
    }

    /**
     * By alias, else by the table's name without its schema (as the select path names the table in
     * the condition), on either side of a join.
     */
    private static boolean tableMatch(SQLTableSource tableSource, String alias) {
        if (tableSource instanceof SQLJoinTableSource) {
            SQLJoinTableSource join = (SQLJoinTableSource) tableSource;
            return tableMatch(join.getLeft(), alias) || tableMatch(join.getRight(), alias);
        }
        if (tableSource instanceof SQLExprTableSource) {
            SQLExprTableSource table = (SQLExprTableSource) tableSource;
            if (table.getAlias() != null) {
                return table.getAlias().equals(alias);
            }
            return table.getExpr() instanceof SQLName && ((SQLName) table.getExpr()).getSimpleName().equals(alias);
        }
        return false;
    }
}
