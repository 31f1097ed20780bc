/*
 * Bean that pairs a table name with its list of Columninfo entries; JsonRootBean holds a list of
 * these, and values are stored without checks.
 */
package com.calrovo.masking.vo;

import java.util.List;

public class TableInfo{
    private List<Columninfo> columninfo;

    private String tablename;

    public void setColumninfo(List<Columninfo> columninfo){
        this.columninfo = columninfo;
    }
    public List<Columninfo> getColumninfo(){
        return this.columninfo;
    }
    public void setTablename(String tablename){
        this.tablename = tablename;
    }
    public String getTablename(){
        return this.tablename;
    }

}
