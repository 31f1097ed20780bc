package com.alibaba.druid.sql.dialect.dm.ast.expr;

import com.alibaba.druid.sql.dialect.oracle.ast.expr.OracleAnalytic;

/**
 * The OVER clause of an analytic function of DM, as Oracle writes it. The DM parser leaves it as Druid's Oracle node; only the DM visitors name it.
 */
public class DmAnalytic extends OracleAnalytic {
}
