/*
 * Validates the state field while the user types. It flags a value containing any listed character
 * and otherwise clears the error; no length or emptiness rule applies here.
 */
package com.ralravo.view.fragment.user;

import android.text.Editable;

import com.ralravo.utils.ResourceUtils;
import com.valvato.app.ralravo.R;

public class EditAddressFragment$StateWatcher extends EditAddressFragment.EmptyTextWatcher {
    public EditAddressFragment$StateWatcher(EditAddressFragment owner) {
        owner.super();
        this.owner = owner;
    }

    public final EditAddressFragment owner;

    @Override
    public void afterTextChanged(Editable editable) {
        String state = owner.getTrimmedText(this.owner.etState);
        // Empty text contains none of the characters, so clearing the field also clears its error.
        // "Texas^" sets the state-invalid message.
        if (owner.containsAnyChar(state, "!@$%^")) {
            owner.tilState.setErrorEnabled(true);
            owner.tilState.setError(ResourceUtils.getString(R.string.user_address_state_invalid));
        } else {
            owner.tilState.setError(null);
            owner.tilState.setErrorEnabled(false);
        }
    }
}
