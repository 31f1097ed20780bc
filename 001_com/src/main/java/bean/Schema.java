/*
 * A serializable container for one schema: its name, real name and database name, plus three lists
 * for the schema's tables, views and synonyms. Each list starts as an empty ArrayList. The getters
 * hand back those same lists, so callers fill a schema by adding to them.
 */
package bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * schema信息
 */
public class Schema implements Serializable {
    //schema名
    private String name;
    //真实名称
    private String realName;
    //数据库名称
    private String databaseName;
    //表
    private List<Table> tableList = new ArrayList<>();
    //视图
    private List<View> viewList = new ArrayList<>();
    //同义词
    private List<Synonym> synonymList = new ArrayList<>();

    public Schema() {
    }

    /**
     * Sets only the name; realName and databaseName stay null.
     */
    public Schema(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public List<Table> getTableList() {
        return tableList;
    }

    public void setTableList(List<Table> tableList) {
        this.tableList = tableList;
    }

    public List<View> getViewList() {
        return viewList;
    }

    public void setViewList(List<View> viewList) {
        this.viewList = viewList;
    }

    public List<Synonym> getSynonymList() {
        return synonymList;
    }

    /**
     * Replaces the list. Passing null makes later getSynonymList() calls return null.
     */
    public void setSynonymList(List<Synonym> synonymList) {
        this.synonymList = synonymList;
    }
}
