/*
 * Collects the toString() text of each QueryFilter node reached from a statement. A matched filter
 * is not visited further, so a filter nested inside another is not listed separately.
 */
package util.sqlparse.visitor.es.visitor;

import com.alibaba.druid.sql.dialect.es.ast.EsParser;
import com.alibaba.druid.sql.dialect.es.ast.EsParserBaseVisitor;

import java.util.ArrayList;
import java.util.List;

public class WhereVisitor extends EsParserBaseVisitor<Boolean> {

	List<String> wheres = new ArrayList<>();

	public List<String> getWheres() {
		return wheres;
	}

	@Override
	public Boolean visitStatement(EsParser.StatementContext ctx) {
		return visitChildren(ctx);
	}

	@Override
	public Boolean visitQueryFilter(EsParser.QueryFilterContext ctx) {
		wheres.add(ctx.toString());
		return true;
	}

}
