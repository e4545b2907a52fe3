/*
 * Attaches a RegisterFragment to views in its inflated layout. The constructor finds each required
 * view by id, casts it and stores it in the matching fragment field, then sends register-button
 * clicks to the fragment's onViewClicked. unbind may run only once: it nulls those fields, removes
 * the click listener and drops both held references, so a second call throws.
 */
package com.ralravo.view.fragment.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.view.widget.AutoFillEmailEditText;
import com.ralravo.view.widget.EditTextWithDel;
import com.valvato.app.ralravo.R;
import com.google.android.material.textfield.TextInputLayout;

public class RegisterFragment_ViewBinding implements Unbinder {
    public RegisterFragment target;

    /**
     * Held apart from target.bt_register so that unbind can still remove the click listener after
     * that fragment field is nulled.
     */
    public View btRegisterView;

    public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
        this.target = target;

        target.etRegisterEmail = Utils.findRequiredViewAsType(source, R.id.et_register_email, "field 'etRegisterEmail'", AutoFillEmailEditText.class);
        target.tilRegisterEmail = Utils.findRequiredViewAsType(source, R.id.til_register_email, "field 'tilRegisterEmail'", TextInputLayout.class);
        target.editTextWithDel = Utils.findRequiredViewAsType(source, R.id.etw_password, "field 'editTextWithDel'", EditTextWithDel.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        // The button is found as a plain View first, so one reference serves as the typed field,
        // the stored view and the listener owner.
        View view = Utils.findRequiredView(source, R.id.bt_register, "field 'bt_register' and method 'onViewClicked'");
        target.bt_register = Utils.castView(view, R.id.bt_register, "field 'bt_register'", Button.class);
        btRegisterView = view;
        // The debouncing listener drops repeated taps that arrive too quickly, so onViewClicked
        // runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_subscribe, "field 'checkBox'", AppCompatCheckBox.class);

    }

    @Override
    public void unbind() {
        final RegisterFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so a repeated unbind stops at the guard above instead of
        // running the clean-up again.
        this.target = null;

        target.etRegisterEmail = null;
        target.tilRegisterEmail = null;
        target.editTextWithDel = null;
        target.iv_close = null;
        target.bt_register = null;
        target.checkBox = null;

        btRegisterView.setOnClickListener(null);
        btRegisterView = null;
    }
}
