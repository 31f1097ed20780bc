/*
 * Parses a DB2 CREATE TABLE statement from the lexer into a DB2CreateTableStatement tree.
 * parseCreateTable walks the optional clauses in one fixed order and hands each column to
 * parseColumnDefinition. That method calls parseColConstraint, parseLikeOption and parseReference
 * again and again, and each of them returns null when its clause is absent, which ends the loop.
 * The PARTITION clause goes through parsePartitionBy2 and parsePartitionSpec, which build the
 * partition and subpartition lists. All methods share one lexer position: a method expects the
 * lexer on the first token of its clause and returns with it on the first token it did not
 * consume, and the few lookaheads use a save point and reset.
 */
package com.alibaba.druid.sql.dialect.db2.parser;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLDataType;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOpExpr;
import com.alibaba.druid.sql.ast.expr.SQLListExpr;
import com.alibaba.druid.sql.ast.statement.SQLConstraint;
import com.alibaba.druid.sql.ast.statement.SQLSelect;
import com.alibaba.druid.sql.ast.statement.SQLTableElement;
import com.alibaba.druid.sql.ast.statement.SQLUpdateSetItem;
import com.alibaba.druid.sql.dialect.db2.ast.DB2SQLPartition;
import com.alibaba.druid.sql.dialect.db2.ast.DB2SQLPartitionBy;
import com.alibaba.druid.sql.dialect.db2.ast.expr.DB2OptionValue;
import com.alibaba.druid.sql.dialect.db2.ast.expr.constraint.DB2Constraint;
import com.alibaba.druid.sql.dialect.db2.ast.expr.constraint.DB2StorageParameter;
import com.alibaba.druid.sql.dialect.db2.ast.expr.tablesource.DB2ExprTableSource;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.DB2CreateTableStatement;
import com.alibaba.druid.sql.dialect.db2.ast.stmt.alterTable.DB2ColumnDefinition;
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

/**
 * Adds DB2 clauses to the generic create-table parser, using the inherited lexer, the exprParser
 * and accept, which consumes a required token.
 */
public class DB2CreateTableParser extends SQLCreateTableParser {

    /**
     * Wraps the lexer in a DB2ExprParser, which reads the names, expressions and data types that
     * this parser hands off to it.
     */
    public DB2CreateTableParser(Lexer lexer){
        super(new DB2ExprParser(lexer));
    }

    public DB2CreateTableParser(String sql){
        super(new DB2ExprParser(sql));
    }

    public DB2CreateTableParser(SQLExprParser exprParser){
        super(exprParser);
    }

    /**
     * Must be entered with the lexer on PARTITION. Reads PARTITION BY type (column), then any
     * chain of SUBPARTITION BY type (column) levels, then the partition list. With subpartitions
     * and no TEMPLATE, the list is nested in parentheses and parsed by depth. Otherwise one flat
     * parenthesized spec list is read.
     */
    public DB2SQLPartitionBy parsePartitionBy2(){
        // Skips PARTITION without checking it, so this method is only correct when the current
        // token is PARTITION.
        lexer.nextToken();
        accept(Token.BY);

        DB2SQLPartitionBy partitionBy = new DB2SQLPartitionBy();

        // The partition type is read as a plain name, so any identifier is accepted here, for
        // example RANGE or HASH.
        partitionBy.setPartitionType(exprParser.name());

        accept(Token.LPAREN);
        SQLName name = exprParser.name();
        partitionBy.setColumn(name);
        accept(Token.RPAREN);

        // useTemplate becomes true once a SUBPARTITION level is followed by a TEMPLATE list.
        // Together with hasSubpartition, it decides which list layout is parsed after the loop.
        boolean useTemplate = false;

        boolean hasSubpartition = false;
        // Each pass reads one SUBPARTITION BY level and appends it in order. The order matters
        // because the nested parse below puts depth-2 entries in index 0, depth-3 entries in index
        // 1, and so on.
        while (true){
            //若后面跟着“subpartition”，则可能是模版或者二级分区语句
            if(lexer.identifierEquals("SUBPARTITION")){
                hasSubpartition = true;
                lexer.nextToken();
                accept(Token.BY);
                // Marks this object as a subpartition level rather than the top-level
                // partitioning.
                DB2SQLPartitionBy subpartitionBy = new DB2SQLPartitionBy();
                subpartitionBy.setIfSubPartitionBy(true);
                subpartitionBy.setPartitionType(exprParser.name());
                accept(Token.LPAREN);
                subpartitionBy.setColumn(exprParser.name());
                accept(Token.RPAREN);
                partitionBy.getSubPartitionByList().add(subpartitionBy);

                //如果再包含subpartition，则继续循环解析
                if(lexer.identifierEquals("SUBPARTITION")){
                    // Looks one token ahead with a save point. SUBPARTITION BY rewinds and lets
                    // the next pass read another level. SUBPARTITION TEMPLATE stays consumed, and
                    // its list is read here.
                    Lexer.SavePoint mark = lexer.mark();
                    lexer.nextToken();
                    if(lexer.token() == Token.BY){
                        lexer.reset(mark);
                        continue;
                    }

                    //若出现“template”，则解析模版
                    else if(lexer.identifierEquals("TEMPLATE")){
                        useTemplate = true;
                        subpartitionBy.setIfUseTemplate(true);
                        lexer.nextToken();
                        accept(Token.LPAREN);
                        // Template entries are stored on this subpartition level itself, not in
                        // the top-level partition list.
                        subpartitionBy.setPartitionList(parsePartitionSpec());
                        accept(Token.RPAREN);
                        continue;
                    }
                }

                //若仍为subpartition，则继续循环解析
                if(lexer.identifierEquals("SUBPARTITION")){
                    continue;
                }
            }
            // Any token other than SUBPARTITION ends the level chain.
            break;
        }

        if(!useTemplate
                && hasSubpartition) {
            //解析一级和二级分区
            int level = 0;
            while (true){
                // Only one opening parenthesis is consumed per pass, and the spec that follows is
                // parsed at the resulting depth.
                if(lexer.token() == Token.LPAREN){
                    level ++;
                    lexer.nextToken();
                }

                // parsePartitionSpec stops at the first token after an entry that is not a comma,
                // such as the opening parenthesis of a nested subpartition list, which the next
                // pass then counts.
                ArrayList<DB2SQLPartition> partitionList = parsePartitionSpec();
                if(level == 1) {
                    partitionBy.getPartitionList().addAll(partitionList);
                }
                else{
                    // Depth 2 belongs to the first SUBPARTITION BY level, hence index level-2.
                    partitionBy.getSubPartitionByList().get(level-2).getPartitionList().addAll(partitionList);
                }

                // Closing parentheses can come in a run after the last nested entry. Each one
                // lowers the depth by one, so '))' climbs two levels.
                while (lexer.token() == Token.RPAREN){
                    level --;
                    lexer.nextToken();
                }

                // A comma between sibling entries is dropped, so the next pass starts on the next
                // entry or parenthesis.
                if(lexer.token() == Token.COMMA) {
                    lexer.nextToken();
                }

                // Depth zero means the outermost parenthesis has closed, which ends the nested
                // list.
                if(level == 0){
                    break;
                }
            }

            // Subpartitions from every partition are merged into one list per level, so a name
            // declared under several partitions would appear several times. Each level keeps only
            // the first entry per name, and all unnamed entries are kept. If p1 and p2 both
            // declare s1 and s2, only the s1 and s2 read under p1 remain.
            for(DB2SQLPartitionBy subpartitionBy: partitionBy.getSubPartitionByList()) {
                HashSet<String> nameHashSet = new HashSet<>();
                ArrayList<DB2SQLPartition> partitionList = subpartitionBy.getPartitionList();
                for(Iterator<DB2SQLPartition> it = partitionList.iterator(); it.hasNext();){
                    DB2SQLPartition partition = it.next();
                    if(partition.getName() == null){
                        continue;
                    }
                    String partitionName = partition.getName().toString();
                    // A name already seen at this level is removed through the iterator, which
                    // allows removal during the loop without a ConcurrentModificationException.
                    if(nameHashSet.contains(partitionName)){
                        it.remove();
                        continue;
                    }

                    nameHashSet.add(partitionName);
                }
            }

        }
        else {
            // Flat layout, used with a template or without subpartitions. One parenthesized list
            // is read, and all its entries are marked as top-level partitions, even ones written
            // with SUBPARTITION.
            if (lexer.token() == Token.LPAREN) {
                lexer.nextToken();
                ArrayList<DB2SQLPartition> specList = parsePartitionSpec();
                for (DB2SQLPartition partition : specList) {
                    partition.setSubPartition(false);
                }
                // Steps over the token after the list, which is the closing parenthesis in
                // well-formed input.
                lexer.nextToken();
                partitionBy.setPartitionList(specList);
            }
        }

        return partitionBy;
    }

    @Override
    public DB2CreateTableStatement parseCreateTable(){
        // Pending comments are taken before CREATE is consumed, so they attach to the statement as
        // leading comments. The whole statement, including the CREATE keyword, is then parsed.
        List<String> comments = null;
        if (lexer.isKeepComments() && lexer.hasComment()) {
            comments = lexer.readAndResetComments();
        }

        DB2CreateTableStatement stmt = parseCreateTable(true);
        if (comments != null) {
            stmt.addBeforeComment(comments);
        }
        return stmt;
    }

    @Override
    public DB2CreateTableStatement parseCreateTable(boolean acceptCreate) {
        DB2CreateTableStatement createTable = new DB2CreateTableStatement();
        createTable.setDbType(DbType.db2);

        if (acceptCreate) {
            if (lexer.hasComment() && lexer.isKeepComments()) {
                createTable.addBeforeComment(lexer.readAndResetComments());
            }
            accept(Token.CREATE);
        }

        // GLOBAL and LOCAL are only remembered, because they qualify a following TEMPORARY, TEMP
        // or UNLOGGED. Alone they leave the table type unset.
        boolean isGlobal = false;
        boolean isLocal = false;
        // Each keyword is matched both as a token and as an identifier, so it is recognised
        // whichever kind the lexer yields.
        if(lexer.token() == Token.GLOBAL || lexer.identifierEquals("GLOBAL")){
            lexer.nextToken();
            isGlobal = true;
        }
        else if(lexer.token() == Token.LOCAL || lexer.identifierEquals("LOCAL")){
            lexer.nextToken();
            isLocal = true;
        }

        if(lexer.token() == Token.TEMPORARY || lexer.identifierEquals("TEMPORARY")){
            lexer.nextToken();
            if(isGlobal) {
                createTable.setTableType(DB2CreateTableStatement.TableType.GLOBAL_TEMPORARY);
            }
            else if(isLocal){
                createTable.setTableType(DB2CreateTableStatement.TableType.LOCAL_TEMPORARY);
            }
            else{
                createTable.setTableType(DB2CreateTableStatement.TableType.TEMPORARY);
            }
        }
        else if(lexer.token() == Token.TEMP || lexer.identifierEquals("TEMP")){
            lexer.nextToken();
            if(isGlobal) {
                createTable.setTableType(DB2CreateTableStatement.TableType.GLOBAL_TEMP);
            }
            else if(isLocal){
                createTable.setTableType(DB2CreateTableStatement.TableType.LOCAL_TEMP);
            }
            else{
                createTable.setTableType(DB2CreateTableStatement.TableType.TEMP);
            }
        }

        // UNLOGGED is checked after TEMPORARY and TEMP, so when both appear the UNLOGGED type
        // replaces the temporary one.
        if(lexer.token() == Token.UNLOGGED || lexer.identifierEquals("UNLOGGED")){
            lexer.nextToken();
            if(isGlobal) {
                createTable.setTableType(DB2CreateTableStatement.TableType.GLOBAL_UNLOGGED);
            }
            else if(isLocal){
                createTable.setTableType(DB2CreateTableStatement.TableType.LOCAL_UNLOGGED);
            }
            else{
                createTable.setTableType(DB2CreateTableStatement.TableType.UNLOGGED);
            }
        }

        accept(Token.TABLE);

        // After IF, both NOT and EXISTS are required.
        if (lexer.token() == (Token.IF) || lexer.identifierEquals("IF")) {
            lexer.nextToken();
            accept(Token.NOT);
            accept(Token.EXISTS);
            createTable.setIfNotExiists(true);
        }

        DB2ExprTableSource tableSource = new DB2ExprTableSource();

        // The same name object becomes both the table source expression and the statement name.
        SQLName name = this.exprParser.name();
        tableSource.setExpr(name);
        createTable.setTableSource(tableSource);

        createTable.setName(name);

        if(lexer.token() == Token.OF){
            lexer.nextToken();
            SQLName typeName = this.exprParser.name();
            createTable.setOfType(typeName);
        }

        // A CONSTRAINT keyword starts a named table constraint, which the expression parser reads.
        // Anything else is a column definition. Elements are separated by commas.
        if (lexer.token() == (Token.LPAREN)) {
            lexer.nextToken();

            for (; ; ) {
                if (lexer.token() == Token.CONSTRAINT) {
                    SQLConstraint constraint = this.exprParser.parseConstaint();
                    constraint.setParent(createTable);
                    // The cast relies on the expression parser returning a constraint that is also
                    // a table element.
                    createTable.getTableElementList().add((SQLTableElement) constraint);
                }
                else {
                    DB2ColumnDefinition DB2ColumnDefinition = parseColumnDefinition();
                    DB2ColumnDefinition.setParent(createTable);
                    createTable.getTableElementList().add(DB2ColumnDefinition);
                }

                if (lexer.token() == (Token.COMMA)) {
                    lexer.nextToken();

                    // A trailing comma such as (a INT,) ends the loop, and the closing parenthesis
                    // is then accepted below.
                    if (lexer.token() == Token.RPAREN) {
                        break;
                    }

                    continue;
                }

                break;
            }

            accept(Token.RPAREN);

            // INHERITS is only looked for after an element list. Parent names may be comma
            // separated, and an empty () is accepted because the loop checks for the closing
            // parenthesis first.
            if(lexer.identifierEquals(FnvHash.Constants.INHERITS)){
                lexer.nextToken();
                accept(Token.LPAREN);
                while (true){
                    if(lexer.token() == Token.RPAREN){
                        break;
                    }

                    SQLName name1 = this.exprParser.name();
                    createTable.addParentTable(name1);

                    if(lexer.token() == Token.COMMA){
                        lexer.nextToken();
                    }
                }
                accept(Token.RPAREN);
            }
        }

        if(lexer.token() == Token.WITH){
            lexer.nextToken();
            accept(Token.LPAREN);
            // Table options inside WITH ( ... ) are parsed as assignment items into the
            // statement's option list.
            this.parseAssignItems(createTable.getTableOptions(), createTable, false);
            accept(Token.RPAREN);
        }

        if(lexer.token() == Token.ON){
            lexer.nextToken();
            // ON COMMIT DELETE ROWS and ON COMMIT PRESERVE ROWS each consume two tokens without
            // checking the second one. DROP is a single token. Any other word after COMMIT leaves
            // onCommit unset.
            if(lexer.token() == Token.COMMIT || lexer.identifierEquals("COMMIT")){
                lexer.nextToken();
                if(lexer.token() == Token.DELETE){
                    lexer.nextToken();
                    lexer.nextToken();
                    createTable.setOnCommit(DB2CreateTableStatement.OnCommit.deleteRows);
                }
                else if(lexer.token() == Token.DROP){
                    lexer.nextToken();
                    createTable.setOnCommit(DB2CreateTableStatement.OnCommit.drop);
                }
                else if(lexer.identifierEquals("PRESERVE")){
                    lexer.nextToken();
                    lexer.nextToken();
                    createTable.setOnCommit(DB2CreateTableStatement.OnCommit.preserveRows);
                }
            }
        }

        if(lexer.token() == Token.TABLESPACE){
            lexer.nextToken();
            createTable.setTablespace(this.exprParser.name());
        }

        // AS followed by a query makes this a create-as-select. The query is read by a select
        // parser created by the base class.
        if (lexer.token() == Token.AS) {
            createTable.setAs(true);
            lexer.nextToken();
            SQLSelectParser selectParser = this.createSQLSelectParser();
            SQLSelect select = selectParser.select();
            createTable.setSelect(select);

            // WITH NO DATA sets withNoData. WITH DATA sets withNoData to false and withData to
            // true. WITH followed by neither word sets withNoData to false and leaves withData
            // unset.
            if(lexer.token() == Token.WITH){
                lexer.nextToken();
                if(lexer.identifierEquals("NO")){
                    lexer.nextToken();
                    createTable.setWithNoData(true);
                }
                else{
                    createTable.setWithNoData(false);
                }

                if(lexer.identifierEquals("DATA")) {
                    if(!createTable.getWithNoData()) {
                        createTable.setWithData(true);
                    }
                    lexer.nextToken();
                }
            }

        }

        // DISTRIBUTED here and DISTRIBUTE further down are separate clauses. parseDistributedBy
        // expects the lexer on the word after DISTRIBUTED.
        if(lexer.identifierEquals("DISTRIBUTED")){
            lexer.nextToken();
            createTable.setDistributedBy(parseDistributedBy());
        }

        // The lexer is left on PARTITION, which parsePartitionBy2 consumes itself.
        if(lexer.token() == Token.PARTITION){
            DB2SQLPartitionBy partitionBy = parsePartitionBy2();
            createTable.setPartitioning(partitionBy);
        }

        if(lexer.identifierEquals("DISTRIBUTE")){
            lexer.nextToken();
            accept(Token.ON);
            createTable.setDistributeOn(true);
            if(lexer.identifierEquals("RANDOM")){
                createTable.setRandom(true);
                lexer.nextToken();
            }
           else if(lexer.identifierEquals("HASH")){
               createTable.setHash(true);
               lexer.nextToken();
               accept(Token.LPAREN);
               SQLListExpr listExpr = new SQLListExpr();
               exprParser.exprList(listExpr.getItems(), listExpr);
               createTable.setHashCols(listExpr);
               accept(Token.RPAREN);
            }

        }

        // ORGANIZE ON takes either NONE or one parenthesized column name.
        if(lexer.identifierEquals("ORGANIZE")){
            lexer.nextToken();
            accept(Token.ON);
            createTable.setOrganizeOn(true);
            if(lexer.identifierEquals("NONE")){
                createTable.setNone(true);
                lexer.nextToken();
            }
            else{
                accept(Token.LPAREN);
                createTable.setOrganizeOnCol(exprParser.name());
                accept(Token.RPAREN);
            }
        }

        // ROW is consumed even when SECURITY does not follow, and in that case rowSecurity stays
        // unset.
        if(lexer.token() == Token.ROW){
            lexer.nextToken();
            if(lexer.identifierEquals("SECURITY")){
                createTable.setRowSecurity(true);
                lexer.nextToken();
            }
        }

        if(lexer.identifierEquals("DATA_VERSION_RETENTION_TIME")){
            createTable.setDataVersionRetentionTime(true);
            lexer.nextToken();
            // The number is taken from the current token, and the following nextToken steps past
            // it.
            createTable.setDataVersionRetentionTimeNum(lexer.numberExpr());
            lexer.nextToken();
        }

        return createTable;
    }

    /**
     * Reads one column in this order: name; then either WITH plus one skipped token, or a data
     * type with an optional COLLATE; then column constraints; then ENCODING options; then one more
     * constraint; then a LIKE source with its options; then any number of REFERENCES clauses.
     */
    private DB2ColumnDefinition parseColumnDefinition(){
        // Attribute key set by parseColConstraint on forms that can also stand at table level. The
        // literal must match the one used there.
        final String TABLE_CONSTRAINT_FLAG = "table-constraint";
        DB2ColumnDefinition column = new DB2ColumnDefinition();

        column.setName(exprParser.name());

        // WITH skips itself and the next token without reading a data type, so such a column has
        // no data type.
        if(lexer.token() == Token.WITH || lexer.identifierEquals("WITH")){
            lexer.nextToken();
            lexer.nextToken();
            column.setWith(true);
        }
        else{
            SQLDataType dataType = exprParser.parseDataType();
            column.setDataType(dataType);

            if(lexer.identifierEquals("COLLATE")){
                lexer.nextToken();
                column.setCollateExpr(exprParser.expr());
            }

        }

        DB2Constraint constraint = null;

        // Constraints are collected until parseColConstraint finds none. The first one carrying
        // the table-constraint attribute becomes the column's table constraint and ends the loop.
        // For NOT NULL DEFAULT 0 UNIQUE, NOT NULL is added as a column constraint and DEFAULT 0 is
        // stored as the table constraint. UNIQUE is then read by the later single call, which
        // replaces it as the table constraint.
        do {
            constraint = parseColConstraint();
            if(constraint != null) {

                Object tc = constraint.getAttribute(TABLE_CONSTRAINT_FLAG);
                // The attribute holds a Boolean, and its absence means a plain column constraint.
                if(tc != null && (Boolean) tc) {
                    column.setTableConstraint(constraint);
                    break;
                }
                else {
                    column.addConstraint(constraint);
                }
            }
        } while(constraint != null);

        // ENCODING (key = value, ...). parseOpionValue with eq true returns null for an entry that
        // is not a key=value pair, which ends the list, and the closing parenthesis must then
        // follow.
        if(lexer.identifierEquals("ENCODING")){
            lexer.nextToken();
            accept(Token.LPAREN);
            SQLExpr expr = null;
            do{
                DB2OptionValue constrains = parseOpionValue(true);
                if(constrains != null) {
                    column.addEncoding(constrains);
                }
                else {
                    break;
                }
                if(lexer.token() == Token.COMMA){
                    lexer.nextToken();
                }
            }while (lexer.token() != Token.RPAREN);
            accept(Token.RPAREN);

        }


        // One more constraint may follow the encoding list. If present, it becomes the table
        // constraint and replaces any set in the loop above.
        DB2Constraint tbConstraint = parseColConstraint();
        if(tbConstraint != null){
            column.setTableConstraint(tbConstraint);
        }

        // LIKE names a source table followed by any run of INCLUDING or EXCLUDING options.
        // parseLikeOption returns null when neither word is next, which ends the loop.
        if(lexer.token() == Token.LIKE || lexer.identifierEquals("LIKE")){
            lexer.nextToken();
            DB2ExprTableSource ts = new DB2ExprTableSource();
            ts.setExpr(exprParser.expr());
            column.setLike(ts);

            DB2ColumnDefinition.ColumnLikeOption option = null;
            do {
                option = parseLikeOption();
                if (option != null) {
                    column.addOption(option);
                }
            } while (option != null);
        }

        DB2Constraint.DB2Reference reference = null;
        // Reference clauses repeat until parseReference returns null, which happens as soon as
        // REFERENCES is not the current token.
        do {
            reference = parseReference();
            if (reference != null) {
                column.addColumnReferenceStorageDirective(reference);
            }
        } while (reference != null);

        return column;
    }

    /**
     * Tries to read one constraint: an optional CONSTRAINT name, then at most one body (NOT NULL,
     * NULL, CHECK, DEFAULT, UNIQUE, PRIMARY KEY, FOREIGN KEY or REFERENCES), then an optional
     * deferrability form. flag records whether any part matched. null is returned when nothing
     * did, and that null is how the callers' loops end.
     */
    private DB2Constraint parseColConstraint(){
        final String TABLE_CONSTRAINT_FLAG = "table-constraint";
        boolean flag = false;
        DB2Constraint c = new DB2Constraint();
        // A name alone is enough for a non-null result, even if no body follows.
        if (lexer.token() == (Token.CONSTRAINT)) {
            lexer.nextToken();
            c.setName(this.exprParser.name());
            flag = true;
        }

        if(lexer.token() == Token.NOT || lexer.identifierEquals("NOT")) {
            // NOT is only taken as NOT NULL when NULL follows. Otherwise the save point restores
            // NOT, so parseConstraintType below can read it as NOT DEFERRABLE.
            Lexer.SavePoint mark = lexer.mark();
            lexer.nextToken();
            if (lexer.token() == Token.NULL || lexer.identifierEquals("NULL")) {
                c.setNotNull(true);
                lexer.nextToken();
                flag = true;
            } else {
                lexer.reset(mark);
            }
        }
        else if (lexer.token() == Token.NULL || lexer.identifierEquals("NULL")) {
            lexer.nextToken();
            c.setiNull(true);
            // Plain NULL, DEFAULT, UNIQUE (cols), PRIMARY KEY (cols) and FOREIGN KEY carry the
            // table-constraint attribute. parseColumnDefinition stores such a constraint as the
            // column's table constraint.
            c.putAttribute(TABLE_CONSTRAINT_FLAG, true);
            flag = true;
        }
        else if (lexer.token() == Token.CHECK) {
            lexer.nextToken();
            accept(Token.LPAREN);
            DB2Constraint.DB2ConstraintCheck check = new DB2Constraint.DB2ConstraintCheck();
            check.setExpr(exprParser.expr());
            c.setCheck(check);
            accept(Token.RPAREN);

            // NO after the check is taken as NO INHERIT, and the second word is skipped without
            // being checked.
            if(lexer.identifierEquals("NO")){
                check.setNoInherit(true);
                //跳过 NO INHERIT
                lexer.nextToken();
                lexer.nextToken();
            }

            flag = true;
        }
        else if(lexer.token() == Token.DEFAULT || lexer.identifierEquals("DEFAULT")){
            lexer.nextToken();
            c.setDefValue(exprParser.expr());
            c.putAttribute(TABLE_CONSTRAINT_FLAG, true);
            flag = true;
        }
        else if(lexer.token() == Token.UNIQUE || lexer.identifierEquals("UNIQUE")){
            lexer.nextToken();
            DB2Constraint.DB2Unique makeUnique = new DB2Constraint.DB2Unique();
            // With a parenthesized column list, UNIQUE gets the table-level attribute; without one
            // it is a column constraint. The do-while reads at least one name, stops at the
            // closing parenthesis, and then skips that parenthesis.
            if (lexer.token() == Token.LPAREN) {
                c.putAttribute(TABLE_CONSTRAINT_FLAG, true);
                lexer.nextToken();
                do {
                    SQLName column = exprParser.name();
                    makeUnique.addColumn(column);
                    if (lexer.token() == Token.COMMA) {
                        lexer.nextToken();
                    }
                } while (lexer.token() != Token.RPAREN);
                lexer.nextToken();
            }
            // Index parameters are always attached, and they are empty when neither WITH nor USING
            // INDEX TABLESPACE follows.
            makeUnique.setIndexParamaters(parseIndexParamaters());

            c.setUnique(makeUnique);
            flag = true;
        }
        else if(lexer.token() == Token.PRIMARY || lexer.identifierEquals("PRIMARY")){
            lexer.nextToken();
            // KEY is required after PRIMARY. The column list is handled the same way as for
            // UNIQUE.
            accept(Token.KEY);
            DB2Constraint.DB2PrimaryKey primaryKey = new DB2Constraint.DB2PrimaryKey();
            if (lexer.token() == Token.LPAREN) {
                c.putAttribute(TABLE_CONSTRAINT_FLAG, true);
                lexer.nextToken();
                do {
                    SQLName column = exprParser.name();
                    primaryKey.addColumn(column);
                    if (lexer.token() == Token.COMMA) {
                        lexer.nextToken();
                    }
                } while (lexer.token() != Token.RPAREN);
                lexer.nextToken();
            }
            primaryKey.setIndexParamaters(parseIndexParamaters());
            c.setPrimaryKey(primaryKey);
            flag = true;
        }
        else if(lexer.token() == Token.FOREIGN || lexer.identifierEquals("FOREIGN")){
            lexer.nextToken();
            // FOREIGN KEY always gets the table-level attribute and requires a parenthesized
            // column list. An optional REFERENCES clause follows, and parseReference returns null
            // when it is absent.
            c.putAttribute(TABLE_CONSTRAINT_FLAG, true);
            accept(Token.KEY);
            accept(Token.LPAREN);
            DB2Constraint.DB2ForeignKey foreignKey = new DB2Constraint.DB2ForeignKey();
            do {
                SQLName column = exprParser.name();
                foreignKey.addColumn(column);
                if (lexer.token() == Token.COMMA) {
                    lexer.nextToken();
                }
            } while (lexer.token() != Token.RPAREN);
            lexer.nextToken();
            foreignKey.setReference(parseReference());
            c.setForeignKey(foreignKey);
            flag = true;
        }
        else if(lexer.token() == Token.REFERENCES || lexer.identifierEquals("REFERENCES")) {
            // The lexer is still on REFERENCES here, and parseReference consumes it.
            DB2Constraint.DB2Reference ref = parseReference();
            c.setReference(ref);
            flag = true;
        }

        // One deferrability form can join the body in the same constraint, for example UNIQUE
        // DEFERRABLE. A further form is picked up by the caller's next call as a constraint
        // holding only a type.
        DB2Constraint.ConstraintType type = parseConstraintType();
        if(type != null){
            c.setType(type);
            flag = true;
        }

        if(!flag){
            return null;
        }
        else{
            return c;
        }

    }

    /**
     * Reads the index parameters after UNIQUE or PRIMARY KEY: WITH (option [value], ...) and USING
     * INDEX TABLESPACE expr. A parameter gets a value only when a token other than a comma or
     * closing parenthesis follows its option, so WITH (x 10) gives option x and value 10.
     */
    private DB2Constraint.DB2IndexParamaters parseIndexParamaters(){
        DB2Constraint.DB2IndexParamaters ps = new DB2Constraint.DB2IndexParamaters();
        if(lexer.token() == Token.WITH || lexer.identifierEquals("WITH")){
            lexer.nextToken();
            accept(Token.LPAREN);

            do{
                DB2StorageParameter parameter = new DB2StorageParameter();
                SQLExpr option = exprParser.expr();
                parameter.setOption(option);
                if(lexer.token() != Token.COMMA && lexer.token() != Token.RPAREN){
                    SQLExpr value = exprParser.expr();
                    parameter.setValue(value);
                }
                ps.addParameter(parameter);

                if(lexer.token() == Token.COMMA){
                    lexer.nextToken();
                }
            }while (lexer.token() != Token.RPAREN);
            // Skips the closing parenthesis that ended the do-while.
            lexer.nextToken();
        }

        if(lexer.token() == Token.USING || lexer.identifierEquals("USING")){
            lexer.nextToken();
            accept(Token.INDEX);
            // After USING, both INDEX and TABLESPACE are required.
            accept(Token.TABLESPACE);
            SQLExpr tablespace = exprParser.expr();
            ps.setTablespace(tablespace);
        }

        return ps;
    }

    /**
     * Returns null unless the lexer is on REFERENCES, so callers can probe for the clause.
     * Otherwise reads the referenced table, an optional column list, an optional MATCH FULL,
     * PARTIAL or SIMPLE, and one ON DELETE or ON UPDATE action.
     */
    private DB2Constraint.DB2Reference parseReference(){
        if(lexer.token() != Token.REFERENCES && !lexer.identifierEquals("REFERENCES")){
            return null;
        }
        lexer.nextToken();
        DB2Constraint.DB2Reference ref = new DB2Constraint.DB2Reference();
        // The referenced table is read as a general expression, so a qualified name such as s.t is
        // accepted.
        ref.setRefTable(exprParser.expr());
        if (lexer.token() == Token.LPAREN) {
            lexer.nextToken();
            do {
                SQLName column = exprParser.name();
                ref.addColumn(column);
                if (lexer.token() == Token.COMMA) {
                    lexer.nextToken();
                }
            } while (lexer.token() != Token.RPAREN);
            lexer.nextToken();
        }

        // An unknown word after MATCH is left on the lexer, and the match type stays unset.
        if(lexer.identifierEquals("MATCH")){
            lexer.nextToken();
            if(lexer.token() == Token.FULL || lexer.identifierEquals("FULL")){
                lexer.nextToken();
                ref.setMatchType(DB2Constraint.DB2Reference.MatchType.full);
            }
            else if(lexer.identifierEquals("PARTIAL")){
                lexer.nextToken();
                ref.setMatchType(DB2Constraint.DB2Reference.MatchType.partial);
            }
            else if(lexer.identifierEquals("SIMPLE")){
                lexer.nextToken();
                ref.setMatchType(DB2Constraint.DB2Reference.MatchType.simple);
            }
        }

        // Only one ON clause is read. ON followed by anything other than DELETE or UPDATE is
        // consumed with no action recorded.
        if(lexer.token() == Token.ON || lexer.identifierEquals("ON")){
            lexer.nextToken();
            if(lexer.token() == Token.DELETE){
                lexer.nextToken();
                DB2Constraint.DB2Reference.KeyAction keyAction = parseKeyAction();
                ref.setDeleteAction(keyAction);
            }
            else if(lexer.token() == Token.UPDATE){
                lexer.nextToken();
                DB2Constraint.DB2Reference.KeyAction keyAction = parseKeyAction();
                ref.setUpdateAction(keyAction);
            }
        }

        return ref;
    }

    /**
     * Maps the action words after ON DELETE or ON UPDATE to a KeyAction. It returns null without
     * consuming anything when the current token starts no known form. NO ACTION is two tokens, and
     * the second is skipped unchecked. SET needs DEFAULT or NULL; otherwise SET is consumed and
     * null is returned.
     */
    private DB2Constraint.DB2Reference.KeyAction parseKeyAction(){
        if(lexer.token() == Token.ON){
            lexer.nextToken();
            if(lexer.token() == Token.DELETE) {
                lexer.nextToken();
                return DB2Constraint.DB2Reference.KeyAction.onDelete;
            }
            else if(lexer.token() == Token.UPDATE) {
                lexer.nextToken();
                return DB2Constraint.DB2Reference.KeyAction.onUpdate;
            }
        }
        else if(lexer.identifierEquals("NO")){
            lexer.nextToken();
            lexer.nextToken();
            return DB2Constraint.DB2Reference.KeyAction.noAction;
        }
        else if(lexer.token() == Token.RESTRICT || lexer.identifierEquals("RESTRICT")){
            lexer.nextToken();
            return DB2Constraint.DB2Reference.KeyAction.restrict;
        }
        else if(lexer.token() == Token.CASCADE || lexer.identifierEquals("CASCADE")){
            lexer.nextToken();
            return DB2Constraint.DB2Reference.KeyAction.cascade;
        }
        else if(lexer.token() == Token.SET || lexer.identifierEquals("SET")){
            lexer.nextToken();
            if(lexer.token() == Token.DEFAULT || lexer.identifierEquals("DEFAULT")){
                lexer.nextToken();
                return DB2Constraint.DB2Reference.KeyAction.setDefault;
            }
            else if(lexer.token() == Token.NULL || lexer.identifierEquals("NULL")){
                lexer.nextToken();
                return DB2Constraint.DB2Reference.KeyAction.setNull;
            }

        }
        return null;
    }

    /**
     * Reads one deferrability form: DEFERRABLE; NOT plus one more token, taken as NOT DEFERRABLE
     * without checking that token; or INITIALLY DEFERRED or INITIALLY IMMEDIATE. Returns null when
     * none starts here. INITIALLY followed by another word is consumed and still returns null.
     */
    private DB2Constraint.ConstraintType parseConstraintType(){
        if(lexer.identifierEquals("DEFERRABLE")){
            lexer.nextToken();
            return DB2Constraint.ConstraintType.deferrable;
        }
        else if(lexer.token() == Token.NOT || lexer.identifierEquals("NOT")){
            lexer.nextToken();
            lexer.nextToken();
            return DB2Constraint.ConstraintType.notDeferrable;
        }
        else if(lexer.token() == Token.INITIALLY || lexer.identifierEquals("INITIALLY")){
            lexer.nextToken();
            if(lexer.token() == Token.DEFERRED || lexer.identifierEquals("DEFERRED")){
                lexer.nextToken();
                return DB2Constraint.ConstraintType.initiallyDeferred;
            }
            else if(lexer.token() == Token.IMMEDIATE || lexer.identifierEquals("IMMEDIATE")){
                lexer.nextToken();
                return DB2Constraint.ConstraintType.initiallyImmediate;
            }
        }
        return null;
    }

    /**
     * Reads one entry of a parenthesized option list and returns null at the closing parenthesis.
     * With eq true, an expression parsed as any binary operation is split into its left and right
     * sides. If the expression stands alone but EQ follows, the value is read after the EQ.
     * Otherwise the lexer is rewound to the save point and null is returned. With eq false, the
     * value is present only when neither a comma nor a closing parenthesis follows.
     */
    private DB2OptionValue parseOpionValue(boolean eq){
        if(lexer.token() == Token.RPAREN){
            return null;
        }
        Lexer.SavePoint mark = lexer.mark();
        DB2OptionValue e = new DB2OptionValue();
        SQLExpr expr = exprParser.expr();


        if(eq){
            if(expr instanceof SQLBinaryOpExpr){
                SQLBinaryOpExpr bin = (SQLBinaryOpExpr) expr;
                e.setOption(bin.getLeft());
                e.setValue(bin.getRight());
            }
            else if(lexer.token() == Token.EQ){
                e.setOption(expr);
                lexer.nextToken();
                e.setValue(exprParser.expr());
            }
            else{
                lexer.reset(mark);
                return null;
            }
        }
        else{
            e.setOption(expr);
            if(lexer.token() != Token.COMMA && lexer.token() != Token.RPAREN){
                e.setValue(exprParser.expr());
            }
        }

        return e;
    }

    /**
     * Reads one INCLUDING or EXCLUDING option after LIKE and returns null when neither word is
     * next, which ends the caller's loop. The option is one of DEFAULTS, CONSTRAINTS, INDEXES,
     * STORAGE, COMMENTS or ALL. Any other word is left on the lexer, and the returned option has
     * only its include type set.
     */
    private DB2ColumnDefinition.ColumnLikeOption parseLikeOption(){
        DB2ColumnDefinition.ColumnLikeOption o = new DB2ColumnDefinition.ColumnLikeOption();
        boolean flag = false;
        if(lexer.identifierEquals("INCLUDING")){
            lexer.nextToken();
            flag = true;
            o.setIncludeType(DB2ColumnDefinition.ColumnLikeOption.IncludeType.including);
        }
        else if(lexer.identifierEquals("EXCLUDING")){
            lexer.nextToken();
            flag = true;
            o.setIncludeType(DB2ColumnDefinition.ColumnLikeOption.IncludeType.excluding);
        }
        if(!flag){
            return null;
        }

        if(lexer.identifierEquals("DEFAULTS")){
            o.setOption(DB2ColumnDefinition.ColumnLikeOption.OptionType.defaults);
            lexer.nextToken();
        }
        else if(lexer.identifierEquals("CONSTRAINTS")){
            o.setOption(DB2ColumnDefinition.ColumnLikeOption.OptionType.constraints);
            lexer.nextToken();
        }
        else if(lexer.identifierEquals("INDEXES")){
            o.setOption(DB2ColumnDefinition.ColumnLikeOption.OptionType.indexes);
            lexer.nextToken();
        }
        else if(lexer.token() == Token.STORAGE || lexer.identifierEquals("STORAGE")){
            o.setOption(DB2ColumnDefinition.ColumnLikeOption.OptionType.storage);
            lexer.nextToken();
        }
        else if(lexer.identifierEquals("COMMENTS")){
            o.setOption(DB2ColumnDefinition.ColumnLikeOption.OptionType.comments);
            lexer.nextToken();
        }
        else if(lexer.token() == Token.ALL || lexer.identifierEquals("ALL")){
            o.setOption(DB2ColumnDefinition.ColumnLikeOption.OptionType.all);
            lexer.nextToken();
        }
        return o;
    }

    /**
     * Entered with the lexer just past DISTRIBUTED. BY (col [value], ...) collects entries through
     * parseOpionValue with eq false until it returns null at the closing parenthesis, then skips
     * that parenthesis. RANDOMLY and REPLICATED are single words. With none of these forms, the
     * returned object has no option set.
     */
    private DB2CreateTableStatement.DB2TableDistributedBy parseDistributedBy(){
        DB2CreateTableStatement.DB2TableDistributedBy by = new DB2CreateTableStatement.DB2TableDistributedBy();
        if(lexer.token() == Token.BY){
            lexer.nextToken();
            accept(Token.LPAREN);
            DB2OptionValue value = null;
            do {
                value = parseOpionValue(false);
                if (value != null) {
                    by.addColum(value);
                }
                // The comma is consumed here, so the next parseOpionValue call starts on the next
                // column and the null at the closing parenthesis ends the loop.
                if (lexer.token() == Token.COMMA) {
                    lexer.nextToken();
                }
            } while (value != null);
            lexer.nextToken();
            by.setOption(DB2CreateTableStatement.DB2TableDistributedBy.Option.by);
        }
        else if(lexer.identifierEquals("RANDOMLY")){
            lexer.nextToken();
            by.setOption(DB2CreateTableStatement.DB2TableDistributedBy.Option.randomly);
        }
        else if(lexer.identifierEquals("REPLICATED")){
            lexer.nextToken();
            by.setOption(DB2CreateTableStatement.DB2TableDistributedBy.Option.replicated);
        }
        return by;
    }

    /**
     * Reads comma-separated partition entries and stops at the first token that does not follow an
     * entry with a comma. An entry is either a DEFAULT marker that only records a name, or a
     * partition with these optional parts: a PARTITION or SUBPARTITION name, a VALUES list or
     * START/END/EVERY bounds, WITH settings, and a TABLESPACE. After the loop, the entries
     * matching the default name are flagged.
     */
    private ArrayList<DB2SQLPartition> parsePartitionSpec() {
        ArrayList<DB2SQLPartition> specList = new ArrayList<DB2SQLPartition>();
        // Holds the last name given after DEFAULT, and stays null when the list has none.
        SQLName defaultName = null;

        for (;;) {
            if(lexer.token() == Token.DEFAULT){
                // After DEFAULT, one more token is skipped unchecked before the name, so DEFAULT
                // PARTITION p0 records p0.
                accept(Token.DEFAULT);
                lexer.nextToken();
                defaultName = exprParser.name();
            }
            else {
                DB2SQLPartition partition = new DB2SQLPartition();
                // The entry is added before its parts are read. An entry without a PARTITION or
                // SUBPARTITION keyword keeps a null name. Both the default matching below and the
                // duplicate removal in parsePartitionBy2 skip such names.
                specList.add(partition);

                if (lexer.token() == (Token.PARTITION)) {
                    partition.setSubPartition(false);
                    lexer.nextToken();
                    partition.setName(exprParser.name());
                }
                else if(lexer.identifierEquals("SUBPARTITION")){
                    partition.setSubPartition(true);
                    lexer.nextToken();
                    partition.setName(exprParser.name());
                }

                // VALUES and the range bounds exclude each other. The VALUES list must be
                // non-empty and end with a closing parenthesis.
                if (lexer.token() == (Token.VALUES)) {
                    lexer.nextToken();
                    accept(Token.LPAREN);
                    for (; ; ) {
                        SQLExpr expr = exprParser.expr();
                        partition.getValueList().add(expr);

                        if (lexer.token() == (Token.COMMA)) {
                            lexer.nextToken();
                            continue;
                        } else {
                            accept(Token.RPAREN);
                        }

                        break;
                    }

                } else {
                    if(lexer.token() == Token.START){
                        partition.setStart(true);
                        lexer.nextToken();
                        accept(Token.LPAREN);

                        // A leading identifier inside the parentheses is read as the bound's data
                        // type, and the expression after it as the value. INCLUSIVE or EXCLUSIVE
                        // may follow the closing parenthesis.
                        if(lexer.token() == Token.IDENTIFIER){
                            partition.setStartDataType(exprParser.name());
                        }

                        partition.setStartValue(exprParser.expr());
                        accept(Token.RPAREN);
                        if(lexer.identifierEquals("INCLUSIVE")){
                            partition.setStartInclusive(true);
                            lexer.nextToken();
                        }
                        else if(lexer.identifierEquals("EXCLUSIVE")){
                            partition.setStartExclusive(true);
                            lexer.nextToken();
                        }
                    }

                    if(lexer.token() == Token.END){
                        partition.setEnd(true);
                        lexer.nextToken();
                        accept(Token.LPAREN);

                        // The END bound uses the same layout as START.
                        if(lexer.token() == Token.IDENTIFIER){
                            partition.setEndDataType(exprParser.name());
                        }

                        partition.setEndValue(exprParser.expr());
                        accept(Token.RPAREN);
                        if(lexer.identifierEquals("INCLUSIVE")){
                            partition.setEndInclusive(true);
                            lexer.nextToken();
                        }
                        else if(lexer.identifierEquals("EXCLUSIVE")){
                            partition.setEndExclusive(true);
                            lexer.nextToken();
                        }
                    }

                    if(lexer.identifierEquals("EVERY")){
                        partition.setEvery(true);
                        lexer.nextToken();
                        accept(Token.LPAREN);

                        // EVERY has the same optional data type and value but takes no INCLUSIVE
                        // or EXCLUSIVE.
                        if(lexer.token() == Token.IDENTIFIER){
                            partition.setEveryDataType(exprParser.name());
                        }

                        partition.setEveryValue(exprParser.expr());
                        accept(Token.RPAREN);
                    }

                }

                // WITH ( ... ) settings are parsed as update-style set items, one or more,
                // separated by commas.
                if (lexer.token() == (Token.WITH)) {
                    partition.setWith(true);
                    lexer.nextToken();
                    accept(Token.LPAREN);

                    for (;;) {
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

                if (lexer.token() == (Token.TABLESPACE)) {
                    lexer.nextToken();
                    SQLName tablespace = exprParser.name();
                    partition.setTableSpace(tablespace);
                }
            }

            // Only a comma continues the list. Any other token ends it and is left for the caller.
            if (lexer.token() == Token.COMMA) {
                lexer.nextToken();
                continue;
            }

            break;
        }

        // Flags each entry whose name equals the DEFAULT name. If that name matches no entry, a
        // new entry holding only the name is appended. PARTITION p1 VALUES (1), DEFAULT PARTITION
        // p0 therefore returns p1 followed by a default p0.
        boolean hasDefault = false;
        for(DB2SQLPartition spec: specList){
            if(spec.getName() != null && spec.getName().equals(defaultName)){
                spec.setIfDefault(true);
                hasDefault = true;
            }
            else{
                spec.setIfDefault(false);
            }
        }

        if(defaultName != null && !hasDefault){
            DB2SQLPartition spec = new DB2SQLPartition();
            spec.setName(defaultName);
            spec.setIfDefault(true);
            specList.add(spec);
        }

        return specList;
    }
}
