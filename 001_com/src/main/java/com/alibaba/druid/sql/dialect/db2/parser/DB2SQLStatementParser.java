package com.alibaba.druid.sql.dialect.db2.parser;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLJoinTableSource;
import com.alibaba.druid.sql.ast.statement.SQLTableSource;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
import com.alibaba.druid.sql.dialect.db2.ast.expr.DB2CurrentTimeExpr;
import com.alibaba.druid.sql.dialect.db2.ast.expr.tablesource.DB2ExprTableSource;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2DeleteStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2InsertStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2UpdateStatement;
import com.alibaba.druid.sql.parser.Lexer;
import com.alibaba.druid.sql.parser.SQLExprParser;
import com.alibaba.druid.sql.parser.SQLParserFeature;
import com.alibaba.druid.sql.parser.SQLParserUtils;
import com.alibaba.druid.sql.parser.SQLSelectListCache;

/**
 * The parser of the project's DB2 dialect: Druid's DB2 parser, which makes the DB2 nodes the DB2
 * visitors handle. A table named in FROM is a DB2ExprTableSource, INSERT, UPDATE and DELETE are the
 * DB2 statements, a query inside an expression is a DB2 query block like any other, and CURRENT
 * DATE, TIME and TIMESTAMP are DB2CurrentTimeExpr values.
 */
public class DB2SQLStatementParser extends DB2StatementParser {

    /**
     * Hands Druid this parser for the database type db2.
     */
    public static final SQLParserUtils.DialectParserProvider PROVIDER = new SQLParserUtils.DialectParserProvider() {
        @Override
        public com.alibaba.druid.sql.parser.SQLStatementParser createSQLStatementParser(String sql, DbType dbType, SQLParserFeature... features) {
            return new DB2SQLStatementParser(sql, features);
        }

        @Override
        public SQLExprParser createExprParser(String sql, DbType dbType, SQLParserFeature... features) {
            return new ExprParser(new DB2Lexer(sql, features), true);
        }

        @Override
        public Lexer createLexer(String sql, DbType dbType, SQLParserFeature... features) {
            return new DB2Lexer(sql, features);
        }
    };

    public DB2SQLStatementParser(String sql, SQLParserFeature... features) {
        super(sql, features);
        // Druid's constructor has read the first token; the DB2 expressions go on from there.
        this.exprParser = new ExprParser(lexer, false);
    }

    @Override
    public DB2SelectParser createSQLSelectParser() {
        return new SelectParser(exprParser, selectListCache);
    }

    @Override
    public SQLStatement parseInsert() {
        SQLStatement statement = super.parseInsert();
        if (statement instanceof SQLInsertStatement && !(statement instanceof DB2InsertStatement)) {
            return DB2InsertStatement.of((SQLInsertStatement) statement);
        }
        return statement;
    }

    @Override
    protected SQLUpdateStatement createUpdateStatement() {
        return new DB2UpdateStatement();
    }

    @Override
    public SQLDeleteStatement parseDeleteStatement() {
        SQLDeleteStatement statement = super.parseDeleteStatement();
        return statement instanceof DB2DeleteStatement ? statement : DB2DeleteStatement.of(statement);
    }

    /**
     * DB2 expressions whose subqueries are read by the DB2 select parser.
     */
    public static class ExprParser extends DB2ExprParser {

        public ExprParser(Lexer lexer, boolean start) {
            super(lexer);
            if (start) {
                lexer.nextToken();
            }
        }

        @Override
        public SelectParser createSelectParser() {
            return new SelectParser(this, null);
        }

        /**
         * Druid's DB2 parser reads a clock register as an identifier of its words.
         */
        @Override
        public SQLExpr primaryRest(SQLExpr expr) {
            expr = super.primaryRest(expr);
            if (expr instanceof SQLIdentifierExpr && DB2CurrentTimeExpr.isRegister(((SQLIdentifierExpr) expr).getName())) {
                return new DB2CurrentTimeExpr(((SQLIdentifierExpr) expr).getName());
            }
            return expr;
        }
    }

    /**
     * DB2 queries whose named tables are DB2ExprTableSource.
     */
    public static class SelectParser extends DB2SelectParser {

        public SelectParser(SQLExprParser exprParser, SQLSelectListCache selectListCache) {
            super(exprParser, selectListCache);
        }

        @Override
        protected SQLExprTableSource getTableSource() {
            return new DB2ExprTableSource();
        }

        /**
         * Druid makes the table named after a JOIN or a comma itself; it becomes a
         * DB2ExprTableSource here.
         */
        @Override
        public SQLTableSource parseTableSourceRest(SQLTableSource tableSource) {
            SQLTableSource rest = super.parseTableSourceRest(tableSource);
            for (SQLTableSource x = rest; x instanceof SQLJoinTableSource; x = ((SQLJoinTableSource) x).getLeft()) {
                SQLJoinTableSource join = (SQLJoinTableSource) x;
                if (join.getRight().getClass() == SQLExprTableSource.class) {
                    DB2ExprTableSource right = new DB2ExprTableSource();
                    ((SQLExprTableSource) join.getRight()).cloneTo(right);
                    join.setRight(right);
                }
            }
            return rest;
        }
    }
}
