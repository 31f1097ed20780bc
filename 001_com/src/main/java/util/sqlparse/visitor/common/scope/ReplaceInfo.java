package util.sqlparse.visitor.common.scope;

import com.alibaba.druid.sql.ast.SQLExpr;

/**
 * The expression a scope rewrites, with the column it stands for and the text put before it.
 */
public class ReplaceInfo {
	public SQLExpr expr;
	public String columnName;
	public String prefix;
}
