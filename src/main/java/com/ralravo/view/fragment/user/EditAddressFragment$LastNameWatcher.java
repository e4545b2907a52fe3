/*
 * Validates the last name while the user types, with the same order of checks as the first-name
 * watcher: too short, too long, disallowed characters, otherwise clear.
 */
package com.ralravo.view.fragment.user;

import android.text.Editable;
import android.text.TextUtils;

import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.TextFormatUtils;
import com.valvato.app.ralravo.R;

public class EditAddressFragment$LastNameWatcher extends EditAddressFragment.EmptyTextWatcher {
    public EditAddressFragment$LastNameWatcher(EditAddressFragment owner) {
        owner.super();
        this.owner = owner;
    }

    public final EditAddressFragment owner;

    @Override
    public void afterTextChanged(Editable editable) {
        String lastName = editable.toString().trim();
        // An empty last name skips the short check, so no error appears until focus leaves or the
        // form is submitted. "Li" passes the length rule and "L" does not.
        if (!TextUtils.isEmpty(lastName) && TextFormatUtils.getDisplayLength(lastName) < 2) {
            owner.tilLastName.setErrorEnabled(true);
            owner.tilLastName.setError(ResourceUtils.getString(R.string.user_address_last_name_too_short));
        } else if (TextFormatUtils.getDisplayLength(lastName) > 32) {
            owner.tilLastName.setErrorEnabled(true);
            owner.tilLastName.setError(ResourceUtils.getString(R.string.user_address_maximum));
        } else if (TextFormatUtils.containsSpecialChar(lastName)) {
            owner.tilLastName.setErrorEnabled(true);
            owner.tilLastName.setError(ResourceUtils.getString(R.string.user_address_name_rule));
        } else {
            owner.tilLastName.setError(null);
            owner.tilLastName.setErrorEnabled(false);
        }
    }
}
