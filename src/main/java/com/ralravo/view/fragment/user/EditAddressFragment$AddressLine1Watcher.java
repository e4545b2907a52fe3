/*
 * Validates the first address line while the user types. After each edit it reads the trimmed text
 * through the owning fragment, then sets or clears the error on the line's input layout.
 */
package com.ralravo.view.fragment.user;

import android.text.Editable;
import android.text.TextUtils;

import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.TextFormatUtils;
import com.ralravo.utils.ValidateUtils;
import com.valvato.app.ralravo.R;

public class EditAddressFragment$AddressLine1Watcher extends EditAddressFragment.EmptyTextWatcher {
    public EditAddressFragment$AddressLine1Watcher(EditAddressFragment owner) {
        // EmptyTextWatcher is an inner (non-static) class of the fragment, so this subclass must
        // bind it to an enclosing instance with a qualified super call. The same owner is also
        // kept in a field so the callback can reach its views.
        owner.super();
        this.owner = owner;
    }

    public final EditAddressFragment owner;

    @Override
    public void afterTextChanged(Editable editable) {
        String addressLine1 = this.owner.getTrimmedText(this.owner.etAddressLine1);
        // The character checks run before the length check. So "12345" shows the invalid-street
        // message rather than passing, and "Main St*" fails on the asterisk.
        if (ValidateUtils.isDigitsOnly(addressLine1) || this.owner.containsAnyChar(addressLine1, "!@$%^&*")) {
            owner.tilAddressLine1.setErrorEnabled(true);
            owner.tilAddressLine1.setError(ResourceUtils.getString(R.string.user_address_street_invalid));
        } else {
            // Only a value of display length 5 or more clears the error. An empty value or "Oak"
            // gets the too-short message while typing.
            if (!TextUtils.isEmpty(addressLine1) && TextFormatUtils.getDisplayLength(addressLine1) >= 5) {
                owner.tilAddressLine1.setError(null);
                owner.tilAddressLine1.setErrorEnabled(false);
            } else {
                owner.tilAddressLine1.setErrorEnabled(true);
                owner.tilAddressLine1.setError(ResourceUtils.getString(R.string.address_detail_valid_long));
            }
        }
    }
}
