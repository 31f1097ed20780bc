/*
 * Gathers the SQL text of WHERE conditions while a Druid Greenplum visitor walks the given
 * statements, covering updates, deletes and select query blocks, plus a select block's HAVING.
 * Each visit returns true, so traversal continues into children and nested query blocks add their
 * own conditions after the enclosing one. getWheres returns the live list, which perform never
 * clears, so repeated calls append to it.
 */
package util.sqlparse.visitor.greenplum.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectGroupByClause;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPDeleteStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPSelectQueryBlock;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPUpdateStatement;
import com.alibaba.druid.sql.dialect.greenplum.visitor.DefaultGPASTVisitor;

import java.util.ArrayList;
import java.util.List;

public class WhereVisitor extends DefaultGPASTVisitor {

  private boolean debug = false;
  /**
   * Condition strings in visit order; only ever appended to.
   */
  private List<String> wheres = new ArrayList<>();

  public List<String> getWheres() {
    return wheres;
  }

  public void perform(List<SQLStatement> statements) {
    if (statements == null || statements.size() == 0) {
      return;
    }
    for (SQLStatement statement : statements) {
      statement.accept(this);
    }
  }

  @Override
  public boolean visit(SQLUpdateStatement x) {
    SQLExpr where = x.getWhere();
    if (where != null) {
      wheres.add(where.toString());
    }
    return true;
  }

  /**
   * The Greenplum statement types get their own overloads with the same body as the generic ones.
   */
  @Override
  public boolean visit(GPUpdateStatement x) {
    SQLExpr where = x.getWhere();
    if (where != null) {
      wheres.add(where.toString());
    }
    return true;
  }

  @Override
  public boolean visit(SQLDeleteStatement x) {
    SQLExpr where = x.getWhere();
    if (where != null) {
      wheres.add(where.toString());
    }
    return true;
  }

  @Override
  public boolean visit(GPDeleteStatement x) {
    SQLExpr where = x.getWhere();
    if (where != null) {
      wheres.add(where.toString());
    }
    return true;
  }

  /**
   * HAVING is kept alongside WHERE as another filter; a GROUP BY without HAVING adds nothing.
   */
  @Override
  public boolean visit(GPSelectQueryBlock x) {
    SQLExpr where = x.getWhere();
    if (where != null) {
      wheres.add(where.toString());
    }
    SQLSelectGroupByClause groupBy = x.getGroupBy();
    if (groupBy != null && groupBy.getHaving() != null) {
      wheres.add(groupBy.getHaving().toString());
    }
    return true;
  }

}
