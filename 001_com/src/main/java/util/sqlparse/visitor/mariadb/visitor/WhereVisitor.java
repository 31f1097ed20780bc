/*
 * Collects as text the WHERE conditions of update statements, delete statements and MySQL select
 * query blocks, plus the HAVING conditions of those query blocks, by running each statement
 * through a MariaDB AST visitor. The update, delete and select handlers return true so traversal
 * goes on into children; a subquery's conditions are therefore collected after the condition that
 * contains them. The kill, resource-group and external-partition handlers return false, so nothing
 * below them is visited. Results pile up in one list across every perform call on the same
 * instance.
 */
package util.sqlparse.visitor.mariadb.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectGroupByClause;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableAddExtPartition;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableDropExtPartition;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlDeleteStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.SQLListResourceGroupStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlSelectQueryBlock;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlUpdateStatement;
import com.alibaba.druid.sql.dialect.mariadb.visitor.DefaultMariadbASTVisitor;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlKillStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.SQLAlterResourceGroupStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.SQLCreateResourceGroupStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * 收集语句中的where和having条件文本
 */
public class WhereVisitor extends DefaultMariadbASTVisitor {

    private boolean debug = false;

    /**
     * Filled in visit order and never cleared.
     */
    private List<String> wheres = new ArrayList<>();

    /**
     * Returns the list held by the visitor itself, so later visits keep adding to what the caller
     * holds.
     */
    public List<String> getWheres() {
        return wheres;
    }

    public void perform(List<SQLStatement> statements) {
        // Null or empty input adds nothing.
        if (statements == null || statements.size() == 0) {
            return;
        }
        for (SQLStatement statement : statements) {
            statement.accept(this);
        }
    }

    /**
     * The generic and the MySQL update classes are both overridden with the same body, so the
     * condition is recorded whichever class the parser produced.
     */
    @Override
    public boolean visit(SQLUpdateStatement x) {
        //自带一个where
        SQLExpr where = x.getWhere();
        if (where != null) {
            wheres.add(where.toString());
        }
        return true;
    }

    @Override
    public void endVisit(MySqlKillStatement x) {
    }

    /**
     * Returning false stops the visitor from descending into this statement; the empty endVisit
     * then does nothing.
     */
    @Override
    public boolean visit(MySqlKillStatement x) {
        return false;
    }

    @Override
    public boolean visit(SQLCreateResourceGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(SQLCreateResourceGroupStatement x) {
    }

    @Override
    public boolean visit(SQLAlterResourceGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(SQLAlterResourceGroupStatement x) {
    }

    @Override
    public boolean visit(MySqlUpdateStatement x) {
        //自带一个where
        SQLExpr where = x.getWhere();
        if (where != null) {
            wheres.add(where.toString());
        }
        return true;
    }

    @Override
    public boolean visit(SQLAlterTableAddExtPartition x) {
        return false;
    }

    @Override
    public void endVisit(SQLAlterTableAddExtPartition x) {
    }

    @Override
    public boolean visit(SQLListResourceGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(SQLListResourceGroupStatement x) {
    }

    @Override
    public boolean visit(SQLAlterTableDropExtPartition x) {
        return false;
    }

    @Override
    public void endVisit(SQLAlterTableDropExtPartition x) {
    }

    /**
     * Example: for DELETE ... WHERE id IN (SELECT id FROM u WHERE x = 1), the whole outer
     * condition is added first and then x = 1 from the subquery's block.
     */
    @Override
    public boolean visit(SQLDeleteStatement x) {
        //自带一个where
        SQLExpr where = x.getWhere();
        if (where != null) {
            wheres.add(where.toString());
        }
        return true;
    }

    @Override
    public boolean visit(MySqlDeleteStatement x) {
        //自带一个where
        SQLExpr where = x.getWhere();
        if (where != null) {
            wheres.add(where.toString());
        }
        return true;
    }

    @Override
    public boolean visit(MySqlSelectQueryBlock x) {
        //自带一个where
        SQLExpr where = x.getWhere();
        if (where != null) {
            wheres.add(where.toString());
        }
        //自带一个having
        SQLSelectGroupByClause groupBy = x.getGroupBy();
        // HAVING hangs off the GROUP BY clause, so it is read only when a GROUP BY object exists,
        // and it is added after the block's WHERE.
        if (groupBy != null && groupBy.getHaving() != null) {
            wheres.add(groupBy.getHaving().toString());
        }
        return true;
    }
}
