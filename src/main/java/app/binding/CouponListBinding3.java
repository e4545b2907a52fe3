/*
 * Binds a LinearLayout-rooted coupon section made of a divider View, a RecyclerView of best
 * coupons and a total title TextView. bind looks up the children in the order line,
 * rv_best_coupons, tv_total_title, and casts the root between the second and third lookups. The
 * first missing child aborts with a NullPointerException naming it. bind sets nothing on the
 * children; it only exposes them, and root and rootLayout are the same view.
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

public final class CouponListBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvBestCoupons;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvTotalTitle;

  private CouponListBinding3(@NonNull LinearLayout root, @NonNull View line,
      @NonNull RecyclerView rvBestCoupons, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvTotalTitle) {
    this.root = root;
    this.line = line;
    this.rvBestCoupons = rvBestCoupons;
    this.rootLayout = rootLayout;
    this.tvTotalTitle = tvTotalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CouponListBinding3 bind(@NonNull View rootView) {
    // Tracks the lookup in progress. For example, if line and rv_best_coupons are found but
    // tv_total_title is not, the exception names tv_total_title.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_best_coupons;
      RecyclerView rvBestCoupons = ViewBindings.findChildViewById(rootView, id);
      if (rvBestCoupons == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, before tv_total_title is
      // searched.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_total_title;
      TextView tvTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTitle == null) {
        break missingId;
      }

      return new CouponListBinding3((LinearLayout) rootView, line, rvBestCoupons, rootLayout,
          tvTotalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
