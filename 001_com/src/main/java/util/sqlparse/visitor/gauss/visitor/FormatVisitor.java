/*
 * Runs each parsed statement in a list through a visitor for the Gauss dialect of the Druid SQL
 * parser, calling accept on the statements one after another in list order. Every Gauss-specific
 * visit method below returns false, so under Druid's visitor convention no Gauss node lets the
 * walk descend into its children. Every endVisit method here has an empty body. The Gauss-specific
 * methods therefore add nothing to a walk beyond stopping descent at the first Gauss node met. Any
 * other behavior during a walk comes from what the class inherits from Formater.
 */
package util.sqlparse.visitor.gauss.visitor;

import com.alibaba.druid.sql.ast.SQLStatement;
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
import com.alibaba.druid.sql.dialect.gauss.visitor.GaussASTVisitor;

import java.util.List;

import util.sqlparse.visitor.Formater;

/**
 * Gets its Gauss node dispatch from GaussASTVisitor and the rest from Formater. Every method below
 * only returns false or does nothing, so making a Gauss node affect the walk means adding logic to
 * that node's visit or endVisit. Its visit must also return true wherever the node's children
 * should be walked too.
 */
public class FormatVisitor extends Formater implements GaussASTVisitor {
    private boolean debug = false;

    /**
     * Entry point that takes parser output and hands each statement to this visitor. It returns
     * nothing, and statements are handled strictly in sequence: a second statement is not started
     * until the first statement's accept call has returned.
     */
    public void perform(List<SQLStatement> stmt) {
        // A null list and an empty list both end the call at once with no visits; for example
        // perform(null) and perform(new ArrayList<>()) each do nothing. The null test must come
        // first, and the short-circuit && keeps size() from being called on a null reference,
        // which would throw NullPointerException.
        if(stmt != null && stmt.size() != 0){
            // Elements are not null-checked. A null entry throws NullPointerException at the
            // accept call, and the statements after it in the list are then not visited.
            for(SQLStatement statement : stmt){
                // Double dispatch in Druid's accept scheme: the statement's runtime type picks the
                // matching visit overload. A GaussSelectStatement therefore lands in
                // visit(GaussSelectStatement) even though the loop variable is typed SQLStatement.
                statement.accept(this);
            }
        }
    }
    /**
     * Empty, so leaving a query block changes nothing. In Druid's usual accept0 pattern, endVisit
     * is called after visit even when visit returned false, so this still runs for each block that
     * reaches this visitor.
     */
    @Override
    public void endVisit(GaussSelectQueryBlock x) {

    }

    /**
     * Returning false tells the block not to pass its own child nodes to this visitor. Nothing
     * inside a query block reaches any other method of this class through the block.
     */
    @Override
    public boolean visit(GaussSelectQueryBlock x) {
        return false;
    }

    /**
     * Nested clause types of the query block get their own pairs. Since the enclosing block's
     * visit returns false, these are reached only when a clause node is handed to accept directly,
     * or through a parent whose visit returns true.
     */
    @Override
    public void endVisit(GaussSelectQueryBlock.FetchClause x) {

    }

    @Override
    public boolean visit(GaussSelectQueryBlock.FetchClause x) {
        return false;
    }

    @Override
    public void endVisit(GaussSelectQueryBlock.ForClause x) {

    }

    @Override
    public boolean visit(GaussSelectQueryBlock.ForClause x) {
        return false;
    }

    @Override
    public void endVisit(GaussDeleteStatement x) {

    }

    /**
     * Statement-level pairs are the methods perform reaches first, because each list element goes
     * straight to accept. Returning false here means a whole DELETE is handled by this single
     * call, and none of its parts are visited.
     */
    @Override
    public boolean visit(GaussDeleteStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussInsertStatement x) {

    }

    /**
     * An INSERT passed to perform stops here in the same way; nothing it contains is offered to
     * the visitor, so no Gauss method below runs for its parts.
     */
    @Override
    public boolean visit(GaussInsertStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussSelectStatement x) {

    }

    /**
     * A select statement returning false means that, if it holds a query block,
     * visit(GaussSelectQueryBlock) is not reached through it.
     */
    @Override
    public boolean visit(GaussSelectStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussUpdateStatement x) {

    }

    /**
     * UPDATE follows the same rule: whatever target, SET list or condition it carries stays out of
     * the walk.
     */
    @Override
    public boolean visit(GaussUpdateStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussFunctionTableSource x) {

    }

    /**
     * In Druid, a table source only sees this visitor if the statement or join around it lets
     * traversal descend, which no Gauss statement visit here does. The false return also keeps the
     * function call's own parts out of the walk.
     */
    @Override
    public boolean visit(GaussFunctionTableSource x) {
        return false;
    }

    @Override
    public void endVisit(GaussTypeCastExpr x) {

    }

    /**
     * For expression nodes such as casts and EXTRACT, returning false means nested operands are
     * not visited. A cast inside a cast is therefore seen at most at its outer level.
     */
    @Override
    public boolean visit(GaussTypeCastExpr x) {
        return false;
    }

    @Override
    public void endVisit(GaussExtractExpr x) {

    }

    @Override
    public boolean visit(GaussExtractExpr x) {
        return false;
    }

    /**
     * The geometric literal types (box, point, polygon, circle, line segments) and the address
     * types (MAC, inet, cidr) each get an identical no-op pair. None of these methods reads any
     * property of its node, so their contents never influence this visitor.
     */
    @Override
    public void endVisit(GaussBoxExpr x) {

    }

    @Override
    public boolean visit(GaussBoxExpr x) {
        return false;
    }

    @Override
    public void endVisit(GaussPointExpr x) {

    }

    @Override
    public boolean visit(GaussPointExpr x) {
        return false;
    }

    @Override
    public void endVisit(GaussMacAddrExpr x) {

    }

    @Override
    public boolean visit(GaussMacAddrExpr x) {
        return false;
    }

    @Override
    public void endVisit(GaussInetExpr x) {

    }

    @Override
    public boolean visit(GaussInetExpr x) {
        return false;
    }

    @Override
    public void endVisit(GaussCidrExpr x) {

    }

    @Override
    public boolean visit(GaussCidrExpr x) {
        return false;
    }

    @Override
    public void endVisit(GaussPolygonExpr x) {

    }

    @Override
    public boolean visit(GaussPolygonExpr x) {
        return false;
    }

    @Override
    public void endVisit(GaussCircleExpr x) {

    }

    @Override
    public boolean visit(GaussCircleExpr x) {
        return false;
    }

    @Override
    public void endVisit(GaussLineSegmentsExpr x) {

    }

    @Override
    public boolean visit(GaussLineSegmentsExpr x) {
        return false;
    }

    /**
     * Session and schema statements, namely SHOW, START TRANSACTION, CONNECT TO and CREATE, DROP
     * or ALTER SCHEMA, are treated as opaque units. Each visit returns false at once, and each
     * endVisit is empty.
     */
    @Override
    public void endVisit(GaussShowStatement x) {

    }

    @Override
    public boolean visit(GaussShowStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussStartTransactionStatement x) {

    }

    @Override
    public boolean visit(GaussStartTransactionStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussConnectToStatement x) {

    }

    @Override
    public boolean visit(GaussConnectToStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussCreateSchemaStatement x) {

    }

    @Override
    public boolean visit(GaussCreateSchemaStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussDropSchemaStatement x) {

    }

    @Override
    public boolean visit(GaussDropSchemaStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterSchemaStatement x) {

    }

    @Override
    public boolean visit(GaussAlterSchemaStatement x) {
        return false;
    }

    /**
     * These are further table-source variants. Each stops descent, so a subquery or expression
     * wrapped as a table source is not walked from here.
     */
    @Override
    public void endVisit(GaussMethodInvokeTableSource x) {

    }

    @Override
    public boolean visit(GaussMethodInvokeTableSource x) {
        return false;
    }

    @Override
    public void endVisit(GaussExprTableSource x) {

    }

    @Override
    public boolean visit(GaussExprTableSource x) {
        return false;
    }

    @Override
    public void endVisit(GaussSubqueryTableSource x) {

    }

    @Override
    public boolean visit(GaussSubqueryTableSource x) {
        return false;
    }

    @Override
    public void endVisit(GaussValuesTableSource x) {

    }

    @Override
    public boolean visit(GaussValuesTableSource x) {
        return false;
    }

    @Override
    public void endVisit(GaussValuesTableSource.ValueRow x) {

    }

    /**
     * A VALUES row is a nested type. Because visit(GaussValuesTableSource) returns false, a row is
     * not reached from its enclosing VALUES source through this visitor.
     */
    @Override
    public boolean visit(GaussValuesTableSource.ValueRow x) {
        return false;
    }

    @Override
    public void endVisit(GaussSelectQueryBlock.ForClauses x) {

    }

    /**
     * ForClauses has its own overload, separate from ForClause above. A change made to one is not
     * picked up by the other.
     */
    @Override
    public boolean visit(GaussSelectQueryBlock.ForClauses x) {
        return false;
    }

    @Override
    public void endVisit(GaussColumnSimpleDefinitionExpr x) {

    }

    @Override
    public boolean visit(GaussColumnSimpleDefinitionExpr x) {
        return false;
    }

    @Override
    public void endVisit(GaussRowsFromTableSource x) {

    }

    @Override
    public boolean visit(GaussRowsFromTableSource x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterDatabaseStatement x) {

    }

    /**
     * ALTER DATABASE, ALTER INDEX and ALTER SEQUENCE statements each end at their own visit with
     * no further walk.
     */
    @Override
    public boolean visit(GaussAlterDatabaseStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterIndexStatement x) {

    }

    @Override
    public boolean visit(GaussAlterIndexStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterSequenceStatement x) {

    }

    @Override
    public boolean visit(GaussAlterSequenceStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableStatement x) {

    }

    /**
     * The ALTER TABLE statement visit returns false. Any action nodes it would pass to the visitor
     * only after a true return, such as rename, set schema, column, constraint, trigger or
     * storage-parameter actions, are not reached from an ALTER TABLE through this visitor.
     */
    @Override
    public boolean visit(GaussAlterTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableRenameColumn x) {

    }

    @Override
    public boolean visit(GaussAlterTableRenameColumn x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableRenameConstraint x) {

    }

    @Override
    public boolean visit(GaussAlterTableRenameConstraint x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableRenameTo x) {

    }

    @Override
    public boolean visit(GaussAlterTableRenameTo x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableSetSchema x) {

    }

    @Override
    public boolean visit(GaussAlterTableSetSchema x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableSetNewTableSpace x) {

    }

    @Override
    public boolean visit(GaussAlterTableSetNewTableSpace x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableSetWith x) {

    }

    @Override
    public boolean visit(GaussAlterTableSetWith x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableAddColumn x) {

    }

    /**
     * Adding a column is one of the action types; the column definition it carries is not walked
     * from here, so visit(GaussColumnDefinition) does not run for it through this path.
     */
    @Override
    public boolean visit(GaussAlterTableAddColumn x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableSetWith.GaussAlterTableDistributeByOption x) {

    }

    /**
     * Nested option types of an action, such as the distribute-by option of SET WITH, have their
     * own pairs. Each behaves the same whether it is reached directly or not.
     */
    @Override
    public boolean visit(GaussAlterTableSetWith.GaussAlterTableDistributeByOption x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableDropColumn x) {

    }

    @Override
    public boolean visit(GaussAlterTableDropColumn x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableAlterColumn x) {

    }

    @Override
    public boolean visit(GaussAlterTableAlterColumn x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableAlterColumnOptions x) {

    }

    @Override
    public boolean visit(GaussAlterTableAlterColumnOptions x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableAlterColumnOptions.GaussAlterTableAlterColumnOptionValue x) {

    }

    @Override
    public boolean visit(GaussAlterTableAlterColumnOptions.GaussAlterTableAlterColumnOptionValue x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableAddConstraint x) {

    }

    /**
     * The constraint-adding action and its nested USING INDEX form both stop descent. A constraint
     * or index named inside them is not visited.
     */
    @Override
    public boolean visit(GaussAlterTableAddConstraint x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableAddConstraint.GaussAlterTableAddConstraintUsingIndex x) {

    }

    @Override
    public boolean visit(GaussAlterTableAddConstraint.GaussAlterTableAddConstraintUsingIndex x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableValidateConstraint x) {

    }

    @Override
    public boolean visit(GaussAlterTableValidateConstraint x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableDropConstraint x) {

    }

    @Override
    public boolean visit(GaussAlterTableDropConstraint x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableDisableEnabelTrigger x) {

    }

    @Override
    public boolean visit(GaussAlterTableDisableEnabelTrigger x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableCluster x) {

    }

    @Override
    public boolean visit(GaussAlterTableCluster x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableSetReset x) {

    }

    @Override
    public boolean visit(GaussAlterTableSetReset x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableSetReset.StorageParameter x) {

    }

    /**
     * The nested storage-parameter type of SET/RESET is a separate overload from
     * GaussStorageParameter further down. Each needs its own change if either is ever given
     * behavior.
     */
    @Override
    public boolean visit(GaussAlterTableSetReset.StorageParameter x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableInheriteOrNotParentTable x) {

    }

    @Override
    public boolean visit(GaussAlterTableInheriteOrNotParentTable x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableOf x) {

    }

    @Override
    public boolean visit(GaussAlterTableOf x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableSetTableSpace x) {

    }

    @Override
    public boolean visit(GaussAlterTableSetTableSpace x) {
        return false;
    }

    @Override
    public void endVisit(GaussCreateDatabaseStatement x) {

    }

    @Override
    public boolean visit(GaussCreateDatabaseStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussConstraint x) {

    }

    /**
     * The constraint nodes and their nested kinds (check, unique, primary key, foreign key, index
     * parameters, reference) each return false. Whatever a constraint contains, for example a
     * check expression or a referenced table, is not walked from the constraint.
     */
    @Override
    public boolean visit(GaussConstraint x) {
        return false;
    }

    @Override
    public void endVisit(GaussConstraint.GaussConstraintCheck x) {

    }

    @Override
    public boolean visit(GaussConstraint.GaussConstraintCheck x) {
        return false;
    }

    @Override
    public void endVisit(GaussConstraint.GaussUnique x) {

    }

    @Override
    public boolean visit(GaussConstraint.GaussUnique x) {
        return false;
    }

    @Override
    public void endVisit(GaussConstraint.GaussPrimaryKey x) {

    }

    @Override
    public boolean visit(GaussConstraint.GaussPrimaryKey x) {
        return false;
    }

    @Override
    public void endVisit(GaussConstraint.GaussForeignKey x) {

    }

    @Override
    public boolean visit(GaussConstraint.GaussForeignKey x) {
        return false;
    }

    @Override
    public void endVisit(GaussOptionValue x) {

    }

    @Override
    public boolean visit(GaussOptionValue x) {
        return false;
    }

    @Override
    public void endVisit(GaussStorageParameter x) {

    }

    @Override
    public boolean visit(GaussStorageParameter x) {
        return false;
    }

    @Override
    public void endVisit(GaussConstraint.GaussIndexParamaters x) {

    }

    @Override
    public boolean visit(GaussConstraint.GaussIndexParamaters x) {
        return false;
    }

    @Override
    public void endVisit(GaussConstraint.GaussReference x) {

    }

    @Override
    public boolean visit(GaussConstraint.GaussReference x) {
        return false;
    }

    @Override
    public void endVisit(GaussColumnDefinition x) {

    }

    /**
     * A column definition returning false keeps its type, default and inline constraints, if
     * present as child nodes, out of the walk.
     */
    @Override
    public boolean visit(GaussColumnDefinition x) {
        return false;
    }

    @Override
    public void endVisit(GaussCreateTableStatement x) {

    }

    /**
     * CREATE TABLE returns false, which keeps its column definitions, constraints and distribution
     * clause from being offered to the visitor. visit(GaussColumnDefinition) and
     * visit(GaussConstraint) are therefore reached only if such nodes are passed to accept some
     * other way.
     */
    @Override
    public boolean visit(GaussCreateTableStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussCreateTableStatement.GaussTableDistributedBy x) {

    }

    @Override
    public boolean visit(GaussCreateTableStatement.GaussTableDistributedBy x) {
        return false;
    }

    @Override
    public void endVisit(GaussSQLObjectCollection x) {

    }

    /**
     * The object-collection and schema-tables nodes are handled like any other node. GRANT below
     * stops descent, so these are not reached from a GRANT through this visitor.
     */
    @Override
    public boolean visit(GaussSQLObjectCollection x) {
        return false;
    }

    @Override
    public void endVisit(GaussSchemaTables x) {

    }

    @Override
    public boolean visit(GaussSchemaTables x) {
        return false;
    }

    @Override
    public void endVisit(GaussGrantStatement x) {

    }

    @Override
    public boolean visit(GaussGrantStatement x) {
        return false;
    }

    /**
     * From here to CREATE INDEX, the node types override only visit in this class. Any endVisit
     * call for them is served by inherited code, not by a method here.
     */
    @Override
    public boolean visit(GaussAlterViewStatement x) {
        return false;
    }

    @Override
    public boolean visit(GaussCreateSeqenceStatement x) {
        return false;
    }

    @Override
    public boolean visit(GaussCreateTableSpaceStatement x) {
        return false;
    }

    @Override
    public boolean visit(GaussCreateViewStatement x) {
        return false;
    }

    @Override
    public boolean visit(GaussDropSequenceStatement x) {
        return false;
    }

    /**
     * A partition clause returning false means any partitions it holds are not visited from it.
     * visit(GaussSQLPartition) runs only for a partition node passed to accept directly.
     */
    @Override
    public boolean visit(GaussSQLPartitionBy x) {
        return false;
    }

    @Override
    public boolean visit(GaussSQLPartition x) {
        return false;
    }

    @Override
    public boolean visit(GaussSQLIndexSpec x) {
        return false;
    }

    /**
     * CREATE INDEX stops at the statement, so its index spec, if held as a child, never reaches
     * visit(GaussSQLIndexSpec) through it.
     */
    @Override
    public boolean visit(GaussCreateIndexStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterSessionStatement x) {

    }

    /**
     * The ALTER SESSION and kill-session statements are treated the same way. Their settings or
     * session identifiers are never read.
     */
    @Override
    public boolean visit(GaussAlterSessionStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterSystemKillSessionStatement x) {

    }

    @Override
    public boolean visit(GaussAlterSystemKillSessionStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableSpaceStatement x) {

    }

    @Override
    public boolean visit(GaussAlterTableSpaceStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTableModify x) {

    }

    /**
     * The MODIFY action stands apart from the other ALTER TABLE actions above but behaves
     * identically.
     */
    @Override
    public boolean visit(GaussAlterTableModify x) {
        return false;
    }

    @Override
    public void endVisit(GaussCreateUserStatement x) {

    }

    /**
     * User, common, group and materialized-view statements each end at their own visit with an
     * empty endVisit.
     */
    @Override
    public boolean visit(GaussCreateUserStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterUserStatement x) {

    }

    @Override
    public boolean visit(GaussAlterUserStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussCommonStatement x) {

    }

    @Override
    public boolean visit(GaussCommonStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussCreateGroupStatement x) {

    }

    @Override
    public boolean visit(GaussCreateGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterGroupStatement x) {

    }

    @Override
    public boolean visit(GaussAlterGroupStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussCreateMaterializedViewStatement x) {

    }

    @Override
    public boolean visit(GaussCreateMaterializedViewStatement x) {
        return false;
    }

    /**
     * The endVisit for DROP SEQUENCE sits here, apart from its visit above. Both are no-ops, so
     * where it is placed has no effect on behavior.
     */
    @Override
    public void endVisit(GaussDropSequenceStatement x) {

    }

    @Override
    public void endVisit(GaussCreateSynonymStatement x) {

    }

    /**
     * Synonym and role statements follow the same pattern: nothing named in them is visited.
     */
    @Override
    public boolean visit(GaussCreateSynonymStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterSynonymStatement x) {

    }

    @Override
    public boolean visit(GaussAlterSynonymStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussCreateRoleStatement x) {

    }

    @Override
    public boolean visit(GaussCreateRoleStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterRoleStatement x) {

    }

    @Override
    public boolean visit(GaussAlterRoleStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussCreateTableAsStatement x) {

    }

    /**
     * CREATE TABLE AS returning false keeps the query it is built from out of the walk. The
     * query-block methods above do not run for that query through this path.
     */
    @Override
    public boolean visit(GaussCreateTableAsStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussRevokeStatement x) {

    }

    /**
     * REVOKE stops descent just as GRANT does, so object collections inside a REVOKE are not
     * walked either.
     */
    @Override
    public boolean visit(GaussRevokeStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussCreateTriggerStatement x) {

    }

    @Override
    public boolean visit(GaussCreateTriggerStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussAlterTriggerStatement x) {

    }

    @Override
    public boolean visit(GaussAlterTriggerStatement x) {
        return false;
    }

    @Override
    public void endVisit(GaussDropTriggerStatement x) {

    }

    /**
     * A DROP TRIGGER statement ends at this visit like every other Gauss statement here. A list
     * holding any mix of the statement types above passes through perform with each element
     * visited once and nothing beneath it.
     */
    @Override
    public boolean visit(GaussDropTriggerStatement x) {
        return false;
    }
}
