/*
 * Mutable bean that holds one field's column name, several ids and a nested Map of audit
 * conditions and rule info. Plain getters and setters store values with no checks, so any field
 * stays null until it is set.
 */
package com.calrovo.masking.vo;

public class Fieldinfo{
    private String columnname;

    private String dataareaid;

    private String id;

    /**
     * Map is the same-package com.calrovo.masking.vo.Map bean, not java.util.Map, because no
     * import names another Map.
     */
    private Map map;

    private String maskingid;

    private String ruleid;

    private String tableid;

    public void setColumnname(String columnname){
        this.columnname = columnname;
    }
    public String getColumnname(){
        return this.columnname;
    }
    public void setDataareaid(String dataareaid){
        this.dataareaid = dataareaid;
    }
    public String getDataareaid(){
        return this.dataareaid;
    }
    public void setId(String id){
        this.id = id;
    }
    public String getId(){
        return this.id;
    }
    public void setMap(Map map){
        this.map = map;
    }
    public Map getMap(){
        return this.map;
    }
    public void setMaskingid(String maskingid){
        this.maskingid = maskingid;
    }
    public String getMaskingid(){
        return this.maskingid;
    }
    public void setRuleid(String ruleid){
        this.ruleid = ruleid;
    }
    public String getRuleid(){
        return this.ruleid;
    }
    public void setTableid(String tableid){
        this.tableid = tableid;
    }
    public String getTableid(){
        return this.tableid;
    }
}
