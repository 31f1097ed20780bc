/*
 * Turns a Greenplum CREATE TABLE token stream into a GPCreateTableStatement tree. parseCreateTable
 * reads the clauses in a fixed order: table-kind prefixes, TABLE, IF NOT EXISTS, the name, OF
 * type, a parenthesised column list with INHERITS, WITH options, ON COMMIT, TABLESPACE, AS select,
 * DISTRIBUTED and PARTITION BY. Each column entry goes through parseColumnDefinition, which loops
 * over parseColConstraint and then reads the ENCODING, LIKE and REFERENCES tails. Partition
 * clauses go through parsePartitionBy2 and parsePartitionSpec. Every helper advances the one lexer
 * inherited from SQLCreateTableParser in place, so each must be called with the lexer sitting on
 * the first token it expects.
 */
package com.alibaba.druid.sql.dialect.greenplum.parser;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLDataType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOpExpr;
import com.alibaba.druid.sql.ast.statement.SQLSelect;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.greenplum.ast.GPSQLPartition;
import com.alibaba.druid.sql.dialect.greenplum.ast.GPSQLPartitionBy;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.GPOptionValue;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.constraint.GPConstraint;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.constraint.GPStorageParameter;
import com.alibaba.druid.sql.dialect.greenplum.ast.expr.tablesource.GPExprTableSource;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.GPCreateTableStatement;
import com.alibaba.druid.sql.dialect.greenplum.ast.stmt.alterTable.GPColumnDefinition;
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

public class GPCreateTableParser
        extends SQLCreateTableParser{
    /**
     * Wraps the lexer in a GPExprParser so that names, data types and expressions inside the
     * statement are parsed by the Greenplum expression parser.
     */
    public GPCreateTableParser(Lexer lexer){
        super(new GPExprParser(lexer));
    }
    public GPCreateTableParser(String sql){
        super(new GPExprParser(sql));
    }

    /**
     * Takes any expression parser, so the caller decides which rules apply to names and
     * expressions.
     */
    public GPCreateTableParser(SQLExprParser exprParser) {
        super(exprParser);
    }

    /**
     * Parses PARTITION BY type(column), any number of SUBPARTITION BY levels, and their partition
     * specs into one GPSQLPartitionBy whose sub levels sit in getSubPartitionByList. It is called
     * with the lexer on PARTITION, which the first nextToken skips. Each level takes exactly one
     * type name and one column name in parentheses.
     */
    public GPSQLPartitionBy parsePartitionBy2() {
        lexer.nextToken();
        accept(Token.BY);

        GPSQLPartitionBy partitionBy = new GPSQLPartitionBy();

        partitionBy.setPartitionType(exprParser.name());

        accept(Token.LPAREN);
        partitionBy.setColumn(exprParser.name());
        accept(Token.RPAREN);

        // useTemplate becomes true once any SUBPARTITION TEMPLATE is read, and hasSubpartition
        // once at least one SUBPARTITION BY level exists. Together they choose between the flat
        // spec list and the nested parenthesis walk below.
        boolean useTemplate = false;
        boolean hasSubpartition = false;

        // Each pass appends one sub level, so index 0 of the sub list is the first SUBPARTITION
        // BY. The nested walk below relies on that order when it maps depth 2 to index 0.
        while (lexer.identifierEquals("SUBPARTITION")) {
            hasSubpartition = true;
            lexer.nextToken();
            accept(Token.BY);

            GPSQLPartitionBy subPartitionBy = new GPSQLPartitionBy();
            subPartitionBy.setIfSubPartitionBy(true);
            subPartitionBy.setPartitionType(exprParser.name());

            accept(Token.LPAREN);
            subPartitionBy.setColumn(exprParser.name());
            accept(Token.RPAREN);

            partitionBy.getSubPartitionByList().add(subPartitionBy);

            if (lexer.identifierEquals("SUBPARTITION")) {
                // Looks one token ahead. If BY follows, the lexer rewinds so the while condition
                // sees SUBPARTITION again and reads the next level. Otherwise the lexer is left
                // past SUBPARTITION for the TEMPLATE check.
                Lexer.SavePoint mark = lexer.mark();
                lexer.nextToken();
                if (lexer.token() == Token.BY) {
                    lexer.reset(mark);
                    continue;
                }

                // A TEMPLATE's specs are attached directly to this sub level, and its parentheses
                // are consumed here.
                if (lexer.identifierEquals("TEMPLATE")) {
                    useTemplate = true;
                    subPartitionBy.setIfUseTemplate(true);
                    lexer.nextToken();
                    accept(Token.LPAREN);
                    subPartitionBy.setPartitionList(parsePartitionSpec());
                    accept(Token.RPAREN);
                }
            }

            // After a template, another SUBPARTITION keyword restarts the loop, and the while
            // condition re-checks it before the next level is parsed.
            if (lexer.identifierEquals("SUBPARTITION")) {
                continue;
            }

            break;
        }

        // With templates or with no sub levels, the partitions form one flat parenthesised list.
        // Every spec in it is marked as not a subpartition, even one written with SUBPARTITION.
        // The nextToken after the list consumes the closing parenthesis without checking it.
        if (useTemplate || !hasSubpartition) {
            if (lexer.token() == Token.LPAREN) {
                lexer.nextToken();
                ArrayList<GPSQLPartition> specList = parsePartitionSpec();
                for (GPSQLPartition spec : specList) {
                    spec.setSubPartition(false);
                }
                lexer.nextToken();
                partitionBy.setPartitionList(specList);
            }
        } else{
            // Otherwise each opening parenthesis goes one level deeper. Specs at depth 1 belong to
            // the top level, and specs at depth n belong to sub level n-2. Example: for
            // "(PARTITION p1 ... (SUBPARTITION s1 ...), PARTITION p2 ...)", the first ( gives
            // depth 1 and p1 goes to the top. The next ( gives depth 2 and s1 goes to sub level 0.
            // The ) drops back to depth 1 and the comma is skipped. p2 goes to the top, and the
            // final ) brings depth to 0, which ends the loop.
            int level = 0;
            do {
                if (lexer.token() == Token.LPAREN) {
                    ++level;
                    lexer.nextToken();
                }

                // parsePartitionSpec stops at the first token that is not a comma. So an opening
                // parenthesis after a spec ends this call and is handled on the next pass.
                ArrayList<GPSQLPartition> partition = parsePartitionSpec();

                if (level == 1) {
                    partitionBy.getPartitionList().addAll(partition);
                } else {
                    GPSQLPartitionBy subPartitionBy =
                            partitionBy.getSubPartitionByList().get(level - 2);
                    subPartitionBy.getPartitionList().addAll(partition);
                }

                // A run of closing parentheses can climb several levels at once, for example "))"
                // after the last subpartition of the last partition.
                while (lexer.token() == Token.RPAREN) {
                    --level;
                    lexer.nextToken();
                }
                if (lexer.token() == Token.COMMA) {
                    lexer.nextToken();
                }
            } while (level != 0);

            // A sub level gathers its specs from under every parent partition, so specs are
            // removed by name, keeping only the first occurrence. Example: s1 listed under both p1
            // and p2 is kept once. Unnamed specs are never removed.
            for (GPSQLPartitionBy p : partitionBy.getSubPartitionByList()) {
                HashSet<String> strings = new HashSet<String>();

                ArrayList<GPSQLPartition> partitionList = p.getPartitionList();
                for(Iterator<GPSQLPartition> iter = partitionList.iterator();
                    iter.hasNext();){
                    GPSQLPartition item = iter.next();
                    if (item.getName() == null) {
                        continue;
                    }
                    String s = item.getName().toString();
                    if (strings.contains(s)) {
                        iter.remove();
                    } else {
                        strings.add(s);
                    }
                }
            }
        }

        return partitionBy;
    }


    /**
     * Takes any comments pending before CREATE and then parses with acceptCreate set. The taken
     * comments are attached to the statement as before-comments after it is built.
     */
    @Override
    public GPCreateTableStatement parseCreateTable(){
        List<String> comments = null;
        if(lexer.isKeepComments() && lexer.hasComment()){
            comments = lexer.readAndResetComments();
        }
        GPCreateTableStatement stmt = parseCreateTable(true);
        if(comments != null){
            stmt.addBeforeComment(comments);
        }
        return stmt;
    }

    /**
     * With acceptCreate false the caller must already have consumed CREATE. Every clause after
     * TABLE and the name is optional, and they are checked only in this order. A clause written
     * out of order is left unread, and the method returns at that point.
     */
    public GPCreateTableStatement parseCreateTable(boolean acceptCreate) {
        GPCreateTableStatement createTable = new GPCreateTableStatement();
        createTable.setDbType(DbType.greenplum);

        if (acceptCreate){
            if (lexer.hasComment() && lexer.isKeepComments()) {
                createTable.addBeforeComment(lexer.readAndResetComments());
            }
            accept(Token.CREATE);
        }
        // GLOBAL and LOCAL are only remembered here. They take effect through the table type
        // chosen by TEMPORARY, TEMP or UNLOGGED. Each keyword check accepts either the keyword
        // token or an identifier with the same text.
        boolean isGlobal = false;
        boolean isLocal = false;

        if(lexer.token() == Token.GLOBAL || lexer.identifierEquals("GLOBAL")){
            lexer.nextToken();
            isGlobal = true;
        } else if(lexer.token() == Token.LOCAL || lexer.identifierEquals("LOCAL")){
            lexer.nextToken();
            isLocal = true;
        }


        if(lexer.token() == Token.TEMPORARY || lexer.identifierEquals("TEMPORARY")){
            lexer.nextToken();

            if(isGlobal) {
                createTable.setTableType(GPCreateTableStatement.TableType.GLOBAL_TEMPORARY);
            } else if(isLocal) {
                createTable.setTableType(GPCreateTableStatement.TableType.LOCAL_TEMPORARY);
            } else {
                createTable.setTableType(GPCreateTableStatement.TableType.TEMPORARY);
            }
        } else if(lexer.token() == Token.TEMP || lexer.identifierEquals("TEMP")){
            lexer.nextToken();
            if(isGlobal) {
                createTable.setTableType(GPCreateTableStatement.TableType.GLOBAL_TEMP);
            } else if(isLocal) {
                createTable.setTableType(GPCreateTableStatement.TableType.LOCAL_TEMP);
            } else {
                createTable.setTableType(GPCreateTableStatement.TableType.TEMP);
            }
        }

        // UNLOGGED is checked after TEMPORARY and TEMP, so when both appear it overwrites the
        // table type. For example, GLOBAL TEMP UNLOGGED ends as GLOBAL_UNLOGGED.
        if(lexer.token() == Token.UNLOGGED || lexer.identifierEquals("UNLOGGED")){
            lexer.nextToken();
            if(isGlobal) {
                createTable.setTableType(GPCreateTableStatement.TableType.GLOBAL_UNLOGGED);
            } else if(isLocal) {
                createTable.setTableType(GPCreateTableStatement.TableType.LOCAL_UNLOGGED);
            } else {
                createTable.setTableType(GPCreateTableStatement.TableType.UNLOGGED);
            }
        }

        accept(Token.TABLE);

        // IF must be followed by NOT EXISTS, or accept fails on the unexpected token.
        if (lexer.token() == Token.IF || lexer.identifierEquals("IF")){
            lexer.nextToken();
            accept(Token.NOT);
            accept(Token.EXISTS);
            createTable.setIfNotExiists(true);
        }

        GPExprTableSource tableSource = new GPExprTableSource();

        // The same name object is stored both as the table source expression and as the statement
        // name.
        SQLName name = this.exprParser.name();
        tableSource.setExpr(name);
        createTable.setTableSource(tableSource);

        createTable.setName(name);

        if (lexer.token() == Token.OF){
            lexer.nextToken();
            createTable.setOfType(this.exprParser.name());
        }



        // Reads column entries until one is not followed by a comma. A comma directly before the
        // closing parenthesis is tolerated, and the following accept consumes that parenthesis.
        // Each definition gets the statement as its parent.
        if (lexer.token() == Token.LPAREN){
            lexer.nextToken();
            for (;;){
                GPColumnDefinition gpColumnDefinition = this.parseColumnDefinition();
                gpColumnDefinition.setParent(createTable);
                createTable.getTableElementList().add(gpColumnDefinition);
                if(lexer.token() == Token.COMMA){
                    lexer.nextToken();
                    if(lexer.token() == Token.RPAREN) {
                        break;
                    }
                }else{
                    break ;
                }
            }

            accept(Token.RPAREN);

            // INHERITS is recognised only after a column list. Parent names are read until a
            // closing parenthesis, and the commas between them are optional.
            if(lexer.identifierEquals(FnvHash.Constants.INHERITS)){
                lexer.nextToken();
                accept(Token.LPAREN);
                while(lexer.token() != Token.RPAREN){
                    SQLName inherits = this.exprParser.name();
                    createTable.addParentTable(inherits);
                    if(lexer.token() == Token.COMMA){
                        lexer.nextToken();
                    }
                }
                accept(Token.RPAREN);
            }


        }

        // WITH (name = value, ...) options are gathered into the statement's table options by the
        // inherited parseAssignItems.
        if (lexer.token() == Token.WITH){
            lexer.nextToken();
            accept(Token.LPAREN);

            parseAssignItems(createTable.getTableOptions(), createTable, false);

            accept(Token.RPAREN);
        }

        // After ON COMMIT, DELETE and PRESERVE each consume one extra following token without
        // checking it. DROP stands alone. Any other word after ON COMMIT leaves onCommit unset.
        if (lexer.token() == Token.ON){
            lexer.nextToken();
            if(lexer.token() == Token.COMMIT || lexer.identifierEquals("COMMIT")){
                lexer.nextToken();
                if(lexer.token() == Token.DELETE){
                    lexer.nextToken();
                    lexer.nextToken();
                    createTable.setOnCommit(GPCreateTableStatement.OnCommit.deleteRows);
                }else if(lexer.token() == Token.DROP){
                    lexer.nextToken();
                    createTable.setOnCommit(GPCreateTableStatement.OnCommit.drop);
                }else if(lexer.identifierEquals("PRESERVE")){
                    lexer.nextToken();
                    lexer.nextToken();
                    createTable.setOnCommit(GPCreateTableStatement.OnCommit.preserveRows);
                }
            }
        }

        if (lexer.token() == Token.TABLESPACE) {
            lexer.nextToken();
            createTable.setTablespace(this.exprParser.name());
        }

        // AS is followed by a full query, parsed by this parser's select parser and stored as the
        // statement's select.
        if (lexer.token() == Token.AS) {
            lexer.nextToken();
            SQLSelectParser sqlSelectParser = this.createSQLSelectParser();
            SQLSelect select = sqlSelectParser.select();
            createTable.setSelect(select);
        }

        // DISTRIBUTED is consumed here, so parseDistributedBy starts on BY, RANDOMLY or
        // REPLICATED.
        if(lexer.identifierEquals("DISTRIBUTED")){
            lexer.nextToken();
            createTable.setDistributedBy(parseDistributedBy());
        }

        // The lexer is left on PARTITION, which parsePartitionBy2 itself skips.
        if(lexer.token() == Token.PARTITION) {
            GPSQLPartitionBy partitionBy = this.parsePartitionBy2();
            createTable.setPartitioning(partitionBy);
        }

        return createTable;
    }

    /**
     * Builds one table-element entry: a name, then either WITH plus one word or a data type with
     * optional COLLATE. After that come column constraints, an optional ENCODING list, one more
     * constraint, an optional LIKE clause and any number of REFERENCES clauses, read in that
     * order.
     */
    private GPColumnDefinition parseColumnDefinition() {
        // This attribute key is set to true by parseColConstraint for NULL, DEFAULT, FOREIGN KEY,
        // and UNIQUE or PRIMARY KEY with a column list.
        final String TABLE_CONSTRAINT_FLAG = "table-constraint";
        GPColumnDefinition gpColumnDefinition = new GPColumnDefinition();

        gpColumnDefinition.setName(this.exprParser.name());

        // The token after WITH is skipped and not stored, and no data type is read. Only the with
        // flag records that this form was used.
        if(lexer.token() == Token.WITH || lexer.identifierEquals("WITH")){
            lexer.nextToken();
            lexer.nextToken(); //skip the keyword following WITH
            gpColumnDefinition.setWith(true);

        }else{
            SQLDataType sqlDataType = this.exprParser.parseDataType();
            gpColumnDefinition.setDataType(sqlDataType);

            if(lexer.identifierEquals("COLLATE")){
                lexer.nextToken();
                gpColumnDefinition.setCollateExpr(this.exprParser.expr());
            }
        }

        GPConstraint c = null;
        // Collects constraints until parseColConstraint returns null. The first constraint
        // carrying the table-constraint flag is stored as the table constraint and ends the loop.
        // Example: for "NOT NULL DEFAULT 0", NOT NULL is added as a column constraint, and DEFAULT
        // 0 is flagged, so it becomes the table constraint and the loop stops.
        for (;;){
            c = parseColConstraint();
            if(c != null){
                Object attribute = c.getAttribute(TABLE_CONSTRAINT_FLAG);
                // Attributes come back as Object, so the flag is cast to Boolean before it is
                // tested.
                if(attribute != null && (Boolean) attribute){
                    gpColumnDefinition.setTableConstraint(c);
                    break;
                }
                gpColumnDefinition.addConstraint(c);
            }else{
                break;
            }
        }

        // ENCODING takes option = value pairs parsed with parseOpionValue(true). An item not in
        // that form, or a closing parenthesis, stops the loop. The accept after the loop then
        // requires the closing parenthesis.
        if(lexer.identifierEquals("ENCODING")){
            lexer.nextToken();
            accept(Token.LPAREN);
            SQLExpr encoding = null;
            do{
                GPOptionValue tbConstraint = parseOpionValue(true);
                if(tbConstraint != null){
                    gpColumnDefinition.addEncoding(tbConstraint);
                }else{
                    break;
                }
                if(lexer.token() == Token.COMMA) {
                    lexer.nextToken();
                }
            }while (lexer.token() != Token.RPAREN);
            accept(Token.RPAREN);
        }

        // A constraint written after ENCODING is passed to setTableConstraint whether or not it
        // carries the flag.
        c = parseColConstraint();
        if(c != null){
            gpColumnDefinition.setTableConstraint(c);
        }

        // LIKE takes a source table expression followed by any number of INCLUDING or EXCLUDING
        // options. Reading stops at the first token that starts no option.
        if(lexer.token() == Token.LIKE || lexer.identifierEquals("LIKE")){
            lexer.nextToken();
            GPExprTableSource ts = new GPExprTableSource();
            ts.setExpr(this.exprParser.expr());
            gpColumnDefinition.setLike(ts);

            GPColumnDefinition.ColumnLikeOption option = null;
            do {
                option = parseLikeOption();
                if (option != null) {
                    gpColumnDefinition.addOption(option);
                }
            }while (option != null);
        }


        // Each trailing REFERENCES clause is kept as a storage directive. The loop ends when
        // parseReference finds no REFERENCES keyword and returns null.
        GPConstraint.GPReference reference = null;
        do{
            reference = parseReference();
            if(reference != null) {
                gpColumnDefinition.addColumnReferenceStorageDirective(reference);
            }
        } while(reference != null);

        return gpColumnDefinition;
    }

    /**
     * Recognises at most one constraint body, optionally named by CONSTRAINT and optionally
     * followed by a deferrability form. flag records whether anything was recognised, and
     * returning null when it stays false is how callers know to stop looping.
     */
    private GPConstraint parseColConstraint() {
        final String TABLE_CONSTRAINT_FLAG = "table-constraint";
        boolean flag  = false;
        GPConstraint c = new GPConstraint();

        //defined the constraint name
        if(lexer.token() == Token.CONSTRAINT){
            lexer.nextToken();
            c.setName(this.exprParser.name());
            flag = true;
        }

        // The save point lets a NOT that is not followed by NULL be rewound. parseConstraintType
        // then reads it as NOT DEFERRABLE.
        if(lexer.token() == Token.NOT || lexer.identifierEquals("NOT")){
            Lexer.SavePoint mark = lexer.mark();
            lexer.nextToken();
            if(lexer.token() == Token.NULL || lexer.identifierEquals("NULL")){
                c.setNotNull(true);
                lexer.nextToken();
                flag = true;
            }else{
                lexer.reset(mark);
            }
        }else if(lexer.token() == Token.NULL || lexer.identifierEquals("NULL")){
            lexer.nextToken();
            c.setiNull(true);
            c.putAttribute(TABLE_CONSTRAINT_FLAG,true);
            flag = true;
        }else if(lexer.token() == Token.CHECK){
            lexer.nextToken();
            accept(Token.LPAREN);
            GPConstraint.GPConstraintCheck check = new GPConstraint.GPConstraintCheck();
            check.setExpr(this.exprParser.expr());
            c.setCheck(check);
            accept(Token.RPAREN);
            if(lexer.identifierEquals("NO")){
                check.setNoInherit(true);
                lexer.nextToken();
                lexer.nextToken(); // should be 'inherit'
            }
            flag = true;
        }else if(lexer.token() == Token.DEFAULT || lexer.identifierEquals("DEFAULT")){
            lexer.nextToken();
            c.setDefValue(this.exprParser.expr());
            c.putAttribute(TABLE_CONSTRAINT_FLAG,true);
            flag = true;
        }else if(lexer.token() == Token.UNIQUE || lexer.identifierEquals("UNIQUE")){
            lexer.nextToken();
            GPConstraint.GPUnique gpUnique =
                    new GPConstraint.GPUnique();
            if(lexer.token() == Token.LPAREN){
                c.putAttribute(TABLE_CONSTRAINT_FLAG,true);
                lexer.nextToken();
                // Column names are read until a closing parenthesis, and commas are optional. The
                // nextToken after the loop consumes that parenthesis.
                do {
                    gpUnique.addColumn(this.exprParser.name());
                    if(lexer.token() == Token.COMMA) {
                        lexer.nextToken();
                    }
                }while(lexer.token() != Token.RPAREN);
                lexer.nextToken();
            }
            gpUnique.setIndexParamaters(this.parseIndexParamaters());
            c.setUnique(gpUnique);
            flag = true;
        }else if(lexer.token() == Token.PRIMARY || lexer.identifierEquals("PRIMARY")){
            lexer.nextToken();
            accept(Token.KEY);
            GPConstraint.GPPrimaryKey primaryKey = new GPConstraint.GPPrimaryKey();
            if(lexer.token() == Token.LPAREN){
                c.putAttribute(TABLE_CONSTRAINT_FLAG,true);
                lexer.nextToken();
                do {
                    primaryKey.addColumn(this.exprParser.name());
                    if(lexer.token() == Token.COMMA) {
                        lexer.nextToken();
                    }
                }while(lexer.token() != Token.RPAREN);
                lexer.nextToken();
            }
            primaryKey.setIndexParamaters(this.parseIndexParamaters());
            c.setPrimaryKey(primaryKey);
            flag = true;
        }else if(lexer.token() == Token.FOREIGN || lexer.identifierEquals("FOREIGN")){
            lexer.nextToken();
            c.putAttribute(TABLE_CONSTRAINT_FLAG,true);
            accept(Token.KEY);
            accept(Token.LPAREN);
            GPConstraint.GPForeignKey foreign = new GPConstraint.GPForeignKey();
            do{
                foreign.addColumn(this.exprParser.name());
                if(lexer.token() == Token.COMMA) {
                    lexer.nextToken();
                }
            }while(lexer.token() != Token.RPAREN);
            lexer.nextToken();
            foreign.setReference(this.parseReference());
            c.setForeignKey(foreign);
            flag = true;
        }else if(lexer.token() == Token.REFERENCES || lexer.identifierEquals("REFERENCES")){
            final GPConstraint.GPReference reference = parseReference();
            c.setReference(reference);
            flag = true;
        }

        // One deferrability form may follow any constraint body or appear alone. Either way it
        // makes the result non-null.
        GPConstraint.ConstraintType constraintType = parseConstraintType();
        if(constraintType != null){
            c.setType(constraintType);
            flag = true;
        }

        return flag ? c : null;
    }

    /**
     * Reads an optional WITH (option [value], ...) list and an optional USING INDEX TABLESPACE
     * expression. A parameters object is returned even when neither is present.
     */
    private GPConstraint.GPIndexParamaters parseIndexParamaters() {
        GPConstraint.GPIndexParamaters ps = new GPConstraint.GPIndexParamaters();
        if(lexer.token() == Token.WITH || lexer.identifierEquals("WITH")){
            lexer.nextToken();
            accept(Token.LPAREN);
            do {
                GPStorageParameter parameter = new GPStorageParameter();
                parameter.setOption(this.exprParser.expr());

                // An option followed directly by a comma or closing parenthesis gets no value.
                if(lexer.token() == Token.COMMA || lexer.token() == Token.RPAREN){
                    //do nothing
                }else{
                    parameter.setValue(this.exprParser.expr());
                }
                ps.addParameter(parameter);
                if(lexer.token() == Token.COMMA) {
                    lexer.nextToken();
                }
            }while(lexer.token() != Token.RPAREN);
            lexer.nextToken();
        }

        // USING must be followed by INDEX and TABLESPACE, or accept fails.
        if(lexer.token() == Token.USING || lexer.identifierEquals("USING")){
            lexer.nextToken();
            this.accept(Token.INDEX);
            this.accept(Token.TABLESPACE);
            ps.setTablespace(this.exprParser.expr());
        }
        return ps;
    }

    /**
     * Returns null without consuming anything when the lexer is not on REFERENCES, which lets
     * callers loop on it. Otherwise it reads the referenced table, an optional column list, an
     * optional MATCH type and one ON action.
     */
    private GPConstraint.GPReference parseReference() {
        if(lexer.token() != Token.REFERENCES && !lexer.identifierEquals("REFERENCES")){
            return null;
        }
        lexer.nextToken();
        GPConstraint.GPReference ref = new GPConstraint.GPReference();
        ref.setRefTable(this.exprParser.expr());
        if(lexer.token() == Token.LPAREN){
            lexer.nextToken();
            do {
                ref.addColumn(this.exprParser.name());
                if(lexer.token() == Token.COMMA) {
                    lexer.nextToken();
                }
            }while (lexer.token() != Token.RPAREN);
            lexer.nextToken();
        }

        // A MATCH followed by a word other than FULL, PARTIAL or SIMPLE leaves that word unread
        // and the match type unset.
        if(lexer.identifierEquals("MATCH")){
            lexer.nextToken();
            if(lexer.token() == Token.FULL || lexer.identifierEquals("FULL")){
                lexer.nextToken();
                ref.setMatchType(GPConstraint.GPReference.MatchType.full);
            }else if(lexer.identifierEquals("PARTIAL")){
                lexer.nextToken();
                ref.setMatchType(GPConstraint.GPReference.MatchType.partial);
            }else if(lexer.identifierEquals("SIMPLE")){
                lexer.nextToken();
                ref.setMatchType(GPConstraint.GPReference.MatchType.simple);
            }
        }

        // At most one ON clause is read per call. ON is consumed even when neither DELETE nor
        // UPDATE follows.
        if(lexer.token() == Token.ON || lexer.identifierEquals("ON")){
            lexer.nextToken();
            if(lexer.token() == Token.DELETE){
                lexer.nextToken();
                ref.setDeleteAction(this.parseKeyAction());
            }else if(lexer.token() == Token.UPDATE){
                lexer.nextToken();
                ref.setUpdateAction(this.parseKeyAction());
            }
        }

        return ref;
    }

    /**
     * Maps the action words after ON DELETE or ON UPDATE to a KeyAction. It returns null when
     * nothing matches, but may already have consumed ON or SET by then.
     */
    private GPConstraint.GPReference.KeyAction parseKeyAction() {
        if(lexer.token() == Token.ON){
            lexer.nextToken();
            if(lexer.token() == Token.DELETE){
                lexer.nextToken();
                return GPConstraint.GPReference.KeyAction.onDelete;
            }else if(lexer.token() == Token.UPDATE){
                lexer.nextToken();
                return GPConstraint.GPReference.KeyAction.onUpdate;
            }
        }else if(lexer.identifierEquals("NO")){
            lexer.nextToken();
            lexer.nextToken(); //should be 'action'
            return GPConstraint.GPReference.KeyAction.noAction;
        }else if(lexer.token() == Token.RESTRICT || lexer.identifierEquals("RESTRICT")){
            lexer.nextToken();
            return GPConstraint.GPReference.KeyAction.restrict;
        }else if(lexer.token() == Token.CASCADE || lexer.identifierEquals("CASCADE")){
            lexer.nextToken();
            return GPConstraint.GPReference.KeyAction.cascade;
        }else if(lexer.token() == Token.SET  || lexer.identifierEquals("SET")){
            lexer.nextToken();
            if(lexer.token() == Token.DEFAULT || lexer.identifierEquals("DEFAULT")){
                lexer.nextToken();
                return GPConstraint.GPReference.KeyAction.setDefault;
            }else if(lexer.token() == Token.NULL || lexer.identifierEquals("NULL")){
                lexer.nextToken();
                return GPConstraint.GPReference.KeyAction.setNull;
            }
        }

        return null;
    }



    /**
     * Reads DEFERRABLE, NOT plus one word, or INITIALLY DEFERRED or INITIALLY IMMEDIATE. INITIALLY
     * followed by anything else has been consumed but still yields null.
     */
    private GPConstraint.ConstraintType parseConstraintType() {
        if(lexer.identifierEquals("DEFERRABLE")){
            lexer.nextToken();
            return GPConstraint.ConstraintType.deferrable;
        }else if(lexer.token() == Token.NOT || lexer.identifierEquals("NOT")){
            lexer.nextToken();
            lexer.nextToken(); //should be "deferrable"
            return GPConstraint.ConstraintType.notDeferrable;
        }else if(lexer.token() == Token.INITIALLY || lexer.identifierEquals("INITIALLY")){
            lexer.nextToken();
            if(lexer.token() == Token.DEFERRED || lexer.identifierEquals("DEFERRED")){
                lexer.nextToken();
                return GPConstraint.ConstraintType.initiallyDeferred;
            }else if(lexer.token() == Token.IMMEDIATE || lexer.identifierEquals("IMMEDIATE")){
                lexer.nextToken();
                return GPConstraint.ConstraintType.initiallyImmediate;
            }
        }
        return null;
    }

    /**
     * With eq true, an item must have the form option = value. Any binary expression the
     * expression parser returns is split into its left and right sides, so a = 1 gives option a
     * and value 1. If the parse stopped on =, the value is read after it. Anything else rewinds
     * the lexer to the save point and returns null. With eq false, the option is kept alone, and a
     * value is read only when a comma or closing parenthesis does not follow.
     */
    private GPOptionValue parseOpionValue(boolean eq) {
        // A closing parenthesis yields null, which ends the loops in the ENCODING and DISTRIBUTED
        // BY parsing.
        if(lexer.token() == Token.RPAREN){
            return null;
        }
        Lexer.SavePoint mark = lexer.mark();
        GPOptionValue e = new GPOptionValue();
        SQLExpr expr = this.exprParser.expr();
        if(eq){
            if(expr instanceof SQLBinaryOpExpr){
                SQLBinaryOpExpr bin = (SQLBinaryOpExpr) expr;
                e.setOption(bin.getLeft());
                e.setValue(bin.getRight());
                return e;
            }else if(lexer.token() == Token.EQ){
                e.setOption(expr);
                lexer.nextToken();
                e.setValue(this.exprParser.expr());
                return e;
            }else{
                lexer.reset(mark);
                return null;
            }
        }else{
            e.setOption(expr);
            if(lexer.token() == Token.COMMA || lexer.token() == Token.RPAREN){
                //do nothing, leave it as null
            }else{
                e.setValue(this.exprParser.expr());
            }
        }
        return e;
    }

    /**
     * Reads one INCLUDING or EXCLUDING prefix followed by one option word. It returns null when
     * neither prefix is present, which ends the LIKE loop. An unknown word after the prefix leaves
     * the option unset and the word unread.
     */
    private GPColumnDefinition.ColumnLikeOption parseLikeOption() {
        GPColumnDefinition.ColumnLikeOption o = new GPColumnDefinition.ColumnLikeOption();
        boolean flag = false;
        if(lexer.identifierEquals("INCLUDING")){
            lexer.nextToken();
            flag = true;
            o.setIncludeType(GPColumnDefinition.ColumnLikeOption.IncludeType.including);
        }else if(lexer.identifierEquals("EXCLUDING")){
            lexer.nextToken();
            flag = true;
            o.setIncludeType(GPColumnDefinition.ColumnLikeOption.IncludeType.excluding);
        }
        if(!flag){
            return null;
        }
        if(lexer.identifierEquals("DEFAULTS")){
            o.setOption(GPColumnDefinition.ColumnLikeOption.OptionType.defaults);
            lexer.nextToken();
        }else if(lexer.identifierEquals("CONSTRAINTS")){
            o.setOption(GPColumnDefinition.ColumnLikeOption.OptionType.constraints);
            lexer.nextToken();
        }else if(lexer.identifierEquals("INDEXES")){
            o.setOption(GPColumnDefinition.ColumnLikeOption.OptionType.indexes);
            lexer.nextToken();
        }else if(lexer.token() == Token.STORAGE || lexer.identifierEquals("STORAGE")){
            o.setOption(GPColumnDefinition.ColumnLikeOption.OptionType.storage);
            lexer.nextToken();
        }else if(lexer.identifierEquals("COMMENTS")){
            o.setOption(GPColumnDefinition.ColumnLikeOption.OptionType.comments);
            lexer.nextToken();
        }else if(lexer.token() == Token.ALL || lexer.identifierEquals("ALL")){
            o.setOption(GPColumnDefinition.ColumnLikeOption.OptionType.all);
            lexer.nextToken();
        }

        return o;
    }

    /**
     * Fills in the distribution for BY (columns), RANDOMLY or REPLICATED. If none of these
     * follows, the object is returned with no option set.
     */
    private GPCreateTableStatement.GPTableDistributedBy parseDistributedBy() {
        GPCreateTableStatement.GPTableDistributedBy distribution =
                new GPCreateTableStatement.GPTableDistributedBy();
        if(lexer.token() == Token.BY){
            lexer.nextToken();
            accept(Token.LPAREN);
            GPOptionValue value = null;
            // With eq false, parseOpionValue returns null only at a closing parenthesis, so the
            // loop ends there and the nextToken after it consumes that parenthesis. Example: "BY
            // (a, b)" adds a, skips the comma, adds b, then stops at the parenthesis.
            do {
                value = parseOpionValue(false);
                if(value != null){
                    distribution.addColum(value);
                }
                if(lexer.token() == Token.COMMA){
                    lexer.nextToken();
                }
            }while(value != null);

            lexer.nextToken();
            distribution.setOption(GPCreateTableStatement.GPTableDistributedBy.Option.by);
        } else if(lexer.identifierEquals("RANDOMLY")){
            lexer.nextToken();
            distribution.setOption(GPCreateTableStatement.GPTableDistributedBy.Option.randomly);
        }else if(lexer.identifierEquals("REPLICATED")){
            lexer.nextToken();
            distribution.setOption(GPCreateTableStatement.GPTableDistributedBy.Option.replicated);
        }

        return distribution;
    }

    /**
     * Reads a comma-separated list of partition specs and stops at the first token that is not a
     * comma, leaving any surrounding parentheses to the caller. DEFAULT entries only record a
     * name, which is matched against the specs after the loop.
     */
    private ArrayList<GPSQLPartition> parsePartitionSpec() {
        ArrayList<GPSQLPartition> specList = new ArrayList<GPSQLPartition>();

        SQLName defaultName = null;
        for (;;) {
            // DEFAULT is accepted, the next token is skipped without checking, and the name after
            // it is read. If several DEFAULT entries appear, the last name read is the one used.
            if (lexer.token() == Token.DEFAULT) {
                this.accept(Token.DEFAULT);
                lexer.nextToken();
                defaultName = this.exprParser.name();
            } else {
                // The spec is added before any of its parts are read, so an item with neither
                // PARTITION nor SUBPARTITION is still kept, just without a name.
                GPSQLPartition partition = new GPSQLPartition();
                specList.add(partition);

                if (lexer.token() == Token.PARTITION) {
                    partition.setSubPartition(false);
                    lexer.nextToken();
                    partition.setName(this.exprParser.name());
                } else if (lexer.identifierEquals("SUBPARTITION")) {
                    partition.setSubPartition(true);
                    lexer.nextToken();
                    partition.setName(this.exprParser.name());
                }

                // A spec uses either a VALUES list or range bounds (START, END, EVERY), never both
                // in the same item.
                if (lexer.token() == Token.VALUES) {
                    lexer.nextToken();
                    accept(Token.LPAREN);
                    for (;;) {
                        SQLExpr expr = this.exprParser.expr();
                        partition.getValueList().add(expr);

                        if (lexer.token() != Token.COMMA) {
                            break;
                        } else {
                            lexer.nextToken();
                        }
                    }

                    accept(Token.RPAREN);
                } else {
                    if (lexer.token() == Token.START) {
                        partition.setStart(true);

                        lexer.nextToken();
                        accept(Token.LPAREN);
                        // An identifier right after the parenthesis is taken as the bound's data
                        // type name, and the value expression is read after it.
                        if (lexer.token() == Token.IDENTIFIER) {
                            partition.setStartDataType(this.exprParser.name());
                        }

                        partition.setStartValue(this.exprParser.expr());
                        accept(Token.RPAREN);

                        // At most one of INCLUSIVE or EXCLUSIVE is read per bound, and setting one
                        // leaves the other flag untouched.
                        if (lexer.identifierEquals("INCLUSIVE")) {
                            partition.setStartInclusive(true);
                            lexer.nextToken();
                        } else {
                            if (lexer.identifierEquals("EXCLUSIVE")) {
                                partition.setStartExclusive(true);
                                lexer.nextToken();
                            }
                        }
                    }

                    if (lexer.token() == Token.END) {
                        partition.setEnd(true);

                        lexer.nextToken();
                        accept(Token.LPAREN);

                        if (lexer.token() == Token.IDENTIFIER) {
                            partition.setEndDataType(this.exprParser.name());
                        }

                        partition.setEndValue(this.exprParser.expr());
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
                            partition.setEveryDataType(this.exprParser.name());
                        }
                        partition.setEveryValue(this.exprParser.expr());
                        accept(Token.RPAREN);
                    }
                }

                // WITH (name = value, ...) items are parsed as update set items into the spec's
                // with list.
                if (lexer.token() == Token.WITH) {
                    partition.setWith(true);

                    lexer.nextToken();
                    accept(Token.LPAREN);
                    for (;;) {
                        SQLUpdateSetItem item = this.exprParser.parseUpdateSetItem();
                        partition.getWithList().add(item);

                        if (lexer.token() != Token.COMMA) {
                            break;
                        } else {
                            lexer.nextToken();
                        }
                    }

                    accept(Token.RPAREN);
                }

                if (lexer.token() == Token.TABLESPACE) {
                    lexer.nextToken();
                    partition.setTableSpace(this.exprParser.name());
                }
            }

            if (lexer.token() != Token.COMMA) {
                break;
            }
            lexer.nextToken();
        }

        // Each named spec whose name equals the default name is marked as default, and every other
        // spec is explicitly marked as not default. If no spec matched, a new default spec
        // carrying only that name is appended. Example: "PARTITION a ..., DEFAULT PARTITION other"
        // marks a false and appends "other" as the default.
        boolean hasDefault = false;
        for (GPSQLPartition partition: specList) {
            if (partition.getName() != null
                    && partition.getName().equals(defaultName)) {

                partition.setIfDefault(true);
                hasDefault = true;
            } else {
                partition.setIfDefault(false);
            }
        }

        if (defaultName != null  && !hasDefault) {
            GPSQLPartition partition = new GPSQLPartition();
            partition.setName(defaultName);
            partition.setIfDefault(true);
            specList.add(partition);
        }

        return specList;
    }
}
