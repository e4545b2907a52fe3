/*
 * Debounces typing in the smart-address line field: each edit cancels any pending search, updates
 * the adapter's highlight keyword and, once the text has three or more characters, reschedules the
 * fragment's shared search task 300 ms later. It also shows an error on the input layout while the
 * text is blank and clears it otherwise.
 */
package com.ralravo.view.fragment.user;

import android.text.Editable;

import com.ralravo.utils.NumberUtils;
import com.ralravo.utils.ResourceUtils;
import com.valvato.app.ralravo.R;

public class AddressTextWatcher extends GoogleSmartAddressFragment.SimpleTextWatcher {
    public final GoogleSmartAddressFragment fragment;

    public AddressTextWatcher(GoogleSmartAddressFragment googleSmartAddressFragment) {
        // SimpleTextWatcher is a non-static inner class of the fragment, so it must be built with
        // the fragment as its enclosing instance.
        googleSmartAddressFragment.super();
        this.fragment = googleSmartAddressFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both handler accessors return the same handler, so this removal cancels the search
        // posted by an earlier keystroke. Only the last edit within 300 ms runs a search.
        GoogleSmartAddressFragment.getMainHandler(fragment).removeCallbacks(fragment.searchTask);
        if (null != editable) {
            String query = editable.toString();
            fragment.tipsAdapter.setKeyword(query);
            // For example, "ab" only updates the keyword, while "abc" schedules a search for
            // "abc".
            if (editable.length() >= 3) {
                fragment.searchTask.setQuery(editable.toString());
                GoogleSmartAddressFragment.getPostHandler(fragment).postDelayed(fragment.searchTask, 300L);
            }

            if (null != fragment.textInputLayout) {
                //设置错误样式
                if (NumberUtils.isBlank(query)) {
                    fragment.textInputLayout.setErrorEnabled(true);
                    fragment.textInputLayout.setError(ResourceUtils.getString(R.string.user_address_limit_tip));
                } else {
                    fragment.textInputLayout.setError(null);
                    fragment.textInputLayout.setErrorEnabled(false);
                }
            }
        }
    }
}
