/*
 * Holds typed references to the views of the cms_item_home_slide_product layout: a product image,
 * an area bound from id fl_more_operation, shop and market price texts, and a mask view. inflate
 * builds the layout and hands its root to bind. bind looks up each required child by id in a fixed
 * order and returns a binding holding all five, or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

/** The views of cms_item_home_slide_product that its code binds. */
public final class CmsItemHomeSlideProductBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  /**
   * Each public field is set once in the constructor from a lookup that bind has already checked,
   * so none of them is null once a binding exists.
   */
  @NonNull
  public final RatioImageView ivImage;

  @NonNull
  public final View moreOperationLayout;

  @NonNull
  public final CurrencyTextView tvShopPrice;

  @NonNull
  public final CurrencyTextView tvMarketPrice;

  @NonNull
  public final View viewMask;

  private CmsItemHomeSlideProductBinding(@NonNull ViewGroup rootView, @NonNull RatioImageView ivImage, @NonNull View moreOperationLayout, @NonNull CurrencyTextView tvShopPrice, @NonNull CurrencyTextView tvMarketPrice, @NonNull View viewMask) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.moreOperationLayout = moreOperationLayout;
    this.tvShopPrice = tvShopPrice;
    this.tvMarketPrice = tvMarketPrice;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsItemHomeSlideProductBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and the root is added by hand afterwards, so
    // bind always receives the inflated root itself; inflating with true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.cms_item_home_slide_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsItemHomeSlideProductBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared throw. id always holds the id
    // last tried, so the message names the view that was missing; if tv_shop_price is absent, the
    // block exits with id set to R.id.tv_shop_price and the later lookups never run.
    missingId: {
      id = R.id.iv_image;
      RatioImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.fl_more_operation;
      View moreOperationLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreOperationLayout == null) {
        break missingId;
      }
      id = R.id.tv_shop_price;
      CurrencyTextView tvShopPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShopPrice == null) {
        break missingId;
      }
      id = R.id.tv_market_price;
      CurrencyTextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }
      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }
      // This line is reached only when all five lookups found a view; the root is cast to
      // ViewGroup, so a root of any other type raises ClassCastException here.
      return new CmsItemHomeSlideProductBinding((ViewGroup) rootView, ivImage, moreOperationLayout, tvShopPrice, tvMarketPrice, viewMask);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
