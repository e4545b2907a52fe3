/*
 * Wraps an inflated activity_choose_photo tree whose root is a LinearLayout, giving typed access
 * to its toolbar, multi-state view, photo list and two text views. inflate builds the tree and
 * hands it to bind. bind finds each view by id under the root and fails on the first one that is
 * missing. Only after every lookup succeeds does bind build the binding, so a returned binding
 * never holds a null view.
 */
package com.ralravo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.fz.multistateview.MultiStateView;
import com.valvato.app.ralravo.R;

/** View binding over R.layout.activity_choose_photo. */
public final class ActivityChoosePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final TextView doneImage;

  private ActivityChoosePhotoBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull MultiStateView multiStateView, @NonNull RecyclerView photoList, @NonNull TextView previewText, @NonNull TextView doneImage) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.multiStateView = multiStateView;
    this.photoList = photoList;
    this.previewText = previewText;
    this.doneImage = doneImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not applied, and the caller must
    // attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params. The view is
    // added below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosePhotoBinding bind(@NonNull View rootView) {
    // findViewById searches the root and all of its descendants and returns the first view with
    // this id.
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    if (toolbar == null) {
      // The message carries the id's resource name, in the form package:id/toolbar, so it names
      // the missing view.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
    }
    MultiStateView multiStateView = rootView.findViewById(R.id.multi_state_view);
    if (multiStateView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.multi_state_view));
    }
    RecyclerView photoList = rootView.findViewById(R.id.photo_list);
    if (photoList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.photo_list));
    }
    TextView previewText = rootView.findViewById(R.id.preview_text);
    if (previewText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.preview_text));
    }
    TextView doneImage = rootView.findViewById(R.id.done_image);
    if (doneImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.done_image));
    }
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new ActivityChoosePhotoBinding((LinearLayout) rootView, toolbar, multiStateView, photoList, previewText, doneImage);
  }
}
