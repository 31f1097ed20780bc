package util.sqlparse.visitor.hive.visitor;

import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLBlockStatement;
import com.alibaba.druid.sql.dialect.hive.visitor.DefaultHiveASTVisitor;

import java.util.List;

import util.sqlparse.visitor.common.Context;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.hive.SQLParser;

/**
 * hive方言多语句访问器: each statement of a block is parsed on its own with the scope's database
 * and schema, and its result is added to scope.results in order.
 */
public class CompoundVisitor extends DefaultHiveASTVisitor {

    private final Scope scope;

    public CompoundVisitor(Scope scope) {
        this.scope = scope;
    }

    public void perform(List<SQLStatement> statementList) {
        if (statementList == null || statementList.size() == 0) {
            return;
        }
        for (SQLStatement stmt : statementList) {
            stmt.accept(this);
        }
        scope.reset();
    }

    @Override
    public boolean visit(SQLBlockStatement statement) {
        Context context = scope.context;
        for (SQLStatement stmt : statement.getStatementList()) {
            scope.results.add(new SQLParser().parse(stmt, context.getDataBase(), context.getSchema()));
        }
        return false;
    }
}
