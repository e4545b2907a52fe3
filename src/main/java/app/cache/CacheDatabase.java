package app.cache;

import android.content.Context;
import android.util.Log;

import java.util.List;

import yb.c_2;
import yb.f_2;

public class CacheDatabase {
    public static CacheDatabase instance;
    public vb.a_2 database;

    private CacheDatabase(Context context) {
        if (null == database) {
            database = vb.a_2.w(context, "db_gla_cache.db");
        }
    }

    public static CacheDatabase getInstance(Context context) {
        // The class lock ensures a single instance. The context of the first caller is the one
        // kept.
        synchronized (CacheDatabase.class) {
            if (null == instance) {
                instance = new CacheDatabase(context);
            }
        }
        return instance;
    }

    public void save(Object o) {
        // Null objects are ignored.
        if (null == o)
            return;
        database.j(o);
    }

    public <T> List<T> queryAll(Class<T> clazz) {
        if (null == clazz) {
            // A null class returns null, not an empty list, so callers must check.
            return null;
        }
        return database.r(clazz);
    }

    public <T> List<T> queryWhere(Class<T> clazz, String key, Object[] values) {
        if (null == clazz) {
            return null;
        }
        c_2<T> queryBuilder = new c_2<>(clazz);
        // The key is concatenated into the clause and only the values are bound. For example,
        // "save_time" gives "save_time=?".
        return database.n(queryBuilder.g(key + "=?", values));
    }

    public <T> long count(Class<T> clazz) {
        if (null == clazz) {
            return 0;
        }
        return database.P(clazz);
    }

    public void update(Object o) {
        if (null == o)
            return;
        database.a(o);
    }

    public void delete(Object o) {
        if (null == o)
            return;
        database.f(o);
        Log.d("GlaDataPost_1.1.0", "删除缓存数据成功！");
    }

    public <T> void deleteWhere(Class<T> clazz, String key, Object[] values) {
        f_2<T> deleteBuilder = new f_2<>(clazz);
        // Uses the same "key=?" form as queryWhere. The log line runs after the delete call
        // returns.
        database.k(deleteBuilder.e(key + "=?", values));
        Log.d("GlaDataPost_1.1.0", "删除缓存数据成功！");
    }
}
