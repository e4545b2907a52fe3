/*
 * Binds the product popup's image, title, two price views and add-to-bag icon to the
 * LivePopItemView fields. The constructor looks up each required view by id and fails if one is
 * missing. It wires a debounced click on the close button to closePop, passing the clicked view.
 * unbind clears all the fields and the listener and throws if it is called a second time.
 */
package com.ralravo.module.live.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

public class LivePopItemView_ViewBinding implements Unbinder {
  public LivePopItemView target;

  /**
   * Kept only so unbind can remove the close button's listener.
   */
  public View closeView;

  public LivePopItemView_ViewBinding(final LivePopItemView target, View source) {
    this.target = target;

    View view;
    target.ivGoodsPop = Utils.findRequiredViewAsType(source, R.id.iv_goods_pop, "field 'ivGoodsPop'", RatioImageView.class);
    target.tvGoodsNamePop = Utils.findRequiredViewAsType(source, R.id.tv_goods_name_pop, "field 'tvGoodsNamePop'", TextView.class);
    target.tvShopPricePop = Utils.findRequiredViewAsType(source, R.id.tv_shop_price_pop, "field 'tvShopPricePop'", CurrencyTextView.class);
    target.tvMarketPricePop = Utils.findRequiredViewAsType(source, R.id.tv_market_price_pop, "field 'tvMarketPricePop'", CurrencyTextView.class);
    target.ivAddToBagPop = Utils.findRequiredViewAsType(source, R.id.iv_add_to_bag_pop, "field 'ivAddToBagPop'", ImageView.class);
    // The close button has no field of its own and is used only as a click target.
    view = Utils.findRequiredView(source, R.id.iv_close_pop, "method 'closePop'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closePop(v);
      }
    });
  }

  @Override
  public void unbind() {
    LivePopItemView target = this.target;
    // A second unbind call throws, because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsPop = null;
    target.tvGoodsNamePop = null;
    target.tvShopPricePop = null;
    target.tvMarketPricePop = null;
    target.ivAddToBagPop = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
