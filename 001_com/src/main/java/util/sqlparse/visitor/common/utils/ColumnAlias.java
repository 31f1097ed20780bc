package util.sqlparse.visitor.common.utils;

import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.expr.SQLPropertyExpr;
import com.alibaba.druid.sql.ast.statement.SQLSelectItem;

/**
 * A bare column select item that is about to be masked keeps its name as its alias, so an outer
 * query and the result's column label can still name it.
 */
public class ColumnAlias {

	public static void keep(SQLSelectItem item) {
		if (item.getAlias() == null && (item.getExpr() instanceof SQLIdentifierExpr || item.getExpr() instanceof SQLPropertyExpr)) {
			item.setAlias(((SQLName) item.getExpr()).getSimpleName());
		}
	}
}
