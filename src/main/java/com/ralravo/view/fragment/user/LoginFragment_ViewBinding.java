/*
 * Binds LoginFragment's views from the inflated layout and sends clicks on the forgot-password
 * link and the sign-in button to onViewClicked. The constructor looks up each required view by id,
 * casts it to the field's type and keeps the two clickable views so unbind can detach their
 * listeners. unbind sets the fragment's view fields and those listeners to null and works once; a
 * second call throws.
 */
package com.ralravo.view.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.view.widget.AutoFillEmailEditText;
import com.ralravo.view.widget.EditTextWithDel;
import com.valvato.app.ralravo.R;
import com.google.android.material.textfield.TextInputLayout;

public class LoginFragment_ViewBinding implements Unbinder {
    public LoginFragment target;

    public View forgotPasswordView;
    public View signInButtonView;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type; the description
        // string names the field in that message.
        target.etLoginEmail = Utils.findRequiredViewAsType(source, R.id.et_login_email, "field 'etLoginEmail'", AutoFillEmailEditText.class);
        target.tilLoginEmail = Utils.findRequiredViewAsType(source, R.id.til_login_email, "field 'tilLoginEmail'", TextInputLayout.class);
        target.editTextWithDel = Utils.findRequiredViewAsType(source, R.id.etw_password_login, "field 'editTextWithDel'", EditTextWithDel.class);
        View view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tvForgotPassword' and method 'onViewClicked'");
        target.tvForgotPassword = Utils.castView(view, R.id.tv_forgot_password, "field 'tvForgotPassword'", TextView.class);
        forgotPasswordView = view;
        // The debouncing listener ignores clicks that come in quick succession, so a double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        // The same local variable is reused for the second clickable view.
        view = Utils.findRequiredView(source, R.id.sign_in_button, "field 'sign_in_button' and method 'onViewClicked'");
        target.sign_in_button = Utils.castView(view, R.id.sign_in_button, "field 'sign_in_button'", Button.class);
        signInButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etLoginEmail = null;
        target.tilLoginEmail = null;
        target.editTextWithDel = null;
        target.tvForgotPassword = null;
        target.iv_close = null;
        target.sign_in_button = null;

        // Clearing the listeners drops the views' references to the fragment before the stored
        // views are released.
        this.forgotPasswordView.setOnClickListener(null);
        this.forgotPasswordView = null;
        this.signInButtonView.setOnClickListener(null);
        this.signInButtonView = null;
    }
}
