/*
 * Bean that pairs a table name with a list of MaskingColumnInfo entries; both are stored as given,
 * the list by reference, and either may remain null.
 */
package com.calrovo.masking.vo.masking;

import java.util.List;

public class MaskingTableInfo {

    private String tablename;
    private List<MaskingColumnInfo> columninfo;

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public String getTablename() {
        return this.tablename;
    }

    public List<MaskingColumnInfo> getColumninfo() {
        return columninfo;
    }

    public void setColumninfo(List<MaskingColumnInfo> columninfo) {
        this.columninfo = columninfo;
    }
    
}
