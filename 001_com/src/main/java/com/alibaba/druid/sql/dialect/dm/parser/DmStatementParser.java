/*
 * Reads DM text with Oracle's statement loop, one statement per call, while taking PRINT and
 * semicolons itself. Once the loop stops, each new statement is walked and every Oracle node whose
 * exact class is a key of DM_NODES is replaced, by reflection, with an empty DM node that takes
 * over its fields, its children and its slot in its parent.
 */
package com.alibaba.druid.sql.dialect.dm.parser;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterTriggerStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmAlterViewStatment;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmCreatePackageStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmCreateSynonymStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmExecuteImmediateStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmInsertStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmMultiInsertStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmPrintStatement;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmSelectQueryBlock;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmSelectSubqueryTableSource;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmSelectTableReference;
import com.alibaba.druid.sql.dialect.dm.ast.stmt.DmUpdateStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleAlterTriggerStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleAlterViewStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleCreatePackageStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleCreateSynonymStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleExecuteImmediateStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleInsertStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleMultiInsertStatement;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleSelectQueryBlock;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleSelectSubqueryTableSource;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleSelectTableReference;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleUpdateStatement;
import com.alibaba.druid.sql.dialect.oracle.parser.OracleExprParser;
import com.alibaba.druid.sql.dialect.oracle.parser.OracleLexer;
import com.alibaba.druid.sql.dialect.oracle.parser.OracleStatementParser;
import com.alibaba.druid.sql.dialect.oracle.visitor.OracleASTVisitorAdapter;
import com.alibaba.druid.sql.parser.Lexer;
import com.alibaba.druid.sql.parser.SQLExprParser;
import com.alibaba.druid.sql.parser.SQLParserFeature;
import com.alibaba.druid.sql.parser.SQLParserUtils;
import com.alibaba.druid.sql.parser.Token;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * DM speaks Oracle: Druid's Oracle parser reads it, plus DM's PRINT statement. Each query block,
 * FROM source, INSERT, UPDATE, multi-table insert and the statements DM classifies are then
 * replaced by their DM nodes, so that the DM visitors receive the nodes they handle. The nodes
 * keep Oracle as their database type, so they print as Oracle.
 */
public class DmStatementParser extends OracleStatementParser {

    /**
     * Hands Druid this parser for the database type dm.
     */
    public static final SQLParserUtils.DialectParserProvider PROVIDER = new SQLParserUtils.DialectParserProvider() {
        // Druid calls this for dm text; the dbType argument is not passed on, the features are.
        @Override
        public com.alibaba.druid.sql.parser.SQLStatementParser createSQLStatementParser(String sql, DbType dbType, SQLParserFeature... features) {
            return new DmStatementParser(sql, features);
        }

        @Override
        public SQLExprParser createExprParser(String sql, DbType dbType, SQLParserFeature... features) {
            // Expressions and tokens stay Oracle's: DM gets no expression parser or lexer of its
            // own.
            return new OracleExprParser(sql, features);
        }

        @Override
        public Lexer createLexer(String sql, DbType dbType, SQLParserFeature... features) {
            return new OracleLexer(sql, features);
        }
    };

    /**
     * The DM node that stands for each Oracle node of exactly that class.
     */
    private static final Map<Class<?>, Supplier<SQLObject>> DM_NODES = new HashMap<Class<?>, Supplier<SQLObject>>();

    static {
        // Each supplier makes an empty DM node that move then fills. Keys match by exact class, so
        // a node that is already DM, or another Oracle subclass, is never swapped.
        DM_NODES.put(OracleSelectQueryBlock.class, DmSelectQueryBlock::new);
        DM_NODES.put(OracleSelectSubqueryTableSource.class, DmSelectSubqueryTableSource::new);
        DM_NODES.put(OracleSelectTableReference.class, DmSelectTableReference::new);
        DM_NODES.put(OracleInsertStatement.class, DmInsertStatement::new);
        DM_NODES.put(OracleUpdateStatement.class, DmUpdateStatement::new);
        DM_NODES.put(OracleMultiInsertStatement.class, DmMultiInsertStatement::new);
        DM_NODES.put(OracleCreateSynonymStatement.class, DmCreateSynonymStatement::new);
        DM_NODES.put(OracleAlterViewStatement.class, DmAlterViewStatment::new);
        DM_NODES.put(OracleAlterTriggerStatement.class, DmAlterTriggerStatement::new);
        DM_NODES.put(OracleCreatePackageStatement.class, DmCreatePackageStatement::new);
        DM_NODES.put(OracleExecuteImmediateStatement.class, DmExecuteImmediateStatement::new);
    }

    public DmStatementParser(String sql, SQLParserFeature... features) {
        super(sql, features);
    }

    /**
     * Oracle's statement list, one statement at a time, so that a PRINT may stand among them.
     */
    @Override
    public void parseStatementList(List<SQLStatement> statementList, int max, SQLObject parent) {
        // Statements already in the list before this call are not upgraded again; only those from
        // index first on are.
        int first = statementList.size();
        for (;;) {
            // A max of -1 means no limit; otherwise, with max 3 and two statements already listed,
            // one more is read.
            if (max != -1 && statementList.size() >= max) {
                break;
            }
            // A semicolon adds no statement; it only flags the last listed statement, even one
            // from before this call, and on an empty list it is just skipped.
            if (lexer.token() == Token.SEMI) {
                lexer.nextToken();
                if (statementList.size() > 0) {
                    statementList.get(statementList.size() - 1).setAfterSemi(true);
                }
                continue;
            }
            // The PRINT word is matched as an identifier, so it must be tested here before
            // Oracle's loop sees it.
            if (lexer.identifierEquals("PRINT")) {
                lexer.nextToken();
                DmPrintStatement print = new DmPrintStatement();
                SQLExpr string = exprParser.expr();
                string.setParent(print);
                print.setString(string);
                print.setParent(parent);
                statementList.add(print);
                continue;
            }
            int size = statementList.size();
            int pos = lexer.pos();
            // A limit of size + 1 makes the Oracle loop return after one more statement, so
            // control comes back here to look for PRINT or a semicolon again.
            super.parseStatementList(statementList, size + 1, parent);
            // If Oracle's loop neither added a statement nor moved the lexer, nothing here can be
            // read either, and calling it again would only repeat the same state.
            if (statementList.size() == size && lexer.pos() == pos) {
                break;
            }
        }
        // The node handed back may differ from the one parsed, e.g. an OracleInsertStatement comes
        // back as a DmInsertStatement, hence the set.
        for (int i = first; i < statementList.size(); i++) {
            statementList.set(i, upgrade(statementList.get(i)));
        }
    }

    /**
     * Replaces, in the statement and under it, the Oracle nodes that have a DM node.
     */
    private static SQLStatement upgrade(SQLStatement statement) {
        final SQLStatement[] top = {statement};
        statement.accept(new OracleASTVisitorAdapter() {
            @Override
            public void preVisit(SQLObject x) {
                // Looked up by exact class: an OracleSelectQueryBlock maps to DmSelectQueryBlock,
                // while a DmSelectQueryBlock, not being a key, is left alone.
                Supplier<SQLObject> node = DM_NODES.get(x.getClass());
                if (node != null) {
                    SQLObject dm = node.get();
                    // After the swap the walk still visits x's children, so a block nested inside
                    // it is swapped in the same pass.
                    move(x, dm);
                    // The root has no parent field to point at dm, so it is handed back through
                    // top.
                    if (x == top[0]) {
                        top[0] = (SQLStatement) dm;
                    }
                }
            }
        });
        return top[0];
    }

    /**
     * Moves the parts of an Oracle node to its DM node (a subclass of it) and puts the DM node in
     * its place: the children and the parent then point to the DM node. The walk goes on through
     * the children, which both nodes share.
     */
    @SuppressWarnings("unchecked")
    private static void move(SQLObject x, SQLObject dm) {
        try {
            // Walks from x's class up to Object so that fields declared in any superclass are
            // copied too; dm is a subclass of x's class, so each of these fields exists on dm.
            for (Class<?> c = x.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        Object value = field.get(x);
                        // The same objects, lists included, are now held by both x and dm; nothing
                        // is copied deeply.
                        field.set(dm, value);
                        // Only children whose parent is x are re-pointed; an object that x refers
                        // to but that belongs elsewhere keeps its parent.
                        if (value instanceof SQLObject && ((SQLObject) value).getParent() == x) {
                            ((SQLObject) value).setParent(dm);
                        } else if (value instanceof Iterable) {
                            for (Object item : (Iterable<?>) value) {
                                if (item instanceof SQLObject && ((SQLObject) item).getParent() == x) {
                                    ((SQLObject) item).setParent(dm);
                                }
                            }
                        }
                    }
                }
            }
            // Second pass: in x's parent, every field or list slot holding x itself now holds dm.
            SQLObject parent = x.getParent();
            // A null parent, as for a top statement, starts at Object and so scans nothing.
            for (Class<?> c = parent == null ? Object.class : parent.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        Object value = field.get(parent);
                        if (value == x) {
                            field.set(parent, dm);
                        } else if (value instanceof List) {
                            List<Object> list = (List<Object>) value;
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i) == x) {
                                    list.set(i, dm);
                                }
                            }
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
