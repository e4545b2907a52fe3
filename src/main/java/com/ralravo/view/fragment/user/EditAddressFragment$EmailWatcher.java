/*
 * Clears the email error as soon as the owner's validateEmail accepts the current text.
 */
package com.ralravo.view.fragment.user;

import android.text.Editable;

public class EditAddressFragment$EmailWatcher extends EditAddressFragment.EmptyTextWatcher {
    public EditAddressFragment$EmailWatcher(EditAddressFragment owner) {
        owner.super();
        this.owner = owner;
    }

    public final EditAddressFragment owner;

    @Override
    public void afterTextChanged(Editable editable) {
        // On failure, validateEmail has already set its own message, so this watcher only ever
        // clears.
        if (owner.validateEmail()) {
            owner.tilEmail.setError(null);
            owner.tilEmail.setErrorEnabled(false);
        }
    }
}
