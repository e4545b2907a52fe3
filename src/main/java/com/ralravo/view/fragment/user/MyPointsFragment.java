/*
 * Shows the points page inside a BrowserFragment, sets the title bar when the fragment is
 * revealed, and reloads after a login or a points-change event while the view is attached.
 */
package com.ralravo.view.fragment.user;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.ralravo.view.fragment.system.BrowserFragment;
import com.valvato.app.ralravo.R;

import app.logging.AppLogger;

import analytics.LoginSuccessEvent;
import analytics.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理积分的页面
 */
public class MyPointsFragment extends BrowserFragment {

    /**
     * The args bundle becomes the fragment arguments; no keys are read here.
     */
    public static MyPointsFragment newInstance(@NonNull Bundle args) {
        MyPointsFragment fragment = new MyPointsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On reveal, a title bar returned by getTitleBarForUpdate gets text_menu_my_points through
     * setProgress.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (getTitleBarForUpdate(this) != null) {
                getTitleBarForUpdate(this).setProgress(R.string.text_menu_my_points);
            }
        }
    }

    /**
     * Overrides the base login handler; it reloads only while viewAttached is set, so events that
     * arrive with no view are dropped.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        AppLogger.debug("onLoginSuccessEvent>>>>>:loginSuccessEvent:" + loginSuccessEvent.user.toString());
        if (viewAttached) {
            reloadPage();
        }
    }

    /**
     * 积分变化后重新加载页面
     *
     * @param event 消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPointsChangedEvent(MessageEvent event) {
        if (viewAttached) {
            // Only code 20 reloads; other MessageEvent codes are ignored here.
            if (event.code == 20) {
                reloadPage();
            }
        }
    }
}
