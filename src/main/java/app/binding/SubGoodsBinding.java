/*
 * Binds a sub-goods layout with an add-to-cart button, a divider, a list of sub goods, and check,
 * name, market price, price-off and sale price texts. bind walks eight ids in order under the
 * ConstraintLayout root and stops at the first missing one, throwing with that id's resource name.
 * Otherwise it passes every found view to the private constructor. Callers inflate the layout
 * themselves and call bind on its root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravo.module.wiget.CurrencyTextView;
import com.valvato.app.ralravo.R;

public final class SubGoodsBinding implements androidx.viewbinding.ViewBinding{
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddToCart;

  /**
   * Typed only as View; bind does not cast it, so any widget class at divider_pop is accepted.
   */
  @NonNull
  public final View dividerPop;

  @NonNull
  public final RecyclerView rvSubGoods;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvGoodsName;

  /**
   * Both price fields are CurrencyTextView while tvPriceOff is a plain TextView, matching the
   * casts in bind.
   */
  @NonNull
  public final CurrencyTextView tvMarketPrice;

  @NonNull
  public final TextView tvPriceOff;

  @NonNull
  public final CurrencyTextView tvSalePrice;

  private SubGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddToCart,
      @NonNull View dividerPop, @NonNull RecyclerView rvSubGoods, @NonNull TextView tvCheck,
      @NonNull TextView tvGoodsName, @NonNull CurrencyTextView tvMarketPrice,
      @NonNull TextView tvPriceOff, @NonNull CurrencyTextView tvSalePrice) {
    this.rootView = rootView;
    this.btnAddToCart = btnAddToCart;
    this.dividerPop = dividerPop;
    this.rvSubGoods = rvSubGoods;
    this.tvCheck = tvCheck;
    this.tvGoodsName = tvGoodsName;
    this.tvMarketPrice = tvMarketPrice;
    this.tvPriceOff = tvPriceOff;
    this.tvSalePrice = tvSalePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubGoodsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Example: a root missing only tv_price_off clears the first six checks, then breaks with id
    // set to tv_price_off, and that name goes into the exception.
    missingId: {
      id = R.id.btn_add_to_cart;
      Button btnAddToCart = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.divider_pop;
      // No cast here, so unlike the other lookups this one cannot throw ClassCastException.
      View dividerPop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerPop == null) {
        break missingId;
      }

      id = R.id.rv_sub_goods;
      RecyclerView rvSubGoods = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rvSubGoods == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      CurrencyTextView tvMarketPrice = (CurrencyTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_off;
      TextView tvPriceOff = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOff == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      CurrencyTextView tvSalePrice = (CurrencyTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      // The root cast comes last; a root that is not a ConstraintLayout throws ClassCastException
      // here even though every child was found.
      return new SubGoodsBinding((ConstraintLayout) rootView, btnAddToCart, dividerPop, rvSubGoods,
          tvCheck, tvGoodsName, tvMarketPrice, tvPriceOff, tvSalePrice);
    }
    // getResourceName maps the stored id back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
