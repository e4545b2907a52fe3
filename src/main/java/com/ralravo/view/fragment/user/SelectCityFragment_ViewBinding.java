/*
 * Fills SelectCityFragment's city input and suggestion list fields by view id, and fails if either
 * view is missing or of another type. unbind nulls both fields and the held target, so a second
 * call throws IllegalStateException.
 */
package com.ralravo.view.fragment.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.view.widget.clicktext.ClearTextInputEditText;
import com.valvato.app.ralravo.R;

public class SelectCityFragment_ViewBinding implements Unbinder {
    public SelectCityFragment target;

    public SelectCityFragment_ViewBinding(SelectCityFragment target, View source) {
        this.target = target;

        target.etCity = Utils.findRequiredViewAsType(source, R.id.et_address_city, "field 'etCity'", ClearTextInputEditText.class);
        target.rvGoogleSmartAddressTips = Utils.findRequiredViewAsType(source, R.id.rv_city_tips, "field 'rvGoogleSmartAddressTips'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        final SelectCityFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulled first so that the guard above catches any repeat call.
        this.target = null;

        target.etCity = null;
        target.rvGoogleSmartAddressTips = null;
    }
}
