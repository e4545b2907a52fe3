/*
 * Collects in-app events, adds device, install and user details to each, and reports them to a
 * server through an EventReporter. initialize must run first: it stores the PostConfig and calls
 * start, which creates the reporter, cache database and preferences that later calls read.
 * buildEventParams turns each tracked event into GlaRequestParams. sendRequest saves those params
 * to the local cache database, keyed by the MD5 of their JSON, and in upload mode 0 posts them at
 * once, updating the cache row after a successful response. The upload mode also chooses the
 * interval passed to CacheManager's upload timer.
 */
package analytics.gla;

import android.app.Application;
import android.os.Build;

import com.ralravo.enums.NetworkType;
import com.dranetor.sdk.gla.http.CacheManager;
import com.dranetor.sdk.gla.http.EventReporter;
import com.dranetor.sdk.gla.http.GlaRequestParams;

import utils.FragmentUtils;
import app.cache.CacheDatabase;
import app.cache.CacheEntity;
import app.cache.ProfilePreferences;
import app.util.AdIdHelper;
import app.util.CityLocator;
import app.util.CookieUtils;
import app.util.Logger;
import app.util.Md5Util;
import app.util.StringUtil;
import callback.UploadCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SDK数据统计对外开放管理类,用户可在Application中注册本统计SDK
 *
 */
public final class GlaAnalytics {

    /**
     * All four fields stay null until start runs; preferences holds the user ID, app key, city and
     * advertising ID that each event reads.
     */
    private ProfilePreferences preferences;
    private PostConfig config;
    /**
     * cacheRequest skips caching while this is still null.
     */
    private CacheDatabase database;
    private EventReporter httpClient;

    /**
     * The holder class defers creating the single instance until getInstance first touches it, and
     * JVM class initialization builds it once.
     */
    private static class SingletonHolder {
        private final static GlaAnalytics INSTANCE = new GlaAnalytics();
    }

    public static GlaAnalytics getInstance() {
        return GlaAnalytics.SingletonHolder.INSTANCE;
    }

    private GlaAnalytics() {
    }


    /**
     * 统计事件的基本key
     */
    public static final class EventKeys {
        //全局事件参数key
        private static final String ADVERTISING_ID = "advertising_id";
        /**
         * Left package-visible, unlike the other keys; start and setUserId store the user ID under
         * it, and it is sent back as customer_user_id.
         */
        static final String USER_ID = "_user_id";
        private static final String APP_KEY = "appkey";
        private static final String LOC_CITY_KEY = "_loc_city";
        private static final String GOOGLE_AD_ID_KEY = "_google_ad_id";
    }


    /**
     * A null Application throws. A null config is replaced by a default PostConfig (upload mode 0,
     * interval 10, debug off), and the given Application fills the config only when it has none of
     * its own.
     */
    public void initialize(Application application, PostConfig configModel) {
        if (application == null) {
            throw new IllegalStateException("注册时，Application参数不能为空");
        }
        if (configModel == null) {
            configModel = new PostConfig();

        }
        if (configModel.application == null) {
            configModel.setApplication(application);
        }
        config = configModel;

        // start reads the upload mode from the config field, so the assignment above must come
        // first.
        start(configModel);
    }


    /**
     * Needs start to have run, since preferences is created there; blank or null IDs are ignored
     * and the stored ID stays as it was.
     */
    public void setUserId(final String userId) {
        if (StringUtil.isNotBlank(userId)) {
            preferences.putString(EventKeys.USER_ID, userId);
        }
    }


    public PostConfig getConfig() {
        return config;
    }

    public final void start(final PostConfig configModel) {
        httpClient = new EventReporter(configModel);
        database = CacheDatabase.getInstance(configModel.application);
        preferences = ProfilePreferences.getInstance(configModel.application.getApplicationContext());
        preferences.putString(EventKeys.USER_ID, configModel.userId);
        // The app key goes under a preferences key of its own, and buildEventParams reads it back
        // for every event.
        preferences.putString("_app_key", configModel.appKey);
        // Both lookups are started without waiting for a result, and start carries on at once.
        CityLocator.locateCityAsync(configModel.application);
        AdIdHelper.fetchAdvertisingIdAsync(configModel.application);
        final boolean isDebugEnabled = configModel.debugEnabled;
        // The label treats any mode other than 0 as timer mode, though only 0 and 1 start a timer
        // below.
        Logger.logIf(isDebugEnabled, "GlaDataPost_1.1.0", "当前上传模式--->" + (config.uploadMode == 0 ? "REAL_TIME_MODE" : "TIMER_SEND_MODE"));
        // Mode 0 posts each event at once and also starts the cache timer with a fixed 5; mode 1
        // uses the configured timerInterval; any other value starts no timer.
        if (config.uploadMode == 0) {
            CacheManager.getInstance().startUploadTimer(5);
        } else if (config.uploadMode == 1) {
            CacheManager.getInstance().startUploadTimer(configModel.timerInterval);
        }
        Logger.logIf(isDebugEnabled, "GlaDataPost_1.1.0", "统计SDK初始化结束...");

    }

    /**
     * 记录需要发送到服务器的事件，所有事件都通过这个接口记录
     *
     * @param eventName  事件的名称，如首页的点击：HomePage_Click
     * @param eventValues 事件的具体参数值
     */
    public void trackEvent(String eventName, Map<String, Object> eventValues) {
        this.trackEventWithExtras(eventName, eventValues, null);
    }


    /**
     * 记录需要发送到服务器的事件，所有事件都通过这个接口记录,在trackEvent基础上,
     * 新增扩展字段
     *
     * @param eventName    事件的名称，如首页的点击：HomePage_Click
     * @param eventValues  事件的具体参数值
     * @param extraInfo    事件额外传入的参数值
     */
    public void trackEventWithExtras(String eventName, Map<String, Object> eventValues, List<Map> extraInfo) {
        try {
            // A null map becomes an empty JSON object, so event_value is then the string {}.
            JSONObject jsonMap = new JSONObject(eventValues == null ? new HashMap<String, Object>(0) : eventValues);
            if (extraInfo != null && extraInfo.size() > 0) {
                final JSONArray array = new JSONArray();
                for (Map map : extraInfo) {
                    array.put(new JSONObject(map));
                }
                // The extras are stored as a serialized JSON string, not a nested array, so
                // event_value carries extra_info as text.
                jsonMap.put("extra_info", array.toString());
            }
            // Any exception, including the IllegalStateException sendRequest throws before
            // initialization, is caught below and only printed, so tracking does not throw
            // exceptions to the caller.
            sendRequest(buildEventParams(eventName, jsonMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 构建事件所需参数
     *
     * @param eventName  事件名称
     * @param eventValue 事件所携带的参数
     * @return 实际请求的表单参数对象
     */
    public GlaRequestParams buildEventParams(String eventName, JSONObject eventValue) {
        // Reads preferences and config, so it fails with a NullPointerException if called before
        // initialize.
        GlaRequestParams params = new GlaRequestParams();
        params.put("event_type", "in-app-event");
        params.put("event_value", eventValue != null ? eventValue.toString() : "");
        params.put("event_name", eventName);
        params.put(EventKeys.APP_KEY, preferences.getStringOrDefault("_app_key", ""));
        //点击时间，毫秒数
        params.put("click_time", String.valueOf(System.currentTimeMillis()));
        //下载时间
        long downloadTime = CookieUtils.getDownloadTime(config.application);
        // Uses the download time when it is non-zero and the install time otherwise; for example,
        // a download time of 0 sends the install time as both download_time and install_time.
        params.put("download_time", downloadTime != 0 ? CookieUtils.getDownloadTime(config.application) : CookieUtils.getInstallTime(config.application));
        //首次安装APP时间
        params.put("install_time", CookieUtils.getInstallTime(config.application));
        //安装来源渠道
        params.put("af_installstore", CookieUtils.getInstallStore(config.application));
        //referrer(点击的完整url,包含参数)
        params.put("http_referrer", "");
        //点击url(referrer的安卓url部分)
        params.put("click_url", "");
        params.put("appsflyer_device_id", CookieUtils.getDeviceId(config.application));
        //谷歌广告id
        params.put(EventKeys.ADVERTISING_ID, preferences.getString(EventKeys.GOOGLE_AD_ID_KEY));
        // A missing city defaults to 未知 and a missing user ID to 0.
        params.put("city", preferences.getStringOrDefault(EventKeys.LOC_CITY_KEY, "未知"));
        //用户id
        params.put("customer_user_id", preferences.getStringOrDefault(EventKeys.USER_ID, "0"));
        //ip地址
        params.put("ip", CookieUtils.getIpAddress());
        NetworkType netType = FragmentUtils.getNetworkType(config.application);
        // No network maps to Unknown and any cellular connection is reported as 4G; other types
        // send the enum's own value.
        if (netType == NetworkType.NETWORK_NO) {
            params.put("wifi", "Unknown");
        } else if (netType == NetworkType.NETWORK_CELLULAR) {
            params.put("wifi", "4G");
        } else {
            params.put("wifi", netType.getValue());
        }
        params.put("language", CookieUtils.getLanguage());
        params.put("android_id", CookieUtils.getAndroidId(config.application));
        params.put("platform", "android");
        params.put("device_brand", CookieUtils.getDeviceBrand());
        params.put("device_model", CookieUtils.getDeviceModel());
        params.put("os_version", CookieUtils.getOsVersion());
        params.put("app_name", CookieUtils.getAppName(config.application));
        params.put("bundle_id", "");
        params.put("uid", CookieUtils.getUid());
        // click_time, event_time and af_timestamp each take a separate clock reading, so they can
        // differ by a few milliseconds.
        params.put("event_time", String.valueOf(System.currentTimeMillis()));
        params.put("country", Locale.getDefault().getCountry());

        params.put("sdk_version", "1.1.0");
        params.put("af_events_api", "1");
        params.put("sdk", Integer.toString(Build.VERSION.SDK_INT));
        params.put("deviceType", Build.TYPE);
        params.put("app_version", CookieUtils.getAppVersion(config.application));
        params.put("app_id", CookieUtils.getAppId(config.application));
        params.put("brand", Build.BRAND);
        params.put("device", Build.DEVICE);
        params.put("product", Build.PRODUCT);
        params.put("af_timestamp", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    /**
     * 发送事件请求
     */
    public final void sendRequest(GlaRequestParams params) {
        // Checked before caching, so an uninitialized SDK neither caches nor posts.
        if (config == null || config.application == null) {
            throw new IllegalStateException("未初始化注册SDK,请先注册再使用哦！");
        }
        //先记录本地缓存，待发送成功之时再移除
        final CacheEntity cacheEntity = cacheRequest(params);

        // In any other upload mode the request is only cached here, and nothing in this method
        // posts it.
        if (config.uploadMode == 0) {//实时上传模式,走正常上传逻辑
            // The body is the params' JSON form, while the cache holds getRequestJsonParams, whose
            // MD5 identifies the row.
            httpClient.postEvent(params.getJsonParams(), new UploadCallback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Failed calls and unsuccessful responses leave the cached row as it is; a
                    // null entity means nothing was cached, so no lookup is done.
                    if (cacheEntity != null && response.isSuccessful()) {
                        // On success, rows with this MD5 are deleted; then, if exactly one row
                        // with that MD5 is still found, it is marked expired and updated.
                        database.deleteWhere(CacheEntity.class, "data_md_value", new String[]{cacheEntity.dataMdValue});
                        List<CacheEntity> cacheEntities = (List<CacheEntity>) database.queryWhere(CacheEntity.class, "data_md_value", new String[]{cacheEntity.dataMdValue});
                        if (cacheEntities != null && cacheEntities.size() == 1) {
                            CacheEntity storedEntity = cacheEntities.get(0);
                            storedEntity.setExpired(true);
                            database.update(storedEntity);
                            Logger.logIf(getConfig().debugEnabled, "GlaDataPost_1.1.0", "update cache data success");
                        }
                    }
                }
            });
        }

    }


    /**
     * 缓存请求参数
     *
     * @param params 请求参数
     */
    public final CacheEntity cacheRequest(GlaRequestParams params) {
        // Returns null when there are no params or no database yet. Otherwise it returns the
        // entity, even when hashing or saving throws, in which case the entity may be partly
        // filled and not saved.
        CacheEntity cacheEntity = null;
        if (params == null) {
            return cacheEntity;
        }
        if (database == null) {
            return cacheEntity;
        }
        try {
            cacheEntity = new CacheEntity();
            cacheEntity.cacheData = params.getRequestJsonParams();
            // sendRequest later uses the MD5 of the serialized request to find this row.
            String md5String = Md5Util.md5(cacheEntity.cacheData);
            cacheEntity.dataMdValue = md5String;
            cacheEntity.saveTime = String.valueOf(System.currentTimeMillis());
            // New rows start unexpired, with the save time stored in milliseconds as a string.
            cacheEntity.expired = false;
            database.save(cacheEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheEntity;

    }

}
