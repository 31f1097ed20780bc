/*
 * Finds LIKE conditions while walking a statement and records each one in the scope as a
 * ReplaceInfo, giving the column name and a prefix built from the owning table's schema and name.
 * The scope handling comes from ParseVisitor, so the field lookup resolves against the query block
 * the LIKE appears in. visitReplace is then called with a recorded ReplaceInfo. It rewrites that
 * LIKE into a LIKE_FUNCTION call in the same spot of the tree and returns the statement's
 * regenerated SQL.
 */
package util.sqlparse.visitor.postgresql.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOpExpr;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOperator;
import com.alibaba.druid.sql.ast.expr.SQLCharExpr;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.expr.SQLMethodInvokeExpr;
import com.alibaba.druid.sql.ast.expr.SQLPropertyExpr;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;

import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.TableMemo;
import util.sqlparse.visitor.common.memo.ValueMemo;
import util.sqlparse.visitor.common.scope.ReplaceInfo;
import util.sqlparse.visitor.common.scope.Scope;

public class ReplaceVisitor extends ParseVisitor {
    

    /**
     * Name of the SQL function that visitReplace puts in place of a LIKE expression.
     */
    public static String LIKE_FUNCTION="jz_ext_like";
    public static String SINGLE_QUOTATION_MARK="'";
	


	public ReplaceVisitor(Scope scope) {
		super(scope);
	}
	
	/**
	 * Only the LIKE operator is recorded. The two-argument getValueMemo never returns null, so the
	 * memo can be tagged with this expression and the operator name "LIKE". super.visit then
	 * continues the normal walk.
	 */
	@Override
	public boolean visit(SQLBinaryOpExpr x) {
		
		if(x.getOperator().equals(SQLBinaryOperator.Like)) {
			SQLExpr left=x.getLeft();
			ValueMemo valueMemo=getValueMemo(left, null);
			valueMemo.expr=x;
			valueMemo.operator=x.getOperator().getName().toUpperCase();
			ReplaceInfo replaceInfo=new ReplaceInfo();
			replaceInfo.expr=x;
			// The column is the bare identifier or the last part of a dotted name, so t.name gives
			// "name"; any other left operand leaves it empty.
			String columnName="";
			if(x.getLeft() instanceof SQLIdentifierExpr) {
				columnName=((SQLIdentifierExpr) x.getLeft()).getName();
			}else if(x.getLeft() instanceof SQLPropertyExpr) {
				columnName=((SQLPropertyExpr) x.getLeft()).getName();
			}
			replaceInfo.columnName=columnName;
			FieldMemo fieldMemo=valueMemo.field;
			TableMemo tableMemo=fieldMemo.table;
			// For example, schema "s" and table "users" give the prefix "s_users".
			replaceInfo.prefix=tableMemo.schema+"_"+tableMemo.name;
			scope.setReplaceInfo(replaceInfo);
		}
		return super.visit(x);
	}

    // Replaces the recorded LIKE expression with a call to LIKE_FUNCTION in its parent node
    public String visitReplace(SQLStatement stmt, ReplaceInfo replaceInfo, String encType, String secretKey) {
        // Arguments are passed in this order: encType, the original left operand, the original
        // right operand, and secretKey. The first and last are wrapped as string literals.
        SQLBinaryOpExpr x = (SQLBinaryOpExpr) replaceInfo.expr;
        SQLMethodInvokeExpr m = new SQLMethodInvokeExpr();
        m.setMethodName(LIKE_FUNCTION);
        m.addArgument(new SQLCharExpr(encType));
        m.addArgument(x.getLeft());
        m.addArgument(x.getRight());
        m.addArgument(new SQLCharExpr(secretKey));
        // Only two parent shapes are rewritten. Directly under a query block, the call becomes
        // that block's WHERE. Under another binary expression, it replaces whichever side holds x,
        // compared by identity. With any other parent the tree is left as it was.
        if (x.getParent() instanceof SQLSelectQueryBlock) {
            SQLSelectQueryBlock sqlSelectQueryBlock = (SQLSelectQueryBlock) x.getParent();
            sqlSelectQueryBlock.setWhere(m);
            m.setParent(sqlSelectQueryBlock);
        } else if (x.getParent() instanceof SQLBinaryOpExpr) {
            SQLBinaryOpExpr sqlBinaryOpExpr = (SQLBinaryOpExpr) x.getParent();
            SQLExpr left = sqlBinaryOpExpr.getLeft();
            if (left == x) {
                m.setParent(sqlBinaryOpExpr);
                sqlBinaryOpExpr.setLeft(m);
            } else {
                m.setParent(sqlBinaryOpExpr);
                sqlBinaryOpExpr.setRight(m);
            }
        }
		// The SQL is regenerated from the whole statement, including any replacement made above.
		return stmt.toString();
	}

	private  ValueMemo getValueMemo(SQLExpr x,SQLExpr valueExpr) {
		return getValueMemo(x, valueExpr, false);
	}
	/**
	 * Looks up the value info for x in the current scope. If there is none and nullIfNoField is
	 * false, returns a new ValueMemo over valueExpr with an empty FieldMemo, so callers can fill
	 * in its fields.
	 */
	private ValueMemo getValueMemo(SQLExpr x, SQLExpr valueExpr, boolean nullIfNoField) {
		ValueMemo valueMemo=scope.getCurrent().getFieldValueInfo(x);
		if(valueMemo==null&&!nullIfNoField) {
			valueMemo=new ValueMemo(valueExpr);
			FieldMemo fieldMemo=new FieldMemo();
			valueMemo.field=fieldMemo;
		}
		
		return valueMemo;
	}

    
}
