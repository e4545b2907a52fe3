/*
 * Wraps a layout whose root is itself a RecyclerView; there are no children to find, so bind only
 * checks for null and casts.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SingleRecyclerBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rcvList;

  private SingleRecyclerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rcvList) {
    this.rootView = rootView;
    this.rcvList = rcvList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRecyclerBinding bind(@NonNull View rootView) {
    // Apart from this check, the only failure is a ClassCastException when the root is not a
    // RecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rcvList is the root, so both fields refer to the same RecyclerView.
    RecyclerView rcvList = (RecyclerView) rootView;

    return new SingleRecyclerBinding((RecyclerView) rootView, rcvList);
  }
}
