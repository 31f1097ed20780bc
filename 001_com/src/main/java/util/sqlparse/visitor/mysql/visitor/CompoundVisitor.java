/*
 * Walks a list of parsed MySQL statements with a Druid visitor and records an SQLResult for every
 * statement of a recognised kind. Procedure, function and trigger definitions, events and block
 * statements are not recorded themselves. The visitor descends into their bodies so that the
 * statements inside are recorded one by one, and a RETURN of a query is turned into a select
 * first. Every leaf visit goes through parseStatement, which classifies the statement with
 * SQLParser.getStatementType. For listed kinds it parses the statement with the database and
 * schema of the shared scope's context and appends the result to scope.results. The scope is reset
 * once a whole list has passed through perform.
 */
package util.sqlparse.visitor.mysql.visitor;

import bean.DataBase;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.expr.SQLQueryExpr;
import com.alibaba.druid.sql.ast.statement.SQLAlterFunctionStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterIndexStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterProcedureStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterViewStatement;
import com.alibaba.druid.sql.ast.statement.SQLBlockStatement;
import com.alibaba.druid.sql.ast.statement.SQLCallStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateFunctionStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateIndexStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateProcedureStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateTriggerStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateViewStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLDropFunctionStatement;
import com.alibaba.druid.sql.ast.statement.SQLDropIndexStatement;
import com.alibaba.druid.sql.ast.statement.SQLDropProcedureStatement;
import com.alibaba.druid.sql.ast.statement.SQLDropTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLDropTriggerStatement;
import com.alibaba.druid.sql.ast.statement.SQLDropViewStatement;
import com.alibaba.druid.sql.ast.statement.SQLGrantStatement;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLReplaceStatement;
import com.alibaba.druid.sql.ast.statement.SQLReturnStatement;
import com.alibaba.druid.sql.ast.statement.SQLRevokeStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.clause.MySqlSelectIntoStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlAlterEventStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlCreateEventStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlDeleteStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlInsertStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlLoadDataInFileStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlLoadXmlStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlRenameTableStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlUpdateStatement;
import com.alibaba.druid.sql.dialect.mysql.visitor.DefaultMySqlASTVisitor;

import java.util.List;

import util.sqlparse.visitor.common.Context;
import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.bean.StatementType;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.mysql.SQLParser;

/**
 * mysql方言双关语句访问器
 */
public class CompoundVisitor extends DefaultMySqlASTVisitor {

    /**
     * When true, parseStatement prints each statement it receives to standard output before
     * classifying it.
     */
    private boolean debug = false;

    /**
     * Shared with the caller: supplies the context that parseResult reads the database and schema
     * from, and collects every SQLResult in its results list.
     */
    private Scope scope;

    public CompoundVisitor(final Scope scope) {
        this.scope = scope;
    }

    /**
     * Visits the statements in list order, so results are appended in that order. A null or empty
     * list returns before scope.reset() is reached, leaving the scope as it was.
     */
    public void perform(List<SQLStatement> statementList) {
        if (statementList == null || statementList.size() == 0) {
            return;
        }

        for (SQLStatement stmt : statementList) {
            stmt.accept(this);
        }

        // 完成一个statementList的解析后
        scope.reset();
    }

    /**
     * Only the procedure body is visited. Returning false keeps Druid's default traversal from
     * walking the statement's children a second time. A procedure with no block yields no results.
     */
    @Override
    public boolean visit(SQLCreateProcedureStatement statement) {
        SQLStatement body = statement.getBlock();
        if (body == null) {
            return false;
        }
        body.accept(this);
        return false;
    }

    /**
     * Same handling as procedures: the function's block is visited and nothing else, and a missing
     * block means no results.
     */
    @Override
    public boolean visit(SQLCreateFunctionStatement statement) {
        SQLStatement body = statement.getBlock();
        if (body == null) {
            return false;
        }
        body.accept(this);
        return false;
    }

    /**
     * The trigger itself is not recorded; only the statements in its body are, through the same
     * visit-the-body-then-return-false pattern.
     */
    @Override
    public boolean visit(SQLCreateTriggerStatement statement) {
        SQLStatement body = statement.getBody();
        if (body == null) {
            return false;
        }
        body.accept(this);
        return false;
    }

    /**
     * With no body this returns true, so default traversal continues into the event's children,
     * unlike the alter-event case, which returns false. With a body, parseStatement records it
     * directly and returns false if it is a recognised kind. Otherwise it returns true and the
     * body is then visited, so the statements inside it are handled.
     */
    @Override
    public boolean visit(MySqlCreateEventStatement statement) {
        SQLStatement eventBody = statement.getEventBody();
        if (eventBody == null) {
            return true;
        }
        if (parseStatement(eventBody)) {
            eventBody.accept(this);
        }
        return false;
    }

    /**
     * Mirrors the create-event case, except that a missing body stops traversal.
     */
    @Override
    public boolean visit(MySqlAlterEventStatement statement) {
        SQLStatement eventBody = statement.getEventBody();
        if (eventBody == null) {
            return false;
        }
        if (parseStatement(eventBody)) {
            eventBody.accept(this);
        }
        return false;
    }

    /**
     * Visits each inner statement in order, and nested blocks recurse through this same method.
     * Returning false keeps default traversal from visiting the list a second time.
     */
    @Override
    public boolean visit(SQLBlockStatement statement) {
        List<SQLStatement> stmtList = statement.getStatementList();
        for (SQLStatement stmt : stmtList) {
            stmt.accept(this);
        }
        return false;
    }

    /**
     * Leaf statements delegate to parseStatement, whose return value decides whether Druid
     * descends further: false once the statement has been recorded, true otherwise. The overrides
     * below follow the same pattern.
     */
    @Override
    public boolean visit(SQLSelectStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(MySqlSelectIntoStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(SQLInsertStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(MySqlInsertStatement statement) {
        return parseStatement(statement);
    }

    /**
     * Only a RETURN whose expression is a query is handled. Its subquery is wrapped in a new
     * SQLSelectStatement so it passes through visit(SQLSelectStatement) and is recorded like a
     * top-level select. Any other return expression produces no result.
     */
    @Override
    public boolean visit(SQLReturnStatement statement) {
        SQLExpr expr = statement.getExpr();
        if (expr instanceof SQLQueryExpr) {
            SQLQueryExpr queryExpr = (SQLQueryExpr) expr;
            SQLSelectStatement stmt = new SQLSelectStatement();
            stmt.setSelect(queryExpr.subQuery);
            stmt.accept(this);
        }
        return false;
    }

    @Override
    public boolean visit(SQLUpdateStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(MySqlUpdateStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(SQLDeleteStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(MySqlDeleteStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(SQLReplaceStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(SQLCreateTableStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(SQLAlterTableStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(SQLDropTableStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(SQLCreateIndexStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(SQLAlterIndexStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(SQLDropIndexStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(SQLCreateViewStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(SQLAlterViewStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(SQLDropViewStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(MySqlLoadXmlStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(MySqlLoadDataInFileStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(MySqlRenameTableStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(SQLAlterProcedureStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(SQLDropProcedureStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(SQLAlterFunctionStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(SQLDropFunctionStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(SQLDropTriggerStatement statement) {
        return parseStatement(statement);
    }

    /**
     * A statement typed callProc is not recorded by parseStatement, so this returns true and
     * traversal continues into the call's children.
     */
    @Override
    public boolean visit(SQLCallStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(SQLGrantStatement statement) {
        return parseStatement(statement);
    }

    @Override
    public boolean visit(SQLRevokeStatement statement) {
        return parseStatement(statement);
    }

    /**
     * Classifies the statement and records it when its type is in the case list. For example, a
     * statement typed update is parsed, appended to scope.results, and false is returned. A
     * statement typed callProc, like any type not listed, falls through to return true without
     * being recorded.
     */
    private boolean parseStatement(SQLStatement statement) {
        if (debug) {
            System.out.println(statement);
        }
        StatementType statementType = SQLParser.getStatementType(statement);
        switch (statementType) {
            case select:
            case update:
            case delete:
            case insert:
            case replace:
            case loadData:
            case loadXml:
            case truncate:
            case renameTable:
            case createTable:
            case alterTable:
            case dropTable:
            case createIndex:
            case alterIndex:
            case dropIndex:
            case createView:
            case alterView:
            case dropView:
            case createProc:
            case alterProc:
            case dropProc:
            case createFunction:
            case alterFunction:
            case dropFunction:
            case createTrigger:
            case dropTrigger:
            case createEvent:
            case alterEvent:
            case dropEvent:
            case revoke:
            case grant:
                parseResult(statement);
                return false;
            case callProc:
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Creates a fresh SQLParser for each statement and reads the database and schema from
     * scope.context at call time, so a context change between statements affects later results.
     * The result is appended to the shared list, not returned.
     */
    private void parseResult(SQLStatement statement) {
        SQLParser parser = new SQLParser();
        Context context = scope.context;
        DataBase dataBase = context.getDataBase();
        String schema = context.getSchema();
        SQLResult parseResult = parser.parse(statement, dataBase, schema);
        scope.results.add(parseResult);
    }

}
