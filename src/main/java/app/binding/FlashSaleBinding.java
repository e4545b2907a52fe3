/*
 * Holds typed references to a LinearLayout-rooted layout: a countdown view, a title row, a title
 * text and a product list. bind looks up the four children by id in that order. It throws a
 * NullPointerException naming the first one that is missing, and otherwise passes them with the
 * cast root to the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fz.countdowntimer.CountdownView;
import com.fz.viewpager2.RecyclerViewAtViewPager2;
import com.valvato.app.ralravo.R;

public final class FlashSaleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CountdownView countdownTimer;

  @NonNull
  public final LinearLayout flashSaleTitleLayout;

  /**
   * Found under R.id.recycler_view and typed as RecyclerViewAtViewPager2, so a plain RecyclerView
   * under that id would fail the generic cast in bind.
   */
  @NonNull
  public final RecyclerViewAtViewPager2 productList;

  @NonNull
  public final TextView titleText;

  private FlashSaleBinding(@NonNull LinearLayout root, @NonNull CountdownView countdownTimer,
      @NonNull LinearLayout flashSaleTitleLayout, @NonNull RecyclerViewAtViewPager2 productList,
      @NonNull TextView titleText) {
    this.root = root;
    this.countdownTimer = countdownTimer;
    this.flashSaleTitleLayout = flashSaleTitleLayout;
    this.productList = productList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FlashSaleBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // id is reassigned before each search, so a break carries the id that just failed, while the
    // return at the end skips the throw.
    missingId: {
      id = R.id.cv_countdown_timer;
      CountdownView countdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimer == null) {
        break missingId;
      }

      id = R.id.ll_flash_sale_title;
      LinearLayout flashSaleTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (flashSaleTitleLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerViewAtViewPager2 productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.tv_flash_sale_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all four
      // children were found.
      return new FlashSaleBinding((LinearLayout) rootView, countdownTimer, flashSaleTitleLayout,
          productList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
