package com.alibaba.druid.sql.dialect.gauss.visitor;

import com.alibaba.druid.DbType;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.GaussSQLIndexSpec;
import com.alibaba.druid.sql.dialect.gauss.ast.GaussSQLPartition;
import com.alibaba.druid.sql.dialect.gauss.ast.GaussSQLPartitionBy;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussBoxExpr;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussCidrExpr;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussCircleExpr;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussColumnSimpleDefinitionExpr;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussExtractExpr;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussInetExpr;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussLineSegmentsExpr;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussMacAddrExpr;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussOptionValue;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussPointExpr;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussPolygonExpr;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussSQLObjectCollection;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussSchemaTables;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussTypeCastExpr;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.constraint.GaussConstraint;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.constraint.GaussStorageParameter;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource.GaussExprTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource.GaussFunctionTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource.GaussMethodInvokeTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource.GaussRowsFromTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource.GaussSubqueryTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource.GaussValuesTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterDatabaseStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterGroupStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterIndexStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterRoleStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterSchemaStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterSequenceStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterSessionStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterSynonymStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterSystemKillSessionStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterTableSpaceStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterTableStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterTriggerStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterViewStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCommonStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussConnectToStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateDatabaseStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateGroupStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateIndexStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateMaterializedViewStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateRoleStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateSchemaStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateSeqenceStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateSynonymStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateTableAsStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateTableSpaceStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateTableStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateTriggerStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateViewStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussDeleteStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussDropSchemaStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussDropSequenceStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussDropTriggerStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussGrantStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussInsertStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussRevokeStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussSelectQueryBlock;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussSelectStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussShowStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussStartTransactionStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussUpdateStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableAddColumn;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableAddConstraint;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableAlterColumn;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableAlterColumnOptions;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableCluster;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableDisableEnabelTrigger;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableDropColumn;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableDropConstraint;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableInheriteOrNotParentTable;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableModify;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableOf;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableRenameColumn;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableRenameConstraint;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableRenameTo;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableSetNewTableSpace;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableSetReset;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableSetSchema;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableSetTableSpace;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableSetWith;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterTableValidateConstraint;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussAlterUserStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussColumnDefinition;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussCreateUserStatement;
import com.alibaba.druid.sql.repository.SchemaRepository;
import com.alibaba.druid.sql.visitor.SchemaStatVisitor;
import com.alibaba.druid.stat.TableStat;
import com.alibaba.druid.util.PGUtils;

/**
 * GaussDB语法访问器
 *
 */
public class GaussSchemaStatVisitor extends SchemaStatVisitor implements
        GaussASTVisitor {
    /**
     * The no-argument form fixes the dialect to DbType.gaussdb when it calls the base constructor.
     */
    public GaussSchemaStatVisitor() {
        super(DbType.gaussdb);
    }

    /**
     * This form passes only the repository to the base class. getDbType below still reports gaussdb
     * whatever the repository holds.
     */
    public GaussSchemaStatVisitor(SchemaRepository repository) {
        super(repository);
    }


    /**
     * Always returns DbType.gaussdb. Code that branches on the dialect sees gaussdb for both
     * constructors.
     */
    public DbType getDbType() {
        return DbType.gaussdb;
    }

    /**
     * 结束访问select查询
     * @param x
     */
    public void endVisit(GaussSelectQueryBlock x) {
        endVisit((SQLSelectQueryBlock) x);
    }

    /**
     * 访问select查询
     * @param x
     */
    public boolean visit(GaussSelectQueryBlock x) {
        // The base visitor records the tables and columns of the block as of any query block.
        return visit((SQLSelectQueryBlock) x);
    }

    /**
     * 结束访问fetch子句
     * @param x
     */
    public void endVisit(GaussSelectQueryBlock.FetchClause x) {

    }

    /**
     * 访问fetch子句
     * @param x
     */
    public boolean visit(GaussSelectQueryBlock.FetchClause x) {
        return true;
    }

    /**
     * 结束访问for子句
     * @param x
     */
    public void endVisit(GaussSelectQueryBlock.ForClause x) {

    }

    /**
     * 访问for子句
     * @param x
     */
    public boolean visit(GaussSelectQueryBlock.ForClause x) {
        return true;
    }

    /**
     * 结束访问delete语句
     * @param x
     */
    public void endVisit(GaussDeleteStatement x) {

    }

    /**
     * 访问delete语句
     * @param x
     */
    public boolean visit(GaussDeleteStatement x) {

        // Names are resolved against the repository only for a top-level statement (no parent). A
        // nested statement is resolved as part of its outer statement, so it is not resolved a
        // second time. With no repository, resolution is skipped and names stay as written.
        if (repository != null && x.getParent() == null) {
            repository.resolve(x);
        }

        // The WITH clause is visited first, so the names it defines have been seen before the
        // target table, USING and WHERE are walked.
        if (x.getWith() != null) {
            x.getWith().accept(this);
        }

        // USING is walked before the mode switches to Delete. Tables joined only through USING are
        // recorded under the mode in effect on entry, not as delete targets. Moving this below
        // setMode would count them as deleted.
        SQLTableSource using = x.getUsing();
        if (using != null) {
            using.accept(this);
        }

        // Stores the mode in effect before this statement on the node, under the key
        // "_original_use_mode". This has to run before setMode. Otherwise the stored value would
        // already be Delete.
        x.putAttribute("_original_use_mode", getMode());


        // From here on, tables and columns met while visiting are recorded under Delete mode.
        setMode(x, TableStat.Mode.Delete);
        // The target table gets its own TableStat, and its delete count rises by one per DELETE
        // visited. If the same table is deleted by two statements, the count is 2.
        TableStat stat = getTableStat(x.getTableName());
        stat.incrementDeleteCount();

        // Only WHERE is walked after the switch, so columns in the condition are recorded under
        // Delete mode.
        accept(x.getWhere());

        // Returning false stops the default traversal. Otherwise WITH, USING and the target would
        // be visited again and counted twice.
        return false;
    }

    /**
     * 结束访问insert语句
     * @param x
     */
    public void endVisit(GaussInsertStatement x) {

    }

    /**
     * 访问insert语句
     * @param x
     */
    public boolean visit(GaussInsertStatement x) {
        // Same rule as for delete: resolve only when the statement has no parent, and only when a
        // repository is present.
        if (repository != null && x.getParent() == null) {
            repository.resolve(x);
        }

        // WITH is visited before the mode changes, so a CTE feeding the insert is walked under the
        // caller's mode.
        if (x.getWith() != null) {
            x.getWith().accept(this);
        }

        // The previous mode is saved on the node before it is overwritten with Insert. Swapping
        // these two lines would save Insert instead.
        x.putAttribute("_original_use_mode", getMode());
        setMode(x, TableStat.Mode.Insert);

        SQLName tableName = x.getTableName();

        // The target table's insert count rises by one per INSERT statement visited, whatever the
        // number of rows in it.
        TableStat stat = getTableStat(tableName);
        stat.incrementInsertCount();

        // The column list and the source query are both walked in Insert mode. The column list
        // comes first, so the target columns are recorded before anything the query reads.
        accept(x.getColumns());
        accept(x.getQuery());

        // Returning false keeps the default traversal from visiting WITH, the target and the query
        // a second time.
        return false;
    }

    /**
     * 结束访问select语句
     * @param x
     */
    public void endVisit(GaussSelectStatement x) {

    }

    /**
     * 访问select语句
     * @param x
     */
    public boolean visit(GaussSelectStatement x) {
        // The cast makes Java pick the base visit(SQLSelectStatement) overload. Without it, this
        // call would resolve back to this same method and recurse until the stack overflows.
        return visit((SQLSelectStatement) x);
    }

    /**
     * 结束访问update语句
     * @param x
     */
    public void endVisit(GaussUpdateStatement x) {

    }

    /**
     * 是否 Gauss 伪列
     * @param hash
     * @return
     */
    public boolean isPseudoColumn(long hash) {
        // The check is handed to PGUtils, so Gauss uses the PostgreSQL pseudo-column test. The
        // argument is a name hash, not the name text.
        return PGUtils.isPseudoColumn(hash);
    }

    /**
     * 访问update语句
     * @param x
     */
    public boolean visit(GaussUpdateStatement x) {
        // Resolution again runs only for a top-level statement and only when a repository is set.
        if (repository != null && x.getParent() == null) {
            repository.resolve(x);
        }

        // WITH is visited before the target table, so names it defines are already seen when FROM,
        // SET and WHERE are walked.
        if (x.getWith() != null) {
            x.getWith().accept(this);
        }

        // Here, unlike the delete and insert visits, no mode is saved or set. Only the update
        // count of the target table is raised, once per UPDATE visited.
        TableStat stat = getTableStat(x.getTableName());
        stat.incrementUpdateCount();

        // FROM is visited before the SET items and WHERE, so tables it adds are known when their
        // columns appear later.
        accept(x.getFrom());

        // The SET items are walked, so both assigned columns and the expressions on the right are
        // recorded.
        accept(x.getItems());

        accept(x.getWhere());
        // Returning false keeps the default traversal from revisiting the target, FROM, SET and
        // WHERE.
        return false;
    }

    /**
     * 结束访问函数表引用
     * @param x
     */
    public void endVisit(GaussFunctionTableSource x) {

    }

    /**
     * 访问函数表引用
     * @param x
     */
    public boolean visit(GaussFunctionTableSource x) {
        // Returning true lets the function call and its arguments be walked by the default
        // traversal.
        return true;
    }

    /**
     * 结束访问数据类型转换表达式
     * @param x
     */
    public void endVisit(GaussTypeCastExpr x) {

    }

    /**
     * 访问数据类型转换表达式
     * @param x
     */
    public boolean visit(GaussTypeCastExpr x) {
        // Only the expression being cast is walked. The target data type is never visited, so type
        // names do not show up among the recorded names. If getExpr() returns null, this line
        // throws.
        x.getExpr().accept(this);
        // Returning false stops the inner expression from being visited a second time.
        return false;
    }

    /**
     * 结束访问数据库提取表达式
     * @param x
     */
    public void endVisit(GaussExtractExpr x) {

    }

    /**
     * 访问数据库提取表达式
     * @param x
     */
    public boolean visit(GaussExtractExpr x) {
        // Returning true walks the source expression, so a column inside EXTRACT is still
        // recorded.
        return true;
    }

    /**
     * 结束访问区域表达式
     * @param x
     */
    public void endVisit(GaussBoxExpr x) {

    }

    /**
     * 访问区域表达式
     * @param x
     */
    public boolean visit(GaussBoxExpr x) {
        // The literal-style geometric, network and address expressions below all return true. Any
        // child nodes they hold are still walked.
        return true;
    }

    /**
     * 结束访问点类型表达式
     * @param x
     */
    public void endVisit(GaussPointExpr x) {

    }

    /**
     * 访问点类型表达式
     * @param x
     */
    public boolean visit(GaussPointExpr x) {
        return true;
    }

    /**
     * 结束访问mac地址类型表达式
     * @param x
     */
    public void endVisit(GaussMacAddrExpr x) {

    }

    /**
     * 访问mac地址类型表达式
     * @param x
     */
    public boolean visit(GaussMacAddrExpr x) {
        return true;
    }

    /**
     * 结束访问IPv4, IPv6类型表达式
     * @param x
     */
    public void endVisit(GaussInetExpr x) {

    }

    /**
     * 访问IPv4, IPv6类型表达式
     * @param x
     */
    public boolean visit(GaussInetExpr x) {
        return true;
    }

    /**
     * 结束访问ipv4, ipv6类型数据表达式
     * @param x
     */
    public void endVisit(GaussCidrExpr x) {

    }

    /**
     * 访问ipv4, ipv6类型数据表达式
     * @param x
     */
    public boolean visit(GaussCidrExpr x) {
        return true;
    }

    /**
     * 结束访问geometric type类型数据
     * @param x
     */
    public void endVisit(GaussPolygonExpr x) {

    }

    /**
     * 访问geometric type类型数据
     * @param x
     */
    public boolean visit(GaussPolygonExpr x) {
        return true;
    }

    /**
     * 结束访问圆形类型数据
     * @param x
     */
    public void endVisit(GaussCircleExpr x) {

    }

    /**
     * 访问圆形类型数据
     * @param x
     */
    public boolean visit(GaussCircleExpr x) {
        return true;
    }

    /**
     * 结束访问线类型数据
     * @param x
     */
    public void endVisit(GaussLineSegmentsExpr x) {

    }

    /**
     * 访问线类型数据
     * @param x
     */
    public boolean visit(GaussLineSegmentsExpr x) {
        return true;
    }

    /**
     * 结束访问show语句
     * @param x
     */
    public void endVisit(GaussShowStatement x) {

    }

    /**
     * 访问show语句
     * @param x
     */
    public boolean visit(GaussShowStatement x) {
        // Returning false means nothing inside a SHOW statement is recorded.
        return false;
    }

    /**
     * 结束访问开始事务语句
     * @param x
     */
    public void endVisit(GaussStartTransactionStatement x) {

    }

    /**
     * 访问开始事务语句
     * @param x
     */
    public boolean visit(GaussStartTransactionStatement x) {
        // A START TRANSACTION statement contributes no table or column statistics, because its
        // children are never visited.
        return false;
    }

    /**
     * 结束访问连接数据库
     * @param x
     */
    public void endVisit(GaussConnectToStatement x) {

    }

    /**
     * 访问连接数据库
     * @param x
     */
    public boolean visit(GaussConnectToStatement x) {
        // The CONNECT TO target is not walked, so it is never recorded as a table.
        return false;
    }

    /**
     * 结束访问创建模式语句
     * @param x
     */
    public void endVisit(GaussCreateSchemaStatement x) {

    }

    /**
     * 访问创建模式语句
     * @param x
     */
    public boolean visit(GaussCreateSchemaStatement x) {
        // Schema-level CREATE, DROP and ALTER return false. Names inside them never reach the
        // table statistics.
        return false;
    }

    /**
     * 结束访问删除模式语句
     * @param x
     */
    public void endVisit(GaussDropSchemaStatement x) {

    }

    /**
     * 访问删除模式语句
     * @param x
     */
    public boolean visit(GaussDropSchemaStatement x) {
        return false;
    }

    /**
     * 结束访问修改Schema语句
     * @param x
     */
    public void endVisit(GaussAlterSchemaStatement x) {

    }

    /**
     * 访问修改Schema语句
     * @param x
     */
    public boolean visit(GaussAlterSchemaStatement x) {
        return false;
    }

    /**
     * 结束访问方法调用表引用
     * @param x
     */
    public void endVisit(GaussMethodInvokeTableSource x) {

    }

    /**
     * 访问方法调用表引用
     * @param x
     */
    public boolean visit(GaussMethodInvokeTableSource x) {
        // The table-source visits below return true, so the expressions, subqueries and value rows
        // inside them are walked by the default traversal.
        return true;
    }

    /**
     * 结束访问表达式表引用
     * @param x
     */
    public void endVisit(GaussExprTableSource x) {

    }

    /**
     * 访问表达式表引用
     * @param x
     */
    public boolean visit(GaussExprTableSource x) {
        // Recorded as a named table, as the base visitor records one.
        return visit((SQLExprTableSource) x);
    }

    /**
     * 结束访问子查询表引用
     * @param x
     */
    public void endVisit(GaussSubqueryTableSource x) {

    }

    /**
     * 访问子查询表引用
     * @param x
     */
    public boolean visit(GaussSubqueryTableSource x) {
        // Returning true walks the subquery, so the tables it reads are recorded like those of any
        // other select.
        return true;
    }

    /**
     * 结束访问values表引用
     * @param x
     */
    public void endVisit(GaussValuesTableSource x) {

    }

    /**
     * 访问values表引用
     * @param x
     */
    public boolean visit(GaussValuesTableSource x) {
        // Each VALUES row is walked as well (see ValueRow below), so expressions in the rows are
        // visited.
        return true;
    }

    /**
     * 结束访问值行表达式
     * @param x
     */
    public void endVisit(GaussValuesTableSource.ValueRow x) {
    }

    /**
     * 访问值行表达式
     * @param x
     */
    public boolean visit(GaussValuesTableSource.ValueRow x) {
        return true;
    }

    /**
     * 结束访问for字句
     * @param x
     */
    public void endVisit(GaussSelectQueryBlock.ForClauses x) {
    }

    /**
     * 访问for字句
     * @param x
     */
    public boolean visit(GaussSelectQueryBlock.ForClauses x) {
        return true;
    }

    /**
     * 结束访问字段定义表达式
     * @param x
     */
    public void endVisit(GaussColumnSimpleDefinitionExpr x) {
    }

    /**
     * 访问字段定义表达式
     * @param x
     */
    public boolean visit(GaussColumnSimpleDefinitionExpr x) {
        return true;
    }

    /**
     * 结束访问 rowFrom table source
     * @param x
     */
    public void endVisit(GaussRowsFromTableSource x) {
    }

    /**
     * 访问rowfromtable source
     * @param x
     */
    public boolean visit(GaussRowsFromTableSource x) {
        return true;
    }

    /**
     * 结束访问alter database语句
     * @param x
     */
    public void endVisit(GaussAlterDatabaseStatement x) {

    }

    /**
     * 访问alter database语句
     * @param x
     */
    public boolean visit(GaussAlterDatabaseStatement x) {
        // The ALTER DATABASE, INDEX, SEQUENCE and TABLE visits return true. Their sub-clauses are
        // handed to the matching visit methods further down.
        return true;
    }

    /**
     * 结束访问Alter Index语句
     * @param x
     */
    public void endVisit(GaussAlterIndexStatement x) {

    }

    /**
     * 访问Alter Index语句
     * @param x
     */
    public boolean visit(GaussAlterIndexStatement x) {
        return true;
    }

    /**
     * 结束访问alter Sequence语句
     * @param x
     */
    public void endVisit(GaussAlterSequenceStatement x) {

    }

    /**
     * 访问alter Sequence语句
     * @param x
     */
    public boolean visit(GaussAlterSequenceStatement x) {
        return true;
    }

    /**
     * 结束访问alter table 访问
     * @param x
     */
    public void endVisit(GaussAlterTableStatement x) {

    }

    /**
     * 访问alter table 访问
     * @param x
     */
    public boolean visit(GaussAlterTableStatement x) {
        // Returning true lets each ALTER TABLE action reach its own visit method, and all of those
        // below return true.
        return true;
    }

    /**
     * 结束访问alter table rename column
     * @param x
     */
    public void endVisit(GaussAlterTableRenameColumn x) {

    }

    /**
     * 访问alter table rename column
     * @param x
     */
    public boolean visit(GaussAlterTableRenameColumn x) {
        return true;
    }

    /**
     * 结束访问alter table rename constraint
     * @param x
     */
    public void endVisit(GaussAlterTableRenameConstraint x) {

    }

    /**
     * 访问alter table rename constraint
     * @param x
     */
    public boolean visit(GaussAlterTableRenameConstraint x) {
        return true;
    }

    /**
     * 结束访问alter table rename to
     * @param x
     */
    public void endVisit(GaussAlterTableRenameTo x) {

    }

    /**
     * 访问alter table rename to
     * @param x
     */
    public boolean visit(GaussAlterTableRenameTo x) {
        return true;
    }

    /**
     * 结束访问alter table set schema语句
     * @param x
     */
    public void endVisit(GaussAlterTableSetSchema x) {

    }

    /**
     * 访问alter table set schema语句
     * @param x
     */
    public boolean visit(GaussAlterTableSetSchema x) {
        return true;
    }

    /**
     * 结束alter table set new tablespace语句
     * @param x
     */
    public void endVisit(GaussAlterTableSetNewTableSpace x) {

    }

    /**
     * 访问alter table set new tablespace语句
     * @param x
     */
    public boolean visit(GaussAlterTableSetNewTableSpace x) {
        return true;
    }

    /**
     * 结束访问alter table set with 子句
     * @param x
     */
    public void endVisit(GaussAlterTableSetWith x) {

    }

    /**
     * 访问alter table set with 子句
     * @param x
     */
    public boolean visit(GaussAlterTableSetWith x) {
        return true;
    }

    /**
     * 结束访问alter table add column语句
     * @param x
     */
    public void endVisit(GaussAlterTableAddColumn x) {

    }

    /**
     * 访问alter table add column语句
     * @param x
     */
    public boolean visit(GaussAlterTableAddColumn x) {
        return true;
    }

    /**
     * 结束访问alter table 分布式语句
     * @param x
     */
    public void endVisit(GaussAlterTableSetWith.GaussAlterTableDistributeByOption x) {

    }

    /**
     * 访问alter table 分布式语句
     * @param x
     */
    public boolean visit(GaussAlterTableSetWith.GaussAlterTableDistributeByOption x) {
        return true;
    }

    /**
     * 结束访问alter table drop column
     * @param x
     */
    public void endVisit(GaussAlterTableDropColumn x) {

    }

    /**
     * 访问alter table drop column
     * @param x
     */
    public boolean visit(GaussAlterTableDropColumn x) {
        return true;
    }

    /**
     * 结束访问alter table alter column
     * @param x
     */
    public void endVisit(GaussAlterTableAlterColumn x) {

    }

    /**
     * 访问alter table alter column
     * @param x
     */
    public boolean visit(GaussAlterTableAlterColumn x) {
        return true;
    }

    /**
     * 结束访问alter table alter column option
     * @param x
     */
    public void endVisit(GaussAlterTableAlterColumnOptions x) {

    }

    /**
     * 访问alter table alter column option
     * @param x
     */
    public boolean visit(GaussAlterTableAlterColumnOptions x) {
        return true;
    }

    /**
     * 结束访问alter table alter column value
     * @param x
     */
    public void endVisit(GaussAlterTableAlterColumnOptions.GaussAlterTableAlterColumnOptionValue x) {

    }

    /**
     * 访问alter table alter column value
     * @param x
     */
    public boolean visit(GaussAlterTableAlterColumnOptions.GaussAlterTableAlterColumnOptionValue x) {
        return true;
    }

    /**
     * 结束访问alter table add constraint
     * @param x
     */
    public void endVisit(GaussAlterTableAddConstraint x) {

    }

    /**
     * 访问alter table add constraint
     * @param x
     */
    public boolean visit(GaussAlterTableAddConstraint x) {
        return true;
    }


    /**
     * 结束访问alter table add constraint using index
     * @param x
     */
    public void endVisit(GaussAlterTableAddConstraint.GaussAlterTableAddConstraintUsingIndex x) {

    }

    /**
     * 访问alter table add constraint using index
     * @param x
     */
    public boolean visit(GaussAlterTableAddConstraint.GaussAlterTableAddConstraintUsingIndex x) {
        return true;
    }

    /**
     * 结束访问alter table validate constraint
     * @param x
     */
    public void endVisit(GaussAlterTableValidateConstraint x) {

    }

    /**
     * 访问alter table validate constraint
     * @param x
     */
    public boolean visit(GaussAlterTableValidateConstraint x) {
        return true;
    }

    /**
     * 结束访问alter table drop constraint
     * @param x
     */
    public void endVisit(GaussAlterTableDropConstraint x) {

    }

    /**
     * 访问alter table drop constraint
     * @param x
     */
    public boolean visit(GaussAlterTableDropConstraint x) {
        return true;
    }

    /**
     * 结束访问alter table disable/enable trigger
     * @param x
     */
    public void endVisit(GaussAlterTableDisableEnabelTrigger x) {

    }

    /**
     * 访问alter table dis/enable trigger
     * @param x
     */
    public boolean visit(GaussAlterTableDisableEnabelTrigger x) {
        return true;
    }

    /**
     * 结束访问alter table cluster
     * @param x
     */
    public void endVisit(GaussAlterTableCluster x) {

    }

    /**
     * 访问alter table cluster
     * @param x
     */
    public boolean visit(GaussAlterTableCluster x) {
        return true;
    }

    /**
     * 结束访问alter table set reset
     * @param x
     */
    public void endVisit(GaussAlterTableSetReset x) {

    }

    /**
     * 访问alter table set reset
     * @param x
     */
    public boolean visit(GaussAlterTableSetReset x) {
        return true;
    }

    /**
     * 结束访问alter table storage parameter
     * @param x
     */
    public void endVisit(GaussAlterTableSetReset.StorageParameter x) {

    }

    /**
     * 访问alter table storage parameter
     * @param x
     */
    public boolean visit(GaussAlterTableSetReset.StorageParameter x) {
        return true;
    }

    /**
     * 结束访问alter table inherit / no inherit
     * @param x
     */
    public void endVisit(GaussAlterTableInheriteOrNotParentTable x) {

    }

    /**
     * 访问alter table inherit / no inherit
     * @param x
     */
    public boolean visit(GaussAlterTableInheriteOrNotParentTable x) {
        return true;
    }

    /**
     * 结束访问alter table oftype
     * @param x
     */
    public void endVisit(GaussAlterTableOf x) {

    }

    /**
     * 访问alter table oftype
     * @param x
     */
    public boolean visit(GaussAlterTableOf x) {
        return true;
    }

    /**
     * 结束访问alter table set tablespace
     * @param x
     */
    public void endVisit(GaussAlterTableSetTableSpace x) {

    }

    /**
     * 访问alter table set tablespace
     * @param x
     */
    public boolean visit(GaussAlterTableSetTableSpace x) {
        return true;
    }

    /**
     * 结束访问create database语句
     * @param x
     */
    public void endVisit(GaussCreateDatabaseStatement x) {

    }

    /**
     * 访问create database语句
     * @param x
     */
    public boolean visit(GaussCreateDatabaseStatement x) {
        // CREATE DATABASE returns true, so any names inside it are walked and may be recorded.
        return true;
    }

    /**
     * 结束访问约束
     * @param x
     */
    public void endVisit(GaussConstraint x) {

    }

    /**
     * 访问约束
     * @param x
     */
    public boolean visit(GaussConstraint x) {
        // The constraint visits return true. Columns named in CHECK, UNIQUE, PRIMARY KEY and
        // FOREIGN KEY clauses are walked.
        return true;
    }

    /**
     * 结束访问constraint check
     * @param x
     */
    public void endVisit(GaussConstraint.GaussConstraintCheck x) {

    }

    /**
     * 访问constraint check
     * @param x
     */
    public boolean visit(GaussConstraint.GaussConstraintCheck x) {
        return true;
    }

    /**
     * 结束unique
     * @param x
     */
    public void endVisit(GaussConstraint.GaussUnique x) {

    }

    /**
     * 访问unique
     * @param x
     */
    public boolean visit(GaussConstraint.GaussUnique x) {
        return true;
    }

    /**
     * 结束访问primary key
     * @param x
     */
    public void endVisit(GaussConstraint.GaussPrimaryKey x) {

    }

    /**
     * 访问primary key
     * @param x
     */
    public boolean visit(GaussConstraint.GaussPrimaryKey x) {
        return true;
    }

    /**
     * 结束访问foreign key
     * @param x
     */
    public void endVisit(GaussConstraint.GaussForeignKey x) {

    }

    /**
     * 访问foreign key
     * @param x
     */
    public boolean visit(GaussConstraint.GaussForeignKey x) {
        return true;
    }

    /**
     * 结束访问option value
     * @param x
     */
    public void endVisit(GaussOptionValue x) {

    }

    /**
     * 访问option value
     * @param x
     */
    public boolean visit(GaussOptionValue x) {
        return true;
    }

    /**
     * 结束访问storage parameter
     * @param x
     */
    public void endVisit(GaussStorageParameter x) {

    }

    /**
     * 访问storage parameter
     * @param x
     */
    public boolean visit(GaussStorageParameter x) {
        return true;
    }

    /**
     * 结束访问index parameter
     * @param x
     */
    public void endVisit(GaussConstraint.GaussIndexParamaters x) {

    }

    /**
     * 访问index parameter
     * @param x
     */
    public boolean visit(GaussConstraint.GaussIndexParamaters x) {
        return true;
    }

    /**
     * 结束访问reference
     * @param x
     */
    public void endVisit(GaussConstraint.GaussReference x) {

    }

    /**
     * 访问reference
     * @param x
     */
    public boolean visit(GaussConstraint.GaussReference x) {
        // Returning true walks the REFERENCES target, so the referenced table and columns are
        // visited too.
        return true;
    }

    /**
     * 结束访问column definition
     * @param x
     */
    public void endVisit(GaussColumnDefinition x) {

    }

    /**
     * 访问column definition
     * @param x
     */
    public boolean visit(GaussColumnDefinition x) {
        return true;
    }

    /**
     * 结束访问create table
     * @param x
     */
    public void endVisit(GaussCreateTableStatement x) {

    }

    /**
     * 访问create table
     * @param x
     */
    public boolean visit(GaussCreateTableStatement x) {
        // CREATE TABLE returns true, so its column definitions, constraints and distribution
        // clause are all walked.
        return true;
    }

    /**
     * 结束访问gauss table distributed
     * @param x
     */
    public void endVisit(GaussCreateTableStatement.GaussTableDistributedBy x) {

    }

    /**
     * 访问gauss table distributed
     * @param x
     */
    public boolean visit(GaussCreateTableStatement.GaussTableDistributedBy x) {
        return true;
    }

    /**
     * 结束gauss sql object
     * @param x
     */
    public void endVisit(GaussSQLObjectCollection x) {

    }

    /**
     * 访问gauss sql object
     * @param x
     */
    public boolean visit(GaussSQLObjectCollection x) {
        return true;
    }

    /**
     * 结束GaussSchemaTables
     * @param x
     */
    public void endVisit(GaussSchemaTables x) {

    }

    /**
     * 访问GaussSchemaTables
     * @param x
     */
    public boolean visit(GaussSchemaTables x) {
        return true;
    }

    /**
     * 结束 GaussGrantStatement
     * @param x
     */
    public void endVisit(GaussGrantStatement x) {

    }

    /**
     * 访问GaussGrantStatement
     * @param x
     */
    public boolean visit(GaussGrantStatement x) {
        // GRANT returns true, so the objects it names are walked. REVOKE further down returns
        // false, so the objects it names are not.
        return true;
    }

    /**
     * The overrides from here to CREATE INDEX all return true. Their children are walked by the
     * default traversal.
     */
    @Override
    public boolean visit(GaussAlterViewStatement x) {
        return true;
    }

    @Override
    public boolean visit(GaussCreateSeqenceStatement x) {
        return true;
    }

    @Override
    public boolean visit(GaussCreateTableSpaceStatement x) {
        return true;
    }

    @Override
    public boolean visit(GaussCreateViewStatement x) {
        return true;
    }

    @Override
    public boolean visit(GaussDropSequenceStatement x) {
        return true;
    }

    /**
     * Partition clauses are walked, so the expressions in the partition key are visited.
     */
    @Override
    public boolean visit(GaussSQLPartitionBy x) {
        return true;
    }

    @Override
    public boolean visit(GaussSQLPartition x) {
        return true;
    }

    @Override
    public boolean visit(GaussSQLIndexSpec x) {
        return true;
    }

    /**
     * Returning true walks the indexed table and columns of a CREATE INDEX.
     */
    @Override
    public boolean visit(GaussCreateIndexStatement x) {
        return true;
    }

    /**
     * 结束访问alter session
     * @param x
     */
    @Override
    public void endVisit(GaussAlterSessionStatement x) {

    }

    /**
     * 访问alter session
     * @param x
     */
    @Override
    public boolean visit(GaussAlterSessionStatement x) {
        // ALTER SESSION, ALTER SYSTEM KILL SESSION and ALTER TABLESPACE return true, so any
        // expressions inside them are walked.
        return true;
    }

    /**
     * 结束alter system kill session
     * @param x
     */
    @Override
    public void endVisit(GaussAlterSystemKillSessionStatement x) {

    }

    /**
     * 访问alter system kill session
     * @param x
     */
    @Override
    public boolean visit(GaussAlterSystemKillSessionStatement x) {
        return true;
    }

    /**
     * 结束访问alter tablespace
     * @param x
     */
    @Override
    public void endVisit(GaussAlterTableSpaceStatement x) {

    }

    /**
     * 访问alter tablespace
     * @param x
     */
    @Override
    public boolean visit(GaussAlterTableSpaceStatement x) {
        return true;
    }

    /**
     * 结束访问改变表结构
     * @param x
     */
    @Override
    public void endVisit(GaussAlterTableModify x) {
    }

    /**
     * 访问改变表结构
     * @param x
     */
    @Override
    public boolean visit(GaussAlterTableModify x) {
        // Unlike the other ALTER TABLE actions, MODIFY returns false. Columns named in it are not
        // recorded.
        return false;
    }

    /**
     * 结束访问创建用户
     * @param x
     */
    @Override
    public void endVisit(GaussCreateUserStatement x) {
    }

    /**
     * 访问创建用户
     * @param x
     */
    @Override
    public boolean visit(GaussCreateUserStatement x) {
        // User, group and role statements return false, so no names from them reach the
        // statistics.
        return false;
    }

    /**
     * 结束访问改变用户
     * @param x
     */
    @Override
    public void endVisit(GaussAlterUserStatement x) {
    }

    /**
     * 访问改变用户
     * @param x
     */
    @Override
    public boolean visit(GaussAlterUserStatement x) {
        return false;
    }

    /**
     * 结束访问通用语句
     * @param x
     */
    @Override
    public void endVisit(GaussCommonStatement x) {

    }

    /**
     * 访问通用语句
     * @param x
     */
    @Override
    public boolean visit(GaussCommonStatement x) {
        // A statement parsed as a common statement is not walked at all.
        return false;
    }

    /**
     * 结束 创建用户组
     * @param x
     */
    @Override
    public void endVisit(GaussCreateGroupStatement x) {
    }

    /**
     * 访问创建用户组
     * @param x
     */
    @Override
    public boolean visit(GaussCreateGroupStatement x) {
        return false;
    }

    /**
     * 结束访问改变用户组
     * @param x
     */
    @Override
    public void endVisit(GaussAlterGroupStatement x) {
    }

    /**
     * 访问改变用户组
     * @param x
     */
    @Override
    public boolean visit(GaussAlterGroupStatement x) {
        return false;
    }

    /**
     * 结束访问 创建物化视图
     * @param x
     */
    @Override
    public void endVisit(GaussCreateMaterializedViewStatement x) {
    }

    /**
     * 访问创建物化视图
     * @param x
     */
    @Override
    public boolean visit(GaussCreateMaterializedViewStatement x) {
        // The defining query of a materialized view is not walked, because the visit returns
        // false. Tables it reads are not recorded.
        return false;
    }

    /**
     * 结束删除序列
     * @param x
     */
    public void endVisit(GaussDropSequenceStatement x) {
    }

    /**
     * 结束创建同义词
     * @param x
     */
    public void endVisit(GaussCreateSynonymStatement x) {
    }

    /**
     * 访问创建同义词
     * @param x
     */
    @Override
    public boolean visit(GaussCreateSynonymStatement x) {
        // Synonym statements return false. Neither the synonym nor its target object is recorded.
        return false;
    }

    /**
     * 结束访问修改同义词
     * @param x
     */
    public void endVisit(GaussAlterSynonymStatement x) {
    }

    /**
     * 访问修改同义词
     * @param x
     */
    @Override
    public boolean visit(GaussAlterSynonymStatement x) {
        return false;
    }

    /**
     * 结束创建角色
     * @param x
     */
    @Override
    public void endVisit(GaussCreateRoleStatement x) {

    }

    /**
     * 访问创建角色
     * @param x
     */
    @Override
    public boolean visit(GaussCreateRoleStatement x) {
        return false;
    }

    /**
     * 结束访问改变角色
     * @param x
     */
    @Override
    public void endVisit(GaussAlterRoleStatement x) {

    }

    /**
     * 访问改变角色
     * @param x
     */
    @Override
    public boolean visit(GaussAlterRoleStatement x) {
        return false;
    }

    /**
     * 结束访问创建表
     * @param x
     */
    @Override
    public void endVisit(GaussCreateTableAsStatement x) {

    }

    /**
     * 访问创建表
     * @param x
     */
    @Override
    public boolean visit(GaussCreateTableAsStatement x) {
        // Returning false means the AS query of CREATE TABLE AS is not walked. Neither the new
        // table nor the tables the query reads are recorded.
        return false;
    }

    /**
     * 结束撤销权限
     * @param x
     */
    @Override
    public void endVisit(GaussRevokeStatement x) {

    }

    /**
     * 访问撤销权限
     * @param x
     */
    @Override
    public boolean visit(GaussRevokeStatement x) {
        // REVOKE returns false, so, unlike GRANT, the objects it names are not visited.
        return false;
    }

    /**
     * 结束创建触发器
     * @param x
     */
    @Override
    public void endVisit(GaussCreateTriggerStatement x) {

    }

    /**
     * 访问创建触发器
     * @param x
     */
    @Override
    public boolean visit(GaussCreateTriggerStatement x) {
        // Trigger statements return false. The trigger's table and body are not walked.
        return false;
    }

    /**
     * 结束访问改变触发器
     * @param x
     */
    @Override
    public void endVisit(GaussAlterTriggerStatement x) {

    }

    /**
     * 访问改变触发器
     * @param x
     */
    @Override
    public boolean visit(GaussAlterTriggerStatement x) {
        return false;
    }

    /**
     * 结束访问删除触发器
     * @param x
     */
    @Override
    public void endVisit(GaussDropTriggerStatement x) {

    }

    /**
     * 访问删除触发器
     * @param x
     */
    @Override
    public boolean visit(GaussDropTriggerStatement x) {
        return false;
    }


}
