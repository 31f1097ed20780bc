package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLExceptionStatement;

/**
 * The EXCEPTION part of a DM block; its WHEN items are DmExceptionStatement.Item, Druid's SQLExceptionStatement.Item. The DM parser leaves it as Druid's node; only the DM visitors name it.
 */
public class DmExceptionStatement extends SQLExceptionStatement {
}
