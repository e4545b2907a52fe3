/*
 * Binds the eleven views of a product cell to the holder's public fields, and clears them again on
 * unbind. Each view is found by id in the source view and cast to the field's type, so every id
 * must exist in the layout with a matching view type. Once unbind has run the binding stays
 * cleared, and a second call throws.
 */
package com.ralravo.adapter.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

public class ProductAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; unbind sets it to null, which marks the bindings as cleared.
   */
  public ProductAdapter.ProductViewHolder target;

  public ProductAdapter$ProductViewHolder_ViewBinding(ProductAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", RatioImageView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", CurrencyTextView.class);
    target.tvCutoff = Utils.findRequiredViewAsType(source, R.id.tv_cutoff, "field 'tvCutoff'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", CurrencyTextView.class);
    target.ivMobileExclusive = Utils.findRequiredViewAsType(source, R.id.iv_mobile_exclusive, "field 'ivMobileExclusive'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.rlColorGroup = Utils.findRequiredViewAsType(source, R.id.rl_color_group, "field 'rlColorGroup'", RelativeLayout.class);
    // The colour list field is found under the generic recycler_view id, not under an id named
    // after the field.
    target.rlColors = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rlColors'", RecyclerView.class);
    target.imgCart = Utils.findRequiredViewAsType(source, R.id.img_cart, "field 'imgCart'", ImageView.class);
    // Here too the id differs from the field name: the view is found under img_color_show.
    target.imgColor = Utils.findRequiredViewAsType(source, R.id.img_color_show, "field 'imgColor'", ImageView.class);
    target.lnDotGroup = Utils.findRequiredViewAsType(source, R.id.ln_dot_group, "field 'lnDotGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductAdapter.ProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.ivProductImage = null;
    target.tvShopPrice = null;
    target.tvCutoff = null;
    target.tvMarketPrice = null;
    target.ivMobileExclusive = null;
    target.rlContent = null;
    target.rlColorGroup = null;
    target.rlColors = null;
    target.imgCart = null;
    target.imgColor = null;
    target.lnDotGroup = null;
  }
}
