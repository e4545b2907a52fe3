/*
 * Holds typed references to a dialog's coupon list, confirm text and title, all taken from an
 * inflated LinearLayout root. The static bind method is the only way to build one. It looks up
 * each child by ID in a fixed order and either returns a complete binding or throws, naming the
 * first ID it could not find, so every field of a returned object is non-null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvato.app.ralravo.R;

public final class CouponDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvCoupons;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances only come from bind, after every child has been found.
   */
  private CouponDialogBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvCoupons,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.root = root;
    this.rvCoupons = rvCoupons;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CouponDialogBinding bind(@NonNull View view) {
    // Tracks the ID being looked up, so after a break it still names the view that failed.
    int id;
    missingId: {
      id = R.id.rv_coupons;
      RecyclerView rvCoupons = ViewBindings.findChildViewById(view, id);
      if (rvCoupons == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(view, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CouponDialogBinding((LinearLayout) view, rvCoupons, tvConfirm, tvTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
