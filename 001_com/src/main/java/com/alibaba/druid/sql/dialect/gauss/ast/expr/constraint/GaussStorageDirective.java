/*
 * A storage directive node that takes its option, value and flag from GaussOptionValue; clone
 * keeps this subclass type by going through cloneTo.
 */
package com.alibaba.druid.sql.dialect.gauss.ast.expr.constraint;

import com.alibaba.druid.sql.dialect.gauss.ast.expr.GaussOptionValue;

public class GaussStorageDirective extends GaussOptionValue{

    @Override
    public GaussStorageDirective clone(){
        GaussStorageDirective c = new GaussStorageDirective();
        cloneTo(c);
        return c;
    }
}
