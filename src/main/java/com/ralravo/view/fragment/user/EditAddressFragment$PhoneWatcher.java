/*
 * Validates the phone number while the user types. It applies the length bounds of 6 to 20
 * characters first, then the owner's phone-format test, setting one message per case.
 */
package com.ralravo.view.fragment.user;

import android.text.Editable;

import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ValidateUtils;
import com.valvato.app.ralravo.R;

public class EditAddressFragment$PhoneWatcher extends EditAddressFragment.EmptyTextWatcher {
    public EditAddressFragment$PhoneWatcher(EditAddressFragment owner) {
        owner.super();
        this.owner = owner;
    }

    public final EditAddressFragment owner;

    @Override
    public void afterTextChanged(Editable editable) {
        String phone = owner.getTrimmedText(this.owner.etPhone);
        // Empty text falls through every branch to the clear case, so deleting the number shows no
        // error here; the focus listener reports it instead. "12345" (5 characters) hits the limit
        // message.
        if (phone.length() > 0 && phone.length() < 6) {
            owner.tilPhone.setError(ResourceUtils.getString(R.string.user_address_phone_char_limit));
            owner.tilPhone.setErrorEnabled(true);
        } else if (phone.length() > 20) {
            owner.tilPhone.setError(ResourceUtils.getString(R.string.user_address_phone_char_limit));
            owner.tilPhone.setErrorEnabled(true);
        } else if (phone.length() > 0 && !ValidateUtils.isPhone(phone)) {
            owner.tilPhone.setErrorEnabled(true);
            owner.tilPhone.setError(ResourceUtils.getString(R.string.user_address_phone_invalid));
        } else {
            owner.tilPhone.setError(null);
            owner.tilPhone.setErrorEnabled(false);
        }
    }
}
