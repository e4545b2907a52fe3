/*
 * Wraps a layout that is a single RecyclerView, exposing it as both recyclerView and listView;
 * bind does no child lookups, only a null check and a cast, and getRoot returns that same view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("all")
public final class RecyclerViewBinding2 implements ViewBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView listView;

  private RecyclerViewBinding2(@NonNull RecyclerView recyclerView, @NonNull RecyclerView listView) {
    this.recyclerView = recyclerView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return recyclerView;
  }

  @NonNull
  public static RecyclerViewBinding2 bind(@NonNull View rootView) {
    // Explicit check so a null argument fails with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView listView = (RecyclerView) rootView;
    return new RecyclerViewBinding2((RecyclerView) rootView, listView);
  }
}
