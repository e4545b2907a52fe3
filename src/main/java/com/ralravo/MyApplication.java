/*
 * Sets up process-wide services when the process starts and then serves as a static access point
 * for them and for app-wide state. attachBaseContext stores the instance before onCreate, so the
 * static getters work from the earliest callbacks. onCreate then installs, in order, the crash
 * handler, image fetcher, settings, Firebase, analytics trackers, the injection graph (whose
 * inject call fills okHttpClient), the Facebook and AppsFlyer SDKs, the default EventBus,
 * analytics, language with exchange rates, fonts, tracking and the Huawei ML kit. Screens read and
 * set shared flags through the named accessors, and every activity is registered with
 * ActivityStack, which restartApp uses through clearCache.
 */
package com.ralravo;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.multidex.MultiDexApplication;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.ralravo.bean.db.ExchangeBean;
import com.ralravo.bean.product.BannerBean;
import com.ralravo.bean.system.LanguageBean;
import com.ralravo.cache.AppCacheManager;
import com.ralravo.configs.AppConfig;
import com.ralravo.kt_system.SplashActivity;
import com.ralravo.remote.model.ExchangeRateManager;
import com.ralravo.statistics.googleanalytics.AnalyticsTrackers;
import com.ralravo.utils.ActivityStack;
import com.ralravo.utils.MarketingTrackUtils;
import com.ralravo.utils.StringCheckUtils;
import com.ralravo.utils.TypefaceUtils;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.google.firebase.FirebaseApp;
import com.huawei.hms.mlsdk.common.MLApplication;

import kotlin.Unit;

import di.component.AppComponent;
import di.component.AppComponentImpl;
import di.component.FragmentComponent;
import di.component.FragmentComponentImpl;
import di.component.UserActivityComponent;
import di.component.UserActivityComponentImpl;

import app.crash.CrashHandler;

import analytics.AfDeepLinkChangeEvent;
import analytics.EventSubscriberIndex;
import analytics.MessageEvent;

import analytics.gla.GlaAnalytics;
import analytics.gla.PostConfig;

import app.image2.ImageLoader;

import imagefetcher.ImageFetcherImpl;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import app.lifecycle.LifecycleTracker;

import app.logging.AppLogger;

import app.di.ActivityModule;
import app.di.AppModule;
import app.di.FragmentModule;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import app.analytics.promotion.PromotionTracker;

import app.settings2.SettingsStore;

import toast.ToastCompat;

import app.config.AppConfig2;

import app.tracking.manager.TrackingManager;

public class MyApplication extends MultiDexApplication {
    public LanguageBean currentLanguage;
    /**
     * Set in attachBaseContext and cleared in onTerminate; getInstance, getApp and
     * getInstanceOrNull all return it, and getAppContext dereferences it directly, so that call
     * requires the application to be attached.
     */
    public static MyApplication instance;
    /**
     * Process-wide switches readable without an instance through the static isFlag accessors.
     */
    public static boolean flagF;
    public static boolean flagG;
    public static boolean flagH;
    public static boolean flagI;
    public static boolean flagJ;
    public static boolean flagK;
    public static boolean flagL;
    /**
     * flagB, flagC, flagD, flagE, deepLinkFlag and paypalOrderPending are reached through several
     * differently named accessors below, so writing through one name changes what the others
     * report: setShowRating and setUpgradeAccepted both write flagE, isCountryEu and
     * isPrivacyConsentRequired both read flagB, and hasNewAppVersion reads deepLinkFlag.
     */
    public boolean flagC;
    public boolean flagB;
    /**
     * Built on first use by getAppComponent and replaced whenever buildAppComponent is called
     * directly.
     */
    public AppComponent appComponent;
    /**
     * Filled by getAppComponent().inject(this) in onCreate and null until then, so getOkHttpClient
     * returns null if called earlier.
     */
    @Inject
    public OkHttpClient okHttpClient;
    /**
     * Reused as a stopwatch start by initAnalytics.
     */
    public long startTimeMillis;
    public boolean flagD;
    public boolean deepLinkFlag;
    public boolean flagE = false;
    public boolean paypalOrderPending;

    public static OkHttpClient getOkHttpClient() {
        return getInstance().okHttpClient;
    }

    public static void setFlagF(boolean value) {
        flagF = value;
    }

    public static void setFlagG(boolean value) {
        flagG = value;
    }

    public static void setFlagH(boolean value) {
        flagH = value;
    }

    public static void setFlagI(boolean value) {
        flagI = value;
    }

    public static void setFlagJ(boolean value) {
        flagJ = value;
    }

    public static void setFlagK(boolean value) {
        flagK = value;
    }

    /**
     * Rereads the system locale and requests exchange rates again; a no-op before the instance is
     * attached or after onTerminate.
     */
    public static void refreshLanguage() {
        MyApplication application = getInstance();
        if (application != null) {
            application.initLanguage();
        }
    }

    public static MyApplication getInstance() {
        return getInstanceOrNull();
    }

    /**
     * Each call builds a new activity-scoped component on top of the shared AppComponent, which
     * getAppComponent creates on first use.
     */
    public static UserActivityComponent buildActivityComponent(Activity activity) {
        return UserActivityComponentImpl.builder()
                .appComponent(getInstance().getAppComponent())
                .activityModule(new ActivityModule(activity))
                .build();
    }

    public static MyApplication getApp() {
        return MyApplication.getInstanceOrNull();
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Same as buildActivityComponent but scoped to a fragment, with a new component on each call.
     */
    public static FragmentComponent buildFragmentComponent(Fragment fragment) {
        return FragmentComponentImpl.builder()
                .appComponent(getInstance().getAppComponent())
                .fragmentModule(new FragmentModule(fragment))
                .build();
    }

    public static MyApplication getInstanceOrNull() {
        return instance;
    }

    /**
     * Registers the conversion listener with init, sets the invite link and then starts the SDK
     * with start; the listener's methods run when the SDK delivers attribution results.
     */
    public static void initAppsFlyer(Context context) {
        AppsFlyerLib appsflyer = AppsFlyerLib.getInstance();
        appsflyer.setDebugLog(false);
        appsflyer.init("YOUR_APPSFLYER_DEV_KEY", new AppsFlyerConversionListener() {

            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // Logs every attribute before acting on any of them.
                for (String attrName : conversionData.keySet()) {
                    Log.d("AppsflyerLog",
                            "Conversion attribute: " + attrName + " = " + conversionData.get(attrName));
                }
                //做归因拉取
                Object af_status = conversionData.get("af_status");
                // Only a non-organic first launch reports the conversion data as marketing
                // parameters, with true marking the conversion path. requireNonNull makes a
                // missing af_status key, or a missing is_first_launch key on a non-organic
                // install, throw NullPointerException instead of reaching the organic branch.
                if (Objects.requireNonNull(af_status).toString().equals("Non-organic")) {
                    Object is_first_launch = conversionData.get("is_first_launch");
                    if (Objects.requireNonNull(is_first_launch).toString().equals("true")) {
                        Log.d("AppsflyerLog", "Conversion: First Launch");
                        MarketingTrackUtils.trackMarketingParams(true, conversionData);
                    } else {
                        Log.d("AppsflyerLog", "Conversion: Not First Launch");
                    }
                } else {
                    Log.d("AppsflyerLog", "Conversion: This is an organic install.");
                }
            }

            @Override
            public void onConversionDataFail(String error) {
                Log.d("AppsflyerLog", "error getting conversion data: " + error);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                if (!attributionData.containsKey("is_first_launch")) {
                    Log.d("AppsflyerLog", "onAppOpenAttribution: This is NOT deferred deep linking");
                }
                for (String attrName : attributionData.keySet()) {
                    String attrValue = attributionData.get(attrName);
                    String log_string = attrName + " = " + attrValue;
                    Log.d("AppsflyerLog", "Deeplink attribute: " + log_string);
                }
                //AF深度链接跳转
                String deepLinkValue = attributionData.get("af_dp");
                if (StringCheckUtils.isNotEmpty(deepLinkValue)) {
                    // The af_app_link memory flag gates the event: the link is posted only while
                    // the flag is true, and the flag is reset right after, so each time it is set
                    // at most one link goes through. Sticky posting lets a subscriber that
                    // registers later still receive it.
                    if (AppCacheManager.INSTANCE.readMemory("af_app_link", false)) {
                        EventBus.getDefault().postSticky(new AfDeepLinkChangeEvent(deepLinkValue));
                        AppCacheManager.INSTANCE.putMemory("af_app_link", false);
                    }
                }
                // Runs whether or not af_dp was present, with false separating app-open
                // attribution from conversion data.
                MarketingTrackUtils.trackMarketingParams(false, attributionData);
            }

            @Override
            public void onAttributionFailure(String error) {
                Log.d("AppsflyerLog", "error onAttributionFailure : " + error);
            }
        }, context);
        appsflyer.setAppInviteOneLink("YOUR_ONELINK_ID");
        appsflyer.start(context);
    }

    public int getNetworkEnvironmentType() {
        // Defaults to 0 when nothing is stored.
        return AppCacheManager.INSTANCE.readDefault("networkEnvironmentType", 0);
    }

    public String getCurrency() {
        return ExchangeRateManager.getInstance().getCurrencyCode();
    }

    public void restartApp() {
        restartApp(SplashActivity.class);
    }

    public void restartApp(Class<?> activityClass) {
        Intent intent = new Intent();
        intent.setClass(this, activityClass);
        // FLAG_IMMUTABLE is added from API 31, where a PendingIntent must state its mutability.
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one slot, so a repeated call replaces the
        // pending relaunch instead of adding a second. The alarm is set before clearCache so the
        // relaunch is already scheduled when the activities are exited.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                Build.VERSION.SDK_INT >= 31
                        ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                        : PendingIntent.FLAG_UPDATE_CURRENT);
        // Relaunch shortly after the current process is closed
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE))
                .set(AlarmManager.RTC, System.currentTimeMillis() + 500L, pendingIntent);
        clearCache();
    }

    public boolean isDeepLinkFlag() {
        return deepLinkFlag;
    }

    public static boolean isFlagF() {
        return flagF;
    }

    public boolean isFlagC() {
        return flagC;
    }

    public void setFlagC(boolean flagC) {
        this.flagC = flagC;
    }

    public boolean isFlagB() {
        return flagB;
    }

    public static boolean isFlagG() {
        return flagG;
    }

    public static boolean isFlagH() {
        return flagH;
    }

    public static boolean isFlagI() {
        return flagI;
    }

    public static boolean isFlagJ() {
        return flagJ;
    }

    public static boolean isFlagL() {
        return flagL;
    }

    public static boolean isFlagK() {
        return flagK;
    }

    public void setCurrentLanguage(LanguageBean currentLanguage) {
        this.currentLanguage = currentLanguage;
    }

    public void setFlagB(boolean flagB) {
        this.flagB = flagB;
    }

    public void setDeepLinkFlag(boolean deepLinkFlag) {
        this.deepLinkFlag = deepLinkFlag;
    }

    @Override
    public void attachBaseContext(Context base) {
        // Set before super so the static accessors already return this object while the base
        // context is attached and while any content provider starts before onCreate.
        instance = this;
        super.attachBaseContext(base);
    }

    public void setFlagE(boolean flagE) {
        this.flagE = flagE;
    }

    // The names under which the screens set and read the flags above
    public boolean isShowRating() {
        return flagE;
    }

    public void setShowRating(boolean value) {
        setFlagE(value);
    }

    public void setUpgradeAccepted(boolean value) {
        setFlagE(value);
    }

    public boolean isCouponTipsClosed() {
        return flagD;
    }

    public void setCouponTipsClosed(boolean value) {
        setFlagD(value);
    }

    public void setClientCountryFlag(boolean value) {
        setFlagB(value);
    }

    public boolean isCountryEu() {
        return flagB;
    }

    public boolean isPrivacyConsentRequired() {
        return flagB;
    }

    public boolean isNewsletterOptionOn() {
        return flagC;
    }

    public void setPayPalQuickPay(boolean value) {
        paypalOrderPending = value;
    }

    public boolean hasNewAppVersion() {
        return deepLinkFlag;
    }

    public boolean isPaypalTransferEnabled() {
        return paypalOrderPending;
    }

    public void setFlagD(boolean flagD) {
        this.flagD = flagD;
    }

    public boolean isFlagD() {
        return flagD;
    }

    public List<String> registeredKeys;

    /**
     * Creates the list on first use and ignores duplicates, so each key appears once; lookups scan
     * the list linearly.
     */
    public void addRegisteredKey(String key) {
        if (registeredKeys == null) {
            registeredKeys = new ArrayList<>();
        }
        if (!registeredKeys.contains(key)) {
            registeredKeys.add(key);
        }
    }

    public boolean isRegisteredKey(String key) {
        // Before any key is added the list is null and every lookup answers false.
        if (registeredKeys == null) {
            return false;
        }
        return registeredKeys.contains(key);
    }

    public void clearCache() {
        ActivityStack.exitApp();
    }

    public AppComponent getAppComponent() {
        // Later calls return the same component until buildAppComponent is called again.
        if (appComponent == null) {
            buildAppComponent();
        }
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Installed first so failures in the SDK setup below reach CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        AppLogger.setEnabled(false);
        ImageLoader.getInstance().setImageFetcher(new ImageFetcherImpl());

        SettingsStore.init(new SettingsStore.Builder(this));
        FirebaseApp.initializeApp(this);
        ToastCompat.init(this);
        AnalyticsTrackers.initialize(this);
        // Fills the @Inject okHttpClient field; getAppComponent builds the graph here if nothing
        // asked for it earlier.
        getAppComponent().inject(this);
        initFacebook();
        initAppsFlyer(this);
        // The default bus must be installed before any EventBus.getDefault() call, because
        // greenrobot EventBus refuses to install once a default exists; the AppsFlyer listener and
        // the exchange-rate callback both post to that default bus.
        EventBus
                .builder()
                .addIndex(new EventSubscriberIndex())
                .installDefaultEventBus();

        initAnalytics();
        // Picks the language from the system locale and starts the exchange-rate request, whose
        // result is posted on the bus installed above.
        initLanguage();
        TypefaceUtils.setMonospaceFont(this, "fonts/Poppins-Regular.ttf");
        initFontsAndPlugins();
        initHuaweiML();

        // Each created activity is added to ActivityStack and removed when destroyed, which keeps
        // that list matched to live activities for clearCache's exitApp call.
        new LifecycleTracker(this).register(new LifecycleTracker.CountingCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                ActivityStack.addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.removeActivity(activity);
            }
        });
        // Errors RxJava cannot deliver to a subscriber are printed here instead of going to the
        // thread's uncaught-exception handler, which above is CrashHandler.
        RxJavaPlugins.setErrorHandler(throwable -> printError(throwable));
    }

    /**
     * Declares Exception so it fits the RxJava Consumer used as the error handler.
     */
    public static void printError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // After this the static getters return null.
        instance = null;
    }

    public LanguageBean initLanguage() {
        // Only the language part of the default locale is used, so a pt_BR locale gives "pt";
        // loadLanguage falls back to English for codes missing from AppConfig.LANGUAGES.
        String systemLanguageCode = Locale.getDefault().getLanguage();
        // 选择默认语言
        loadLanguage(systemLanguageCode);
        loadExchangeRates();
        return currentLanguage;
    }

    public String getLanguageCode() {
        // Falls back to the English entry when no language is set yet. It returns the literal "en"
        // if anything throws, for instance when LANGUAGES has no "en" entry, currentLanguage stays
        // null and getLanguageCode fails.
        try {
            if (currentLanguage == null) {
                currentLanguage = AppConfig.LANGUAGES.get("en");
            }
            return currentLanguage.getLanguageCode();
        } catch (Exception e) {
            e.printStackTrace();
            return "en";
        }
    }

    public LanguageBean getCurrentLanguage() {
        return currentLanguage;
    }

    public final void loadLanguage(String language) {
        // A code missing from the table falls back to English; if "en" is missing too,
        // currentLanguage becomes null.
        LanguageBean languageBean = AppConfig.LANGUAGES.get(language);
        if (languageBean == null) {
            languageBean = AppConfig.LANGUAGES.get("en");
        }
        setCurrentLanguage(languageBean);
    }

    public final void loadExchangeRates() {
        // A currency the user picked by hand is left alone; otherwise rates are requested and
        // handed to onExchangeRatesLoaded.
        if (!ExchangeRateManager.getInstance().isUserManuallyModified()) {
            ExchangeRateManager.getInstance().requestExchangeRates(this::onExchangeRatesLoaded);
        }
    }

    /**
     * Returns null in place of Unit to satisfy the Kotlin function type of the callback.
     * Exceptions from applying the rates are printed here and do not propagate out of the
     * callback.
     */
    private Unit onExchangeRatesLoaded(List<ExchangeBean> exchangeBeans) {
        try {
            applyExchangeRates(exchangeBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void applyExchangeRates(List<ExchangeBean> exchangeBeans) {
        //切换汇率
        if (exchangeBeans != null
                && exchangeBeans.size() > 0
                && currentLanguage != null) {
            String currency;
            try {
                currency = ExchangeRateManager.getInstance().getCurrencyCode();
            } catch (Exception e) {
                e.printStackTrace();
                currency = currentLanguage.getCurrency();
            }
            for (ExchangeBean bean : exchangeBeans) {
                if (currency.equals(bean.getCode())) {
                    ExchangeRateManager.getInstance().saveExchangeBean(bean);
                    EventBus.getDefault().post(new MessageEvent(9));
                    break;
                }
            }
        }
    }

    public final AppComponent buildAppComponent() {
        // Each call replaces the stored component, so objects injected from an earlier one keep
        // their old graph.
        appComponent = AppComponentImpl.builder()
                .appModule(new AppModule(MyApplication.getInstance()))
                .build();
        return appComponent;
    }

    public final void initAnalytics() {
        //计算初始化时间
        try {
            startTimeMillis = System.currentTimeMillis();
            AppLogger.d("MainApplication>>>初始化时间：" + (System.currentTimeMillis() - startTimeMillis));
            // startTimeMillis is reset right before the analytics setup so the second logged
            // duration covers that setup only. Any exception during setup is printed and startup
            // goes on.
            startTimeMillis = System.currentTimeMillis();
            PostConfig.Builder builder = new PostConfig.Builder();
            builder.setAppKey("").setDebugEnabled(false);
            GlaAnalytics.getInstance().initialize(this, builder.build());
            AppLogger.d("MainApplication>>>初始化时间：" + (System.currentTimeMillis() - startTimeMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initFontsAndPlugins() {
        // Configures TrackingManager, enabled, for the four channel names listed and with no
        // callback.
        final AppConfig2 config = new AppConfig2.Builder()
                .setApplication(this)
                .setEnabled(true)
                .setNames("gla", "fb", "af", "firebase")
                .setCallback(null)
                .build();
        TrackingManager.getInstance().init(config);
    }

    public final void initFacebook() {
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);
        try {
            // The result arrives through the lambda, and handleDeferredDeepLink accepts a null
            // result when there is no deferred link. A failure thrown while starting the fetch is
            // printed and ignored.
            AppLinkData.fetchDeferredAppLinkData(this, appLinkData -> {
                handleDeferredDeepLink(appLinkData);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initHuaweiML() {
        // 在您的App入口的onCreate()方法中完成ML Kit SDK的初始化。Android
        MLApplication.initialize(this);
        MLApplication.getInstance().setApiKey("YOUR_HUAWEI_ML_API_KEY");
    }

    private void handleDeferredDeepLink(AppLinkData appLinkData) {
        Log.d("FB_SDK", "fb deeplink test,appLinkData (application)：" + appLinkData);
        if (appLinkData != null) {
            Log.d("FB_SDK", "fb deeplink test,=============================appLinkData application开始==============================");
            Log.d("FB_SDK", "fb deeplink test,appLinkData相关targetUri(deeplink)：" + appLinkData.getTargetUri());
            Log.d("FB_SDK", "fb deeplink test,appLinkData相关promotionCode：" + appLinkData.getPromotionCode());
            Log.d("FB_SDK", "fb deeplink test,appLinkData相关argumentBundle：" + appLinkData.getArgumentBundle());
            Log.d("FB_SDK", "fb deeplink test,appLinkData相关referer data：" + appLinkData.getRefererData());
            Log.d("FB_SDK", "fb deeplink test,=============================appLinkData application结束==============================");
            Uri deeplink = appLinkData.getTargetUri();
            // Only a link with a target URI is kept, as a string in the memory cache under
            // ad_delay_deeplink. It is also reported as one banner impression and one promotion,
            // both tagged with the same deferred-link name.
            if (deeplink != null) {
                Log.d("FB_SDK", "FB_SDK,获取fb延迟深度链接deeplink:" + deeplink);
                AppCacheManager.INSTANCE.putMemory("ad_delay_deeplink", deeplink.toString());
                BannerBean banner = new BannerBean();
                banner.setName("Facebok_Deferred_AppLink");
                ArrayList<BannerBean> bannerBeans = new ArrayList<>();
                bannerBeans.add(banner);
                PromotionTracker.trackBannerImpressions("Facebok_Deferred_AppLink", "impression_facebook_deferred_applink", bannerBeans);
                PromotionTracker.trackBannerPromotion(this, "impression_facebook_deferred_applink", banner, "1");
            }
        }
    }

    /** The screens that show a paid order's share coupon, held weakly so that a closed one goes. */
    public final java.util.Set<app.core.listener.CouponListener> couponListeners =
            java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    public static MyApplication get(Context context) {
        // Casts the application context, so this class must be the application class; any other
        // class throws ClassCastException.
        return (MyApplication) context.getApplicationContext();
    }

    public void addCouponListener(app.core.listener.CouponListener listener) {
        couponListeners.add(listener);
    }

    /** The cart's item count as last told, which a product list's cart badge shows. */
    public int cartCount;

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }
}
