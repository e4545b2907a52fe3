/*
 * Declares storage of cached objects by table and key with expiry times, plus reads, paging,
 * deletes, counts and map queries over named tables. Table and column names are passed as strings.
 * Its three writing methods declare Exception, while its reads, deletes and counts declare none.
 */
package data;

import cache.CacheDataInfo;

import java.util.List;
import java.util.Map;

public interface KeyValueStore {

    <V> void insert(String table, String key, int expires, V dataObject) throws Exception;

    <V> void writeRecord(String tableName,String keyName,String valueName,int expireSecond,V recordPOJO)throws Exception;

    <V> void update(String table, String key, String field, int expires, V dataObject) throws Exception;

    <V> V getOrDefault(String table, String key, V defaultValue);

    <V> V read(CacheDataInfo info);

    <V> V readField(String field, String where);

    <V> V readValue(String table, String col, String where);

    List<CacheDataInfo> getAll();

    List listPage(String table, int page);

    List listByKey(String table, String colName);

    int deleteWhere(String table, String key, String value);

    int countKey(String table, String colName);

    int countField(String table, String fieldName);

    int count(String table, String column);

    int countWhere(String table, String col, String where);

    Map<String, Object> queryMap(String table, String where, String... fields);
}
