/*
 * Validates the city field while the user types. After each edit it flags a value that is digits
 * only or contains any of the listed characters, and otherwise clears the error.
 */
package com.ralravo.view.fragment.user;

import android.text.Editable;

import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.ValidateUtils;
import com.valvato.app.ralravo.R;

public class EditAddressFragment$CityWatcher extends EditAddressFragment.EmptyTextWatcher {
    public EditAddressFragment$CityWatcher(EditAddressFragment owner) {
        owner.super();
        this.owner = owner;
    }

    public final EditAddressFragment owner;

    @Override
    public void afterTextChanged(Editable editable) {
        String city = owner.getTrimmedText(this.owner.etCity);
        // "Lyon" passes, while "75" or "Lyon!" set the city-invalid message.
        if (ValidateUtils.isDigitsOnly(city) || owner.containsAnyChar(city, "!@$%^")) {
            owner.tilCity.setError(ResourceUtils.getString(R.string.user_address_city_invalid));
        } else {
            // Clearing the message and turning off the enabled flag removes the space reserved for
            // the error under the field.
            owner.tilCity.setError(null);
            owner.tilCity.setErrorEnabled(false);
        }
    }
}
