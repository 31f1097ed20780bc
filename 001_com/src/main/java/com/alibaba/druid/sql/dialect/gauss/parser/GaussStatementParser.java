package com.alibaba.druid.sql.dialect.gauss.parser;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLCreateTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLDeleteStatement;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLInsertStatement;
import com.alibaba.druid.sql.ast.statement.SQLSelectQuery;
import com.alibaba.druid.sql.ast.statement.SQLUnionQuery;
import com.alibaba.druid.sql.ast.statement.SQLUpdateStatement;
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
import com.alibaba.druid.sql.dialect.postgresql.parser.PGSQLStatementParser;
import com.alibaba.druid.sql.dialect.postgresql.visitor.PGASTVisitorAdapter;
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
        for (int i = first; i < statementList.size(); i++) {
            SQLStatement statement = statementList.get(i);
            if (statement instanceof PGInsertStatement && !(statement instanceof GaussInsertStatement)) {
                statement = GaussInsertStatement.of((PGInsertStatement) statement);
            } else if (statement instanceof PGUpdateStatement && !(statement instanceof GaussUpdateStatement)) {
                statement = GaussUpdateStatement.of((PGUpdateStatement) statement);
            } else if (statement instanceof PGDeleteStatement && !(statement instanceof GaussDeleteStatement)) {
                statement = GaussDeleteStatement.of((PGDeleteStatement) statement);
            }
            statementList.set(i, statement);
            statement.accept(new Upgrader());
        }
    }

    /**
     * Replaces, from the top down, the PostgreSQL nodes under a statement by their Gauss nodes. A
     * node whose parent cannot take another in its place stays as it is.
     */
    private static class Upgrader extends PGASTVisitorAdapter {

        @Override
        public boolean visit(PGSelectQueryBlock x) {
            if (x instanceof GaussSelectQueryBlock) {
                return true;
            }
            GaussSelectQueryBlock block = GaussSelectQueryBlock.of(x);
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
            if (x instanceof GaussInsertStatement) {
                return true;
            }
            return replace(x, GaussInsertStatement.of(x));
        }

        @Override
        public boolean visit(PGUpdateStatement x) {
            if (x instanceof GaussUpdateStatement) {
                return true;
            }
            return replace(x, GaussUpdateStatement.of(x));
        }

        @Override
        public boolean visit(PGDeleteStatement x) {
            if (x instanceof GaussDeleteStatement) {
                return true;
            }
            return replace(x, GaussDeleteStatement.of(x));
        }

        private boolean replace(SQLStatement x, SQLStatement statement) {
            if (!SQLUtils.replaceInParent(x, statement)) {
                return true;
            }
            statement.accept(this);
            return false;
        }

        /**
         * A named table of FROM, a join or the target of a DML statement.
         */
        @Override
        public boolean visit(SQLExprTableSource x) {
            if (x.getClass() != SQLExprTableSource.class) {
                return false;
            }
            GaussExprTableSource table = GaussExprTableSource.of(x);
            SQLObject parent = x.getParent();
            if (parent instanceof SQLUpdateStatement && ((SQLUpdateStatement) parent).getTableSource() == x) {
                ((SQLUpdateStatement) parent).setTableSource(table);
            } else if (parent instanceof SQLUpdateStatement && ((SQLUpdateStatement) parent).getFrom() == x) {
                ((SQLUpdateStatement) parent).setFrom(table);
            } else if (parent instanceof SQLDeleteStatement && ((SQLDeleteStatement) parent).getTableSource() == x) {
                ((SQLDeleteStatement) parent).setTableSource(table);
            } else if (parent instanceof SQLDeleteStatement && ((SQLDeleteStatement) parent).getUsing() == x) {
                ((SQLDeleteStatement) parent).setUsing(table);
            } else if (parent instanceof SQLInsertStatement && ((SQLInsertStatement) parent).getTableSource() == x) {
                ((SQLInsertStatement) parent).setTableSource(table);
            } else {
                SQLUtils.replaceInParent(x, table);
            }
            return false;
        }
    }
}
