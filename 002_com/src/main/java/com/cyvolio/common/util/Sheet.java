/*
 * One page of query results, holding the page's records together with the total row count. The
 * no-argument constructor leaves rowcount at -1 and datas null.
 */
package com.cyvolio.common.util;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;

public class Sheet<T> implements Serializable {
    
    /**
     * Shared instance with rowcount 0 and an immutable empty list; its setters still change it for
     * every holder.
     */
    public static final Sheet EMPTY = new Sheet<>(0, Collections.EMPTY_LIST);
    
    /** 记录总行数. */
    private int rowcount = -1;

    /** 分页记录. */
    private Collection<T> datas;

    public Sheet() {
    }

    public String toString() {
        return "Sheet[rowcount=" + rowcount + ", datas=" + datas + "]";
    }

    public Sheet(int rowcount, Collection<T> datas) {
        setRowcount(rowcount);
        setDatas(datas);
    }

    /**
     * Looks only at datas, so a sheet with rowcount above 0 but no records on this page is still
     * empty.
     */
    public boolean isEmpty() {
        return datas == null || datas.isEmpty();
    }

    public int getRowcount() {
        return rowcount;
    }

    public Collection<T> getDatas() {
        return datas;
    }

    public void setRowcount(int rowcount) {
        this.rowcount = rowcount;
    }

    public void setDatas(Collection<T> datas) {
        this.datas = datas;
    }

}
