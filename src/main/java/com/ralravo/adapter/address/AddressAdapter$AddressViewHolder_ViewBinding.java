/*
 * Wires the views of one address row into an AddressAdapter.AddressViewHolder and clears them
 * again. The constructor looks up each view by resource id inside the row's source view and
 * assigns it to the matching holder field, so the holder is fully usable once construction
 * returns. unbind nulls those fields and forgets the target, and it may run only once per binding:
 * a second call throws IllegalStateException.
 */
package com.ralravo.adapter.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.R;
import com.ralravo.view.widget.SwipeMenuLayout;

public class AddressAdapter$AddressViewHolder_ViewBinding implements Unbinder {
    private AddressAdapter.AddressViewHolder target;

    @UiThread
    public AddressAdapter$AddressViewHolder_ViewBinding(AddressAdapter.AddressViewHolder target,
                                                        View source) {
        this.target = target;

        // Each required lookup checks both that the id exists in the row and that the view has the
        // requested class, and fails with an exception naming the field if not, so the layout must
        // contain all eight ids.
        target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
        target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
        target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
        target.tvAddressCity = Utils.findRequiredViewAsType(source, R.id.tv_address_city, "field 'tvAddressCity'", TextView.class);
        target.ivAddressSelected = Utils.findRequiredViewAsType(source, R.id.iv_address_selected, "field 'ivAddressSelected'", ImageView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageButton.class);
        // rootView is looked up as a plain View with no class check because the holder field is
        // typed View.
        target.rootView = Utils.findRequiredView(source, R.id.fl_item_view, "field 'rootView'");
        target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipe_menu_layout, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressAdapter.AddressViewHolder target = this.target;
        // Copying the target to a local and nulling the field before clearing the views makes any
        // later unbind fail fast instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFirstName = null;
        target.tvAddressPhone = null;
        target.tvAddressName = null;
        target.tvAddressCity = null;
        target.ivAddressSelected = null;
        target.btnDelete = null;
        target.rootView = null;
        target.swipeMenuLayout = null;
    }
}
