package com.alibaba.druid.sql.dialect.dm.ast.clause;

import com.alibaba.druid.sql.dialect.oracle.ast.clause.SampleClause;

/**
 * SAMPLE of a DM table, as Oracle writes it. The DM parser leaves it as Druid's Oracle node; only the DM visitors name it.
 */
public class DmSampleClause extends SampleClause {
}
