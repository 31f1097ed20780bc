/*
 * Key[=value] storage option node whose clone creates this subtype and lets the inherited cloneTo
 * fill it.
 */
package com.alibaba.druid.sql.dialect.greenplum.ast.expr.constraint;

import com.alibaba.druid.sql.dialect.greenplum.ast.expr.GPOptionValue;

/**
 * 形如 key[=value] 的参数
 */
public class GPStorageParameter extends GPOptionValue {
    @Override
    public GPStorageParameter clone(){
        GPStorageParameter c = new GPStorageParameter();
        cloneTo(c);
        return c;
    }
}
