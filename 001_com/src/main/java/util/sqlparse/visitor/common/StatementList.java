package util.sqlparse.visitor.common;

import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLBlockStatement;

import java.util.List;

/**
 * The statements of one text, merged as a block for the compound parsers. It prints as those
 * statements, each ended by ';', not as BEGIN ... END, which no server was sent.
 */
public class StatementList extends SQLBlockStatement {

	public StatementList(List<SQLStatement> statements) {
		setStatementList(statements);
	}

	@Override
	public String toString() {
		StringBuilder sql = new StringBuilder();
		for (SQLStatement statement : getStatementList()) {
			String text = statement.toString();
			sql.append(sql.length() > 0 ? "\n" : "").append(text).append(text.endsWith(";") ? "" : ";");
		}
		return sql.toString();
	}
}
