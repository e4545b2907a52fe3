/*
 * Binds four required views of R.layout.cms_item_home_flash_sale under a LinearLayout root: a
 * LinearLayout header, a TextView, a CountdownView from the com.fz.countdowntimer library and a
 * RecyclerView. Both inflate overloads finish in bind, so an instance exists only once all four
 * IDs have resolved. The binding holds view references and no other state.
 */
package com.ralravo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.fz.countdowntimer.CountdownView;
import com.valvato.app.ralravo.R;

/** View binding over R.layout.cms_item_home_flash_sale. */
public final class CmsItemHomeFlashSaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFlashSaleHead;

  @NonNull
  public final TextView tvFlashSaleTitle;

  /**
   * Typed as the library's CountdownView, and bind's assignment casts to that class. Replacing the
   * view in the layout with another class under R.id.cv_countdown_timer throws ClassCastException
   * during bind.
   */
  @NonNull
  public final CountdownView cvCountdownTimer;

  @NonNull
  public final RecyclerView productList;

  private CmsItemHomeFlashSaleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFlashSaleHead, @NonNull TextView tvFlashSaleTitle, @NonNull CountdownView cvCountdownTimer, @NonNull RecyclerView productList) {
    this.rootView = rootView;
    this.llFlashSaleHead = llFlashSaleHead;
    this.tvFlashSaleTitle = tvFlashSaleTitle;
    this.cvCountdownTimer = cvCountdownTimer;
    this.productList = productList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmsItemHomeFlashSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no LayoutParams from a container
    // until one adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmsItemHomeFlashSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cms_item_home_flash_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmsItemHomeFlashSaleBinding bind(@NonNull View rootView) {
    // Lookups run in order: header, then title, timer and list. The first missing ID is the one
    // reported in the NullPointerException, and later IDs are not checked.
    LinearLayout llFlashSaleHead = rootView.findViewById(R.id.ll_flash_sale_head);
    if (llFlashSaleHead == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_flash_sale_head));
    }
    TextView tvFlashSaleTitle = rootView.findViewById(R.id.tv_flash_sale_title);
    if (tvFlashSaleTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_flash_sale_title));
    }
    CountdownView cvCountdownTimer = rootView.findViewById(R.id.cv_countdown_timer);
    if (cvCountdownTimer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cv_countdown_timer));
    }
    RecyclerView productList = rootView.findViewById(R.id.product_list);
    if (productList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.product_list));
    }
    return new CmsItemHomeFlashSaleBinding((LinearLayout) rootView, llFlashSaleHead, tvFlashSaleTitle, cvCountdownTimer, productList);
  }
}
