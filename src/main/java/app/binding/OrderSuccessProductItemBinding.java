/*
 * Binds one product row from the order success list layout, giving typed access to its image,
 * share icon, name, price and size-and-color text. inflate creates the row from
 * item_order_success_product_list and then calls bind, which resolves the five children beneath
 * the RelativeLayout root in a fixed order. Any absent child stops bind with an exception naming
 * its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralravo.module.wiget.CurrencyTextView;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

public final class OrderSuccessProductItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RatioImageView ivGoodsImage;

  @NonNull
  public final ImageView ivGoodsShare;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final CurrencyTextView tvGoodsPrice;

  @NonNull
  public final TextView tvSizeAndColor;

  private OrderSuccessProductItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RatioImageView ivGoodsImage, @NonNull ImageView ivGoodsShare,
      @NonNull TextView tvGoodsName, @NonNull CurrencyTextView tvGoodsPrice,
      @NonNull TextView tvSizeAndColor) {
    this.rootView = rootView;
    this.ivGoodsImage = ivGoodsImage;
    this.ivGoodsShare = ivGoodsShare;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvSizeAndColor = tvSizeAndColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSuccessProductItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching is done below only when requested, and that
    // path requires a non-null parent.
    View root = inflater.inflate(R.layout.item_order_success_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the row has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static OrderSuccessProductItemBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed find breaks out here with id set to the view being looked for. The price view
    // must be a CurrencyTextView and the image a RatioImageView, because the generic lookup casts
    // to the declared type.
    missingId: {
      id = R.id.iv_goods_image;
      RatioImageView ivGoodsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsImage == null) {
        break missingId;
      }

      id = R.id.iv_goods_share;
      ImageView ivGoodsShare = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsShare == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      CurrencyTextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_size_and_color;
      TextView tvSizeAndColor = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeAndColor == null) {
        break missingId;
      }

      // A root other than a RelativeLayout fails this cast with ClassCastException.
      return new OrderSuccessProductItemBinding((RelativeLayout) rootView, ivGoodsImage,
          ivGoodsShare, tvGoodsName, tvGoodsPrice, tvSizeAndColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
