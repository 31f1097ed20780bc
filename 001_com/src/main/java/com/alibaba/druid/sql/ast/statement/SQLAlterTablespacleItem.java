/*
 * Common type for the clauses an ALTER TABLESPACE node can carry.
 */
package com.alibaba.druid.sql.ast.statement;

import com.alibaba.druid.sql.ast.SQLObject;

public interface SQLAlterTablespacleItem extends SQLObject {
}
