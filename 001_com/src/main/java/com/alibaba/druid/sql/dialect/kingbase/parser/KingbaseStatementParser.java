package com.alibaba.druid.sql.dialect.kingbase.parser;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.expr.SQLCharExpr;
import com.alibaba.druid.sql.ast.statement.SQLSelectQuery;
import com.alibaba.druid.sql.ast.statement.SQLUnionQuery;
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
import com.alibaba.druid.sql.dialect.postgresql.parser.PGSQLStatementParser;
import com.alibaba.druid.sql.dialect.postgresql.visitor.PGASTVisitorAdapter;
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
            return new KingbaseStatementParser(sql, features);
        }

        @Override
        public SQLExprParser createExprParser(String sql, DbType dbType, SQLParserFeature... features) {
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
        int first = statementList.size();
        super.parseStatementList(statementList, max, parent);
        for (int i = first; i < statementList.size(); i++) {
            SQLStatement statement = statementList.get(i);
            if (statement instanceof PGInsertStatement && !(statement instanceof KingbaseInsertStatement)) {
                statement = KingbaseInsertStatement.of((PGInsertStatement) statement);
            } else if (statement instanceof PGUpdateStatement && !(statement instanceof KingbaseUpdateStatement)) {
                statement = KingbaseUpdateStatement.of((PGUpdateStatement) statement);
            } else if (statement instanceof PGDeleteStatement && !(statement instanceof KingbaseDeleteStatement)) {
                statement = KingbaseDeleteStatement.of((PGDeleteStatement) statement);
            }
            statementList.set(i, statement);
            statement.accept(new Upgrader());
        }
    }

    /**
     * Replaces, from the top down, the PostgreSQL nodes under a statement by their Kingbase nodes.
     * A node whose parent cannot take another in its place stays as it is.
     */
    private static class Upgrader extends PGASTVisitorAdapter {

        @Override
        public boolean visit(PGSelectQueryBlock x) {
            if (x instanceof KingbaseSelectQueryBlock) {
                return true;
            }
            KingbaseSelectQueryBlock block = KingbaseSelectQueryBlock.of(x);
            if (x.getParent() instanceof SQLUnionQuery) {
                // Druid's SQLUnionQuery.replace puts the old query back, so the branch is set here.
                List<SQLSelectQuery> relations = ((SQLUnionQuery) x.getParent()).getRelations();
                for (int i = 0; i < relations.size(); i++) {
                    if (relations.get(i) == x) {
                        relations.set(i, block);
                    }
                }
            } else if (!SQLUtils.replaceInParent(x, block)) {
                return true;
            }
            block.accept(this);
            return false;
        }

        @Override
        public boolean visit(PGInsertStatement x) {
            if (x instanceof KingbaseInsertStatement) {
                return true;
            }
            return replace(x, KingbaseInsertStatement.of(x));
        }

        @Override
        public boolean visit(PGUpdateStatement x) {
            if (x instanceof KingbaseUpdateStatement) {
                return true;
            }
            return replace(x, KingbaseUpdateStatement.of(x));
        }

        @Override
        public boolean visit(PGDeleteStatement x) {
            if (x instanceof KingbaseDeleteStatement) {
                return true;
            }
            return replace(x, KingbaseDeleteStatement.of(x));
        }

        private boolean replace(SQLStatement x, SQLStatement statement) {
            if (!SQLUtils.replaceInParent(x, statement)) {
                return true;
            }
            statement.accept(this);
            return false;
        }

        @Override
        public boolean visit(SQLCharExpr x) {
            if (x.getClass() == SQLCharExpr.class || x.getClass() == PGCharExpr.class) {
                KingbaseCharExpr text = new KingbaseCharExpr(x.getText());
                if (x instanceof PGCharExpr) {
                    text.setCSytle(((PGCharExpr) x).isCSytle());
                }
                SQLUtils.replaceInParent(x, text);
            }
            return false;
        }
    }
}
