package com.alibaba.druid.sql.dialect.greenplum.parser;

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
import com.alibaba.druid.sql.dialect.postgresql.parser.PGSQLStatementParser;
import com.alibaba.druid.sql.dialect.postgresql.visitor.PGASTVisitorAdapter;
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
        for (int i = first; i < statementList.size(); i++) {
            SQLStatement statement = statementList.get(i);
            if (statement instanceof PGInsertStatement && !(statement instanceof GPInsertStatement)) {
                statement = GPInsertStatement.of((PGInsertStatement) statement);
            } else if (statement instanceof PGUpdateStatement && !(statement instanceof GPUpdateStatement)) {
                statement = GPUpdateStatement.of((PGUpdateStatement) statement);
            } else if (statement instanceof PGDeleteStatement && !(statement instanceof GPDeleteStatement)) {
                statement = GPDeleteStatement.of((PGDeleteStatement) statement);
            }
            statementList.set(i, statement);
            statement.accept(new Upgrader());
        }
    }

    /**
     * Replaces, from the top down, the PostgreSQL nodes under a statement by their Greenplum nodes. A
     * node whose parent cannot take another in its place stays as it is.
     */
    private static class Upgrader extends PGASTVisitorAdapter {

        @Override
        public boolean visit(PGSelectQueryBlock x) {
            if (x instanceof GPSelectQueryBlock) {
                return true;
            }
            GPSelectQueryBlock block = GPSelectQueryBlock.of(x);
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
            if (x instanceof GPInsertStatement) {
                return true;
            }
            return replace(x, GPInsertStatement.of(x));
        }

        @Override
        public boolean visit(PGUpdateStatement x) {
            if (x instanceof GPUpdateStatement) {
                return true;
            }
            return replace(x, GPUpdateStatement.of(x));
        }

        @Override
        public boolean visit(PGDeleteStatement x) {
            if (x instanceof GPDeleteStatement) {
                return true;
            }
            return replace(x, GPDeleteStatement.of(x));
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
            GPExprTableSource table = GPExprTableSource.of(x);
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
