/*
 * Binds a title, a CustomNumberPicker, a button row and two TextViews under the LinearLayout root
 * of R.layout.dialog_review_size_pick. Instances are built only through bind, reached from either
 * inflate overload or called on an existing tree. bind checks all five IDs in order before
 * building the instance. Nothing beyond the view references is kept.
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
import com.ralravo.view.widget.CustomNumberPicker;
import com.valvato.app.ralravo.R;

/** View binding over R.layout.dialog_review_size_pick. */
public final class DialogReviewSizePickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * The assignment in bind casts to CustomNumberPicker, so the view at R.id.np_size has to be that
   * class or a subclass.
   */
  @NonNull
  public final CustomNumberPicker npSize;

  /**
   * tvCancel and tvOk are found by their own IDs anywhere under the root, not through this row, so
   * bind does not require them to be its children.
   */
  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private DialogReviewSizePickBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull CustomNumberPicker npSize, @NonNull LinearLayout llButtons, @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.npSize = npSize;
    this.llButtons = llButtons;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReviewSizePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewSizePickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_review_size_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviewSizePickBinding bind(@NonNull View rootView) {
    TextView tvTitle = rootView.findViewById(R.id.tv_title);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
    }
    CustomNumberPicker npSize = rootView.findViewById(R.id.np_size);
    if (npSize == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.np_size));
    }
    LinearLayout llButtons = rootView.findViewById(R.id.ll_buttons);
    if (llButtons == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_buttons));
    }
    TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
    if (tvCancel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_cancel));
    }
    TextView tvOk = rootView.findViewById(R.id.tv_ok);
    if (tvOk == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_ok));
    }
    // Reached only when all five lookups returned non-null. The root cast to LinearLayout is the
    // last check that can fail.
    return new DialogReviewSizePickBinding((LinearLayout) rootView, tvTitle, npSize, llButtons, tvCancel, tvOk);
  }
}
