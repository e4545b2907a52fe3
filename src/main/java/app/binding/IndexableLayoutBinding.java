/*
 * Binds a ConstraintLayout root to its single IndexableLayout child, found by id in bind and
 * paired with the cast root in the private constructor; getView returns that root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralravo.view.widget.indexablerv.IndexableLayout;
import com.valvato.app.ralravo.R;

import androidx.viewbinding.ViewBindings;
import ui.view.ViewProvider;

public final class IndexableLayoutBinding implements ViewProvider {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IndexableLayout azindexlayout;

  private IndexableLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndexableLayout azindexlayout) {
    this.rootView = rootView;
    this.azindexlayout = azindexlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return rootView;
  }

  @NonNull
  public static IndexableLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.azindexlayout;
      IndexableLayout azindexlayout = ViewBindings.findChildViewById(rootView, id);
      if (azindexlayout == null) {
        break missingId;
      }

      return new IndexableLayoutBinding((ConstraintLayout) rootView, azindexlayout);
    }
    // Reached only when the IndexableLayout is absent; the id is converted to its resource name so
    // the NullPointerException message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
