package com.alibaba.druid.sql.dialect.greenplum.ast.expr.constraint;

import com.alibaba.druid.sql.dialect.greenplum.ast.expr.GPOptionValue;

/**
 * 专用于 storage_directive函数的返回 包括COMPRESSTYPE kv  COMPRESSLEVEL kv BLOCKSIXE kv
 */
public class GPStorageDirective extends GPOptionValue {
    /**
     * Overridden so the copy stays a GPStorageDirective and not the parent type.
     */
    @Override
    public GPStorageDirective clone(){
        GPStorageDirective c = new GPStorageDirective();
        cloneTo(c);
        return c;
    }
}
