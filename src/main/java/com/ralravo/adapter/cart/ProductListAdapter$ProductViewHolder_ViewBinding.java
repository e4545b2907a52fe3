/*
 * Connects a ProductListAdapter.ProductViewHolder to the views of its row. The constructor finds
 * each required view in the source view by id, casts it to the declared widget type and stores it
 * in the holder's field. unbind() later sets those fields to null. The binding keeps the holder in
 * target from construction until unbind, which can succeed only once.
 */
package com.ralravo.adapter.cart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

public class ProductListAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  public ProductListAdapter.ProductViewHolder target;

  public ProductListAdapter$ProductViewHolder_ViewBinding(ProductListAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type; the quoted field name is
    // only used in that failure message.
    target.ivPayOrderProductIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_order_product_icon, "field 'ivPayOrderProductIcon'", RatioImageView.class);
    target.tvPayOrderProductName = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_product_name, "field 'tvPayOrderProductName'", TextView.class);
    target.tvPayOrderProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_product_desc, "field 'tvPayOrderProductDesc'", TextView.class);
    target.tvPayOrderProductCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_product_count, "field 'tvPayOrderProductCount'", TextView.class);
    target.tvPayOrderProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_product_price, "field 'tvPayOrderProductPrice'", CurrencyTextView.class);
    target.tvOnlyLeft = Utils.findRequiredViewAsType(source, R.id.tv_only_left, "field 'tvOnlyLeft'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductListAdapter.ProductViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that any later unbind call fails fast.
    this.target = null;

    target.ivPayOrderProductIcon = null;
    target.tvPayOrderProductName = null;
    target.tvPayOrderProductDesc = null;
    target.tvPayOrderProductCount = null;
    target.tvPayOrderProductPrice = null;
    target.tvOnlyLeft = null;
  }
}
