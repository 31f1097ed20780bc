package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLAlterTableRenamePartition;

/**
 * ALTER TABLE ... RENAME PARTITION of DM. The DM parser leaves it as Druid's node; only the DM visitors name it.
 */
public class DmAlterTableRenamePartition extends SQLAlterTableRenamePartition {
}
