/*
 * Binds a product row holder of the order detail list to its six views by id on construction, and
 * nulls them on unbind. ButterKnife.bind in the holder finds this class by name, and unbind works
 * only once.
 */
package com.ralravo.adapter.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.R;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.photoview.CustomDraweeView;

public class OrderDetailProductAdapter$ProductViewHolder_ViewBinding implements Unbinder {
    private OrderDetailProductAdapter.ProductViewHolder target;

    @UiThread
    public OrderDetailProductAdapter$ProductViewHolder_ViewBinding(OrderDetailProductAdapter.ProductViewHolder target,
            View view) {
        this.target = target;
        // Each lookup throws an IllegalStateException naming the quoted field when the row lacks
        // the id or the view found has a different class.
        target.ivPayOrderProductIcon = Utils.findRequiredViewAsType(view, R.id.iv_pay_order_product_icon,
                "field 'ivPayOrderProductIcon'", CustomDraweeView.class);
        target.tvPayOrderProductName = Utils.findRequiredViewAsType(view, R.id.tv_pay_order_product_name,
                "field 'tvPayOrderProductName'", TextView.class);
        target.tvPayOrderProductDesc = Utils.findRequiredViewAsType(view, R.id.tv_pay_order_product_desc,
                "field 'tvPayOrderProductDesc'", TextView.class);
        target.tvPayOrderProductCount = Utils.findRequiredViewAsType(view, R.id.tv_pay_order_product_count,
                "field 'tvPayOrderProductCount'", TextView.class);
        // The price view must be a CurrencyTextView here, since the holder sets its value through
        // setCurrency.
        target.tvPayOrderProductPrice = Utils.findRequiredViewAsType(view, R.id.tv_pay_order_product_price,
                "field 'tvPayOrderProductPrice'", CurrencyTextView.class);
        target.tvPayOrderProductReview = Utils.findRequiredViewAsType(view, R.id.tv_pay_order_product_review,
                "field 'tvPayOrderProductReview'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailProductAdapter.ProductViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any second unbind call fail at the null check above.
        this.target = null;
        target.ivPayOrderProductIcon = null;
        target.tvPayOrderProductName = null;
        target.tvPayOrderProductDesc = null;
        target.tvPayOrderProductCount = null;
        target.tvPayOrderProductPrice = null;
        target.tvPayOrderProductReview = null;
    }
}
