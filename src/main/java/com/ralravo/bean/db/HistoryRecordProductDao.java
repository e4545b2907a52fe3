/*
 * Maps HistoryRecordProduct objects to rows of the HISTORY_RECORD_PRODUCT SQLite table through
 * greenDAO's AbstractDao, keyed by a Long id. The Properties ordinals, the CREATE TABLE column
 * order, the 1-based bind positions and the 0-based cursor offsets all describe the same nine
 * columns, so adding or moving a column means changing all four together. Writes go through
 * bindValues, reads go through readKey and the two readEntity methods, and after an insert the new
 * row id is copied back into the entity.
 */
package com.ralravo.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

public class HistoryRecordProductDao extends AbstractDao<HistoryRecordProduct, Long> {

	public static final String TABLENAME = "HISTORY_RECORD_PRODUCT";

    /**
     * Column descriptors in table order. The first argument is the column's 0-based position,
     * which is also what readEntity adds to the cursor offset. Only Id is marked as the primary
     * key, and it maps to "_id".
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupGoodsId = new Property(1, String.class, "groupGoodsId", false, "GROUP_GOODS_ID");
        public final static Property GoodsId = new Property(2, String.class, "goodsId", false, "GOODS_ID");
        public final static Property ShopPrice = new Property(3, double.class, "shopPrice", false, "SHOP_PRICE");
        public final static Property GoodsImage = new Property(4, String.class, "goodsImage", false, "GOODS_IMAGE");
        public final static Property GoodsName = new Property(5, String.class, "goodsName", false, "GOODS_NAME");
        public final static Property Width = new Property(6, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(7, int.class, "height", false, "HEIGHT");
        public final static Property SaveTime = new Property(8, long.class, "saveTime", false, "SAVE_TIME");
    }


    public HistoryRecordProductDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public HistoryRecordProductDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_RECORD_PRODUCT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROUP_GOODS_ID\" TEXT UNIQUE ," + // 1: groupGoodsId
                "\"GOODS_ID\" TEXT," + // 2: goodsId
                "\"SHOP_PRICE\" REAL NOT NULL ," + // 3: shopPrice
                "\"GOODS_IMAGE\" TEXT," + // 4: goodsImage
                "\"GOODS_NAME\" TEXT," + // 5: goodsName
                "\"WIDTH\" INTEGER NOT NULL ," + // 6: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 7: height
                "\"SAVE_TIME\" INTEGER NOT NULL );"); // 8: saveTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_RECORD_PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryRecordProduct entity) {
        // Statements are reused, so earlier bindings are cleared first. Any parameter whose value
        // is null is then simply left unbound, which SQLite stores as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the AUTOINCREMENT key picks the next row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        String groupGoodsId = entity.getGroupGoodsId();
        if (groupGoodsId != null) {
            stmt.bindString(2, groupGoodsId);
        }
 
        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindString(3, goodsId);
        }
        // Each bind position is the Properties ordinal plus one: shopPrice has ordinal 3 and goes
        // to parameter 4.
        stmt.bindDouble(4, entity.getShopPrice());
 
        String goodsImage = entity.getGoodsImage();
        if (goodsImage != null) {
            stmt.bindString(5, goodsImage);
        }
 
        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(6, goodsName);
        }
        stmt.bindLong(7, entity.getWidth());
        stmt.bindLong(8, entity.getHeight());
        stmt.bindLong(9, entity.getSaveTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryRecordProduct entity) {
        // Does the same binding as the DatabaseStatement overload, but for a raw Android
        // SQLiteStatement; the two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String groupGoodsId = entity.getGroupGoodsId();
        if (groupGoodsId != null) {
            stmt.bindString(2, groupGoodsId);
        }
 
        String goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindString(3, goodsId);
        }
        stmt.bindDouble(4, entity.getShopPrice());
 
        String goodsImage = entity.getGoodsImage();
        if (goodsImage != null) {
            stmt.bindString(5, goodsImage);
        }
 
        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(6, goodsName);
        }
        stmt.bindLong(7, entity.getWidth());
        stmt.bindLong(8, entity.getHeight());
        stmt.bindLong(9, entity.getSaveTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row segment that starts at offset, and a SQL NULL
        // gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public HistoryRecordProduct readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so that a SQL NULL becomes a Java null rather
        // than a default number. NOT NULL columns are read directly. The arguments must follow the
        // entity constructor's parameter order.
        HistoryRecordProduct entity = new HistoryRecordProduct( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupGoodsId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goodsId
            cursor.getDouble(offset + 3), // shopPrice
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // goodsImage
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // goodsName
            cursor.getInt(offset + 6), // width
            cursor.getInt(offset + 7), // height
            cursor.getLong(offset + 8) // saveTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HistoryRecordProduct entity, int offset) {
        // Overwrites every field of an existing object instead of creating a new one, using the
        // same offsets and null handling as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupGoodsId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoodsId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShopPrice(cursor.getDouble(offset + 3));
        entity.setGoodsImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoodsName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWidth(cursor.getInt(offset + 6));
        entity.setHeight(cursor.getInt(offset + 7));
        entity.setSaveTime(cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HistoryRecordProduct entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so later update or delete calls
        // find the row; the returned value is the key the base class records.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HistoryRecordProduct entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryRecordProduct entity) {
        // An entity counts as keyed only when its id is non-null, which is the case after an
        // insert or a load.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
