/*
 * Wires the account screen's views into an AccountActivity and routes their clicks back to it,
 * using ButterKnife's helpers. The constructor looks up each view by id inside source and stores
 * it in the activity's field. For each clickable view it also keeps a private reference and
 * installs a debouncing listener that calls onViewClicked with the clicked view. unbind may run
 * only once, after the constructor has finished: it nulls the activity's fields and detaches every
 * listener the constructor installed, and a second call throws.
 */
package com.ralravo.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.R;
import com.ralravo.view.widget.photoview.CustomDraweeView;

public class AccountActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private AccountActivity target;

    /**
     * These clickable views are kept only so unbind can detach their listeners. The activity's own
     * fields are cleared separately.
     */
    private View userHeadView;
    private View userNameView;
    private View myOrdersView;
    private View myCouponsView;
    private View myPointsView;
    private View settingsView;

    /**
     * Must run on the UI thread. If an id is missing from source, findRequiredView throws. If a
     * view has the wrong class, castView throws. Either message quotes the field or method, so a
     * layout change fails at bind time rather than later.
     */
    @UiThread
    public AccountActivity_ViewBinding(final AccountActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_user_head_view, "field 'ivUserHeadView' and method 'onViewClicked'");
        target.ivUserHeadView = Utils.castView(view, R.id.iv_user_head_view, "field 'ivUserHeadView'", CustomDraweeView.class);
        userHeadView = view;
        // Every clickable view calls the same onViewClicked(View), so the activity must tell them
        // apart by the view's id. The listener captures target, which is why unbind has to remove
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
        target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        userNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_my_orders, "field 'flMyOrders' and method 'onViewClicked'");
        target.flMyOrders = Utils.castView(view, R.id.fl_my_orders, "field 'flMyOrders'", FrameLayout.class);
        myOrdersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_my_coupons, "field 'flMyCoupons' and method 'onViewClicked'");
        target.flMyCoupons = Utils.castView(view, R.id.fl_my_coupons, "field 'flMyCoupons'", FrameLayout.class);
        myCouponsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_my_points, "field 'flMyPoints' and method 'onViewClicked'");
        target.flMyPoints = Utils.castView(view, R.id.fl_my_points, "field 'flMyPoints'", FrameLayout.class);
        myPointsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tab layout and pager are only assigned and get no listener, so unbind just nulls
        // their fields.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // The settings icon has no activity field. Its only reference is settingsView, kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_settings, "method 'onViewClicked'");
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Reading target into a local and nulling the field first means a second call hits the null
     * check and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        AccountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the activity's references to the views it was given.
        target.ivUserHeadView = null;
        target.tvUserName = null;
        target.flMyOrders = null;
        target.flMyCoupons = null;
        target.flMyPoints = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Each listener captures the activity, so removing it stops these views from keeping the
        // activity reachable. Each of these fields is dereferenced without a check, so the
        // constructor must have completed.
        userHeadView.setOnClickListener(null);
        userHeadView = null;
        userNameView.setOnClickListener(null);
        userNameView = null;
        myOrdersView.setOnClickListener(null);
        myOrdersView = null;
        myCouponsView.setOnClickListener(null);
        myCouponsView = null;
        myPointsView.setOnClickListener(null);
        myPointsView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
    }
}
