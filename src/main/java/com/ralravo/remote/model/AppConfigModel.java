/*
 * Holds the app-wide startup configuration. It reads a cached theme record from SettingsStore,
 * either directly or as an async stream delivered on the main thread. It also spreads a
 * HomeStartBean from the server across exchange-rate state, application flags and grouped cache
 * entries. cacheStartConfig checks each section of the bean on its own, so a missing section skips
 * only its own writes. The theme reads and the startup write path share nothing but the public
 * group and key constants.
 */
package com.ralravo.remote.model;

import app.settings2.SettingsStore;

import com.ralravo.MyApplication;
import com.ralravo.bean.system.ActivityThemeInfo;
import com.ralravo.bean.user.HomeStartBean;
import com.ralravo.cache.AppCacheManager;
import com.ralravo.remote.config.RemoteCallback;
import com.ralravo.view.dialog.UpgradeDialogHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class AppConfigModel {

    private AppConfigModel() {

    }

    /**
     * Weakly held, so the model can be collected between calls; getInstance then builds a fresh
     * one, which loses nothing because the class keeps no per-instance state.
     */
    private static WeakReference<AppConfigModel> instance;

    public static AppConfigModel getInstance() {
        if (instance == null || instance.get() == null) {
            instance = new WeakReference<>(new AppConfigModel());
        }
        return instance.get();
    }

    public static String ATMOCHES_CACHE = "cache_atmoches_data";

    public static String GROUP_ATMOCHES = "GROUP_ATMOCHES";

    /**
     * Synchronous read of the same group and key that loadThemeInfo reads asynchronously, with
     * null passed as the default.
     */
    public ActivityThemeInfo.DataJsonBean getCachedThemeInfo() {
        return SettingsStore.getValueTyped(GROUP_ATMOCHES, ATMOCHES_CACHE, null);
    }

    public void loadThemeInfo(RemoteCallback callback) {

        // The read runs on the io scheduler and the callback is notified on the main thread, so
        // the callback may touch views.
        SettingsStore.getValueAsync(GROUP_ATMOCHES, ATMOCHES_CACHE, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    public void cacheStartConfig(HomeStartBean body) {
        // A null body changes nothing; otherwise each section below is null-checked separately, so
        // a response carrying only some sections updates just those.
        if (body == null) {
            return;
        }

        //保存汇率信息
        if (body.getExchange() != null) {
            // The list goes both to ExchangeRateManager and to the running application, so stored
            // state and current state both receive it.
            ExchangeRateManager.getInstance().saveExchangeList(body.getExchange());
            MyApplication.getInstance().applyExchangeRates(body.getExchange());
        }

        HomeStartBean.UpgradeBean upgradeInfo = body.getForceUpgrade();
        if (upgradeInfo != null) {
            if (upgradeInfo.getDefaultExchange() != null) {
                //使用用户自定义汇率时,不覆盖用户选择的币种.
                if (!ExchangeRateManager.getInstance().isUserManuallyModified()) {
                    ExchangeRateManager.getInstance().saveExchangeBean(upgradeInfo.getDefaultExchange());
                }
            }
            // Only a country code of exactly 1 sets the flag true; any other value sets it false,
            // so the flag is rewritten whenever the upgrade section is present.
            MyApplication.getInstance().setClientCountryFlag(upgradeInfo.getClientCountryCode() == 1);

            // Compared part by part as numbers: "7.5.0" and "7.10.0" both count as higher
            // than "7.4.1". Once set, the deep-link flag is never cleared
            // here.
            boolean isHighApiVersion = (UpgradeDialogHelper.compareVersions(upgradeInfo.getVersion(), "7.4.1") > 0);
            // The comparison is strict: a version that compares equal to 7.4.1 leaves the flag as
            // it was.
            if (isHighApiVersion) {
                MyApplication.getInstance().setDeepLinkFlag(true);
            }
        }

        if (body.getRegisterCoupon() != null) {
            AppCacheManager.INSTANCE.putToGroup("group_app_config", "EXTRA_REGISTER_COUPON_INFO", body.getRegisterCoupon());
        }

        if (body.getAppConfig() != null) {
            String isOpenPhotoBuy = body.getAppConfig().getIsOpenPhotoBuy();

            // Only the integer 1 enables it; the result is saved as a boolean under EnableBts in
            // group_bts.
            boolean isOpenBTS=body.getAppConfig().getIsOpenBts() == 1;
            AppCacheManager.INSTANCE.saveToGroup("group_bts", "EnableBts",isOpenBTS);
            // "1".equals tolerates a null flag, which yields false; the photo-buy value is stored
            // under a differently named boolean key in group_app_config.
            boolean isOpenHuaweiSearch = "1".equals(isOpenPhotoBuy);
            AppCacheManager.INSTANCE.saveToGroup("group_app_config", "is_open_huawei_search", isOpenHuaweiSearch);
        }

        if (body.getAppConfig() != null && body.getAppConfig().getFbCollect() != null) {
            // Unlike the other entries, this goes through putMemory rather than a group put.
            AppCacheManager.INSTANCE.putMemory("fb_event_collect", body.getAppConfig().getFbCollect());
        }

        if (body.getAdditionalConfig() != null) {
            String payClose = body.getAdditionalConfig().getCancelPaymentQuestionnaireUrl();
            String deleteAccount = body.getAdditionalConfig().getDeleteMyAccountUrl();
            String supportCenter = body.getAdditionalConfig().getContactUsUrl();
            // Each URL is written without its own null check, so a missing URL reaches putToGroup
            // as null. OrderModel.openSupportCenter later reads support_center_url from
            // group_app_config and falls back to an article URL when it is empty.
            boolean isOpenAppsflyer = body.getAdditionalConfig().getIsOpenAppsflyer() == 1;
            //保存联系客服的链接
            AppCacheManager.INSTANCE.putToGroup("group_app_config", "support_center_url", supportCenter);
            AppCacheManager.INSTANCE.putToGroup("group_app_config", "paySurveyUrl", payClose);
            // 注销账户链接
            AppCacheManager.INSTANCE.putToGroup("group_app_config", "deleteMyAccountUrl", deleteAccount);
            // 是否开启appfly渠道
            AppCacheManager.INSTANCE.putToGroup("group_app_config", "isOpenAppsflyer", isOpenAppsflyer);
        }

    }

}
