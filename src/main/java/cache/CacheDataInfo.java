package cache;

/**
 * One row of the fine_cache table (see FineCacheHelper): a value stored under a group (table), an
 * optional field name and a key. op tells the row kind: 0 a plain key, 1 a list entry, 2 a map entry;
 * a negative op matches every kind in a query.
 */
public class CacheDataInfo {
    public long id;
    public String group;
    public String field;
    public String key;
    public String value;
    public int op;
    public String cls;
    public long timestamp;
    public int ttlSeconds;
}
