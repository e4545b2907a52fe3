/*
 * Builds the settings screen. onViewReady binds the layout, fills the labels and routes the menu
 * entries to onMenuClick, which dispatches by view id to cache clearing, the update tip, the
 * currency picker, password change, notifications, rating, sign-out, gift cards and account
 * deletion. Cache size and the login-dependent entries are refreshed on view ready, whenever the
 * fragment is shown again and on login events. The currency label is refreshed after the picker
 * returns with request code 345 and on code-28 message events. Cache work runs in callables moved
 * off the main thread with RxUtils2.ioMain, and results come back to the binding. EventBus
 * handlers check viewAttached before touching views.
 */
package com.ralravo.view.fragment.system;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.ralravo.MyApplication;
import com.ralravo.bean.db.ExchangeBean;
import com.ralravo.bean.special.GrapCashBean;
import com.ralravo.bean.system.VersionBean;
import com.ralravo.cache.AppCacheManager;
import com.ralravo.kt_account.ui.MyGiftCardActivity;
import com.ralravo.module.settings.SettingsCurrencyActivity;
import com.ralravo.remote.model.ExchangeRateManager;
import com.ralravo.remote.model.UserManager;
import com.ralravo.utils.AppUtils;
import com.ralravo.utils.AutoDisposeUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.RxUtils2;
import com.ralravo.utils.StringUtils;
import com.ralravo.view.activity.system.BrowserActivity;
import com.ralravo.view.activity.system.NotificationSettingsActivity;
import com.ralravo.view.activity.user.ChangePwdActivity;
import com.ralravo.view.dialog.GrapCashDialog;
import com.ralravo.view.dialog.UpgradeDialogHelper;
import com.ralravo.view.fragment.base.BaseFragment;
import com.fz.common.utils.ContextUtils;
import com.valvato.app.ralravo.R;

import java.util.concurrent.Callable;

import app.user.presenter.AccountPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.settings2.SettingsStore;

import app.binding.SystemSettingsBinding;

import analytics.LoginSuccessEvent;
import analytics.MessageEvent;

import app.logging.AppLogger;

import app.network2.ResultListener;

public class SettingsFragment extends BaseFragment<AccountPresenter, VersionBean> {
    /**
     * Bound in onViewReady; the refresh methods read it directly and so need the view to exist.
     */
    public SystemSettingsBinding binding;

    /**
     * Any exception while building or showing the dialog is caught and printed, so a failure only
     * drops the dialog.
     */
    public void showGrapCashDialog(GrapCashBean grapCashBean) {
        try {
            GrapCashDialog.builder(getActivity(), getFragmentManager()).setData(grapCashBean).show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 345 is the request code used when the currency picker is started, and the label is
        // refreshed whatever resultCode comes back.
        if (requestCode == 345) {
            refreshCurrency();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrencyExchange(ExchangeBean event) {
        // The event code is written as-is, without the blank fallback that refreshCurrency
        // applies.
        if (viewAttached) {
            binding.tvCurrentExchange.setText(event.getCode());
        }
    }

    /**
     * On confirmation the size label is set to "0B" at once. The size text computed after clearing
     * is only logged, and the user sees a toast.
     */
    public final void showClearCacheDialog() {
        new AlertDialog.Builder(context)
                .setMessage(ResourceUtils.getString(R.string.tips_clear_cache))
                .setPositiveButton(com.valvato.app.ralravo.R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (binding.tvSystemSettingsCacheSize != null) {
                            binding.tvSystemSettingsCacheSize.setText("0B");
                        }
                        // Glide clears its memory cache on the main thread only, and its disk cache
                        // off it: the disk work sits in the callable below.
                        Glide.get(getGlideMemoryContext(SettingsFragment.this)).clearMemory();
                        // The app cache directory, Glide's disk cache and the "GROUP_ADDRESS"
                        // setting are cleared in this order, and the new cache size is measured
                        // last.
                        RxUtils2.fromCallable(new Callable<String>() {
                            @Override
                            public String call() throws Exception {
                                ContextUtils.clearCache(getCacheDirContext(SettingsFragment.this));
                                Glide.get(getGlideDiskContext(SettingsFragment.this)).clearDiskCache();
                                SettingsStore.removeValueAsync( "GROUP_ADDRESS",null);
                                SettingsStore.getIntKeyed("GROUP_ADDRESS",null);
                                return ContextUtils.getCacheSizeText(getCacheSizeContext(SettingsFragment.this));
                            }
                        })
                                .compose(RxUtils2.ioMain())
                                .subscribe(RxUtils2.safeObserver(new ResultListener<String>() {
                                    // Success only logs the measured size and shows the toast, and
                                    // a failure is ignored, so the label keeps the "0B" set above
                                    // either way.
                                    @Override
                                    public void onSuccess(String result) {
                                        Log.e("cacheSize", "clear cache " + result);
                                        showToastRes(com.valvato.app.ralravo.R.string.tips_cache_has_been_cleared);
                                    }

                                    @Override
                                    public void onFailure(int code, String message) {

                                    }
                                }));
                    }
                })
                .setNegativeButton(com.valvato.app.ralravo.R.string.dialog_cancel, null)
                .create()
                .show();
    }

    /**
     * Reads "deleteMyAccountUrl" from the "group_app_config" group, defaulting to ""; a blank
     * result keeps the delete entry hidden in onViewReady.
     */
    public final String getDeleteAccountUrl() {
        return AppCacheManager.INSTANCE.readFromGroup("group_app_config", "deleteMyAccountUrl", "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again refreshes the cache size and the login-dependent entries, and
        // sets the title through the host listener when one is present; the currency label is not
        // refreshed here.
        if (!hidden) {
            refreshCacheSize();
            refreshLoginVisibility();
            if (activityListener != null) {
                activityListener.setProgress(com.valvato.app.ralravo.R.string.text_menu_settings);
            }
        }
    }

    /**
     * Empty; onViewReady still calls it before filling the labels.
     */
    public final void initPlaceholder() {
    }

    public void onMenuClick(View view) {
        // Ids without a case fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.fl_system_settings_cache:
                showClearCacheDialog();
                break;
            case R.id.fl_system_settings_version:
                UpgradeDialogHelper.getInstance().showUpdateTip(context);
                break;
            case R.id.fl_system_settings_currency: {
                Intent intent = new Intent(context, SettingsCurrencyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Started for a result so that onActivityResult can refresh the currency label
                // when the picker returns.
                startActivityForResult(intent, 345);
                break;
            }
            case R.id.tv_user_change_pwd:
                startActivity(new Intent(context, ChangePwdActivity.class));
                break;
            case R.id.tv_system_settings_notify:
                startActivity(new Intent(context, NotificationSettingsActivity.class));
                break;
            case R.id.tv_system_settings_rate:
                // The app's package name is passed so that AppUtils can open its store page.
                AppUtils.openAppMarket(context, "com.valvato.app.ralravo");
                break;
            case R.id.tv_sign_out:
                confirmSignOut();
                break;
            case R.id.tv_gif_card:
                startActivity(new Intent(context, MyGiftCardActivity.class));
                break;
            case R.id.tv_delete_account:
                BrowserActivity.openUrlWithCatchTitle(context, getDeleteAccountUrl(), true);
                break;
        }
    }

    public final void refreshCurrency() {
        String code = ExchangeRateManager.getInstance().getCurrencyCode();
        // A null, empty or blank code falls back to "$ USD", so the label never ends up empty.
        if (StringUtils.isBlank(code)) {
            code = "$ USD";
        }
        AppLogger.debug("Current currency" + code);
        if (binding.tvCurrentExchange != null) {
            binding.tvCurrentExchange.setText(code);
        }
    }

    public final void refreshLoginVisibility() {
        boolean login = UserManager.getInstance().isLogin();
        // Change-password and sign-out are both shown only while a user is logged in, and are gone
        // from layout otherwise.
        binding.tvUserChangePwd.setVisibility(login ? View.VISIBLE : View.GONE);
        binding.tvSignOut.setVisibility(login ? View.VISIBLE : View.GONE);
    }

    public final void refreshCacheSize() {
        // The size is computed off the main thread. The subscription is bound to this fragment
        // with autoDispose, and a failure shows "0B".
        RxUtils2.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return ContextUtils.getCacheSizeText(getAppContext(SettingsFragment.this));
            }
        }).compose(RxUtils2.ioMain())
                .as(AutoDisposeUtils.autoDispose(this))
                .subscribe(RxUtils2.safeObserver(new ResultListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("cacheSize", "cachesize success = " + result);
                        if (binding.tvSystemSettingsCacheSize != null) {
                            binding.tvSystemSettingsCacheSize.setText(result);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        Log.e("cacheSize", "cachesize failer = ");
                        if (binding.tvSystemSettingsCacheSize != null) {
                            binding.tvSystemSettingsCacheSize.setText("0B");
                        }
                    }
                }));
    }

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        super.onViewReady(rootView, savedInstanceState);
        binding = SystemSettingsBinding.bind(rootView);
        initPlaceholder();
        // The version label is a fixed string set in code, not read from package info.
        binding.tvCurrentVersionName.setText("7.4.1");
        // The first currency text is set without the "$ USD" fallback; only refreshCurrency
        // applies it.
        binding.tvCurrentExchange.setText(ExchangeRateManager.getInstance().getCurrencyCode());
        binding.tvUserChangePwd.setOnClickListener(this::onMenuClick);
        binding.flSystemSettingsCurrency.setOnClickListener(this::onMenuClick);
        binding.tvSignOut.setOnClickListener(this::onMenuClick);
        binding.flSystemSettingsCache.setOnClickListener(this::onMenuClick);
        binding.tvSystemSettingsRate.setOnClickListener(this::onMenuClick);
        binding.tvSystemSettingsNotify.setOnClickListener(this::onMenuClick);
        binding.flSystemSettingsVersion.setOnClickListener(this::onMenuClick);
        binding.tvGc.setOnClickListener(this::onMenuClick);
        binding.tvDeleteAccount.setOnClickListener(this::onMenuClick);
        // The "new" badge appears only when the application reports a newer version.
        if (MyApplication.getInstance().hasNewAppVersion()) {
            binding.btvNewVersion.show("new");
        } else {
            binding.btvNewVersion.hide();
        }

        refreshCacheSize();
        refreshLoginVisibility();
        // The rate entry's text depends on whether the app came from Google Play.
        int rateTextRes = AppUtils.isGooglePlay(context) ? com.valvato.app.ralravo.R.string.system_settings_rate : com.valvato.app.ralravo.R.string.system_settings_rate_other;
        binding.tvSystemSettingsRate.setText(rateTextRes);
        // Delete-account needs both a logged-in user and a non-blank configured URL. This check
        // runs only here, not on login events or when the fragment is shown again.
        if (UserManager.getInstance().isLogin() && StringUtils.isNotBlank(getDeleteAccountUrl())) {
            binding.tvDeleteAccount.setVisibility(View.VISIBLE);
        } else {
            binding.tvDeleteAccount.setVisibility(View.GONE);
        }
        // The touch listener on the current-user row is cleared.
        binding.llCurrentUser.setOnTouchListener(null);
    }

    @Override
    public void injectComponent() {
        MyApplication.buildFragmentComponent(this).injectSettings(this);
    }

    /**
     * On OK the login entries are refreshed, the user is logged out and the hosting activity is
     * finished; Cancel only closes the dialog.
     */
    public final void confirmSignOut() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.tips_sign_out)
                .setPositiveButton(com.valvato.app.ralravo.R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        refreshLoginState(SettingsFragment.this);
                        UserManager.getInstance().logout();
                        activity.finish();
                    }
                })
                .setNegativeButton(com.valvato.app.ralravo.R.string.dialog_cancel, null)
                .create()
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent event) {
        // Refreshes the cache size and the login entries after a login, but leaves the
        // delete-account entry unchanged.
        if (viewAttached) {
            refreshCacheSize();
            refreshLoginVisibility();
        }
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Code 25 carries a GrapCashBean, and the dialog is shown only when it has a coupon and a
        // non-blank reward. Code 28 carries an ExchangeBean whose fields are unused; a non-null
        // one just triggers refreshCurrency.
        if (event.code == 25) {
            GrapCashBean grapCashBean = (GrapCashBean) event.data;
            if (grapCashBean != null && grapCashBean.coupon != null && !StringUtils.isBlank(grapCashBean.reward)) {
                showGrapCashDialog(grapCashBean);
            }
        } else if (event.code == 28) {
            ExchangeBean bean = (ExchangeBean) event.data;
            if (bean != null) {
                refreshCurrency();
            }
        }
    }

    /**
     * These static helpers return the fragment's context field for the anonymous callbacks, so
     * each context is read when the callback runs.
     */
    private static Context getAppContext(SettingsFragment settingsFragment) {
        return settingsFragment.context;
    }

    private static void refreshLoginState(SettingsFragment settingsFragment) {
        settingsFragment.refreshLoginVisibility();
    }

    private static Context getCacheDirContext(SettingsFragment settingsFragment) {
        return settingsFragment.context;
    }

    private static Context getGlideDiskContext(SettingsFragment settingsFragment) {
        return settingsFragment.context;
    }

    private static Context getGlideMemoryContext(SettingsFragment settingsFragment) {
        return settingsFragment.context;
    }

    private static Context getCacheSizeContext(SettingsFragment settingsFragment) {
        return settingsFragment.context;
    }

    /**
     * onStart writes to this view only when something has set it.
     */
    public TextView userIdView;

    @Override
    public void onStart() {
        super.onStart();
        if (userIdView != null) {
            // The text is rebuilt from UserManager's current user id on every start.
            userIdView.setText("userId="+ UserManager.getInstance().getUserId());
        }
    }
}
