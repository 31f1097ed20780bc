package com.alibaba.druid.sql.dialect.gauss.parser;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource.GaussExprTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterTableStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussDeleteStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussInsertStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussSelectQueryBlock;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussUpdateStatement;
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
 * The Gauss dialect speaks PostgreSQL: Druid's PostgreSQL parser reads it, CREATE TABLE is read by
 * GaussCreateTableParser and ALTER TABLE into a GaussAlterTableStatement. Each query block, INSERT,
 * UPDATE, DELETE and named table Druid makes is then replaced by its Gauss node, so that the Gauss
 * visitors receive the nodes they handle.
 */
public class GaussStatementParser extends PGSQLStatementParser {

    /**
     * Hands Druid this parser for the database type gaussdb.
     */
    public static final SQLParserUtils.DialectParserProvider PROVIDER = new SQLParserUtils.DialectParserProvider() {
        @Override
        public com.alibaba.druid.sql.parser.SQLStatementParser createSQLStatementParser(String sql, DbType dbType, SQLParserFeature... features) {
            return new GaussStatementParser(sql, features);
        }

        @Override
        public SQLExprParser createExprParser(String sql, DbType dbType, SQLParserFeature... features) {
            return new GaussExprParser(sql, features);
        }

        @Override
        public Lexer createLexer(String sql, DbType dbType, SQLParserFeature... features) {
            return new PGLexer(sql, features);
        }
    };

    public GaussStatementParser(String sql, SQLParserFeature... features) {
        super(new GaussExprParser(sql, features));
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
        return new GaussCreateTableParser(this.exprParser).parseCreateTable();
    }

    @Override
    protected SQLAlterTableStatement createSQLAlterTableStatement() {
        return new GaussAlterTableStatement();
    }

    @Override
    public void parseStatementList(List<SQLStatement> statementList, int max, SQLObject parent) {
        int first = statementList.size();
        super.parseStatementList(statementList, max, parent);
        new Upgrader().upgrade(statementList, first);
    }

    /**
     * Puts the Gauss nodes in place of Druid's PostgreSQL ones.
     */
    private static class Upgrader extends PGNodeUpgrader {

        @Override
        protected PGSelectQueryBlock block(PGSelectQueryBlock x) {
            return GaussSelectQueryBlock.of(x);
        }

        @Override
        protected PGInsertStatement insert(PGInsertStatement x) {
            return GaussInsertStatement.of(x);
        }

        @Override
        protected PGUpdateStatement update(PGUpdateStatement x) {
            return GaussUpdateStatement.of(x);
        }

        @Override
        protected PGDeleteStatement delete(PGDeleteStatement x) {
            return GaussDeleteStatement.of(x);
        }

        @Override
        protected SQLExprTableSource table(SQLExprTableSource x) {
            return GaussExprTableSource.of(x);
        }
    }
}
