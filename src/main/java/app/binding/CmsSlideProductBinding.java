/*
 * Wraps the product slide layout so callers get typed, non-null references to its views instead of
 * looking them up by hand. inflate builds the view tree from the layout resource, optionally
 * attaches it, then hands the root to bind. bind finds each required child in a fixed order and
 * either returns a filled binding or throws on the first view it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

public final class CmsSlideProductBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMoreOperation;

  @NonNull
  public final RatioImageView ivImage;

  @NonNull
  public final ImageView ivMoreOperation;

  @NonNull
  public final CurrencyTextView tvMarketPrice;

  @NonNull
  public final TextView tvNotInterested;

  @NonNull
  public final CurrencyTextView tvShopPrice;

  @NonNull
  public final FrameLayout viewMask;

  /**
   * Private so that the only way to get an instance is through bind, which has already checked
   * every argument for null before calling this.
   */
  private CmsSlideProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMoreOperation, @NonNull RatioImageView ivImage,
      @NonNull ImageView ivMoreOperation, @NonNull CurrencyTextView tvMarketPrice,
      @NonNull TextView tvNotInterested, @NonNull CurrencyTextView tvShopPrice,
      @NonNull FrameLayout viewMask) {
    this.rootView = rootView;
    this.flMoreOperation = flMoreOperation;
    this.ivImage = ivImage;
    this.ivMoreOperation = ivMoreOperation;
    this.tvMarketPrice = tvMarketPrice;
    this.tvNotInterested = tvNotInterested;
    this.tvShopPrice = tvShopPrice;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsSlideProductBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view yet; the flag is honoured by hand on the next lines. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.cms_item_home_slide_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsSlideProductBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup stores its id first and breaks out of this block on null, so control reaches the
    // throw below with id naming the first missing view. For example, a layout without iv_image
    // passes the fl_more_operation check, stops at the next one, and reports iv_image.
    missingId: {
      id = R.id.fl_more_operation;
      FrameLayout flMoreOperation = ViewBindings.findChildViewById(rootView, id);
      if (flMoreOperation == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RatioImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_more_operation;
      ImageView ivMoreOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOperation == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      CurrencyTextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_not_interested;
      TextView tvNotInterested = ViewBindings.findChildViewById(rootView, id);
      if (tvNotInterested == null) {
        break missingId;
      }

      id = R.id.tv_shop_price;
      CurrencyTextView tvShopPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShopPrice == null) {
        break missingId;
      }

      id = R.id.view_mask;
      FrameLayout viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout, even
      // when every child was found.
      return new CmsSlideProductBinding((ConstraintLayout) rootView, flMoreOperation, ivImage,
          ivMoreOperation, tvMarketPrice, tvNotInterested, tvShopPrice, viewMask);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
