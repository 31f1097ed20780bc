/*
 * Binds a FieldMemo to an alias within a scope, with its defining expression and an output flag.
 */
package util.sqlparse.visitor.common.memo;

import com.alibaba.druid.sql.ast.SQLExpr;

import util.sqlparse.visitor.common.ID;
import util.sqlparse.visitor.common.scope.Scope;

public class AliasField extends ID {
	public FieldMemo field;
	public Scope scope;
	public String alias;
	public SQLExpr expr;
	public boolean isOutput;
}
