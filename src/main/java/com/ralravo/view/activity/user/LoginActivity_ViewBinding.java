/*
 * Connects LoginActivity's fields to views found in a source view and sends clicks from nine of
 * those views to onViewClicked. The constructor looks up each view by id and fails if a required
 * one is missing or has the wrong type. It keeps every clickable view so that unbind can detach
 * its listener. unbind works once: it clears the target's fields and every listener, and a second
 * call throws.
 */
package com.ralravo.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvato.app.ralravo.R;
import com.ralravo.view.widget.AutoFillEmailEditText;
import com.ralravo.view.widget.clicktext.ClearTextInputEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value marks the binding as already
     * cleared.
     */
    private LoginActivity target;

    /**
     * These views are kept only so unbind can remove their listeners. Three of them (sign-in,
     * Facebook, Google) have no matching field on the target.
     */
    private View ivLoginCloseView;
    private View rlCloseView;
    private View tvForgotPasswordView;
    private View tvSignUpView;
    private View tvAgreePolicyView;
    private View tvTermsAndConditionsView;
    private View signInButtonView;
    private View facebookButtonView;
    private View googleButtonView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Reused for each clickable view. The view is looked up once, cast into the target field
        // where one exists, then stored here and given a listener.
        View view;
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", AutoFillEmailEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearTextInputEditText.class);
        target.tilLoginEmail = Utils.findRequiredViewAsType(source, R.id.til_login_email, "field 'tilLoginEmail'", TextInputLayout.class);
        target.tilLoginPassword = Utils.findRequiredViewAsType(source, R.id.til_login_password, "field 'tilLoginPassword'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_login_close, "field 'ivLoginClose' and method 'onViewClicked'");
        target.ivLoginClose = Utils.castView(view, R.id.iv_login_close, "field 'ivLoginClose'", ImageView.class);
        ivLoginCloseView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_close, "field 'rl_close' and method 'onViewClicked'");
        target.rl_close = Utils.castView(view, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
        rlCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tvForgotPassword' and method 'onViewClicked'");
        target.tvForgotPassword = Utils.castView(view, R.id.tv_forgot_password, "field 'tvForgotPassword'", TextView.class);
        tvForgotPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp' and method 'onViewClicked'");
        target.tvSignUp = Utils.castView(view, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
        tvSignUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree_policy, "field 'tvAgreePolicy' and method 'onViewClicked'");
        target.tvAgreePolicy = Utils.castView(view, R.id.tv_agree_policy, "field 'tvAgreePolicy'", TextView.class);
        tvAgreePolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_terms_and_conditions, "field 'tvTermsAndConditions' and method 'onViewClicked'");
        target.tvTermsAndConditions = Utils.castView(view, R.id.tv_terms_and_conditions, "field 'tvTermsAndConditions'", TextView.class);
        tvTermsAndConditionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_close gets no click listener here. Its listener is set in LoginActivity.onCreate.
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        // The sign-in, Facebook and Google buttons are bound only for clicks. Their description
        // names just the method, which is used in the error if a view is missing.
        view = Utils.findRequiredView(source, R.id.sign_in_button, "method 'onViewClicked'");
        signInButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_by_facebook_button, "method 'onViewClicked'");
        facebookButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_by_googleplus_button, "method 'onViewClicked'");
        googleButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // This guard makes a second unbind fail with a clear message instead of calling methods on
        // views that were already dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the view hierarchy. Any code that
        // reads these fields after unbind sees null.
        target.etEmail = null;
        target.etPassword = null;
        target.tilLoginEmail = null;
        target.tilLoginPassword = null;
        target.ivLoginClose = null;
        target.rl_close = null;
        target.tvForgotPassword = null;
        target.tvSignUp = null;
        target.tvAgreePolicy = null;
        target.tvTermsAndConditions = null;
        target.iv_close = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // callbacks into the activity.
        ivLoginCloseView.setOnClickListener(null);
        ivLoginCloseView = null;
        rlCloseView.setOnClickListener(null);
        rlCloseView = null;
        tvForgotPasswordView.setOnClickListener(null);
        tvForgotPasswordView = null;
        tvSignUpView.setOnClickListener(null);
        tvSignUpView = null;
        tvAgreePolicyView.setOnClickListener(null);
        tvAgreePolicyView = null;
        tvTermsAndConditionsView.setOnClickListener(null);
        tvTermsAndConditionsView = null;
        signInButtonView.setOnClickListener(null);
        signInButtonView = null;
        facebookButtonView.setOnClickListener(null);
        facebookButtonView = null;
        googleButtonView.setOnClickListener(null);
        googleButtonView = null;
    }
}
