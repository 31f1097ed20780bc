package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleAlterTableTruncatePartition;

/**
 * ALTER TABLE ... TRUNCATE PARTITION/SUBPARTITION of DM, as Oracle writes it. The DM parser leaves it as Druid's Oracle node; only the DM visitors name it.
 */
public class DmAlterTableTruncateSubpartition extends OracleAlterTableTruncatePartition {
}
