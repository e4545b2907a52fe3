/*
 * Validates the postcode while the user types, but only when the owner reports that a postcode is
 * required for the current country. Otherwise edits leave the error state as it was.
 */
package com.ralravo.view.fragment.user;

import android.text.Editable;
import android.text.TextUtils;

import com.ralravo.utils.ResourceUtils;
import com.valvato.app.ralravo.R;

public class EditAddressFragment$ZipWatcher extends EditAddressFragment.EmptyTextWatcher {
    public EditAddressFragment$ZipWatcher(EditAddressFragment owner) {
        owner.super();
        this.owner = owner;
    }

    public final EditAddressFragment owner;

    @Override
    public void afterTextChanged(Editable editable) {
        if (owner.isZipRequired()) {
            String zip = owner.getTrimmedText(owner.etZip);
            // The rules run in order: one character is too short, more than 20 is too long, then
            // any listed character is invalid. An empty field falls through to the clear branch,
            // so "A" errors while "" and "AB12" clear.
            if (!TextUtils.isEmpty(zip) && zip.length() < 2) {
                owner.tilZip.setErrorEnabled(true);
                owner.tilZip.setError(ResourceUtils.getString(R.string.user_address_zip_too_short));
            } else if (zip.length() > 20) {
                owner.tilZip.setErrorEnabled(true);
                owner.tilZip.setError(ResourceUtils.getString(R.string.user_address_zip_too_max));
            } else if (owner.containsAnyChar(zip, "!#$%^&*")) {
                owner.tilZip.setErrorEnabled(true);
                owner.tilZip.setError(ResourceUtils.getString(R.string.user_address_zip_invalid));
            } else {
                owner.tilZip.setError(null);
                owner.tilZip.setErrorEnabled(false);
            }
        }
    }
}
