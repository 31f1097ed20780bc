/*
 * Collects the text of WHERE conditions from parsed statements, and of HAVING conditions from DB2
 * query blocks, as strings in visit order. perform hands each statement to this visitor, and each
 * visit method appends and then returns true, so the traversal goes on into child nodes and nested
 * query blocks add their own conditions. The list is never cleared, so repeated perform calls
 * accumulate.
 */
package util.sqlparse.visitor.db2.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectGroupByClause;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2DeleteStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2SelectQueryBlock;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2UpdateStatement;
import com.alibaba.druid.sql.dialect.db2.visitor.DefaultDB2ASTVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * where 子句解析器
 * 
 */
public class WhereVisitor extends DefaultDB2ASTVisitor {
	private boolean debug = false;

	/**
	 * Each entry is the printed form of one condition; a statement without one adds nothing.
	 */
	private List<String> wheres = new ArrayList<String>();

	public List<String> getWheres() {
		return wheres;
	}

	public void perform(List<SQLStatement> statements) {
		if (statements == null || statements.size() == 0)
			return;
		for (SQLStatement statement : statements) {
			statement.accept(this);
		}
	}

	@Override
	public boolean visit(SQLUpdateStatement x) {
		SQLExpr where = x.getWhere();
		if (where != null)
			wheres.add(where.toString());
		return true;
	}

	@Override
	public boolean visit(DB2UpdateStatement x) {
		SQLExpr where = x.getWhere();
		if (where != null)
			wheres.add(where.toString());
		return true;
	}

	@Override
	public boolean visit(SQLDeleteStatement x) {
		SQLExpr where = x.getWhere();
		if (where != null)
			wheres.add(where.toString());
		return true;
	}

	@Override
	public boolean visit(DB2DeleteStatement x) {
		SQLExpr where = x.getWhere();
		if (where != null)
			wheres.add(where.toString());
		return true;
	}

	@Override
	public boolean visit(DB2SelectQueryBlock x) {
		SQLExpr where = x.getWhere();
		if (where != null)
			wheres.add(where.toString());

		SQLSelectGroupByClause groupBy=x.getGroupBy();
		// HAVING is read only when a GROUP BY clause exists.
		if(groupBy!=null&&groupBy.getHaving()!=null) {
			wheres.add(groupBy.getHaving().toString());
		}
		return true;
	}

}
