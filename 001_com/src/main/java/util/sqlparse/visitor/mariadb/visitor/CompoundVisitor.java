/*
 * Walks parsed MariaDB statements and turns each recognised statement into an SQLResult added to
 * the shared scope. perform sends each top-level statement through this visitor. Routine, trigger
 * and event definitions are opened so the statements in their bodies get visited, and block
 * statements visit their children in order. Most statement visits hand off to parseStatement,
 * which records listed types and returns false to stop the walk, or returns true so the default
 * visitor descends. A few statement kinds are skipped with empty visits, and the scope supplies
 * database and schema context.
 */
package util.sqlparse.visitor.mariadb.visitor;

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
import com.alibaba.druid.sql.ast.statement.SQLAlterTableAddExtPartition;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableDropExtPartition;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlCreateEventStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlDeleteStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlInsertStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlKillStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.SQLListResourceGroupStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlLoadDataInFileStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlLoadXmlStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlRenameTableStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.MySqlUpdateStatement;
import com.alibaba.druid.sql.dialect.mariadb.visitor.DefaultMariadbASTVisitor;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.SQLAlterResourceGroupStatement;
import com.alibaba.druid.sql.dialect.mysql.ast.statement.SQLCreateResourceGroupStatement;

import java.util.List;

import util.sqlparse.visitor.common.Context;
import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.bean.StatementType;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.mariadb.SQLParser;

public class CompoundVisitor extends DefaultMariadbASTVisitor {

    /**
     * When set, parseStatement prints each statement it routes to standard output before
     * classifying it.
     */
    private boolean debug = false;
    /**
     * Shared with the caller: parseResult reads its context and appends to its results list, and
     * perform resets it afterwards.
     */
    private Scope scope;

    public CompoundVisitor(Scope scope) {
        this.scope = scope;
    }

    /**
     * Visits the statements in list order, so results are appended in that order. reset runs only
     * once, after the whole list is visited, and a null or empty list returns before reset is
     * called.
     */
    public void perform(List<SQLStatement> statements) {
        if (statements == null || statements.size() == 0) {
            return;
        }
        for (SQLStatement statement : statements) {
            statement.accept(this);
        }
        scope.reset();
    }


    /**
     * The procedure statement itself is never routed through parseStatement; only its body is
     * visited. Returning false keeps the default walk from descending into the statement a second
     * time. A missing body yields no result.
     */
    @Override
    public boolean visit(SQLCreateProcedureStatement statement) {
        SQLStatement block = statement.getBlock();
        if (block == null) {
            return false;
        }
        block.accept(this);
        return false;
    }

    /**
     * Same as the procedure visit: only the body block is visited, and false stops any further
     * default traversal.
     */
    @Override
    public boolean visit(SQLCreateFunctionStatement statement) {
        SQLStatement block = statement.getBlock();
        if (block == null) {
            return false;
        }
        block.accept(this);
        return false;
    }

    /**
     * Visits only the trigger body. A trigger without a body adds nothing and is not walked.
     */
    @Override
    public boolean visit(SQLCreateTriggerStatement statement) {
        SQLStatement block = statement.getBody();
        if (block == null) {
            return false;
        }
        block.accept(this);
        return false;
    }

    /**
     * The body is first offered to parseStatement. If its type is recorded there, the body is not
     * visited again. Otherwise, for example a compound block, it is walked so its inner statements
     * get recorded. With no body, true lets the default visitor walk the event's children.
     */
    @Override
    public boolean visit(MySqlCreateEventStatement statement) {
        SQLStatement block = statement.getEventBody();
        if (block == null) {
            return true;
        }
        if (parseStatement(block)) {
            block.accept(this);
        }
        return false;
    }

    /**
     * Works like the create-event visit, except that a missing body returns false, so nothing
     * under the alter statement is walked.
     */
    @Override
    public boolean visit(MySqlAlterEventStatement statement) {
        SQLStatement block = statement.getEventBody();
        if (block == null) {
            return false;
        }
        if (parseStatement(block)) {
            block.accept(this);
        }
        return false;
    }



    /**
     * Each child statement is dispatched back through this visitor in order, so nested blocks
     * recurse. Returning false stops the default visitor from walking the same children again.
     */
    @Override
    public boolean visit(SQLBlockStatement statement) {
        List<SQLStatement> statements = statement.getStatementList();
        for (SQLStatement sqlStatement : statements) {
            sqlStatement.accept(this);
        }
        return false;
    }


    /**
     * Like every plain statement visit below, the boolean from parseStatement decides whether the
     * walk continues into the statement's children.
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
     * Only a RETURN whose expression is a subquery produces a result. Its query is wrapped in a
     * new select statement and visited, so it follows the select path into parseStatement. Any
     * other return expression adds nothing.
     */
    @Override
    public boolean visit(SQLReturnStatement statement) {

        SQLExpr expr = statement.getExpr();
        if (expr instanceof SQLQueryExpr) {
            SQLQueryExpr queryExpr = (SQLQueryExpr) expr;
            SQLSelectStatement select = new SQLSelectStatement();
            select.setSelect(queryExpr.subQuery);
            select.accept(this);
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
    /**
     * Statements such as KILL, resource-group statements and external partition changes are
     * ignored: visit returns false and endVisit does nothing, so they are neither recorded nor
     * walked.
     */
    @Override
    public void endVisit(MySqlKillStatement x) {}
    @Override
    public boolean visit(MySqlKillStatement x) {
        return false;
    }

    @Override
    public boolean visit(SQLCreateResourceGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(SQLCreateResourceGroupStatement x) {

    }

    @Override
    public boolean visit(SQLAlterResourceGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(SQLAlterResourceGroupStatement x) {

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
     * Routes a statement by its StatementType. The listed types are turned into a result and
     * return false, which stops the visitor from walking into their children. Any other type
     * returns true, so the caller walks it further.
     */
    private boolean parseStatement(SQLStatement statement) {

        // A recognised type falls through every case label to the single parseResult call. For
        // example, an UPDATE inside a procedure body becomes one result and its children are not
        // revisited.
        if (debug) {
            System.out.println(statement);
        }

        StatementType type = SQLParser.getStatementType(statement);
        switch (type) {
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

            // CALL adds no result here and, like unlisted types, returns true so the visitor walks
            // its children.
            case callProc:
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Builds a fresh SQLParser for each recorded statement. It parses the statement with the
     * database and schema currently held in the scope's context and appends the result, so results
     * follow visit order.
     */
    private void parseResult(SQLStatement statement) {
        SQLParser parser = new SQLParser();

        Context context = scope.context;
        DataBase dataBase = context.getDataBase();
        String schema = context.getSchema();

        SQLResult result = parser.parse(statement, dataBase, schema);
        scope.results.add(result);
    }

    @Override
    public boolean visit(SQLAlterTableAddExtPartition x) {
        return false;
    }

    @Override
    public void endVisit(SQLAlterTableAddExtPartition x) {

    }

    @Override
    public boolean visit(SQLListResourceGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(SQLListResourceGroupStatement x) {

    }

    @Override
    public boolean visit(SQLAlterTableDropExtPartition x) {
        return false;
    }

    @Override
    public void endVisit(SQLAlterTableDropExtPartition x) {

    }
}
