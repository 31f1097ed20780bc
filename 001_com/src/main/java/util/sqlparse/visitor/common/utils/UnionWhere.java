package util.sqlparse.visitor.common.utils;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLJoinTableSource;
import com.alibaba.druid.sql.ast.statement.SQLSelect;
import com.alibaba.druid.sql.ast.statement.SQLSelectQuery;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUnionQuery;

/**
 * The row filters' condition on a select: each UNION branch that reads the table gets it, since
 * SQLSelect.addWhere would wrap the union in SELECT * FROM (...) u and drop it.
 */
public class UnionWhere {

    public static void addWhere(SQLSelect select, SQLExpr expr, String alias) {
        if (select.getQuery() instanceof SQLUnionQuery) {
            addWhere((SQLUnionQuery) select.getQuery(), expr, alias);
        } else {
            select.addWhere(expr);
        }
    }

    private static void addWhere(SQLUnionQuery union, SQLExpr expr, String alias) {
        for (SQLSelectQuery relation : union.getRelations()) {
            if (relation instanceof SQLUnionQuery) {
                addWhere((SQLUnionQuery) relation, expr, alias);
            } else if (relation instanceof SQLSelectQueryBlock && tableMatch(((SQLSelectQueryBlock) relation).getFrom(), alias)) {
                ((SQLSelectQueryBlock) relation).addWhere(expr);
            }
        }
    }

    /** By alias, else by plain name, on either side of a join; a qualified name never matches. */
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
            return table.getExpr() instanceof SQLIdentifierExpr && ((SQLIdentifierExpr) table.getExpr()).getName().equals(alias);
        }
        return false;
    }
}
