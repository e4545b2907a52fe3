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

    public static SettingsStore instance;
    public Context context;
    public KeyValueStore store;
    public StringCipher cipher;
    public RecordMapper cv;
    public DataSource ds;

    private SettingsStore(Builder builder) {
        // Only the application context is kept, because this object lives in a static field and
        // would otherwise keep an Activity alive after it is destroyed.
        this.context = Builder.getContext(builder).getApplicationContext();
        this.cipher = Builder.getSerializer(builder);
        this.cv = Builder.getConverter(builder);
        this.ds = Builder.getEncryptor(builder);
        // A store given to the builder wins. Otherwise buildStore reads cipher, cv and ds, so
        // those three must be assigned before this line.
        this.store = Builder.getStore(builder) != null ? Builder.getStore(builder) : buildStore();
    }

    /**
     * This must run before any static accessor. Until then getInstance returns null and every call
     * below throws a NullPointerException. Calling it again replaces the instance for all later
     * calls.
     */
    public static void init(Builder builder) {
        instance = builder.build();
    }

    public static SettingsStore getInstance() {
        return instance;
    }

    public static final class Builder {
        public final Context context;
        public StringCipher serializer;
        public RecordMapper converter;
        public DataSource encryptor;
        public KeyValueStore store;

        public Builder(Context context) {
            this.context = context;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static StringCipher getSerializer(Builder builder) {
            return builder.serializer;
        }

        public static RecordMapper getConverter(Builder builder) {
            return builder.converter;
        }

        public static DataSource getEncryptor(Builder builder) {
            return builder.encryptor;
        }

        public static KeyValueStore getStore(Builder builder) {
            return builder.store;
        }

        public SettingsStore build() {
            return new SettingsStore(this);
        }
    }

    /**
     * Each part left null on the builder falls back to its default: PlainTextCrypter,
     * DefaultConverter, or a CacheDataSource bound to the application context.
     */
    public final KeyValueStore buildStore() {
        return DefaultStorage.builder(context).setEncryptor(cipher == null ? new PlainTextCrypter() : cipher)
                .setConverter(cv == null ? new DefaultConverter() : cv)
                .setDao(ds == null ? new CacheDataSource(context) : ds).build();
    }

    public static <T> T getOrDefault(String p, String pp, T t) throws ClassCastException {
        return getOrDefaultScoped("def", p, pp, t);
    }

    /**
     * The cast is unchecked. A stored value of another type is not caught here and fails with
     * ClassCastException where the caller assigns the result. Both a missing value and a stored
     * null return val.
     */
    public static <T> T getOrDefaultScoped(String group, String key, String scope, T val) throws ClassCastException {
        Object res = getInstance().store.readValue(group, key, scope);
        if (res == null) return val;
        return (T) res;
    }

    public static <T> void putObject(String u, String pu, T t) throws Exception {
        // Writes into group "def" with order 0.
        putObjectScoped("def", u, pu, 0, t);
    }

    public static <T> void putObjectScoped(String u, String pu, String ou, int o, T t) throws Exception {
        getInstance().store.writeRecord(u, pu, ou, o, t);
    }

    public static <T> void setObject(String j, String l, T k) throws Exception {
        // Updates with a null scope and order 0.
        getInstance().store.update(j, l, null, 0, k);
    }

    public static <T> void setObjectScoped(String j, String l, String hvt, int obj, T q) throws Exception {
        getInstance().store.update(j, l, hvt, obj, q);
    }

    public static <T> void setIntValue(String ty, String ll, int jy, T ht) throws Exception {
        getInstance().store.insert(ty, ll, jy, ht);
    }

    public static <T> Flowable<T> getValueAsync(String div, String p, T t) throws ClassCastException {
        // No scheduler is set, so the read runs on whichever thread subscribes. A failed read
        // turns into null, and RxJava 2 rejects null items, so the subscriber gets an error
        // instead of a value.
        return Flowable.just(div)
                .map(s->(T) getValueOrNull(div, p, t, s));
    }

    public static <T> Flowable<Boolean> putValueAsync(String c, String ji, String pe, int lo, T gf)  {
        // The write runs on the io scheduler and its result is delivered on the main thread. It is
        // then ignored, so callers learn nothing of success or failure.
        Flowable.just(c)
                .map(cs->putValueQuiet(c, ji, pe, lo, gf, cs))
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

    public static <T> Flowable<Boolean> setFlagAsync(String def, String hu, int tu, T ti) {
        return setFlagAsyncScoped("def", def, hu, tu, ti);
    }

    public static <T> Flowable<Boolean> setFlagAsyncScoped(String def, String fl, String uu, int oo, T ti) {
        Flowable.just(def)
                .map(r->putValueTyped(def, fl, uu, oo, ti, r))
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

    public static Flowable<List> getListAsync(String ty, String l) {
        // No scheduler is set, so the list query runs on the subscribing thread.
        return Flowable.just(ty)
                .map(at-> getListOrNull(ty, l, at));
    }

    public static <T> void setValueAsync(String ty, String p, int j , T jj) {
        Flowable.just(ty)
                .map(tjy->setIntValueRaw(ty, p, j, jj, tjy))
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

    public static <T> void removeValueAsync(String ty, String p) {
        Flowable.just(ty)
                .map(o->removeValueQuiet(ty, p, o))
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
    public static List getListByLimit(String ty, int lim) {
        return getInstance().store.listPage(ty, lim);
    }

    public static List getList(String ll, String it) throws ClassCastException {
        return getInstance().store.listByKey(ll, it);
    }

    /**
     * This calls deleteWhere with a null third filter and returns that call's count.
     */
    public static int getIntKeyed(String k, String e) {
        return deleteWhere(k, e, null);
    }

    /**
     * Counts within group "def" through store.count, not countWhere.
     */
    public static int getIntOrDefault(String p) {
        return getIntScopedDefault("def", p);
    }

    public static int getDefaultInt(String u) {
        return getIntInGroup("def", u);
    }

    public static int getIntInGroup(String p, String pp) {
        return getIntInScope(p, pp, null);
    }

    public static int getIntInScope(String u, String p, String pu) {
        return getInstance().store.countWhere(u, p, pu);
    }

    public static int getIntScopedDefault(String op, String no) {
        return getInstance().store.count(op, no);
    }

    public static int getCount(String ty, String ibk) {
        return getInstance().store.countKey(ty, ibk);
    }

    public static <T> int removeValueSync(String u, String i) {
        return getInstance().store.countField(u, i);
    }

    public static int deleteWhere(String tp, String pt, String pd) {
        return getInstance().store.deleteWhere(tp, pt, pd);
    }

    public static <T> T getValueTyped(String p, String pp, T t) throws ClassCastException {
        return getInstance().store.getOrDefault(p, pp, t);
    }

    public static <T> T getObject(String p, String pp) throws ClassCastException {
        return getInstance().store.readField(p, pp);
    }

    public static Map<String, ?> getMap(String p) {
        return getMapScoped("def", p);
    }

    public static Map<String, ?> getMapScoped(String ty, String p) throws ClassCastException {
        return getInstance().store.queryMap(ty, p);
    }

    /**
     * Any exception is printed and becomes null, so callers cannot tell a failure from a missing
     * value.
     */
    public static Object getValueOrNull(String p, String pp, Object en, String nc) throws Exception {
        try {
            return getInstance().store.getOrDefault(p, pp, en);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Failures are reported as false instead of thrown, so the async pipeline always gets an item.
     */
    public static Boolean setIntValueRaw(String ty, String p, int dp, Object del, String Inte) throws Exception {
        try {
            getInstance().store.insert(ty, p, dp, del);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static Boolean putValueQuiet(String ll, String j, String jj, int k, Object hey, String we) throws Exception {
        try {
            getInstance().store.update(ll, j, jj, k, hey);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * On failure this returns null, not false as the other quiet helpers do. As a map result, that
     * null reaches the stream as an error.
     */
    public static Boolean putValueTyped(String py, String ll, String jky, int lli, Object hat, String ate) throws Exception {
        try {
            getInstance().store.writeRecord(py, ll, jky, lli, hat);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } return true;
    }

    /**
     * Only an exception counts as failure. The int from removeValueSync is discarded.
     */
    public static Boolean removeValueQuiet(String ll, String y, String lk) throws Exception {
        try {
            removeValueSync(ll, y);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } return true;
    }

    public static List getListOrNull(String ll, String lj, String jtt) throws Exception {
        try {
            return getInstance().store.listByKey(ll, lj);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Deprecated
    public static <T> T fromEntry(CacheDataInfo e) {
        return getInstance().store.read(e);
    }

    @Deprecated
    public static List<CacheDataInfo> listEntries() {
        return getInstance().store.getAll();
    }
}
