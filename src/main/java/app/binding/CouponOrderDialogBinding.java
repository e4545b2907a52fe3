/*
 * Binds the order-coupon dialog: a LinearLayout root holding a bottom FrameLayout, a coupon
 * RecyclerView, a submit text and a title. inflate builds it from dialog_user_pop_coupons_order
 * and passes the root to bind. bind resolves the four children by id and throws on the first one
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

public final class CouponOrderDialogBinding implements ViewProvider {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * Refers to the root view itself, the same object as rootView.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView coupons;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  private CouponOrderDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull LinearLayout content,
      @NonNull RecyclerView coupons, @NonNull TextView submit, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.content = content;
    this.coupons = coupons;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  /**
   * The inflater gets attachToRoot false, so the parent only shapes layout parameters. The root is
   * then added by hand, which needs a non-null parent when attachToParent is true and happens
   * before bind can throw.
   */
  @NonNull
  public static CouponOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_pop_coupons_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponOrderDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fl_bottom;
      FrameLayout bottomContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // This cast is taken mid-sequence. A root that is not a LinearLayout throws
      // ClassCastException after fl_bottom is found but before rv_coupons is checked.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.rv_coupons;
      RecyclerView coupons = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (coupons == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The title field is found under tv_user_coupon_title, the same id the birthday dialog
      // binding uses for its title text.
      id = R.id.tv_user_coupon_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CouponOrderDialogBinding((LinearLayout) rootView, bottomContainer, content,
          coupons, submit, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
