/*
 * Maps ProvinceBean objects to the PROVINCE_BEAN table through greenDAO's AbstractDao and adds two
 * relation features that depend on the DaoSession. The first is a cached query listing provinces
 * by cid, used for CountryBean's provinces relation. The second is deep loading, which LEFT JOINs
 * COUNTRY_BEAN on CID so each province arrives with its country already set. Every entity the base
 * class attaches receives the session through attachEntity, which is what enables ProvinceBean's
 * lazy relation and its delete, refresh and update. getSelectDeep and loadCurrentDeep rely on the
 * province columns coming first in each row.
 */
package com.ralravo.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class ProvinceBeanDao extends AbstractDao<ProvinceBean, Long> {

	public static final String TABLENAME = "PROVINCE_BEAN";

    public static class Properties {
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property ProvinceName = new org.greenrobot.greendao.Property(1, String.class, "provinceName", false, "PROVINCE_NAME");
        public final static org.greenrobot.greendao.Property ProvinceId = new org.greenrobot.greendao.Property(2, long.class, "provinceId", false, "PROVINCE_ID");
        public final static org.greenrobot.greendao.Property CountryId = new org.greenrobot.greendao.Property(3, Long.class, "countryId", false, "COUNTRY_ID");
        public final static org.greenrobot.greendao.Property Cid = new org.greenrobot.greendao.Property(4, long.class, "cid", false, "CID");
        public final static org.greenrobot.greendao.Property CountryCode = new org.greenrobot.greendao.Property(5, String.class, "countryCode", false, "COUNTRY_CODE");
    }

    /**
     * Set only by the two-argument constructor; attachEntity, getSelectDeep and loadCurrentDeep
     * all read it to reach CountryBeanDao or hand on the session.
     */
    private DaoSession daoSession;
    /**
     * Built on the first call to _queryCountryBean_Provinces and reused after that.
     */
    private Query<ProvinceBean> countryBean_ProvincesQuery;


    public ProvinceBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public ProvinceBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROVINCE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PROVINCE_NAME\" TEXT," + // 1: provinceName
                "\"PROVINCE_ID\" INTEGER NOT NULL UNIQUE ," + // 2: provinceId
                "\"COUNTRY_ID\" INTEGER," + // 3: countryId
                "\"CID\" INTEGER NOT NULL ," + // 4: cid
                "\"COUNTRY_CODE\" TEXT);"); // 5: countryCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROVINCE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProvinceBean entity) {
        // Clears bindings left over from earlier use of this statement; unbound parameters are
        // stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(2, provinceName);
        }
        // provinceId and cid are primitives, so they are always bound; the other values are bound
        // only when non-null.
        stmt.bindLong(3, entity.getProvinceId());
 
        Long countryId = entity.getCountryId();
        if (countryId != null) {
            stmt.bindLong(4, countryId.longValue());
        }
        stmt.bindLong(5, entity.getCid());
 
        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(6, countryCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProvinceBean entity) {
        // Does the same binding as the DatabaseStatement overload, but for a raw SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(2, provinceName);
        }
        stmt.bindLong(3, entity.getProvinceId());
 
        Long countryId = entity.getCountryId();
        if (countryId != null) {
            stmt.bindLong(4, countryId);
        }
        stmt.bindLong(5, entity.getCid());
 
        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(6, countryCode);
        }
    }

    @Override
    protected final void attachEntity(ProvinceBean entity) {
        // After the base class registers the entity, the session is passed on so the entity's
        // to-one relation and its delete, refresh and update methods work.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public ProvinceBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the six-column table order, and each nullable column is tested with
        // isNull so a SQL NULL becomes a Java null.
        ProvinceBean entity = new ProvinceBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // provinceName
            cursor.getLong(offset + 2), // provinceId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // countryId
            cursor.getLong(offset + 4), // cid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // countryCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProvinceBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProvinceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProvinceId(cursor.getLong(offset + 2));
        entity.setCountryId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCid(cursor.getLong(offset + 4));
        entity.setCountryCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ProvinceBean entity, long rowId) {
        // Copies the id SQLite assigned into the entity, so later updates and deletes target that
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProvinceBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProvinceBean entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "provinces" to-many relationship of CountryBean. */
    public List<ProvinceBean> _queryCountryBean_Provinces(Long cid) {
        // The query is built once under the DAO's lock. eq(null) only creates a parameter slot,
        // which setParameter fills on each call.
        synchronized (this) {
            if (countryBean_ProvincesQuery == null) {
                QueryBuilder<ProvinceBean> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Cid.eq(null));
                countryBean_ProvincesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own Query instance, so setting the
        // parameter does not affect other threads using the shared template.
        Query<ProvinceBean> query = countryBean_ProvincesQuery.forCurrentThread();
        // Parameter 0 is the single CID condition; for example, cid 3 returns every province whose
        // CID column equals 3.
        query.setParameter(0, cid);
        return query.list();
    }

    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Builds SELECT with the province columns aliased T, then the country columns aliased
            // T0, FROM PROVINCE_BEAN T, ending with a space so callers can append WHERE or any
            // other clause. The province columns come first so loadCurrentDeep can read them from
            // offset 0.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCountryBeanDao().getAllColumns());
            builder.append(" FROM PROVINCE_BEAN T");
            // LEFT JOIN keeps provinces whose cid matches no country; for those rows the country
            // columns come back NULL.
            builder.append(" LEFT JOIN COUNTRY_BEAN T0 ON T.\"CID\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected ProvinceBean loadCurrentDeep(Cursor cursor, boolean lock) {
        ProvinceBean entity = loadCurrent(cursor, 0, lock);
        // Country columns start right after the province columns, so with six province columns the
        // country part begins at offset 6.
        int offset = getAllColumns().length;

        CountryBean countryBean = loadCurrentOther(daoSession.getCountryBeanDao(), cursor, offset);
        // When the join found no country, the relation stays unresolved and getCountryBean loads
        // it later, since setCountryBean throws on null.
        if (countryBean != null) {
            entity.setCountryBean(countryBean);
        }

        return entity;    
    }

    public ProvinceBean loadDeep(Long key) {
        // Deep loading by key supports only a single primary-key column.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds an equality test on T's key column with a ? placeholder, which keyArray fills with
        // the key as a string.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null, and more than one row for a primary key is an error; the finally
            // block closes the cursor in every case.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because no identity-scope lock is held here, unlike
            // loadAllDeepFromCursor, which locks once for the whole batch.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    
    /** Reads all available rows from the given cursor and returns a list of new ProvinceBean objects. */
    public List<ProvinceBean> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<ProvinceBean> list = new ArrayList<ProvinceBean>(count);
        
        // An empty cursor skips everything and returns an empty list sized to zero.
        if (cursor.moveToFirst()) {
            // Locks the identity scope once and reserves room for count entries, so rows are
            // loaded with lock false. The finally block releases the lock even if a row fails.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<ProvinceBean> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            // Closes the cursor whether loading succeeds or throws.
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ProvinceBean> queryDeep(String where, String... selectionArg) {
        // The where text is appended verbatim after the deep SELECT, so it must start with its own
        // clause keyword and refer to columns through T and T0; for example, WHERE T."CID"=? with
        // argument "3". The arguments fill the ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
