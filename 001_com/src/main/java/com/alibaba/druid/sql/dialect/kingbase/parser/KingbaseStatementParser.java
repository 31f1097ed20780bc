/*
 * Parses Kingbase text with Druid's PostgreSQL statement parser. After each statement list is
 * read, the new PostgreSQL query blocks, INSERT, UPDATE, DELETE and string nodes are swapped for
 * their Kingbase subclasses. parseStatementList runs the parent's parse first and then the
 * Upgrader over the statements this call added. The lexer and expression parser that PROVIDER
 * hands out are PostgreSQL's own, with no upgrade step behind them.
 */
package com.alibaba.druid.sql.dialect.kingbase.parser;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.expr.SQLCharExpr;
import com.alibaba.druid.sql.dialect.kingbase.ast.expression.KingbaseCharExpr;
import com.alibaba.druid.sql.dialect.kingbase.ast.statement.KingbaseDeleteStatement;
import com.alibaba.druid.sql.dialect.kingbase.ast.statement.KingbaseInsertStatement;
import com.alibaba.druid.sql.dialect.kingbase.ast.statement.KingbaseSelectQueryBlock;
import com.alibaba.druid.sql.dialect.kingbase.ast.statement.KingbaseUpdateStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.expr.PGCharExpr;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGDeleteStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGInsertStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGSelectQueryBlock;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGUpdateStatement;
import com.alibaba.druid.sql.dialect.postgresql.parser.PGExprParser;
import com.alibaba.druid.sql.dialect.postgresql.parser.PGLexer;
import com.alibaba.druid.sql.dialect.postgresql.parser.PGNodeUpgrader;
import com.alibaba.druid.sql.dialect.postgresql.parser.PGSQLStatementParser;
import com.alibaba.druid.sql.parser.Lexer;
import com.alibaba.druid.sql.parser.SQLExprParser;
import com.alibaba.druid.sql.parser.SQLParserFeature;
import com.alibaba.druid.sql.parser.SQLParserUtils;

import java.util.List;

/**
 * Kingbase speaks PostgreSQL: Druid's PostgreSQL parser reads it, and each query block, INSERT,
 * UPDATE, DELETE and string it makes is then replaced by its Kingbase node, so that the Kingbase
 * visitors receive the nodes they handle. The nodes keep PostgreSQL as their database type, so they
 * print as PostgreSQL.
 */
public class KingbaseStatementParser extends PGSQLStatementParser {

    /**
     * Hands Druid this parser for the database type kingbase.
     */
    public static final SQLParserUtils.DialectParserProvider PROVIDER = new SQLParserUtils.DialectParserProvider() {
        @Override
        public com.alibaba.druid.sql.parser.SQLStatementParser createSQLStatementParser(String sql, DbType dbType, SQLParserFeature... features) {
            // dbType is not read; the parser is built from the text and features alone.
            return new KingbaseStatementParser(sql, features);
        }

        @Override
        public SQLExprParser createExprParser(String sql, DbType dbType, SQLParserFeature... features) {
            // An expression parsed on its own through this provider keeps its PostgreSQL nodes,
            // since no Upgrader runs on this path.
            return new PGExprParser(sql, features);
        }

        @Override
        public Lexer createLexer(String sql, DbType dbType, SQLParserFeature... features) {
            return new PGLexer(sql, features);
        }
    };

    public KingbaseStatementParser(String sql, SQLParserFeature... features) {
        super(sql, features);
    }

    @Override
    public void parseStatementList(List<SQLStatement> statementList, int max, SQLObject parent) {
        // The list may already hold statements, so its size is taken before parsing and the
        // upgrade is told where the new ones start. Example: with 2 statements present and 3
        // parsed now, first is 2, the index of the first new statement.
        int first = statementList.size();
        super.parseStatementList(statementList, max, parent);
        new Upgrader().upgrade(statementList, first);
    }

    /**
     * Puts the Kingbase nodes in place of Druid's PostgreSQL ones.
     */
    private static class Upgrader extends PGNodeUpgrader {

        /**
         * Each hook gives the Kingbase counterpart of a PostgreSQL node through of, which moves
         * x's parts into it in x's parent.
         */
        @Override
        protected PGSelectQueryBlock block(PGSelectQueryBlock x) {
            return KingbaseSelectQueryBlock.of(x);
        }

        @Override
        protected PGInsertStatement insert(PGInsertStatement x) {
            return KingbaseInsertStatement.of(x);
        }

        @Override
        protected PGUpdateStatement update(PGUpdateStatement x) {
            return KingbaseUpdateStatement.of(x);
        }

        @Override
        protected PGDeleteStatement delete(PGDeleteStatement x) {
            return KingbaseDeleteStatement.of(x);
        }

        @Override
        public boolean visit(SQLCharExpr x) {
            // These are exact class tests, so a KingbaseCharExpr or any other subclass is left as
            // it is. A string already upgraded is not replaced again.
            if (x.getClass() == SQLCharExpr.class || x.getClass() == PGCharExpr.class) {
                KingbaseCharExpr text = new KingbaseCharExpr(x.getText());
                if (x instanceof PGCharExpr) {
                    // Only a PGCharExpr carries the isCSytle flag; a plain SQLCharExpr leaves the
                    // new node at its default.
                    text.setCSytle(((PGCharExpr) x).isCSytle());
                }
                SQLUtils.replaceInParent(x, text);
            }
            // A string has no children to walk, so the walk stops here whether or not the node was
            // replaced.
            return false;
        }
    }
}
