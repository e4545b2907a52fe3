/*
 * Keeps one table behind a lazily made shared instance. where turns a filter into a parameterised
 * clause plus its arguments, which query, getCount and deleteAll hand to SQLite, and query maps
 * each row's columns back onto CacheDataInfo fields. saveOrUpdate instead builds its clause from
 * group, field and key with NULL matching, deletes the matching rows and inserts the new one.
 */
package fz.cache.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import cache.CacheDataInfo;
import cache.FineCacheHelper;

/**
 * Reads and writes CacheDataInfo rows in the fine_cache table of FineCacheHelper. A filter matches on
 * each of its non-null group, field and key, on op when it is not negative, and on id when it is positive.
 */
public class CacheManageDao {
    private static final String TABLE = "fine_cache";
    private static CacheManageDao instance;
    private final FineCacheHelper helper;

    private CacheManageDao(Context context) {
        helper = FineCacheHelper.Companion.obtain(context);
    }

    /**
     * Returns null if first called with a null context; once made, later calls return the same
     * object whatever context they pass.
     */
    public static synchronized CacheManageDao getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new CacheManageDao(context);
        }
        return instance;
    }

    /**
     * Clause and arguments are built together, so the nth "?" matches the nth added value. A
     * filter with group "a", op 2 and id 0 gives "_group = ? AND _type = ?" with args ["a", "2"];
     * a null filter, or one that sets nothing, gives null, which matches every row.
     */
    private static String where(CacheDataInfo f, List<String> args) {
        StringBuilder sb = new StringBuilder();
        if (f == null) return null;
        if (f.id > 0) add(sb, args, "id", String.valueOf(f.id));
        if (f.group != null) add(sb, args, "_group", f.group);
        if (f.field != null) add(sb, args, "_name", f.field);
        if (f.key != null) add(sb, args, "_key", f.key);
        if (f.op >= 0) add(sb, args, "_type", String.valueOf(f.op));
        return sb.length() == 0 ? null : sb.toString();
    }

    private static void add(StringBuilder sb, List<String> args, String column, String value) {
        if (sb.length() > 0) sb.append(" AND ");
        sb.append(column).append(" = ?");
        args.add(value);
    }

    /**
     * "= ?" can never match a NULL column, so a null value is written as IS NULL and takes no
     * argument.
     */
    private static void addOrNull(StringBuilder sb, List<String> args, String column, String value) {
        if (value == null) {
            if (sb.length() > 0) sb.append(" AND ");
            sb.append(column).append(" IS NULL");
        } else {
            add(sb, args, column, value);
        }
    }

    /**
     * The column names differ from the field names: _name holds field, _type holds op and _expire
     * holds ttlSeconds.
     */
    public List<CacheDataInfo> query(CacheDataInfo filter, String orderBy, String limit, String groupBy) {
        List<String> args = new ArrayList<>();
        String where = where(filter, args);
        List<CacheDataInfo> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        try (Cursor c = db.query(TABLE, null, where, args.toArray(new String[0]), groupBy, null, orderBy, limit)) {
            while (c.moveToNext()) {
                CacheDataInfo info = new CacheDataInfo();
                info.id = c.getLong(c.getColumnIndexOrThrow("id"));
                info.group = c.getString(c.getColumnIndexOrThrow("_group"));
                info.field = c.getString(c.getColumnIndexOrThrow("_name"));
                info.key = c.getString(c.getColumnIndexOrThrow("_key"));
                info.value = c.getString(c.getColumnIndexOrThrow("_value"));
                info.op = c.getInt(c.getColumnIndexOrThrow("_type"));
                info.cls = c.getString(c.getColumnIndexOrThrow("_cls"));
                info.timestamp = c.getLong(c.getColumnIndexOrThrow("_timestamp"));
                info.ttlSeconds = c.getInt(c.getColumnIndexOrThrow("_expire"));
                list.add(info);
            }
        }
        return list;
    }

    /**
     * The newest matching row by _timestamp, or null when none matches.
     */
    public CacheDataInfo queryOnlyOne(CacheDataInfo filter) {
        List<CacheDataInfo> list = query(filter, "_timestamp DESC", "1", null);
        return list.isEmpty() ? null : list.get(0);
    }

    public int getCount(CacheDataInfo filter) {
        List<String> args = new ArrayList<>();
        String where = where(filter, args);
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE
                + (where == null ? "" : " WHERE " + where), args.toArray(new String[0]))) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public int deleteAll(CacheDataInfo filter) {
        List<String> args = new ArrayList<>();
        String where = where(filter, args);
        // A null clause deletes every row of the table; the return is the number of rows removed.
        return helper.getWritableDatabase().delete(TABLE, where, args.toArray(new String[0]));
    }

    /** Replaces the row of the same group, field, key and kind, stamped with the current time. */
    public void saveOrUpdate(CacheDataInfo info) {
        if (info == null) return;
        SQLiteDatabase db = helper.getWritableDatabase();
        List<String> args = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        // addOrNull always appends, so the clause is never empty and a null field only replaces
        // rows whose column is also NULL.
        addOrNull(sb, args, "_group", info.group);
        addOrNull(sb, args, "_name", info.field);
        addOrNull(sb, args, "_key", info.key);
        // With a negative op the kind is not compared, so rows of every kind with this group,
        // field and key are removed.
        if (info.op >= 0) add(sb, args, "_type", String.valueOf(info.op));
        db.delete(TABLE, sb.toString(), args.toArray(new String[0]));
        info.timestamp = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("_group", info.group);
        values.put("_name", info.field);
        values.put("_key", info.key);
        values.put("_value", info.value);
        values.put("_type", info.op);
        values.put("_cls", info.cls);
        values.put("_timestamp", info.timestamp);
        values.put("_expire", info.ttlSeconds);
        // The new row's id, or -1 when the insert fails.
        info.id = db.insert(TABLE, null, values);
    }
}
