package com.alibaba.druid.sql.dialect.dm.ast.expr;

import com.alibaba.druid.sql.dialect.oracle.ast.expr.OracleIntervalExpr;

/**
 * An INTERVAL literal of DM, as Oracle writes it. The DM parser leaves it as Druid's Oracle node; only the DM visitors name it.
 */
public class DMIntervalExpr extends OracleIntervalExpr {
}
