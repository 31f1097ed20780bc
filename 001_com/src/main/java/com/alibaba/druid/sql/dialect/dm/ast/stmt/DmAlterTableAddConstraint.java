package com.alibaba.druid.sql.dialect.dm.ast.stmt;

import com.alibaba.druid.sql.ast.statement.SQLAlterTableAddConstraint;

/**
 * ALTER TABLE ... ADD CONSTRAINT of DM. The DM parser leaves it as Druid's node; only the DM visitors name it.
 */
public class DmAlterTableAddConstraint extends SQLAlterTableAddConstraint {
}
