/*
 * Binds a LinearLayout root and two TextViews, found by R.id.tv_title and R.id.tv_changed, from
 * R.layout.cart_item_recommnd_title. Either inflate overload ends in bind, which throws
 * NullPointerException naming the first absent ID and otherwise returns an instance with both
 * fields set.
 */
package com.ralravo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvato.app.ralravo.R;

/** View binding over R.layout.cart_item_recommnd_title. */
public final class CartItemRecommndTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvChanged;

  private CartItemRecommndTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvChanged) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvChanged = tvChanged;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemRecommndTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemRecommndTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_item_recommnd_title, parent, false);
    // The inflater itself is never asked to attach. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemRecommndTitleBinding bind(@NonNull View rootView) {
    // IDs are searched only within rootView's subtree, so the same tv_title ID used by other
    // layouts does not clash here.
    TextView tvTitle = rootView.findViewById(R.id.tv_title);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
    }
    TextView tvChanged = rootView.findViewById(R.id.tv_changed);
    if (tvChanged == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_changed));
    }
    return new CartItemRecommndTitleBinding((LinearLayout) rootView, tvTitle, tvChanged);
  }
}
