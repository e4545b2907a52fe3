/*
 * Binds the logo, name and selection mark of a payment-method row into a
 * PaymentListAdapter.PaymentViewHolder. The constructor fills each field from the row view by id.
 * unbind nulls the fields and drops the target, and a second call throws IllegalStateException.
 */
package com.ralravo.adapter.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.R;

public class PaymentListAdapter$PaymentViewHolder_ViewBinding implements Unbinder {
    private PaymentListAdapter.PaymentViewHolder target;

    @UiThread
    public PaymentListAdapter$PaymentViewHolder_ViewBinding(PaymentListAdapter.PaymentViewHolder target,
                                                            View source) {
        this.target = target;

        target.ivPayWayLogo = Utils.findRequiredViewAsType(source, R.id.iv_pay_way_logo, "field 'ivPayWayLogo'", ImageView.class);
        target.tvPayWayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_way_name, "field 'tvPayWayName'", TextView.class);
        // The selection mark is checked as an ImageView, so the element with this id in the row
        // layout must be one.
        target.cbPayWaySelect = Utils.findRequiredViewAsType(source, R.id.cb_pay_way_select, "field 'cbPayWaySelect'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentListAdapter.PaymentViewHolder target = this.target;
        // A cleared target means unbind already ran once for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPayWayLogo = null;
        target.tvPayWayName = null;
        target.cbPayWaySelect = null;
    }
}
