/*
 * Holds the settings for one database connection, mostly as plain getter/setter properties:
 * address, JDBC URL, credentials, type, Redis and ClickHouse settings, the schema list and the
 * include/exclude schema filters. The case flag is kept as the string isIgnorecase, and
 * isCaseSensitive and setCaseSensitive turn it into a boolean and back. containsColumn reports
 * whether a column exists. When the public isRedis field is false it hands the name to the public
 * simpleCache. Otherwise it splits a qualified name and looks up the table through a NameWrapper
 * built from dbType and that same cache, so simpleCache must be assigned before containsColumn
 * runs on either path.
 */
package bean;

import com.alibaba.druid.DbType;
import com.alibaba.druid.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.getdata.DatabaseCache;
import util.sqlparse.visitor.common.names.NameWrapper;

/**
 * 数据库信息
 */

public class DataBase implements Cloneable {
    //ip 端口
    private String ip_port;
    //jdbc url
    private String url;
    //用户名
    private String username;
    //密码
    private String password;
    //数据库类型
    private String dbType;
    //schema信息
    private List<Schema> schemaList=new ArrayList<Schema>();
    //排除的schema
    private List<String> excludeSchema;
    //需要仅导的schema
    private List<String> includeSchema;
    //是否使用缓存
    private boolean cacheFlag;
    //更新时间
    private Date updateTime;
    //数据库名称
    private String servername;
    //是否忽略大小写
    private String isIgnorecase;

    /**
     * Object.clone copies fields shallowly, so the clone shares schemaList, the filter lists and
     * simpleCache with the original, and changes to those lists show in both.
     */
    @Override
    public DataBase clone() throws CloneNotSupportedException {
        return (DataBase) super.clone();
    }
    public static void main(String[] args) throws InterruptedException{
        new Date();
        Thread.sleep(1000L);
        new Date();
    }
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
    public String getIp_port() {
        return ip_port;
    }

    public void setIp_port(String ip_port) {
        this.ip_port = ip_port;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDbType() {
        return dbType;
    }

    public void setDbType(String dbType) {
        this.dbType = dbType;
    }

    public List<Schema> getSchemaList() {
        return schemaList;
    }

    public void setSchemaList(List<Schema> schemaList) {
        this.schemaList = schemaList;
    }

    public List<String> getExcludeSchema() {
        return excludeSchema;
    }

    public void setExcludeSchema(List<String> excludeSchema) {
        this.excludeSchema = excludeSchema;
    }

    public boolean isCacheFlag() {
        return cacheFlag;
    }

    public void setCacheFlag(boolean cacheFlag) {
        this.cacheFlag = cacheFlag;
    }

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public String getIsIgnorecase() {
        return isIgnorecase;
    }

    public void setIsIgnorecase(String isIgnorecase) {
        this.isIgnorecase = isIgnorecase;
    }

    /**
     * Returns true only when isIgnorecase holds exactly "1". Null, "0" or any other string gives
     * false.
     */
    public boolean isCaseSensitive(){
        return "1".equals(isIgnorecase);
    }
    /**
     * Stores "1" for true and "0" for false, the only two strings isCaseSensitive tells apart.
     */
    public void setCaseSensitive(boolean caseSensitive){
        isIgnorecase = caseSensitive?"1":"0";
    }
    private String clickhouseJdbcUrl;

    public String getClickhouseJdbcUrl() {
        return clickhouseJdbcUrl;
    }

    public void setClickhouseJdbcUrl(String clickhouseJdbcUrl) {
        this.clickhouseJdbcUrl = clickhouseJdbcUrl;
    }

    public List<String> getIncludeSchema() {
        return includeSchema;
    }

    public void setIncludeSchema(List<String> includeSchema) {
        this.includeSchema = includeSchema;
    }
    //redis信息
    private String redisIp;
    /**
     * Redis settings, port and database included, are kept as strings as given, with no parsing
     * here.
     */
    private String redisPort;
    private String redisMode;
    private String redisNodes;
    private String redisUsername;
    private String redisPassword;
    private String redisDatabase;

    public String getRedisIp() {
        return redisIp;
    }

    public void setRedisIp(String redisIp) {
        this.redisIp = redisIp;
    }

    public String getRedisPort() {
        return redisPort;
    }

    public void setRedisPort(String redisPort) {
        this.redisPort = redisPort;
    }

    public String getRedisUsername() {
        return redisUsername;
    }

    public void setRedisUsername(String redisUsername) {
        this.redisUsername = redisUsername;
    }

    public String getRedisPassword() {
        return redisPassword;
    }

    public void setRedisPassword(String redisPassword) {
        this.redisPassword = redisPassword;
    }

    public String getRedisDatabase() {
        return redisDatabase;
    }

    public void setRedisDatabase(String redisDatabase) {
        this.redisDatabase = redisDatabase;
    }

    public String getRedisMode() {
        return redisMode;
    }

    public void setRedisMode(String redisMode) {
        this.redisMode = redisMode;
    }

    public String getRedisNodes() {
        return redisNodes;
    }

    public void setRedisNodes(String redisNodes) {
        this.redisNodes = redisNodes;
    }
    private String clickhousePassword;

    public String getClickhousePassword() {
        return clickhousePassword;
    }

    public void setClickhousePassword(String clickhousePassword) {
        this.clickhousePassword = clickhousePassword;
    }
    /**
     * Both branches of containsColumn use this cache. The non-Redis branch calls it directly, so a
     * null cache there throws NullPointerException.
     */
    public DatabaseCache simpleCache;
    public boolean isRedis()
    {
        return isRedis;
    }
    /**
     * Starts false, so containsColumn takes the direct cache branch until this public field is set
     * to true.
     */
    public boolean isRedis=false;
    public List<String> getTableNamelistKey(String schemaName){
        return new ArrayList<>();
    }
    public Table getTableFromRedis(String schemaName,String TableName){
        return null;
    }

    public View getViewFromRedis(String schemaName,String ViewName){
        return null;
    }
    public Synonym getSynonymFromRedis(String schemaName,String Synonymname) {
        return null;
    }
    public List<String> getSchemaNamelistKey(){
        return new ArrayList<>();
    }
    public List<String> getViewNamelistKey(String schemaname){
        return new ArrayList<>();
    }

    public List<String> getSynonymNamelistKey(String name) {
        return new ArrayList<>();
    }

    public String isMatchCase;
    /**
     * Non-Redis branch: the whole name goes to simpleCache and isSensetive is not used. Redis
     * branch: the last three dot-separated parts are schema, table and column; a column matches
     * case-insensitively first, then must match exactly when isSensetive is true. Example:
     * "db.hr.emp.Name" gives schema "hr", table "emp" and column "Name". A stored "NAME" returns
     * true when isSensetive is false but is skipped when it is true.
     */
    public boolean containsColumn(String col,boolean isSensetive){
        if(!isRedis())
        {
            return simpleCache.containsColumn(col);
        }
        else
        {
            // Null or empty names skip the lookup and fall through to false.
            if (!StringUtils.isEmpty(col)) {
                // schema.table.column, taken from the end of the qualified name
                String[] splitName = col.split("\\.");
                // Fewer than three parts, such as "emp.Name", cannot name a schema and table, so
                // the result is false.
                if (splitName.length >= 3) {
                    int len = splitName.length;
                    String schema = splitName[len - 3];
                    String table = splitName[len - 2];
                    String column = splitName[len - 1];
                    // The dialect comes from the dbType string through DbType.of, so dbType must
                    // hold a name Druid recognises.
                    NameWrapper nameWrapper = NameWrapper.create(DbType.of(this.getDbType()), this.simpleCache);
                    Table t = nameWrapper.getTable(schema,table);
                    if (t != null) {
                        List<Column> columnList = t.getColumnList();
                        for(Column tempColumn:columnList){
                            if(!column.equalsIgnoreCase(tempColumn.getColumnName())){
                                continue;
                            }
                            // The names already matched ignoring case, which is enough when case
                            // does not matter.
                            if(!isSensetive){
                                return true;
                            }
                            // A column that differs only in case does not return here, and the
                            // loop goes on to later columns.
                            if(column.equals(tempColumn.getColumnName())){
                                return true;
                            }
                        }

                    } else {
                        return false;
                    }
                }
            }
            // Reached when the name is empty or too short, or when no column in the table matched.
            return false;
        }

    }

}
