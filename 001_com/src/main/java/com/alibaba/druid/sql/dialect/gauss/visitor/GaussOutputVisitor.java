/*
 * Turns Gauss syntax trees back into SQL text. Each Gauss DML and table-source node is cast to its
 * PostgreSQL or Druid type and printed by that printer. CREATE TABLE is written out piece by
 * piece: the statement prints its columns, each column prints its constraints and references, and
 * the partition clause recurses through printPartitions, printPartition and printBound. Every
 * visit here returns false, and children are printed by explicit accept calls. Returning true
 * would let the inherited walk print them a second time. The output buffer and indentation belong
 * to the base printer and are shared by all these methods.
 */
package com.alibaba.druid.sql.dialect.gauss.visitor;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLAlterTableStatement;
import com.alibaba.druid.sql.ast.statement.SQLColumnConstraint;
import com.alibaba.druid.sql.ast.statement.SQLExprTableSource;
import com.alibaba.druid.sql.ast.statement.SQLSubqueryTableSource;
import com.alibaba.druid.sql.ast.statement.SQLTableElement;
import com.alibaba.druid.sql.dialect.gauss.ast.GaussSQLPartition;
import com.alibaba.druid.sql.dialect.gauss.ast.GaussSQLPartitionBy;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussOptionValue;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.constraint.GaussConstraint;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.constraint.GaussStorageParameter;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource.GaussExprTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.expr.tablesource.GaussSubqueryTableSource;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussAlterTableStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussCreateTableStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussDeleteStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussInsertStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussSelectQueryBlock;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.GaussUpdateStatement;
import com.alibaba.druid.sql.dialect.gauss.ast.stmt.alterTable.GaussColumnDefinition;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGDeleteStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGInsertStatement;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGSelectQueryBlock;
import com.alibaba.druid.sql.dialect.postgresql.ast.stmt.PGUpdateStatement;
import com.alibaba.druid.sql.dialect.postgresql.visitor.PGOutputVisitor;

import java.util.List;

/**
 * Prints the Gauss dialect: its query blocks, DML and tables as PostgreSQL's, and the parts of
 * CREATE TABLE that GaussCreateTableParser reads (table kind, column options, constraints,
 * DISTRIBUTED BY, PARTITION BY) in Gauss syntax.
 */
public class GaussOutputVisitor extends PGOutputVisitor implements GaussASTVisitor {

    public GaussOutputVisitor(StringBuilder appender) {
        super(appender);
    }

    /**
     * The parameterized flag is passed through unchanged. Its meaning is defined by the base
     * printer.
     */
    public GaussOutputVisitor(StringBuilder appender, boolean parameterized) {
        super(appender, parameterized);
    }

    @Override
    public boolean visit(GaussSelectQueryBlock x) {
        // The cast makes Java pick visit(PGSelectQueryBlock) at compile time. Without it this
        // method would call itself until the stack overflows. The same holds for each
        // cast-and-delegate method below.
        return visit((PGSelectQueryBlock) x);
    }

    @Override
    public boolean visit(GaussInsertStatement x) {
        return visit((PGInsertStatement) x);
    }

    @Override
    public boolean visit(GaussUpdateStatement x) {
        return visit((PGUpdateStatement) x);
    }

    @Override
    public boolean visit(GaussDeleteStatement x) {
        return visit((PGDeleteStatement) x);
    }

    @Override
    public boolean visit(GaussExprTableSource x) {
        // A Gauss table source is printed exactly as Druid prints a plain named table.
        return visit((SQLExprTableSource) x);
    }

    @Override
    public boolean visit(GaussSubqueryTableSource x) {
        return visit((SQLSubqueryTableSource) x);
    }

    /**
     * PostgreSQL's own visitor has the same ends for the FOR and FETCH clauses of a block.
     */
    @Override
    public void endVisit(PGSelectQueryBlock.ForClause x) {
    }

    @Override
    public void endVisit(PGSelectQueryBlock.FetchClause x) {
    }

    @Override
    public boolean visit(GaussAlterTableStatement x) {
        // ALTER TABLE has no Gauss-specific printing. The Druid printer writes the whole
        // statement.
        return visit((SQLAlterTableStatement) x);
    }

    @Override
    public boolean visit(GaussCreateTableStatement x) {
        // The table type's text is written as it stands and followed by a space. This gives, for
        // example, "CREATE UNLOGGED TABLE IF NOT EXISTS t".
        print0("CREATE ");
        if (x.getTableType() != null) {
            print0(x.getTableType().text);
            print(' ');
        }
        print0("TABLE ");
        if (x.isIfNotExists()) {
            print0("IF NOT EXISTS ");
        }
        // The name is not null-checked, so a statement without a name fails here.
        x.getName().accept(this);
        if (x.getOfType() != null) {
            print0(" OF ");
            x.getOfType().accept(this);
        }
        // Each element goes on its own line, one indent level deeper, with the comma closing the
        // previous line. For elements a and b this gives " (", "a int,", "b text" and ")" on
        // separate lines. An empty list prints no parentheses at all.
        List<SQLTableElement> elements = x.getTableElementList();
        if (elements.size() > 0) {
            print0(" (");
            incrementIndent();
            for (int i = 0; i < elements.size(); i++) {
                if (i > 0) {
                    print(',');
                }
                println();
                elements.get(i).accept(this);
            }
            decrementIndent();
            println();
            print(')');
        }
        if (x.getParentTables().size() > 0) {
            print0(" INHERITS (");
            printAndAccept(x.getParentTables(), ", ");
            print(')');
        }
        if (x.getTableOptions().size() > 0) {
            print0(" WITH (");
            printAndAccept(x.getTableOptions(), ", ");
            print(')');
        }
        if (x.getOnCommit() != null) {
            print0(" ON COMMIT ");
            print0(x.getOnCommit().text);
        }
        if (x.getTablespace() != null) {
            print0(" TABLESPACE ");
            x.getTablespace().accept(this);
        }
        // WITH NO DATA wins when both flags are set. When neither is set, nothing follows the
        // query.
        if (x.getSelect() != null) {
            print0(" AS");
            println();
            x.getSelect().accept(this);
            if (x.getWithNoData()) {
                print0(" WITH NO DATA");
            } else if (x.isWithData()) {
                print0(" WITH DATA");
            }
        }
        // The DISTRIBUTED printer writes its own leading space. The PARTITION BY printer does not,
        // so the space is added here.
        if (x.getDistributedBy() != null) {
            x.getDistributedBy().accept(this);
        }
        if (x.getPartitioning() != null) {
            print(' ');
            x.getPartitioning().accept(this);
        }
        return false;
    }

    @Override
    public boolean visit(GaussCreateTableStatement.GaussTableDistributedBy x) {
        // A null or unlisted option prints nothing, so the clause disappears from the output.
        if (x.getOption() == GaussCreateTableStatement.GaussTableDistributedBy.Option.by) {
            print0(" DISTRIBUTED BY (");
            printAndAccept(x.getColumns(), ", ");
            print(')');
        } else if (x.getOption() == GaussCreateTableStatement.GaussTableDistributedBy.Option.randomly) {
            print0(" DISTRIBUTED RANDOMLY");
        } else if (x.getOption() == GaussCreateTableStatement.GaussTableDistributedBy.Option.replicated) {
            print0(" DISTRIBUTED REPLICATED");
        }
        return false;
    }

    @Override
    public boolean visit(GaussColumnDefinition x) {
        // WITH OPTIONS takes the place of the data type. When with is set, a data type present on
        // the node is not printed.
        x.getName().accept(this);
        if (x.isWith()) {
            print0(" WITH OPTIONS");
        } else if (x.getDataType() != null) {
            print(' ');
            x.getDataType().accept(this);
        }
        if (x.getCollateExpr() != null) {
            print0(" COLLATE ");
            x.getCollateExpr().accept(this);
        }
        // Each constraint is written after a single space, in list order, for example "a int NOT
        // NULL DEFAULT 0".
        for (SQLColumnConstraint constraint : x.getConstraints()) {
            print(' ');
            constraint.accept(this);
        }
        if (x.getEncodings().size() > 0) {
            print0(" ENCODING (");
            printAndAccept(x.getEncodings(), ", ");
            print(')');
        }
        if (x.getTableConstraint() != null) {
            print(' ');
            x.getTableConstraint().accept(this);
        }
        if (x.getLike() != null) {
            print0(" LIKE ");
            x.getLike().accept(this);
            // The options are printed only inside the LIKE branch. An option whose kind is null
            // prints just INCLUDING or EXCLUDING.
            for (GaussColumnDefinition.ColumnLikeOption option : x.getOptions()) {
                print(' ');
                print0(option.getIncludeType().name().toUpperCase());
                if (option.getOption() != null) {
                    print(' ');
                    print0(option.getOption().name().toUpperCase());
                }
            }
        }
        for (GaussConstraint.GaussReference reference : x.getReferences()) {
            print(' ');
            reference.accept(this);
        }
        return false;
    }

    @Override
    public boolean visit(GaussConstraint x) {
        if (x.getName() != null) {
            print0("CONSTRAINT ");
            x.getName().accept(this);
            print(' ');
        }
        // Only the first set kind in this chain is printed: NOT NULL, NULL, CHECK, DEFAULT,
        // PRIMARY KEY, UNIQUE, REFERENCES, FOREIGN KEY. Boolean.TRUE.equals treats a null flag as
        // unset.
        if (Boolean.TRUE.equals(x.getNotNull())) {
            print0("NOT NULL");
        } else if (Boolean.TRUE.equals(x.getiNull())) {
            print0("NULL");
        } else if (x.getCheck() != null) {
            x.getCheck().accept(this);
        } else if (x.getDefValue() != null) {
            print0("DEFAULT ");
            x.getDefValue().accept(this);
        } else if (x.getPrimaryKey() != null) {
            x.getPrimaryKey().accept(this);
        } else if (x.getUnique() != null) {
            x.getUnique().accept(this);
        } else if (x.getReference() != null) {
            x.getReference().accept(this);
        } else if (x.getForeignKey() != null) {
            x.getForeignKey().accept(this);
        }
        // The deferral type follows whichever kind was printed, for example "CONSTRAINT c UNIQUE
        // (a) DEFERRABLE".
        if (x.getType() != null) {
            print0(" ");
            print0(constraintType(x.getType()));
        }
        return false;
    }

    /**
     * The caller passes only non-null types. Any constant not listed falls to the default and
     * prints INITIALLY IMMEDIATE.
     */
    private static String constraintType(GaussConstraint.ConstraintType type) {
        switch (type) {
            case deferrable:
                return "DEFERRABLE";
            case notDeferrable:
                return "NOT DEFERRABLE";
            case initiallyDeferred:
                return "INITIALLY DEFERRED";
            default:
                return "INITIALLY IMMEDIATE";
        }
    }

    @Override
    public boolean visit(GaussConstraint.GaussConstraintCheck x) {
        print0("CHECK (");
        x.getExpr().accept(this);
        print(')');
        // NO INHERIT follows the closing parenthesis, for example "CHECK (a > 0) NO INHERIT".
        if (x.isNoInherit()) {
            print0(" NO INHERIT");
        }
        return false;
    }

    /**
     * A primary key comes here too: its accept0 is the one of UNIQUE.
     */
    @Override
    public boolean visit(GaussConstraint.GaussUnique x) {
        print0(x instanceof GaussConstraint.GaussPrimaryKey ? "PRIMARY KEY" : "UNIQUE");
        // An empty column list gives the column-level form, with no parentheses.
        if (x.getColumns().size() > 0) {
            print0(" (");
            printAndAccept(x.getColumns(), ", ");
            print(')');
        }
        // The index-parameter printer writes its own leading spaces.
        if (x.getIndexParamaters() != null) {
            x.getIndexParamaters().accept(this);
        }
        return false;
    }

    @Override
    public boolean visit(GaussConstraint.GaussForeignKey x) {
        // The parentheses are always written, even when the column list is empty.
        print0("FOREIGN KEY (");
        printAndAccept(x.getColumns(), ", ");
        print(')');
        if (x.getReference() != null) {
            print(' ');
            x.getReference().accept(this);
        }
        return false;
    }

    @Override
    public boolean visit(GaussConstraint.GaussIndexParamaters x) {
        // Each part is optional and starts with a space, so " WITH (fillfactor = 70) USING INDEX
        // TABLESPACE ts" can follow a key.
        if (x.getParameters().size() > 0) {
            print0(" WITH (");
            printAndAccept(x.getParameters(), ", ");
            print(')');
        }
        if (x.getTablespace() != null) {
            print0(" USING INDEX TABLESPACE ");
            x.getTablespace().accept(this);
        }
        return false;
    }

    @Override
    public boolean visit(GaussConstraint.GaussReference x) {
        print0("REFERENCES ");
        // The referenced table is not null-checked.
        x.getRefTable().accept(this);
        if (x.getColumns().size() > 0) {
            print0(" (");
            printAndAccept(x.getColumns(), ", ");
            print(')');
        }
        if (x.getMatchType() != null) {
            print0(" MATCH ");
            // The match type's constant name is upper-cased, so full prints as MATCH FULL.
            print0(x.getMatchType().name().toUpperCase());
        }
        if (x.getDeleteAction() != null) {
            print0(" ON DELETE ");
            print0(keyAction(x.getDeleteAction()));
        }
        if (x.getUpdateAction() != null) {
            print0(" ON UPDATE ");
            print0(keyAction(x.getUpdateAction()));
        }
        return false;
    }

    /**
     * The camel-case constants need explicit spellings, because upper-casing noAction would give
     * NOACTION. Any other constant is printed as its upper-cased name, so one named cascade prints
     * CASCADE.
     */
    private static String keyAction(GaussConstraint.GaussReference.KeyAction action) {
        switch (action) {
            case noAction:
                return "NO ACTION";
            case setNull:
                return "SET NULL";
            case setDefault:
                return "SET DEFAULT";
            default:
                return action.name().toUpperCase();
        }
    }

    @Override
    public boolean visit(GaussOptionValue x) {
        // This prints "name = value", or just "name" when no value is set.
        x.getOption().accept(this);
        if (x.getValue() != null) {
            print0(" = ");
            x.getValue().accept(this);
        }
        return false;
    }

    @Override
    public boolean visit(GaussStorageParameter x) {
        // The cast reuses the option-value printer above.
        return visit((GaussOptionValue) x);
    }

    @Override
    public boolean visit(GaussSQLPartitionBy x) {
        // The top level is printed first, then each SUBPARTITION BY level in list order, then the
        // partition list. For example: "PARTITION BY RANGE (a) SUBPARTITION BY LIST (b) (PARTITION
        // p1 ...)".
        print0("PARTITION BY ");
        x.getPartitionType().accept(this);
        print0(" (");
        x.getColumn().accept(this);
        print(')');
        List<GaussSQLPartitionBy> levels = x.getSubPartitionByList();
        for (GaussSQLPartitionBy level : levels) {
            print0(" SUBPARTITION BY ");
            level.getPartitionType().accept(this);
            print0(" (");
            level.getColumn().accept(this);
            print(')');
            // A template's subpartitions are printed once here, after their own level.
            if (level.isIfUseTemplate()) {
                print0(" SUBPARTITION TEMPLATE (");
                printPartitions(level.getPartitionList(), "SUBPARTITION", null, 0);
                print(')');
            }
        }
        if (x.getPartitionList().size() > 0) {
            print0(" (");
            // If any level uses a template, null is passed in place of the levels. Subpartitions
            // are then not repeated under each partition, since the template already printed them.
            boolean template = false;
            for (GaussSQLPartitionBy level : levels) {
                template |= level.isIfUseTemplate();
            }
            printPartitions(x.getPartitionList(), "PARTITION", template ? null : levels, 0);
            print(')');
        }
        return false;
    }

    /**
     * The partitions of one level. Without a template, the parser keeps the subpartitions of a level
     * once for all its parents, so each parent lists them again.
     */
    private void printPartitions(List<GaussSQLPartition> partitions, String keyword,
                                 List<GaussSQLPartitionBy> levels, int level) {
        // level selects which subpartition level is appended after each partition at this depth.
        // Recursion stops once level reaches the number of levels, or at a level with no
        // partitions. For example, with partitions p1 and p2 and one level holding s1, this prints
        // "PARTITION p1 (SUBPARTITION s1), PARTITION p2 (SUBPARTITION s1)".
        for (int i = 0; i < partitions.size(); i++) {
            if (i > 0) {
                print0(", ");
            }
            printPartition(partitions.get(i), keyword);
            if (levels != null && level < levels.size() && levels.get(level).getPartitionList().size() > 0) {
                print0(" (");
                printPartitions(levels.get(level).getPartitionList(), "SUBPARTITION", levels, level + 1);
                print(')');
            }
        }
    }

    private void printPartition(GaussSQLPartition x, String keyword) {
        // DEFAULT comes before the keyword. A partition without a name prints no keyword.
        if (x.isIfDefault()) {
            print0("DEFAULT ");
        }
        if (x.getName() != null) {
            print0(keyword);
            print(' ');
            x.getName().accept(this);
        }
        if (x.getValueList().size() > 0) {
            print0(" VALUES (");
            printAndAccept(x.getValueList(), ", ");
            print(')');
        }
        // START, END and EVERY are each printed only when their flag is set. EVERY is never marked
        // INCLUSIVE or EXCLUSIVE.
        if (x.isStart()) {
            printBound(" START (", x.getStartDataType(), x.getStartValue(), x.isStartInclusive(), x.isStartExclusive());
        }
        if (x.isEnd()) {
            printBound(" END (", x.getEndDataType(), x.getEndValue(), x.isEndInclusive(), x.isEndExclusive());
        }
        if (x.isEvery()) {
            printBound(" EVERY (", x.getEveryDataType(), x.getEveryValue(), false, false);
        }
        if (x.isWith()) {
            print0(" WITH (");
            printAndAccept(x.getWithList(), ", ");
            print(')');
        }
        if (x.getTableSpace() != null) {
            print0(" TABLESPACE ");
            x.getTableSpace().accept(this);
        }
    }

    /**
     * The data type, when present, goes before the value inside the parentheses. INCLUSIVE wins
     * when both flags are set. For example, printBound(" START (", null, 10, true, false) writes "
     * START (10) INCLUSIVE".
     */
    private void printBound(String keyword, SQLExpr dataType, SQLExpr value, boolean inclusive, boolean exclusive) {
        print0(keyword);
        if (dataType != null) {
            dataType.accept(this);
            print(' ');
        }
        // The value is not null-checked, so a set bound flag with no value fails here.
        value.accept(this);
        print(')');
        if (inclusive) {
            print0(" INCLUSIVE");
        } else if (exclusive) {
            print0(" EXCLUSIVE");
        }
    }

    @Override
    public boolean visit(GaussSQLPartition x) {
        // A partition visited on its own picks its keyword from its own flag. Nested subpartition
        // lists are printed only through printPartitions.
        printPartition(x, x.isSubPartition() ? "SUBPARTITION" : "PARTITION");
        return false;
    }
}
