package util.sqlparse.visitor.oracle.visitor;

import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.oracle.visitor.OracleASTVisitor;

import java.util.List;

import util.sqlparse.visitor.Formater;

/**
 * oracle格式化访问器: Oracle nodes take only a visitor of their dialect; every node keeps Druid's
 * default visit, and SQLParser.format prints the statement afterwards.
 */
public class FormatVisitor extends Formater implements OracleASTVisitor {

    /**
     * A null or empty list does nothing; otherwise the statements are visited in order.
     */
    public void perform(List<SQLStatement> statements) {
        if (statements == null || statements.size() == 0) {
            return;
        }
        for (SQLStatement statement : statements) {
            statement.accept(this);
        }
    }
}
