/*
 * Validates the first name while the user types. The checks run in order: too short, too long,
 * disallowed characters; when none applies, the error is cleared.
 */
package com.ralravo.view.fragment.user;

import android.text.Editable;
import android.text.TextUtils;

import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.TextFormatUtils;
import com.valvato.app.ralravo.R;

public class EditAddressFragment$FirstNameWatcher extends EditAddressFragment.EmptyTextWatcher {
    public EditAddressFragment$FirstNameWatcher(EditAddressFragment owner) {
        owner.super();
        this.owner = owner;
    }

    public final EditAddressFragment owner;

    @Override
    public void afterTextChanged(Editable editable) {
        // The text comes straight from the Editable handed to the callback, trimmed of surrounding
        // spaces.
        String firstName = editable.toString().trim();
        // An empty name skips this branch, so a blank field shows no error while typing; emptiness
        // is reported by the focus listener and by submit validation. A single character such as
        // "A" gets the too-short message.
        if (!TextUtils.isEmpty(firstName) && TextFormatUtils.getDisplayLength(firstName) < 2) {//非空，少于2
            owner.tilFirstName.setErrorEnabled(true);
            owner.tilFirstName.setError(ResourceUtils.getString(R.string.user_address_first_too_short));
        } else if (TextFormatUtils.getDisplayLength(firstName) > 32) {//超多32个字符
            owner.tilFirstName.setErrorEnabled(true);
            owner.tilFirstName.setError(ResourceUtils.getString(R.string.user_address_maximum));
        } else if (TextFormatUtils.containsSpecialChar(firstName)) {
            owner.tilFirstName.setErrorEnabled(true);
            owner.tilFirstName.setError(ResourceUtils.getString(R.string.user_address_name_rule));
        } else {
            owner.tilFirstName.setError(null);
            owner.tilFirstName.setErrorEnabled(false);
        }
    }
}
