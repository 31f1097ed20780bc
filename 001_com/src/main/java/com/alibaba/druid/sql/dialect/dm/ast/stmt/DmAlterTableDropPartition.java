package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleAlterTableDropPartition;

/**
 * ALTER TABLE ... DROP PARTITION of DM, as Oracle writes it. The DM parser leaves it as Druid's Oracle node; only the DM visitors name it.
 */
public class DmAlterTableDropPartition extends OracleAlterTableDropPartition {
}
