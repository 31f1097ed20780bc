/*
 * Walks Druid Spark-dialect SQL syntax trees and keeps a shared Scope tree in step with the walk.
 * Nodes that open a name scope (select, insert, load, alter table and alter view statements, WITH
 * clauses and their entries, query blocks, unions, lateral views, and subquery or union table
 * sources) call enterScope in visit and exitScope in the matching endVisit, so enters and exits
 * stay balanced. perform drives the walk over a statement list and resets the scope at the end.
 * Visit methods that return false stop Druid from descending into that node, which keeps most DDL
 * sub-clauses out of the walk. The class is abstract, so subclasses add the work done at each node
 * on top of this scope bookkeeping.
 */
package util.sqlparse.visitor.spark.visitor;

import com.alibaba.druid.sql.ast.SQLDataType;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterIndexStatement;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableAddIndex;
import com.alibaba.druid.sql.ast.statement.SQLCheck;
import com.alibaba.druid.sql.ast.statement.SQLColumnDefinition;
import com.alibaba.druid.sql.ast.statement.SQLCreateIndexStatement;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLLateralViewTableSource;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.sql.ast.statement.SQLSelectStatement;
import com.alibaba.druid.sql.ast.statement.SQLUnionQuery;
import com.alibaba.druid.sql.ast.statement.SQLUnionQueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLWithSubqueryClause;
import com.alibaba.druid.sql.dialect.spark.ast.expr.HiveRowFormat;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkColumnDef;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkColumnSpecExpr;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkDateExpr;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkDefProperty;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkIntervalExpr;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkNullsExpr;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkNumberExpr;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkSQLSubqueryTableSource;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkSampleExpr;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkSelectJoinTableSource;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkSelectPivot;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkSelectTableReference;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkTablePartition;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkTransformExpr;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkValuesExpr;
import com.alibaba.druid.sql.dialect.spark.ast.expr.SparkWithExpr;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkAlterDatabaseStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkAlterTableStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkAlterViewStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkCacheTableStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkCreateDatabaseStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkCreateTableStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkInsertStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkLoadStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkRefreshStatement;
import com.alibaba.druid.sql.dialect.spark.ast.statement.SparkShowTableStatement;
import com.alibaba.druid.sql.dialect.spark.visitor.DefaultSparkVisitor;

import java.util.List;

import util.sqlparse.visitor.common.scope.Scope;

/**
 * Extends Druid's default Spark visitor, so any node type not overridden here keeps the base
 * class's behaviour.
 */
public abstract class ParseVisitor extends DefaultSparkVisitor {

   /**
    * When true, the select, WITH, query block, subquery-source and union-source handlers print the
    * node's SQL text on entry and exit; it is private and starts false.
    */
   private boolean debug = false;

   /**
    * Scope tree shared by every handler; it is protected so subclasses can read the current scope
    * while the walk is at a node, and isEqual also reads its dialector.
    */
   protected Scope scope;


   /**
    * The scope is stored without a null check; perform, every scope-changing visit and isEqual
    * dereference it.
    */
   public ParseVisitor(Scope scope) {
      this.scope = scope;
   }

   /**
    * 遍历SQL Statement
    */
   public void perform(List<SQLStatement> statements) {
      // A null or empty list returns here, before reset, so the scope is left exactly as it was.
      if (statements == null || statements.size() == 0) {
         return;
      }

      // Statements are walked in list order, one after another, with this same visitor and the
      // same scope tree.
      for (SQLStatement statement : statements) {
         statement.accept(this);
      }
      // Reset runs only after every statement has been walked, so scopes built by earlier
      // statements are still present while later ones are visited; if an accept call throws, reset
      // is skipped.
      scope.reset();
   }

   /**
    * select
    */
   public boolean visit(SQLSelectStatement x) {
      if (debug) {
         System.out.println("enter SQLSelectStatement" + x.toString());
      }
      // Opening the scope before returning true means every child of the statement is visited
      // inside it; endVisit below closes it.
      scope.enterScope(x);
      return true;
   }

   public void endVisit(SQLSelectStatement x) {
      if (debug) {
         System.out.println("exit SQLSelectStatement" + x.toString());
      }
      scope.exitScope();
   }

   /**
    * insert
    */
   public boolean visit(SparkInsertStatement x) {
      // An insert gets its own scope, so its target and its source query are resolved under it.
      scope.enterScope(x);
      return true;
   }

   public void endVisit(SparkInsertStatement x) {
      scope.exitScope();
   }

   /**
    * format
    */
   public boolean visit(SparkInsertStatement.SparkFormat x) {
      // The output format clause is walked with no scope change.
      return true;
   }

   public void endVisit(SparkInsertStatement.SparkFormat x) {
   }

   /**
    * load
    */
   public boolean visit(SparkLoadStatement x) {
      // Load statements open a scope the same way inserts do.
      scope.enterScope(x);
      return true;
   }

   public void endVisit(SparkLoadStatement x) {
      scope.exitScope();
   }

   /**
    * 暂不处理
    * SparkSampleExpr
    */
   public boolean visit(SparkSampleExpr x) {
      // Sampling clauses are passed through, so their children are visited in the enclosing scope.
      return true;
   }

   public void endVisit(SparkSampleExpr x) {
   }

   /**
    * 暂不处理
    * SparkIntervalExpr
    */
   public boolean visit(SparkIntervalExpr x) {
      return true;
   }

   public void endVisit(SparkIntervalExpr x) {
   }

   /**
    * 暂不处理
    * SparkIntervalItem
    */
   public boolean visit(SparkIntervalExpr.SparkIntervalItem x) {
      return true;
   }

   public void endVisit(SparkIntervalExpr.SparkIntervalItem x) {
   }

   public boolean visit(SparkNumberExpr x) {
      return true;
   }

   public void endVisit(SparkNumberExpr x) {
   }

   public boolean visit(SparkAlterDatabaseStatement x) {
      // Returning false makes Druid skip every child of an alter database statement.
      return false;
   }

   public void endVisit(SparkAlterDatabaseStatement x) {
   }

   /**
    * alter table
    */
   public boolean visit(SparkAlterTableStatement x) {
      // Alter table opens a scope; the sub-clause handlers below return false, so their contents
      // are not walked inside it.
      scope.enterScope(x);
      return true;
   }

   public void endVisit(SparkAlterTableStatement x) {
      scope.exitScope();
   }

   /**
    * rename
    */
   public boolean visit(SparkAlterTableStatement.SparkAlterTableReNameTo x) {
      // Rename targets are not visited, so the new table name never reaches subclass handlers.
      return false;
   }

   public void endVisit(SparkAlterTableStatement.SparkAlterTableReNameTo x) {

   }


   /**
    * add colums
    */
   public boolean visit(SparkAlterTableStatement.SparkAlterTableAddColumns x) {
      // Added column definitions are skipped entirely.
      return false;
   }

   public void endVisit(SparkAlterTableStatement.SparkAlterTableAddColumns x) {

   }

   /**
    * drop columns
    */
   public boolean visit(SparkAlterTableStatement.SparkAlterTableDropColumns x) {
      return false;
   }

   public void endVisit(SparkAlterTableStatement.SparkAlterTableDropColumns x) {

   }

   /**
    * rename column
    */
   public boolean visit(SparkAlterTableStatement.SparkAlterTableRenameColumn x) {
      return false;
   }

   public void endVisit(SparkAlterTableStatement.SparkAlterTableRenameColumn x) {

   }

   /**
    * SparkAlterTableChangeColumn
    */
   public boolean visit(SparkAlterTableStatement.SparkAlterTableChangeColumn x) {
      // Changed column definitions are skipped entirely.
      return false;
   }

   public void endVisit(SparkAlterTableStatement.SparkAlterTableChangeColumn x) {

   }

   /**
    * SparkAlterTableReplaceColumns
    */
   public boolean visit(SparkAlterTableStatement.SparkAlterTableReplaceColumns x) {
      return false;
   }

   public void endVisit(SparkAlterTableStatement.SparkAlterTableReplaceColumns x) {

   }

   /**
    * SparkAlterTableAddOrDropPartition
    */
   public boolean visit(SparkAlterTableStatement.SparkAlterTableAddOrDropPartition x) {
      // Partition specs in add or drop partition are not walked.
      return false;
   }

   public void endVisit(SparkAlterTableStatement.SparkAlterTableAddOrDropPartition x) {

   }

   /**
    * SparkAlterTableSetUnsetProps
    */
   public boolean visit(SparkAlterTableStatement.SparkAlterTableSetUnsetProps x) {
      return false;
   }

   public void endVisit(SparkAlterTableStatement.SparkAlterTableSetUnsetProps x) {

   }

   /**
    * SparkAlterViewStatement
    */
   public boolean visit(SparkAlterViewStatement x) {
      // Alter view opens a scope just like alter table.
      scope.enterScope(x);
      return true;
   }

   public void endVisit(SparkAlterViewStatement x) {
      scope.exitScope();
   }

   /**
    * SparkAlterViewReNameTo
    */
   public boolean visit(SparkAlterViewStatement.SparkAlterViewReNameTo x) {
      return false;
   }

   public void endVisit(SparkAlterViewStatement.SparkAlterViewReNameTo x) {

   }

   /**
    * SparkAlterViewSetUnsetProps
    */
   public boolean visit(SparkAlterViewStatement.SparkAlterViewSetUnsetProps x) {
      return false;
   }

   public void endVisit(SparkAlterViewStatement.SparkAlterViewSetUnsetProps x) {

   }

   /**
    * 待定
    * SparkColumnSpecExpr
    */
   public boolean visit(SparkColumnSpecExpr x) {
      // Column spec expressions are not descended into.
      return false;
   }

   public void endVisit(SparkColumnSpecExpr x) {

   }

   /**
    * SparkCreateDatabaseStatement
    */
   public boolean visit(SparkCreateDatabaseStatement x) {
      // Create database statements are skipped with all their children.
      return false;
   }

   public void endVisit(SparkCreateDatabaseStatement x) {

   }


   /**
    * SparkCacheTableStatement
    */
   public boolean visit(SparkCacheTableStatement x) {
      // Cache table statements are skipped; the nested query form below also returns false, so a
      // cached query's tables are never walked.
      return false;
   }

   public void endVisit(SparkCacheTableStatement x) {

   }

   /**
    * SparkCacheTableStatementQuery
    */
   public boolean visit(SparkCacheTableStatement.SparkCacheTableStatementQuery x) {
      return false;
   }

   public void endVisit(SparkCacheTableStatement.SparkCacheTableStatementQuery x) {

   }

   /**
    * with subquery
    */
   public boolean visit(SQLWithSubqueryClause x) {
      if (debug) {
         System.out.println("enter SQLWithSubqueryClause" + x.toString());
      }
      // The WITH clause gets one scope, and each entry below opens a nested scope inside it,
      // giving every named subquery its own scope.
      scope.enterScope(x);
      return true;
   }

   public void endVisit(SQLWithSubqueryClause x) {
      if (debug) {
         System.out.println("exit SQLWithSubqueryClause" + x.toString());
      }
      scope.exitScope();
   }

   /**
    * 子查询
    */
   public boolean visit(SQLWithSubqueryClause.Entry x) {
      if (debug) {
         System.out.println("enter SQLWithSubqueryClause.Entry" + x.toString());
      }
      // Each WITH entry is entered separately, so a later entry's scope is a sibling of an earlier
      // one under the clause scope.
      scope.enterScope(x);
      return true;
   }

   public void endVisit(SQLWithSubqueryClause.Entry x) {
      if (debug) {
         System.out.println("exit SQLWithSubqueryClause.Entry" + x.toString());
      }
      scope.exitScope();
   }

   /**
    * select query block
    */
   public boolean visit(SQLSelectQueryBlock x) {
      if (debug) {
         System.out.println("enter SQLSelectQueryBlock " + x.toString());
      }
      // Every SELECT block opens a scope; a block nested in a subquery therefore opens a scope
      // inside its parent block's scope.
      scope.enterScope(x);
      return true;
   }

   public void endVisit(SQLSelectQueryBlock x) {
      if (debug) {
         System.out.println("exit SQLSelectQueryBlock " + x.toString());
      }
      scope.exitScope();
   }

   /**
    * union
    */
   public boolean visit(SQLUnionQuery x) {
      // A union opens a scope around its branches, and each branch's query block opens its own
      // scope inside it.
      scope.enterScope(x);
      return true;
   }

   public void endVisit(SQLUnionQuery x) {
      scope.exitScope();
   }

   /**
    * SQLLateralViewTableSource
    */

   public boolean visit(SQLLateralViewTableSource x) {
      // Lateral views open a scope so the columns they produce sit under it.
      scope.enterScope(x);
      return true;
   }

   public void endVisit(SQLLateralViewTableSource x) {
      scope.exitScope();
   }


   /**
    * SparkCreateTableStatement
    */
   public boolean visit(SparkCreateTableStatement x) {
      // Create table opens no scope; if it holds a query, that query's scopes open under whatever
      // scope is current.
      return true;
   }

   public void endVisit(SparkCreateTableStatement x) {

   }


   /**
    * SparkWithExpr
    */
   public boolean visit(SparkWithExpr x) {
      return true;
   }

   public void endVisit(SparkWithExpr x) {

   }


   /**
    * SparkValuesExpr
    */
   public boolean visit(SparkValuesExpr x) {
      return true;
   }

   public void endVisit(SparkValuesExpr x) {

   }


   /**
    * SparkSelectPivot
    */
   public boolean visit(SparkSelectPivot x) {
      return true;
   }

   public void endVisit(SparkSelectPivot x) {

   }

   /**
    * SparkSelectPivot.Item
    */
   public boolean visit(SparkSelectPivot.Item x) {
      return true;
   }

   public void endVisit(SparkSelectPivot.Item x) {

   }


   /**
    * SparkSQLSubqueryTableSource
    */
   public boolean visit(SparkSQLSubqueryTableSource x) {
      if (debug) {
         System.out.println("enter SQLSubqueryTableSource" + x.toString());
      }
      // A subquery used as a table source opens a scope that wraps the scope of the query inside
      // it.
      scope.enterScope(x);
      return true;
   }

   public void endVisit(SparkSQLSubqueryTableSource x) {
      if (debug) {
         System.out.println("exit SQLSubqueryTableSource" + x.toString());
      }
      // This loop runs before exitScope, while getCurrent is still the subquery source's scope, so
      // it changes the children of this scope and not those of its parent; after exitScope,
      // getCurrent would return the parent and the wrong scopes would be marked.
      for (Scope s : scope.getCurrent().getChildren()) {
         // 标记为不隔离
         s.isolated = false;
      }
      scope.exitScope();
   }


   /**
    * SparkSelectJoinTableSource
    */
   public boolean visit(SparkSelectJoinTableSource x) {
      return true;
   }

   public void endVisit(SparkSelectJoinTableSource x) {

   }

   /**
    * SQLUnionQueryTableSource
    */
   public boolean visit(SQLUnionQueryTableSource x) {
      if (debug) {
         System.out.println("enter SQLUnionQueryTableSource" + x.toString());
      }
      // A union used as a table source opens a scope around the union's own scope, mirroring the
      // subquery table source above.
      scope.enterScope(x);
      return true;
   }

   public void endVisit(SQLUnionQueryTableSource x) {
      if (debug) {
         System.out.println("exit SQLUnionQueryTableSource" + x.toString());
      }
      // These children are marked non-isolated before exitScope. Here the children are read from
      // getCurrent(), which is still this union's scope.
      for (Scope s : scope.getCurrent().getChildren()) {
         s.isolated = false;
      }
      scope.exitScope();
   }


   /**
    * SQLExprTableSource
    */
   public boolean visit(SQLExprTableSource x) {
      // Plain table references open no scope; subclasses can override this to record table names
      // against the current scope.
      return true;
   }

   public void endVisit(SQLExprTableSource x) {

   }

   /**
    * SparkSelectTableReference
    */
   public boolean visit(SparkSelectTableReference x) {
      return true;
   }

   public void endVisit(SparkSelectTableReference x) {

   }

   /**
    * SparkNullsExpr
    */
   public boolean visit(SparkNullsExpr x) {
      return true;
   }

   public void endVisit(SparkNullsExpr x) {

   }
   /**
    * 待定
    * SparkDefProperty
    */
   public boolean visit(SparkDefProperty x) {
      return true;
   }

   public void endVisit(SparkDefProperty x) {

   }


   /**
    * Column definitions are walked without any scope change.
    */
   public boolean visit(SparkColumnDef x) {
      return true;
   }

   public void endVisit(SparkColumnDef x) {

   }


   /**
    * Transform expressions and their script definitions are passed through with no scope change.
    */
   public boolean visit(SparkTransformExpr x) {
      return true;
   }

   public void endVisit(SparkTransformExpr x) {

   }


   public boolean visit(SparkTransformExpr.CommandScriptDef x) {
      return true;
   }

   public void endVisit(SparkTransformExpr.CommandScriptDef x) {

   }

   /**
    * Row format clauses and their delimiter and serde parts are visited with no scope change.
    */
   public boolean visit(HiveRowFormat x) {
      return true;
   }

   public void endVisit(HiveRowFormat x) {

   }

   public boolean visit(HiveRowFormat.RowFormatDelimitor x) {
      return true;
   }

   public void endVisit(HiveRowFormat.RowFormatDelimitor x) {

   }


   public boolean visit(HiveRowFormat.RowFormatSede x) {
      return true;
   }

   public void endVisit(HiveRowFormat.RowFormatSede x) {

   }

   /**
    * Partition clauses are walked in the current scope.
    */
   public boolean visit(SparkTablePartition x) {
      return true;
   }

   public void endVisit(SparkTablePartition x) {

   }


   public boolean visit(SparkDateExpr x) {
      return true;
   }

   public void endVisit(SparkDateExpr x) {

   }


   /**
    * Refresh statements are walked without opening a scope.
    */
   public boolean visit(SparkRefreshStatement x) {
      return true;
   }

   public void endVisit(SparkRefreshStatement x) {

   }


   /**
    * Null children are skipped, so callers can pass optional AST fields directly without checking
    * them first.
    */
   protected void visitChild(SQLObject x) {
      if (x != null) {
         x.accept(this);
      }
   }

   /**
    * A null or empty list is ignored; each element goes through the single-node overload, so null
    * elements inside the list are skipped as well.
    */
   protected void visitChild(List<? extends SQLObject> x) {
      if (x == null || x.size() == 0) {
         return;
      }
      for (SQLObject sqlObject : x) {
         visitChild(sqlObject);
      }
   }

   // 判断该节点或其祖先节点是否为数据类型、约束、列定义或索引相关节点
   public boolean isParentTypeRecursive(SQLObject parent) {
      // Climbs the parent chain from the given node and returns true at the first ancestor that is
      // a data type, check constraint, column definition or index create/alter node; reaching a
      // node with no parent gives false. For example, a node under a column definition whose
      // parent is a create table statement matches at the column definition.
      if (null != parent) {
         if ((parent instanceof SQLDataType) ||
                 (parent instanceof SQLCheck) ||
                 (parent instanceof SQLColumnDefinition) ||
                 (parent instanceof SQLCreateIndexStatement) ||
                 (parent instanceof SQLAlterIndexStatement) ||
                 (parent instanceof SQLAlterTableAddIndex)) {
            return true;
         } else {
            // Recursion depth equals the node's depth in the tree, since each call moves exactly
            // one parent up.
            return isParentTypeRecursive(parent.getParent());
         }
      } else {
         return false;
      }
   }

   /**
    * show table statement
    *
    * @param x show statement
    */
   public boolean visit(SparkShowTableStatement x) {
      // Show table statements are skipped with all their children.
      return false;
   }

   public void endVisit(SparkShowTableStatement x) {

   }

   // 方言相关表面名比较，子类可重写
   protected boolean isEqual(String name1, String name2) {
      // Name comparison is delegated to the scope's dialector, so case or quoting rules follow the
      // configured dialect unless a subclass overrides this.
      return scope.dialector.isEqual(name1, name2);
   }
}
