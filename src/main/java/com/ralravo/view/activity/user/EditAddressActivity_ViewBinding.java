/*
 * Binds the address-edit form's views into an EditAddressActivity and hooks up its submit button,
 * using ButterKnife's helpers. The constructor fills the activity's fields with each text input
 * and the TextInputLayout around it, plus the default checkbox and the policy link view. Only the
 * submit button gets a listener, and that listener calls the activity's no-argument onViewClicked.
 * unbind may run once: it nulls all those fields and detaches the submit listener.
 */
package com.ralravo.view.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.R;
import com.ralravo.view.widget.LinkTextView;

public class EditAddressActivity_ViewBinding implements Unbinder {
    private EditAddressActivity target;

    /**
     * The only view with a listener. It is kept so unbind can detach it, because the activity has
     * no field for it.
     */
    private View addressSubmitView;

    /**
     * Must run on the UI thread after the layout is in source. If any id below is missing or
     * belongs to another class, the constructor throws here with the quoted field name in the
     * message.
     */
    @UiThread
    public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
        this.target = target;

        View view;
        // Each input is bound as a pair: the TextInputEditText that holds the text, and the
        // TextInputLayout around it as a separate field, for example etFirstName and tilFirstName,
        // so the activity gets both.
        target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_address_first_name, "field 'etFirstName'", TextInputEditText.class);
        target.tilFirstName = Utils.findRequiredViewAsType(source, R.id.til_address_first_name, "field 'tilFirstName'", TextInputLayout.class);
        target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_address_last_name, "field 'etLastName'", TextInputEditText.class);
        target.tilLastName = Utils.findRequiredViewAsType(source, R.id.til_address_last_name, "field 'tilLastName'", TextInputLayout.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_address_email, "field 'etEmail'", TextInputEditText.class);
        target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_address_email, "field 'tilEmail'", TextInputLayout.class);
        target.etCountry = Utils.findRequiredViewAsType(source, R.id.et_address_country, "field 'etCountry'", TextInputEditText.class);
        target.tilCountry = Utils.findRequiredViewAsType(source, R.id.til_address_country, "field 'tilCountry'", TextInputLayout.class);
        target.etState = Utils.findRequiredViewAsType(source, R.id.et_address_state, "field 'etState'", TextInputEditText.class);
        target.tilState = Utils.findRequiredViewAsType(source, R.id.til_address_state, "field 'tilState'", TextInputLayout.class);
        target.etAddressLine1 = Utils.findRequiredViewAsType(source, R.id.et_address_line1, "field 'etAddressLine1'", TextInputEditText.class);
        target.tilAddressLine1 = Utils.findRequiredViewAsType(source, R.id.til_address_line1, "field 'tilAddressLine1'", TextInputLayout.class);
        target.etAddressLine2 = Utils.findRequiredViewAsType(source, R.id.et_address_line2, "field 'etAddressLine2'", TextInputEditText.class);
        target.tilAddressLine2 = Utils.findRequiredViewAsType(source, R.id.til_address_line2, "field 'tilAddressLine2'", TextInputLayout.class);
        target.etCity = Utils.findRequiredViewAsType(source, R.id.et_address_city, "field 'etCity'", TextInputEditText.class);
        target.tilCity = Utils.findRequiredViewAsType(source, R.id.til_address_city, "field 'tilCity'", TextInputLayout.class);
        target.etZip = Utils.findRequiredViewAsType(source, R.id.et_address_zip, "field 'etZip'", TextInputEditText.class);
        target.tilZip = Utils.findRequiredViewAsType(source, R.id.til_address_zip, "field 'tilZip'", TextInputLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_address_phone, "field 'etPhone'", TextInputEditText.class);
        target.tilPhone = Utils.findRequiredViewAsType(source, R.id.til_address_phone, "field 'tilPhone'", TextInputLayout.class);
        // The checkbox and link text view are bound without click handlers here, so unbind only
        // nulls them.
        target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_address_default, "field 'cbDefault'", CheckBox.class);
        target.tvPrivacyPolicyAndTermsOfUs = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy_and_terms_of_us, "field 'tvPrivacyPolicyAndTermsOfUs'", LinkTextView.class);
        // A plain View is enough here because the button is only used to attach the listener, so
        // no cast is done.
        view = Utils.findRequiredView(source, R.id.btn_address_submit, "method 'onViewClicked'");
        addressSubmitView = view;
        // The debouncing listener drops a repeat tap that arrives before the previous tap's reset
        // has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler receives no view, so it cannot tell what fired it. That works only
                // because this button is the only view wired to it.
                target.onViewClicked();
            }
        });
    }

    /**
     * Same once-only contract as the other bindings: target is read and cleared before anything
     * else, so a second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        EditAddressActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // All 22 fields assigned in the constructor are nulled here, in the same order.
        target.etFirstName = null;
        target.tilFirstName = null;
        target.etLastName = null;
        target.tilLastName = null;
        target.etEmail = null;
        target.tilEmail = null;
        target.etCountry = null;
        target.tilCountry = null;
        target.etState = null;
        target.tilState = null;
        target.etAddressLine1 = null;
        target.tilAddressLine1 = null;
        target.etAddressLine2 = null;
        target.tilAddressLine2 = null;
        target.etCity = null;
        target.tilCity = null;
        target.etZip = null;
        target.tilZip = null;
        target.etPhone = null;
        target.tilPhone = null;
        target.cbDefault = null;
        target.tvPrivacyPolicyAndTermsOfUs = null;

        // Removing the listener drops the captured activity reference held by the anonymous
        // listener.
        addressSubmitView.setOnClickListener(null);
        addressSubmitView = null;
    }
}
