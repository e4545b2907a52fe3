/*
 * Wraps a LiteOrm database behind a lazily created process-wide singleton and forwards entity
 * saves, queries, counts, updates and deletes to it. getInstance must be called first, because the
 * other methods use the database it opens. A null argument makes save, update and delete do
 * nothing, makes queryAll and queryWhere return null, and makes count return 0.
 */
package app.cache;

import android.content.Context;
import android.util.Log;

import java.util.List;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

public class CacheDatabase {
    public static CacheDatabase instance;
    public LiteOrm database;

    private CacheDatabase(Context context) {
        if (null == database) {
            database = LiteOrm.newSingleInstance(context, "db_gla_cache.db");
        }
    }

    /**
     * The null check and the construction run under the class lock, so simultaneous first calls
     * create one instance. The Context of the first call opens the database, and Contexts passed
     * on later calls are ignored.
     */
    public static CacheDatabase getInstance(Context context) {
        synchronized (CacheDatabase.class) {
            if (null == instance) {
                instance = new CacheDatabase(context);
            }
        }
        return instance;
    }

    public void save(Object o) {
        if (null == o)
            return;
        database.save(o);
    }

    public <T> List<T> queryAll(Class<T> clazz) {
        if (null == clazz) {
            return null;
        }
        return database.query(clazz);
    }

    /**
     * Selects rows whose key column equals the bound value. For example, key "save_time" builds
     * the clause save_time=?, and values supplies its argument.
     */
    public <T> List<T> queryWhere(Class<T> clazz, String key, Object[] values) {
        if (null == clazz) {
            return null;
        }
        QueryBuilder<T> queryBuilder = new QueryBuilder<>(clazz);
        return database.query(queryBuilder.where(key + "=?", values));
    }

    public <T> long count(Class<T> clazz) {
        if (null == clazz) {
            return 0;
        }
        return database.queryCount(clazz);
    }

    public void update(Object o) {
        if (null == o)
            return;
        database.update(o);
    }

    public void delete(Object o) {
        if (null == o)
            return;
        database.delete(o);
        Log.d("GlaDataPost_1.1.0", "删除缓存数据成功！");
    }

    public <T> void deleteWhere(Class<T> clazz, String key, Object[] values) {
        WhereBuilder<T> deleteBuilder = new WhereBuilder<>(clazz);
        database.delete(deleteBuilder.where(key + "=?", values));
        Log.d("GlaDataPost_1.1.0", "删除缓存数据成功！");
    }
}
