/*
 * A storage parameter node that takes its option, value and flag from GaussOptionValue; clone
 * keeps this subclass type by going through cloneTo.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.expr.constraint;

import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussOptionValue;

public class GaussStorageParameter extends GaussOptionValue{

    @Override
    public GaussStorageParameter clone(){
        GaussStorageParameter c = new GaussStorageParameter();
        cloneTo(c);
        return c;
    }
}
