/*
 * Binds the smart-address layout's line-1 input, its layout and the suggestion list onto the
 * fragment's fields by id. unbind clears the target and all three fields. The fragment's null
 * checks on etAddressLine1 depend on that clearing after its view is gone.
 */
package com.ralravo.view.fragment.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.view.widget.clicktext.ClearTextInputEditText;
import com.valvato.app.ralravo.R;
import com.google.android.material.textfield.TextInputLayout;

public class GoogleSmartAddressFragment_ViewBinding implements Unbinder {
  public GoogleSmartAddressFragment target;

  public GoogleSmartAddressFragment_ViewBinding(GoogleSmartAddressFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class.
    target.etAddressLine1 = Utils.findRequiredViewAsType(source, R.id.et_address_line1, "field 'etAddressLine1'", ClearTextInputEditText.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.til_address_line1, "field 'textInputLayout'", TextInputLayout.class);
    target.rvGoogleSmartAddressTips = Utils.findRequiredViewAsType(source, R.id.rv_google_smart_address_tips, "field 'rvGoogleSmartAddressTips'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoogleSmartAddressFragment target = this.target;
    // Calling unbind a second time throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddressLine1 = null;
    target.textInputLayout = null;
    target.rvGoogleSmartAddressTips = null;
  }
}
