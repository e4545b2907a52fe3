/*
 * Fills the six views of a checkout product row into a ProductChekoutListAdapter.ProductViewHolder
 * from the row view. Each lookup checks both presence and class, so the row layout must hold a
 * CustomDraweeView for the image, a CurrencyTextView for the price and TextViews for the rest.
 * unbind nulls every field and the stored target, and calling it a second time throws
 * IllegalStateException.
 */
package com.ralravo.adapter.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.R;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.photoview.CustomDraweeView;

public class ProductChekoutListAdapter$ProductViewHolder_ViewBinding implements Unbinder {
    private ProductChekoutListAdapter.ProductViewHolder target;

    @UiThread
    public ProductChekoutListAdapter$ProductViewHolder_ViewBinding(
            ProductChekoutListAdapter.ProductViewHolder target, View source) {
        this.target = target;

        // The quoted description names the holder field and appears in the exception if the id is
        // missing or the view has the wrong class.
        target.ivPayOrderProductIcon = Utils.findRequiredViewAsType(source,
                R.id.iv_pay_order_product_icon, "field 'ivPayOrderProductIcon'",
                CustomDraweeView.class);
        target.tvPayOrderProductName = Utils.findRequiredViewAsType(source,
                R.id.tv_pay_order_product_name, "field 'tvPayOrderProductName'",
                TextView.class);
        target.tvPayOrderProductDesc = Utils.findRequiredViewAsType(source,
                R.id.tv_pay_order_product_desc, "field 'tvPayOrderProductDesc'",
                TextView.class);
        target.tvPayOrderProductCount = Utils.findRequiredViewAsType(source,
                R.id.tv_pay_order_product_count, "field 'tvPayOrderProductCount'",
                TextView.class);
        // The price view must be a CurrencyTextView because the adapter calls setCurrency on this
        // field.
        target.tvPayOrderProductPrice = Utils.findRequiredViewAsType(source,
                R.id.tv_pay_order_product_price, "field 'tvPayOrderProductPrice'",
                CurrencyTextView.class);
        target.tvOnlyLeft = Utils.findRequiredViewAsType(source,
                R.id.tv_only_left, "field 'tvOnlyLeft'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductChekoutListAdapter.ProductViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes any repeated unbind throw above instead of clearing
        // again.
        this.target = null;

        target.ivPayOrderProductIcon = null;
        target.tvPayOrderProductName = null;
        target.tvPayOrderProductDesc = null;
        target.tvPayOrderProductCount = null;
        target.tvPayOrderProductPrice = null;
        target.tvOnlyLeft = null;
    }
}
