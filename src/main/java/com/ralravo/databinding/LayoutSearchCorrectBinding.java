/*
 * Binds the layout_search_correct layout, whose root is a single TextView, so the binding holds
 * that one view and nothing else. Both inflate overloads inflate the layout, add it to a parent
 * only when asked, and then hand the root to bind, which casts it.
 */
package com.ralravo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valvato.app.ralravo.R;

/** View binding over R.layout.layout_search_correct. */
public final class LayoutSearchCorrectBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutSearchCorrectBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchCorrectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the view is added at most once, just below. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_search_correct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchCorrectBinding bind(@NonNull View rootView) {
    return new LayoutSearchCorrectBinding((TextView) rootView);
  }
}
