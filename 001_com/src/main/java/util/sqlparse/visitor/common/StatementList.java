package util.sqlparse.visitor.common;

import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLBlockStatement;

import java.util.ArrayList;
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
		List<String> texts = new ArrayList<String>();
		for (SQLStatement statement : getStatementList()) {
			texts.add(statement.toString());
		}
		return join(texts);
	}

	/** The texts as statements, one a line, each ended by ';'. */
	public static String join(List<String> texts) {
		StringBuilder sql = new StringBuilder();
		for (String text : texts) {
			sql.append(sql.length() > 0 ? "\n" : "").append(text).append(text.endsWith(";") ? "" : ";");
		}
		return sql.toString();
	}
}
