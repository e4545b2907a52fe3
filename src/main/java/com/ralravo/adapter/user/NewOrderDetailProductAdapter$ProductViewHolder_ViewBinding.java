/*
 * Binds a product row holder of the new order detail list to its six views by id on construction,
 * and nulls those fields on unbind. ButterKnife.bind in the holder finds this class by name.
 */
package com.ralravo.adapter.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.R;
import com.ralravo.view.widget.photoview.CustomDraweeView;

public class NewOrderDetailProductAdapter$ProductViewHolder_ViewBinding implements Unbinder {
    private NewOrderDetailProductAdapter.ProductViewHolder target;

    @UiThread
    public NewOrderDetailProductAdapter$ProductViewHolder_ViewBinding(
            NewOrderDetailProductAdapter.ProductViewHolder target, View view) {
        this.target = target;
        // Each lookup throws an IllegalStateException naming the quoted field if the row lacks the
        // id or the view has another class. The icon must be a CustomDraweeView, and the price
        // here is a plain TextView, unlike the order detail row's CurrencyTextView.
        target.ivPayOrderProductIcon = Utils.findRequiredViewAsType(view, R.id.iv_pay_order_product_icon,
                "field 'ivPayOrderProductIcon'", CustomDraweeView.class);
        target.tvPayOrderProductName = Utils.findRequiredViewAsType(view, R.id.tv_pay_order_product_name,
                "field 'tvPayOrderProductName'", TextView.class);
        target.tvPayOrderProductDesc = Utils.findRequiredViewAsType(view, R.id.tv_pay_order_product_desc,
                "field 'tvPayOrderProductDesc'", TextView.class);
        target.tvPayOrderProductCount = Utils.findRequiredViewAsType(view, R.id.tv_pay_order_product_count,
                "field 'tvPayOrderProductCount'", TextView.class);
        target.tvPayOrderProductPrice = Utils.findRequiredViewAsType(view, R.id.tv_pay_order_product_price,
                "field 'tvPayOrderProductPrice'", TextView.class);
        target.tvPayOrderProductReview = Utils.findRequiredViewAsType(view, R.id.tv_pay_order_product_review,
                "field 'tvPayOrderProductReview'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewOrderDetailProductAdapter.ProductViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind throw at the null check instead of running
        // twice.
        this.target = null;
        target.ivPayOrderProductIcon = null;
        target.tvPayOrderProductName = null;
        target.tvPayOrderProductDesc = null;
        target.tvPayOrderProductCount = null;
        target.tvPayOrderProductPrice = null;
        target.tvPayOrderProductReview = null;
    }
}
