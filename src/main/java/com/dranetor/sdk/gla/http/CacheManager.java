/*
 * Keeps cached analytics events flowing from the local CacheDatabase to the event server.
 * startUploadTimer starts a periodic tick, and each tick calls uploadCache. uploadCache loads
 * every CacheEntity through TaskExecutor and passes each one to uploadEntry. uploadEntry deletes
 * entries already marked expired and sends the rest through the shared EventReporter, tidying the
 * database on a successful response. One lazily created instance holds the PostConfig from
 * GlaAnalytics, which must exist by the time getInstance is first called.
 */
package com.dranetor.sdk.gla.http;

import analytics.gla.GlaAnalytics;
import analytics.gla.PostConfig;

import app.cache.CacheDatabase;
import app.cache.CacheEntity;

import callback.UploadCallback;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import app.util.Logger;
import app.util.TaskExecutor;

public class CacheManager {

    /**
     * Created once under the class lock in getInstance. The null check and the creation run inside
     * the same synchronized block, so two threads racing on the first call still build only one
     * manager.
     */
    public static CacheManager instance;
    public PostConfig config;
    /**
     * Set only when a timer tick fires, so the guard in startUploadTimer takes effect from the
     * first tick onward.
     */
    public boolean running = false;
    public EventReporter reporter;

    private CacheManager() {
        config = GlaAnalytics.getInstance().getConfig();

        if (reporter == null) {
            reporter = new EventReporter(config);
        }
    }

    public static CacheManager getInstance() {
        synchronized (CacheManager.class) {
            if (instance == null) {
                instance = new CacheManager();
            }
        }
        return instance;
    }

    private void onTimerTick(Long number) throws Exception {
        running = true;
        uploadCache();
    }

    public void uploadCache() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // queryAll loads every row, and count is logged beside it so the two figures can
                // be compared.
                List<CacheEntity> resultList = CacheDatabase
                        .getInstance(config.application)
                        .queryAll(CacheEntity.class);
                long databaseCacheSize = CacheDatabase
                        .getInstance(config.application)
                        .count(CacheEntity.class);

                Logger.logIf(config.debugEnabled, "GlaDataPost_1.1.0", "当前查询数据库缓存数据大小:" + (resultList == null ? "0" : (resultList.size() + "")));
                Logger.logIf(config.debugEnabled, "GlaDataPost_1.1.0", "查询数据库缓存大小:" + databaseCacheSize);

                if (resultList != null
                        && resultList.size() > 0) {
                    // Each row is handed over separately, and the uploads run asynchronously. A
                    // row that fails stays in the table and is tried again on a later pass.
                    for (CacheEntity entity : resultList) {
                        uploadEntry(entity);
                    }
                }
            }
        });
    }

    public void uploadEntry(final CacheEntity entry) {
        Logger.logIf(config.debugEnabled, "GlaDataPost_1.1.0", "开始上传缓存数据1！");
        if (config != null && entry != null){

            // A row marked expired is deleted without being sent. It was already uploaded, as the
            // response handler below shows.
            if (entry.expired) {
                CacheDatabase
                        .getInstance(config.application)
                        .delete(entry);
                return;
            }

            Logger.logIf(config.debugEnabled, "GlaDataPost_1.1.0", "开始上传缓存数据2！");

            reporter.postEvent(entry.cacheData, new UploadCallback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // A non-2xx reply also leaves the row untouched, so it is retried like a
                    // network failure.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    Logger.logIf(config.debugEnabled, "GlaDataPost_1.1.0", "上传缓存数据成功!");

                    // After a successful response, the row is deleted. If exactly one row still matches its
                    // dataMdValue, that row is marked expired, so the next pass deletes it instead
                    // of sending it again.
                    CacheDatabase
                            .getInstance(config.application)
                            .delete(entry);
                    List<CacheEntity> deleteSuccessList = CacheDatabase
                            .getInstance(config.application)
                            .queryWhere(CacheEntity.class, "data_md_value", new String[] {entry.dataMdValue});
                    Logger.logIf(config.debugEnabled, "GlaDataPost_1.1.0", "查询本次上传缓存是否删除成功："+(deleteSuccessList == null ? "0" : (deleteSuccessList.size() + "")));
                    if (deleteSuccessList != null
                            && deleteSuccessList.size() == 1){
                        CacheEntity cacheEntity = deleteSuccessList.get(0);
                        cacheEntity.setExpired(true);
                        CacheDatabase
                                .getInstance(config.application)
                                .update(cacheEntity);
                        Logger.logIf(config.debugEnabled, "GlaDataPost_1.1.0", "更新缓存数据成功!");
                    }
                }
            });
        }
    }

    public void startUploadTimer(long cacheUploadTime) {
        Logger.logIf(config.debugEnabled, "GlaDataPost_1.1.0", "缓存数据发送定时器开启....." + running);

        if (config == null
                || running) {
            return;
        }
        // The first tick comes after 5 seconds, and later ticks every cacheUploadTime minutes. For
        // example, cacheUploadTime 10 gives a period of 600 seconds. Ticks are observed on the
        // main thread, but uploadCache moves the database work onto TaskExecutor.
        Flowable
            .interval(5, cacheUploadTime * 60, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> {
                onTimerTick(aLong);
            });
    }
}
