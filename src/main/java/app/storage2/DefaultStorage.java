/*
 * Key-value store over a DataSource that encodes and encrypts stored values. Each public operation
 * first builds a CacheDataInfo through newEntry. The entry carries the table as group, a field, a
 * key, a numeric op code and a TTL, and newEntry encodes and encrypts a value through fillEntry
 * only when one is given. The entry then goes to one dao method. Rows that come back go through
 * read, which drops expired rows, decrypts, and decodes with the RecordMapper. Any failure in read
 * yields null. Instances come from Builder, which holds the context, dao, converter and encryptor.
 */
package app.storage2;

import android.content.Context;

import androidx.annotation.NonNull;

import cache.CacheDataInfo;
import data.DataSource;
import data.KeyValueStore;
import data.RecordMapper;
import data.StringCipher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The four fields are shared by every operation; read and fillEntry need converter and encryptor
 * to be set.
 */
public class DefaultStorage implements KeyValueStore {
    public Context context;
    public DataSource dao;
    public RecordMapper converter;
    public StringCipher encryptor;

    public DefaultStorage(Builder builder) {
        // The static getters copy the builder's fields as they are; unset ones stay null.
        this(Builder.getContext(builder), Builder.getDao(builder), Builder.getConverter(builder), Builder.getEncryptor(builder));
    }

    public DefaultStorage(Context context, @NonNull DataSource dao, RecordMapper converter, StringCipher encryptor) {
        this.context = context;
        this.dao = dao;
        this.converter = converter;
        this.encryptor = encryptor;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    public <T> T getOrDefault(String table, String key, T defaultValue) {
        CacheDataInfo info = newEntry(table, null, key, 0, 0, null);
        // The lookup entry has no value, so dao.findParent gets only the group, key and op 0.
        CacheDataInfo valueInfo = dao.findParent(info);

        // read returns null for a missing row, an expired row, a decrypt or decode failure, or a
        // decoded null; in each case the default is returned.
        T value = read(valueInfo);
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    /**
     * find all data in this database
     */
    @Override
    public List<CacheDataInfo> getAll() {
        return dao.getAll();
    }

    @Override
    @Deprecated
    public List listPage(String table, int field) {
        // The int argument is stored as the entry's op code; group is the only other value set.
        CacheDataInfo finder = newEntry(table, null, null, field, 0, null);
        return dao.findChildren(finder);
    }

    @Override
    public <T> void insert(String table, String key, int ttl, T data) throws Exception {
        // fillEntry runs inside newEntry because data is non-null, so encode or encrypt failures
        // surface here as RuntimeException before the dao is reached.
        CacheDataInfo info = newEntry(table, null, key, 0, ttl, data);
        dao.remove(info);
    }

    @Override
    public <T> void update(String table, String key, String value, int ttl, T data) throws Exception {
        // When value is null, a random UUID string becomes the entry's key, so each such call
        // produces a distinct key.
        CacheDataInfo info = newEntry(table, key, value == null ? UUID.randomUUID().toString() : value, 1, ttl, data);
        dao.remove(info);
    }

    @Override
    public <T> void writeRecord(String table, String key, String value, int ttl, T data) throws Exception {
        CacheDataInfo info = newEntry(table, key, value, 2, ttl, data);
        dao.remove(info);
    }

    @Override
    public <T> T readField(String table, String key) {
        CacheDataInfo info = newEntry(table, key, null, 1, 0, null);
        // Uses op 1, the same code that listByKey and countKey pass with a field and no key.
        CacheDataInfo data = dao.findFirst(info);

        return read(data);
    }

    /**
     * @param field     the database's field name
     * @param fieldKeys filter field key values, but if this parameter is null, then indicate to load all data of this data field views
     */
    @Override
    public Map<String, Object> queryMap(String table, String field, String... fieldKeys) {
        CacheDataInfo info = newEntry(table, field, null, 2, 0, null);

        // Raw map; values can be null when read fails for a row, and a later row with the same key
        // overwrites an earlier one.
        Map rlt = new HashMap<>();
        List<CacheDataInfo> rows;
        if (fieldKeys != null && fieldKeys.length > 0) {
            rows = new ArrayList<>();
            for (String fieldKey : fieldKeys) {
                // The same entry object is reused and only its key changes between lookups, so
                // each findParent sees the current key.
                info.key = fieldKey;
                CacheDataInfo dbout = dao.findParent(info);
                if (dbout != null) rows.add(dbout);
            }
        } else {
            // With no keys given, all children matching the group, field and op 2 are loaded.
            rows = dao.findChildren(info);
        }
        for (CacheDataInfo row : rows) {
            rlt.put(row.key, read(row));
        }
        return rlt;
    }

    /**
     * @param table data table name
     * @param field the query condition field name
     * @param key   the query condition value
     */
    @Override
    public <T> T readValue(String table, String field, String key) {
        CacheDataInfo info = newEntry(table, field, key, 2, 0, null);
        CacheDataInfo data = dao.findParent(info);

        return read(data);
    }

    /**
     * list all decoded values of the given field; null if there are none
     */
    @Override
    public List listByKey(String table, String field) {
        CacheDataInfo rFinder = newEntry(table, field, null, 1, 0, null);

        List<CacheDataInfo> rList = dao.findChildren(rFinder);
        List rlt = new ArrayList();
        for (CacheDataInfo dataInfo : rList) {
            Object md = read(dataInfo);
            if (null != md) rlt.add(md);
        }
        // Returns null rather than an empty list when nothing decodes to a non-null value.
        if (rlt.size() == 0) return null;
        return rlt;
    }

    @Override
    public int countKey(String table, String key) {
        CacheDataInfo finder = newEntry(table, key, null, 1, 0, null);
        return dao.count(finder);
    }

    @Override
    public int countField(String table, String field) {
        // Here the field argument goes into the key slot with op 0, and the result comes from
        // dao.indexOf.
        CacheDataInfo finder = newEntry(table, null, field, 0, 0, null);
        return dao.indexOf(finder);
    }

    @Override
    public int countWhere(String table, String field, String value) {
        CacheDataInfo finder = newEntry(table, field, value, 2, 0, null);
        return dao.indexOf(finder);
    }

    @Override
    public int count(String table, String key) {
        CacheDataInfo finder = newEntry(table, key, null, 2, 0, null);
        return dao.count(finder);
    }

    @Override
    public int deleteWhere(String table, String field, String value) {
        CacheDataInfo finder = newEntry(table, field, value, 1, 0, null);
        return dao.indexOf(finder);
    }

    /**
     * read value from dbEntry
     */
    @Override
    public <T> T read(CacheDataInfo dbEntry) {
        if (dbEntry == null) return null;
        T rltValue;
        try {
            long now = System.currentTimeMillis();
            // A ttlSeconds of 0 means the row never expires. Age is truncated to whole seconds, so
            // with ttl 4 a row 4999 ms old (age 4) is kept and one 5000 ms old (age 5) is dropped.
            if (dbEntry.ttlSeconds != 0 && ((now - dbEntry.timestamp) / 1000L > dbEntry.ttlSeconds)) {
                dao.indexOf(dbEntry);
                return null;
            }

            String value = encryptor.decrypt(dbEntry.value);
            // The decrypted text replaces the value on the passed entry itself, so the caller's
            // object holds plaintext afterwards.
            dbEntry.value = value;
            rltValue = converter.decode(dbEntry);
        } catch (Exception e) {
            // Errors from this dao call are swallowed, so read never throws; it returns null
            // instead.
            try {
                dao.indexOf(dbEntry);
            } catch (Exception es) {
            }
            return null;
        }
        return rltValue;
    }

    public final <T> CacheDataInfo newEntry(String table, String field, String key, int op, int ttlSeconds, T value) {
        CacheDataInfo info = new CacheDataInfo();
        info.group = table;
        info.field = field;
        info.key = key;
        info.op = op;
        info.ttlSeconds = ttlSeconds;

        // Lookup entries carry no value, so they skip encoding and encryption.
        if (value != null) {
            fillEntry(info, value);
        }
        return info;
    }

    /**
     * Exceptions from encode or encrypt are printed and rethrown unchecked, so no partly filled
     * entry comes back.
     */
    public final <T> CacheDataInfo fillEntry(CacheDataInfo dataInfo, T value) {
        try {
            // encode is expected to leave its output in dataInfo.value, because that field is what
            // gets encrypted next.
            converter.encode(dataInfo, value);

            String encVal = encryptor.encrypt(dataInfo.value);
            dataInfo.value = encVal;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return dataInfo;
    }

    public static final class Builder {
        public Context context;
        public RecordMapper converter;
        public DataSource dao;
        public StringCipher encryptor;

        /**
         * Private, so builders are made only through DefaultStorage.builder(context).
         */
        private Builder(Context context) {
            this.context = context;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static DataSource getDao(Builder builder) {
            return builder.dao;
        }

        public static RecordMapper getConverter(Builder builder) {
            return builder.converter;
        }

        public static StringCipher getEncryptor(Builder builder) {
            return builder.encryptor;
        }

        public DefaultStorage build() {
            return new DefaultStorage(this);
        }

        public Builder setConverter(RecordMapper converter) {
            this.converter = converter;
            return this;
        }

        public Builder setDao(DataSource dao) {
            this.dao = dao;
            return this;
        }

        public Builder setEncryptor(StringCipher encryptor) {
            this.encryptor = encryptor;
            return this;
        }
    }
}
