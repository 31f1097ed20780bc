package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.SQLUnpivot;

/**
 * UNPIVOT of a DM table source. The DM parser leaves it as Druid's node; only the DM visitors name it.
 */
public class DmSelectUnPivot extends SQLUnpivot {
}
