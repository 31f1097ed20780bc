package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleAlterTableRowMovement;

/**
 * ALTER TABLE ... ENABLE/DISABLE ROW MOVEMENT of DM, as Oracle writes it. The DM parser leaves it as Druid's Oracle node; only the DM visitors name it.
 */
public class DmAlterTableRowMovement extends OracleAlterTableRowMovement {
}
