/*
 * Static facade over one process-wide KeyValueStore: init builds the single instance from a
 * Builder, and every static helper reaches the store through getInstance(), so init must run
 * before any of them. Reads, writes, counts, deletes and list or map queries forward to store
 * methods, and the short forms fix the group or table to "def". The read *Async methods return a
 * Flowable that does nothing until subscribed, while the write ones subscribe at once and run the
 * store call on the io scheduler. The helpers those Flowables map through catch store exceptions,
 * print them and return a fallback instead of throwing.
 */
package app.settings2;

import android.content.Context;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import cache.CacheDataInfo;
import data.DataSource;
import data.KeyValueStore;
import data.RecordMapper;
import data.StringCipher;
import app.storage2.CacheDataSource;
import app.storage2.DefaultConverter;
import app.storage2.DefaultStorage;
import app.storage2.PlainTextCrypter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SettingsStore {

    /**
     * Null until init runs, and getInstance returns it as is, so a static helper called earlier
     * fails with a NullPointerException on .store. A second init replaces it.
     */
    public static SettingsStore instance;
    /**
     * The application context derived from the builder's context, which buildStore also hands to
     * CacheDataSource.
     */
    public Context context;
    /**
     * Target of every static helper: either the builder's store or one assembled by buildStore.
     */
    public KeyValueStore store;
    /**
     * These three stay null unless set on the builder; buildStore substitutes a default for each
     * null one.
     */
    public StringCipher cipher;
    public RecordMapper converter;
    public DataSource dataSource;

    /**
     * A null builder context throws here, because getApplicationContext is called on it.
     */
    private SettingsStore(Builder builder) {
        this.context = Builder.getContext(builder).getApplicationContext();
        this.cipher = Builder.getCipher(builder);
        this.converter = Builder.getConverter(builder);
        this.dataSource = Builder.getDataSource(builder);
        // A store given to the builder wins. Otherwise buildStore reads cipher, converter and dataSource, so
        // those three must be assigned before this line.
        this.store = Builder.getStore(builder) != null ? Builder.getStore(builder) : buildStore();
    }

    public static void init(Builder builder) {
        instance = builder.build();
    }

    public static SettingsStore getInstance() {
        return instance;
    }

    /**
     * Only the context is required. Cipher, converter, dataSource and store are public fields set
     * directly, with no setters, and left null to take defaults. The static getters are what the
     * SettingsStore constructor reads them through.
     */
    public static final class Builder {
        public final Context context;
        public StringCipher cipher;
        public RecordMapper converter;
        public DataSource dataSource;
        public KeyValueStore store;

        public Builder(Context context) {
            this.context = context;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static StringCipher getCipher(Builder builder) {
            return builder.cipher;
        }

        public static RecordMapper getConverter(Builder builder) {
            return builder.converter;
        }

        public static DataSource getDataSource(Builder builder) {
            return builder.dataSource;
        }

        public static KeyValueStore getStore(Builder builder) {
            return builder.store;
        }

        /**
         * Each call makes a new SettingsStore; only init publishes one as the instance.
         */
        public SettingsStore build() {
            return new SettingsStore(this);
        }
    }

    /**
     * Replaces each null part with a default: PlainTextCrypter for the cipher, DefaultConverter
     * for the converter, and CacheDataSource over the application context for the DAO. For
     * example, a builder with only a cipher set gets that cipher plus DefaultConverter and
     * CacheDataSource. The built store is returned, not assigned to the field.
     */
    public final KeyValueStore buildStore() {
        return DefaultStorage.builder(context).setEncryptor(cipher == null ? new PlainTextCrypter() : cipher)
                .setConverter(converter == null ? new DefaultConverter() : converter)
                .setDao(dataSource == null ? new CacheDataSource(context) : dataSource).build();
    }

    public static <T> T getOrDefault(String key, String scope, T val) throws ClassCastException {
        return getOrDefaultScoped("def", key, scope, val);
    }

    /**
     * The (T) cast is unchecked and erased here, so a type mismatch surfaces as ClassCastException
     * at the caller's assignment, not inside this method. For example, a stored Integer read with
     * default "x" reaches the caller's String variable and throws there. A null read yields val,
     * so a missing key and a stored null look the same.
     */
    public static <T> T getOrDefaultScoped(String group, String key, String scope, T val) throws ClassCastException {
        Object res = getInstance().store.readValue(group, key, scope);
        if (res == null) return val;
        return (T) res;
    }

    public static <T> void putObject(String key, String value, T data) throws Exception {
        // Writes into group "def" with ttl 0.
        putObjectScoped("def", key, value, 0, data);
    }

    /**
     * Writes through store.writeRecord; the set*Object methods go through update and setIntValue
     * through insert.
     */
    public static <T> void putObjectScoped(String table, String key, String value, int ttl, T data) throws Exception {
        getInstance().store.writeRecord(table, key, value, ttl, data);
    }

    public static <T> void setObject(String table, String key, T data) throws Exception {
        // Updates with a null value and ttl 0.
        getInstance().store.update(table, key, null, 0, data);
    }

    public static <T> void setObjectScoped(String table, String key, String value, int ttl, T data) throws Exception {
        getInstance().store.update(table, key, value, ttl, data);
    }

    /**
     * Goes through store.insert, which takes no value argument, only ttl and data.
     */
    public static <T> void setIntValue(String table, String key, int ttl, T data) throws Exception {
        getInstance().store.insert(table, key, ttl, data);
    }

    /**
     * No scheduler is set, so the read runs on the subscribing thread when subscription happens.
     * getValueOrNull catches and prints errors from the read.
     */
    public static <T> Flowable<T> getValueAsync(String table, String key, T defaultValue) throws ClassCastException {
        return Flowable.just(table)
                .map(item->(T) getValueOrNull(table, key, defaultValue, item));
    }

    /**
     * Subscribes immediately, so the write starts without the caller subscribing. subscribeOn puts
     * the putValueQuiet update on the io scheduler, and observeOn moves later signals to the main
     * thread, where every subscriber method is empty.
     */
    public static <T> Flowable<Boolean> putValueAsync(String table, String key, String value, int ttl, T data)  {
        Flowable.just(table)
                .map(item->putValueQuiet(table, key, value, ttl, data, item))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onSubscribe(Subscription s) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return null;
    }

    /**
     * Short form of setFlagAsyncScoped with table "def".
     */
    public static <T> Flowable<Boolean> setFlagAsync(String key, String value, int ttl, T data) {
        return setFlagAsyncScoped("def", key, value, ttl, data);
    }

    /**
     * Same pipeline as putValueAsync, but the write goes through putValueTyped, that is
     * store.writeRecord.
     */
    public static <T> Flowable<Boolean> setFlagAsyncScoped(String table, String key, String value, int ttl, T data) {
        Flowable.just(table)
                .map(item->putValueTyped(table, key, value, ttl, data, item))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onSubscribe(Subscription s) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return null;
    }

    /**
     * Like getValueAsync, nothing runs until subscription, and then on the subscriber's thread.
     * getListOrNull catches read errors.
     */
    public static Flowable<List> getListAsync(String table, String field) {
        return Flowable.just(table)
                .map(item-> getListOrNull(table, field, item));
    }

    /**
     * Starts an insert via setIntValueRaw on the io scheduler and returns to the caller without
     * waiting for it.
     */
    public static <T> void setValueAsync(String table, String key, int ttl , T data) {
        Flowable.just(table)
                .map(item->setIntValueRaw(table, key, ttl, data, item))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onSubscribe(Subscription s) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Starts removeValueQuiet on the io scheduler and returns to the caller without waiting for
     * it.
     */
    public static <T> void removeValueAsync(String table, String field) {
        Flowable.just(table)
                .map(item->removeValueQuiet(table, field, item))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onSubscribe(Subscription s) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Deprecated
    public static List getListByLimit(String table, int lim) {
        return getInstance().store.listPage(table, lim);
    }

    public static List getList(String table, String field) throws ClassCastException {
        return getInstance().store.listByKey(table, field);
    }

    public static int getIntKeyed(String table, String field) {
        return deleteWhere(table, field, null);
    }

    /**
     * Uses store.count on group "def", not countWhere as getDefaultInt does.
     */
    public static int getIntOrDefault(String key) {
        return getIntScopedDefault("def", key);
    }

    /**
     * Chains through getIntInGroup and getIntInScope, so it amounts to countWhere("def", field,
     * null).
     */
    public static int getDefaultInt(String field) {
        return getIntInGroup("def", field);
    }

    public static int getIntInGroup(String table, String field) {
        return getIntInScope(table, field, null);
    }

    public static int getIntInScope(String table, String field, String value) {
        return getInstance().store.countWhere(table, field, value);
    }

    public static int getIntScopedDefault(String table, String key) {
        return getInstance().store.count(table, key);
    }

    public static int getCount(String table, String key) {
        return getInstance().store.countKey(table, key);
    }

    public static <T> int removeValueSync(String table, String field) {
        return getInstance().store.countField(table, field);
    }

    /**
     * Passes the value filter through unchanged and returns the store's int result directly.
     */
    public static int deleteWhere(String table, String field, String value) {
        return getInstance().store.deleteWhere(table, field, value);
    }

    /**
     * Unlike getOrDefault above, the fallback to defaultValue is decided inside the store's
     * getOrDefault rather than in this class.
     */
    public static <T> T getValueTyped(String table, String key, T defaultValue) throws ClassCastException {
        return getInstance().store.getOrDefault(table, key, defaultValue);
    }

    public static <T> T getObject(String table, String key) throws ClassCastException {
        return getInstance().store.readField(table, key);
    }

    public static Map<String, ?> getMap(String field) {
        return getMapScoped("def", field);
    }

    public static Map<String, ?> getMapScoped(String table, String field) throws ClassCastException {
        return getInstance().store.queryMap(table, field);
    }

    /**
     * Any exception from the store is printed and turned into a null result.
     */
    public static Object getValueOrNull(String table, String key, Object defaultValue, String item) throws Exception {
        try {
            return getInstance().store.getOrDefault(table, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns true once insert completes and false when the store throws, after printing the
     * exception.
     */
    public static Boolean setIntValueRaw(String table, String key, int ttl, Object data, String item) throws Exception {
        try {
            getInstance().store.insert(table, key, ttl, data);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Boolean outcome of store.update for the async pipeline: true on completion, false after
     * printing the exception.
     */
    public static Boolean putValueQuiet(String table, String key, String value, int ttl, Object data, String item) throws Exception {
        try {
            getInstance().store.update(table, key, value, ttl, data);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Catches and prints writeRecord failures, and returns true only when the write finished
     * without throwing.
     */
    public static Boolean putValueTyped(String table, String key, String value, int ttl, Object data, String item) throws Exception {
        try {
            getInstance().store.writeRecord(table, key, value, ttl, data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } return true;
    }

    /**
     * Reports true once removeValueSync returns, and false if it throws.
     */
    public static Boolean removeValueQuiet(String table, String field, String item) throws Exception {
        try {
            removeValueSync(table, field);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } return true;
    }

    /**
     * Same query as getList, but a thrown exception is printed and becomes null.
     */
    public static List getListOrNull(String table, String field, String item) throws Exception {
        try {
            return getInstance().store.listByKey(table, field);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads one CacheDataInfo entry's value through the store, and the caller's expected type
     * decides T.
     */
    @Deprecated
    public static <T> T fromEntry(CacheDataInfo e) {
        return getInstance().store.read(e);
    }

    /**
     * Returns the list from the store's getAll unchanged.
     */
    @Deprecated
    public static List<CacheDataInfo> listEntries() {
        return getInstance().store.getAll();
    }
}
