/*
 * Gives fragments a shared lifecycle: onAttach applies the app's chosen locale and keeps the host
 * activity, onCreate restores the hidden or shown state saved in onSaveInstanceState and registers
 * for EventBus if asked, and onCreateView wraps the layout from getLayoutId in a DMultiStateView.
 * onViewCreated then sets that view's loading, empty and no-network layouts, binds retry buttons
 * to onRetry and starts the loading GIF. The loading dialog helpers may be called from any thread;
 * off the main thread they repost themselves to the UI thread, and findView looks views up from
 * the wrapped root.
 */
package com.ralravo.module.base;

import glide.GlideHelper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.ralravo.MyApplication;
import com.ralravo.bean.system.LanguageBean;
import com.ralravo.utils.AutoDisposeUtils;
import com.ralravo.view.dialog.LoadingDialogFragment;
import com.ralravo.view.widget.DMultiStateView;
import com.ralravo.view.widget.RatioImageView;
import com.ralravo.view.widget.ThrottledClickListener;
import com.fz.common.utils.ActivityStateUtils;
import com.valvato.app.ralravo.R;

import org.greenrobot.eventbus.EventBus;

public abstract class YSBaseFragment extends Fragment {
    public Context context;
    public FragmentActivity hostActivity;
    public View rootView;
    public LoadingDialogFragment loadingDialog;
    public DMultiStateView stateView;
    /**
     * False from onViewCreated until onDestroy sets it true.
     */
    public boolean destroyed = false;

    /**
     * Target of the background-thread path in showLoading, which reruns showLoading on the UI
     * thread.
     */
    private void showLoadingOnUi(boolean canceledOnTouchOutside) {
        showLoading(canceledOnTouchOutside);
    }

    /**
     * needsEventBus is checked on both register and unregister, so it must return the same value
     * for the whole life of the fragment; failures are only printed.
     */
    private void registerEventBus(boolean isRegister) {
        try {
            if (needsEventBus()) {
                if (isRegister) {
                    EventBus.getDefault().register(this);
                } else {
                    EventBus.getDefault().unregister(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the layout has no rig_loading view.
     */
    public final void showLoadingGif() {
        RatioImageView imageView = this.findView(R.id.rig_loading);
        if (imageView != null) {
            GlideHelper.with(this).asGif().load(R.mipmap.loading_gif).into(imageView);
        }
    }

    public void bindErrorRetry(View errorView) {
        setRetryListener(errorView, R.id.errorStateButton);
    }

    /**
     * Clicks on the retry button call onRetry through onSafeClick; a null view or a missing button
     * leaves nothing bound.
     */
    public void setRetryListener(View errorView, int retryButtonResId) {
        if (errorView != null) {
            View retryBtn = errorView.findViewById(retryButtonResId);
            if (retryBtn != null) {
                retryBtn.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        onRetry();
                    }
                });
            }
        }
    }

    public void showLoading(boolean canceledOnTouchOutside) {
        // The dialog is created once and reused; isAdded keeps a second show from adding it twice,
        // while the outside-touch setting is updated on each call.
        if (ActivityStateUtils.isMainThread()) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialogFragment();
            }
            loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(getActivity().getSupportFragmentManager(), "loading_dialog");
            }
        } else {
            hostActivity.runOnUiThread(() -> showLoadingOnUi(canceledOnTouchOutside));
        }
    }

    public void onRetry() {

    }

    public abstract int getLayoutId();

    public <T> com.uber.autodispose.AutoDisposeConverter<T> bindLifecycle() {
        // Disposal follows the host activity's lifecycle, not the fragment's.
        return AutoDisposeUtils.autoDisposable(hostActivity);
    }

    /**
     * Writes the current language's locale into this fragment's resources; it runs in onAttach,
     * onCreateView and onViewCreated so strings read while inflating use it. Any exception is
     * printed and the fragment carries on.
     */
    void applyLocale() {
        try {
            LanguageBean bean = MyApplication.getInstance().getCurrentLanguage();
            Resources resources = getResources();
            Configuration config = resources.getConfiguration();
            DisplayMetrics dm = resources.getDisplayMetrics();
            config.setLocale(bean.getLocale());
            resources.updateConfiguration(config, dm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        applyLocale();
        this.context = context;
        // The host must be a FragmentActivity, otherwise this cast throws.
        this.hostActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on recreation: reapplies the hidden flag stored under STATE_SAVE_IS_HIDDEN,
        // committing with state loss allowed because the fragment manager may already hold saved
        // state.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean("STATE_SAVE_IS_HIDDEN");
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commitAllowingStateLoss();
        }
        registerEventBus(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        applyLocale();
        int layoutId = getLayoutId();
        View contentView = null;
        // With layout id 0 no view is created, rootView and stateView stay null and onViewCreated
        // does not run.
        if (layoutId != 0) {
            contentView = inflater.inflate(layoutId, container, false);
            stateView = new DMultiStateView(getActivity(), contentView);
            // The state view wrapping the layout becomes the fragment's root, so getView returns
            // it, not the inflated layout.
            contentView = stateView;
        }
        rootView = contentView;
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerEventBus(false);
        destroyed = true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean needsEventBus() {
        return false;
    }

    /** Whether the page defers its first load until it is shown; a page that does says so. */
    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Retry bindings look for errorStateButton in both the error and no-network views.
        if (stateView != null) {
            stateView.setNoNetworkViewResId(getNoNetworkLayoutId());
            stateView.setEmptyViewResId(getEmptyLayoutId());
            stateView.setLoadingViewResId(getLoadingLayoutId());
            bindErrorRetry(stateView.getErrorView());
            bindErrorRetry(stateView.getNoNetworkView());
        }
        applyLocale();
        showLoadingGif();
        destroyed = false;
    }

    public final <EVENT> void postEvent(@NonNull EVENT message) {
        EventBus.getDefault().post(message);
    }

    /**
     * Uses dismissAllowingStateLoss so closing still works after the activity saved its state;
     * calls off the main thread are reposted to the UI thread.
     */
    public void dismissLoading() {
        if (ActivityStateUtils.isMainThread()) {
            if (loadingDialog != null) {
                loadingDialog.dismissAllowingStateLoss();
            }
        } else {
            hostActivity.runOnUiThread(this::dismissLoading);
        }
    }

    public int getLoadingLayoutId() {
        return R.layout.progress_loading_view;
    }

    public int getEmptyLayoutId() {
        return R.layout.status_empty;
    }

    public int getNoNetworkLayoutId() {
        return R.layout.error_no_network_view;
    }

    public final <VIEW extends View> VIEW findViewByIdSafe(int viewId) {
        return findView(viewId);
    }

    /**
     * Returns null for NO_ID or before any view exists; the result is cast to whatever type the
     * caller expects, so a wrong type fails at the call site with ClassCastException.
     */
    public final <VIEW extends View> VIEW findView(int viewId) {
        if (viewId == View.NO_ID) {
            return null;
        }
        View rootView = this.rootView != null ? this.rootView : getView();
        if (rootView != null) {
            return rootView.findViewById(viewId);
        }
        return null;
    }

    public void finishActivity() {
        if (hostActivity != null) {
            hostActivity.finish();
        }
    }

}
