/*
 * Base for presenter-driven screens built on SwipeBackActivity. onCreate injects, registers on the
 * default EventBus, applies the app's chosen locale, sets the layout, runs initView and binds the
 * presenter, then creates the loading dialog and keeps the support FragmentManager. Fragments are
 * shown along one path: setFragments fills the fragments list, switchToFragment shows one index
 * and hides the rest, and currentIndex and currentFragment record the result. Loading requests
 * reach handleMessage as handler messages rather than direct calls. onDestroy unregisters, drops
 * queued messages, dismisses the dialog and unbinds the presenter. Permission results go to
 * PermissionManager, and a denial dialog offers this app's settings page.
 */
package com.ralravo.view.activity.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callback.ResultListener;
import callback.RequestCallback;
import app.view2.ViewBinder;
import app.logging.AppLogger;

import handler.MainHandler;

import com.ralravo.MyApplication;
import com.ralravo.bean.system.LanguageBean;
import com.ralravo.permission.ActionType;
import com.ralravo.utils.ToastUtils;
import com.ralravo.view.activity.base.swipeback.SwipeBackActivity;
import com.ralravo.view.dialog.LoadingDialogFragment;
import com.ralravo.view.fragment.base.BaseFragment;
import com.valvato.app.ralravo.R;

import analytics.MessageEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import permission.PermissionCallback;
import permission.PermissionFormatter;
import permission.PermissionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Deprecated base activity. onCreate binds the injected presenter to this view, shows the first
 * fragment once in onStart, and handles language-change events. onCreate first calls inject(), where
 * a subclass injects its presenter.
 */
@Deprecated
public abstract class BaseActivity<PRESENTER extends ViewBinder, RESPONSE>
        extends SwipeBackActivity implements ResultListener, MainHandler.MessageCallback, PermissionCallback, RequestCallback<RESPONSE> {

    /**
     * Created with this activity as its MessageCallback; showLoading and hideLoading send it the
     * codes that handleMessage acts on, and onDestroy removes whatever is still queued.
     */
    public final MainHandler handler = new MainHandler(this);
    public Context context;
    /**
     * Filled by injection, for example through BaseActivityMembersInjector.injectPresenter; if it
     * is still null when onCreate reaches the binding step, the activity runs with no presenter.
     */
    @Inject
    public PRESENTER presenter;
    /**
     * Null until setFragments runs; positions in this list are the indexes that switchToFragment
     * takes.
     */
    public List<Fragment> fragments;
    /**
     * Non-null only when the activity is recreated from saved state, which makes setFragments
     * reuse the fragments the FragmentManager restored.
     */
    public Bundle savedState;
    public LoadingDialogFragment loadingDialog;
    /**
     * Set in onCreate and cleared by the first onStart, so the first fragment is shown once per
     * instance and not on every return to the foreground.
     */
    public boolean fragmentPending;
    public FragmentManager fragmentManager;
    /**
     * -1 means nothing is shown yet, so the first switchToFragment(0) is never skipped as a
     * repeat.
     */
    public int currentIndex = -1;
    /**
     * Updated only when the shown fragment is a BaseFragment; otherwise the previous value stays.
     */
    public BaseFragment currentFragment;

    /**
     * On restore, each non-null entry of fragmentManager.getFragments() replaces the first array slot whose
     * fragment has the same class name. The caller's varargs array is changed in place.
     */
    public final void setFragments(Fragment... fragments) {
        if (savedState != null) {
            List<Fragment> savedFragments = fragmentManager.getFragments();
            // Example: fragments [A, B] and a manager holding a restored B2 of B's class give [A,
            // B2], so the restored instance is shown and no duplicate is added.
            for (Fragment savedFragment : savedFragments) {
                if (savedFragment == null) continue;
                for (int i = 0; i < fragments.length; i++) {
                    if (fragments[i] != null
                            && fragments[i].getClass().getName().equals(savedFragment.getClass().getName())) {
                        fragments[i] = savedFragment;
                        // Stops at the first match, so one restored fragment fills only one slot
                        // even if several slots share its class.
                        break;
                    }
                }

            }
        }
        // Copied into a new resizable list, so later edits to the list do not write through to the
        // caller's array.
        this.fragments = new ArrayList<>(Arrays.asList(fragments));
    }

    /**
     * The default leaves the presenter as it is; this runs before super.onCreate, so no layout or
     * views exist yet.
     */
    public void inject() {

    }

    /**
     * Only values above 0 reach setContentView, so 0 means the subclass sets its own content.
     */
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onSuccess(@NonNull RESPONSE result) {

    }

    @Override
    public void onFailure(int statusCode, String message) {
        // Only logs the failure; subclasses override this to react to it.
        AppLogger.debug("statusCode:" + statusCode + ",message:" + message);
    }

    /**
     * A non-positive id makes switchToFragment add fragments without a container, keyed by tag
     * only.
     */
    public int getContainerId() {
        return -1;
    }

    /**
     * Runs after the layout is set but before the presenter is bound and before loadingDialog and
     * fragmentManager are assigned, so both of those are null inside it.
     */
    public void initView() {

    }

    @Override
    public void handleMessage(Message msg) {
        // 4113 shows the loading dialog and 4114 dismisses it; other codes are ignored.
        switch (msg.what) {
            case 4113:
                if (loadingDialog != null) {
                    // Runs queued transactions first so that isAdded reflects a show still
                    // pending, which keeps the same dialog from being added twice.
                    getSupportFragmentManager().executePendingTransactions();
                    if (!loadingDialog.isAdded()) loadingDialog.show(getSupportFragmentManager(), "loading_dialog");
                }
                break;
            case 4114:
                if (loadingDialog != null) {
                    // Allowing state loss lets the dismiss run even after the activity state has
                    // been saved.
                    loadingDialog.dismissAllowingStateLoss();
                }
                break;
            default:
                break;
        }

    }


    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the presenter is in place before anything later in
        // creation uses it.
        inject();
        // Paired with unregister in onDestroy; onMessageEvent is the subscriber method that gives
        // this registration something to deliver to.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

        this.context = this;
        // Applied before setContentView, so the layout inflates with the selected language's
        // resources.
        updateLocale();
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        // Must be set before onStart, where setFragments reads it.
        savedState = savedInstanceState;

        initView();

        //MVP
        if (presenter != null) {
            AppLogger.debug("attachView to presenter");
            // Binding comes after initView, so the presenter sees a view whose widgets already
            // exist.
            presenter.bindView(this);
        }

        fragmentPending = true;

        // A fresh dialog for each activity instance; it is shown only through handleMessage.
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCanceledOnTouchOutside(false);

        fragmentManager = getSupportFragmentManager();

        //状态栏配置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);//设置状态栏颜色为白色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//系统栏处于可见状态，有白色背景，深色字体的状态栏图标和文字
        }
    }

    /**
     * Any exception while reading the language or applying it is printed and ignored, which leaves
     * the current configuration in place.
     */
    void updateLocale() {
        try {
            LanguageBean languageBean;
            languageBean = MyApplication.getInstance().getCurrentLanguage();

            Resources resources = getResources();
            Configuration config = resources.getConfiguration();
            DisplayMetrics dm = resources.getDisplayMetrics();
            config.setLocale(languageBean.getLocale());
            // The configuration is changed in place and then written back to the resources
            // together with the current display metrics.
            resources.updateConfiguration(config, dm);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // Undoes onCreate after super.onDestroy: it unregisters from EventBus, drops the fragment
        // manager, clears queued messages, dismisses the dialog and unbinds the presenter.
        super.onDestroy();
        AppLogger.debug("BaseActivity onDestroy");
        EventBus.getDefault().unregister(this);

        fragmentManager.isDestroyed();
        // From here on, switchToFragment must not be called, since it uses this field.
        fragmentManager = null;

        //注销所有Handler消息
        handler.removeCallbacksAndMessages(null);

        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }

        if (presenter != null) {
            presenter.unbind();
        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Subclasses can change key handling only through interceptKeyDown, because this method is
        // final; interception comes first, then the back key is offered to the current fragment,
        // then the default handling runs.
        if (interceptKeyDown(keyCode, event)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && dispatchBackToFragment()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 是否拦截KeyDown处理
     */
    public boolean interceptKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 是否处理Fragments退回处理
     */
    public final boolean dispatchBackToFragment() {
        // Consumes back exactly when there is a current fragment whose shouldLoadLazily() returns
        // true; otherwise the key falls through.
        if (currentFragment != null && currentFragment.shouldLoadLazily()) {
            return true;
        }
        return false;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Delivered on the main thread, where recreate is called; code 16 reapplies the locale and
        // recreates the activity so that a new instance rebuilds its views, and other codes are
        // ignored.
        if (messageEvent.code == 16) {
            //语言更改事件
            updateLocale();
            recreate();
        }
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes this activity as the PermissionCallback, so the manager can report back through
        // it.
        PermissionManager.getDefault().dispatchResult(this, permissions, grantResults);
    }

    @Override
    public void onRestart() {

        super.onRestart();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // When getFragment returns null nothing is shown, yet the flag is still cleared, so later
        // starts do not ask again.
        if (fragmentPending) {
            showFirstFragment(getFragment());
            fragmentPending = false;
        }
    }

    @Override
    public void onStop() {

        super.onStop();
        AppLogger.debug("BaseActivity onStop");

    }

    /**
     * 当只有一个Fragments时，需要调用此方法
     */
    public final void showFirstFragment(@NonNull Fragment fragment) {
        // Replaces the whole fragments list with this single fragment, or with its restored
        // counterpart, and shows index 0.
        if (fragment != null) {
            setFragments(fragment);
            switchToFragment(0);
        }
    }

    public Fragment getFragment() {
        return null;
    }


    /**
     * Null makes switchToFragment add by container only, or, when there is no container, under the
     * tag fragment_ plus the index.
     */
    public String getFragmentTag() {
        return null;
    }

    public final List<Fragment> getFragments() {
        // Returns the live list, not a copy; it is null before setFragments runs.
        return fragments;
    }

    /**
     * Example: with fragments [A, B] and currentIndex 0, switchToFragment(1) adds B if needed,
     * hides A, shows B and commits once; calling it again with 1 returns early. A position outside
     * the list hides every fragment and shows none.
     */
    @SuppressLint("ResourceType")
    public final void switchToFragment(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (position == currentIndex) {
            return;
        }
        currentIndex = position;
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (position == i) {

                    if (!fragment.isAdded()) {

                        // With a container id above 0 the fragment goes into that view, under the
                        // tag if one is given; without a container it is added with no view, under
                        // the custom tag or fragment_ plus its index.
                        if (getContainerId() > 0 && getFragmentTag() == null) {
                            transaction.add(getContainerId(), fragment);
                        } else {
                            if (getContainerId() > 0 && getFragmentTag() != null) {
                                transaction.add(getContainerId(), fragment, getFragmentTag());
                            } else if (getFragmentTag() != null) {
                                transaction.add(fragment, getFragmentTag());
                            } else {
                                transaction.add(fragment, "fragment_" + i);
                            }
                        }
                    }
                    String fragmentName = fragment.getClass().getSimpleName();
                    AppLogger.debug("tv_user_name show:fragment_" + i + ",fragmentName:" + fragmentName);

                    if (fragment instanceof BaseFragment) {
                        currentFragment = (BaseFragment) fragment;
                    }
                    // Show and hide go into the same transaction, so they apply together on the
                    // single commit below.
                    transaction.show(fragment);
                } else {

                    transaction.hide(fragment);
                }

            }

            // Allows state loss so that a switch after onSaveInstanceState does not throw; such a
            // change may not survive recreation.
            transaction.commitAllowingStateLoss();
        }

    }

    public void onCodeChanged(int code) {

    }

    @Override
    public Uri getReferrer() {
        // On API 22 and later the platform value is used; older versions read the referrer extras
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return super.getReferrer();
        } else {
            return getReferrerFromIntent();
        }
    }

    @Override
    public final void onResult(int resultCode, Intent data) {
        // Forwards the listener's result as this activity's result without finishing it.
        setResult(resultCode, data);
    }

    /**
     * 展示Toast
     */
    public void showToast(int messageId) {
        ToastUtils.showShortToastRes(messageId);
    }

    /**
     * 展示Toast
     */
    public void showToast(@NonNull String message) {
        ToastUtils.showShortToastText(message);
    }

    @Override
    public void showPermissionDeniedDialog(int requestCode, String[] permissions) {
        // The dialog cannot be cancelled, so it closes only through its two buttons; the message
        // lists the denied permissions and the Android release.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        // Cancel and Settings both dismiss the dialog, which fires this listener.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                BaseActivity.this.onPermissionDialogDismissed();
            }
        });
        builder.setMessage(
                getString(R.string.permission_ask_again, PermissionFormatter.formatPermissions(permissions),
                        Build.VERSION.RELEASE));

        builder.setPositiveButton(R.string.dialog_setting, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // A package: URI points the settings screen at this app's own details page.
                Uri uri = Uri.parse("package:" + context.getPackageName());

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                // The result comes back through onActivityResult with request code 0x1101.
                startActivityForResult(intent, 0x1101);
            }
        });

        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        Dialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onPermissionResult(int requestCode, ActionType actionType, String[] deniedPermissions) {

    }

    /**
     * Runs whenever the denial dialog is dismissed; it does nothing by default.
     */
    public void onPermissionDialogDismissed() {
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void showLoading() {
        // Sends code 4113 instead of showing the dialog directly, so the show runs later from
        // handleMessage and is dropped if onDestroy runs first.
        handler.sendEmptyMessage(4113);
    }

    public void hideLoading() {
        handler.sendEmptyMessage(4114);
    }

    @Override
    public void onFinished() {
        finish();
    }

    /**
     * Prefers the Uri extra, then parses the name extra; returns null if neither is present or
     * parsing fails.
     */
    private Uri getReferrerFromIntent() {
        Intent intent = getIntent();
        Uri referrer = intent.getParcelableExtra(Intent.EXTRA_REFERRER);
        if (referrer != null) {
            return referrer;
        }
        String referrerName = intent.getStringExtra(Intent.EXTRA_REFERRER_NAME);
        if (referrerName != null) {
            try {
                return Uri.parse(referrerName);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public final Bundle getBundle() {
        return getBundleExtra("BUNDLE");
    }

    public final Bundle getBundleExtra(String key) {
        // Example: an intent with extras but nothing under key yields all of its extras; no
        // intent, or no extras at all, yields an empty Bundle, so callers never get null.
        Bundle bundle;
        Intent intent = getIntent();
        if (intent != null) {
            bundle = intent.getBundleExtra(key);
            if (bundle == null) {
                bundle = intent.getExtras();
            }
        } else {
            bundle = null;
        }
        return bundle == null ? new Bundle() : bundle;
    }

    public final <EVENT> void postEvent(@NonNull EVENT event) {
        // Posts to the default bus, so every registered subscriber for the event's type receives
        // it, including BaseActivity instances when the event is a MessageEvent.
        EventBus.getDefault().post(event);
    }

}
