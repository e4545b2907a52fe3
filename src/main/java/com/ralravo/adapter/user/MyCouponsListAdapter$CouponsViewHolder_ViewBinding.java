/*
 * Wires the coupon row's view fields by finding each required id in the row's root view and
 * casting it to the field's type, then clears them on unbind. The constructor does all lookups at
 * once, and each binding may be unbound only once, because a second call throws.
 */
package com.ralravo.adapter.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.module.wiget.CurrencyTextView;
import com.valvato.app.ralravo.R;

public class MyCouponsListAdapter$CouponsViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept so unbind clears the same holder that was filled; it is set to null after unbinding.
     */
    public MyCouponsListAdapter.CouponsViewHolder target;

    public MyCouponsListAdapter$CouponsViewHolder_ViewBinding(MyCouponsListAdapter.CouponsViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has the wrong type, and the error
        // quotes the quoted field description so the broken field can be found.
        target.llTopRootLayout = Utils.findRequiredViewAsType(source, R.id.ll_top_root_layout, "field 'llTopRootLayout'", LinearLayout.class);
        target.tv_coupons_discount = Utils.findRequiredViewAsType(source, R.id.tv_coupons_discount, "field 'tv_coupons_discount'", CurrencyTextView.class);
        target.tvCouponsCode = Utils.findRequiredViewAsType(source, R.id.tv_coupons_code, "field 'tvCouponsCode'", TextView.class);
        // vLine and mindLine are declared as plain View, so they are looked up without a type
        // cast.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
        target.mindLine = Utils.findRequiredView(source, R.id.line, "field 'mindLine'");
        target.tvCouponsDate = Utils.findRequiredViewAsType(source, R.id.tv_coupons_date, "field 'tvCouponsDate'", TextView.class);
        // The field name and the id differ here: tv_left_time is filled from tv_coupons_left.
        target.tv_left_time = Utils.findRequiredViewAsType(source, R.id.tv_coupons_left, "field 'tv_left_time'", TextView.class);
        target.ivMoreContent = Utils.findRequiredViewAsType(source, R.id.iv_more_content, "field 'ivMoreContent'", ImageView.class);
        target.clButtonLayout = Utils.findRequiredViewAsType(source, R.id.cl_button_layout, "field 'clButtonLayout'", ConstraintLayout.class);
        target.tvCouponsSave = Utils.findRequiredViewAsType(source, R.id.tv_coupons_save, "field 'tvCouponsSave'", TextView.class);
        target.tvCouponsPri = Utils.findRequiredViewAsType(source, R.id.tv_coupons_pri, "field 'tvCouponsPri'", TextView.class);
    }

    @Override
    public void unbind() {
        MyCouponsListAdapter.CouponsViewHolder target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly instead of doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped first, so this binding holds nothing even if clearing the
        // fields below were interrupted.
        this.target = null;

        // Nulling each field releases the holder's references to the row's views.
        target.llTopRootLayout = null;
        target.tv_coupons_discount = null;
        target.tvCouponsCode = null;
        target.vLine = null;
        target.tvUse = null;
        target.mindLine = null;
        target.tvCouponsDate = null;
        target.tv_left_time = null;
        target.ivMoreContent = null;
        target.clButtonLayout = null;
        target.tvCouponsSave = null;
        target.tvCouponsPri = null;
    }
}
