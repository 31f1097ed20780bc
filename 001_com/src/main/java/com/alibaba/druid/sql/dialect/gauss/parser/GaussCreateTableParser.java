/*
 * Parses a GaussDB CREATE TABLE statement into a GaussCreateTableStatement by walking a single
 * shared lexer, inherited from the superclass, from left to right. parseCreateTable() takes any
 * pending comments and calls parseCreateTable(true). That method reads the prefix keywords, the
 * table name and the element list, then the trailing clauses in a fixed order: INHERITS, WITH, ON
 * COMMIT, TABLESPACE, AS, DISTRIBUTED, PARTITION. Column elements go through
 * parseColumnDefinition, which repeatedly calls parseColConstraint and the reference, LIKE and
 * ENCODING helpers. Partitioning goes through parsePartitionBy2, which builds a root level plus
 * subpartition levels and fills them with parsePartitionSpec. Every helper consumes tokens in
 * place, so each must be called exactly where its clause can start; a few use mark/reset to look
 * ahead without consuming.
 */
package com.alibaba.druid.sql.dialect.gauss.parser;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLDataType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOpExpr;
import com.alibaba.druid.sql.ast.statement.SQLConstraint;
import com.alibaba.druid.sql.ast.statement.SQLSelect;
import com.alibaba.druid.sql.ast.statement.SQLTableElement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.gauss.ast.GaussSQLPartition;
import com.alibaba.druid.sql.dialect.gauss.ast.GaussSQLPartitionBy;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussOptionValue;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.constraint.GaussConstraint;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.constraint.GaussStorageParameter;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource.GaussExprTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateTableStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussColumnDefinition;
import com.alibaba.druid.sql.parser.Lexer;
import com.alibaba.druid.sql.parser.SQLCreateTableParser;
import com.alibaba.druid.sql.parser.SQLExprParser;
import com.alibaba.druid.sql.parser.SQLSelectParser;
import com.alibaba.druid.sql.parser.Token;
import com.alibaba.druid.util.FnvHash;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class GaussCreateTableParser extends SQLCreateTableParser {
    /**
     * Wraps the lexer in a GaussExprParser, so names, data types and expressions are read with the
     * Gauss dialect rules.
     */
    public GaussCreateTableParser(Lexer lexer) {
        super(new GaussExprParser(lexer));
    }

    public GaussCreateTableParser(String sql) {
        super(new GaussExprParser(sql));
    }

    /**
     * Uses the given expression parser as is; its lexer becomes the one every method here
     * advances.
     */
    public GaussCreateTableParser(SQLExprParser exprParser) {
        super(exprParser);
    }


    /**
     * Expects the current token to be PARTITION, which the caller has already matched. It reads
     * "PARTITION BY type(column)", then any chain of "SUBPARTITION BY type(column)" levels, each
     * optionally followed by "SUBPARTITION TEMPLATE (specs)". After that it reads the partition
     * list, either flat or nested by parenthesis depth, and returns the root with the sub-levels
     * in getSubPartitionByList() in source order.
     */
    public GaussSQLPartitionBy parsePartitionBy2() {
        // Steps over PARTITION itself; only BY is checked afterwards.
        lexer.nextToken();
        accept(Token.BY);

        GaussSQLPartitionBy rootPartitionBy = new GaussSQLPartitionBy();
        rootPartitionBy.setPartitionType(exprParser.name());
        accept(Token.LPAREN);
        rootPartitionBy.setColumn(exprParser.name());
        accept(Token.RPAREN);

        // These two flags decide below whether the partition list is read as one flat list or as a
        // nested list whose depth maps to levels.
        boolean useTemplate = false;
        boolean hasSubpartition = false;
        while (lexer.identifierEquals("SUBPARTITION")) {
            hasSubpartition = true;
            lexer.nextToken();
            accept(Token.BY);

            GaussSQLPartitionBy subPartitionBy = new GaussSQLPartitionBy();
            subPartitionBy.setIfSubPartitionBy(true);
            subPartitionBy.setPartitionType(exprParser.name());

            accept(Token.LPAREN);
            subPartitionBy.setColumn(exprParser.name());
            accept(Token.RPAREN);

            rootPartitionBy.getSubPartitionByList().add(subPartitionBy);

            // Looks one token past SUBPARTITION: if BY follows, it rewinds so the loop condition
            // sees SUBPARTITION again and parses the next level; if TEMPLATE follows, the template
            // specs are stored on the level just added.
            if (lexer.identifierEquals("SUBPARTITION")) {
                Lexer.SavePoint mark = lexer.mark();
                lexer.nextToken();
                if (lexer.token() == Token.BY) {
                    lexer.reset(mark);
                    continue;
                }

                if (lexer.identifierEquals("TEMPLATE")) {
                    useTemplate = true;
                    subPartitionBy.setIfUseTemplate(true);

                    lexer.nextToken();
                    accept(Token.LPAREN);

                    subPartitionBy.setPartitionList(parsePartitionSpec());

                    accept(Token.RPAREN);
                    continue;
                }
            }

            // The loop ends as soon as the current token no longer reads SUBPARTITION.
            if (!lexer.identifierEquals("SUBPARTITION")) {
                break;
            }
        }
        // A flat list is read when a template was used or when no subpartition level exists, and
        // only if a "(" is present; otherwise the root keeps an empty partition list.
        if (useTemplate || !hasSubpartition) {
            if (lexer.token() == Token.LPAREN) {
                lexer.nextToken();

                ArrayList<GaussSQLPartition> specList = parsePartitionSpec();

                for (GaussSQLPartition spec : specList) {
                    // Every entry in the flat list is forced to top-level, even one written with
                    // the SUBPARTITION keyword.
                    spec.setSubPartition(false);
                }

                // Steps over the token that closes the list without checking that it is ")".
                lexer.nextToken();

                rootPartitionBy.setPartitionList(specList);
            }
        } else {
            // nested partition lists: the nesting depth selects the partition-by level they belong to
            int level = 0;
            // Each pass consumes at most one "(", reads one spec list, then pops a level for every
            // ")". For example, "(PARTITION p1 VALUES (1) (SUBPARTITION s1 VALUES (1)))": the
            // first "(" gives level 1 and p1 goes to the root; the next "(" gives level 2 and s1
            // goes to getSubPartitionByList().get(0); the two ")" bring the level back to 0 and
            // the loop ends.
            do {
                if (lexer.token() == Token.LPAREN) {
                    level++;
                    lexer.nextToken();
                }

                ArrayList<GaussSQLPartition> partition = parsePartitionSpec();
                // Level 1 is the root list; level n of 2 or more maps to index n-2 of the
                // subpartition-by list, so the depth must not exceed the number of SUBPARTITION BY
                // clauses.
                if (level == 1) {
                    rootPartitionBy.getPartitionList().addAll(partition);
                } else {
                    rootPartitionBy.getSubPartitionByList().get(level - 2)
                            .getPartitionList().addAll(partition);
                }

                // Closing parentheses are consumed in a run, so "))" after the innermost list
                // unwinds two levels at once.
                while (lexer.token() == Token.RPAREN) {
                    level--;
                    lexer.nextToken();
                }
                if (lexer.token() == Token.COMMA) {
                    lexer.nextToken();
                }
            } while (level != 0);

            // drop subpartitions whose name was already seen
            for (GaussSQLPartitionBy partitionBy : rootPartitionBy.getSubPartitionByList()) {
                // Each level keeps its own name set, so one name may still appear on different
                // levels. Names are compared by their toString text, the first occurrence is kept,
                // and unnamed entries are never removed.
                HashSet<String> strings = new HashSet<String>();
                ArrayList<GaussSQLPartition> partitionList = partitionBy.getPartitionList();
                for (Iterator<GaussSQLPartition> iterator = partitionList.iterator(); iterator.hasNext(); ) {
                    GaussSQLPartition next = iterator.next();
                    if (next.getName() == null) {
                        continue;
                    }
                    String s = next.getName().toString();
                    if (strings.contains(s)) {
                        iterator.remove();
                    } else {
                        strings.add(s);
                    }
                }
            }
        }

        return rootPartitionBy;
    }


    /**
     * Reads comments collected before CREATE first, so they are stored as leading comments of the
     * statement; this happens only when the lexer keeps comments.
     */
    @Override
    public GaussCreateTableStatement parseCreateTable() {
        List<String> comments = null;
        if (lexer.isKeepComments() && lexer.hasComment()) {
            comments = lexer.readAndResetComments();
        }
        GaussCreateTableStatement stmt = parseCreateTable(true);
        if (comments != null) {
            stmt.addBeforeComment(comments);
        }
        return stmt;
    }

    /**
     * Passing false lets a caller that has already consumed CREATE reuse this parser; the dbType
     * is always set to gaussdb.
     */
    public GaussCreateTableStatement parseCreateTable(boolean acceptCreate) {
        GaussCreateTableStatement createTable = new GaussCreateTableStatement();
        createTable.setDbType(DbType.gaussdb);

        if (acceptCreate) {

            if (lexer.hasComment() && lexer.isKeepComments()) {
                createTable.addBeforeComment(lexer.readAndResetComments());
            }

            accept(Token.CREATE);
        }

        boolean isGlobal = false;
        boolean isLocal = false;
        // Here and throughout, a keyword is matched either as its own token or as an identifier
        // with the same text, so words the lexer does not reserve are still recognized.
        if (lexer.token() == Token.GLOBAL || lexer.identifierEquals("GLOBAL")) {
            lexer.nextToken();
            isGlobal = true;
        } else if (lexer.token() == Token.LOCAL || lexer.identifierEquals("LOCAL")) {
            lexer.nextToken();
            isLocal = true;
        }

        // The table type combines the optional scope with the temp keyword, for example "GLOBAL
        // TEMP" gives GLOBAL_TEMP. GLOBAL or LOCAL with neither temp keyword nor UNLOGGED leaves
        // the type unset.
        if (lexer.token() == Token.TEMPORARY || lexer.identifierEquals("TEMPORARY")) {
            lexer.nextToken();
            if (isGlobal) {
                createTable.setTableType(GaussCreateTableStatement.TableType.GLOBAL_TEMPORARY);
            } else if (isLocal) {
                createTable.setTableType(GaussCreateTableStatement.TableType.LOCAL_TEMPORARY);
            } else {
                createTable.setTableType(GaussCreateTableStatement.TableType.TEMPORARY);
            }
        } else if (lexer.token() == Token.TEMP || lexer.identifierEquals("TEMP")) {
            lexer.nextToken();
            if (isGlobal) {
                createTable.setTableType(GaussCreateTableStatement.TableType.GLOBAL_TEMP);
            } else if (isLocal) {
                createTable.setTableType(GaussCreateTableStatement.TableType.LOCAL_TEMP);
            } else {
                createTable.setTableType(GaussCreateTableStatement.TableType.TEMP);
            }
        }

        // Checked after the temp keywords, so if both appear, the UNLOGGED variant set here
        // replaces the temp type set above.
        if (lexer.token() == Token.UNLOGGED || lexer.identifierEquals("UNLOGGED")) {
            lexer.nextToken();
            if (isGlobal) {
                createTable.setTableType(GaussCreateTableStatement.TableType.GLOBAL_UNLOGGED);
            } else if (isLocal) {
                createTable.setTableType(GaussCreateTableStatement.TableType.LOCAL_UNLOGGED);
            } else {
                createTable.setTableType(GaussCreateTableStatement.TableType.UNLOGGED);
            }
        }
        accept(Token.TABLE);

        // Once IF is seen, NOT and EXISTS must follow, because accept requires each in turn.
        if (lexer.token() == Token.IF || lexer.identifierEquals("IF")) {
            lexer.nextToken();
            accept(Token.NOT);
            accept(Token.EXISTS);
            createTable.setIfNotExiists(true);
        }

        GaussExprTableSource tableSource = new GaussExprTableSource();

        // The same SQLName object serves as both the table-source expression and the statement
        // name.
        SQLName name = exprParser.name();
        tableSource.setExpr(name);
        createTable.setTableSource(tableSource);
        createTable.setName(name);

        if (lexer.token() == Token.OF) {
            lexer.nextToken();
            createTable.setOfType(exprParser.name());
        }

        // The element list is optional, so a CREATE TABLE with only OF type or AS select has no
        // elements. An element that starts with the CONSTRAINT token goes to the generic
        // constraint parser; anything else is read as a column definition, which may itself carry
        // table-level constraints.
        if (lexer.token() == Token.LPAREN) {
            lexer.nextToken();

            while (true) {
                if (lexer.token() == Token.CONSTRAINT) {
                    SQLConstraint constraint = exprParser.parseConstraint();
                    constraint.setParent(createTable);
                    // The constraint from parseConstraint is cast to SQLTableElement so it can sit
                    // in the same list as columns.
                    createTable.getTableElementList().add((SQLTableElement) constraint);
                } else {
                    GaussColumnDefinition gaussColumnDefinition = parseColumnDefinition();
                    gaussColumnDefinition.setParent(createTable);
                    createTable.getTableElementList().add(gaussColumnDefinition);

                }
                // A comma directly followed by ")" ends the list, so a trailing comma is accepted.
                if (lexer.token() == Token.COMMA) {
                    lexer.nextToken();
                    if (lexer.token() == Token.RPAREN) {
                        break;
                    }
                    continue;
                }
                break;
            }
            accept(Token.RPAREN);

            // INHERITS is matched by its FNV hash constant. Parent names are read until ")", with
            // commas optional between them.
            if (lexer.identifierEquals(FnvHash.Constants.INHERITS)) {
                lexer.nextToken();
                accept(Token.LPAREN);
                while (lexer.token() != Token.RPAREN) {
                    SQLName inherits = exprParser.name();
                    createTable.addParentTable(inherits);
                    if (lexer.token() == Token.COMMA) {
                        lexer.nextToken();
                    }
                }
                accept(Token.RPAREN);
            }
        }

        if (lexer.token() == Token.WITH) {
            lexer.nextToken();
            accept(Token.LPAREN);
            // Options inside WITH (...) are collected by the superclass assign-item parser into
            // the statement's table options.
            parseAssignItems(createTable.getTableOptions(), createTable, false);
            accept(Token.RPAREN);
        }

        if (lexer.token() == Token.ON) {
            lexer.nextToken();
            if (lexer.token() == Token.COMMIT || lexer.identifierEquals("COMMIT")) {
                lexer.nextToken();
                // "DELETE ROWS" and "PRESERVE ROWS" are two words, and the second word is skipped
                // without checking it; DROP is a single word. Any other word after ON COMMIT
                // leaves onCommit unset.
                if (lexer.token() == Token.DELETE) {
                    lexer.nextToken();
                    lexer.nextToken();
                    createTable.setOnCommit(GaussCreateTableStatement.OnCommit.deleteRows);
                } else if (lexer.token() == Token.DROP) {
                    lexer.nextToken();
                    createTable.setOnCommit(GaussCreateTableStatement.OnCommit.drop);
                } else if (lexer.identifierEquals("PRESERVE")) {
                    lexer.nextToken();
                    lexer.nextToken();
                    createTable.setOnCommit(GaussCreateTableStatement.OnCommit.preserveRows);
                }

            }
        }

        if (lexer.token() == Token.TABLESPACE) {
            lexer.nextToken();
            createTable.setTablespace(exprParser.name());
        }

        if (lexer.token() == Token.AS) {
            createTable.setAs(true);
            lexer.nextToken();
            SQLSelectParser sqlSelectParser = createSQLSelectParser();
            SQLSelect select = sqlSelectParser.select();
            createTable.setSelect(select);

            // "WITH NO DATA" sets withNoData to true. "WITH DATA" sets withNoData to false and
            // withData to true. withData is only set when DATA is seen and NO was not, so it is
            // never true together with withNoData.
            if (lexer.token() == Token.WITH) {
                lexer.nextToken();
                if (lexer.identifierEquals("NO")) {
                    lexer.nextToken();
                    createTable.setWithNoData(true);
                } else {
                    createTable.setWithNoData(false);
                }
                if (lexer.identifierEquals("DATA")) {
                    if (!createTable.getWithNoData()) {
                        createTable.setWithData(true);
                    }
                    lexer.nextToken();
                }

            }
        }

        // DISTRIBUTED is consumed here, so parseDistributedBy starts at BY, RANDOMLY or
        // REPLICATED.
        if (lexer.identifierEquals("DISTRIBUTED")) {
            lexer.nextToken();
            createTable.setDistributedBy(parseDistributedBy());
        }

        // PARTITION is checked last and left for parsePartitionBy2 to consume.
        if (lexer.token() == Token.PARTITION) {
            GaussSQLPartitionBy partitionBy = parsePartitionBy2();
            createTable.setPartitioning(partitionBy);
        }
        return createTable;
    }

    /**
     * Reads one column element: its name, then either "WITH <word>", which skips both tokens and
     * records no data type, or a data type with an optional COLLATE expression. Then come column
     * constraints, ENCODING (...), one more constraint, LIKE with its options, and any number of
     * REFERENCES clauses, in that fixed order.
     */
    private GaussColumnDefinition parseColumnDefinition() {
        String TABLE_CONSTRAINT_FLAG = "table-constraint";
        GaussColumnDefinition definition = new GaussColumnDefinition();
        definition.setName(exprParser.name());

        if (lexer.token() == Token.WITH || lexer.identifierEquals("WITH")) {
            lexer.nextToken();
            lexer.nextToken();
            definition.setWith(true);
        } else {
            SQLDataType sqlDataType = exprParser.parseDataType();
            definition.setDataType(sqlDataType);

            if (lexer.identifierEquals("COLLATE")) {
                lexer.nextToken();
                definition.setCollateExpr(exprParser.expr());
            }
        }

        // a constraint flagged as table-level ends the column constraint list
        GaussConstraint constraint = null;
        // The loop stops when parseColConstraint returns null, meaning nothing matched. For "id
        // int NOT NULL DEFAULT 0", NOT NULL is added as a column constraint; DEFAULT carries the
        // table-constraint attribute, so it becomes the definition's table constraint and ends the
        // loop.
        do {
            constraint = parseColConstraint();
            if (constraint != null) {
                Object attribute = constraint.getAttribute(TABLE_CONSTRAINT_FLAG);
                if (attribute != null && (Boolean) attribute) {
                    definition.setTableConstraint(constraint);
                    break;
                }
                definition.addConstraint(constraint);
            }
        } while (constraint != null);

        // parseOpionValue(true) returns null at ")" or when an entry is not in option = value
        // form; the loop then stops, and accept requires ")" next.
        if (lexer.identifierEquals("ENCODING")) {
            lexer.nextToken();
            accept(Token.LPAREN);
            SQLExpr encoding = null;
            // Entries are read as option = value pairs until ")", which must then follow.
            do {
                encoding = parseOpionValue(true);
                if (encoding != null) {
                    definition.addEncoding(encoding);
                } else {
                    break;
                }
                if (lexer.token() == Token.COMMA) {
                    lexer.nextToken();
                }
            } while (lexer.token() != Token.RPAREN);
            accept(Token.RPAREN);
        }

        // Another constraint after ENCODING goes to setTableConstraint, the same slot the loop
        // above may already have filled.
        GaussConstraint tbConstraint = parseColConstraint();
        if (tbConstraint != null) {
            definition.setTableConstraint(tbConstraint);
        }

        // The LIKE source is stored as a table source, and INCLUDING/EXCLUDING options are added
        // until parseLikeOption returns null.
        if (lexer.token() == Token.LIKE || lexer.identifierEquals("LIKE")) {
            lexer.nextToken();
            GaussExprTableSource ts = new GaussExprTableSource();
            ts.setExpr(exprParser.expr());
            definition.setLike(ts);

            GaussColumnDefinition.ColumnLikeOption option = null;
            do {
                option = parseLikeOption();
                if (option != null) {
                    definition.addOption(option);
                }
            } while (option != null);

        }

        GaussConstraint.GaussReference reference = null;
        // parseReference returns null when REFERENCES is absent, which ends this loop.
        do {
            reference = parseReference();
            if (reference != null) {
                definition.addColumnReferenceStorageDirective(reference);
            }
        } while (reference != null);

        return definition;
    }

    /**
     * Reads at most an optional CONSTRAINT name, one constraint body and one deferral type. It
     * returns null when none of these was consumed, which is how callers know to stop looping. The
     * "table-constraint" attribute marks the kinds that parseColumnDefinition treats as
     * table-level: NULL, DEFAULT, UNIQUE or PRIMARY KEY with a column list, and FOREIGN KEY.
     */
    private GaussConstraint parseColConstraint() {
        String TABLE_CONSTRAINT_FLAG = "table-constraint";
        boolean flag = false;
        GaussConstraint c = new GaussConstraint();

        if (lexer.token() == Token.CONSTRAINT) {
            lexer.nextToken();
            c.setName(exprParser.name());
            flag = true;
        }

        // Only "NOT NULL" is consumed here. For any other word after NOT, the lexer is rewound so
        // that "NOT DEFERRABLE" still reaches parseConstraintType below.
        if (lexer.token() == Token.NOT || lexer.identifierEquals("NOT")) {
            Lexer.SavePoint mark = lexer.mark();
            lexer.nextToken();
            if (lexer.token() == Token.NULL || lexer.identifierEquals("NULL")) {
                c.setNotNull(true);
                lexer.nextToken();
                flag = true;
            } else {
                lexer.reset(mark);
            }
        } else if (lexer.token() == Token.NULL || lexer.identifierEquals("NULL")) {
            lexer.nextToken();
            c.setiNull(true);
            c.putAttribute(TABLE_CONSTRAINT_FLAG, true);
            flag = true;
        } else if (lexer.token() == Token.CHECK) {
            lexer.nextToken();
            accept(Token.LPAREN);
            GaussConstraint.GaussConstraintCheck check = new GaussConstraint.GaussConstraintCheck();
            check.setExpr(exprParser.expr());
            c.setCheck(check);
            accept(Token.RPAREN);
            // "NO INHERIT" sets noInherit; the word after NO is skipped without checking it.
            if (lexer.identifierEquals("NO")) {
                check.setNoInherit(true);
                lexer.nextToken();
                lexer.nextToken();
            }
            flag = true;
        } else if (lexer.token() == Token.DEFAULT || lexer.identifierEquals("DEFAULT")) {
            lexer.nextToken();
            c.setDefValue(exprParser.expr());
            c.putAttribute(TABLE_CONSTRAINT_FLAG, true);
            flag = true;
        } else if (lexer.token() == Token.UNIQUE || lexer.identifierEquals("UNIQUE")) {
            lexer.nextToken();
            GaussConstraint.GaussUnique unique = new GaussConstraint.GaussUnique();
            // Only UNIQUE with a column list is flagged as table-level; a bare UNIQUE stays a
            // column constraint. Both forms then read index parameters.
            if (lexer.token() == Token.LPAREN) {
                c.putAttribute(TABLE_CONSTRAINT_FLAG, true);
                lexer.nextToken();

                do {
                    unique.addColumn(exprParser.name());
                    if (lexer.token() == Token.COMMA) {
                        lexer.nextToken();
                    }
                } while (lexer.token() != Token.RPAREN);
                lexer.nextToken();
            }
            unique.setIndexParamaters(parseIndexParamaters());
            c.setUnique(unique);
            flag = true;
        } else if (lexer.token() == Token.PRIMARY || lexer.identifierEquals("PRIMARY")) {
            lexer.nextToken();
            accept(Token.KEY);
            GaussConstraint.GaussPrimaryKey primaryKey = new GaussConstraint.GaussPrimaryKey();
            // PRIMARY KEY follows the same rule as UNIQUE: with a column list it is table-level,
            // without one it is a column constraint.
            if (lexer.token() == Token.LPAREN) {
                c.putAttribute(TABLE_CONSTRAINT_FLAG, true);
                lexer.nextToken();
                do {
                    primaryKey.addColumn(exprParser.name());
                    if (lexer.token() == Token.COMMA) {
                        lexer.nextToken();
                    }
                } while (lexer.token() != Token.RPAREN);
                lexer.nextToken();
            }
            primaryKey.setIndexParamaters(parseIndexParamaters());
            c.setPrimaryKey(primaryKey);
            flag = true;
        } else if (lexer.token() == Token.FOREIGN || lexer.identifierEquals("FOREIGN")) {
            lexer.nextToken();

            // FOREIGN KEY is always table-level and needs a column list. Its reference comes from
            // parseReference, which is null if REFERENCES does not follow.
            c.putAttribute(TABLE_CONSTRAINT_FLAG, true);

            accept(Token.KEY);
            accept(Token.LPAREN);
            GaussConstraint.GaussForeignKey foreign = new GaussConstraint.GaussForeignKey();
            do {
                foreign.addColumn(exprParser.name());
                if (lexer.token() == Token.COMMA) {
                    lexer.nextToken();
                }
            } while (lexer.token() != Token.RPAREN);
            lexer.nextToken();
            foreign.setReference(parseReference());
            c.setForeignKey(foreign);
            flag = true;
        } else if (lexer.token() == Token.REFERENCES || lexer.identifierEquals("REFERENCES")) {
            // The REFERENCES keyword is left in place because parseReference consumes it itself.
            GaussConstraint.GaussReference ref = parseReference();
            c.setReference(ref);
            flag = true;
        }

        // A deferral type may follow any body or stand alone, so "DEFERRABLE" by itself yields a
        // constraint holding only its type.
        GaussConstraint.ConstraintType constraintType = parseConstraintType();
        if (constraintType != null) {
            c.setType(constraintType);
            flag = true;
        }

        return !flag ? null : c;
    }

    /**
     * Always returns a parameters object, empty when neither clause is present. "WITH (opt
     * [value], ...)" is read first, then "USING INDEX TABLESPACE expr".
     */
    private GaussConstraint.GaussIndexParamaters parseIndexParamaters() {
        GaussConstraint.GaussIndexParamaters ps = new GaussConstraint.GaussIndexParamaters();

        if (lexer.token() == Token.WITH || lexer.identifierEquals("WITH")) {
            lexer.nextToken();
            accept(Token.LPAREN);
            do {
                GaussStorageParameter parameter = new GaussStorageParameter();
                parameter.setOption(exprParser.expr());

                // A value is read only when the option is not directly followed by "," or ")", so
                // options without a value are allowed.
                if (lexer.token() != Token.COMMA && lexer.token() != Token.RPAREN) {
                    parameter.setValue(exprParser.expr());
                }

                ps.addParameter(parameter);
                if (lexer.token() == Token.COMMA) {
                    lexer.nextToken();
                }
            } while (lexer.token() != Token.RPAREN);
            lexer.nextToken();
        }
        if (lexer.token() == Token.USING || lexer.identifierEquals("USING")) {
            lexer.nextToken();
            accept(Token.INDEX);
            accept(Token.TABLESPACE);
            ps.setTablespace(exprParser.expr());
        }
        return ps;
    }

    /**
     * Returns null without consuming anything unless the current token is REFERENCES; callers use
     * this null to end their loops. Otherwise it reads the table, an optional column list and an
     * optional MATCH type, then at most one ON DELETE or ON UPDATE action per call.
     */
    private GaussConstraint.GaussReference parseReference() {
        if (lexer.token() == Token.REFERENCES || lexer.identifierEquals("REFERENCES")) {
            lexer.nextToken();
        } else {
            return null;
        }

        GaussConstraint.GaussReference ref = new GaussConstraint.GaussReference();
        ref.setRefTable(exprParser.expr());
        if (lexer.token() == Token.LPAREN) {
            lexer.nextToken();
            do {
                ref.addColumn(exprParser.name());
                if (lexer.token() == Token.COMMA) {
                    lexer.nextToken();
                }
            } while (lexer.token() != Token.RPAREN);
            lexer.nextToken();
        }

        if (lexer.identifierEquals("MATCH")) {
            lexer.nextToken();
            if (lexer.token() == Token.FULL || lexer.identifierEquals("FULL")) {
                lexer.nextToken();
                ref.setMatchType(GaussConstraint.GaussReference.MatchType.full);
            } else if (lexer.identifierEquals("PARTIAL")) {
                lexer.nextToken();
                ref.setMatchType(GaussConstraint.GaussReference.MatchType.partial);
            } else if (lexer.identifierEquals("SIMPLE")) {
                lexer.nextToken();
                ref.setMatchType(GaussConstraint.GaussReference.MatchType.simple);
            }
        }
        // After ON, DELETE fills the delete action and UPDATE fills the update action; any other
        // token leaves both unset, with ON already consumed.
        if (lexer.token() == Token.ON || lexer.identifierEquals("ON")) {
            lexer.nextToken();
            if (lexer.token() == Token.DELETE) {
                lexer.nextToken();
                ref.setDeleteAction(parseKeyAction());
            } else if (lexer.token() == Token.UPDATE) {
                lexer.nextToken();
                ref.setUpdateAction(parseKeyAction());
            }
        }

        return ref;
    }

    /**
     * Maps an action phrase to a KeyAction. "NO ACTION" consumes two tokens without checking the
     * second. It returns null when nothing matches; in that case the ON or SET branch may already
     * have consumed a token.
     */
    private GaussConstraint.GaussReference.KeyAction parseKeyAction() {
        if (lexer.token() == Token.ON) {
            lexer.nextToken();
            if (lexer.token() == Token.DELETE) {
                lexer.nextToken();
                return GaussConstraint.GaussReference.KeyAction.onDelete;
            } else if (lexer.token() == Token.UPDATE) {
                lexer.nextToken();
                return GaussConstraint.GaussReference.KeyAction.onUpdate;
            }
        } else if (lexer.identifierEquals("NO")) {
            lexer.nextToken();
            lexer.nextToken();
            return GaussConstraint.GaussReference.KeyAction.noAction;
        } else if (lexer.token() == Token.RESTRICT || lexer.identifierEquals("RESTRICT")) {
            lexer.nextToken();
            return GaussConstraint.GaussReference.KeyAction.restrict;
        } else if (lexer.token() == Token.CASCADE || lexer.identifierEquals("CASCADE")) {
            lexer.nextToken();
            return GaussConstraint.GaussReference.KeyAction.cascade;
        } else if (lexer.token() == Token.SET || lexer.identifierEquals("SET")) {
            lexer.nextToken();
            if (lexer.token() == Token.DEFAULT || lexer.identifierEquals("DEFAULT")) {
                lexer.nextToken();
                return GaussConstraint.GaussReference.KeyAction.setDefault;
            } else if (lexer.token() == Token.NULL || lexer.identifierEquals("NULL")) {
                lexer.nextToken();
                return GaussConstraint.GaussReference.KeyAction.setNull;
            }
        }

        return null;
    }

    private GaussConstraint.ConstraintType parseConstraintType() {
        if (lexer.identifierEquals("DEFERRABLE")) {
            lexer.nextToken();
            return GaussConstraint.ConstraintType.deferrable;
        } else if (lexer.token() == Token.NOT || lexer.identifierEquals("NOT")) {
            lexer.nextToken();
            lexer.nextToken();
            return GaussConstraint.ConstraintType.notDeferrable;
        } else if (lexer.token() == Token.INITIALLY || lexer.identifierEquals("INITIALLY")) {
            lexer.nextToken();
            if (lexer.token() == Token.DEFERRED || lexer.identifierEquals("DEFERRED")) {
                lexer.nextToken();
                return GaussConstraint.ConstraintType.initiallyDeferred;
            } else if (lexer.token() == Token.IMMEDIATE || lexer.identifierEquals("IMMEDIATE")) {
                lexer.nextToken();
                return GaussConstraint.ConstraintType.initiallyImmediate;
            }
        }
        return null;
    }

    /**
     * Returns null at ")" without consuming it. With eq true, an expression the expression parser
     * has already built as a binary operation (for example "a = 1") is split into option a and
     * value 1. Otherwise an explicit "=" token must follow, or the lexer is rewound to the mark
     * and null is returned, leaving the tokens untouched. With eq false, the expression is the
     * option and a value follows only if the next token is not "," or ")", so "(id)" gives option
     * id with no value.
     */
    private GaussOptionValue parseOpionValue(boolean eq) {
        if (lexer.token() == Token.RPAREN) {
            return null;
        }
        Lexer.SavePoint mark = lexer.mark();
        GaussOptionValue e = new GaussOptionValue();
        SQLExpr expr = exprParser.expr();
        if (eq) {
            if (expr instanceof SQLBinaryOpExpr) {
                SQLBinaryOpExpr bin = (SQLBinaryOpExpr) expr;
                e.setOption(bin.getLeft());
                e.setValue(bin.getRight());
                return e;
            }

            if (lexer.token() == Token.EQ) {
                e.setOption(expr);
                lexer.nextToken();
                e.setValue(exprParser.expr());
                return e;
            }

            lexer.reset(mark);
            return null;
        } else {
            e.setOption(expr);
            if (lexer.token() != Token.COMMA && lexer.token() != Token.RPAREN) {
                e.setValue(exprParser.expr());
            }
        }

        return e;
    }

    /**
     * Returns null without consuming anything unless INCLUDING or EXCLUDING is present. An unknown
     * option word after them still yields an option, with its option type unset.
     */
    private GaussColumnDefinition.ColumnLikeOption parseLikeOption() {
        GaussColumnDefinition.ColumnLikeOption o = new GaussColumnDefinition.ColumnLikeOption();
        boolean flag = false;
        if (lexer.identifierEquals("INCLUDING")) {
            lexer.nextToken();
            flag = true;
            o.setIncludeType(GaussColumnDefinition.ColumnLikeOption.IncludeType.including);
        } else if (lexer.identifierEquals("EXCLUDING")) {
            lexer.nextToken();
            flag = true;
            o.setIncludeType(GaussColumnDefinition.ColumnLikeOption.IncludeType.excluding);
        }
        if (!flag) {
            return null;
        }

        if (lexer.identifierEquals("DEFAULTS")) {
            o.setOption(GaussColumnDefinition.ColumnLikeOption.OptionType.defaults);
            lexer.nextToken();
        } else if (lexer.identifierEquals("CONSTRAINTS")) {
            o.setOption(GaussColumnDefinition.ColumnLikeOption.OptionType.constraints);
            lexer.nextToken();
        } else if (lexer.identifierEquals("INDEXES")) {
            o.setOption(GaussColumnDefinition.ColumnLikeOption.OptionType.indexes);
            lexer.nextToken();
        } else if (lexer.token() == Token.STORAGE || lexer.identifierEquals("STORAGE")) {
            o.setOption(GaussColumnDefinition.ColumnLikeOption.OptionType.storage);
            lexer.nextToken();
        } else if (lexer.identifierEquals("COMMENTS")) {
            o.setOption(GaussColumnDefinition.ColumnLikeOption.OptionType.comments);
            lexer.nextToken();
        } else if (lexer.token() == Token.ALL || lexer.identifierEquals("ALL")) {
            o.setOption(GaussColumnDefinition.ColumnLikeOption.OptionType.all);
            lexer.nextToken();
        }

        return o;
    }

    /**
     * DISTRIBUTED BY reads option values until parseOpionValue returns null, which happens at ")";
     * that ")" is then stepped over. RANDOMLY and REPLICATED take no list. Any other token leaves
     * the option unset.
     */
    private GaussCreateTableStatement.GaussTableDistributedBy parseDistributedBy() {
        GaussCreateTableStatement.GaussTableDistributedBy by = new GaussCreateTableStatement.GaussTableDistributedBy();
        if (lexer.token() == Token.BY) {
            lexer.nextToken();
            accept(Token.LPAREN);
            GaussOptionValue value = null;
            do {
                value = parseOpionValue(false);
                if (value != null) {
                    by.addColum(value);
                }
                if (lexer.token() == Token.COMMA) {
                    lexer.nextToken();
                }
            } while (value != null);
            lexer.nextToken();
            by.setOption(GaussCreateTableStatement.GaussTableDistributedBy.Option.by);
        } else if (lexer.identifierEquals("RANDOMLY")) {
            lexer.nextToken();
            by.setOption(GaussCreateTableStatement.GaussTableDistributedBy.Option.randomly);
        } else if (lexer.identifierEquals("REPLICATED")) {
            lexer.nextToken();
            by.setOption(GaussCreateTableStatement.GaussTableDistributedBy.Option.replicated);
        }
        return by;
    }

    /**
     * Reads comma-separated partition entries until a token other than a comma follows, leaving
     * that token (for example ")" or "(") for the caller. Each entry has an optional PARTITION or
     * SUBPARTITION name, then either VALUES (list) or START/END/EVERY bounds, then optional WITH
     * items and a TABLESPACE. A DEFAULT entry only records a name to mark later.
     */
    private ArrayList<GaussSQLPartition> parsePartitionSpec() {
        ArrayList<GaussSQLPartition> specList = new ArrayList<GaussSQLPartition>();

        SQLName defaultName = null;

        while (true) {
            if (lexer.token() == Token.DEFAULT) {
                // accept consumes DEFAULT and the next token is skipped before the name is read,
                // so "DEFAULT PARTITION others" records others as the default name.
                accept(Token.DEFAULT);
                lexer.nextToken();
                defaultName = exprParser.name();
            } else {
                // The entry is added before any keyword is checked, so an entry written without a
                // PARTITION or SUBPARTITION name is still kept, with a null name.
                GaussSQLPartition partition = new GaussSQLPartition();
                specList.add(partition);

                if (lexer.token() == Token.PARTITION) {
                    partition.setSubPartition(false);
                    lexer.nextToken();
                    partition.setName(exprParser.name());
                } else if (lexer.identifierEquals("SUBPARTITION")) {
                    partition.setSubPartition(true);
                    lexer.nextToken();
                    partition.setName(exprParser.name());
                }

                if (lexer.token() == Token.VALUES) {
                    lexer.nextToken();
                    accept(Token.LPAREN);
                    while (true) {
                        partition.getValueList().add(exprParser.expr());
                        if (lexer.token() == Token.COMMA) {
                            lexer.nextToken();
                            continue;
                        }
                        break;
                    }
                    accept(Token.RPAREN);
                } else {
                    if (lexer.token() == Token.START) {
                        partition.setStart(true);

                        lexer.nextToken();
                        accept(Token.LPAREN);

                        // A plain identifier right after "(" is taken as the bound's data-type
                        // name, and the value expression follows it; for "START (1)" no data type
                        // is set.
                        if (lexer.token() == Token.IDENTIFIER) {
                            partition.setStartDataType(exprParser.name());
                        }

                        partition.setStartValue(exprParser.expr());
                        accept(Token.RPAREN);

                        // Each bound gets at most one of the INCLUSIVE or EXCLUSIVE flags.
                        if (lexer.identifierEquals("INCLUSIVE")) {
                            partition.setStartInclusive(true);
                            lexer.nextToken();
                        } else if (lexer.identifierEquals("EXCLUSIVE")) {
                            partition.setStartExclusive(true);
                            lexer.nextToken();
                        }
                    }

                    if (lexer.token() == Token.END) {
                        partition.setEnd(true);
                        lexer.nextToken();
                        accept(Token.LPAREN);

                        if (lexer.token() == Token.IDENTIFIER) {
                            partition.setEndDataType(exprParser.name());
                        }

                        partition.setEndValue(exprParser.expr());
                        accept(Token.RPAREN);

                        if (lexer.identifierEquals("INCLUSIVE")) {
                            partition.setEndInclusive(true);
                            lexer.nextToken();
                        } else if (lexer.identifierEquals("EXCLUSIVE")) {
                            partition.setEndExclusive(true);
                            lexer.nextToken();
                        }
                    }

                    if (lexer.identifierEquals("EVERY")) {
                        partition.setEvery(true);
                        lexer.nextToken();
                        accept(Token.LPAREN);

                        if (lexer.token() == Token.IDENTIFIER) {
                            partition.setEveryDataType(exprParser.name());
                        }

                        partition.setEveryValue(exprParser.expr());
                        accept(Token.RPAREN);
                    }
                }

                if (lexer.token() == Token.WITH) {
                    partition.setWith(true);
                    lexer.nextToken();
                    accept(Token.LPAREN);
                    while (true) {
                        // WITH entries are read as update-set items, that is, name = value pairs
                        // separated by commas.
                        SQLUpdateSetItem item = exprParser.parseUpdateSetItem();
                        partition.getWithList().add(item);

                        if (lexer.token() == Token.COMMA) {
                            lexer.nextToken();
                            continue;
                        }
                        break;
                    }
                    accept(Token.RPAREN);
                }

                if (lexer.token() == Token.TABLESPACE) {
                    lexer.nextToken();
                    partition.setTableSpace(exprParser.name());
                }
            }

            if (lexer.token() == Token.COMMA) {
                lexer.nextToken();
                continue;
            }

            break;
        }

        {
            // mark the default partition, adding it if it was not listed
            boolean hasDefault = false;
            // Every entry gets ifDefault set explicitly: true when its name equals the recorded
            // default name, false otherwise.
            for (GaussSQLPartition spec : specList) {
                if (spec.getName() != null && spec.getName().equals(defaultName)) {
                    spec.setIfDefault(true);
                    hasDefault = true;
                } else {
                    spec.setIfDefault(false);
                }
            }

            // When the default name matches no listed entry, an entry holding only that name and
            // the default flag is appended. For example, "PARTITION p1 VALUES (1), DEFAULT
            // PARTITION p9" returns p1 followed by a new default entry p9.
            if (defaultName != null && !hasDefault) {
                GaussSQLPartition spec = new GaussSQLPartition();
                spec.setName(defaultName);
                spec.setIfDefault(true);
                specList.add(spec);
            }
        }
        return specList;
    }
}
