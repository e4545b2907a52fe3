/*
 * Wires a SettingsFragment to its inflated layout. The constructor looks up each required view in
 * source, stores ten of them in the fragment's fields, and attaches a click listener to eight of
 * them. All eight listeners call the fragment's single onViewClicked method. The binding keeps its
 * own references to those eight clickable views so that unbind can detach their listeners later.
 * unbind is meant to run once, after the constructor, and clears both the fragment's fields and
 * the binding's own references.
 */
package com.ralravo.view.fragment.system;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.libcore.widget.BadgeTextView;
import com.valvato.app.ralravo.R;

public class SettingsFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind. A null value here is how unbind detects a
     * second call.
     */
    public SettingsFragment target;
    /**
     * These eight fields hold the clickable views after binding, including four that have no
     * matching field on the fragment. unbind uses them to remove the listeners.
     */
    public View tvUserChangePwdView;
    public View tvSignOutView;
    public View versionRlView;
    public View tvRateView;
    public View currencyView;
    public View cacheView;
    public View notifyView;
    public View feedbackView;

    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws at once, naming the quoted field, when the id is absent
        // from source or the view has another type. A layout change therefore fails here rather
        // than as a later null.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.tvCurrentExchange = Utils.findRequiredViewAsType(source, R.id.tv_current_exchange, "field 'tvCurrentExchange'", TextView.class);
        target.tvSystemSettingsCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_system_settings_cache_size, "field 'tvSystemSettingsCacheSize'", TextView.class);
        target.tvCurrentVersionName = Utils.findRequiredViewAsType(source, R.id.tv_current_version_name, "field 'tvCurrentVersionName'", TextView.class);
        // Looked up as a plain View first because the same view serves both the field and the
        // click binding. castView then checks its type for the field.
        View view = Utils.findRequiredView(source, R.id.tv_user_change_pwd, "field 'tvUserChangePwd' and method 'onViewClicked'");
        target.tvUserChangePwd = Utils.castView(view, R.id.tv_user_change_pwd, "field 'tvUserChangePwd'", TextView.class);
        tvUserChangePwdView = view;
        // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a
        // fast double tap reaches onViewClicked once. Every clickable view forwards to the same
        // method, which must tell them apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_sign_out, "field 'tvSignOut' and method 'onViewClicked'");
        target.tvSignOut = Utils.castView(view2, R.id.tv_sign_out, "field 'tvSignOut'", TextView.class);
        tvSignOutView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.bv_new_version, "field 'tvNewVersion'", BadgeTextView.class);
        target.viewStub = Utils.findRequiredViewAsType(source, R.id.vs_net_environment, "field 'viewStub'", ViewStub.class);
        View view3 = Utils.findRequiredView(source, R.id.fl_system_settings_version, "field 'versionRl' and method 'onViewClicked'");
        target.versionRl = Utils.castView(view3, R.id.fl_system_settings_version, "field 'versionRl'", RelativeLayout.class);
        versionRlView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_system_settings_rate, "field 'tvRate' and method 'onViewClicked'");
        target.tvRate = Utils.castView(view4, R.id.tv_system_settings_rate, "field 'tvRate'", TextView.class);
        tvRateView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last four clickable views bind only the click method. The fragment holds no field
        // for them, so this binding keeps their only reference.
        View view5 = Utils.findRequiredView(source, R.id.fl_system_settings_currency, "method 'onViewClicked'");
        currencyView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.fl_system_settings_cache, "method 'onViewClicked'");
        cacheView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.tv_system_settings_notify, "method 'onViewClicked'");
        notifyView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.tv_system_feedback, "method 'onViewClicked'");
        feedbackView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        // A second unbind throws instead of silently doing nothing, because target is cleared on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the fragment's references into the view hierarchy. The
        // fragment must not touch these views after unbind.
        target.scrollView = null;
        target.tvCurrentExchange = null;
        target.tvSystemSettingsCacheSize = null;
        target.tvCurrentVersionName = null;
        target.tvUserChangePwd = null;
        target.tvSignOut = null;
        target.tvNewVersion = null;
        target.viewStub = null;
        target.versionRl = null;
        target.tvRate = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // anonymous listeners that capture the fragment.
        tvUserChangePwdView.setOnClickListener(null);
        tvUserChangePwdView = null;
        tvSignOutView.setOnClickListener(null);
        tvSignOutView = null;
        versionRlView.setOnClickListener(null);
        versionRlView = null;
        tvRateView.setOnClickListener(null);
        tvRateView = null;
        currencyView.setOnClickListener(null);
        currencyView = null;
        cacheView.setOnClickListener(null);
        cacheView = null;
        notifyView.setOnClickListener(null);
        notifyView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
    }
}
