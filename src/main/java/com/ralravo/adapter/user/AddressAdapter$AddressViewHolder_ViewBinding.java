/*
 * Binds an address row's holder to its views: the constructor looks up each child of the row by id
 * and stores it in the matching AddressViewHolder field, and unbind() sets those fields back to
 * null. ButterKnife.bind in the holder's constructor finds this class by its name and runs the
 * constructor. unbind can be called only once.
 */
package com.ralravo.adapter.user;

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
    public AddressAdapter$AddressViewHolder_ViewBinding(AddressAdapter.AddressViewHolder target, View view) {
        this.target = target;
        // Each lookup throws an IllegalStateException naming the quoted field if the row has no
        // view with that id, or if the view is not of the given class, so a layout change fails at
        // bind time rather than later.
        target.tvFirstName = Utils.findRequiredViewAsType(view, R.id.tv_first_name, "field 'tvFirstName'",
                TextView.class);
        target.tvAddressPhone = Utils.findRequiredViewAsType(view, R.id.tv_address_phone, "field 'tvAddressPhone'",
                TextView.class);
        target.tvAddressName = Utils.findRequiredViewAsType(view, R.id.tv_address_name, "field 'tvAddressName'",
                TextView.class);
        target.tvAddressCity = Utils.findRequiredViewAsType(view, R.id.tv_address_city, "field 'tvAddressCity'",
                TextView.class);
        target.ivAddressSelected = Utils.findRequiredViewAsType(view, R.id.iv_address_selected,
                "field 'ivAddressSelected'", ImageView.class);
        target.btnDelete = Utils.findRequiredViewAsType(view, R.id.btnDelete, "field 'btnDelete'", ImageButton.class);
        // rootView is a plain View, so it is looked up without a type check.
        target.rootView = Utils.findRequiredView(view, R.id.fl_item_view, "field 'rootView'");
        target.swipeMenuLayout = Utils.findRequiredViewAsType(view, R.id.swipe_menu_layout, "field 'swipeMenuLayout'",
                SwipeMenuLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressAdapter.AddressViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second unbind call hits the null check
        // above and throws.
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
