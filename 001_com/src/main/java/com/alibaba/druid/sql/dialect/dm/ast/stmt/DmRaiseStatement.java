package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleRaiseStatement;

/**
 * RAISE in a DM block, as Oracle writes it. The DM parser leaves it as Druid's Oracle node; only the DM visitors name it.
 */
public class DmRaiseStatement extends OracleRaiseStatement {
}
