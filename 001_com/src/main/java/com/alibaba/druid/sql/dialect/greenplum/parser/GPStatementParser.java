package com.alibaba.druid.sql.dialect.greenplum.parser;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.tablesource.GPExprTableSource;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPAlterTableStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPDeleteStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPInsertStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPSelectQueryBlock;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPUpdateStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGDeleteStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGInsertStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGSelectQueryBlock;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGUpdateStatement;
import com.alibaba.druid.sql.dialect.postgresql.parser.PGLexer;
import com.alibaba.druid.sql.dialect.postgresql.parser.PGNodeUpgrader;
import com.alibaba.druid.sql.dialect.postgresql.parser.PGSQLStatementParser;
import com.alibaba.druid.sql.parser.Lexer;
import com.alibaba.druid.sql.parser.SQLExprParser;
import com.alibaba.druid.sql.parser.SQLParserFeature;
import com.alibaba.druid.sql.parser.SQLParserUtils;

import java.util.List;

/**
 * The Greenplum dialect speaks PostgreSQL: Druid's PostgreSQL parser reads it, CREATE TABLE is read by
 * GPCreateTableParser and ALTER TABLE into a GPAlterTableStatement. Each query block, INSERT,
 * UPDATE, DELETE and named table Druid makes is then replaced by its Greenplum node, so that
 * the Greenplum visitors receive the nodes they handle.
 */
public class GPStatementParser extends PGSQLStatementParser {

    /**
     * Hands Druid this parser for the database type greenplum.
     */
    public static final SQLParserUtils.DialectParserProvider PROVIDER = new SQLParserUtils.DialectParserProvider() {
        @Override
        public com.alibaba.druid.sql.parser.SQLStatementParser createSQLStatementParser(String sql, DbType dbType, SQLParserFeature... features) {
            return new GPStatementParser(sql, features);
        }

        @Override
        public SQLExprParser createExprParser(String sql, DbType dbType, SQLParserFeature... features) {
            return new GPExprParser(sql, features);
        }

        @Override
        public Lexer createLexer(String sql, DbType dbType, SQLParserFeature... features) {
            return new PGLexer(sql, features);
        }
    };

    public GPStatementParser(String sql, SQLParserFeature... features) {
        super(new GPExprParser(sql, features));
    }

    /**
     * CREATE UNLOGGED TABLE, which Druid does not take for a table, goes to the table parser too.
     */
    @Override
    public SQLStatement parseCreate() {
        Lexer.SavePoint mark = lexer.mark();
        lexer.nextToken();
        boolean unlogged = lexer.identifierEquals("UNLOGGED");
        lexer.reset(mark);
        return unlogged ? parseCreateTable() : super.parseCreate();
    }

    @Override
    public SQLCreateTableStatement parseCreateTable() {
        return new GPCreateTableParser(this.exprParser).parseCreateTable();
    }

    @Override
    protected SQLAlterTableStatement createSQLAlterTableStatement() {
        return new GPAlterTableStatement();
    }

    @Override
    public void parseStatementList(List<SQLStatement> statementList, int max, SQLObject parent) {
        int first = statementList.size();
        super.parseStatementList(statementList, max, parent);
        new Upgrader().upgrade(statementList, first);
    }

    /**
     * Puts the Greenplum nodes in place of Druid's PostgreSQL ones.
     */
    private static class Upgrader extends PGNodeUpgrader {

        @Override
        protected PGSelectQueryBlock block(PGSelectQueryBlock x) {
            return GPSelectQueryBlock.of(x);
        }

        @Override
        protected PGInsertStatement insert(PGInsertStatement x) {
            return GPInsertStatement.of(x);
        }

        @Override
        protected PGUpdateStatement update(PGUpdateStatement x) {
            return GPUpdateStatement.of(x);
        }

        @Override
        protected PGDeleteStatement delete(PGDeleteStatement x) {
            return GPDeleteStatement.of(x);
        }

        @Override
        protected SQLExprTableSource table(SQLExprTableSource x) {
            return GPExprTableSource.of(x);
        }
    }
}
