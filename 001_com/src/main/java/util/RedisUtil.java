/*
 * Turns serializable metadata objects into bytes and back, and builds the string keys they are
 * stored under. Every key starts with the database's ip_port. Object and name-list keys also add a
 * version value and a schema, so one connection's metadata for one version shares a common prefix.
 * Callers write with serialize and must read back with the typed method that matches the kind of
 * object stored.
 */
package util;

import bean.DataBase;
import bean.Synonym;
import bean.Table;
import bean.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.util.Set;

public class RedisUtil {
    /**
     * Placed between every segment of every key built below.
     */
    public static final String DELIMITER = ":";
    public static final int MILLIS = 2000;

    // 用于缓存对象
    public static byte[] serialize(Serializable object){
        // Uses standard Java serialization into an in-memory buffer. Any IOException is rethrown
        // unchecked, so callers need no throws clause.
        try {
            ByteArrayOutputStream baos=new ByteArrayOutputStream();
            ObjectOutputStream oos=new ObjectOutputStream(baos);
            oos.writeObject(object);
            return baos.toByteArray();
        }catch (IOException e){
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Each database has two separate keys: this one ends in "cachingversions" and the one below
     * ends in "cacheversion". Neither includes a version value, so both stay the same whichever
     * version is active.
     */
    public static String getCachingVersionKey(DataBase dataBase){
        return dataBase.getIp_port()+DELIMITER+"cachingversions";
    }

    public static String getCacheVersionKey(DataBase dataBase){
        return dataBase.getIp_port()+DELIMITER+"cacheversion";
    }

    /**
     * Every versioned key starts with this prefix, e.g. ip_port "h" and version "v2" give "h:v2".
     * A different versionValue therefore yields a separate set of keys.
     */
    public static String getPrefix(DataBase dataBase,String versionValue){
        return dataBase.getIp_port()+DELIMITER+versionValue;
    }

    public static String getSchemaNamelistKey(DataBase dataBase,String versionValue){
        return getPrefix(dataBase,versionValue)+DELIMITER+"schemaNamelist";
    }

    /**
     * Example: schema "s" under prefix "h:v2" gives "h:v2:s:tableNamelist". The view and synonym
     * variants differ only in their last segment.
     */
    public static String getTableNamelistKey(DataBase dataBase,String versionValue,String schemaName){
        return getPrefix(dataBase,versionValue)+DELIMITER+schemaName+DELIMITER+"tableNamelist";
    }

    public static String getViewNamelistKey(DataBase dataBase,String versionValue,String schemaName){
        return getPrefix(dataBase,versionValue)+DELIMITER+schemaName+DELIMITER+"viewNamelist";
    }

    public static String getSynonymNamelistKey(DataBase dataBase,String versionValue,String schemaName){
        return getPrefix(dataBase,versionValue)+DELIMITER+schemaName+DELIMITER+"synonymNamelist";
    }

    /**
     * The object name comes before the type suffix, e.g. "h:v2:s:t:table". The suffix keeps a
     * table, view and synonym with the same name apart.
     */
    public static String getTableKey(DataBase dataBase,String versionValue,
                                     String schemaName,String tableName){
        return getPrefix(dataBase,versionValue)+DELIMITER+schemaName+DELIMITER+tableName+DELIMITER+"table";
    }

    public static String getViewKey(DataBase dataBase,String versionValue,
                                    String schemaName,String tableName){
        return getPrefix(dataBase,versionValue)+DELIMITER+schemaName+DELIMITER+tableName+DELIMITER+"view";
    }

    public static  String getSynonymKey(DataBase dataBase,String versionValue,
                                        String schemaName,String synonymName){
        return getPrefix(dataBase,versionValue)+DELIMITER+schemaName+DELIMITER+synonymName+DELIMITER+"synonym";
    }

    // 反序列化操作
    public static Table unserialize(byte[] serializedObject){
        ByteArrayInputStream bais=new ByteArrayInputStream(serializedObject);
        ObjectInputStream ois=null;
        try {
            ois=new ObjectInputStream(bais);
            return (Table) ois.readObject();
        }catch (IOException e){
            e.printStackTrace();
        }catch (ClassNotFoundException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same contract as unserialize but casts to View, so callers must check for null.
     */
    public static View unserializeView(byte[] serializedObject){
        ByteArrayInputStream bais=new ByteArrayInputStream(serializedObject);
        ObjectInputStream ois=null;
        try {
            ois=new ObjectInputStream(bais);
            return (View) ois.readObject();
        }catch (IOException e){
            e.printStackTrace();
        }catch (ClassNotFoundException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same contract again, casting to Synonym.
     */
    public static Synonym unserializeSynonym(byte[] serializedObject){
        ByteArrayInputStream bais=new ByteArrayInputStream(serializedObject);
        ObjectInputStream ois=null;
        try {
            ois=new ObjectInputStream(bais);
            return (Synonym) ois.readObject();
        }catch (IOException e){
            e.printStackTrace();
        }catch (ClassNotFoundException e){
            e.printStackTrace();
        }
        return null;
    }

    public static Set<String> getTableKeys(DataBase dataBase,String tableName){
        return null;
    }
}
