/*
 * Stand-in for LiteOrm (litesuits android-lite-orm, which no registry serves): a small object store
 * over SQLite with the calls the app makes. Each class is a table named by its @TableName (else its
 * simple name); each field a column named by its @ColumnName (else its name), except static,
 * transient and @IgnoreField ones. A @Unique column identifies an object for update and delete;
 * saving an object with the same unique value replaces it.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiteOrm {
    private static final Map<String, LiteOrm> INSTANCES = new HashMap<>();
    private static final Gson GSON = new Gson();
    private final SQLiteOpenHelper helper;
    private final Set<String> created = new HashSet<>();

    private LiteOrm(Context context, String dbName) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized LiteOrm newSingleInstance(Context context, String dbName) {
        LiteOrm orm = INSTANCES.get(dbName);
        if (orm == null) {
            orm = new LiteOrm(context, dbName);
            INSTANCES.put(dbName, orm);
        }
        return orm;
    }

    // ---- mapping ----

    private static String annotationValue(java.lang.reflect.AnnotatedElement element, String... names) {
        for (Annotation a : element.getAnnotations()) {
            for (String name : names) {
                if (a.annotationType().getSimpleName().equals(name)) {
                    try {
                        Method value = a.annotationType().getMethod("value");
                        return String.valueOf(value.invoke(a));
                    } catch (ReflectiveOperationException e) {
                        return "";
                    }
                }
            }
        }
        return null;
    }

    private static String table(Class<?> clazz) {
        String name = annotationValue(clazz, "TableName", "Table");
        return name == null || name.isEmpty() ? clazz.getSimpleName() : name;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> out = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || annotationValue(f, "IgnoreField", "Ignore") != null) {
                    continue;
                }
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    private static String column(Field f) {
        String name = annotationValue(f, "ColumnName", "Column");
        return name == null || name.isEmpty() ? f.getName() : name;
    }

    private static Field uniqueField(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (annotationValue(f, "Unique", "PrimaryKey") != null) {
                return f;
            }
        }
        return null;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == long.class || t == short.class || t == byte.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private synchronized SQLiteDatabase db(Class<?> clazz) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = table(clazz);
        // A table is created only the first time its class is used in this process, and CREATE
        // TABLE IF NOT EXISTS leaves a table that already exists as it is; with the version fixed
        // at 1 and an empty onUpgrade, a field added to a class later gets no column, while
        // LiteOrm itself adds missing columns when a class gains fields.
        if (created.add(table)) {
            Field unique = uniqueField(clazz);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table)
                    .append("\" (_lite_id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(clazz)) {
                sql.append(", \"").append(column(f)).append("\" ").append(sqlType(f.getType()));
                if (f == unique || (unique != null && f.equals(unique))) {
                    sql.append(" UNIQUE");
                }
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    private static ContentValues values(Object o) {
        ContentValues values = new ContentValues();
        for (Field f : fields(o.getClass())) {
            try {
                Object v = f.get(o);
                String c = column(f);
                if (v == null) {
                    values.putNull(c);
                } else if (v instanceof Boolean) {
                    values.put(c, ((Boolean) v) ? 1 : 0);
                } else if (v instanceof Long || v instanceof Integer || v instanceof Short || v instanceof Byte) {
                    values.put(c, ((Number) v).longValue());
                } else if (v instanceof Double || v instanceof Float) {
                    values.put(c, ((Number) v).doubleValue());
                } else if (v instanceof String) {
                    values.put(c, (String) v);
                } else {
                    values.put(c, GSON.toJson(v));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return values;
    }

    private static <T> T read(Class<T> clazz, Cursor cursor) {
        try {
            Constructor<T> ctor = clazz.getDeclaredConstructor();
            ctor.setAccessible(true);
            T o = ctor.newInstance();
            for (Field f : fields(clazz)) {
                int i = cursor.getColumnIndex(column(f));
                if (i < 0 || cursor.isNull(i)) {
                    continue;
                }
                Class<?> t = f.getType();
                if (t == boolean.class || t == Boolean.class) {
                    f.set(o, cursor.getLong(i) != 0);
                } else if (t == int.class || t == Integer.class) {
                    f.set(o, cursor.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    f.set(o, cursor.getLong(i));
                } else if (t == short.class || t == Short.class) {
                    f.set(o, cursor.getShort(i));
                } else if (t == byte.class || t == Byte.class) {
                    f.set(o, (byte) cursor.getInt(i));
                } else if (t == double.class || t == Double.class) {
                    f.set(o, cursor.getDouble(i));
                } else if (t == float.class || t == Float.class) {
                    f.set(o, cursor.getFloat(i));
                } else if (t == String.class) {
                    f.set(o, cursor.getString(i));
                } else {
                    f.set(o, GSON.fromJson(cursor.getString(i), f.getGenericType()));
                }
            }
            return o;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + clazz, e);
        }
    }

    private <T> ArrayList<T> select(Class<T> clazz, String where, String[] args) {
        ArrayList<T> out = new ArrayList<>();
        try (Cursor cursor = db(clazz).query("\"" + table(clazz) + "\"", null, where, args, null, null, "_lite_id")) {
            while (cursor.moveToNext()) {
                out.add(read(clazz, cursor));
            }
        }
        return out;
    }

    private static Object[] key(Object o) {
        Field unique = uniqueField(o.getClass());
        if (unique == null) {
            throw new IllegalArgumentException(o.getClass() + " has no @Unique field to find it by");
        }
        try {
            Object v = unique.get(o);
            return new Object[]{"\"" + column(unique) + "\"=?", v instanceof Boolean ? (((Boolean) v) ? "1" : "0") : String.valueOf(v)};
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the calls the app makes ----

    public long save(Object entity) {
        return db(entity.getClass()).insertWithOnConflict("\"" + table(entity.getClass()) + "\"", null,
                values(entity), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public <T> ArrayList<T> query(Class<T> clazz) {
        return select(clazz, null, null);
    }

    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        return select(builder.getQueryClass(), builder.getWhere(), builder.getWhereArgs());
    }

    public long queryCount(Class<?> clazz) {
        try (Cursor cursor = db(clazz).rawQuery("SELECT COUNT(*) FROM \"" + table(clazz) + "\"", null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    public int update(Object entity) {
        Object[] key = key(entity);
        return db(entity.getClass()).update("\"" + table(entity.getClass()) + "\"", values(entity),
                (String) key[0], new String[]{(String) key[1]});
    }

    public int delete(Object entity) {
        Object[] key = key(entity);
        return db(entity.getClass()).delete("\"" + table(entity.getClass()) + "\"", (String) key[0],
                new String[]{(String) key[1]});
    }

    public int delete(WhereBuilder<?> where) {
        Class<?> clazz = where.getTableClass();
        return db(clazz).delete("\"" + table(clazz) + "\"", where.getWhere(), where.getWhereArgs());
    }
}
