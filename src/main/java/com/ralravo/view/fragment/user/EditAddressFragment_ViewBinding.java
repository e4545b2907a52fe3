/*
 * Binds the address-edit layout to the fragment. The constructor finds each view by id in the
 * inflated source and assigns it to the matching target field. It also wires the submit button to
 * onViewClicked through a debouncing listener. unbind reverses all of this, nulling every bound
 * field and detaching the listener. The binding must be built after the layout exists and unbound
 * at most once.
 */
package com.ralravo.view.fragment.user;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.view.widget.clicktext.ClearTextInputEditText;
import com.ralravo.view.widget.clicktext.ClickTextInputEditText;
import com.valvato.app.ralravo.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EditAddressFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the marker that bindings were already cleared.
     */
    public EditAddressFragment target;

    /**
     * Kept only so that unbind can remove the click listener it installed.
     */
    public View btnAddressSubmit;

    public EditAddressFragment_ViewBinding(final EditAddressFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // The quoted description names the field in that error message.
        target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_address_first_name, "field 'etFirstName'", ClearTextInputEditText.class);
        target.tilFirstName = Utils.findRequiredViewAsType(source, R.id.til_address_first_name, "field 'tilFirstName'", TextInputLayout.class);
        target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_address_last_name, "field 'etLastName'", ClearTextInputEditText.class);
        target.tilLastName = Utils.findRequiredViewAsType(source, R.id.til_address_last_name, "field 'tilLastName'", TextInputLayout.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_address_email, "field 'etEmail'", ClearTextInputEditText.class);
        target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_address_email, "field 'tilEmail'", TextInputLayout.class);
        // Country, state and city use plain TextInputEditText, zip uses ClickTextInputEditText,
        // and the other inputs use ClearTextInputEditText. A widget type changed in the layout
        // must also be changed here, or the lookup throws.
        target.etCountry = Utils.findRequiredViewAsType(source, R.id.et_address_country, "field 'etCountry'", TextInputEditText.class);
        target.tilCountry = Utils.findRequiredViewAsType(source, R.id.til_address_country, "field 'tilCountry'", TextInputLayout.class);
        target.etState = Utils.findRequiredViewAsType(source, R.id.et_address_state, "field 'etState'", TextInputEditText.class);
        target.tilState = Utils.findRequiredViewAsType(source, R.id.til_address_state, "field 'tilState'", TextInputLayout.class);
        target.etAddressLine1 = Utils.findRequiredViewAsType(source, R.id.et_address_line1, "field 'etAddressLine1'", ClearTextInputEditText.class);
        target.tilAddressLine1 = Utils.findRequiredViewAsType(source, R.id.til_address_line1, "field 'tilAddressLine1'", TextInputLayout.class);
        target.etAddressLine2 = Utils.findRequiredViewAsType(source, R.id.et_address_line2, "field 'etAddressLine2'", ClearTextInputEditText.class);
        target.tilAddressLine2 = Utils.findRequiredViewAsType(source, R.id.til_address_line2, "field 'tilAddressLine2'", TextInputLayout.class);
        target.etCity = Utils.findRequiredViewAsType(source, R.id.et_address_city, "field 'etCity'", TextInputEditText.class);
        target.tilCity = Utils.findRequiredViewAsType(source, R.id.til_address_city, "field 'tilCity'", TextInputLayout.class);
        target.etZip = Utils.findRequiredViewAsType(source, R.id.et_address_zip, "field 'etZip'", ClickTextInputEditText.class);
        target.tilZip = Utils.findRequiredViewAsType(source, R.id.til_address_zip, "field 'tilZip'", TextInputLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_address_phone, "field 'etPhone'", ClearTextInputEditText.class);
        target.tilPhone = Utils.findRequiredViewAsType(source, R.id.til_address_phone, "field 'tilPhone'", TextInputLayout.class);
        target.swDefault = Utils.findRequiredViewAsType(source, R.id.swc_default, "field 'swDefault'", SwitchCompat.class);
        target.lnNoteGroup = Utils.findRequiredViewAsType(source, R.id.ln_note, "field 'lnNoteGroup'", LinearLayout.class);
        // The button gets no field on the fragment; its description names the click method because
        // the view serves only as a click target.
        view = Utils.findRequiredView(source, R.id.btn_address_submit, "method 'onViewClicked'");
        btnAddressSubmit = view;
        // DebouncingOnClickListener ignores clicks arriving in quick succession, so a rapid double
        // tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EditAddressFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.swDefault = null;
        target.lnNoteGroup = null;

        // Detaching the listener drops the anonymous class's reference to the fragment, so the
        // button no longer keeps the fragment reachable.
        btnAddressSubmit.setOnClickListener(null);
        btnAddressSubmit = null;
    }
}
