package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleExitStatement;

/**
 * EXIT in a DM loop, as Oracle writes it. The DM parser leaves it as Druid's Oracle node; only the DM visitors name it.
 */
public class DmExitStatement extends OracleExitStatement {
}
