/*
 * Binds a LinearLayout root and its single child ll_skip_search. bind checks that one lookup
 * directly, without the labeled block the larger bindings use, and throws with the ID's resource
 * name if the child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvato.app.ralravo.R;

public final class SearchSkipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout llSkipSearch;

  private SearchSkipBinding(@NonNull LinearLayout root, @NonNull LinearLayout llSkipSearch) {
    this.root = root;
    this.llSkipSearch = llSkipSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchSkipBinding bind(@NonNull View view) {
    int id = R.id.ll_skip_search;
    LinearLayout llSkipSearch = ViewBindings.findChildViewById(view, id);
    if (llSkipSearch == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast after the child check, so a missing child is reported before a wrong root
    // type.
    return new SearchSkipBinding((LinearLayout) view, llSkipSearch);
  }
}
