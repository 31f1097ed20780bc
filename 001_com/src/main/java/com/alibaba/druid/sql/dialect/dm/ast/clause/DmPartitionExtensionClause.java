package com.alibaba.druid.sql.dialect.dm.ast.clause;

import com.alibaba.druid.sql.dialect.oracle.ast.clause.PartitionExtensionClause;

/**
 * PARTITION (p) / SUBPARTITION (p) after a DM table name, as Oracle writes it. The DM parser leaves it as Druid's Oracle node; only the DM visitors name it.
 */
public class DmPartitionExtensionClause extends PartitionExtensionClause {
}
